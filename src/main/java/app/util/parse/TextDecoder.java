/*
 * Parses pages from the second site with jsoup. It also provides the text helpers that HtmlParser
 * relies on: clean turns markup into plain text, and decode resolves entities.
 */
package app.util.parse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;

import java.util.ArrayList;
import java.util.List;

import app.data.db.entity.Book;

// 备用书站（GBK）页面的解析
public class TextDecoder {

    // 搜索结果表格：每行为书名链接、作者、类别、简介、封面
    public static List<Book> decodeSearchResults(String html) {
        List<Book> books = new ArrayList<>();
        // Keeps only rows that contain td cells, so rows made only of th are skipped.
        for (Element row : Jsoup.parse(html).select("table.grid tr:has(td)")) {
            Element link = row.selectFirst("td a");
            Book book = new Book();
            book.setName(link.text());
            book.setChapterUrl(link.attr("href"));
            // Cells are read by position: td 0 holds the link, then 1 the author, 2 the type and 3
            // the description.
            book.setAuthor(row.select("td").get(1).text());
            book.setType(row.select("td").get(2).text());
            book.setDesc(row.select("td").get(3).text());
            book.setImgUrl(row.select("img").attr("src"));
            // The tag biquge maps to its own constant through BookSource.fromString.
            book.setSource("biquge");
            books.add(book);
        }
        return books;
    }

    // 用书的目录页填写书名、作者、类别、简介、封面和章节数
    public static void fillChapter(String html, Book book) {
        Document doc = Jsoup.parse(html);
        book.setName(doc.select("#info h1").text());
        book.setAuthor(doc.select("#info .author").text());
        book.setType(doc.select("#info .type").text());
        book.setDesc(doc.select("#intro").text());
        book.setImgUrl(doc.select("#fmimg img").attr("src"));
        // Only the chapter links are counted; their titles are not stored.
        book.setChapterTotalNum(doc.select("#list dd a").size());
    }

    // 去掉标签，<br>换行，标题、段落和div之后换行，返回纯文本
    public static String clean(String html) {
        Document doc = Jsoup.parse(html);
        for (Element br : doc.select("br")) {
            // br is replaced before block elements get their newline, so <p>a<br>b</p> gives a, a
            // newline, b and a newline before trimming.
            br.replaceWith(new TextNode("\n"));
        }
        for (Element p : doc.select("p, div, h1, h2, h3, h4, h5, h6")) {
            p.appendText("\n");
        }
        // wholeText keeps the inserted newlines, unlike text(), which collapses whitespace; trim
        // then removes the final one.
        return doc.body().wholeText().trim();
    }

    // 把实体字符（&#26032;、&amp;等）还原为字符
    public static String decode(String html) {
        // inAttribute is false, so entities are decoded with the rules for text content.
        return Parser.unescapeEntities(html, false);
    }
}
