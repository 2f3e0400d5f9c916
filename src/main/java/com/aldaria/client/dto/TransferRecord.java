/*
 * Holds a transfer entry of a byte code and five strings, each set and read through paired
 * accessors with no checks.
 */
package com.aldaria.client.dto;

public final class TransferRecord
{
    /**
     * Code is a byte, so an int such as 255 must be cast and is stored as -1; it reads 0 until
     * set.
     */
    private byte Code;
    private String Name;
    private String Title;
    private String Detail;
    private String Status;
    private String Note;

    public final byte getCode() { return this.Code; }
    public final void setCode(byte Code) { this.Code = Code; }

    public final void setName(String Name) { this.Name = Name; }
    public final String getName() { return this.Name; }

    public final void setTitle(String Title) { this.Title = Title; }
    public final String getTitle() { return this.Title; }

    public final void setDetail(String Detail) { this.Detail = Detail; }
    public final String getDetail() { return this.Detail; }

    public final void setStatus(String Status) { this.Status = Status; }
    public final String getStatus() { return this.Status; }

    public final void setNote(String Note) { this.Note = Note; }
    public final String getNote() { return this.Note; }
}
