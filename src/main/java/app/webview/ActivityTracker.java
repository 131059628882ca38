/*
 * Logs, at debug level under the tag ActivityTracker, the class name of the context it is
 * constructed with.
 */
package app.webview;

import android.content.Context;
import android.util.Log;

// 记录进入的界面
public class ActivityTracker {

    public ActivityTracker(Context context) {
        Log.d("ActivityTracker", "enter " + context.getClass().getName());
    }
}
