package unnamed;

import java.util.Date;

public class DurationFormatter {

    private DurationFormatter() {
        // Prevent instantiation
    }

    /**
     * 计算两个日期之间的时间间隔并格式化输出
     *
     * @param from 开始日期
     * @param to 结束日期
     * @return 格式化后的时间间隔
     */
    public static String formatInterval(Date from, Date to) {
        // Calculate the time interval between two dates
        long intervalMs = to.getTime() - from.getTime(); // Interval in milliseconds
        return formatDuration(intervalMs);
    }


    /**
     * 计算时间间隔并格式化输出
     *
     * @param intervalMs 时间间隔，单位毫秒
     * @return 格式化后的时间间隔
     */
    public static String formatDuration(long intervalMs) {
        // Calculate the number of days
        long dayCount = intervalMs / (24 * 60 * 60 * 1000);

        // Calculate the number of hours not covered by days
        long hourCount = (intervalMs % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);

        // Calculate the number of minutes not covered by days and hours
        long minuteCount = (intervalMs % (60 * 60 * 1000)) / (60 * 1000);

        // Calculate the number of seconds not covered by days, hours, and minutes
        long secondCount = (intervalMs % (60 * 1000)) / 1000;

        return dayCount + StringDecoder.decode(new byte[] {}, new byte[] {}) + hourCount
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + minuteCount
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + secondCount
                + StringDecoder.decode(new byte[] {}, new byte[] {});
    }

}
