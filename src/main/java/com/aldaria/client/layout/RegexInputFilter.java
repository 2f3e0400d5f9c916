/*
 * Rejects edits whose resulting text, with spaces removed, can no longer match a regular
 * expression.
 */
package com.aldaria.client.layout;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexInputFilter implements InputFilter
{
    private Pattern pattern;
    
    public RegexInputFilter(String regex)
    {
        pattern = Pattern.compile(regex);
    }
    
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Rebuilds the text as it would be after the edit: with \d{4}, "12" plus typed "3" gives
        // "123", a prefix that hitEnd accepts (null keeps the edit), while "12a" fails and ""
        // drops it.
        String candidate = (dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()).toString()).replace(" ", "");
        
        Matcher matcher = pattern.matcher(candidate);
        
        // Accept text that matches fully or could still grow into a match
        if (matcher.matches() || matcher.hitEnd())
            return null;
        else
            return "";
    }
}
