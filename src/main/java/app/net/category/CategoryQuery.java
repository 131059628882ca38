/*
 * Posts five form fields to the URL held in the s_url_login string resource and reports the
 * outcome through a QueryCallback with separate failure and success methods. Construction itself
 * builds and queues the request, so getInstance sends a request only when it constructs a new
 * object.
 */
package app.net.category;

import android.content.Context;
import android.util.Log;

import jalvarel.caipu1.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CategoryQuery {

    public static boolean initialized = false;
    public static CategoryQuery instance;
    public static CategoryQuery getInstance(Context context, QueryCallback callback, String firstfenlei, String secondfenlei,
                                            String threefenlei, String zhuangtai, String initcount) {
        // Construction happens when no instance is stored or initialized is false; otherwise the
        // old object returns and these arguments are dropped.
        if (instance == null || !initialized) {
            instance = new CategoryQuery(context, callback, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
        }
        return instance;
    }

    public CategoryQuery(Context context, QueryCallback callback, String firstfenlei,
                         String secondfenlei, String threefenlei, String zhuangtai, String initcount ) {
        String url = context.getString(R.string.s_url_login);
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("firstfenlei", firstfenlei);
        formBuilder.add("secondfenlei", secondfenlei);
        formBuilder.add("threefenlei", threefenlei);
        formBuilder.add("zhuangtai", zhuangtai);
        // initcount arrives as a String and is sent exactly as given.
        formBuilder.add("initcount", initcount);
        RequestBody requestBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        Call call = okHttpClient.newCall(request);
        // Callbacks run later on OkHttp's worker thread, so UI updates in them need a switch to
        // the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
                // Only the log keeps the exception message; the caller learns just that the
                // request failed.
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status, including 404 or 500, reaches onSuccess with its body text.
                String responsestr = response.body().string();//get response content.
                Log.d("TingshuLab", "onResponse: " + responsestr);
                callback.onSuccess(responsestr);
            }
        });
    }

    public interface QueryCallback {
        void onFailure();
        void onSuccess(String result);
    }
}
