/*
 * Converts between Date values and strings or epoch seconds, returning null on unparseable input.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateParser {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date parseHttpDate(String dateValue) {
        // Without "GMT" the value is read as epoch seconds; "1700000000" becomes 1700000000000 ms.
        // Null input fails here, outside the try.
        if (dateValue.indexOf("GMT") < 0) {
            try {
                Long time = Long.valueOf(dateValue);
                return new Date(time.longValue() * 1000);
            } catch (Exception e) {
                return null;
            }
        }
        // Locale.US makes English day and month names parse whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        try {
            return format.parse(dateValue.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date fromEpochSeconds(Long epochSeconds) {
        try {
            // A null argument fails on unboxing inside the try and yields null.
            return new Date(epochSeconds.longValue() * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isAfter(Date date, Date date2) {
        // Strictly later only; equal times or either null give false.
        return date != null && date2 != null && date.getTime() - date2.getTime() > 0;
    }

    public static String nowFormatted() {
        // Uses the default locale and time zone, as does parseDateTime.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        return format.format(new Date());
    }

    public static Date parseDateTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        try {
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
