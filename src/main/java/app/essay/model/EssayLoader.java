/*
 * Sends one form-encoded POST to the URL held in the s_url_login string resource and hands the
 * server's raw reply text to a ResultCallback. The request is built and queued inside the
 * constructor, so creating an EssayLoader is what starts the network call, and getInstance decides
 * whether one is created. The getcontent flag picks one of two forms: a single-essay request keyed
 * by NIANJI and BIAOTI, or a list request carrying the stored cur_search text, FENLEI and
 * INITCOUNT.
 */
package app.essay.model;

import android.content.Context;
import android.util.Log;

import jalvarel.caipu1.R;

import app.json.JsonStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EssayLoader {
    public static boolean initialized = false;
    public static EssayLoader instance;
    /**
     * A new loader, and so a new request, is made whenever instance is null or initialized is
     * false; otherwise the stored loader returns and the given arguments are ignored.
     */
    public static EssayLoader getInstance(Context mcontext, ResultCallback callback,
                                                String biaoti, String nianji, String fenlei, int initcount, Boolean getcontent) {
        if (instance == null || !initialized) {
            instance = new EssayLoader(mcontext,callback, biaoti, nianji, fenlei, initcount, getcontent);
        }
        return instance;
    }
    /**
     * The constructor sends the request itself. The raw response body arrives later through
     * callback.onResult, or null there when the request fails.
     */
    public EssayLoader(Context context, ResultCallback callback,
                       String biaoti, String nianji, String fenlei, int initcount, Boolean getcontent) {
        String url = context.getString(R.string.s_url_login);
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = null;

        // Comparing the Boolean to true unboxes it, so a null getcontent throws
        // NullPointerException before any request is sent.
        if(getcontent == true) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("NIANJI", nianji);
            formBuilder.add("BIAOTI", biaoti);
            // String.valueOf gives "true" here and "false" in the list branch.
            formBuilder.add("ISCONTENT", String.valueOf(getcontent));
            requestBody = formBuilder.build();
        }else{
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("NIANJI", nianji);
            // The search text comes from JsonStore at the moment the request is built.
            formBuilder.add("SEARCH", JsonStore.get("cur_search"));
            formBuilder.add("FENLEI", fenlei);
            formBuilder.add("INITCOUNT", Integer.toString(initcount));
            formBuilder.add("ISCONTENT", String.valueOf(getcontent));
            requestBody = formBuilder.build();
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp runs both callbacks on its own worker thread, not
        // the Android main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
                callback.onResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory; no status check is made, so an error
                // page still reaches onResult as text.
                String responsestr = response.body().string();//get response content.
                Log.d("SsublistActivitygv", "onResponse: " + responsestr);
                callback.onResult(responsestr);
            }
        });
    }

    public interface ResultCallback {
        void onResult(String result);
    }
}
