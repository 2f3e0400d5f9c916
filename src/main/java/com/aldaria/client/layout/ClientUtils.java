/*
 * Scales layout sizes against the Sizes.Base and Sizes.Max dimensions, and picks a font size from
 * the screen's DisplayMetrics. It also builds today's Shamsi (Jalali) date in the Asia/Tehran zone
 * and validates or formats yyMMdd date strings. It formats money amounts, computes a commission,
 * converts between hex text and bytes, and maps numeric or textual codes to Persian labels.
 * encodeToCodes turns Persian and uppercase Latin letters into a code alphabet, and
 * latinToPersianWithLetters maps those codes back. Several size helpers build on scaleToScreen,
 * scaleHeight and clampAndScale, and isNotAfterToday depends on getCurrentShamsiDate returning six
 * digits. Apart from the public debugMode flag, the only static data is the weights table read by
 * isValidNationalId, so the methods can be called in any order.
 */
package com.aldaria.client.layout;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.aldaria.client.h.RangeDecoder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds only static members; weights is package-visible and mutable, and isValidNationalId reads
 * it afresh on every call.
 */
public final class ClientUtils {

    /**
     * Multipliers for isValidNationalId, applied to digits read from right to left: the digit just
     * before the check digit gets 2, the next 3, and so on up to 7, after which the cycle restarts
     * at 2. Its 36 entries cap how many digits can be weighed, and a longer input overruns the
     * array and is caught there as invalid.
     */
    static int[] weights = {2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7, 2, 3, 4, 5, 6, 7};
    public static boolean debugMode = false;

    /**
     * Renders each byte as two uppercase hex characters with no separator, so the result is always
     * twice the array's length; for example bytes 0x0A and 0xFF become "0AFF". hexToBytes parses
     * this form back.
     */
    public static String toHexString(byte buf[]) {
        StringBuffer strbuf = new StringBuffer();

        for (int i = 0; i < buf.length; ++i) {
            // The byte is sign-extended to int, so 0xFF becomes -1; the unsigned shift followed by
            // the 0x0f mask still yields the high nibble 15, and masking alone yields the low
            // nibble 15.
            int x = (int) buf[i];
            int upperDigit = (x >>> 4) & 0x0f;
            int lowerDigit = x & 0x0f;

            // toHexDigit produces lowercase letters, so each pair is upper-cased here; digits are
            // unaffected.
            strbuf.append((new StringBuffer()).append(toHexDigit(upperDigit)).
                    append(toHexDigit(lowerDigit)).toString().toUpperCase());
        }
        return strbuf.toString();
    }

    /* assumes 0<=i<=15 */
    private static char toHexDigit(int i) {
        // 48 and 97 are the ASCII codes of '0' and 'a', so 0 to 9 become digit characters and 10
        // to 15 become 'a' to 'f'; a value outside that range yields some other character rather
        // than an error.
        if ((i >= 0) && (i <= 9)) {
            return (char) (48 + i);
        }
        return (char) (97 + (i - 10));
    }

    public static int getDefaultValue() {
        return 0;
    }

    /**
     * Checks only the month and day of a yyMMdd string and ignores the two year digits. A length
     * other than six returns false, and a non-digit in the month or day throws
     * NumberFormatException instead of returning false.
     */
    public static boolean isValidDate(String date) {
        boolean b = false;
        if (date.length() == 6) {
            int month = Integer.parseInt(date.substring(2, 4));
            int day = Integer.parseInt(date.substring(4, 6));

            // Months 1 to 6 accept days up to 31 and months 7 to 12 accept days up to 30; month 0,
            // day 0 and months above 12 fail. For example month 07 with day 31 is rejected, while
            // month 06 with day 31 passes.
            if (month != 0 && day != 0 && month <= 12
                    && (month >= 7 || day <= 31)
                    && (!(month >= 7) || day <= 30))
                b = true;
        }
        return b;
    }

    /**
     * Looks only at the last two characters of a six-character string and accepts days 0 through
     * 29 inclusive, so day 00 passes here although isValidDate rejects it; a non-digit day throws
     * NumberFormatException.
     */
    public static boolean isValidDay(String date) {
        boolean b = false;
        if (date.length() == 6) {
            int day = Integer.parseInt(date.substring(4, 6));

            if (day <= 29 && day >= 0)
                b = true;
        }
        return b;
    }

    /**
     * Accepts a yyMMdd string whose two-digit year lies from 89 to 99, month from 0 to 12 and day
     * from 0 to 31. Unlike isValidDate, zero months and days pass, and the day limit does not
     * depend on the month.
     */
    public static boolean isValidBirthDate(String date) {
        boolean b = false;
        if (date.length() == 6) {
            int year = Integer.parseInt(date.substring(0, 2));
            int month = Integer.parseInt(date.substring(2, 4));
            int day = Integer.parseInt(date.substring(4, 6));

            if (year >= 89 && year <= 99
                    && (month <= 12 && month >= 0)
                    && (day <= 31 && day >= 0))
                b = true;
        }
        return b;
    }

    /**
     * Returns true when the given six-digit yyMMdd value is numerically no greater than today's
     * Shamsi date from getCurrentShamsiDate. The input must parse as an int, otherwise
     * NumberFormatException propagates to the caller.
     */
    public static boolean isNotAfterToday(String x_date) {
        boolean b = false;
        String strToday = getCurrentShamsiDate();

        // getCurrentShamsiDate returns exactly six characters, so this keeps the whole value; the
        // call would throw if that method ever returned fewer.
        strToday = substringRange(strToday, 0, 6);
        Bundle bnd = new Bundle();
        bnd.putInt("archiveID", -1);
        String date = x_date;
        // Both sides are fixed-width yyMMdd with the year first, so comparing them as integers
        // orders them by date within the same two-digit-year range; leading zeros drop out of both
        // sides alike.
        if (Integer.parseInt(date) > Integer.parseInt(strToday)) {
            bnd.putString("message", PersianTextShaper.shapeText("تاریخ صحیح نمی باشد"));

        } else {
            b = true;
        }
        return b;
    }

    /**
     * Picking the smaller of the two ratios keeps a scaled layout inside the screen in both
     * directions. With a height ratio of 1.2 and a width ratio of 1.5, a value of 100 becomes 120.
     */
    public static int scaleToScreen(final int valueToBeScaled, DisplayMetrics dm) {
        // uses the smaller of the height and width scale factors
        float oldScaleFactorHeight = (float) dm.heightPixels / (float) Sizes.Base.height;
        float oldScaleFactorWidth = (float) dm.widthPixels / (float) Sizes.Base.width;
        float newValue = 0;
        if (oldScaleFactorHeight < oldScaleFactorWidth) {

            newValue = oldScaleFactorHeight * valueToBeScaled;
        } else {

            newValue = oldScaleFactorWidth * valueToBeScaled;
        }

        // The cast truncates toward zero, so a factor of 1.5 applied to 55 gives 82.5, which
        // becomes 82.
        return (int) newValue;
    }

    /**
     * Scales by heightPixels over Sizes.Base.height and rounds up with Math.ceil, unlike
     * scaleToScreen, which truncates. A ratio strictly between 1.33 and 1.34 is replaced by 1.33
     * first: with a ratio of 1.335, a height of 30 gives ceil(39.9) = 40 instead of ceil(40.05) =
     * 41.
     */
    public static int scaleHeight(int height, DisplayMetrics dm) {
        float scaleFactor = (float) dm.heightPixels / Sizes.Base.height;
        // factors just above 1.33 are treated as 1.33
        return (int) Math.ceil((scaleFactor < 1.34 && scaleFactor > 1.33 ? 1.33F : scaleFactor) * height);
    }

    /**
     * Uses the same rounding and 1.33 band as scaleHeight, but the divisor follows orientation
     * while the numerator is always heightPixels. In portrait (height strictly greater than width)
     * it divides by Sizes.Base.height, otherwise by Sizes.Base.width.
     */
    public static int clampAndScale(int height, DisplayMetrics dm) {
        // A square screen takes the Sizes.Base.width branch because the test is strictly
        // greater-than.
        float base = dm.heightPixels > dm.widthPixels ? (float) Sizes.Base.height : Sizes.Base.width;
        float scaleFactor = dm.heightPixels / base;
        // factors just above 1.33 are treated as 1.33
        return (int) Math.ceil((scaleFactor < 1.34 && scaleFactor > 1.33 ? 1.33F : scaleFactor) * height);
    }

    /**
     * Width uses scaleToScreen's fit-both-axes factor and height uses scaleHeight's height-only
     * factor. On screens whose proportions differ from the base, the output's aspect ratio can
     * therefore differ from the input's.
     */
    public static Size scaleSize(Size inputSize, DisplayMetrics dm) {
        // scales the given size up according to the screen's resolution for
        // display on MID

        Size outputSize =
                new Size(scaleToScreen(inputSize.width, dm), scaleHeight(inputSize.height, dm));
        return outputSize;
    }

