/*
 * Carries one contract's kind byte and twelve text fields, including reference and description, as
 * mutable state moved through setters and getters without validation.
 */
package com.aldaria.client.dto;

/**
 * Instances come from the implicit no-argument constructor, with kind 0 and every String null.
 */
public final class ContractRecord
{
    /**
     * A byte limited to -128 to 127; setKind((byte) 130) stores -126, because the cast keeps only
     * the low eight bits.
     */
    private byte kind;

    private String code;

    private String name;

    private String title;

    private String address;

    private String phone;

    private String email;

    private String city;

    private String region;

    private String note;

    private String remark;

    /**
     * Independent of code: either may be set without the other, and both default to null.
     */
    private String reference;

    /**
     * Has no length limit beyond what a Java String allows; long text is kept as given.
     */
    private String description;

    public final String getNote()
    {
        return this.note;
    }

    public final void setNote(final String note)
    {
        this.note = note;
    }

    public final void setKind(final byte kind)
    {
        this.kind = kind;
    }

    public final String getCode()
    {
        return this.code;
    }

    public final void setCode(final String code)
    {
        this.code = code;
    }

    public final String getName()
    {
        return this.name;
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

    public final String getCity()
    {
        return this.city;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public final String getRegion()
    {
        return this.region;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getRemark()
    {
        return this.remark;
    }

    public final void setCity(final String city)
    {
        this.city = city;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final void setRegion(final String region)
    {
        this.region = region;
    }

    public final String getReference()
    {
        return this.reference;
    }

    public final void setRemark(final String remark)
    {
        this.remark = remark;
    }

    /**
     * Any prior description is replaced, and null is accepted and later returned by
     * getDescription.
     */
    public final void setDescription(final String description)
    {
        this.description = description;
    }

    public final void setReference(final String reference)
    {
        this.reference = reference;
    }
}
