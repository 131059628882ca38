package app.essay.model;

import android.content.Context;
import android.util.Log;

import jalvarel.caipu1.R;

import app.json.JsonStore;

import java.io.IOException;

import k.a0;
import k.b0;
import k.c0;
import k.e_2;
import k.f_2;
import k.s;
import k.y;

public class EssayLoader {
    public static boolean initialized = false;
    public static EssayLoader instance;
    /**
     * The stored instance is reused only while initialized is true. Otherwise each call builds a
     * new instance, and building one sends a new request.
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
     * callback.onResult.
     */
    public EssayLoader(Context context, ResultCallback callback,
                       String biaoti, String nianji, String fenlei, int initcount, Boolean getcontent) {
        String url = context.getString(R.string.s_url_login);
        y okHttpClient = new y();
        b0 requestBody = null;

        // getcontent is unboxed here, so passing null throws NullPointerException. This branch
        // sends only NIANJI, BIAOTI and ISCONTENT "true".
        if(getcontent == true) {
            s.a formBuilder = new s.a();
            formBuilder.a("NIANJI", nianji);
            formBuilder.a("BIAOTI", biaoti);
            formBuilder.a("ISCONTENT", String.valueOf(getcontent));
            requestBody = formBuilder.a();
        }else{
            s.a formBuilder = new s.a();
            formBuilder.a("NIANJI", nianji);
            formBuilder.a("SEARCH", JsonStore.get("cur_search"));
            formBuilder.a("FENLEI", fenlei);
            // initcount is sent as decimal text, so 20 becomes "20". ISCONTENT is always "false"
            // in this branch.
            formBuilder.a("INITCOUNT", Integer.toString(initcount));
            formBuilder.a("ISCONTENT", String.valueOf(getcontent));
            requestBody = formBuilder.a();
        }
        a0.a requestBuilder = new a0.a();
        requestBuilder.b(url);
        requestBuilder.a(requestBody);

        a0 request = requestBuilder.a();
        e_2 call = okHttpClient.a(request);
        call.a(new f_2() {
            @Override
            public void a(e_2 call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
            }

            @Override
            public void a(e_2 call, c0 response) throws IOException {
                String responsestr = response.a().k();//get response content.
                Log.d("SsublistActivitygv", "onResponse: " + responsestr);
                callback.onResult(responsestr);
            }
        });
    }

    public interface ResultCallback {
        void onResult(String result);
    }
}
