/*
 * Holds one receipt's priority byte and eight text fields as plain mutable state moved through
 * paired setters and getters.
 */
package com.aldaria.client.dto;

/**
 * A new receipt has priority 0 and each String null, because no constructor or initialiser sets
 * them.
 */
public final class ReceiptRecord2
{
    /**
     * Signed byte from -128 to 127, returned unchanged by getPriority.
     */
    private byte priority;

    private String title;

    private String address;

    private String phone;

    private String email;

    private String city;

    private String region;

    private String note;

    private String remark;

    public final String getEmail()
    {
        return this.email;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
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

    /**
     * Returns 0 both for a receipt never given a priority and for one set to 0.
     */
    public final byte getPriority()
    {
        return this.priority;
    }

    /**
     * The reference is stored without trimming or checks, so an empty title stays empty rather
     * than becoming null.
     */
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
