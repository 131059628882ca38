/*
 * Builds rows from the bookshelf list adapters under Robolectric and reads back the text each row
 * shows. The book test also rebinds an existing row after changing the book, which checks that
 * recycled rows are refilled rather than kept as they were.
 */
package app.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import app.data.db.entity.Book;
import app.data.db.entity.SearchHistory2;
import jalvarel.caipu1.R;

@RunWith(RobolectricTestRunner.class)
public class BookListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aBookRowShowsTheBook() {
        Book book = new Book();
        book.setName("家常菜谱大全");
        book.setAuthor("王小厨");
        book.setDesc("一百道家常菜");
        book.setType("家常菜");
        book.setSource("biquge");
        BookListAdapter adapter = new BookListAdapter(context, R.layout.listview_book_store_book_item,
                Collections.singletonList(book));
        // A real parent is passed on the first call so the row layout inflates with layout params;
        // a null convertView forces a fresh inflate.
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("家常菜谱大全", text(row, R.id.tv_book_name));
        assertEquals("王小厨", text(row, R.id.tv_book_author));
        assertEquals("一百道家常菜", text(row, R.id.tv_book_desc));
        assertEquals("家常菜", text(row, R.id.tv_book_type));
        // The stored source code is not shown as it is; the adapter maps a known code to its
        // display name.
        assertEquals("笔趣阁", text(row, R.id.tv_book_source));
        // no cover url: the placeholder shows
        assertEquals("", book.getImgUrl());
        assertNotNull(((ImageView) row.findViewById(R.id.iv_book_img)).getDrawable());

        // Passing the earlier row as convertView makes the adapter reuse it, so the assertion
        // below shows the unknown source replaced by the fallback label on the same view.
        book.setSource("somewhere");
        adapter.getView(0, row, null);
        assertEquals("其他来源", text(row, R.id.tv_book_source));
    }

    @Test
    public void aHistoryRowShowsItsContent() {
        SearchHistory2 history = new SearchHistory2();
        history.setContent("番茄");
        ArrayList<SearchHistory2> list = new ArrayList<>(Collections.singletonList(history));
        // The history adapter gets a mutable ArrayList rather than the fixed-size singleton list.
        View row = new SearchHistoryAdapter(context, R.layout.listview_search_history_item, list)
                .getView(0, null, new FrameLayout(context));
        assertEquals("番茄", text(row, R.id.tv_history_content));
    }
}
