/*
 * Tests the web tab screen under Robolectric: the page it loads from its configuration, the
 * fallback page for a bad configuration, request blocking and replacement in its WebViewClient,
 * and the two-press back exit. Each test launches the activity and waits until the
 * WebPageFragment's WebView has loaded a URL, since the configuration arrives asynchronously.
 */
package jalvarel.caipu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.webview.WebPageFragment;

@RunWith(RobolectricTestRunner.class)
public class STabActivitygvTest {

    private STabActivitygv activity;
    private WebPageFragment fragment;

    private void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(STabActivitygv.class).setup().get();
        fragment = (WebPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_page);
        // The first URL is loaded only after the configuration is fetched, so the loop sleeps and
        // drains the main looper until a URL shows up, for about five seconds at most.
        for (int i = 0; i < 50 && shadowOf(fragment.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsTheConfiguredPageAndShowsTheTopBar() throws Exception {
        launch();
        assertEquals("https://m.tiantiancaipu.com/jiachangcai/", shadowOf(fragment.webView).getLastLoadedUrl());
        // Loading the configured page also stores status1 as "1" in the yemian preferences.
        assertEquals("1", activity.getSharedPreferences("yemian", 0).getString("status1", null));
        activity.topBar.setVisibility(View.GONE);
        shadowOf(fragment.webView).getWebViewClient().onPageFinished(fragment.webView, "https://m.tiantiancaipu.com/");
        // Finishing any page load makes the top bar visible again, even after it was hidden.
        assertEquals(View.VISIBLE, activity.topBar.getVisibility());
    }

    @Test
    public void aShortOrNonNumericConfigLoadsTheDefaultPage() throws Exception {
        launch();
        for (String config : new String[] {"1,50", " 1,50,1"}) {
            // splitIntoParts adds to parsedParts, so the list is cleared before each configuration
            // is tried.
            fragment.parsedParts.clear();
            fragment.splitIntoParts(config, fragment.sourceArray, ",");
            // Message -1 asks the handler to choose a page from the parsed parts; two parts, or a
            // first part with a leading space that does not parse as a number, both lead to the
            // default page.
            fragment.handler.sendEmptyMessage(-1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://m.tiantiancaipu.com/", shadowOf(fragment.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void replacesBlocksAndRefusesRequests() throws Exception {
        launch();
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        // Requests under AdImg are answered with a PNG image from the app instead of being
        // fetched.
        WebResourceResponse image = client.shouldInterceptRequest(fragment.webView, "http://m.site.test/AdImg/1.png");
        assertEquals("image/png", image.getMimeType());
        assertTrue(image.getData().read() >= 0);
        WebResourceResponse blocked = client.shouldInterceptRequest(fragment.webView, "http://m.site.test/ad.js");
        // Other blocked resources get a response with no data, so nothing is loaded for them.
        assertNull(blocked.getData());
        // A null response lets the WebView load an ordinary page itself.
        assertNull(client.shouldInterceptRequest(fragment.webView, "http://m.site.test/page.html"));
        // Returning true stops navigation to listed addresses; ordinary pages return false and
        // load normally.
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "https://cashier.iqiyi.com/cashier/cashier/cashier.html?p=1"));
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "http://blocked-two.example/hmwwxx/a"));
        assertFalse(client.shouldOverrideUrlLoading(fragment.webView, "http://m.site.test/page.html"));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: it shows the toast and keeps the activity open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A second press right after the first finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
