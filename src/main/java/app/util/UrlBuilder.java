/*
 * Appends query parameters to a URL in the map's iteration order.
 */
package app.util;

import java.util.Map;

// 把参数拼接到网址后面作为查询串，参数值按原样拼接
public class UrlBuilder {

    public static String build(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Drops the trailing & that the loop leaves.
        return builder.substring(0, builder.length() - 1);
    }
}
