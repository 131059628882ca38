/*
 * Checks a requested URL against two string-array resources using plain substring matching, with
 * no wildcards or regex.
 */
package app.webview;

import android.content.Context;

import jalvarel.caipu1.R;

// 网页请求过滤：规则为资源中的网址片段，命中替换规则的图片换成本地图片，命中屏蔽规则的请求被屏蔽
public class UrlFilter {

    /**
     * Name of the asset served in place of matched images; it is public and can be changed.
     */
    public static String assetName = "replace.png";

    public static boolean shouldReplaceWithAsset(Context context, String url) {
        // The pattern array is loaded from resources again on every call.
        return matches(context.getResources().getStringArray(R.array.url_replace_patterns), url);
    }

    public static boolean shouldBlock(Context context, String url) {
        return matches(context.getResources().getStringArray(R.array.url_block_patterns), url);
    }

    private static boolean matches(String[] patterns, String url) {
        for (String pattern : patterns) {
            // An empty pattern in either array matches every URL.
            if (url.contains(pattern)) {
                return true;
            }
        }
        return false;
    }
}
