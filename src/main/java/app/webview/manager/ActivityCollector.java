/*
 * Static registry of activities. Each activity must pair add and remove in matching lifecycle
 * callbacks, because the list holds strong references.
 */
package app.webview.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// 记录所有存活的Activity
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the first equal entry, so an activity added twice needs two removes.
        activities.remove(activity);
    }
}