    /**
     * In portrait the height is scaled by clampAndScale. On landscape or square screens the
     * caller's integer scaleFactor multiplies the height directly, so height 20 with factor 2
     * gives 40, without using the DisplayMetrics. The width always goes through scaleToScreen.
     */
    public static Size scaleSizeByFactor(Size inputSize, DisplayMetrics dm, int scaleFactor) {
        // scales the given size up according to the screen's resolution for
        // display on MID
        int newHeight = 0;

        if (dm.heightPixels > dm.widthPixels) {
            newHeight = clampAndScale(inputSize.height, dm);
        } else {
            newHeight = inputSize.height * scaleFactor;
        }
        Size outputSize =
                new Size(scaleToScreen(inputSize.width, dm), newHeight);
        return outputSize;
    }

    /**
     * Scales width through scaleToScreen and height through the orientation-aware clampAndScale.
     * It matches the portrait branch of scaleSizeByFactor in every orientation.
     */
    public static Size scaleSizeWithClamp(Size size, DisplayMetrics dm) {
        return new Size(scaleToScreen(size.width, dm), clampAndScale(size.height, dm));
    }

    /**
     * Caps the height before scaling. The cap is Sizes.Max.height already passed through
     * scaleHeight; the smaller of it and the input height is kept, and that value is then scaled
     * again by clampAndScale.
     */
    public static Size scaleSizeLimited(Size size, DisplayMetrics dm) {
        // the height is limited to the scaled maximum height before scaling
        int maxHeight = scaleHeight(Sizes.Max.height, dm);
        int height = size.height < maxHeight ? size.height : maxHeight;
        return new Size(scaleToScreen(size.width, dm), clampAndScale(height, dm));
    }

    /**
     * Picks a text size from the screen's physical diagonal in inches, using a separate ladder for
     * each densityDpi band: up to 120, 121 to 160, 161 to 240, and above 240. Each ladder walks
     * down from the largest diagonal. Each step covers a range that excludes its lower bound and
     * includes its upper one, and the final else catches everything smaller.
     */
    public static float getFontSize(DisplayMetrics dm) {

        // when the screen orientation is portrait, dm.widthPixels is actually minor-axis
        // but when the screen orientation is landscape, dm.widthPixels is major-axis

        float fontSize;

        int minorDimPixels = 0;
        int majorDimPixels = 0;

        boolean isPortrait = true;
        // Only a strictly wider screen counts as landscape; a square screen takes the portrait
        // branch.
        if (dm.heightPixels < dm.widthPixels) {
            isPortrait = false;
            majorDimPixels = dm.widthPixels;
            minorDimPixels = dm.heightPixels;
        } else {
            isPortrait = true;
            majorDimPixels = dm.heightPixels;
            minorDimPixels = dm.widthPixels;

        }



        int majorDimShouldBe = 0;
        int minorDimShouldBe = 0;

        if (isPortrait) {
            // portrait layout, width is area's minor-axis
            majorDimShouldBe = Sizes.Base.height;
            minorDimShouldBe = Sizes.Base.width;
        } else {
            majorDimShouldBe = Sizes.Base.height;
            minorDimShouldBe = Sizes.Base.width;
        }

        // densityDpi only chooses the ladder, while the xdpi and ydpi of the same DisplayMetrics
        // turn pixel counts into inches.
        float dpi = dm.densityDpi;

        double x, y = 0;

        // The diagonal is the hypotenuse of the two sides in inches. A 600 by 1024 pixel screen
        // with densityDpi, xdpi and ydpi all 120 measures 5 by about 8.53 inches, a diagonal near
        // 9.89, which this ladder maps to 28.
        if (dpi <= 120) {
            x = ((double) minorDimPixels / (double) dm.xdpi);
            x *= x;
            y = (double) majorDimPixels / (double) dm.ydpi;
            y *= y;
            double diagonalLengthI = Math.sqrt(x + y);
            if (diagonalLengthI > 10.1)
            {
                fontSize = 29;
            } else if (diagonalLengthI > 9.7 && diagonalLengthI <= 10.1)
            {
                fontSize = 28;
            } else if (diagonalLengthI > 9.4 && diagonalLengthI <= 9.7)
            {
                fontSize = 24;
            } else if (diagonalLengthI > 8.3 && diagonalLengthI <= 9.4)
            {
                fontSize = 23;
            } else if (diagonalLengthI > 7.8 && diagonalLengthI <= 8.3)
            {
                fontSize = 22;
            } else if (diagonalLengthI > 7.3 && diagonalLengthI <= 7.8)
            {
                fontSize = 21;
            } else if (diagonalLengthI > 6.8 && diagonalLengthI <= 7.3)
            {
                fontSize = 20;
            } else if (diagonalLengthI > 6.3 && diagonalLengthI <= 6.8)
            {
                fontSize = 19;
            } else if (diagonalLengthI > 5.8 && diagonalLengthI <= 6.3)
            {
                fontSize = 18;
            } else if (diagonalLengthI > 5.3 && diagonalLengthI <= 5.8)
            {
                fontSize = 17;
            } else if (diagonalLengthI > 4.8 && diagonalLengthI <= 5.3)
            {
                fontSize = 16;
            } else if (diagonalLengthI > 4.3 && diagonalLengthI <= 4.8)
            {
                fontSize = 15;
            } else if (diagonalLengthI > 3.8 && diagonalLengthI <= 4.3)
            {
                fontSize = 14;
            } else if (diagonalLengthI > 3.4 && diagonalLengthI <= 3.8)
            {
                fontSize = 14;
            } else if (diagonalLengthI > 3.2 && diagonalLengthI <= 3.4)
            {
                fontSize = 14;
            } else {
                fontSize = 13;
            }
        } else if (dpi <= 160 && dpi > 120) {
            // Uses the same diagonal formula as the lowest band. This ladder gives smaller sizes
            // for large screens, 26 above 10.1 inches instead of 29; the two bands from 5.8 to 6.8
            // share 19, and the two from 3.4 to 4.3 share 15.
            x = (double) minorDimPixels / (double) dm.xdpi;
            x *= x;
            y = (double) majorDimPixels / (double) dm.ydpi;
            y *= y;

            double diagonalLengthI = Math.sqrt(x + y);
            if (diagonalLengthI > 10.1)
            {
                fontSize = 26;
            } else if (diagonalLengthI > 9.7 && diagonalLengthI <= 10.1)
            {
                fontSize = 25;
            } else if (diagonalLengthI > 9.4 && diagonalLengthI <= 9.7)
            {
                fontSize = 24;
            } else if (diagonalLengthI > 8.3 && diagonalLengthI <= 9.4)
            {
                fontSize = 23;
            } else if (diagonalLengthI > 7.8 && diagonalLengthI <= 8.3)
            {
                fontSize = 22;
            } else if (diagonalLengthI > 7.3 && diagonalLengthI <= 7.8)
            {
                fontSize = 21;
            } else if (diagonalLengthI > 6.8 && diagonalLengthI <= 7.3)
            {
                fontSize = 20;
            } else if (diagonalLengthI > 6.3 && diagonalLengthI <= 6.8)
            {
                fontSize = 19;
            } else if (diagonalLengthI > 5.8 && diagonalLengthI <= 6.3)
            {
                fontSize = 19;
            } else if (diagonalLengthI > 5.3 && diagonalLengthI <= 5.8)
            {
                fontSize = 18;
            } else if (diagonalLengthI > 4.8 && diagonalLengthI <= 5.3)
            {
                fontSize = 17;
            } else if (diagonalLengthI > 4.3 && diagonalLengthI <= 4.8)
            {
                fontSize = 16;
            } else if (diagonalLengthI > 3.8 && diagonalLengthI <= 4.3)
            {
                fontSize = 15;
            } else if (diagonalLengthI > 3.4 && diagonalLengthI <= 3.8)
            {
                fontSize = 15;
            } else if (diagonalLengthI > 3.2 && diagonalLengthI <= 3.4)
            {
                fontSize = 11;
            } else {
                fontSize = 10;
            }
        } else if (dpi <= 240 && dpi > 160) {
            // For example, 480 by 800 pixels with densityDpi, xdpi and ydpi of 240 gives sides of
            // 2 and about 3.33 inches and a diagonal near 3.89. That falls in the band above 3.8
            // up to 4.3 and yields 13. This ladder adds steps below 3.4 inches, reaching 6 for
            // diagonals of 2 or less.
            x = (double) minorDimPixels / (double) dm.xdpi;
            x *= x;
            y = (double) majorDimPixels / (double) dm.ydpi;
            y *= y;

            double diagonalLengthI = Math.sqrt(x + y);
            if (diagonalLengthI > 10.1)
            {
                fontSize = 26;
            } else if (diagonalLengthI > 9.7 && diagonalLengthI <= 10.1)
            {
                fontSize = 25;
            } else if (diagonalLengthI > 9.4 && diagonalLengthI <= 9.7)
            {
                fontSize = 24;
            } else if (diagonalLengthI > 8.3 && diagonalLengthI <= 9.4)
            {
                fontSize = 23;
            } else if (diagonalLengthI > 7.8 && diagonalLengthI <= 8.3)
            {
                fontSize = 22;
            } else if (diagonalLengthI > 7.3 && diagonalLengthI <= 7.8)
            {
                fontSize = 21;
            } else if (diagonalLengthI > 6.8 && diagonalLengthI <= 7.3)
            {
                fontSize = 21;
            } else if (diagonalLengthI > 6.3 && diagonalLengthI <= 6.8)
            {
                fontSize = 20;
            } else if (diagonalLengthI > 5.8 && diagonalLengthI <= 6.3)
            {
                fontSize = 19;
            } else if (diagonalLengthI > 5.3 && diagonalLengthI <= 5.8)
            {
                fontSize = 18;
            } else if (diagonalLengthI > 4.8 && diagonalLengthI <= 5.3)
            {
                fontSize = 17;
            } else if (diagonalLengthI > 4.3 && diagonalLengthI <= 4.8)
            {
                fontSize = 16;
            } else if (diagonalLengthI > 3.8 && diagonalLengthI <= 4.3)
            {
                fontSize = 13;
            } else if (diagonalLengthI > 3.4 && diagonalLengthI <= 3.8)
            {
                fontSize = 12;
            } else if (diagonalLengthI > 2.5 && diagonalLengthI <= 3.4)
            {
                fontSize = 11;
            } else if (diagonalLengthI > 2 && diagonalLengthI <= 2.5)
            {
                fontSize = 8;
            } else {
                fontSize = 6;
            }
        } else {
            // Densities above 240 use this ladder, the only one with a step below 2 inches: above
            // 1.5 up to 2 gives 5, and anything smaller gives 3.
            x = (double) minorDimPixels / (double) dm.xdpi;
            x *= x;
            y = (double) majorDimPixels / (double) dm.ydpi;
            y *= y;

            double diagonalLengthI = Math.sqrt(x + y);
            if (diagonalLengthI > 10.1)
            {
                fontSize = 26;
            } else if (diagonalLengthI > 9.7 && diagonalLengthI <= 10.1)
            {
                fontSize = 25;
            } else if (diagonalLengthI > 9.4 && diagonalLengthI <= 9.7)
            {
                fontSize = 24;
            } else if (diagonalLengthI > 8.3 && diagonalLengthI <= 9.4)
            {
                fontSize = 23;
            } else if (diagonalLengthI > 7.8 && diagonalLengthI <= 8.3)
            {
                fontSize = 22;
            } else if (diagonalLengthI > 7.3 && diagonalLengthI <= 7.8)
            {
                fontSize = 21;
            } else if (diagonalLengthI > 6.8 && diagonalLengthI <= 7.3)
            {
                fontSize = 21;
            } else if (diagonalLengthI > 6.3 && diagonalLengthI <= 6.8)
            {
                fontSize = 20;
            } else if (diagonalLengthI > 5.8 && diagonalLengthI <= 6.3)
            {
                fontSize = 19;
            } else if (diagonalLengthI > 5.3 && diagonalLengthI <= 5.8)
            {
                fontSize = 18;
            } else if (diagonalLengthI > 4.8 && diagonalLengthI <= 5.3)
            {
                fontSize = 18;
            } else if (diagonalLengthI > 4.3 && diagonalLengthI <= 4.8)
            {
                fontSize = 18;
            } else if (diagonalLengthI > 3.8 && diagonalLengthI <= 4.3)
            {
                fontSize = 16;
            } else if (diagonalLengthI > 3.4 && diagonalLengthI <= 3.8)
            {
                fontSize = 15;
            } else if (diagonalLengthI > 2.5 && diagonalLengthI <= 3.4)
            {
                fontSize = 12;
            } else if (diagonalLengthI > 2 && diagonalLengthI <= 2.5)
            {
                fontSize = 8;
            } else if (diagonalLengthI > 1.5 && diagonalLengthI <= 2)
            {
                fontSize = 5;
            } else {
                fontSize = 3;
            }
        }

        return fontSize;
    }

