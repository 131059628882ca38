/*
 * Base activity that registers each instance with ActivityCollector from onCreate until onDestroy
 * and records the screen height once in a static field. It forwards pause and resume to
 * AntiHijackingManager unless the static antiHijackingClosed switch is set. It also holds list
 * loading flags for subclasses and offers helpers that make the status bar translucent and tint
 * it.
 */
package jalvarel.caipu1.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.webview.manager.ActivityCollector;
import app.webview.system.AntiHijackingManager;
import app.webview.system.StatusBarTintManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static and shared by every subclass instance. The first onCreate measures it, and it stays 0
     * before that.
     */
    public static int screenHeight = 0;
    /**
     * When true, the next onPause skips the anti-hijacking notification. onResume resets it to
     * false, so it covers one pause only.
     */
    public boolean mSkipPauseCheck;

    /**
     * Static, so setting it turns the pause and resume notifications off for all activities at
     * once.
     */
    public static boolean antiHijackingClosed;

    public static void setAntiHijackingClosed(boolean close) {
        antiHijackingClosed = close;
    }

    // 列表页面的加载状态
    public boolean loadFinished;
    public boolean loading;

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        Log.d("ActivityName: ", getLocalClassName());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (screenHeight == 0) {
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        }
    }


    @Override
    public void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        if (!mSkipPauseCheck && !antiHijackingClosed) {
            // Runs before super.onPause, while the activity is still in its resumed state.
            AntiHijackingManager.getInstance().onActivityPaused(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!antiHijackingClosed) {
            AntiHijackingManager.getInstance().onActivityResumed(this);
        }
        mSkipPauseCheck = false;
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the FLAG_TRANSLUCENT_STATUS bit is set or cleared; all other window flags are
            // kept as they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void setStatusBarColor(int colorResId) {
        setTranslucentStatus(true);
        StatusBarTintManager tintManager = new StatusBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorResId);
    }
}
