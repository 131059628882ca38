/*
 * Turns HTML from the main book site into Book objects and plain text using jsoup CSS selectors.
 * Extracting chapter text is handed to TextDecoder.clean, which strips the tags.
 */
package app.util.parse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

import app.data.db.entity.Book;

// 主书站页面的解析
public class HtmlParser {

    // 搜索结果：每本书一个result-item
    public static List<Book> parseSearchResults(String html) {
        List<Book> books = new ArrayList<>();
        for (Element item : Jsoup.parse(html).select(".result-item")) {
            Book book = new Book();
            // A missing class gives an empty selection, so text() and attr() return empty strings
            // rather than null.
            book.setName(item.select(".result-name").text());
            // The href is taken as written, so relative links stay relative.
            book.setChapterUrl(item.select(".result-name").attr("href"));
            book.setAuthor(item.select(".result-author").text());
            book.setType(item.select(".result-type").text());
            book.setDesc(item.select(".result-desc").text());
            book.setImgUrl(item.select("img").attr("src"));
            books.add(book);
        }
        return books;
    }

    // 章节页的正文
    public static String parseContent(String html) {
        Document doc = Jsoup.parse(html);
        // Pretty printing is off so that html() keeps the original breaks and spacing for clean to
        // convert.
        doc.outputSettings().prettyPrint(false);
        Element content = doc.getElementById("content");
        return content == null ? "" : TextDecoder.clean(content.html());
    }

    // 目录页：记下章节数，返回各章标题，一行一个
    public static String parseChapter(String html, Book book) {
        List<String> titles = Jsoup.parse(html).select("#list dd a").eachText();
        // Side effect: the count is written onto the book that was passed in; no matches give 0
        // and an empty string.
        book.setChapterTotalNum(titles.size());
        return String.join("\n", titles);
    }
}
