/*
 * Holds a listing entry of a byte code, an array of items and four strings, all stored as passed.
 */
package com.aldaria.client.dto;

public final class ListingRecord
{
    private byte Code;
    private String[] Items;
    private String Title;
    private String Detail;
    private String Note;
    private String Footer;

    public final String getDetail() { return this.Detail; }
    public final void setDetail(String Detail) { this.Detail = Detail; }

    /**
     * The items array is not copied, so the caller and this record share it; a null or empty array
     * is kept as it is.
     */
    public final void setItems(String[] Items) { this.Items = Items; }
    public final void setCode(byte Code) { this.Code = Code; }

    public final String getTitle() { return this.Title; }
    public final void setTitle(String Title) { this.Title = Title; }

    public final void setNote(String Note) { this.Note = Note; }

    public final String[] getItems() { return this.Items; }

    public final String getNote() { return this.Note; }
    public final void setFooter(String Footer) { this.Footer = Footer; }

    public final String getFooter() { return this.Footer; }
}
