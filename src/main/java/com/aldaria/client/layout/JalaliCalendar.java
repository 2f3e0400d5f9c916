package com.aldaria.client.layout;

/**
 * Converts between Jalali (Shamsi) and Gregorian dates. Jalali months run 1 to 12; Gregorian
 * months run 0 to 11 as in java.util.Calendar, which is how ClientUtils.getDateAfter186Days
 * passes them. setGregorianDate converts at once; a Jalali date is converted by toGregorian.
 */
public final class JalaliCalendar {

    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private int jalaliYear;
    private int jalaliMonth;
    private int jalaliDay;
    private int gregorianYear;
    private int gregorianMonth;
    private int gregorianDay;

    public void setJalaliDate(int year, int month, int day) {
        jalaliYear = year;
        jalaliMonth = month;
        jalaliDay = day;
    }

    public void toGregorian() {
        int jy = jalaliYear + 1595;
        int days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jalaliDay
                + (jalaliMonth < 7 ? (jalaliMonth - 1) * 31 : (jalaliMonth - 7) * 30 + 186);
        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 11 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        gregorianYear = gy;
        gregorianMonth = gm;
        gregorianDay = gd;
    }

    public void setGregorianDate(int year, int month, int day) {
        gregorianYear = year;
        gregorianMonth = month;
        gregorianDay = day;
        int gy2 = month > 1 ? year + 1 : year;
        int days = 355666 + 365 * year + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + day
                + GREGORIAN_DAYS_BEFORE_MONTH[month];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        jalaliYear = jy;
        if (days < 186) {
            jalaliMonth = 1 + days / 31;
            jalaliDay = 1 + days % 31;
        } else {
            jalaliMonth = 7 + (days - 186) / 30;
            jalaliDay = 1 + (days - 186) % 30;
        }
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }

    public int getJalaliYear() {
        return jalaliYear;
    }

    public int getJalaliMonth() {
        return jalaliMonth;
    }

    public int getJalaliDay() {
        return jalaliDay;
    }
}
