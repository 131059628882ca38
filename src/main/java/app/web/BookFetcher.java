/*
 * Fetches GBK pages and runs the reply text through one TextDecoder routine per method. Each
 * result reaches the caller's callback with state 0, and request errors are passed on unchanged.
 */
package app.web;

import app.data.db.entity.Book;
import app.util.parse.TextDecoder;
import app.callback.Callback;

public class BookFetcher extends NetRequest {

    /**
     * The GBK page fills book in place, and the same Book is handed back. The response state is
     * replaced by 0.
     */
    public static void fetchChapter(final Book book, final Callback callback) {
        request(book.getChapterUrl(), null, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                TextDecoder.fillChapter((String) text, book);
                callback.onSuccess(book, 0);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * fetchPage and fetchDecodedPage differ only in the routine applied to the page: clean here,
     * decode below.
     */
    public static void fetchPage(String url, final Callback callback) {
        request(url, null, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                // The cast expects request to deliver the text as a String; any other type throws
                // ClassCastException inside this callback.
                String temp = TextDecoder.clean((String) text);
                callback.onSuccess(temp, 0);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public static void fetchDecodedPage(String url, final Callback callback) {
        request(url, null, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                String temp = TextDecoder.decode((String) text);
                callback.onSuccess(temp, 0);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
