/*
 * Keeps one customer's code, kind, priority and nine other text fields as mutable state that
 * callers fill and read through accessors with no checks.
 */
package com.aldaria.client.dto;

/**
 * A new instance has kind and priority at 0 and each of its ten String fields null.
 */
public final class CustomerRecord2
{
    /**
     * Stored exactly as passed, with no trimming or case change, so " A1" and "A1" are different
     * codes.
     */
    private String code;

    /**
     * Signed byte, -128 to 127, and 0 until setKind runs; getKind returns it unchanged.
     */
    private byte kind;

    private String name;

    private String title;

    private String address;


    private String phone;

    private String email;

    /**
     * Separate from kind, though both are bytes with the same default of 0 and the same range.
     */
    private byte priority;

    private String city;

    private String region;

    private String note;

    private String remark;

    public final String getRemark()
    {
        return this.remark;
    }

    public final void setKind(final byte kind)
    {
        this.kind = kind;
    }

    public final void setRemark(final String remark)
    {
        this.remark = remark;
    }

    public final String getRegion()
    {
        return this.region;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
    }

    public final void setRegion(final String region)
    {
        this.region = region;
    }

    public final String getCode()
    {
        return this.code;
    }

    public final void setCode(final String code)
    {
        this.code = code;
    }

    /**
     * Returns the stored byte. A caller widening it to int gets a negative number for any value
     * set above 127 before the cast, e.g. -56 for 200.
     */
    public final byte getKind()
    {
        return this.kind;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setTitle(final String title)
    {
        this.title = title;
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final void setAddress(final String address)
    {
        this.address = address;
    }

    public final String getPhone()
    {
        return this.phone;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public final String getEmail()
    {
        return this.email;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getCity()
    {
        return this.city;
    }

    public final void setCity(final String city)
    {
        this.city = city;
    }

    public final String getNote()
    {
        return this.note;
    }

    public final void setNote(final String note)
    {
        this.note = note;
    }

    public final String getName()
    {
        return this.name;
    }
}
