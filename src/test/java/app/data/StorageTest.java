/*
 * Exercises the database layer under Robolectric: book insert and update through BookDao, chapter
 * save, replace, lookup, update and delete through ChapterService, and opening a version 1
 * database through DatabaseHelper. The chapter steps run in order and each lookup depends on the
 * writes before it.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.data.db.entity.Book;
import app.data.db.entity.Chapter2;
import app.data.service.BookDao;
import app.data.service.ChapterService;
import app.db.migration.DatabaseHelper;
import app.util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private static Chapter2 chapter(String id, String title, String content) {
        Chapter2 chapter = new Chapter2();
        chapter.setId(id);
        chapter.setBookId("b1");
        chapter.setTitle(title);
        chapter.setContent(content);
        return chapter;
    }

    @Test
    public void storesBooksAndChapters() {
        Book book = new Book();
        book.setName("家常菜谱大全");
        new BookDao().insert(book);
        // Insert assigns the id, so after it returns the book already has a non-empty one.
        assertFalse(StringUtils.isEmpty(book.getId()));
        book.setHisttoryChapterNum(3);
        new BookDao().update(book);

        ChapterService chapters = new ChapterService();
        chapters.saveChapters(Arrays.asList(chapter("c1", "第一章", null), chapter("c2", "第二章", null)));
        // A chapter with the existing id c1 replaces the stored row, and its content, null before,
        // is now found by book id and title.
        chapters.insertChapter(chapter("c1", "第一章", "番茄切块"));
        assertEquals("番茄切块", chapters.findChapter("b1", "第一章").getContent());
        Chapter2 second = chapters.findChapter("b1", "第二章");
        second.setTitle("第二章 改");
        chapters.update(second);
        // Lookup is by title, so after the rename the old title no longer finds the chapter.
        assertNull(chapters.findChapter("b1", "第二章"));
        chapters.delete(second);
        // After delete the new title finds nothing either, and a different book id finds nothing
        // even for a title that exists under b1.
        assertNull(chapters.findChapter("b1", "第二章 改"));
        assertNull(chapters.findChapter("b2", "第一章"));
    }

    @Test
    public void anUpgradeKeepsTheRows() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE BOOK (ID TEXT PRIMARY KEY, NAME TEXT)");
        old.execSQL("CREATE TABLE CHAPTER (ID TEXT PRIMARY KEY, BOOK_ID TEXT, TITLE TEXT, CONTENT TEXT)");
        old.execSQL("INSERT INTO BOOK VALUES ('b1', '汤羹一百例')");
        old.execSQL("INSERT INTO CHAPTER VALUES ('c1', 'b1', '第一章', '排骨焯水')");
        // Marking the file as version 1 makes DatabaseHelper run its upgrade when it opens the
        // file.
        old.setVersion(1);
        old.close();

        // Opening through the helper upgrades the schema in place; the queries below fail outright
        // if the LAST_READ_POSITION or URL columns, or the SEARCH_HISTORY table, were not added.
        Database db = new DatabaseHelper(context, "old.db", null).getWritableDb();
        try (Cursor book = db.rawQuery("SELECT NAME, LAST_READ_POSITION FROM BOOK WHERE ID = ?", new String[]{"b1"})) {
            book.moveToFirst();
            assertEquals("汤羹一百例", book.getString(0));
        }
        try (Cursor chapter = db.rawQuery("SELECT CONTENT, URL FROM CHAPTER", null)) {
            chapter.moveToFirst();
            assertEquals("排骨焯水", chapter.getString(0));
            assertEquals(1, chapter.getCount());
        }
        try (Cursor history = db.rawQuery("SELECT COUNT(*) FROM SEARCH_HISTORY", null)) {
            history.moveToFirst();
            assertEquals(0, history.getInt(0));
        }
    }
}
