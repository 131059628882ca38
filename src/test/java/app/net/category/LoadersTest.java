/*
 * Drives the network loaders against the server on localhost and waits on CompletableFutures that
 * the callbacks complete. A failed request is made by routing HTTP through a closed local port and
 * is expected to complete with null. The last test checks the recipe category list and the
 * notification view model's text, neither of which touches the network.
 */
package app.net.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.essay.model.EssayLoader;
import app.json.JsonParser;
import app.recipe.data.RecipeCategories;
import app.viewmodel.NotificationViewModel;

// The recipe server is the stand-in on this machine (stubs/with-server).
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void categoryQueryHandsBackTheBody() throws Exception {
        CompletableFuture<String> body = new CompletableFuture<>();
        // The query starts from its constructor; onFailure completes the future with null so the
        // test does not wait out the whole timeout.
        new CategoryQuery(context, new CategoryQuery.QueryCallback() {
            @Override
            public void onFailure() {
                body.complete(null);
            }

            @Override
            public void onSuccess(String result) {
                body.complete(result);
            }
        }, "汤羹", "", "", "1", "0");
        // get throws a TimeoutException if neither callback fires within ten seconds.
        String json = body.get(10, TimeUnit.SECONDS);
        assertEquals(2, JsonParser.parseJsondata(json).size());
        assertEquals("冬瓜排骨汤", JsonParser.parseJsondata(json).get(0).getName());
    }

    @Test
    public void essayLoaderPostsEitherForm() throws Exception {
        CompletableFuture<String> one = new CompletableFuture<>();
        // With the flag true the title selects a single essay; the callback reference completes
        // the future directly with the response body.
        new EssayLoader(context, one::complete, "我的妈妈", "三年级", "", 0, true);
        String json = one.get(10, TimeUnit.SECONDS);
        assertTrue(json, JsonParser.parseJsondatazuowen(json).get(0).getContent().startsWith("我的妈妈有一双"));

        CompletableFuture<String> list = new CompletableFuture<>();
        // With the flag false and no title, the grade and category select a list, here one essay.
        new EssayLoader(context, list::complete, "", "三年级", "写景", 0, false);
        json = list.get(10, TimeUnit.SECONDS);
        assertEquals(1, JsonParser.parseJsondatazuowen(json).size());
        assertEquals("美丽的秋天", JsonParser.parseJsondatazuowen(json).get(0).getBiaoti());

        // a request that fails hands back null
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        // The JDK's default non-proxy list exempts localhost, so it is emptied to force even local
        // requests through the dead proxy.
        System.setProperty("http.nonProxyHosts", "");
        try {
            CompletableFuture<String> failed = new CompletableFuture<>();
            new EssayLoader(context, failed::complete, "", "三年级", "写景", 0, false);
            assertNull(failed.get(10, TimeUnit.SECONDS));
        } finally {
            // The proxy settings are JVM-wide, so they are cleared in finally; otherwise later
            // tests in the same JVM would fail their requests too.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    @Test
    public void categoriesAndNotificationText() {
        RecipeCategories categories = new RecipeCategories(context);
        assertEquals("家常菜", categories.getCategories().get(0));
        // Clearing the list that was returned leaves the next call still returning 18 entries.
        categories.getCategories().clear();
        assertEquals(18, categories.getCategories().size());
        String[] seen = new String[1];
        // observeForever delivers the current value at once, so the one-element array holds the
        // text right after registration.
        new NotificationViewModel().getText().observeForever(text -> seen[0] = text);
        assertEquals("This is notifications fragment", seen[0]);
    }
}
