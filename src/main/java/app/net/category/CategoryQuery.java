package app.net.category;

import android.content.Context;
import android.util.Log;

import jalvarel.caipu1.R;

import java.io.IOException;

import k.a0;
import k.b0;
import k.c0;
import k.e_2;
import k.f_2;
import k.s;
import k.y;

public class CategoryQuery {

    public static boolean initialized = false;
    public static CategoryQuery instance;
    /**
     * The stored instance is reused only while initialized is true. Otherwise a new instance is
     * built, which sends a new request with these arguments.
     */
    public static CategoryQuery getInstance(Context context, QueryCallback callback, String firstfenlei, String secondfenlei,
                                            String threefenlei, String zhuangtai, String initcount) {
        if (instance == null || !initialized) {
            instance = new CategoryQuery(context, callback, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
        }
        return instance;
    }

    /**
     * Building an instance sends the request. All five values are posted exactly as given,
     * including initcount, which is already a String.
     */
    public CategoryQuery(Context context, QueryCallback callback, String firstfenlei,
                         String secondfenlei, String threefenlei, String zhuangtai, String initcount ) {
        String url = context.getString(R.string.s_url_login);
        y okHttpClient = new y();
        s.a formBuilder = new s.a();
        formBuilder.a("firstfenlei", firstfenlei);
        formBuilder.a("secondfenlei", secondfenlei);
        formBuilder.a("threefenlei", threefenlei);
        formBuilder.a("zhuangtai", zhuangtai);
        formBuilder.a("initcount", initcount);
        b0 requestBody = formBuilder.a();
        a0.a requestBuilder = new a0.a();
        requestBuilder.b(url);
        requestBuilder.a(requestBody);

        a0 request = requestBuilder.a();
        e_2 call = okHttpClient.a(request);
        call.a(new f_2() {
            @Override
            public void a(e_2 call, IOException e) {
                Log.d("Constraints", "onFailure: " + e.getMessage());
                callback.onFailure();
            }

            @Override
            public void a(e_2 call, c0 response) throws IOException {
                String responsestr = response.a().k();//get response content.
                Log.d("TingshuLab", "onResponse: " + responsestr);
                // The body text is passed to onSuccess without parsing.
                callback.onSuccess(responsestr);
            }
        });
    }

    public interface QueryCallback {
        void onFailure();
        void onSuccess(String result);
    }
}
