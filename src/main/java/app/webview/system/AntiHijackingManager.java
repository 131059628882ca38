/*
 * Lazily created singleton driven by activity lifecycle callbacks. A pause schedules a toast 500
 * ms later on the main thread, and a resume within that window cancels it. At most one check is
 * pending at a time, because each pause first cancels the previous one.
 */
package app.webview.system;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

// 防界面劫持：应用的界面暂停后若没有本应用的界面恢复，说明被其他应用盖住，提示用户
public class AntiHijackingManager {

    private static final long CHECK_DELAY = 500;
    private static AntiHijackingManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCheck;

    /**
     * Creation is not synchronized, so call this from the main thread.
     */
    public static AntiHijackingManager getInstance() {
        if (instance == null) {
            instance = new AntiHijackingManager();
        }
        return instance;
    }

    public void onActivityPaused(Activity activity) {
        cancelCheck();
        // The application context is captured so that the delayed toast does not hold the paused
        // activity.
        final Context context = activity.getApplicationContext();
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                // Cleared before the toast shows, so a later cancelCheck has nothing left to
                // remove.
                pendingCheck = null;
                Toast.makeText(context, "应用已进入后台，请注意界面是否被其他应用冒充", Toast.LENGTH_LONG).show();
            }
        };
        // Example: activity A pauses and another activity of the app resumes 200 ms later, so the
        // check is removed and no toast shows.
        handler.postDelayed(pendingCheck, CHECK_DELAY);
    }

    public void onActivityResumed(Activity activity) {
        cancelCheck();
    }

    private void cancelCheck() {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }
}
