/*
 * Holds a payment entry of two byte settings and eight strings behind direct accessors, with no
 * validation, formatting or derived values.
 */
package com.aldaria.client.dto;

public final class PaymentRecord
{
    /**
     * Code and Mode are bytes in -128 to 127; an int cast such as (byte) 128 stores -128.
     */
    private byte Code;
    private byte Mode;
    private String Title;
    private String Detail;
    private String Status;
    private String Note;
    private String Footer;
    private String Header;
    private String Remark;
    /**
     * Strings default to null and come back from their getters exactly as last set, including
     * empty strings.
     */
    private String Tag;

    public final byte getCode() { return this.Code; }
    public final void setMode(byte Mode) { this.Mode = Mode; }

    public final void setTitle(String Title) { this.Title = Title; }

    public final String getTitle() { return this.Title; }
    public final void setCode(byte Code) { this.Code = Code; }

    public final void setDetail(String Detail) { this.Detail = Detail; }

    public final String getDetail() { return this.Detail; }
    public final void setStatus(String Status) { this.Status = Status; }

    public final String getStatus() { return this.Status; }
    public final void setNote(String Note) { this.Note = Note; }

    public final String getNote() { return this.Note; }
    public final void setFooter(String Footer) { this.Footer = Footer; }

    public final String getFooter() { return this.Footer; }
    public final void setHeader(String Header) { this.Header = Header; }

    public final String getHeader() { return this.Header; }
    /**
     * Each setter replaces the earlier value, so the last call wins.
     */
    public final void setTag(String Tag) { this.Tag = Tag; }

    public final String getTag() { return this.Tag; }
    public final void setRemark(String Remark) { this.Remark = Remark; }

    public final String getRemark() { return this.Remark; }
}
