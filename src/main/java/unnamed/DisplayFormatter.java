/*
 * Static helpers that turn raw values into display text. One parses a timestamp and gives the
 * elapsed time in the largest fitting unit, and another scales a count by ten thousand with one
 * truncated decimal digit. A third checks whether a native ad response carries a full set of app
 * details. The date pattern and the unit labels all come from StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DisplayFormatter {
    private static final long SECONDS_PER_DAY = 86400;
    private static final long SECONDS_PER_HOUR = 3600;
    private static final long SECONDS_PER_MINUTE = 60;
    /**
     * Thirty days; the year below is 365 days, so one "month" is not a calendar month.
     */
    private static final long SECONDS_PER_MONTH = 2592000;
    private static final long SECONDS_PER_YEAR = 31536000;

    /**
     * Returns the input unchanged when parsing fails, yields null or gives a future time.
     * Otherwise the first unit whose bound exceeds the elapsed seconds is used; for example 7,200
     * s is not under 3,600 but is under 86,400, so 7200/3600 = 2 plus the hour label.
     */
    public static String toRelativeTime(String postTime) {
        String pubDate = postTime;
        try {
            Date date = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US).parse(postTime);
            if (date == null) {
                return postTime;
            }
            long time = date.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis < time) {
                return postTime;
            }
            // Integer division truncates, so 59,999 ms becomes 59 s and still takes the
            // under-a-minute branch.
            long seconds = (currentTimeMillis - time) / 1000L;
            if (seconds < SECONDS_PER_MINUTE) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (seconds < SECONDS_PER_HOUR) {
                return (int) (seconds / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (seconds < SECONDS_PER_DAY) {
                return (int) (seconds / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (seconds < SECONDS_PER_MONTH) {
                return (int) (seconds / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (seconds < SECONDS_PER_YEAR) {
                return (int) (seconds / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Assigned, not returned, so the year case and the catch path share the final return.
            pubDate = (int) (seconds / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Throwable e) {
            // an unparsable date is returned unchanged
        }
        return pubDate;
    }

    /**
     * Example: 123,456 gives 12, a separator, then 3456/1000 = 3, then the suffix. 120,000 has
     * remainder 0 and gives only 12 plus the suffix. The digit truncates, so 19,999 shows 1 and 9.
     * Negative counts show 0.
     */
    public static String formatCount(int count) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            sb.append(count / 10000);
            int remainder = count % 10000;
            if (remainder > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(remainder / 1000);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }

    public static boolean hasAppInfo(NativeResponse response) {
        // True only for action type 2 with all four app fields non-empty; the response itself must
        // not be null.
        return response.getAdActionType() == 2 && !TextUtils.isEmpty(response.getAppVersion()) && !TextUtils.isEmpty(response.getPublisher()) && !TextUtils.isEmpty(response.getAppPermissionLink()) && !TextUtils.isEmpty(response.getAppPrivacyLink());
    }
}
