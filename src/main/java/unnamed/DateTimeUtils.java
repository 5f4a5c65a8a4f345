/*
 * Formats and parses dates and epoch milliseconds with patterns taken from StringDecoder, and
 * compares or counts days between instants. Every formatting or parsing method builds its own
 * SimpleDateFormat, in the default locale and time zone, so no formatter is shared between
 * threads. The server-time methods take their instant from ServerTimeUtil. The arithmetic helpers
 * work on raw epoch milliseconds in UTC, except absDaysBetween, which first moves both instants to
 * midnight in the default zone.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {
    /**
     * 86,400,000 ms, the step that isSameShiftDay floors each instant to.
     */
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * 3,600,000 ms, used to read the UTC hour of the day.
     */
    private static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    public static String formatNow() {
        Date now = new Date();
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(now);
    }

    public static String formatDate(Date date) {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatTimestamp(long timestamp) {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat formattor = new SimpleDateFormat(pattern);
        return formattor.format(new Date(timestamp));
    }

    public static String formatEpochMillis(long eptimestamp) {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(eptimestamp));
    }

    public static boolean isSameDay(long timeA, long timeB) {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // format(Object) takes a Long as epoch milliseconds, so two instants count as the same day
        // when both render to the same text under the pattern, in the default time zone.
        String dateA = sdf.format(timeA);
        String dateB = sdf.format(timeB);
        return dateA.equals(dateB);
    }

    public static String formatServerNow() {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The value from ServerTimeUtil goes through format(Object), which reads a Number as epoch
        // milliseconds.
        return sdf.format(ServerTimeUtil.getServerTimeMillis());
    }

    public static int daysBetweenDates(Date startDate, Date endDate) {
        // This is the raw difference, so a negative result means endDate comes first.
        long millisDiff = endDate.getTime() - startDate.getTime();
        long msecPerDay = 1000 * 60 * 60 * 24;
        // Integer division truncates partial days toward zero: 47 hours gives 1, and minus 47
        // hours gives -1.
        long days = millisDiff / msecPerDay;
        return (int) days;
    }

    public static String formatToday() {
        Date today = new Date();
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String format = StringDecoder.decode(tb, tb1);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(today);
    }

    public static long parseToMillis(String dateString) {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String format = StringDecoder.decode(tb, tb1);
        SimpleDateFormat parser = new SimpleDateFormat(format);

        // When the pattern can't read the string, parse returns null and the next line throws
        // NullPointerException. Text after a readable prefix is ignored.
        Date date = parser.parse(dateString, new ParsePosition(0));
        return date.getTime();
    }

    // Times from 16:00 (UTC) onward count toward the following day.
    public static boolean isSameShiftDay(long millisA, long millisB) {
        // Flooring to a whole number of days gives UTC midnight, because epoch milliseconds count
        // no leap seconds.
        long dayA = (millisA / ONE_DAY_MILLIS) * ONE_DAY_MILLIS;
        long dayB = (millisB / ONE_DAY_MILLIS) * ONE_DAY_MILLIS;

        // This is the hour of the UTC day, 0 to 23 for instants after the epoch.
        int hourA = (int) ((millisA % ONE_DAY_MILLIS) / ONE_HOUR_MILLIS);
        int hourB = (int) ((millisB % ONE_DAY_MILLIS) / ONE_HOUR_MILLIS);

        boolean isNightA = hourA >= 16L;
        boolean isNightB = hourB >= 16L;

        // Example: 17:00 UTC on day D moves to D+1, and 03:00 on D+1 stays on D+1, so those two
        // match. 15:00 on D stays on D and does not match 17:00 on D.
        long shiftDayA = isNightA ? dayA + ONE_DAY_MILLIS : dayA;
        long shiftDayB = isNightB ? dayB + ONE_DAY_MILLIS : dayB;

        return shiftDayA == shiftDayB;
    }

    public static long absDaysBetween(long dateA, long dateB) {
        Calendar calendarA = Calendar.getInstance();
        Date date1 = new Date(dateA);
        calendarA.setTime(date1);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so each
        // calendar ends at midnight of its day in the default time zone.
        calendarA.set(11, 0);
        calendarA.set(12, 0);
        calendarA.set(13, 0);
        calendarA.set(14, 0);

        Calendar calendarB = Calendar.getInstance();
        Date date2 = new Date(dateB);
        calendarB.setTime(date2);
        calendarB.set(11, 0);
        calendarB.set(12, 0);
        calendarB.set(13, 0);
        calendarB.set(14, 0);

        // Rounding absorbs days of 23 or 25 hours across a daylight-saving change: a 23-hour gap
        // gives 0.958, which rounds to 1.
        long dayBetweenDays = Math.round((calendarB.getTime().getTime() - calendarA.getTime().getTime()) / 86400000.0);
        long dayBetweenDaysVal = Math.abs(dayBetweenDays);

        return dayBetweenDaysVal;
    }

    public static String formatDateLabel(Date t0) {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String datePattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        return formatter.format(t0);
    }

    public static String formatMinuteOfHour(long millis) {
        // This takes the milliseconds since UTC midnight, then the remainder within the hour, then
        // the whole minutes. Example: 90,061,000 ms leaves 3,661,000, then 61,000, which gives
        // "1".
        long millisInDay = millis - millis / 86400000L * 86400000L;

        long millisInHour = millisInDay - millisInDay / 3600000L * 3600000L;

        long minute = millisInHour / 60000L;
        // There is no zero padding, so minute 5 comes out as "5".
        String text = minute + "";
        return text;
    }

    public static String formatNowDateTime() {
        Date ts = new Date();
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(ts);
    }

    public static Date parseDate(String timeStr) {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat parser = new SimpleDateFormat(pattern);
        // Returns null instead of throwing when the pattern can't read the text.
        return parser.parse(timeStr, new ParsePosition(0));
    }

    public static String formatServerTime() {
        byte[] tb = new byte[]{};
        byte[] tb1 = new byte[]{};
        String pattern = StringDecoder.decode(tb, tb1);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(ServerTimeUtil.getServerTimeMillis());
    }
}
