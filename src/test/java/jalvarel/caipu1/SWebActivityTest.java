/*
 * Drives SWebActivity under Robolectric. launch() builds the activity, then keeps sleeping and
 * draining the main looper until the background config fetch has made the web view load a url, or
 * until about five seconds pass. The tests check the page and tabs built from a fetched config,
 * tab switching, and leaving with the back key. They also check the fallback site when the fetch
 * fails or the config is short, that nothing loads without a network, and that a page error swaps
 * the web view for the title and its settings button.
 */
package jalvarel.caipu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.webview.TabTitleView;

@RunWith(RobolectricTestRunner.class)
public class SWebActivityTest {

    // Runs the config fetch thread and the main looper until the web view has loaded a url.
    private static SWebActivity launch() throws InterruptedException {
        SWebActivity activity = Robolectric.buildActivity(SWebActivity.class).setup().get();
        // Up to 50 rounds of 100 ms each: the sleep gives the fetch thread time, and idle() runs
        // whatever that thread posted to the main thread. The loop ends as soon as any url is
        // loaded, so a run that never loads one waits the full five seconds.
        for (int i = 0; i < 50 && shadowOf(activity.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void loadsTheConfiguredPageAndTabs() throws Exception {
        SWebActivity activity = launch();
        assertEquals("http://m.tiantiancaipu.com/jiachangcai/", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("1", activity.getSharedPreferences("yemian", 0).getString("status", null));
        LinearLayout tabs = activity.findViewById(R.id.tab_container);
        assertEquals(3, tabs.getChildCount());
        TabTitleView second = (TabTitleView) tabs.getChildAt(1);
        assertEquals("素菜", second.getText().toString());

        second.performClick();
        assertTrue(second.isSelected());
        assertTrue(!tabs.getChildAt(0).isSelected());
        assertEquals("http://m.tiantiancaipu.com/sucai/", shadowOf(activity.webView).getLastLoadedUrl());

        // The back key is expected both to load about:blank into the web view and to finish the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsTheDefaultSiteWhenTheConfigCantBeRead() throws Exception {
        // HTTPS is routed through a local port where nothing answers, so the config download fails
        // and the default site must load. The finally block clears both properties so that later
        // tests in the same JVM reach the network again.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            SWebActivity activity = launch();
            assertEquals("https://m.tiantiancaipu.com/", shadowOf(activity.webView).getLastLoadedUrl());
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void aShortConfigLoadsTheDefaultSiteAndKeepsTheTabs() throws Exception {
        SWebActivity activity = launch();
        // Clearing the parts, splitting a two-field config and sending the handler's -1 message
        // replays the config step with too few fields. The page must fall back to the default
        // site, while the three tabs from the first load stay.
        activity.configParts.clear();
        activity.splitConfig("1,50", activity.configArray, ",");
        activity.mHandler.sendEmptyMessage(-1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://m.tiantiancaipu.com/", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.tab_container)).getChildCount());
    }

    @Test
    public void fetchesNothingOffline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat itself as offline, so launch() waits out
        // its five seconds and no url is ever loaded.
        shadowOf(manager).setActiveNetworkInfo(null);
        SWebActivity activity = launch();
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aPageErrorShowsTheSettingsButton() throws Exception {
        SWebActivity activity = launch();
        // Calls the WebViewClient that the activity installed, as a failed load would, with error
        // code -2.
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, -2, "down", "http://x/");
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());

        // The centre button, shown after the error, must open an alert dialog; the test checks it
        // through Robolectric's record of the latest one.
        activity.centerButton.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
