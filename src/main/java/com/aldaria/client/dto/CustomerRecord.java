/*
 * Holds a customer entry as a byte code and twelve strings, with accessors that do nothing beyond
 * storing and returning values. Because setters are independent, an instance can be partly filled,
 * and untouched fields stay null.
 */
package com.aldaria.client.dto;

public final class CustomerRecord
{
    /**
     * The code is a byte, -128 to 127; a caller passing an int must cast it, so (byte) 255 becomes
     * -1.
     */
    private byte Code;
    private String Name;
    private String Title;
    private String Detail;
    private String Status;
    private String Note;
    private String Footer;
    private String Header;
    private String Remark;
    private String Tag;
    private String Extra;
    private String Region;
    private String Subject;

    public final String getTag() { return this.Tag; }
    public final void setTag(String Tag) { this.Tag = Tag; }

    public final void setCode(byte Code) { this.Code = Code; }

    public final String getExtra() { return this.Extra; }
    public final void setExtra(String Extra) { this.Extra = Extra; }

    public final String getFooter() { return this.Footer; }
    /**
     * Accessors appear in mixed order rather than grouped by field, but each one touches only the
     * field it names.
     */
    public final void setRemark(String Remark) { this.Remark = Remark; }

    public final String getDetail() { return this.Detail; }
    public final void setFooter(String Footer) { this.Footer = Footer; }

    public final String getStatus() { return this.Status; }
    public final void setDetail(String Detail) { this.Detail = Detail; }

    public final String getNote() { return this.Note; }
    public final void setStatus(String Status) { this.Status = Status; }

    public final byte getCode() { return this.Code; }
    public final void setNote(String Note) { this.Note = Note; }

    public final String getName() { return this.Name; }
    public final void setName(String Name) { this.Name = Name; }

    public final String getTitle() { return this.Title; }
    public final void setTitle(String Title) { this.Title = Title; }

    public final String getRegion() { return this.Region; }
    public final void setRegion(String Region) { this.Region = Region; }

    public final String getSubject() { return this.Subject; }
    /**
     * The parameter name here is lowercase, and the assignment goes through this, so the field is
     * the one that gets written.
     */
    public final void setSubject(String subject) { this.Subject = subject; }

    public final String getHeader() { return this.Header; }
    public final void setHeader(String header) { this.Header = header; }
}
