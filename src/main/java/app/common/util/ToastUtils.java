/*
 * Shows toasts from any thread by posting to the main looper. It uses the application context, so
 * the caller needs no activity.
 */
package app.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import jalvarel.caipu1.SApplicationController;

// 提示文字，可在任何线程调用
public class ToastUtils {

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        // Creates a new main-thread Handler on each call. The toast appears only after the caller
        // returns, even when the call comes from the main thread.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(SApplicationController.getInstance(), text, duration).show());
    }
}
