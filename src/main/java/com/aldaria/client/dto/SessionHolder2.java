/*
 * Keeps a byte type and nine string labels next to a DatabaseAccess helper created at
 * construction. Label accessors only read and write fields. release() lets go of the helper the
 * first time and can be called again without error.
 */
package com.aldaria.client.dto;

import android.content.Context;
import com.aldaria.client.data.DatabaseAccess;

public final class SessionHolder2
{
    private byte Type;
    private String Label1;
    private String Label2;
    private String Label3;
    private String Label4;
    private String Label5;
    private String Label6;
    private String Label7;
    private String Label8;
    private String Label9;

    private DatabaseAccess Helper;
    private boolean Released;

    /**
     * A new helper is built from the passed context for every instance, so each instance needs its
     * own release() call.
     */
    public SessionHolder2(Context context)
    {
        this.Helper = new DatabaseAccess(context, false);
        this.Released = false;
    }

    public final String getLabel7() { return this.Label7; }
    public final void setType(byte Type) { this.Type = Type; }

    public final void setLabel7(String Label) { this.Label7 = Label; }

    public final String getLabel8() { return this.Label8; }
    public final void setLabel8(String Label) { this.Label8 = Label; }

    public final String getLabel1() { return this.Label1; }
    public final void setLabel1(String Label) { this.Label1 = Label; }

    public final String getLabel2() { return this.Label2; }
    public final void setLabel2(String Label) { this.Label2 = Label; }

    public final String getLabel3() { return this.Label3; }
    public final void setLabel3(String Label) { this.Label3 = Label; }

    public final String getLabel4() { return this.Label4; }
    public final void setLabel4(String Label) { this.Label4 = Label; }

    public final String getLabel5() { return this.Label5; }
    public final void setLabel5(String Label) { this.Label5 = Label; }

    public final String getLabel6() { return this.Label6; }
    public final void setLabel6(String Label) { this.Label6 = Label; }

    public final void release()
    {
        // Released keeps the helper from being released twice: the first call releases it and sets
        // it to null, and later calls skip this block, so no call is made on null.
        if (!this.Released)
        {
            this.Helper.release();
            this.Helper = null;
            this.Released = true;
        }

        // The garbage-collection request is made on every call, released or not; labels stay
        // readable after release because they never use Helper.
        System.gc();
    }

    public final void setLabel9(String Label) { this.Label9 = Label; }
    public final String getLabel9() { return this.Label9; }
}
