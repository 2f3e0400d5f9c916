/*
 * Carries one payment's status code, priority and seven text fields as mutable state set through
 * accessors that store values unchanged.
 */
package com.aldaria.client.dto;

/**
 * A fresh instance has statusCode and priority at 0 and each String null.
 */
public final class PaymentRecord2
{
    /**
     * Signed byte; setStatusCode((byte) 255) leaves -1 here.
     */
    private byte statusCode;

    private String code;

    private String name;

    private String title;

    /**
     * Byte range -128 to 127, defaulting to 0 like statusCode.
     */
    private byte priority;

    private String address;

    private String phone;

    private String email;

    private String city;

    public final String getName()
    {
        return this.name;
    }

    public final void setStatusCode(final byte statusCode)
    {
        this.statusCode = statusCode;
    }

    public final void setCity(final String city)
    {
        this.city = city;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final String getAddress()
    {
        return this.address;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    /**
     * Keeps the given reference as is, with no format or null check.
     */
    public final void setCode(final String code)
    {
        this.code = code;
    }

    public final void setName(final String name)
    {
        this.name = name;
    }

    public final void setTitle(final String title)
    {
        this.title = title;
    }

    public final void setAddress(final String address)
    {
        this.address = address;
    }
}
