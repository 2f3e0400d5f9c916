/*
 * Holds a document entry of one byte kind and seven strings, read and written through paired
 * accessors with no checks.
 */
package com.aldaria.client.dto;

public final class DocumentRecord
{
    /**
     * Kind is a byte that reads 0 until setKind runs; values outside -128 to 127 wrap when cast,
     * so (byte) 129 is stored as -127.
     */
    private byte Kind;
    private String Title;
    private String Detail;
    private String Status;
    private String Note;
    private String Footer;
    private String Header;
    private String Remark;

    public final byte getKind() { return this.Kind; }
    public final void setKind(byte Kind) { this.Kind = Kind; }

    public final void setTitle(String Title) { this.Title = Title; }
    public final String getTitle() { return this.Title; }

    /**
     * Each setter replaces the earlier value; null is accepted and later returned by the getter.
     */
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
    public final void setRemark(String Remark) { this.Remark = Remark; }

    public final String getRemark() { return this.Remark; }
}
