/*
 * Fetches a URL asynchronously with one shared OkHttp client and reports either the decoded body
 * or an error through the app's Callback. The callbacks run on an OkHttp worker thread, not the
 * main thread, so callers must post UI work themselves.
 */
package app.net;

import java.io.IOException;

import app.callback.Callback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// GET请求：在后台线程取回网页，按给定字符集解码后回调
public class HttpClient {

    /**
     * A single client for all calls lets connections and threads be pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void get(String url, final String charset, final Callback callback) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-http URL;
            // that error goes to onError instead of reaching the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status such as 404 becomes an IOException carrying the code and
                    // URL, so onSuccess only ever sees successful responses.
                    if (!response.isSuccessful()) {
                        callback.onError(new IOException("HTTP " + response.code() + " " + call.request().url()));
                        return;
                    }
                    callback.onSuccess(new String(response.body().bytes(), charset), response.code());
                } finally {
                    // Closing in finally releases the connection on both the error path and the
                    // success path.
                    response.close();
                }
            }
        });
    }
}
