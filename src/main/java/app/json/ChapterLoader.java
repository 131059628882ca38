/*
 * Runs one CategoryQuery per call with the five form values and turns its text result into
 * AudioBook rows using JsonParser. Success and failure are both posted to the main looper, so the
 * callback always runs on the UI thread. The more flag only chooses which callback method receives
 * the rows. setCallback must be called before any query completes, because the posted code calls
 * the callback without a null check.
 */
package app.json;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.net.category.AudioBook;
import app.net.category.CategoryQuery;

// 向服务器查询菜谱或章节（CategoryQuery的表单），解析后在主线程回调
public class ChapterLoader {

    /**
     * Bound to the main looper, so posted results reach the UI thread no matter which thread the
     * query answers on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * Read when a result is posted, not when the query starts. Replacing the callback while a
     * request is pending therefore redirects that request's result.
     */
    private LoadCallback callback;

    public ChapterLoader(Context context) {
        this.context = context;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    // 第一页
    public void load(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        query(firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount, false);
    }

    // 从initcount开始的下一页
    public void loadMore(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount) {
        query(firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount, true);
    }

    private void query(String firstfenlei, String secondfenlei, String threefenlei, String zhuangtai, String initcount,
                       final boolean more) {
        new CategoryQuery(context, new CategoryQuery.QueryCallback() {
            @Override
            public void onFailure() {
                handler.post(() -> callback.onFailed());
            }

            @Override
            public void onSuccess(String result) {
                // Parsing runs on the thread that delivers the result, before posting, so only the
                // callback dispatch reaches the UI thread.
                final List<AudioBook> rows = JsonParser.parseJsondata(result);
                handler.post(() -> {
                    if (more) {
                        callback.onMoreLoaded(rows);
                    } else {
                        callback.onLoaded(rows);
                    }
                });
            }
        }, firstfenlei, secondfenlei, threefenlei, zhuangtai, initcount);
    }

    public interface LoadCallback {
        void onLoaded(List<AudioBook> result);

        void onMoreLoaded(List<AudioBook> result);

        void onFailed();
    }
}
