/*
 * Plain serializable holder for one record, filled field by field through setters. Every field
 * stays null, and fenye stays 0, until its setter runs. Because it is Serializable, a whole
 * instance can be put in an Intent extra or written to an object stream. Only content, jianjie,
 * xiangqing, imgurl, id, title and name have getters.
 */
package app.net.category;

import java.io.Serializable;

// 服务器返回的一行：菜谱或章节
public class AudioBook implements Serializable {
    private String shouye;
    private String book;
    private String chapter;
    private String content;
    private String jianjie;
    private String xiangqing;
    private String tupian;
    private String chaptertotalnum;
    /**
     * fenye is the only numeric field; chaptertotalnum and number are held as strings, so any
     * arithmetic on them needs parsing first.
     */
    private int fenye;
    private String imgurl;
    private String type;
    /**
     * id is a string, so compare it with equals rather than ==.
     */
    private String id;
    private String number;
    private String title;
    private String name;

    public void setShouye(String shouye) {
        this.shouye = shouye;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getXiangqing() {
        return xiangqing;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public void setChaptertotalnum(String chaptertotalnum) {
        this.chaptertotalnum = chaptertotalnum;
    }

    public void setFenye(int fenye) {
        this.fenye = fenye;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
