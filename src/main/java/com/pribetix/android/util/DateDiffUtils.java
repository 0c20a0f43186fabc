/*
 * Static wrappers over Joda-Time period counts between two DateTimes, each truncated toward zero
 * to whole units.
 */
package com.pribetix.android.util;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

/** Whole days, hours, minutes or seconds from one time to another (negative when end is earlier). */
public final class DateDiffUtils {
    private DateDiffUtils() {
    }

    public static int daysBetween(DateTime start, DateTime end) {
        // Only whole days count, so two times 23 hours 59 minutes apart give 0.
        return Days.daysBetween(start, end).getDays();
    }

    public static int hoursBetween(DateTime start, DateTime end) {
        // Truncated: a start of 10:50 and an end of 12:10 give 1.
        return Hours.hoursBetween(start, end).getHours();
    }

    public static int minutesBetween(DateTime start, DateTime end) {
        return Minutes.minutesBetween(start, end).getMinutes();
    }

    public static int secondsBetween(DateTime start, DateTime end) {
        return Seconds.secondsBetween(start, end).getSeconds();
    }
}
