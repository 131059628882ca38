/*
 * A search term with a text id. The DAO stores both as TEXT, with the id as primary key.
 */
package app.data.db.entity;

// 搜索历史：一次搜索的关键字
public class SearchHistory2 {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
