/*
 * Opens SthreelistActivitygv for a named book and drives its chapter-list fragment through the
 * first page, load-more, refresh and a row click that starts the reader. It checks the book and
 * the chapter list the reader receives, then the rows of the detail fragment. until() polls a
 * condition while real threads and the main looper both advance, because the pages arrive from
 * background work.
 */
package jalvarel.caipu1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.db.entity.Book;
import app.list.ChapterListFragment;
import app.list.DetailInfoFragment;
import app.net.category.AudioBook;
import jalvarel.caipu1.ui.read.ReadActivity;

@RunWith(RobolectricTestRunner.class)
public class SthreelistActivitygvTest {

    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 50 rounds of a 50 ms sleep plus 100 ms of looper time. When time runs out it
        // returns without failing, leaving the next assertion to report the problem.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsChaptersLoadsMoreAndOpensTheReader() throws Exception {
        Intent intent = new Intent().putExtra("book", "家常菜谱大全").putExtra("jianjie", "一百道家常菜");
        SthreelistActivitygv activity = Robolectric.buildActivity(SthreelistActivitygv.class, intent).setup().get();
        ChapterListFragment chapters = (ChapterListFragment) activity.fragments.get(1);
        until(() -> chapters.items.size() > 0);
        // The first page holds ten chapters; one load-more adds the remaining two, giving 12, with
        // the twelfth chapter at index 11.
        assertEquals(10, chapters.items.size());

        chapters.onLoadMore();
        until(() -> chapters.items.size() > 10);
        assertEquals(12, chapters.items.size());
        assertEquals("第十二章 葱油拌面", chapters.items.get(11).getTitle());
        // pulling to refresh lists the first page again, in place of the rows
        chapters.onRefresh();
        // Waits for the count to leave 12, which shows that the refresh replaced the rows rather
        // than appending to them.
        until(() -> chapters.items.size() != 12);
        assertEquals(10, chapters.items.size());
        chapters.onLoadMore();
        until(() -> chapters.items.size() > 10);

        // The list has no window, so it is measured and laid out by hand at a tall size; this
        // makes the row at child index 2 exist to be clicked.
        chapters.recyclerView.measure(0, 0);
        chapters.recyclerView.layout(0, 0, 480, 3000);
        chapters.recyclerView.getChildAt(2).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        Book book = (Book) read.getSerializableExtra("book");
        assertEquals("家常菜谱大全", book.getName());
        // The clicked row, index 2, must reach the reader as history chapter number 2, together
        // with all 12 loaded chapters.
        assertEquals(2, book.getHisttoryChapterNum());
        assertEquals(12, ((List<AudioBook>) read.getSerializableExtra("dataList")).size());

        // the detail tab: each refresh shows the description row, then the selected chapter's detail text
        DetailInfoFragment detail = (DetailInfoFragment) activity.fragments.get(0);
        // Two refreshes in a row, followed by a second of looper time, must still leave exactly
        // two rows rather than four.
        detail.onRefresh();
        detail.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String xiangqing = chapters.items.get(0).getXiangqing();
        detail.recyclerView.measure(0, 0);
        detail.recyclerView.layout(0, 0, 480, 1600);
        assertEquals(2, detail.recyclerView.getChildCount());
        assertEquals("一百道家常菜", ((TextView) detail.recyclerView.getChildAt(0).findViewById(R.id.moremiaosuitem)).getText().toString());
        assertEquals(xiangqing, ((TextView) detail.recyclerView.getChildAt(1).findViewById(R.id.moreguanjzitem)).getText().toString());
    }
}
