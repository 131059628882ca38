/*
 * Changes only the current window's brightness, not the system setting.
 */
package app.common.util;

import android.app.Activity;
import android.view.WindowManager;

public class BrightnessUtils {

    // 设置窗口亮度，progress为0到100
    public static void setBrightness(Activity activity, int progress) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The value is clamped below at 1, so progress 0 gives 0.01 and 50 gives 0.5. Values above
        // 100 are not capped.
        params.screenBrightness = Math.max(progress, 1) / 100f;
        activity.getWindow().setAttributes(params);
    }
}