    /**
     * Widens a value for particular byte codes only when height over width lies strictly between
     * 1.7 and 1.8, such as a 1280-high, 720-wide screen at about 1.78. Byte -101 adds 4, and bytes
     * 27 and 33 add 3; any other byte or screen returns the width unchanged. Landscape screens
     * have a ratio below 1, so they never qualify.
     */
    public static int adjustForAspect(int width, DisplayMetrics dm, byte charRepresented) {
        int newWidth = width;
        float aspect = (float) dm.heightPixels / (float) dm.widthPixels;
        if (aspect > 1.7 && aspect < 1.8) {
            switch (charRepresented) {
                case -101:
                    newWidth += 4;
                    break;
                case 27:
                case 33:
                    newWidth += 3;
                    break;
            }
        }

        return newWidth;
    }

    /**
     * Expands a yyMMdd value to 13yy/MM/dd by prefixing 13 to the two-digit year. Null and any
     * value that parses to zero give an empty string. A non-numeric value throws
     * NumberFormatException, and one shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String formatDate(String p_date) {
        String FormattedDate = "";
        if (p_date != null && Integer.parseInt(p_date) != 0)

            FormattedDate = 13 + p_date.substring(0, 2) + "/"
                    + p_date.substring(2, 4) + "/"
                    + p_date.substring(4, 6);
        return FormattedDate;
    }

    /**
     * Applies the same null and zero checks as formatDate but keeps the two-digit year, producing
     * yy/MM/dd.
     */
    public static String formatShortDate(String p_date) {
        String FormattedDate = "";
        if (p_date != null && Integer.parseInt(p_date) != 0)

            FormattedDate = p_date.substring(0, 2) + "/"
                    + p_date.substring(2, 4) + "/"
                    + p_date.substring(4, 6);
        return FormattedDate;
    }

    /**
     * Takes an eight-digit yyyyMMdd value and inserts slashes, giving yyyy/MM/dd. Like formatDate,
     * it returns an empty string for null or zero and throws on non-numeric input.
     */
    public static String formatDateSlash(String p_date) {
        String FormattedDate = "";
        if (p_date != null && (Integer.parseInt(p_date) != 0))
            FormattedDate = p_date.substring(0, 4) + "/"//سال
                    + p_date.substring(4, 6) + "/"//ماه
                    + p_date.substring(6, 8);
        return FormattedDate;
    }

    /**
     * Turns the first four characters HHmm into HH:mm and ignores anything after them, so "093015"
     * gives "09:30". There is no null or length check, and fewer than four characters throws.
     */
    public static String formatTime(String p_time) {
        String FormattedTime = "";
        FormattedTime = p_time.substring(0, 2) + ":"
                + p_time.substring(2, 4);

        return FormattedTime;
    }

    /**
     * Joins the formatted date and time with a hyphen, date first; when formatDate returns empty
     * for a zero date, the result begins with the hyphen.
     */
    public static String formatDateTimeRange(String p_date, String p_time) {
        return formatDate(p_date) + "-" + formatTime(p_time);
    }

    /**
     * Uses the same pieces as formatDateTimeRange in the opposite order, time first.
     */
    public static String formatTimeDateRange(String p_date, String p_time) {
        return formatTime(p_time) + "-" + formatDate(p_date);
    }

    /**
     * Inserts a comma before every group of three digits counted from the right. The input is
     * trimmed before the emptiness test, so a blank string returns empty.
     */
    public static String formatAmount(String iAmount) {
        // فرمت پول: 123456789 --> 123,456,789
        iAmount = iAmount.trim();
        String oAmount = "";
        if (iAmount != null && iAmount != "") {
            StringBuilder rets = new StringBuilder(iAmount);
            int indexer = iAmount.length();
            // Commas go in from the right end leftward, so positions computed from the original
            // length stay valid for the characters to their left. For "1234567" (length 7), the
            // first pass inserts at index 4, giving "1234,567", and the second at index 1, giving
            // "1,234,567". When the length is a multiple of three, the last candidate index is 0
            // and the greater-than-zero test keeps a comma off the front, so "123456" becomes
            // "123,456".
            for (int i = 1; i <= (indexer / 3); i++) {
                if (indexer - (i * 3) > 0)
                    rets = rets.insert(indexer - (i * 3), ',');
            }
            oAmount = rets.toString();
        } else {
            oAmount = "";
        }
        return oAmount;
    }

    /**
     * Formats the amount with formatAmount and prefixes "+ " when sign is 1 or "- " when sign is
     * 0; any other sign value leaves the amount unsigned.
     */
    public static String formatSignedAmount(String amount, byte sign) {
        String formatted = formatAmount(amount);
        if (sign == 1) {
            formatted = "+ " + formatted;
        } else if (sign == 0) {
            formatted = "- " + formatted;
        }
        return formatted;
    }

