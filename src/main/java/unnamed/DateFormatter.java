package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Formats dates by a DateStyle and counts the days between two formatted days. */
public class DateFormatter {

    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.getDefault()).format(date);
    }

    /** Whole days from the second day to the first, both written as YYYY_MM_DD; 0 when either can't be read. */
    public static int daysBetween(String date, String otherDate) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long millis = format.parse(date).getTime() - format.parse(otherDate).getTime();
            return (int) Math.abs(millis / (24L * 60 * 60 * 1000));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
