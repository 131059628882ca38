/*
 * Runs book searches and page fetches against the configured server. Each method builds a URL and
 * picks a charset, sends them through the inherited request, parses the returned text with
 * HtmlParser or TextDecoder, and passes the parsed result to the caller's callback. Errors are
 * forwarded unchanged.
 */
package app.web;

import app.data.db.entity.Book;
import app.util.parse.HtmlParser;
import app.util.parse.TextDecoder;
import app.config.ServerUrls;
import app.callback.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookApi extends NetRequest {

    /**
     * Searches the main site with the raw key as "q" in UTF-8 and parses the HTML reply into Book
     * objects; the response state is passed on as received.
     */
    public static void searchBooks(String searchKey, final Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("q", searchKey);
        request(ServerUrls.mainSearchUrl, params, "utf-8", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                List<Book> books = HtmlParser.parseSearchResults((String) text);
                callback.onSuccess(books, state);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public static void searchBooksByKey(String searchKey, final Callback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // The key is stored already percent-encoded as GBK bytes, the charset of the request
            // itself. If that charset is unavailable, the key is left out and the search runs
            // without it.
            params.put("searchkey", URLEncoder.encode(searchKey, "GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request(ServerUrls.backupSearchUrl, params, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int code) {
                // The backup site's reply is parsed by TextDecoder, not HtmlParser, and its state
                // is passed on as received.
                List<Book> books = TextDecoder.decodeSearchResults((String) text);
                callback.onSuccess(books, code);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Accepts either an absolute URL or a site path, possibly followed by attribute text; the
     * parsed content is reported with state 0.
     */
    public static void fetchUrlContent(String url, final Callback callback) {
        // Everything from the first double quote on is cut, e.g. /book/12.html" class="x" becomes
        // /book/12.html.
        int quoteIndex = url.indexOf("\"");
        if (quoteIndex != -1) {
            url = url.substring(0, quoteIndex);
        }
        // A URL with no "http" in it is treated as relative and prefixed with mainUrl. The test
        // matches "http" anywhere, so a path that merely contains it is left unprefixed.
        if (!url.contains("http")) {
            url = ServerUrls.mainUrl + url;
        }
        request(url, null, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                String content = HtmlParser.parseContent((String) text);
                callback.onSuccess(content, 0);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public static void fetchChapterContent(final Book book, final Callback callback) {
        request(book.getChapterUrl(), null, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                String content = HtmlParser.parseChapter((String) text, book);
                // The parsed text is returned rather than book, and the state is always reported as
                // 0.
                callback.onSuccess(content, 0);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
