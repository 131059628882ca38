/*
 * Runs BookApi and BookFetcher on the plain JVM against the server on localhost. Both site
 * addresses are pointed there before any test runs. Every call goes through one helper that turns
 * the asynchronous Callback into a blocking result. The tests cover search on both sites,
 * including a GBK-encoded key, chapter list and page text fetching, and errors for an unreachable
 * port or a missing page.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import app.callback.Callback;
import app.config.ServerUrls;
import app.data.db.entity.Book;

// The book sites are the stand-in server on this machine (stubs/with-server).
public class BookApiTest {

    /**
     * Runs once before all tests; the search addresses are derived from the base addresses, so the
     * base must be set first.
     */
    @BeforeClass
    public static void pointAtTheStandIn() {
        ServerUrls.mainUrl = "http://localhost/";
        ServerUrls.mainSearchUrl = ServerUrls.mainUrl + "search.php";
        ServerUrls.backupUrl = "http://localhost/";
        ServerUrls.backupSearchUrl = ServerUrls.backupUrl + "modules/article/search.php";
    }

    // What the callback got: the result, or the exception.
    private static Object call(Consumer<Callback> request) throws Exception {
        // One future holds either outcome, so the caller tells success from failure by checking
        // whether the result is an Exception.
        CompletableFuture<Object> result = new CompletableFuture<>();
        request.accept(new Callback() {
            @Override
            public void onSuccess(Object o, int state) {
                result.complete(o);
            }

            @Override
            public void onError(Exception e) {
                result.complete(e);
            }
        });
        // If neither callback fires, get throws a TimeoutException after ten seconds and the test
        // fails.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchesTheMainSite() throws Exception {
        List<Book> books = (List<Book>) call(cb -> BookApi.searchBooks("王小厨", cb));
        assertEquals(2, books.size());
        assertEquals("家常菜谱大全", books.get(0).getName());
        // The chapter URL in the results is absolute, built on the main address.
        assertEquals("http://localhost/book_84747/", books.get(0).getChapterUrl());
        assertEquals("家常菜", books.get(0).getType());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchesTheBackupSiteInGbk() throws Exception {
        List<Book> books = (List<Book>) call(cb -> BookApi.searchBooksByKey("汤羹", cb));
        assertEquals(1, books.size());
        assertEquals("汤羹一百例", books.get(0).getName());
        assertEquals("李师傅", books.get(0).getAuthor());
        // Results from the backup site carry the source tag the adapter later maps to a display
        // name.
        assertEquals("biquge", books.get(0).getSource());
        // a key outside GB2312 but inside GBK
        books = (List<Book>) call(cb -> BookApi.searchBooksByKey("燉湯", cb));
        // The key is written in traditional characters, which the search must encode as GBK for
        // the site to match it.
        assertEquals("廣式燉湯", books.get(0).getName());
    }

    @Test
    public void fetchesChapterText() throws Exception {
        // cut at the quote, relative to the main site
        assertEquals("番茄切块，鸡蛋打散。\n热锅下油，先炒鸡蛋盛出。\n再炒番茄出汁，倒回鸡蛋，加盐出锅。",
                call(cb -> BookApi.fetchUrlContent("book_84747/1.html\" class=x", cb)));

        // The string above is cut at the first quote, and the relative path book_84747/1.html is
        // resolved against the main address.
        Book book = new Book();
        book.setChapterUrl("http://localhost/book_84748/");
        assertEquals("第一章 冬瓜排骨汤\n第二章 紫菜蛋花汤", call(cb -> BookApi.fetchChapterContent(book, cb)));
        // Fetching the chapter list joins the titles with newlines and sets the book's chapter
        // total, here 2.
        assertEquals(2, book.getChapterTotalNum());
    }

    @Test
    public void fetchesBookPages() throws Exception {
        Book book = new Book();
        book.setChapterUrl("http://localhost/book_84748/");
        // fetchChapter fills the same Book object it was given and hands that object back on
        // success.
        assertSame(book, call(cb -> BookFetcher.fetchChapter(book, cb)));
        assertEquals("汤羹一百例", book.getName());
        assertEquals("四季滋补汤羹，清淡鲜美，做法简单。", book.getDesc());
        assertEquals(2, book.getChapterTotalNum());

        String page = (String) call(cb -> BookFetcher.fetchPage("http://localhost/book_84748/2.html", cb));
        // fetchPage returns the page as text with its tags stripped.
        assertTrue(page, page.startsWith("第二章 紫菜蛋花汤\n水开后下紫菜，") && !page.contains("<"));
        // fetchDecodedPage returns the decoded HTML with its tags kept.
        String raw = (String) call(cb -> BookFetcher.fetchDecodedPage("http://localhost/book_84748/2.html", cb));
        assertTrue(raw, raw.contains("<div id=\"content\">水开后下紫菜"));
    }

    @Test
    public void anUnreachableSiteCallsOnError() throws Exception {
        // Port 9 refuses the connection, so onError fires with the exception.
        assertTrue(call(cb -> BookApi.fetchUrlContent("http://localhost:9/book_1/1.html", cb)) instanceof Exception);
        // A page the server does not have also ends in onError, not in an empty success.
        assertTrue(call(cb -> BookApi.fetchUrlContent("http://localhost/book_99/1.html", cb)) instanceof Exception);
    }
}
