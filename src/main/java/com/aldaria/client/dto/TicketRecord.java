/*
 * Holds one ticket's priority byte and seven text fields as mutable state passed through setters
 * and getters.
 */
package com.aldaria.client.dto;

/**
 * Instances start with priority 0 and each String null.
 */
public final class TicketRecord
{
    /**
     * A byte, so only -128 to 127 fit, and (byte) 200 lands here as -56.
     */
    private byte priority;

    /**
     * Stored exactly as given, so codes differing only in case or spaces stay distinct.
     */
    private String code;

    private String name;

    private String title;

    private String address;

    private String phone;

    private String email;

    private String city;

    public final String getCode()
    {
        return this.code;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
    }

    /**
     * Overwrites any previous code without validation; null is accepted.
     */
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
}
