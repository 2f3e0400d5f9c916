/*
 * Stores one order's status code, priority and ten text fields, including reference, as mutable
 * state passed through paired setters and getters.
 */
package com.aldaria.client.dto;

/**
 * Only the implicit no-argument constructor exists. An order begins with both bytes at 0 and all
 * Strings null.
 */
public final class OrderRecord2
{
    /**
     * Holds -128 to 127; a status of 0 can't be distinguished from one that was never set.
     */
    private byte statusCode;

    private String name;

    private String title;

    private String address;

    /**
     * Set independently of statusCode and also 0 by default; setPriority does no range check
     * beyond the byte type.
     */
    private byte priority;

    private String phone;

    private String email;

    private String city;

    private String region;

    private String note;

    private String remark;

    /**
     * Free text kept exactly as given, so uniqueness or format is up to whoever calls
     * setReference.
     */
    private String reference;

    public final byte getStatusCode()
    {
        return this.statusCode;
    }

    public final void setStatusCode(final byte statusCode)
    {
        this.statusCode = statusCode;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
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

    public final void setRemark(final String remark)
    {
        this.remark = remark;
    }

    public final String getRemark()
    {
        return this.remark;
    }

    public final void setTitle(final String title)
    {
        this.title = title;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setCity(final String city)
    {
        this.city = city;
    }

    public final String getCity()
    {
        return this.city;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getEmail()
    {
        return this.email;
    }

    /**
     * Replaces any earlier reference; passing null clears it.
     */
    public final void setReference(final String reference)
    {
        this.reference = reference;
    }

    public final String getReference()
    {
        return this.reference;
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
}
