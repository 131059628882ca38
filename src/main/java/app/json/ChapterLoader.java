package app.json;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

import app.net.category.AudioBook;
import jalvarel.caipu1.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// 向服务器查询菜谱或章节（与CategoryQuery相同的表单），结果在主线程回调
public class ChapterLoader {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private LoadCallback callback;

    public ChapterLoader(Context context) {
        url = context.getString(R.string.s_url_login);
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    // 第一页
    public void load(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        post(firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount, false);
    }

    // 从initcount开始的下一页
    public void loadMore(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        post(firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount, true);
    }

    private void post(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount,
                      final boolean more) {
        Request request = new Request.Builder().url(url).post(new FormBody.Builder()
                .add("firstfenlei", firstfenlei)
                .add("secondfenlei", secondfenlei)
                .add("threefenlei", threefenlei)
                .add("zhuangtai", zhuangtai)
                .add("initcount", initcount)
                .build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailed());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                final List<AudioBook> result = JsonParser.parseJsondata(response.body().string());
                handler.post(() -> {
                    if (more) {
                        callback.onMoreLoaded(result);
                    } else {
                        callback.onLoaded(result);
                    }
                });
            }
        });
    }

    public interface LoadCallback {
        void onLoaded(List<AudioBook> result);

        void onMoreLoaded(List<AudioBook> result);

        void onFailed();
    }
}
