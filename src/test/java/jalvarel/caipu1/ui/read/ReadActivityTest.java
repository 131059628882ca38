/*
 * Exercises ReadActivity as a user reaches it. open() starts the chapter list for a book, clicks a
 * row, builds the reader from the intent that click started, and waits until that row's page shows
 * text. The @Before step resets the read settings and opens the third chapter, and the tests then
 * work through the reader's menu, taken as the latest dialog. They cover a one-chapter book with
 * auto scroll, the next-chapter step, colour styles and night mode, a font picked in
 * FontsActivity, downloading every chapter, and the catalog's sorting, jumping and loading more.
 */
package jalvarel.caipu1.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.dialog.ReadDialogs;
import app.data.db.entity.Chapter2;
import app.list.ChapterListFragment;
import app.reader.ReaderPageAdapter;
import app.settings.ReadSettings;
import app.settings.SettingsManager;
import jalvarel.caipu1.R;
import jalvarel.caipu1.SthreelistActivitygv;
import jalvarel.caipu1.ui.font.FontsActivity;

// The chapters come from the stand-in recipe server and book site (stubs/with-server).
@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    /**
     * Set by open(), and replaced when a test opens a second book.
     */
    private ActivityController<ReadActivity> controller;
    private ReadActivity reader;

    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 80 rounds of a 50 ms sleep plus 50 ms of looper time, about four seconds in all.
        // It returns without failing when time runs out, so the next assertion reports the
        // problem.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private ReaderPageAdapter.PageViewHolder page(int position) {
        // Null while the page at that adapter position isn't laid out, which is why the waits test
        // page(n) != null before reading from it.
        return (ReaderPageAdapter.PageViewHolder) reader.getContentRecyclerView().findViewHolderForAdapterPosition(position);
    }

    private int color(int id) {
        return reader.getColor(id);
    }

    /**
     * Runs the work the click posted before returning, so the next step sees its effect, such as a
     * dialog the click opened.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // As the user does: the book's chapter list, then a click on a chapter.
    private void open(String book, String about, int row) throws Exception {
        Intent intent = new Intent().putExtra("book", book).putExtra("jianjie", about);
        SthreelistActivitygv list = Robolectric.buildActivity(SthreelistActivitygv.class, intent).setup().get();
        ChapterListFragment chapters = (ChapterListFragment) list.fragments.get(1);
        until(() -> chapters.items.size() > 0);
        chapters.recyclerView.measure(0, 0);
        chapters.recyclerView.layout(0, 0, 480, 3000);
        // The same row number is used as the child index here and as the adapter position awaited
        // below, which holds because the list is laid out from its top.
        chapters.recyclerView.getChildAt(row).performClick();
        controller = Robolectric.buildActivity(ReadActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        reader = controller.get();
        until(() -> page(row) != null && page(row).contentView.getText().length() > 0);
    }

    @Before
    public void openTheThirdChapter() throws Exception {
        // Resets the read settings to their defaults before each test, so every test starts from
        // the same style and font.
        SettingsManager.saveReadSettings(new ReadSettings());
        open("家常菜谱大全", "一百道家常菜", 2);
    }

    @Test
    public void aBookOfOneChapterOpensAndAutoScrollEndsWithTheReader() throws Exception {
        open("素食家常菜", "不用一点肉也能做得有滋有味的素菜", 0);
        // With a single chapter, the progress bar must show 0.
        assertEquals(1, reader.presenter.chapters.size());
        assertEquals(0, ReadDialogs.progressBar.getProgress());

        // Settings, then auto scroll, starts the scrolling. After the reader is destroyed, no
        // message 7 may remain queued on the presenter's handler, so the scrolling does not
        // outlive the activity.
        click(ShadowDialog.getLatestDialog(), R.id.tv_setting);
        click(ShadowDialog.getLatestDialog(), R.id.tv_auto_scroll);
        controller.pause().stop().destroy();
        // The sleeps and the idle let pending thread work and main-thread posts settle before the
        // check.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        assertFalse(reader.presenter.handler.hasMessages(7));
    }

    @Test
    public void showsTheSavedChapterAndTheMenuMovesOn() throws Exception {
        assertEquals(2, reader.presenter.layoutManager.findFirstVisibleItemPosition());
        assertEquals("【第三章 红烧茄子】", page(2).titleView.getText().toString());
        assertTrue(page(2).contentView.getText().toString().startsWith("茄子切条"));

        // Next chapter must advance the last visible position by exactly one. Progress is then
        // (last + 1) * 100 / (chapters - 1) with integer division; for example, last 2 of 10
        // chapters gives 3 * 100 / 9 = 33.
        int last = reader.presenter.layoutManager.findLastVisibleItemPosition();
        click(ShadowDialog.getLatestDialog(), R.id.tv_next_chapter);
        until(() -> reader.presenter.layoutManager.findLastVisibleItemPosition() > last);
        assertEquals(last + 1, reader.presenter.layoutManager.findLastVisibleItemPosition());
        assertEquals((last + 1) * 100 / (reader.presenter.chapters.size() - 1), ReadDialogs.progressBar.getProgress());
    }

    @Test
    public void stylesAndNightModeChangeThePage() throws Exception {
        click(ShadowDialog.getLatestDialog(), R.id.tv_setting);
        // The style must colour the drawer layout's background at once but reaches the page text
        // only when the page is bound again, so only the text colour is waited for.
        click(ShadowDialog.getLatestDialog(), R.id.tv_style_protected_eye);
        assertEquals(color(R.color.sys_protect_eye_bg), ((ColorDrawable) reader.getDrawerLayout().getBackground()).getColor());
        until(() -> page(2) != null && page(2).contentView.getCurrentTextColor() == color(R.color.sys_protect_eye_word));
        assertEquals(color(R.color.sys_protect_eye_word), page(2).contentView.getCurrentTextColor());

        // Night mode then sets its own colours for both the background and the text.
        click(ShadowDialog.getLatestDialog(), R.id.tv_day_night);
        assertEquals(color(R.color.sys_night_bg), ((ColorDrawable) reader.getDrawerLayout().getBackground()).getColor());
        until(() -> page(2) != null && page(2).contentView.getCurrentTextColor() == color(R.color.sys_night_word));
        assertEquals(color(R.color.sys_night_word), page(2).contentView.getCurrentTextColor());
    }

    @Test
    public void theChosenFontReachesThePage() throws Exception {
        click(ShadowDialog.getLatestDialog(), R.id.tv_setting);
        click(ShadowDialog.getLatestDialog(), R.id.tv_font);
        // The font entry starts FontsActivity for a result with request code 1001. The test builds
        // that activity from the same intent, picks list row 1, and hands the result back through
        // receiveResult, as the system would.
        ShadowActivity.IntentForResult forResult = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(1001, forResult.requestCode);
        FontsActivity fonts = Robolectric.buildActivity(FontsActivity.class, forResult.intent).setup().get();
        ListView list = fonts.findViewById(R.id.lv_fonts);
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());

        shadowOf(reader).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(fonts).getResultIntent());
        // The typeface is compared by identity, which also matches when both are null. The
        // non-null check afterwards shows that a font was really applied.
        until(() -> page(2) != null && page(2).contentView.getTypeface() == reader.presenter.chapterAdapter.typeface);
        assertNotNull(reader.presenter.chapterAdapter.typeface);
        assertEquals(reader.presenter.chapterAdapter.typeface, page(2).contentView.getTypeface());
    }

    @Test
    public void downloadStoresTheBookAndFetchesEveryChapter() throws Exception {
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView progress = menu.findViewById(R.id.tv_download_progress);
        // a chapter without a book id gets the book's, and keeps its own id
        Chapter2 last = reader.presenter.chapters.get(reader.presenter.chapters.size() - 1);
        String lastId = last.getId();
        last.setBookId("");
        click(menu, R.id.tv_download);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the alert starts the download. The menu's progress text reaching 100 % marks
        // the end, after which the book has an id and every chapter has content.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> progress.getText().toString().equals("100 %"));
        assertEquals("100 %", progress.getText().toString());
        assertNotNull(reader.presenter.book.getId());
        for (int i = 0; i < reader.presenter.chapters.size(); i++) {
            assertTrue(reader.presenter.chapters.get(i).getContent().length() > 0);
        }
        assertEquals(lastId, last.getId());
        assertEquals(reader.presenter.book.getId(), last.getBookId());
    }

    @Test
    public void theCatalogSortsJumpsAndLoadsMoreAtItsEnd() throws Exception {
        click(ShadowDialog.getLatestDialog(), R.id.tv_catalog);
        ListView catalog = reader.getCatalogListView();
        // The catalog marks the chapter being read in red; that position must lie between the
        // opened chapter 2 and the last visible page.
        int current = reader.presenter.titleAdapter.selectedPosition;
        assertTrue(current >= 2 && current <= reader.presenter.layoutManager.findLastVisibleItemPosition());
        assertEquals(color(R.color.sys_dialog_setting_word_red),
                ((TextView) catalog.getAdapter().getView(current, null, catalog)).getCurrentTextColor());

        // Selecting the last row makes the catalog ask for more, which grows the chapters from 10
        // to 12.
        catalog.setSelection(catalog.getAdapter().getCount() - 1);
        until(() -> reader.presenter.chapters.size() == 12);
        assertEquals(12, catalog.getAdapter().getCount());

        // the server has no more: reaching the end again asks once, the empty answer sets off nothing
        int[] requests = {0};
        // A counting callback replaces the catalog's own. The wait for a second request is meant
        // to run out, after which exactly one request must have been made.
        reader.getCatalogListView().setCallBack(() -> {
            requests[0]++;
            reader.presenter.loadMoreChapters();
        });
        catalog.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        catalog.setSelection(11);
        until(() -> requests[0] > 1);
        assertEquals(1, requests[0]);

        // Tapping sort reverses the catalog, so its first row becomes the twelfth chapter and the
        // label changes to the positive-sort string.
        reader.getSortView().performClick();
        assertEquals(reader.getString(R.string.positive_sort), reader.getSortView().getText().toString());
        TextView first = (TextView) catalog.getAdapter().getView(0, null, catalog);
        assertEquals("【第十二章 葱油拌面】", first.getText().toString());

        // row 2 of the reversed catalog is chapter 10
        catalog.performItemClick(null, 2, 2);
        // In the reversed order, row r maps to adapter position 11 − r, so row 2 is position 9;
        // waiting for page(9) shows that the jump reached it.
        until(() -> page(9) != null);
        assertNotNull(page(9));
    }
}
