/*
 * Holds a configuration entry of four byte settings, eleven strings and an int count, with simple
 * accessors and no validation. Fields keep Java defaults, zero for the numbers and null for the
 * strings, until a setter runs.
 */
package com.aldaria.client.dto;

public final class ConfigRecord
{
    /**
     * Code, Mode, Kind and Slot are bytes covering -128 to 127; an int cast to byte wraps, so
     * (byte) 300 is stored as 44.
     */
    private byte Code;
    private byte Mode;
    private byte Kind;
    private byte Slot;
    private String Title;
    private String Detail;
    private String Status;
    private String Note;
    private String Remark;
    private String Tag;
    private String Extra;
    private String Region;
    private String Footer;
    private String Header;
    private String Subject;

    /**
     * Count is a full int, so unlike the byte fields it takes values up to 2147483647 without a
     * cast.
     */
    private int Count;

    public final byte getCode() { return this.Code; }
    public final void setCode(byte Code) { this.Code = Code; }

    /**
     * Any int is accepted, negatives included; no range check is made.
     */
    public final void setCount(int Count) { this.Count = Count; }

    public final void setTitle(String Title) { this.Title = Title; }

    public final byte getMode() { return this.Mode; }
    public final void setMode(byte Mode) { this.Mode = Mode; }

    public final void setDetail(String Detail) { this.Detail = Detail; }

    public final byte getKind() { return this.Kind; }
    public final void setKind(byte Kind) { this.Kind = Kind; }

    public final void setStatus(String Status) { this.Status = Status; }

    public final String getTitle() { return this.Title; }

    public final void setSlot(byte Slot) { this.Slot = Slot; }

    public final void setNote(String Note) { this.Note = Note; }

    public final String getDetail() { return this.Detail; }

    public final void setRemark(String Remark) { this.Remark = Remark; }

    public final String getStatus() { return this.Status; }

    public final void setTag(String Tag) { this.Tag = Tag; }

    public final String getNote() { return this.Note; }

    public final void setExtra(String Extra) { this.Extra = Extra; }

    public final String getRemark() { return this.Remark; }

    public final void setRegion(String Region) { this.Region = Region; }

    public final String getTag() { return this.Tag; }

    public final void setFooter(String Footer) { this.Footer = Footer; }

    public final String getExtra() { return this.Extra; }

    public final void setHeader(String Header) { this.Header = Header; }

    public final String getRegion() { return this.Region; }

    /**
     * Setters simply overwrite, so calling one twice keeps only the second value.
     */
    public final void setSubject(String Subject) { this.Subject = Subject; }

    public final String getFooter() { return this.Footer; }
    public final String getSubject() { return this.Subject; }
    public final int getCount() { return this.Count; }
    public final byte getSlot() { return this.Slot; }
}
