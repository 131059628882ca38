/*
 * Checks two duties of BaseActivity. Each instance joins ActivityCollector's shared list when
 * created and leaves it when destroyed. A toast about running in the background appears only when
 * a pause isn't followed by another screen of the app resuming.
 */
package jalvarel.caipu1.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.webview.manager.ActivityCollector;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void collectsActivitiesAndWarnsWhenLeftForAnotherApp() {
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).setup();
        assertTrue(ActivityCollector.activities.contains(first.get()));

        // moving to another screen of the app: paused, then the next one resumes
        first.pause();
        ActivityController<BaseActivity> second = Robolectric.buildActivity(BaseActivity.class).setup();
        // A second of looper time lets any delayed check after the pause run. The second activity
        // resumed before that check, so no toast may appear yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getLatestToast());

        // left for another app: nothing of the app resumes
        second.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("后台"));

        first.destroy();
        assertFalse(ActivityCollector.activities.contains(first.get()));
        assertTrue(ActivityCollector.activities.contains(second.get()));
    }
}
