/*
 * Holds a contact entry of two byte settings and seven strings behind plain accessors with no
 * checks.
 */
package com.aldaria.client.dto;

public final class ContactRecord
{
    private byte Kind;
    /**
     * Level is a byte from -128 to 127 and reads 0 until setLevel runs.
     */
    private byte Level;
    private String Title;
    private String Detail;
    private String Status;
    private String Note;
    private String Footer;
    private String Header;
    private String Remark;

    /**
     * Getters return the stored reference as it is, so null comes back for any field not yet set.
     */
    public final String getHeader() { return this.Header; }
    public final void setKind(byte Kind) { this.Kind = Kind; }

    public final void setHeader(String Header) { this.Header = Header; }

    public final byte getLevel() { return this.Level; }
    public final void setTitle(String Title) { this.Title = Title; }

    public final void setLevel(byte Level) { this.Level = Level; }

    public final String getTitle() { return this.Title; }
    /**
     * Empty strings are stored like any other value; nothing trims or checks them.
     */
    public final void setDetail(String Detail) { this.Detail = Detail; }

    public final String getDetail() { return this.Detail; }
    public final void setStatus(String Status) { this.Status = Status; }

    public final String getStatus() { return this.Status; }
    public final void setNote(String Note) { this.Note = Note; }

    public final String getNote() { return this.Note; }
    public final void setFooter(String Footer) { this.Footer = Footer; }

    public final String getFooter() { return this.Footer; }

    public final String getRemark() { return this.Remark; }
}