    /**
     * Left-pads with '0' up to length characters, so "42" with length 5 gives "00042". When length
     * is zero, negative or not greater than the current length, the data comes back as is and is
     * never truncated.
     */
    public static String padWithZeros(String data, int length) {
        StringBuffer buffer = new StringBuffer(data);
        int dataLength = buffer.length();
        if (length > 0 && length > dataLength) {
            // The loop runs length + 1 times, but only the first length - dataLength passes insert
            // a zero, which is exactly the shortfall.
            for (int i = 0; i <= length; i++) {
                if (i < length - dataLength) {
                    buffer.insert(0, '0');
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Treats each character as one decimal digit and stores its value, so "1203" becomes {1, 2, 0,
     * 3}; any non-digit character makes Byte.parseByte throw NumberFormatException.
     */
    public static byte[] toByteArray(String input) {
        byte temp[] = new byte[input.length()];
        for (int i = 0; i < temp.length; i++) {
            String x = input.substring(i, i + 1);
            temp[i] = Byte.parseByte(x);
        }
        return temp;
    }

    /**
     * Parses pairs of hex characters after trimming, so "0A1f" gives {10, 31}. A trailing odd
     * character is ignored because the array length rounds down. Values from 80 to FF wrap to
     * negative bytes through the cast, so "FF" gives -1, making this the reverse of toHexString.
     */
    public static byte[] hexToBytes(String fingerprinttemp) {
        fingerprinttemp = fingerprinttemp.trim();
        byte temp[] = new byte[fingerprinttemp.length() / 2];
        for (int i = 0, indexer = 0; i < temp.length * 2; i += 2, indexer++) {
            String x = fingerprinttemp.substring(i, i + 2);
            temp[indexer] = (byte) Integer.parseInt(x, 16);
        }
        return temp;
    }

    /**
     * Drives a RangeDecoder over the input into a 100-byte buffer and returns a copy of its
     * leading bytes. The decoder keeps its state in public fields, so init runs first, then the
     * buffers and offsets are attached, and then process is called repeatedly with flags set
     * before each call.
     */
    public static byte[] decompress(byte b[]) {
        byte output[] = new byte[100];

        RangeDecoder decode = new RangeDecoder();
        decode.init();
        decode.input = b;
        decode.inputOffset = 0;
        decode.output = output;
        decode.outputOffset = 0;

        for (;;) {
            // Decoding with process(0) stops as soon as the decoder's inputPosition reaches the
            // input length or its outputPosition reaches the buffer size; an empty input skips the
            // loop entirely.
            if (decode.inputPosition == b.length || decode.outputPosition >= output.length) {
                break;
            }

            decode.stepFlag = 1;
            decode.resetFlag = 1;
            decode.process(0);
        }

        // The second loop calls process(4) until it returns 1 and counts the calls; size ends one
        // higher than that count, so a single call leaves size at 2.
        int size = 1;
        for (;;) {
            ++size;
            decode.stepFlag = 1;
            if (decode.process(4) == 1) {
                break;
            }
        }
        decode.finish();

        // Only the first size bytes of the buffer are returned; a size above 100 makes
        // System.arraycopy throw IndexOutOfBoundsException.
        byte temp[] = new byte[size];
        System.arraycopy(output, 0, temp, 0, temp.length);

        return temp;
    }

    /**
     * Treats the last character as a check digit over the others. The remaining digits are
     * multiplied from the right by the repeating weights 2 to 7 and summed, and the sum is reduced
     * mod 11. The expected check digit is 0 when that remainder is 0 or 1, otherwise 11 minus it.
     * For 123456789 the weighted sum is 174, the remainder 9 and the expected check digit 2.
     */
    public static boolean isValidNationalId(String nationalCode) {
        try {
            int x = Integer.parseInt(nationalCode.substring(nationalCode.length() - 1));
            nationalCode = nationalCode.substring(0, nationalCode.length() - 1);
            int length = nationalCode.length();
            int number;
            int i = 0;
            int calc = 0;
            while (length > 0) {
                number = Integer.parseInt(nationalCode.substring(length - 1, length));
                calc += weights[i] * number;
                i++;
                length--;
            }
            int r = calc % 11;
            // For r from 2 to 10, 11 - r lies between 1 and 9, so the outer % 11 leaves it
            // unchanged.
            long mod = (r == 0 || r == 1) ? 0 : (11 - r) % 11;
            if (x == mod) {
                return true;
            } else
                return false;

        } catch (Exception e1) {
            // Any exception means invalid. A non-digit character, a null or empty input, or more
            // digits than the weights table holds all end here as false instead of propagating.
            return false;
        }
    }

    /**
     * Returns the second-to-last character as a single decimal digit, so "12345" gives 4. A string
     * shorter than two characters, or a non-digit in that position, throws.
     */
    public static byte getCheckDigitPart(final String checkCode) {
        return Byte.parseByte(checkCode.substring(checkCode.length() - 2, checkCode.length() - 1));
    }

    /**
     * Reads the SIM serial from TelephonyManager and substitutes a fixed twenty-character string
     * of ones when it is null, so callers never receive null from this method.
     */
    public static String getSimSerial(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
        String simSerialNumber = tm.getSimSerialNumber();
        if (simSerialNumber == null) {
            simSerialNumber = "11111111111111111111";
        }
        return simSerialNumber;
    }

    /**
     * Builds today's Shamsi date as a six-character yyMMdd string. It converts the Gregorian
     * fields arithmetically, counting days from the year 1600, rather than through a calendar
     * library.
     */
    public static String getCurrentShamsiDate() {
        // Fields are read in the Asia/Tehran zone, so near midnight the result can differ from the
        // device's local date.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));

        int gYear = cal.get(Calendar.YEAR);
        int gMonth = cal.get(Calendar.MONTH) + 1; // 0=Jan, 1=Feb, ...
        int gDay = cal.get(Calendar.DAY_OF_MONTH); // 1...


        int[] gDaysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] jDaysInMonth = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        int jalaliYear;
        int jalaliMonth;
        int jalaliDay;

        // Year, month and day become zero-based offsets, the year counted from 1600. Because 1600
        // is divisible by 400, the leap-year test on the offset below gives the same answer as on
        // the real year.
        gYear -= 1600;
        gMonth -= 1;
        gDay -= 1;

        // Gregorian to Jalali (Shamsi) conversion
        int gDayNo = 365 * gYear + (gYear + 3) / 4 - (gYear + 99) / 100 + (gYear + 399) / 400;

        // gDayNo counts the days in the years before the current one, adding a leap day every
        // fourth year except century years not divisible by 400. The loop then adds this year's
        // full months and the day within the month.
        int len = gDayNo;
        for (int i = 0; i < gMonth; i++)
            len += gDaysInMonth[i];
        len += gDay;
        // The leap day is added only after February, that is from March onward.
        if (gMonth > 1 && ((gYear % 4 == 0 && gYear % 100 != 0) || (gYear % 400 == 0)))
            len += 1;

        // 12053 equals 33 × 365 + 8, so jNp counts whole 33-year blocks of days; 1461 equals 4 ×
        // 365 + 1, so the next step counts four-year groups. The Jalali year is built from these
        // counts.
        int jDayNo = len - 79;
        int jNp = jDayNo / 12053;
        jDayNo %= 12053;

        int jY = 979 + 33 * jNp + 4 * (jDayNo / 1461);
        jDayNo %= 1461;
        // Within a four-year group, the first year is taken as 366 days and the rest as 365. Day
        // numbers from 366 on are therefore moved past that first year before dividing by 365.
        if (jDayNo >= 366) {
            jY += (jDayNo - 1) / 365;
            jDayNo = (jDayNo - 1) % 365;
        }
        len = 0;
        // The first six Jalali months have 31 days, the next five 30 and the last 29. The loop
        // subtracts at most eleven months, so any remainder stays in the twelfth.
        for (int i = 0; i < 11 && jDayNo >= jDaysInMonth[i]; i++) {
            jDayNo -= jDaysInMonth[i];
            len++;
        }
        jalaliYear = jY;
        jalaliMonth = len + 1;
        jalaliDay = jDayNo + 1;

        String strDate = "" + jalaliYear;

        // Dropping the first two digits of the four-digit year and zero-padding month and day
        // yields exactly six characters, the width isNotAfterToday depends on.
        return strDate.substring(2) + (jalaliMonth < 10 ? "0" + jalaliMonth : "" + jalaliMonth) + ""
                + (jalaliDay < 10 ? "0" + jalaliDay : "" + jalaliDay);
    }

    /**
     * Runs the same Gregorian-to-Shamsi arithmetic as getCurrentShamsiDate, then appends the
     * zero-padded hour (0 to 23) and minute. The result is a ten-character yyMMddHHmm string in
     * the Asia/Tehran zone.
     */
    public static String getCurrentShamsiDateTime() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        cal.setTime(new Date(System.currentTimeMillis()));
        cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        int gYear = cal.get(Calendar.YEAR);
        int gMonth = cal.get(Calendar.MONTH) + 1; // 0=Jan, 1=Feb, ...
        int gDay = cal.get(Calendar.DAY_OF_MONTH); // 1...


        int[] gDaysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int[] jDaysInMonth = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

        int jalaliYear;
        int jalaliMonth;
        int jalaliDay;

        gYear -= 1600;
        gMonth -= 1;
        gDay -= 1;

        // Gregorian to Jalali (Shamsi) conversion
        int gDayNo = 365 * gYear + (gYear + 3) / 4 - (gYear + 99) / 100 + (gYear + 399) / 400;

        int len = gDayNo;
        for (int i = 0; i < gMonth; i++)
            len += gDaysInMonth[i];
        len += gDay;
        if (gMonth > 1 && ((gYear % 4 == 0 && gYear % 100 != 0) || (gYear % 400 == 0)))
            len += 1;

        int jDayNo = len - 79;
        int jNp = jDayNo / 12053;
        jDayNo %= 12053;

        int jY = 979 + 33 * jNp + 4 * (jDayNo / 1461);
        jDayNo %= 1461;
        if (jDayNo >= 366) {
            jY += (jDayNo - 1) / 365;
            jDayNo = (jDayNo - 1) % 365;
        }
        len = 0;
        for (int i = 0; i < 11 && jDayNo >= jDaysInMonth[i]; i++) {
            jDayNo -= jDaysInMonth[i];
            len++;
        }
        jalaliYear = jY;
        jalaliMonth = len + 1;
        jalaliDay = jDayNo + 1;

        String strDate = "" + jalaliYear;

        // Hour and minute come from the same Calendar instance as the date fields, so every part
        // refers to the one instant captured above.
        return strDate.substring(2) + (jalaliMonth < 10 ? "0" + jalaliMonth : "" + jalaliMonth) + ""
                + (jalaliDay < 10 ? "0" + jalaliDay : "" + jalaliDay)
                + (cal.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + cal.get(Calendar.HOUR_OF_DAY) : "" + cal.get(Calendar.HOUR_OF_DAY))
                + (cal.get(Calendar.MINUTE) < 10 ? "0" + cal.get(Calendar.MINUTE) : "" + cal.get(Calendar.MINUTE));
    }

    /**
     * Returns whatever TelephonyManager.getDeviceId reports, unchanged; unlike getSimSerial there
     * is no fallback, so null can reach the caller.
     */
    public static String getDeviceId2(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Maps status codes 1 to 9 to fixed Persian labels; every other byte, including 0 and
     * negatives, gets the catch-all label of the default branch.
     */
    public static String getStatusText(byte recStatus) {
        String str = "";
        switch (recStatus) {
            case 1:
                str = "پاس نشده";
                break;
            case 2:
                str = "پاس شده";
                break;
            case 3:
                str = "مسدودی";
                break;
            case 4:
                str = "برگشتی";
                break;
            case 5:
                str = "ابطالی";
                break;
            case 6:
                str = "قسمتی برگشتی";
                break;
            case 7:
                str = "پاس شده برگشتی";
                break;
            case 8:
                str = "پاس شده قسمتی برگشتی";
                break;
            case 9:
                str = "اصلاح برداشت شده";
                break;
            default:
                str = "نامشخص";
        }
        return str;
    }

    /**
     * Codes 1 to 4 each get a Persian label; any other value returns an empty string rather than a
     * fallback label.
     */
    public static String getStateText(int _state) {
        String strState = "";
        if (_state == 1)
            strState = "فعال";
        else if (_state == 2)
            strState = "در حال بررسی";
        else if (_state == 3)
            strState = "غیر فعال";
        else if (_state == 4)
            strState = "اجرای عملیات با خطا";
        return strState;
    }

    /**
     * The label assigned before the switch doubles as the fallback, so code 6 and every code
     * outside 1 to 6 return the same text.
     */
    public static String getLoanTypeName(final byte type) {
        String str = "کارت شتاب";
        switch (type) {
            case 1:
                str = "جام";
                break;
            case 2:
                str = "قرض الحسنه";
                break;
            case 3:
                str = "ملت كارت";
                break;
            case 4:
                str = "كوتاه مدت";
                break;
            case 5:
                str = "ملت كارت متمركز";
                break;
            case 6:
                str = "کارت شتاب";
                break;
        }
        return str;
    }

    /**
     * Codes 0 to 9 map to category labels, with 6 and 7 sharing one label; any other code gives an
     * empty string.
     */
    public static String getDocumentTypeName(final byte idx) {
        String str = "";
        switch (idx) {
            case 0:
                str = "سایر";
                break;
            case 1:
                str = "آب و فاضلاب";
                break;
            case 2:
                str = "برق";
                break;
            case 3:
                str = "گاز";
                break;
            case 4:
                str = "تلفن ثابت";
                break;
            case 5:
                str = "تلفن همراه";
                break;
            case 6:
                str = "شهرداري";
                break;
            case 7:
                str = "شهرداري";
                break;
            case 8:
                str = "مالیات";
                break;
            case 9:
                str = "عمومی";
                break;
        }
        return str;
    }

    /*
    دریافت نام اپراتور با ارائه کد آن
     */
    public static String getOperatorName(final String operatorCode) {
        // Compares the code exactly against five operator codes and passes the matching label
        // through PersianTextShaper.shapeText. An unknown code gets the shaped not-defined label,
        // and a null code throws because equals is called on it.
        return (operatorCode.equals("935") ? PersianTextShaper.shapeText("ایرانسل") :
                (operatorCode.equals("091") ? PersianTextShaper.shapeText("همراه اول") :
                        (operatorCode.equals("920") ? PersianTextShaper.shapeText("رایتل") :
                                (operatorCode.equals("931") ? PersianTextShaper.shapeText("اسپادان") :
                                        (operatorCode.equals("932") ? PersianTextShaper.shapeText("تالیا") :
                                                PersianTextShaper.shapeText("تعریف نشده"))))));
    }

    /*
    دریافت نام اپراتور با ارائه کد آن
     */
    public static String getSimpleOperatorName(final String operatorCode) {
        // Only codes 935 and 936 select the first label; every other code, unknown ones included,
        // returns the second label rather than a not-defined one.
        return (operatorCode.equals("935") || operatorCode.equals("936") ? PersianTextShaper.shapeText("ایرانسل") :
                PersianTextShaper.shapeText("همراه اول"));
    }

    /**
     * Network type codes 20, 19 and 43 map to their labels through shapeText; any other code gets
     * the shaped not-defined label.
     */
    public static String getNetworkTypeName(final String networkTypeCode) {

        return (networkTypeCode.equals("20") ? PersianTextShaper.shapeText("عادی") :
                (networkTypeCode.equals("19") ? PersianTextShaper.shapeText("شگفت انگیز") :
                        (networkTypeCode.equals("43") ? PersianTextShaper.shapeText("GPRS") :
                                PersianTextShaper.shapeText("تعریف نشده"))));
    }

    /**
     * Turns a selection key into an operator code: keys 1, 2, 6, 3 and 7 give 935, 091, 920, 931
     * and 932, and any other key returns null. fromOperatorCode holds the reverse table, so a
     * known key survives the round trip.
     */
    public static String toOperatorCode(final String selectedOperator) {
        return (selectedOperator.equals("1") ? "935" :
                (selectedOperator.equals("2") ? "091" :
                        (selectedOperator.equals("6") ? "920" :
                                (selectedOperator.equals("3") ? "931" :
                                        (selectedOperator.equals("7") ? "932" :
                                                null)))));
    }

    /**
     * Reverses toOperatorCode. An unknown operator code returns an empty string, not null, so code
     * that combines the two methods meets two different kinds of miss.
     */
    public static String fromOperatorCode(final String selectedOperator) {
        return (selectedOperator.equals("935") ? "1" :
                (selectedOperator.equals("091") ? "2" :
                        (selectedOperator.equals("920") ? "6" :
                                (selectedOperator.equals("931") ? "3" :
                                        (selectedOperator.equals("932") ? "7" :
                                                "")))));
    }

    /**
     * Returns the dialing template for an operator code with the literal text PIN left in place;
     * 935 and 920 share one pattern, and 931 and 932 another. An unknown code returns the shaped
     * not-defined label, which contains no PIN token.
     */
    public static String getPinCode(final String operatorCode) {
        return (operatorCode.equals("935") ? "*141*PIN#" :
                (operatorCode.equals("091") ? "*140*#PIN#" :
                        (operatorCode.equals("920") ? "*141*PIN#" :
                                (operatorCode.equals("931") ? "*140*PIN#" :
                                        (operatorCode.equals("932") ? "*140*PIN#" :
                                                PersianTextShaper.shapeText("تعریف نشده"))))));
    }

    // bank name from the card number's prefix
    public static String getBankName(final String cardNo) {
        // Tests prefixes in the written order and returns the first match. Since every prefix has
        // six digits, no two can both match, and several prefixes lead to the same label. A number
        // matching none, an empty string included, gets the generic fallback label.
        return (cardNo.startsWith("603799") || cardNo.startsWith("170019") ? "کارت بانک ملي" :
                (cardNo.startsWith("589210") || cardNo.startsWith("604932") ? "کارت بانک سپه" :
                (cardNo.startsWith("627648") || cardNo.startsWith("207177") ? "کارت بانک توسعه صادرات" :
                (cardNo.startsWith("627961") ? "کارت بانک صنعت و معدن" :
                (cardNo.startsWith("603770") || cardNo.startsWith("639217") ? "کارت بانک کشاورزي" :
                (cardNo.startsWith("628023") ? "کارت بانک مسکن" :
                (cardNo.startsWith("627760") ? "کرات پست بانک ايران" :
                (cardNo.startsWith("502908") ? "کارت توسعه تعاون" :
                (cardNo.startsWith("627412") ? "کارت اقتصاد نوين" :
                (cardNo.startsWith("622106") || cardNo.startsWith("639194") || cardNo.startsWith("627884") ? "کارت بانک پارسيان" :
                (cardNo.startsWith("639347") ? "کارت بانک پاسارگاد" :
                (cardNo.startsWith("502229") ? "کارت بانک پاسارگاد" :
                (cardNo.startsWith("627488") ? "کارت بانک کارآفرين" :
                (cardNo.startsWith("621986") ? "کارت بانک سامان" :
                (cardNo.startsWith("639346") ? "کارت بانک سينا" :
                (cardNo.startsWith("639607") ? "کارت بانک سرمايه" :
                (cardNo.startsWith("636214") ? "کارت بانک آینده" :
                (cardNo.startsWith("502806") || cardNo.startsWith("504706") ? "کارت بانک شهر" :
                (cardNo.startsWith("502938") ? "کارت بانک دي" :
                (cardNo.startsWith("603769") ? "کارت بانک صادرات" :
                (cardNo.startsWith("610433") || cardNo.startsWith("774433") || cardNo.startsWith("991975") ? "کارت بانک ملت" :
                (cardNo.startsWith("627353") || cardNo.startsWith("585983") ? "کارت بانک تجارت" :
                (cardNo.startsWith("589463") ? "کارت بانک رفاه" :
                (cardNo.startsWith("627381") ? "کارت بانک انصار" :
                (cardNo.startsWith("936450") || cardNo.startsWith("636795") ? "کارت بانک مرکزی" :
                (cardNo.startsWith("628157") ? "موسسه اعتباری توسعه" :
                (cardNo.startsWith("581874") ? "کارت بانک ایران ونزوئلا" :
                (cardNo.startsWith("505416") ? "کارت بانک گردشگری" :
                (cardNo.startsWith("636949") ? "کارت بانک حکمت ایرانیان" :
                (cardNo.startsWith("505785") ? "کارت بانک ایران زمین" :
                (cardNo.startsWith("504172") ? "موسسه قرض الحسنه رسالت" :
                (cardNo.startsWith("505809") || cardNo.startsWith("585947") ? "کارت بانک خاورمیانه" :
                (cardNo.startsWith("639599") ? "کارت بانک قوامین" :
                (cardNo.startsWith("505801") ? "موسسه مالی و اعتباری کوثر" :
                (cardNo.startsWith("606256") ? "موسسه اعتباری ملل" :
                (cardNo.startsWith("639370") ? "موسسه مالی و اعتباری مهر" :
                (cardNo.startsWith("507677") ? "موسسه اعتباری نور" :
                (cardNo.startsWith("606373") ? "موسسه قرض الحسنه مهر ایران" :
                        "کارت شتاب"))))))))))))))))))))))))))))))))))))));
    }

    /**
     * Returns a new array without any element equal to item. Every occurrence is removed, not just
     * the first, and the input array is left unchanged because the list is a copy.
     */
    public static String[] removeItem(String[] arr, String item) {
        List<String> list = new ArrayList<String>(Arrays.asList(arr));
        list.removeAll(Arrays.asList(item));
        String[]  arr1 = list.toArray(new String[list.size()]);
        return arr1;
    }

    /**
     * Adds 256 only for values from -127 to -21, so -100 becomes 156; -128, -20 to -1 and every
     * non-negative value come back unchanged.
     */
    public static int toUnsignedByte(int b) {
        return (b < -20 && b > -128 ? 256 + b : b);
    }

    /**
     * Scales by widthPixels over Sizes.Base.width alone and truncates, so unlike scaleToScreen it
     * ignores the height ratio.
     */
    public static int scaleWidth(int width, DisplayMetrics dm) {
        float base = 0;
        float toScale = 0;
        base = Sizes.Base.width;
        toScale = dm.widthPixels;

        return (int) ((float) (toScale / base) * width);
    }

    /**
     * Scales only the width, through scaleToScreen, and copies the height unchanged.
     */
    public static Size scaleWidthRect(Size size, DisplayMetrics dm) {
        // scales the given size up according to the screen's resolution for
        // display on MID

        Size outputSize =
                new Size(scaleToScreen(size.width, dm), size.height);
        return outputSize;
    }

    /**
     * Splits the trimmed string into blocks of four joined by hyphens: "1234567890123456" becomes
     * "1234-5678-9012-3456", and "123456" becomes "1234-56".
     */
    public static String groupByFour(String groupStr) {
        groupStr = groupStr.trim();
        String temp = "";
        for (int i = 0; i < groupStr.length(); i += 4) {
            // The strict greater-than keeps a hyphen off the end when the length is an exact
            // multiple of four, because the last block then takes the else branch.
            if (groupStr.length() > i + 4)
                temp += groupStr.substring(i, i + 4) + "-";
            else
                temp += groupStr.substring(i);
        }

        return temp;
    }


    /**
     * Takes a yyMMdd Shamsi date, converts it to Gregorian through JalaliCalendar, adds 186 days
     * with Calendar and converts back. Calendar.add carries across month and year boundaries. The
     * result's year is whatever getJalaliYear returns, not cut to two digits, followed by month
     * and day zero-padded to two.
     */
    public static String getDateAfter186Days(String shamsiStr) {
        JalaliCalendar jc = new JalaliCalendar();
        // The two-digit year is prefixed with 13, so only years from 1300 to 1399 can be
        // expressed.
        jc.setJalaliDate(Integer.parseInt("13" + shamsiStr.substring(0, 2)), Integer.parseInt(shamsiStr.substring(2, 4)), Integer.parseInt(shamsiStr.substring(4, 6)));
        jc.toGregorian();

        // This Calendar uses the device's default zone and keeps the current time of day; only
        // year, month and day are overwritten.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, jc.getGregorianYear());
        c.set(Calendar.MONTH, jc.getGregorianMonth());
        c.set(Calendar.DAY_OF_MONTH, jc.getGregorianDay());

        c.add(Calendar.DAY_OF_YEAR, 186);
        jc.setGregorianDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        String month = String.format("%02d", jc.getJalaliMonth());
        String day = String.format("%02d", jc.getJalaliDay());
        return jc.getJalaliYear() + month + day;
    }

    /**
     * Cards starting with 610433 get a flat 250 without parsing the amount. Otherwise amounts up
     * to 10,000,000 cost 5000, and larger ones add 2000 for each further started block of
     * 10,000,000. For 25,000,000 the ceiling of 2.5 is 3, so the fee is 5000 + 6000 - 2000 = 9000;
     * 10,000,001 already rounds up to 2 and costs 7000. On this path a non-numeric amount throws
     * NumberFormatException.
     */
    public static String getCommission(String iCardNo, String iAmount) {
        long amount = 0;
        if (iCardNo.startsWith("610433")) {
            amount = 250;
        } else {
            amount = Long.parseLong(iAmount);
            if (amount <= 10000000) {
                amount = 5000;
            } else {
                double temp2 = Double.parseDouble(iAmount);
                double temp = Math.ceil((double) temp2 / (double) 10000000);
                amount = 5000 + ((int) temp * 2000) - 2000;
            }
        }

        return String.valueOf(amount);
    }

    /**
     * Takes length characters starting at begin, so begin 0 with length 6 gives the first six. It
     * throws StringIndexOutOfBoundsException when begin + length passes the end.
     */
    public static String substringRange(String data, int begin, int length) {
        return data.substring(begin, begin + length);
    }

    /**
     * Longer data keeps its last fifteen characters, and shorter data has padding prepended until
     * it reaches at least fifteen. With one-character padding the result is exactly fifteen long.
     * A longer padding can overshoot: four characters padded with "00" end at sixteen.
     */
    public static String padTo15(String data, String padding) {
        if (data.length() > 15) {
            data = data.substring(data.length() - 15, data.length());
        } else {
            while (data.length() < 15) {
                data = padding + data;
            }
        }
        return data;
    }

    /**
     * Returns the BigDecimal string form, which drops leading zeros and keeps the written scale,
     * so "0012.50" becomes "12.50"; blank input comes back unchanged. Only the emptiness test uses
     * the trimmed value, so the value handed to BigDecimal must carry no surrounding spaces.
     */
    public static String normalizeDecimal(String value) {
        return value.trim().length() > 0 ? String.valueOf(new BigDecimal(value)) : value;
    }

    /**
     * Lower-cases and trims the model name, then tests fixed substrings in order and returns the
     * code of the first hit, from 1 to 7; a name with no match returns 0. Code 4 needs both of its
     * substrings present. The short substring for code 6 matches inside any longer word containing
     * it, so every earlier entry takes precedence.
     */
    public static byte getManufacturerCode(String model) {
        String name = model.toLowerCase().trim();
        return name.lastIndexOf("nokia") >= 0 ? (byte) 1
                : name.lastIndexOf("samsung") >= 0 ? (byte) 2
                : name.lastIndexOf("motorola") >= 0 ? (byte) 3
                : name.lastIndexOf("sony") >= 0 && name.lastIndexOf("ericsson") >= 0 ? (byte) 4
                : name.lastIndexOf("htc") >= 0 ? (byte) 5
                : name.lastIndexOf("lg") >= 0 ? (byte) 6
                : name.lastIndexOf("glx") >= 0 ? (byte) 7 : (byte) 0;
    }

    /**
     * Turns text into a code alphabet of one ASCII character per input character. Uppercase A to Z
     * shift to X, Y, Z and then a to w, each Persian letter gets a digit or uppercase letter, and
     * alef with madda gets x. latinToPersianWithLetters maps these codes back.
     */
    public static String encodeToCodes(String inputString) {
        inputString = inputString.trim();

        if (inputString != null) {
            // Folds U+06CC into U+064A and U+0643 into U+06A9 before lookup, so each pair of
            // letter forms shares one code; this must run before the switch.
            inputString = inputString.replace('\u06CC', '\u064A');
            inputString = inputString.replace('\u0643', '\u06A9');
        }

        String resultString = "";
        for (int i = 0; i < inputString.length(); i++) {
            // Besides its Persian letter, each case lists a few other code points, mostly from the
            // Latin-1 range, and these receive the same code as the letter.
            switch (inputString.charAt(i)) {
                case 'A':
                    resultString += ((char) '\u0058');
                    break;
                case 'B':
                    resultString += ((char) '\u0059');
                    break;
                case 'C':
                    resultString += ((char) '\u005A');
                    break;
                case 'D':
                    resultString += ((char) '\u0061');
                    break;
                case 'E':
                    resultString += ((char) '\u0062');
                    break;
                case 'F':
                    resultString += ((char) '\u0063');
                    break;
                case 'G':
                    resultString += ((char) '\u0064');
                    break;
                case 'H':
                    resultString += ((char) '\u0065');
                    break;
                case 'I':
                    resultString += ((char) '\u0066');
                    break;
                case 'J':
                    resultString += ((char) '\u0067');
                    break;
                case 'K':
                    resultString += ((char) '\u0068');
                    break;
                case 'L':
                    resultString += ((char) '\u0069');
                    break;
                case 'M':
                    resultString += ((char) '\u006A');
                    break;
                case 'N':
                    resultString += ((char) '\u006B');
                    break;
                case 'O':
                    resultString += ((char) '\u006C');
                    break;
                case 'P':
                    resultString += ((char) '\u006D');
                    break;
                case 'Q':
                    resultString += ((char) '\u006E');
                    break;
                case 'R':
                    resultString += ((char) '\u006F');
                    break;
                case 'S':
                    resultString += ((char) '\u0070');
                    break;
                case 'T':
                    resultString += ((char) '\u0071');
                    break;
                case 'U':
                    resultString += ((char) '\u0072');
                    break;
                case 'V':
                    resultString += ((char) '\u0073');
                    break;
                case 'W':
                    resultString += ((char) '\u0074');
                    break;
                case 'X':
                    resultString += ((char) '\u0075');
                    break;
                case 'Y':
                    resultString += ((char) '\u0076');
                    break;
                case 'Z':
                    resultString += ((char) '\u0077');
                    break;
                case '\u0081':
                case '\u067E':
                    resultString += ((char) '\u0033');
                    break;
                case '\u008D':
                case '\u0686':
                    resultString += ((char) '\u0037');
                    break;
                case '\u008E':
                case '\u017D':
                case '\u0698':
                    resultString += ((char) '\u0057');
                    break;
                case '\u0090':
                case '\u06AF':
                    resultString += ((char) '\u0050');
                    break;
                case '\u0098':
                case '\u00DF':
                case '\u0643':
                case '\u06A9':
                    resultString += ((char) '\u004F');
                    break;
                case '\u00AA':
                case '\u00C0':
                case '\u00E5':
                case '\u0647':
                    resultString += ((char) '\u0055');
                    break;
                case '\u00C2':
                case '\u0622':
                    resultString += ((char) '\u0078');
                    break;
                case '\u00C4':
                case '\u00E6':
                case '\u0648':
                    resultString += ((char) '\u0054');
                    break;
                case '\u00C6':
                case '\u00EC':
                case '\u00ED':
                case '\u064A':
                case '\u0650':
                case '\u407D':
                    resultString += ((char) '\u0056');
                    break;
                case '\u00C7':
                case '\u0627':
                    resultString += ((char) '\u0031');
                    break;
                case '\u00C8':
                case '\u0628':
                    resultString += ((char) '\u0032');
                    break;
                case '\u00CA':
                case '\u062A':
                    resultString += ((char) '\u0034');
                    break;
                case '\u00CB':
                case '\u062B':
                    resultString += ((char) '\u0035');
                    break;
                case '\u00CC':
                case '\u062C':
                    resultString += ((char) '\u0036');
                    break;
                case '\u00CD':
                case '\u062D':
                    resultString += ((char) '\u0038');
                    break;
                case '\u00CE':
                case '\u062E':
                    resultString += ((char) '\u0039');
                    break;
                case '\u00CF':
                case '\u062F':
                    resultString += ((char) '\u0041');
                    break;
                case '\u00D0':
                case '\u0630':
                    resultString += ((char) '\u0042');
                    break;
                case '\u00D1':
                case '\u0631':
                    resultString += ((char) '\u0043');
                    break;
                case '\u00D2':
                case '\u0632':
                    resultString += ((char) '\u0044');
                    break;
                case '\u00D3':
                case '\u0633':
                    resultString += ((char) '\u0045');
                    break;
                case '\u00D4':
                case '\u0634':
                    resultString += ((char) '\u0046');
                    break;
                case '\u00D5':
                case '\u0635':
                    resultString += ((char) '\u0047');
                    break;
                case '\u00D6':
                case '\u0636':
                    resultString += ((char) '\u0048');
                    break;
                case '\u00D8':
                case '\u0637':
                    resultString += ((char) '\u0049');
                    break;
                case '\u00D9':
                case '\u0638':
                    resultString += ((char) '\u004A');
                    break;
                case '\u00DA':
                case '\u0639':
                    resultString += ((char) '\u004B');
                    break;
                case '\u00DB':
                case '\u063A':
                    resultString += ((char) '\u004C');
                    break;
                case '\u00DD':
                case '\u0641':
                    resultString += ((char) '\u004D');
                    break;
                case '\u00DE':
                case '\u0642':
                    resultString += ((char) '\u004E');
                    break;
                case '\u00E1':
                case '\u0644':
                    resultString += ((char) '\u0051');
                    break;
                case '\u00E3':
                case '\u0645':
                    resultString += ((char) '\u0052');
                    break;
                case '\u00E4':
                case '\u0646':
                    resultString += ((char) '\u0053');
                    break;
                // Everything without a case, including spaces, digits and lowercase Latin, becomes
                // '='. No output character is whitespace, so the final trim removes nothing and
                // the output length equals the trimmed input length.
                default:
                    resultString += ((char) '\u003D');
                    break;
            }
        }

        return resultString.trim();
    }

    /**
     * Decodes a code string into Persian text. Digits 1 to 9 and uppercase A to W become Persian
     * letters, lowercase a to j become the digits 1 to 9 and 0, k to p become : . / + - *, and x
     * becomes alef with madda. Any other character, including 0 and uppercase X to Z, becomes a
     * space, and the final trim removes such spaces at either end. For example, "12a" gives the
     * letters for 1 and 2 followed by the digit 1.
     */
    public static String latinToPersian(String str) {


        str = str.trim();
        String temp = "";
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i)) {
                case '1':
                    temp += "ا";
                    break;
                case '2':
                    temp += "ب";
                    break;
                case '3':
                    temp += "پ";
                    break;
                case '4':
                    temp += "ت";
                    break;
                case '5':
                    temp += "ث";
                    break;
                case '6':
                    temp += "ج";
                    break;
                case '7':
                    temp += "چ";
                    break;
                case '8':
                    temp += "ح";
                    break;
                case '9':
                    temp += "خ";
                    break;
                case 'A':
                    temp += 'د';
                    break;
                case 'B':
                    temp += 'ذ';
                    break;
                case 'C':
                    temp += 'ر';
                    break;
                case 'D':
                    temp += 'ز';
                    break;
                case 'E':
                    temp += 'س';
                    break;
                case 'F':
                    temp += 'ش';
                    break;
                case 'G':
                    temp += 'ص';
                    break;
                case 'H':
                    temp += 'ض';
                    break;
                case 'I':
                    temp += 'ط';
                    break;
                case 'J':
                    temp += 'ظ';
                    break;
                case 'K':
                    temp += 'ع';
                    break;
                case 'L':
                    temp += 'غ';
                    break;
                case 'M':
                    temp += 'ف';
                    break;
                case 'N':
                    temp += 'ق';
                    break;
                case 'O':
                    temp += 'ک';
                    break;
                case 'P':
                    temp += 'گ';
                    break;
                case 'Q':
                    temp += 'ل';
                    break;
                case 'R':
                    temp += 'م';
                    break;
                case 'S':
                    temp += 'ن';
                    break;
                case 'T':
                    temp += 'و';
                    break;
                case 'U':
                    temp += 'ه';
                    break;
                case 'V':
                    temp += 'ي';
                    break;
                case 'W':
                    temp += 'ژ';
                    break;
                case 'a':
                    temp += "1";
                    break;
                case 'b':
                    temp += "2";
                    break;
                case 'c':
                    temp += "3";
                    break;
                case 'd':
                    temp += "4";
                    break;
                case 'e':
                    temp += "5";
                    break;
                case 'f':
                    temp += "6";
                    break;
                case 'g':
                    temp += "7";
                    break;
                case 'h':
                    temp += "8";
                    break;
                case 'i':
                    temp += "9";
                    break;
                case 'j':
                    temp += "0";
                    break;
                case 'k':
                    temp += ':';
                    break;
                case 'l':
                    temp += '.';
                    break;
                case 'm':
                    temp += '/';
                    break;
                case 'n':
                    temp += '+';
                    break;
                case 'o':
                    temp += '-';
                    break;
                case 'p':
                    temp += '*';
                    break;
                case 'x':
                    temp += 'آ';
                    break;
                default:
                    temp += ' ';
            }
        }
        return temp.trim();
    }

