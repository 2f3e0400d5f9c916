/*
 * Holds an order entry of a byte code, an int count and eleven strings, with plain accessors and
 * no checks. Values stay at Java defaults, zero or null, until set, and each setter replaces the
 * previous value.
 */
package com.aldaria.client.dto;

public final class OrderRecord
{
    private byte Code;
    private String Name;
    /**
     * Count is an int, so it holds up to 2147483647 and also accepts negatives; no range check is
     * made.
     */
    private int Count;
    private String Detail;
    private String Status;
    private String Note;
    private String Footer;
    private String Header;
    private String Remark;
    private String Tag;
    private String Extra;
    private String Region;

    public final String getExtra() { return this.Extra; }
    public final void setExtra(String Extra) { this.Extra = Extra; }

    public final void setCode(byte Code) { this.Code = Code; }

    /**
     * The value is stored as passed, so any overflow from arithmetic has already happened in the
     * caller before this call.
     */
    public final void setCount(int Count) { this.Count = Count; }

    public final String getName() { return this.Name; }
    public final void setName(String Name) { this.Name = Name; }

    public final int getCount() { return this.Count; }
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
    public final void setTag(String Tag) { this.Tag = Tag; }

    public final String getTag() { return this.Tag; }
    public final void setRegion(String Region) { this.Region = Region; }

    public final String getRegion() { return this.Region; }

    /**
     * Title is declared after the accessors above, but it is set and read like the other fields
     * and starts null.
     */
    private String Title;

    public final String getTitle() { return this.Title; }
    public final void setTitle(String Title) { this.Title = Title; }
}
