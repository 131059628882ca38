/*
 * Returns wall-clock epoch milliseconds, which change when the device clock changes.
 */
package app.common.util;

public class DateFormatUtil {

    // 当前时间，毫秒
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