    /**
     * Expands lowercase letters into digit groups: a to i give 1 to 9, j to r give 01 to 09, and s
     * to z give 001 to 008, so "ajs" becomes "101001". Every other character, uppercase included,
     * is dropped, and the input is not trimmed.
     */
    public static String lettersToDigitCodes(String str) {
        String temp = "";
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i)) {
                case 'a':
                    temp += "1";
                    break;
                case 'b':
                    temp += "2";
                    break;
                case 'c':
                    temp += "3";
                    break;
                case 'd':
                    temp += "4";
                    break;
                case 'e':
                    temp += "5";
                    break;
                case 'f':
                    temp += "6";
                    break;
                case 'g':
                    temp += "7";
                    break;
                case 'h':
                    temp += "8";
                    break;
                case 'i':
                    temp += "9";
                    break;
                case 'j':
                    temp += "01";
                    break;
                case 'k':
                    temp += "02";
                    break;
                case 'l':
                    temp += "03";
                    break;
                case 'm':
                    temp += "04";
                    break;
                case 'n':
                    temp += "05";
                    break;
                case 'o':
                    temp += "06";
                    break;
                case 'p':
                    temp += "07";
                    break;
                case 'q':
                    temp += "08";
                    break;
                case 'r':
                    temp += "09";
                    break;
                case 's':
                    temp += "001";
                    break;
                case 't':
                    temp += "002";
                    break;
                case 'u':
                    temp += "003";
                    break;
                case 'v':
                    temp += "004";
                    break;
                case 'w':
                    temp += "005";
                    break;
                case 'x':
                    temp += "006";
                    break;
                case 'y':
                    temp += "007";
                    break;
                case 'z':
                    temp += "008";
                    break;
                default:
                    temp += "";
                    break;
            }
        }
        return temp;
    }

    /**
     * Shares latinToPersian's table for digits and uppercase A to W. Uppercase X, Y, Z and
     * lowercase a to w decode instead to the uppercase Latin letters A to Z, matching the codes
     * encodeToCodes gives them, and lowercase x still yields alef with madda.
     */
    public static String latinToPersianWithLetters(String str) {
        str = str.trim();
        String temp = "";
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i)) {
                case '1':
                    temp += "ا";
                    break;
                case '2':
                    temp += "ب";
                    break;
                case '3':
                    temp += "پ";
                    break;
                case '4':
                    temp += "ت";
                    break;
                case '5':
                    temp += "ث";
                    break;
                case '6':
                    temp += "ج";
                    break;
                case '7':
                    temp += "چ";
                    break;
                case '8':
                    temp += "ح";
                    break;
                case '9':
                    temp += "خ";
                    break;
                case 'A':
                    temp += "د";
                    break;
                case 'B':
                    temp += "ذ";
                    break;
                case 'C':
                    temp += "ر";
                    break;
                case 'D':
                    temp += "ز";
                    break;
                case 'E':
                    temp += "س";
                    break;
                case 'F':
                    temp += "ش";
                    break;
                case 'G':
                    temp += "ص";
                    break;
                case 'H':
                    temp += "ض";
                    break;
                case 'I':
                    temp += "ط";
                    break;
                case 'J':
                    temp += "ظ";
                    break;
                case 'K':
                    temp += "ع";
                    break;
                case 'L':
                    temp += "غ";
                    break;
                case 'M':
                    temp += "ف";
                    break;
                case 'N':
                    temp += "ق";
                    break;
                case 'O':
                    temp += "ک";
                    break;
                case 'P':
                    temp += "گ";
                    break;
                case 'Q':
                    temp += "ل";
                    break;
                case 'R':
                    temp += "م";
                    break;
                case 'S':
                    temp += "ن";
                    break;
                case 'T':
                    temp += "و";
                    break;
                case 'U':
                    temp += "ه";
                    break;
                case 'V':
                    temp += "ي";
                    break;
                case 'W':
                    temp += "ژ";
                    break;
                case 'X':
                    temp += "A";
                    break;
                case 'Y':
                    temp += "B";
                    break;
                case 'Z':
                    temp += "C";
                    break;
                case 'a':
                    temp += "D";
                    break;
                case 'b':
                    temp += "E";
                    break;
                case 'c':
                    temp += "F";
                    break;
                case 'd':
                    temp += "G";
                    break;
                case 'e':
                    temp += "H";
                    break;
                case 'f':
                    temp += "I";
                    break;
                case 'g':
                    temp += "J";
                    break;
                case 'h':
                    temp += "K";
                    break;
                case 'i':
                    temp += "L";
                    break;
                case 'j':
                    temp += "M";
                    break;
                case 'k':
                    temp += "N";
                    break;
                case 'l':
                    temp += "O";
                    break;
                case 'm':
                    temp += "P";
                    break;
                case 'n':
                    temp += "Q";
                    break;
                case 'o':
                    temp += "R";
                    break;
                case 'p':
                    temp += "S";
                    break;
                case 'q':
                    temp += "T";
                    break;
                case 'r':
                    temp += "U";
                    break;
                case 's':
                    temp += "V";
                    break;
                case 't':
                    temp += "W";
                    break;
                case 'u':
                    temp += "X";
                    break;
                case 'v':
                    temp += "Y";
                    break;
                case 'w':
                    temp += "Z";
                    break;
                case 'x':
                    temp += "آ";
                    break;
                // Unmapped characters become spaces and, unlike in latinToPersian, the result is
                // not trimmed. Leading and trailing spaces therefore survive, and the output has
                // one character per character of the trimmed input.
                default:
                    temp += " ";
                    break;
            }
        }
        return temp;
    }

    /**
     * Drops the leading '0' of an 11-digit mobile number, which leaves the 10 digits that the SMS
     * packets carry. A number without the leading zero is returned trimmed.
     */
    public static String normalizeMobileNumber(String mobile) {
        // Only one leading zero is removed, and a null argument throws NullPointerException at
        // trim.
        mobile = mobile.trim();
        return mobile.startsWith("0") ? mobile.substring(1) : mobile;
    }

    /**
     * True when the string is non-empty and holds only the digits 0 to 9.
     */
    public static boolean isNumeric(String str) {
        // The pattern accepts only ASCII 0 to 9, so Persian or Arabic-Indic digits, signs, spaces
        // and decimal points fail; null returns false rather than throwing.
        return str != null && str.length() > 0 && str.matches("[0-9]+");
    }
}
