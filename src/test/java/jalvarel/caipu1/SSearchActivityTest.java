/*
 * Launches the search screen with a keyword under Robolectric, drives its load against the recipe
 * server, and checks the result list, pull-to-refresh and the detail screen a row opens. A
 * subclass swaps the server address for a closed port through its Resources, which tests the
 * failure path without changing the app. Waits pair real sleeps for the network with main-looper
 * idling for the posted updates.
 */
package jalvarel.caipu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.list.SearchResultFragment;

@RunWith(RobolectricTestRunner.class)
public class SSearchActivityTest {

    // The same screen with the recipe server's address pointing at a closed port.
    public static class ServerDown extends SSearchActivity {
        /**
         * One wrapper is built on first use and cached, so every getResources call returns the
         * same object.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources r = super.getResources();
                resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the query address string is replaced; every other string comes from
                        // the real resources.
                        return id == R.string.s_url_login ? "http://localhost:9/caipu/query" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    static SearchResultFragment search(Class<? extends SSearchActivity> screen, String keyword) throws Exception {
        Intent intent = new Intent().putExtra("keyword", keyword);
        // setup runs the activity through create, start and resume, so the result fragment already
        // exists.
        SSearchActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        SearchResultFragment fragment = (SearchResultFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_result);
        // Setting loading to true is what starts the search; the loop then waits for the activity
        // to clear the flag.
        activity.setLoading(true);
        // Up to 50 rounds of a 50 ms sleep plus 100 ms of looper time; on timeout it returns
        // anyway and the assertions fail.
        for (int i = 0; i < 50 && activity.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return fragment;
    }

    @Test
    public void listsTheMatchesAndOpensTheRecipe() throws Exception {
        SearchResultFragment fragment = search(SSearchActivity.class, "鸡");
        assertEquals(2, fragment.items.size());
        assertTrue(fragment.activity.loadFinished);
        // Robolectric does not lay out views by itself, so the list is measured and laid out to
        // create its row views.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 480, 1600);
        TextView name = fragment.recyclerView.getChildAt(0).findViewById(R.id.itemtitle);
        assertEquals("宫保鸡丁", name.getText().toString());
        assertEquals("加载完成", fragment.loadText.getText().toString());
        // pulling to refresh lists the results again, in place of the rows
        fragment.onRefresh();
        // The refresh work runs after a delay, so the looper is advanced 600 ms before polling for
        // the load to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (int i = 0; i < 50 && !fragment.activity.loadFinished; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, fragment.items.size());

        // Clicking the second row starts the detail screen for the second result, which is checked
        // below.
        fragment.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(FoodDetailActivitygv.class.getName(), opened.getComponent().getClassName());
        FoodDetailActivitygv detail = Robolectric.buildActivity(FoodDetailActivitygv.class, opened).setup().get();
        assertEquals("可乐鸡翅", ((TextView) detail.findViewById(R.id.tv_food_name)).getText().toString());
        assertEquals("孩子最爱", ((TextView) detail.findViewById(R.id.tv_food_desc)).getText().toString());
        // The cover address travels only in the tupian extra of the intent.
        assertEquals("http://localhost/cover.png", opened.getStringExtra("tupian"));
    }

    @Test
    public void aServerThatIsDownEndsTheLoading() throws Exception {
        SearchResultFragment fragment = search(ServerDown.class, "鸡");
        // With the connection refused, loading still ends: the flag is cleared, the load is marked
        // finished and the list stays empty.
        assertFalse(fragment.activity.loading);
        assertTrue(fragment.activity.loadFinished);
        assertTrue(fragment.items.isEmpty());
    }
}
