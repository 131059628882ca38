/*
 * A book record that the BOOK table mirrors column for column, keyed by a text id. It is
 * Serializable, so every field added to it must also be serializable. Nothing here checks values:
 * strings may be null, and the counts accept any int.
 */
package app.data.db.entity;

import java.io.Serializable;

// 书籍：书名、作者、简介、目录网址和阅读进度
public class Book implements Serializable {
    /**
     * The primary key. The service-layer BookDao assigns a random 25-character id when this is
     * empty at insert.
     */
    private String id;
    private String name;
    /**
     * Stored and read exactly as given, with no format checks here.
     */
    private String chapterUrl;
    private String imgUrl;
    private String desc;
    private String author;
    private String type;
    private String source;
    /**
     * The int fields default to 0, so a new book stores zero counts and a zero position until they
     * are set. BookDao always binds them, so their columns are never NULL for rows it writes.
     */
    private int chapterTotalNum;
    private int histtoryChapterNum;
    private int lastReadPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getChapterTotalNum() {
        return chapterTotalNum;
    }

    public void setChapterTotalNum(int chapterTotalNum) {
        this.chapterTotalNum = chapterTotalNum;
    }

    public int getHisttoryChapterNum() {
        return histtoryChapterNum;
    }

    public void setHisttoryChapterNum(int histtoryChapterNum) {
        this.histtoryChapterNum = histtoryChapterNum;
    }

    public int getLastReadPosition() {
        return lastReadPosition;
    }

    public void setLastReadPosition(int lastReadPosition) {
        this.lastReadPosition = lastReadPosition;
    }
}
