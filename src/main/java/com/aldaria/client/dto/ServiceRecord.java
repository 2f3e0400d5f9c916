/*
 * Holds a service entry of two bytes, an int count, two strings and an item array, each stored as
 * given.
 */
package com.aldaria.client.dto;

public final class ServiceRecord
{
    private byte Code;
    private byte Mode;
    private int Count;
    private String Detail;
    private String Summary;
    private String[] Items;

    public final void setMode(byte Mode) { this.Mode = Mode; }

    /**
     * Any int is accepted, negatives included.
     */
    public final void setCount(int Count) { this.Count = Count; }

    public final void setSummary(String Summary) { this.Summary = Summary; }

    /**
     * The array is kept by reference, so later changes the caller makes to it show through
     * getItems.
     */
    public final void setItems(String[] Items) { this.Items = Items; }

    public final String[] getItems() { return this.Items; }
    public final String getSummary() { return this.Summary; }
    public final void setCode(byte Code) { this.Code = Code; }

    public final void setDetail(String Detail) { this.Detail = Detail; }
    public final byte getCode() { return this.Code; }

    public final String getDetail() { return this.Detail; }
    public final int getCount() { return this.Count; }
}
