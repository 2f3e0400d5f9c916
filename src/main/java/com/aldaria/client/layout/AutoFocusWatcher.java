/*
 * Moves input focus between views as the watched text changes: after each edit, reaching minLength
 * characters focuses one view and clearing the text focuses another.
 */
package com.aldaria.client.layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class AutoFocusWatcher implements TextWatcher
{
    int  minLength;
    View nextOnFill;
    View nextOnEmpty;

    /**
     * Leaves nextOnEmpty null, so clearing the field moves focus nowhere.
     */
    public AutoFocusWatcher(int minLength, View nextOnFill)
    {
        this.minLength = minLength;
        this.nextOnFill = nextOnFill;
    }

    public AutoFocusWatcher(int minLength, View nextOnFill, View nextOnEmpty)
    {
        this.minLength = minLength;
        this.nextOnFill = nextOnFill;
        this.nextOnEmpty = nextOnEmpty;
    }
    
    @Override
    public final void afterTextChanged(Editable s)
    {
        if (s.length() >= minLength && nextOnFill != null)
            nextOnFill.requestFocus();
        
        // Checked after the fill test, so with minLength 0 an empty field requests focus for
        // nextOnFill and then nextOnEmpty.
        if (s.length() == 0 && nextOnEmpty != null)
            nextOnEmpty.requestFocus();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {}
}
