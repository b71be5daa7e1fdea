/*
 * Packs the current local time into the bit layout of DateTimeStamp.pack.
 */
package com.lanrobex.shapes;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateTimeUtils {

    public static int currentDttm() {
        final GregorianCalendar cal = new GregorianCalendar();
        final int minute = cal.get(Calendar.MINUTE);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        // MONTH is zero-based and is stored as is. The weekday becomes 0 for Sunday because
        // DAY_OF_WEEK counts from 1.
        final int month = cal.get(Calendar.MONTH);
        final int year = cal.get(Calendar.YEAR) - 1900;
        final int weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return minute | hour << 6 | day << 11 | month << 16 | year << 20 |  weekDay << 29;
    }

}
