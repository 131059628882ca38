/*
 * Shared GET helper: UrlBuilder merges url and params into one address, HttpClient fetches it in
 * the given charset, and the text and state, or the error, reach callback unchanged.
 */
package app.web;

import app.util.UrlBuilder;
import app.net.HttpClient;
import app.callback.Callback;

import java.util.Map;

public class NetRequest {

    public static void request(String url, Map<String, Object> params, String charset, final Callback callback) {
        String newLoadurl = UrlBuilder.build(url, params);
        HttpClient.get(newLoadurl, charset, new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                callback.onSuccess(text, state);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
