/*
 * Holds a loan entry as three byte settings and eleven strings, stored and returned through plain
 * accessors. No field is computed from another, so callers must set every value they later read;
 * unset strings return null and unset bytes return 0.
 */
package com.aldaria.client.dto;

public final class LoanRecord
{
    /**
     * Code, Level and Kind are bytes limited to -128 to 127; casting an int such as 200 stores
     * -56.
     */
    private byte Code;
    private byte Level;
    private byte Kind;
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

    public final byte getLevel() { return this.Level; }
    public final void setTitle(String Title) { this.Title = Title; }

    public final void setCode(byte Code) { this.Code = Code; }

    public final byte getKind() { return this.Kind; }
    public final void setLevel(byte Level) { this.Level = Level; }

    public final void setDetail(String Detail) { this.Detail = Detail; }

    public final String getTitle() { return this.Title; }
    /**
     * The value is stored without checks, so any byte, negatives included, is accepted.
     */
    public final void setKind(byte Kind) { this.Kind = Kind; }

    /**
     * Status and the other strings are kept as given, with no trimming or parsing.
     */
    public final void setStatus(String Status) { this.Status = Status; }

    public final String getDetail() { return this.Detail; }
    public final void setNote(String Note) { this.Note = Note; }

    public final String getStatus() { return this.Status; }
    public final void setFooter(String Footer) { this.Footer = Footer; }

    public final String getNote() { return this.Note; }
    public final void setHeader(String Header) { this.Header = Header; }

    public final String getFooter() { return this.Footer; }
    public final void setRemark(String Remark) { this.Remark = Remark; }

    public final String getHeader() { return this.Header; }
    public final void setTag(String Tag) { this.Tag = Tag; }

    public final String getRemark() { return this.Remark; }
    public final void setExtra(String Extra) { this.Extra = Extra; }

    public final String getTag() { return this.Tag; }

    public final void setRegion(String Region) { this.Region = Region; }

    public final String getExtra() { return this.Extra; }

    /**
     * The setter stores the reference, and getSubject returns it unchanged.
     */
    public final void setSubject(String Subject) { this.Subject = Subject; }
    public final String getRegion() { return this.Region; }

    public final String getSubject() { return this.Subject; }
}
