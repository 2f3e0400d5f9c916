/*
 * Holds a receipt entry of two byte settings and nine strings, stored exactly as passed with no
 * checks or conversion.
 */
package com.aldaria.client.dto;

public final class ReceiptRecord
{
    /**
     * Kind and Level are bytes limited to -128 to 127; an int such as 160 cast to byte stores -96.
     */
    private byte Kind;
    private byte Level;
    private String Title;
    private String Detail;
    private String Status;
    private String Note;
    private String Footer;
    private String Header;
    private String Remark;
    private String Tag;
    /**
     * All string fields start null, so a getter called before its setter returns null.
     */
    private String Extra;

    public final String getExtra() { return this.Extra; }
    public final void setExtra(String Extra) { this.Extra = Extra; }

    public final void setKind(byte Kind) { this.Kind = Kind; }

    public final String getDetail() { return this.Detail; }
    public final void setDetail(String Detail) { this.Detail = Detail; }

    /**
     * Level reads 0 until setLevel is called, and any byte value is accepted.
     */
    public final void setLevel(byte Level) { this.Level = Level; }
    public final byte getLevel() { return this.Level; }

    public final void setTitle(String Title) { this.Title = Title; }
    public final String getTitle() { return this.Title; }

    public final void setStatus(String Status) { this.Status = Status; }
    public final String getStatus() { return this.Status; }

    public final void setNote(String Note) { this.Note = Note; }
    public final String getNote() { return this.Note; }

    public final void setFooter(String Footer) { this.Footer = Footer; }
    public final String getFooter() { return this.Footer; }

    public final void setHeader(String Header) { this.Header = Header; }
    public final String getHeader() { return this.Header; }

    public final void setRemark(String Remark) { this.Remark = Remark; }
    public final String getRemark() { return this.Remark; }

    /**
     * Setting Tag again replaces the old value, as with every setter here.
     */
    public final void setTag(String Tag) { this.Tag = Tag; }
    public final String getTag() { return this.Tag; }
}
