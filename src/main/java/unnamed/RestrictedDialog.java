/*
 * Anti-addiction dialog for the restricted state. Its button runs the current account's perform
 * action and reports the click to Sensors Data tracking. Its text shows a date from
 * getTomorrowDate formatted into a decoded template. The button label comes from a string resource
 * read through the application context.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.talratra.guang.antiaddictionsdk.R;

import java.util.Calendar;

public class RestrictedDialog extends AntiAddictionDialog {

    public RestrictedDialog() {
        // Runs on each click; with no current account it only records the click.
        setClickListener(v -> {
            long methodStartTime = System.currentTimeMillis();

            ReadyListener account = AppStateTracker.getInstance().getCurrentAccount();
            if (account != null) {
                account.perform();
            }
            // Tracking runs after perform, so an exception from perform skips the click report.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            long methodEndTime = System.currentTimeMillis();

            long cost = methodEndTime - methodStartTime;
            if (cost > 1710758469953L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private int[] getTomorrowDate() {
        long methodStartTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        // Uses the device's default time zone, since Calendar.getInstance is called without
        // arguments.
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // From 22:00 on, the date moves ahead one day; before that it stays today. For example,
        // 23:10 on 31 December gives 1 January of the next year, because add carries into month
        // and year; 21:59 gives the same day.
        calendar.add(Calendar.DAY_OF_YEAR, hourOfDay>=22 ? 1 : 0);
        // Calendar.MONTH counts from zero, so 1 is added: January (0) becomes 1.
        int[] d = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return d;
    }

    @Override
    public String getContentText() {
        long methodStartTime = System.currentTimeMillis();

        int[] d = getTomorrowDate();
        // The template receives year, month and day in that order as three ints.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d[0], d[1], d[2]);

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String getButtonText() {
        long methodStartTime = System.currentTimeMillis();

        // Needs AppBootstrap's application context to be available when the dialog asks for its
        // button text.
        String result = AppBootstrap.getAppContext().getString(R.string.module_anti_addiction_common_btn_confirm);

        long methodEndTime = System.currentTimeMillis();

        long cost = methodEndTime - methodStartTime;
        if (cost > 1710758469953L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
