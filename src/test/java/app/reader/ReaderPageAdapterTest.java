/*
 * Tests ReaderPageAdapter and ChapterListAdapter under Robolectric, with read settings stored
 * through SettingsManager. Pages are bound by hand through onCreateViewHolder and
 * onBindViewHolder. The adapter reads settings on refresh. A page whose chapter has no text starts
 * a fetch from the local server, and the fetched text is written back to the chapter and the
 * database. Waits combine real sleeps, for the background fetch, with idling the main looper, for
 * the results it posts.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.data.db.entity.Chapter2;
import app.data.service.ChapterService;
import app.model.Font;
import app.model.Language;
import app.settings.ReadSettings;
import app.settings.SettingsManager;
import jalvarel.caipu1.R;

// Chapter pages are fetched from the stand-in book site on this machine (stubs/with-server).
@RunWith(RobolectricTestRunner.class)
public class ReaderPageAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Settings persist across tests, so each test starts from a fresh ReadSettings.
     */
    @Before
    public void defaultSettings() {
        SettingsManager.saveReadSettings(new ReadSettings());
    }

    private static Chapter2 chapter(String id, String title, String content, String url) {
        Chapter2 chapter = new Chapter2();
        chapter.setId(id);
        chapter.setBookId("84747");
        chapter.setTitle(title);
        chapter.setContent(content);
        chapter.setUrl(url);
        return chapter;
    }

    /**
     * Each bind uses a new RecyclerView with a layout manager as the parent, which gives a new
     * holder every time; rebinding the same holder is done directly in the recycle case.
     */
    private ReaderPageAdapter.PageViewHolder bind(ReaderPageAdapter adapter, int position) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        ReaderPageAdapter.PageViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Polls up to 50 times, about 2.5 seconds, and returns quietly on timeout; the assertion that
     * follows is what fails.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 50 && view.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void settingsChangeWhatAPageShows() {
        ArrayList<Chapter2> chapters = new ArrayList<>(Arrays.asList(chapter("c1", "鸡蛋羹", "鸡蛋打散加温水", null)));
        ReaderPageAdapter adapter = new ReaderPageAdapter(context, R.layout.listview_chapter_content_item, chapters, null);
        ReaderPageAdapter.PageViewHolder holder = bind(adapter, 0);
        assertEquals("鸡蛋打散加温水", holder.contentView.getText().toString());
        // By default the page uses the day text color.
        assertEquals(context.getColor(R.color.sys_common_word), holder.contentView.getCurrentTextColor());

        ReadSettings settings = SettingsManager.getReadSettings();
        settings.setReadWordSize(30);
        settings.setDayStyle(false);
        settings.setLanguage(Language.traditional);
        SettingsManager.saveReadSettings(settings);
        // Saved settings take effect only after refresh and a fresh bind.
        adapter.refresh();
        holder = bind(adapter, 0);
        // getTextSize returns pixels; dividing by scaledDensity converts back to sp, so 30 is the
        // saved word size.
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(30, holder.contentView.getTextSize() / scaled, 0.01);
        // The title is drawn two sp larger than the content: 30 gives 32.
        assertEquals(32, holder.titleView.getTextSize() / scaled, 0.01);
        assertEquals(context.getColor(R.color.sys_night_word), holder.contentView.getCurrentTextColor());
        // The traditional language setting converts the text, for example 鸡 to 雞 and 温 to 溫, and
        // wraps the title in 【】.
        assertEquals("雞蛋打散加溫水", holder.contentView.getText().toString());
        assertEquals("【雞蛋羹】", holder.titleView.getText().toString());

        settings.setFont(Font.衬线体);
        SettingsManager.saveReadSettings(settings);
        adapter.refresh();
        holder = bind(adapter, 0);
        // Choosing a font loads a typeface into the adapter, and bound pages use that same
        // instance.
        assertNotNull(adapter.typeface);
        assertEquals(adapter.typeface, holder.contentView.getTypeface());
        // traditional text is shown with the default font only
        assertEquals("鸡蛋打散加温水", holder.contentView.getText().toString());
    }

    @Test
    public void aPageWithoutTextFetchesAndStoresIt() throws Exception {
        ArrayList<Chapter2> chapters = new ArrayList<>(Arrays.asList(
                chapter("84747_1", "第一章 番茄炒蛋", null, "http://localhost/book_84747/1.html"),
                chapter("84747_99", "第九十九章", null, "http://localhost/book_84747/99.html")));
        ReaderPageAdapter adapter = new ReaderPageAdapter(context, R.layout.listview_chapter_content_item, chapters, null);
        ReaderPageAdapter.PageViewHolder first = bind(adapter, 0);
        // The text arrives from a background fetch, so the loop sleeps and then runs the posted UI
        // update until the view has text.
        for (int i = 0; i < 50 && first.contentView.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("番茄切块，鸡蛋打散。\n热锅下油，先炒鸡蛋盛出。\n再炒番茄出汁，倒回鸡蛋，加盐出锅。",
                first.contentView.getText().toString());
        // The fetched text is also stored: the chapter object and the row found by book id and
        // title hold the same content.
        assertEquals(chapters.get(0).getContent(), new ChapterService().findChapter("84747", "第一章 番茄炒蛋").getContent());

        ReaderPageAdapter.PageViewHolder missing = bind(adapter, 1);
        // Chapter 99 has no page on the server, so the error view appears instead of text.
        waitFor(missing.loadingErrorView, View.VISIBLE);
        assertEquals(View.VISIBLE, missing.loadingErrorView.getVisibility());

        // a page recycled for another chapter before its text arrives keeps the other chapter's text
        chapters = new ArrayList<>(Arrays.asList(
                chapter("84747_2", "第二章 青椒肉丝", null, "http://localhost/book_84747/2.html"), chapter("c9", "第九章", "蒸蛋", null)));
        adapter = new ReaderPageAdapter(context, R.layout.listview_chapter_content_item, chapters, null);
        ReaderPageAdapter.PageViewHolder page = bind(adapter, 0);
        // Rebinding the same holder to position 1 right away is what happens when a page is
        // recycled before the first fetch ends.
        adapter.onBindViewHolder(page, 1);
        // This waits on the chapter object rather than the view, because the fetch writes the
        // content into the chapter before its view update is posted.
        for (int i = 0; i < 50 && chapters.get(0).getContent() == null; i++) {
            Thread.sleep(50);
        }
        // The extra sleep and the full idle let any late callback for chapter one run before the
        // check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("蒸蛋", page.contentView.getText().toString());
    }

    @Test
    public void theCatalogMarksTheCurrentChapter() {
        ArrayList<Chapter2> chapters = new ArrayList<>(Arrays.asList(chapter("c1", "第一章", "", null), chapter("c2", "第二章", "", null)));
        ChapterListAdapter adapter = new ChapterListAdapter(context, R.layout.listview_chapter_title_item, chapters);
        // The selected position is drawn in red and every other row in the normal word color.
        adapter.setSelectedPosition(1);
        ListView parent = new ListView(context);
        TextView first = (TextView) adapter.getView(0, null, parent);
        TextView second = (TextView) adapter.getView(1, null, parent);
        // Catalog titles are wrapped in 【】 like page titles.
        assertEquals("【第一章】", first.getText().toString());
        assertEquals(context.getColor(R.color.sys_common_word), first.getCurrentTextColor());
        assertEquals(context.getColor(R.color.sys_dialog_setting_word_red), second.getCurrentTextColor());

        ReadSettings settings = SettingsManager.getReadSettings();
        settings.setDayStyle(false);
        SettingsManager.saveReadSettings(settings);
        adapter.notifyDataSetChanged();
        // The night color shows up only on rebinding; passing the old view as convertView reuses
        // it.
        first = (TextView) adapter.getView(0, first, parent);
        assertEquals(context.getColor(R.color.sys_night_word), first.getCurrentTextColor());
    }
}
