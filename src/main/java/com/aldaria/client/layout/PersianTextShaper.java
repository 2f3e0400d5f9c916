package com.aldaria.client.layout;

import com.aldaria.client.dto.AppSettings;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Shapes Persian (Arabic‑script) text by mapping each letter to its
 * contextual presentation form in the Unicode Arabic Presentation Forms‑A/B blocks.
 * Also reverses digit runs and performs a visual‑order pass for RTL runs.
 *
 * <p>Stateless; all methods are static.</p>
 */
public final class PersianTextShaper {

    /**
     * The contextual shape table for Persian letters.
     * Each row corresponds to the letter at the same index in {@link #persianLetters}
     * and contains its presentation forms in the following order:
     * [isolated, final, initial, medial].
     */
    private static final String[][] contextualForms = {
            // isolated, final, initial, medial
            {"\ufb56", "\ufb57", "\ufb58", "\ufb59"}, // پ
            {"\ufb7a", "\ufb7b", "\ufb7c", "\ufb7d"}, // چ
            {"\ufb8a", "\ufb8b", "\ufb8a", "\ufb8b"}, // ژ
            {"\ufb92", "\ufb93", "\ufb94", "\ufb95"}, // گ
            {"\ufe8d", "\ufe8e", "\ufe8d", "\ufe8e"}, // ا
            {"\ufe8f", "\ufe90", "\ufe91", "\ufe92"}, // ب
            {"\ufe95", "\ufe96", "\ufe97", "\ufe98"}, // ت
            {"\ufe99", "\ufe9a", "\ufe9b", "\ufe9c"}, // ث
            {"\ufe9d", "\ufe9e", "\ufe9f", "\ufea0"}, // ج
            {"\ufea1", "\ufea2", "\ufea3", "\ufea4"}, // ح
            {"\ufea5", "\ufea6", "\ufea7", "\ufea8"}, // خ
            {"\ufea9", "\ufeaa", "\ufea9", "\ufeaa"}, // د
            {"\ufeab", "\ufeac", "\ufeab", "\ufeac"}, // ذ
            {"\ufead", "\ufeae", "\ufead", "\ufeae"}, // ر
            {"\ufeaf", "\ufeb0", "\ufeaf", "\ufeb0"}, // ز
            {"\ufeb1", "\ufeb2", "\ufeb3", "\ufeb4"}, // س
            {"\ufeb5", "\ufeb6", "\ufeb7", "\ufeb8"}, // ش
            {"\ufeb9", "\ufeba", "\ufebb", "\ufebc"}, // ص
            {"\ufebd", "\ufebe", "\ufebf", "\ufec0"}, // ض
            {"\ufec1", "\ufec2", "\ufec3", "\ufec4"}, // ط
            {"\ufec5", "\ufec6", "\ufec7", "\ufec8"}, // ظ
            {"\ufec9", "\ufeca", "\ufecb", "\ufecc"}, // ع
            {"\ufecd", "\ufece", "\ufecf", "\ufed0"}, // غ
            {"\ufed1", "\ufed2", "\ufed3", "\ufed4"}, // ف
            {"\ufed5", "\ufed6", "\ufed7", "\ufed8"}, // ق
            {"\ufed9", "\ufeda", "\ufedb", "\ufedc"}, // Arabic kaf
            {"\ufedd", "\ufede", "\ufedf", "\ufee0"}, // ل
            {"\ufee1", "\ufee2", "\ufee3", "\ufee4"}, // م
            {"\ufee5", "\ufee6", "\ufee7", "\ufee8"}, // ن
            {"\ufee9", "\ufeea", "\ufeeb", "\ufeec"}, // ه
            {"\ufeed", "\ufeee", "\ufeed", "\ufeee"}, // و
            {"\u06cc", "\ufef2", "\ufef3", "\ufef4"}, // Persian yeh
            {"\u06cc", "\ufef2", "\ufef3", "\ufef4"}, // Arabic yeh
            {"\u0622", "\ufe82", "\u0622", "\ufe82"}, // آ
            {"\ufb8e", "\ufb8f", "\ufb90", "\ufb91"}, // Persian keheh
            {"\ufe89", "\ufe8a", "\ufe8b", "\ufe8c"}  // ئ
    };
    /**
     * The contextual base letters used by this shaper.
     */
    private static final char[] persianLetters = {
            '\u067e', '\u0686', '\u0698', '\u06af', '\u0627', '\u0628', '\u062a', '\u062b',
            '\u062c', '\u062d', '\u062e', '\u062f', '\u0630', '\u0631', '\u0632', '\u0633',
            '\u0634', '\u0635', '\u0636', '\u0637', '\u0638', '\u0639', '\u063a', '\u0641',
            '\u0642', '\u0643', '\u0644', '\u0645', '\u0646', '\u0647', '\u0648', '\u06cc',
            '\u064a', '\u0622', '\u06a9', '\u0626'
    };
    /**
     * Base punctuation set with Persian equivalents where available.
     */
    private static final char[] punctuationChars = {
            ' ', '!', '؟', ')', '(', ':', '.', '،', '/', '?', '@', '#', '$', '%', '&'
    };
    /**
     * Western digits followed by Arabic‑Indic digits.
     */
    private static final char[] digitChars = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            '\u0660', '\u0661', '\u0662', '\u0663', '\u0664',
            '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'
    };
    /**
     * Entries are looked up by the index found in punctuationChars, not by the character itself.
     * The two arrays differ at indexes 3 and 4, so '(' comes out as ')' and ')' comes out as '('.
     * That mirrors the brackets for right-to-left display. The extra "*" entry at the end can
     * never be reached.
     */
    private static final String[] punctuationMarks = {
            " ", "!", "؟", "(", ")", ":", ".", "،", "/", "?", "@", "#", "$", "%", "&", "*"
    };
    /**
     * Digit strings used for characters found in {@link #digitChars}.
     */
    private static final String[] digitStrings = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩",
            "۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"
    };

    /**
     * Find the index of a character in {@link #punctuationChars}.
     *
     * @param ch character to test.
     * @return index of the punctuation, or <tt>-1</tt> if ch is not found
     */
    private static int indexOfPunctuation(char ch) {
        for (int i = 0; i < punctuationChars.length; i++) {
            if (ch == punctuationChars[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Find the index of a Persian letter in {@link #persianLetters}.
     *
     * @param ch Persian base letter
     * @return index of the letter, or <tt>-1</tt> if ch is not found
     */
    private static int indexOfLetter(char ch) {
        for (int i = 0; i < persianLetters.length; i++) {
            if (ch == persianLetters[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Find the index of a digit in {@link #digitChars}.
     *
     * @param ch base digit
     * @return index of the digit, or <tt>-1</tt> if ch is not found
     */
    private static int indexOfArabicDigit(char ch) {
        for (int i = 0; i < digitChars.length; i++) {
            if (ch == digitChars[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get the string that should be used for a character at the given
     * position kind (see {@link #joiningType(int, String)}).
     *
     * @param ch       base character
     * @param position position kind of the character
     * @return The corresponding presentation form, or the character itself
     */
    private static String presentationForm(char ch, int position) {
        // Every branch indexes an array with a lookup that returns -1 on a miss, which throws. The
        // catch turns any character missing from the tables into itself. Persian digits, Latin
        // letters and unlisted symbols pass through this way.
        try {
            if (position == 4) {
                // Each digit maps to the string at the same index, so the digit itself is kept.
                // The Persian-digit tail of digitStrings is never indexed, because digitChars has
                // only 20 entries.
                return digitStrings[indexOfArabicDigit(ch)];
            } else if (position == 5) {
                return punctuationMarks[indexOfPunctuation(ch)];
            } else {
                // position must be 0 to 3 here, matching the column order isolated, final,
                // initial, medial of contextualForms.
                return contextualForms[indexOfLetter(ch)][position];
            }
        } catch (Exception e) {
            // If not Persian, return the original character unchanged
            return String.valueOf(ch);
        }
    }

    /**
     * Shape <tt>str</tt> when shaping is enabled. Persian characters are replaced
     * by the equivalent character based on its position in the word; digit runs are
     * reversed.
     *
     * @param str text (possibly Persian); <tt>null</tt> gives an empty string when enabled
     * @return the shaped string, or <tt>str</tt> unchanged when shaping is disabled
     */
    public static String shapeText(String str) {
        // When shaping is disabled, the input is returned as is, including null. Only the enabled
        // path turns null into "".
        if (!AppSettings.getEnabled())
            return str;
        if (str == null)
            return "";
        String out = "";
        // Runs must be reordered before shaping, because joiningType reads neighbours in the
        // reordered string.
        str = reorderPunctuation(str);
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // figure out how to display it
            int chLoc = joiningType(i, str);
            // attach the correct Persian value to the output string
            out = out.concat(presentationForm(ch, chLoc));
        }
        // Digits are kept unshaped and reversed only after all characters are mapped.
        return reverseDigitRuns(out);
    }

    /**
     * Shape <tt>str</tt> without checking whether shaping is enabled.
     */
    public static String shapeTextUnconditional(String str) {
        if (str == null)
            return "";
        String out = "";
        str = reorderPunctuation(str);
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            int chLoc = joiningType(i, str);
            out = out.concat(presentationForm(ch, chLoc));
        }
        return reverseDigitRuns(out);
    }

    /**
     * Compute join context for the character at {@code index}:
     * 0 isolated, 1 final, 2 initial, 3 medial, 4 digit, 5 punctuation.
     */
    private static int joiningType(int index, String s) {
        char ch = s.charAt(index);
        // The start and end of the string count as a space, so the first letter has no joining
        // neighbour before it and the last letter always counts as word ending.
        char prev = index > 0 ? s.charAt(index - 1) : ' ';
        char next = (index == s.length() - 1) ? ' ' : s.charAt(index + 1);
        // ')' and '(' are each tested twice. This is harmless because the result is an OR.
        boolean isWordEnding = (index == s.length() - 1
                || next == ' ' || next == '.' || next == ',' || next == '،'
                || next == '?' || next == '؟' || next == '!'
                || next == '@' || next == '$' || next == '%'
                || next == '(' || next == ')'
                || next == ')' || next == '(');
        // Digits and punctuation are checked before letter context, so they never get a contextual
        // form.
        if (indexOfArabicDigit(ch) >= 0) { // is digit
            return 4;
        } else if (indexOfPunctuation(ch) >= 0) { // is punctuation
            return 5;
        } else if (!isWordEnding) { // word continues after this character
            // A preceding letter allows joining only if it is not in the non-joining set and is
            // not a Latin letter, digit or listed punctuation.
            if (!Character.isDigit(prev) && !isNonJoining(prev) && !isWordChar(prev)) { // prev may join
                // If the previous character joins but is not one of the shaped letters, the letter
                // is treated as isolated rather than medial.
                return indexOfLetter(prev) != -1 ? 3 : 0;
            } else {
                return 2;
            }
        } else { // is word ending
            // At a word ending, the letter takes its final form only if the previous character can
            // join to it.
            if (!isNonJoining(prev) && !isWordChar(prev)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns true if c does not join to the following letter.
     *
     * @param c character to test
     * @return <tt>true</tt> if c is non-joining
     */
    private static boolean isNonJoining(char c) {
        // These are the letters that never connect to the following letter, plus separators that
        // break a word.
        return (c == ' ' || c == 'ا' || c == 'د' || c == 'ذ' || c == 'ر' || c == 'آ'
                || c == 'ز' || c == 'و' || c == '.' || c == ','
                || c == '،' || c == 'ژ' || c == '?' || c == '؟'
                || c == '!' || c == '@' || c == '$' || c == '%'
                || c == '(' || c == ')' || c == ')' || c == '(');
    }

    /**
     * Returns true for Latin letters, Western and Arabic‑Indic digits and the
     * characters in {@link #punctuationChars}.
     */
    private static boolean isWordChar(char c) {
        return (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9'
                || c >= '٠' && c <= '٩' || c >= '۰' && c <= '۹' || indexOfPunctuation(c) >= 0);
    }

    /**
     * Reverses runs of Latin text, digits and punctuation and moves them around
     * the Persian words so the string reads correctly once laid out right to left.
     */
    private static String reorderPunctuation(String str) {
        boolean hasPending = false;
        String run = "";
        boolean seenRun = false;
        boolean mixed = false;
        boolean seenOther = false;
        char ch = '\0';
        boolean lastIsWordChar = false;
        int spaceCount = 0;
        String text = str;
        for (int j = 0; j < text.length(); j++) {
            ch = text.charAt(j);
            if (ch == ' ')
                spaceCount++;
            // a trailing space after a word character is skipped
            if (ch != ' ' || j != text.length() - 1 || !lastIsWordChar) {
                lastIsWordChar = isWordChar(ch);
                if (!lastIsWordChar && ch != ' ')
                    seenOther = true;
                if (seenRun && seenOther)
                    mixed = true;
                // Consecutive word characters collect into run. The first non-word, non-run
                // character after a run reverses that run in place.
                if (lastIsWordChar) {
                    mixed = seenOther ? true : mixed;
                    run = run.concat(String.valueOf(ch));
                    seenRun = true;
                } else if (!run.equals("")) {
                    // reverseSubstring reverses only the first occurrence. If the same run text
                    // appears earlier, that earlier copy is the one reversed.
                    text = reverseSubstring(text, run);
                    run = "";
                }
            }
        }
        String rest;
        String pending;
        if (mixed) {
            // Persian characters and punctuation are mixed
            rest = reverseSubstring(text, run);
            pending = "";
            text = "";
            hasPending = false;
            // The loop runs spaceCount + 1 times, once per word plus one. When no space is left,
            // indexOf gives -1 and substring throws. The empty catch ends that pass without
            // change.
            for (int j = 0; j <= spaceCount; j++) {
                int spaceIndex = rest.indexOf(" ");
                try {
                    String word = rest.substring(0, spaceIndex);
                    // A word that ends in a non-word character is flushed in order. A word that
                    // ends in a word character is prepended to pending, so consecutive Latin or
                    // number words come out in reverse order.
                    if (!isWordChar(rest.charAt(spaceIndex - 1))) {
                        if (!hasPending) {
                            text = text + word + " ";
                        } else {
                            text = text + pending + " " + word + " ";
                            try {
                                pending = "";
                                hasPending = false;
                            } catch (Exception e) {
                                continue;
                            }
                        }
                    } else {
                        // Build onto the pending words
                        pending = word + " " + pending;
                        hasPending = true;
                    }
                    // Skip the space itself so the next pass starts at the following word.
                    spaceIndex++;
                    rest = rest.substring(spaceIndex, rest.length());
                } catch (Exception e) {
                }
            }
        } else if (lastIsWordChar) {
            // the string ends with a word-character run
            rest = reverseSubstring(text, run);
            // Every space-separated word except the last is moved into pending in reverse order.
            // The remainder stays in rest.
            boolean moved = false;
            pending = "";
            for (int j = 0; j <= spaceCount; j++) {
                int spaceIndex = rest.indexOf(" ");
                try {
                    pending = rest.substring(0, spaceIndex) + " " + pending;
                    rest = rest.substring(spaceIndex + 1, rest.length());
                    moved = true;
                } catch (Exception e) {
                }
            }
            hasPending = moved;
            text = "";
        } else {
            rest = "";
            pending = "";
        }
        try {
            // On an empty rest, ch keeps its last value from the scan instead of throwing.
            ch = rest.charAt(0);
        } catch (Exception e) {
        }
        try {
            // If rest begins with a word character it goes first, followed by pending. Otherwise
            // pending goes first.
            if (hasPending) {
                if (isWordChar(ch)) {
                    text = text + rest + " " + pending;
                } else {
                    text = text + pending + " " + rest;
                }
            } else if (isWordChar(ch)) {
                text = text + rest + " " + pending;
            } else {
                // A string that ends in a non-word character and has no mixed runs gets a leading
                // space, because rest is "".
                text = text + " " + rest;
            }
        } catch (Exception e) {
        }
        return text;
    }

    /**
     * Reverses each run of ASCII digits in <tt>str</tt> that is followed by a
     * non-digit character; all other characters stay unchanged.
     *
     * @param str string whose embedded digits should be reversed
     * @return <tt>str</tt> with those digit runs reversed in place
     */
    private static String reverseDigitRuns(String str) {
        // A digit run is reversed only when a non-digit follows it. A run that reaches the end of
        // the string is left as is. For example, "ab123c" becomes "ab321c", while "ab123" stays
        // unchanged.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                for (int j = i; j < str.length(); j++) {
                    if (str.charAt(j) < '0' || str.charAt(j) > '9') {
                        String temp = "";
                        for (int z = 0; z < i; z++) {
                            temp += str.charAt(z);
                        }
                        for (int z = 0; z < j - i; z++) {
                            temp += str.charAt((j - z - 1));
                        }
                        for (int z = j; z < str.length(); z++) {
                            temp += str.charAt(z);
                        }
                        str = temp;
                        // i moves to the first non-digit, and the loop increment then skips past
                        // it.
                        i = j;
                        break;
                    }
                }
            }
        }
        return str;
    }

    /**
     * Reverse the first occurrence of <tt>reverseword</tt> in <tt>str</tt>.
     */
    private static String reverseSubstring(String str, String reverseword) {
        // An empty reverseword is found at index 0 and leaves str unchanged.
        int startIndex = str.indexOf(reverseword);
        StringBuffer temp = new StringBuffer(reverseword);
        temp.reverse();
        reverseword = temp.toString();
        return str.substring(0, startIndex) + reverseword
                + str.substring(startIndex + reverseword.length(), str.length());
    }

    /**
     * Splits <tt>text</tt> into bidi runs, shapes the right-to-left runs and joins
     * the runs in reverse order, each followed by a space. Returns <tt>text</tt>
     * unchanged when shaping is disabled.
     *
     * @param text string possibly containing Persian and Latin runs
     * @return the runs in visual order
     */
    public static String toVisualOrder(String text) {
        if (!AppSettings.getEnabled())
            return text;
        // The base direction is right to left, so right-to-left runs get level 1 and embedded
        // left-to-right runs get level 2.
        Bidi bidi = new Bidi(text, Bidi.DIRECTION_RIGHT_TO_LEFT);
        int runCount = bidi.getRunCount();
        StringBuilder visual = new StringBuilder(text.length());
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < runCount; i++) {
            int level = bidi.getRunLevel(i);
            int start = bidi.getRunStart(i);
            int end = bidi.getRunLimit(i);
            String chunk = text.substring(start, end);
            if (level == 1) {
                chunk = shapeText(chunk);
            } else if (level == 2) {
                // Level-2 runs are copied unchanged.
                chunk = new StringBuilder(chunk).toString();
            }
            list.add(chunk);
        }
        // Runs are emitted last to first, each followed by a space, so the result always ends with
        // a space.
        Collections.reverse(list);
        for (String o : list) {
            visual.append(o).append(" ");
        }
        return visual.toString();
    }

    public static String formatTimeWithLabel(String startHour, String startMinute) {
        if (AppSettings.getEnabled())
            return ClientUtils.formatDateTimeRange(startHour, startMinute)
                    + shapeText(":\u0632\u0645\u0627\u0646 \u062f\u0631\u06cc\u0627\u0641\u062a");
        else
            return "\u0632\u0645\u0627\u0646 \u062f\u0631\u06cc\u0627\u0641\u062a:"
                    + ClientUtils.formatTimeDateRange(startHour, startMinute);
    }

    public static String shapeAndJoin(String prefix, String postfix, String base) {
        if (!AppSettings.getEnabled())
            return prefix + " " + postfix + " " + base;
        // Parts are emitted in reverse order (base, postfix, prefix) so they read prefix-first
        // when laid out right to left.
        return shapeText(base) + " " + shapeText(postfix) + " " + shapeText(prefix);
    }
}
