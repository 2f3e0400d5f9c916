/*
 * Stores one transaction's kind, priority and ten text fields, including code and reference, as
 * mutable state set and read through paired accessors.
 */
package com.aldaria.client.dto;

/**
 * Only the implicit no-argument constructor exists, so kind and priority begin at 0 and each
 * String at null.
 */
public final class TransactionRecord
{
    /**
     * Signed byte -128 to 127, kept separate from priority though both share that range and
     * default.
     */
    private byte kind;

    private String code;

    private String title;

    private String address;

    private String phone;

    /**
     * Stored as given by setPriority; a cast from int keeps the low eight bits, e.g. 257 becomes
     * 1.
     */
    private byte priority;

    private String email;

    private String city;

    private String region;

    private String note;

    private String remark;

    /**
     * Free text independent of code; the two can differ or both be null.
     */
    private String reference;

    public final String getRemark()
    {
        return this.remark;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
    }

    public final void setRemark(final String remark)
    {
        this.remark = remark;
    }

    public final String getReference()
    {
        return this.reference;
    }

    /**
     * Replaces any earlier kind, with no check beyond the byte type.
     */
    public final void setKind(final byte kind)
    {
        this.kind = kind;
    }

    public final void setReference(final String reference)
    {
        this.reference = reference;
    }

    public final String getNote()
    {
        return this.note;
    }

    public final void setNote(final String note)
    {
        this.note = note;
    }

    public final String getPhone()
    {
        return this.phone;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public final String getCode()
    {
        return this.code;
    }

    public final void setCode(final String code)
    {
        this.code = code;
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

    public final String getRegion()
    {
        return this.region;
    }

    public final void setRegion(final String region)
    {
        this.region = region;
    }
}
