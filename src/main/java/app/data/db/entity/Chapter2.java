/*
 * One chapter as stored in the CHAPTER table. id is the primary key, bookId refers to a Book only
 * by value, and content holds the chapter text. Nothing is validated, so any field may be null.
 */
package app.data.db.entity;

// 章节：所属书、标题、正文和网址
public class Chapter2 {
    private String id;
    private String bookId;
    private String title;
    private String content;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
