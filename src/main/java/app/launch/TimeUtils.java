/*
 * Formats times in a chosen zone and counts calendar days between two local dates.
 */
package app.launch;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {
    public static String format(long millis, SimpleDateFormat format, TimeZone zone) {
        format.setTimeZone(zone);
        return format.format(millis);
    }

    /** Calendar days from the first time to the second, in the device's time zone. */
    public static int daysBetween(long from, long to) {
        return (int) ((startOfDay(to) - startOfDay(from)) / 86400000L);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Adding the DST offset evens out 23- and 25-hour days: winter midnight to the next summer
        // midnight is 82800000 ms, and adding 3600000 makes it 86400000.
        return c.getTimeInMillis() + c.get(Calendar.DST_OFFSET);
    }
}
