/*
 * Static theme settings: two static fields and a class-init block that builds a temp path under
 * external storage and pairs each theme's text color with its background resource.
 */
package app.config;

import android.os.Environment;

import jalvarel.caipu1.R;

public class ThemeConfig {
    public static long timestamp;
    public static String tempDir;

    static {
        String tempPath = Environment.getExternalStorageDirectory() + "/MissZzzReader/tem/";
        int[] themeNight = {R.color.sys_night_word , R.color.sys_night_bg};
        int[] themeProtectEye = {R.color.sys_protect_eye_word, R.color.sys_protect_eye_bg};
        int[] themeCommon = {R.color.sys_common_word, R.color.sys_common_bg};
        int[] themeBlueDeep = {R.color.sys_blue_deep_word, R.color.sys_blue_deep_bg};
        // Here the background entry is a mipmap image, not a color.
        int[] themeLeather = {R.color.sys_leather_word, R.mipmap.theme_leather_bg};
        int[] themeBreen = {R.color.sys_breen_word, R.color.sys_breen_bg};
    }
}
