/*
 * Keeps one account's two byte codes and ten text fields as mutable state. Callers fill them
 * through setters and read them back through getters, with no checks or conversion in between.
 */
package com.aldaria.client.dto;

/**
 * The class declares no constructor, so only the implicit no-argument one exists. A new instance
 * has both codes at 0 and every String null until a setter runs.
 */
public final class AccountRecord2
{
    /**
     * As a byte this holds only -128 to 127, so a caller with an int must cast, and (byte) 200 is
     * stored as -56.
     */
    private byte typeCode;

    /**
     * A value of 0 here means either "never set" or "set to 0"; the field itself can't tell the
     * two apart.
     */
    private byte statusCode;

    private String name;

    private String title;

    private String address;

    private String phone;

    private String email;

    private String city;

    private String region;

    private String note;

    private String remark;

    private String reference;

    public final byte getTypeCode()
    {
        return this.typeCode;
    }

    public final void setTypeCode(final byte typeCode)
    {
        this.typeCode = typeCode;
    }

    /**
     * Null and the empty string are both accepted, and the same reference is what getName later
     * returns.
     */
    public final void setName(final String name)
    {
        this.name = name;
    }

    public final byte getStatusCode()
    {
        return this.statusCode;
    }

    public final void setStatusCode(final byte statusCode)
    {
        this.statusCode = statusCode;
    }

    public final void setTitle(final String title)
    {
        this.title = title;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setAddress(final String address)
    {
        this.address = address;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getPhone()
    {
        return this.phone;
    }

    public final void setCity(final String city)
    {
        this.city = city;
    }

    public final String getEmail()
    {
        return this.email;
    }

    public final void setRegion(final String region)
    {
        this.region = region;
    }

    public final String getRegion()
    {
        return this.region;
    }

    public final void setNote(final String note)
    {
        this.note = note;
    }

    public final String getNote()
    {
        return this.note;
    }

    public final void setRemark(final String remark)
    {
        this.remark = remark;
    }

    public final String getRemark()
    {
        return this.remark;
    }

    public final void setReference(final String reference)
    {
        this.reference = reference;
    }

    public final String getReference()
    {
        return this.reference;
    }
}
