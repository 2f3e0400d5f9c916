/*
 * Holds one invoice's kind byte and eight text fields as plain mutable state read and written
 * through accessors.
 */
package com.aldaria.client.dto;

/**
 * Nothing is initialised explicitly, so kind starts at 0 and each String at null.
 */
public final class InvoiceRecord2
{
    /**
     * As a byte, only -128 to 127 fit, so an int kind of 300 would arrive as 44 after a (byte)
     * cast.
     */
    private byte kind;

    private String name;

    private String title;

    private String address;

    private String phone;

    private String email;

    private String city;

    private String region;

    private String note;

    public final String getAddress()
    {
        return this.address;
    }

    public final void setKind(final byte kind)
    {
        this.kind = kind;
    }

    public final void setAddress(final String address)
    {
        this.address = address;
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

    public final String getEmail()
    {
        return this.email;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getName()
    {
        return this.name;
    }

    /**
     * The same reference is returned by getName; a later call replaces it, and null is allowed.
     */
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
