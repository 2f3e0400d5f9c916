/*
 * Keeps one shipment's status code, priority and eight text fields as mutable state filled and
 * read through accessors that store values unchanged.
 */
package com.aldaria.client.dto;

/**
 * A fresh shipment reads statusCode 0, priority 0 and null for each String.
 */
public final class ShipmentRecord
{
    /**
     * Signed byte, -128 to 127; 0 is both the default and a value that can be set.
     */
    private byte statusCode;

    private String name;

    private String title;

    private String address;

    /**
     * Set separately from statusCode with the same byte range and the same default of 0.
     */
    private byte priority;

    private String phone;

    private String email;

    private String city;

    private String region;

    private String note;

    public final byte getStatusCode()
    {
        return this.statusCode;
    }

    public final void setStatusCode(final byte statusCode)
    {
        this.statusCode = statusCode;
    }

    /**
     * Accepts null and any text; getName returns exactly the reference stored here.
     */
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

    public final void setRegion(final String region)
    {
        this.region = region;
    }

    public final String getRegion()
    {
        return this.region;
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

    public final void setNote(final String note)
    {
        this.note = note;
    }

    public final String getNote()
    {
        return this.note;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getEmail()
    {
        return this.email;
    }
}
