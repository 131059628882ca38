/*
 * Adds a hidden view, as tall as the system status bar, to the window's decor view. Callers then
 * enable it and set a background resource to colour that strip.
 */
package app.webview.system;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// 状态栏着色：在窗口顶部放一个状态栏高度的视图并给它上色
public class StatusBarTintManager {

    private final View statusBarTintView;

    public StatusBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The framework dimension status_bar_height is looked up by name; if it is absent, resId
        // is 0 and the view gets a height of 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        statusBarTintView = new View(activity);
        // FrameLayout params with TOP gravity fit the decor view, which is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Starts GONE so it takes no space until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        // res is a drawable or colour resource id, not an ARGB value.
        statusBarTintView.setBackgroundResource(res);
    }
}
