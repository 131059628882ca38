/*
 * Reads one string from the private shared-preferences file json_store, which it reaches through
 * the global application instance.
 */
package app.json;

import android.content.Context;

import jalvarel.caipu1.SApplicationController;

// 本地保存的键值，没有时为空字符串
public class JsonStore {

    public static String get(String key) {
        // Needs SApplicationController.onCreate to have run, because getInstance returns null
        // until then.
        return SApplicationController.getInstance().getSharedPreferences("json_store", Context.MODE_PRIVATE).getString(key, "");
    }
}
