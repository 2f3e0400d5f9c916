/*
 * Holds a profile entry of two byte settings and nine strings, stored directly with no checks.
 */
package com.aldaria.client.dto;

public final class ProfileRecord
{
    /**
     * Kind and Level are bytes from -128 to 127 and read 0 until set; for example, (byte) 250
     * stores -6.
     */
    private byte Kind;
    private String Name;
    private String Title;
    private String Detail;
    private String Status;
    private byte Level;
    private String Note;
    private String Subject;
    private String Remark;
    private String Tag;
    private String Extra;

    public final byte getKind() { return this.Kind; }
    /**
     * Name accepts null or empty text as given; nothing trims or validates it.
     */
    public final void setName(String Name) { this.Name = Name; }

    public final void setKind(byte Kind) { this.Kind = Kind; }

    public final String getName() { return this.Name; }
    public final void setLevel(byte Level) { this.Level = Level; }

    public final void setTitle(String Title) { this.Title = Title; }

    public final String getTitle() { return this.Title; }
    public final void setDetail(String Detail) { this.Detail = Detail; }

    public final String getDetail() { return this.Detail; }
    /**
     * Setting a field again replaces its value, and no earlier value is kept.
     */
    public final void setStatus(String Status) { this.Status = Status; }

    public final String getStatus() { return this.Status; }
    public final void setNote(String Note) { this.Note = Note; }

    public final String getNote() { return this.Note; }
    public final void setRemark(String Remark) { this.Remark = Remark; }

    public final String getRemark() { return this.Remark; }
    public final void setTag(String Tag) { this.Tag = Tag; }

    public final String getTag() { return this.Tag; }
    public final void setExtra(String Extra) { this.Extra = Extra; }

    public final String getExtra() { return this.Extra; }

    /**
     * Subject is handled like the other strings, and getSubject returns null until setSubject
     * runs.
     */
    public final void setSubject(String Subject) { this.Subject = Subject; }
    public final String getSubject() { return this.Subject; }
}
