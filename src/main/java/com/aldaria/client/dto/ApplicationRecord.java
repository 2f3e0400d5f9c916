/*
 * Holds one application's status, priority, enabled flag and seven text fields as plain state that
 * callers set and read through paired accessors.
 */
package com.aldaria.client.dto;

/**
 * A fresh instance reads statusCode 0, priority 0, enabled false and null for each String until
 * the matching setter is called.
 */
public final class ApplicationRecord
{
    private byte statusCode;

    private String code;

    private String name;

    private String title;

    private String address;

    /**
     * Like statusCode, this is a signed byte that holds only -128 to 127, so wider ints must be
     * cast before setPriority.
     */
    private byte priority;

    private String phone;

    private String email;

    private String city;

    /**
     * Starts false, so isEnabled reports false for any instance on which setEnabled(true) was
     * never called.
     */
    private boolean enabled;

    public final String getAddress()
    {
        return this.address;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
    }

    public final void setAddress(final String address)
    {
        this.address = address;
    }

    public final void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public final byte getStatusCode()
    {
        return this.statusCode;
    }

    public final void setStatusCode(final byte statusCode)
    {
        this.statusCode = statusCode;
    }

    /**
     * The reference is stored as given; no trimming, validation or null check happens before
     * getCode returns it.
     */
    public final void setCode(final String code)
    {
        this.code = code;
    }

    public final String getCode()
    {
        return this.code;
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

    public final boolean isEnabled()
    {
        return enabled;
    }
}
