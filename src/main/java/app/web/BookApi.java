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

    public static void searchBooes(String msearchkey, final Callback callback) {
        Map<String, Object> searchP = new HashMap<>();
        searchP.put("q", msearchkey);
        // Unlike searchBooksByKey, this passes the raw key in and forwards the response state.
        request(ServerUrls.mainSearchUrl, searchP, "utf-8", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                String text1 = (String) text;
                List<Book> mb = HtmlParser.parseSearchResults(text1);
                callback.onSuccess(mb, state);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public static void searchBooksByKey(String msearchkey, final Callback callback) {
        Map<String, Object> searchP = new HashMap<String, Object>();
        try {
            // The key is stored already percent-encoded as GBK bytes, the charset of the request
            // itself. If that charset is unavailable, the key is left out and the search runs
            // without it.
            searchP.put("searchkey", URLEncoder.encode(msearchkey, "GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request(ServerUrls.backupSearchUrl, searchP, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int code) {
                List<Book> mb = TextDecoder.decodeSearchResults((String) text);
                callback.onSuccess(mb, code);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public static void fetchUrlContent(String url, final Callback callback) {
        // The url is cut at the first double quote, so a scraped value like /b/1.html" class=x
        // becomes /b/1.html.
        int tem = url.indexOf("\"");
        if (tem != -1) {
            url = url.substring(0, tem);
        }
        // Any url containing "http" anywhere is used as it stands. Everything else is treated as a
        // path under mainUrl.
        if (!url.contains("http")) {
            url = ServerUrls.mainUrl + url;
        }
        request(url, null, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                String newTemp = HtmlParser.parseContent((String) text);
                callback.onSuccess(newTemp, 0);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public static void fetchChapterContent(final Book mb, final Callback callback) {
        request(mb.getChapterUrl(), null, "GBK", new Callback() {
            @Override
            public void onSuccess(Object text, int state) {
                String newTemp = HtmlParser.parseChapter((String) text, mb);
                // The parsed text is returned rather than mb, and the state is always reported as
                // 0.
                callback.onSuccess(newTemp, 0);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
