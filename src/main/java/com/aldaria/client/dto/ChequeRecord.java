/*
 * Holds one cheque's priority, status code and nine text fields as mutable state set and read
 * through accessors that do no checking.
 */
package com.aldaria.client.dto;

/**
 * A new instance starts with priority and statusCode at 0 and each String null.
 */
public final class ChequeRecord
{
    /**
     * Signed byte with range -128 to 127; setPriority stores whatever byte it gets, e.g. -1 stays
     * -1.
     */
    private byte priority;

    /**
     * Defaults to 0, which looks the same as an explicit setStatusCode((byte) 0).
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

    public final byte getStatusCode()
    {
        return this.statusCode;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
    }

    /**
     * Overwrites any earlier name; passing null clears it, so getName then returns null.
     */
    public final void setName(final String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setStatusCode(final byte statusCode)
    {
        this.statusCode = statusCode;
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

    /**
     * No normalisation is applied, so "north" and "North" stay distinct values.
     */
    public final void setRegion(final String region)
    {
        this.region = region;
    }

    public final String getRegion()
    {
        return this.region;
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
}
