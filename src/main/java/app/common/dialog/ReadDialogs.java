/*
 * Builds the reader's three dialogs and wires each view to a listener the caller supplies. The
 * only state kept here is the static chapter progress bar, which each new menu overwrites. The
 * menu and settings dialogs share one helper that docks a plain Dialog to the bottom of the
 * screen. The confirm dialog uses a stock AlertDialog instead. Every show method displays its
 * dialog before returning it, so the caller can keep the reference and dismiss it later.
 */
package app.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.font.ReadStyle;
import app.settings.ReadSettings;
import jalvarel.caipu1.R;

// 阅读界面的对话框：阅读菜单、确认框和阅读设置，按钮调用传入的回调
public class ReadDialogs {

    // 阅读菜单中的章节进度条
    public static SeekBar progressBar;

    /**
     * Makes the dialog full screen width and as tall as its layout, anchored at the bottom. It
     * does not show the dialog, so callers can attach listeners first and then call show
     * themselves.
     */
    private static Dialog bottomDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutId);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    // changeSourceListener: the reader passes none, so the menu shows no button for it
    public static Dialog showReadMenuDialog(Activity activity, boolean isDayStyle, int progress,
                                            View.OnClickListener backListener,
                                            View.OnClickListener preChapterListener,
                                            View.OnClickListener nextChapterListener,
                                            View.OnClickListener catalogListener,
                                            final DayStyleCallback dayStyleCallback,
                                            View.OnClickListener settingListener,
                                            SeekBar.OnSeekBarChangeListener seekBarListener,
                                            View.OnClickListener changeSourceListener,
                                            final DownloadCallback downloadCallback) {
        final Dialog dialog = bottomDialog(activity, R.layout.dialog_read_menu);
        // A null listener leaves that view with no click handler.
        dialog.findViewById(R.id.tv_menu_back).setOnClickListener(backListener);
        dialog.findViewById(R.id.tv_pre_chapter).setOnClickListener(preChapterListener);
        dialog.findViewById(R.id.tv_next_chapter).setOnClickListener(nextChapterListener);
        dialog.findViewById(R.id.tv_catalog).setOnClickListener(catalogListener);
        dialog.findViewById(R.id.tv_setting).setOnClickListener(settingListener);
        TextView dayNight = dialog.findViewById(R.id.tv_day_night);
        // The label names the opposite mode: it shows the night label while the day style is
        // active.
        dayNight.setText(isDayStyle ? "夜间" : "日间");
        // The menu is dismissed before the callback runs. The callback receives the flag as it was
        // when the menu opened, that is, the style before the toggle.
        dayNight.setOnClickListener(v -> {
            dialog.dismiss();
            dayStyleCallback.onDayStyleChanged(dialog, v, isDayStyle);
        });
        // The progress text view is looked up once and passed to the download callback, so the
        // handler can write progress into the menu. Unlike the day/night button, this tap leaves
        // the dialog open.
        final TextView downloadProgress = dialog.findViewById(R.id.tv_download_progress);
        dialog.findViewById(R.id.tv_download).setOnClickListener(
                v -> downloadCallback.onDownload(dialog, v, downloadProgress));
        // The static field now refers to this dialog's bar. It keeps that reference after the
        // dialog is dismissed, until the next menu replaces it.
        progressBar = dialog.findViewById(R.id.sb_read_chapter_progress);
        // Progress is set before the listener is attached, so this initial value does not reach
        // seekBarListener.
        progressBar.setProgress(progress);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        dialog.show();
        return dialog;
    }

    public static Dialog showConfirmDialog(Activity activity, String title, String message, boolean cancelable,
                                           DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener) {
        // OK and Cancel use fixed labels. Either listener may be null, and that button then just
        // closes the dialog. With cancelable false, back presses and taps outside do not close it.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .show();
    }

    public static Dialog showReadSettingDialog(Activity activity, ReadSettings settings,
                                               final ReadStyleCallback readStyleCallback,
                                               View.OnClickListener reduceSizeListener,
                                               View.OnClickListener increaseSizeListener,
                                               View.OnClickListener languageListener,
                                               View.OnClickListener fontListener,
                                               View.OnClickListener autoScrollListener) {
        Dialog dialog = bottomDialog(activity, R.layout.dialog_read_setting);
        // Buttons are matched to ReadStyle by position: the id at index i maps to
        // ReadStyle.values()[i]. This array must list ids in the enum's declaration order, so
        // adding a style means extending both. If the array is longer than the enum, the lookup
        // throws ArrayIndexOutOfBoundsException.
        int[] styleViews = {R.id.tv_style_common, R.id.tv_style_leather, R.id.tv_style_protected_eye,
                R.id.tv_style_breen, R.id.tv_style_blue_deep};
        for (int i = 0; i < styleViews.length; i++) {
            // Captured inside each iteration so every button reports its own style. Choosing a
            // style leaves the settings dialog open.
            final ReadStyle style = ReadStyle.values()[i];
            dialog.findViewById(styleViews[i]).setOnClickListener(v -> readStyleCallback.onReadStyleSelected(style));
        }
        dialog.findViewById(R.id.tv_reduce_size).setOnClickListener(reduceSizeListener);
        dialog.findViewById(R.id.tv_increase_size).setOnClickListener(increaseSizeListener);
        dialog.findViewById(R.id.tv_switch_language).setOnClickListener(languageListener);
        dialog.findViewById(R.id.tv_font).setOnClickListener(fontListener);
        dialog.findViewById(R.id.tv_auto_scroll).setOnClickListener(autoScrollListener);
        dialog.show();
        return dialog;
    }

    /**
     * Called after the menu is dismissed, with the flag from before the toggle.
     */
    public interface DayStyleCallback {
        void onDayStyleChanged(Dialog dialog, View view, boolean isDayStyle);
    }

    /**
     * The text view lets the handler show download progress inside the open menu.
     */
    public interface DownloadCallback {
        void onDownload(Dialog dialog, View view, TextView tvDownloadProgress);
    }

    /**
     * Receives the style tapped in the settings dialog.
     */
    public interface ReadStyleCallback {
        void onReadStyleSelected(ReadStyle readStyle);
    }
}
