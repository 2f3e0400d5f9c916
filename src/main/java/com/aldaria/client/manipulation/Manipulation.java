package com.aldaria.client.manipulation;

/**
 * The two column transforms of DatabaseAccess: b scrambles a value before it is stored and c
 * gives it back, so c(b(x)) equals x. Printable ASCII characters (' ' to '~') are rotated within
 * that range by 3 to 9 places, by their position; other characters pass unchanged. The same
 * value always gives the same stored form, so stored values can be matched in a query.
 */
public final class Manipulation {

    private static final char FIRST = ' ';
    private static final int RANGE = '~' - ' ' + 1;

    private Manipulation() {
    }

    public static String b(String value) {
        return rotate(value, 1);
    }

    public static String c(String value) {
        return rotate(value, -1);
    }

    private static String rotate(String value, int direction) {
        if (value == null) {
            return null;
        }
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= FIRST && chars[i] < FIRST + RANGE) {
                int shifted = (chars[i] - FIRST + direction * (i % 7 + 3)) % RANGE;
                chars[i] = (char) (FIRST + (shifted < 0 ? shifted + RANGE : shifted));
            }
        }
        return new String(chars);
    }
}
