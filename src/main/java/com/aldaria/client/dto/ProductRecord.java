/*
 * Holds one product's type code and eleven text fields, including code and reference, as mutable
 * state written and read through accessors.
 */
package com.aldaria.client.dto;

/**
 * Built through the implicit no-argument constructor, so typeCode is 0 and every String null until
 * set.
 */
public final class ProductRecord
{
    /**
     * Only -128 to 127 fit; getTypeCode returns exactly the byte last stored.
     */
    private byte typeCode;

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

    /**
     * Separate from typeCode: this is free text, while typeCode is a byte, and neither is derived
     * from the other.
     */
    private String code;

    public final byte getTypeCode()
    {
        return this.typeCode;
    }

    /**
     * For an int source value the caller must cast; (byte) 129 is stored as -127, since only the
     * low eight bits survive.
     */
    public final void setTypeCode(final byte typeCode)
    {
        this.typeCode = typeCode;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setTitle(final String title)
    {
        this.title = title;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setAddress(final String address)
    {
        this.address = address;
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public final String getPhone()
    {
        return this.phone;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getEmail()
    {
        return this.email;
    }

    public final void setCity(final String city)
    {
        this.city = city;
    }

    public final String getCity()
    {
        return this.city;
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

    /**
     * Overwrites any earlier code, and null is accepted and later returned by getCode.
     */
    public final void setCode(final String code)
    {
        this.code = code;
    }

    public final String getCode()
    {
        return this.code;
    }
}
