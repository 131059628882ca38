/*
 * Application subclass that exposes itself through a static getter and lazily builds shared
 * services. These are a Volley image loader with an in-memory cache, a database session opened on
 * first use, and a single background thread for tasks. The static instance is set only in
 * onCreate, so getInstance returns null before the application is created.
 */
package jalvarel.caipu1;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import app.data.db.dao.DaoMaster;
import app.data.db.dao.DaoSession;
import app.db.migration.DatabaseHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 应用程序：全局实例、Volley图片加载器、数据库会话和后台任务执行器
public class SApplicationController extends Application {

    private static SApplicationController instance;
    private ImageLoader imageLoader;
    private DaoSession daoSession;
    /**
     * A single thread means tasks run one at a time, in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SApplicationController getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // Lazy and not synchronized, so call this from the main thread.
        if (imageLoader == null) {
            RequestQueue queue = Volley.newRequestQueue(this);
            // sizeOf is not overridden, so this LruCache counts entries rather than bytes and
            // keeps the 20 most recently used bitmaps.
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    // 第一次使用时打开数据库
    public synchronized DaoSession getDaoSession() {
        // synchronized ensures the database opens only once even if several threads call at the
        // same time; the file is caipu.db.
        if (daoSession == null) {
            daoSession = new DaoMaster(new DatabaseHelper(this, "caipu.db", null).getWritableDb()).newSession();
        }
        return daoSession;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    // 取消执行器中尚未完成的任务
    public void cancelTasks() {
        // shutdownNow drops queued tasks and interrupts the running one, which stops only if it
        // checks for interruption. A new executor is created so that execute keeps working
        // afterwards.
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
    }
}
