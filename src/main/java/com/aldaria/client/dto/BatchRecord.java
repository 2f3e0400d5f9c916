/*
 * Bundles a priority, four String arrays and two single text fields for one batch, handed in and
 * out through setters and getters.
 */
package com.aldaria.client.dto;

public final class BatchRecord
{
    private byte priority;

    /**
     * This field holds the caller's array object itself, not a copy, so writing codes[0] after
     * setCodes changes what getCodes returns. It is null until set.
     */
    private String[] codes;

    private String[] names;

    private String[] titles;

    private String[] addresses;

    private String phone;

    private String email;

    public final byte getPriority()
    {
        return this.priority;
    }

    public final void setPriority(final byte priority)
    {
        this.priority = priority;
    }

    public final void setPhone(final String phone)
    {
        this.phone = phone;
    }

    /**
     * Each call replaces the stored reference outright and does not merge with earlier entries.
     * The four arrays are set independently, and nothing here makes their lengths match.
     */
    public final void setCodes(final String[] codes)
    {
        this.codes = codes;
    }

    public final void setEmail(final String email)
    {
        this.email = email;
    }

    public final void setNames(final String[] names)
    {
        this.names = names;
    }

    /**
     * Returns the stored array itself, so editing its elements edits this record's state.
     */
    public final String[] getCodes()
    {
        return this.codes;
    }

    public final void setTitles(final String[] titles)
    {
        this.titles = titles;
    }

    public final String[] getNames()
    {
        return this.names;
    }

    public final void setAddresses(final String[] addresses)
    {
        this.addresses = addresses;
    }

    public final String[] getTitles()
    {
        return this.titles;
    }

    public final String[] getAddresses()
    {
        return this.addresses;
    }

    public final String getPhone()
    {
        return this.phone;
    }

    public final String getEmail()
    {
        return this.email;
    }
}
