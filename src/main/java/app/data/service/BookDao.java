/*
 * Wraps the session's generated book DAO, which has the same simple name, so the field uses the
 * package-qualified type.
 */
package app.data.service;

import app.data.db.entity.Book;
import app.util.StringUtils;
import jalvarel.caipu1.SApplicationController;

// 书籍的保存和更新
public class BookDao {

    /**
     * Resolved when this object is built, so the application's DAO session must already exist.
     */
    private final app.data.db.dao.BookDao dao = SApplicationController.getInstance().getDaoSession().getBookDao();

    // 没有id的书先得到一个随机id
    public void insert(Book book) {
        // Covers both null and empty ids. A non-empty id is always kept as it is.
        if (StringUtils.isEmpty(book.getId())) {
            book.setId(StringUtils.getRandomString(25));
        }
        dao.insert(book);
    }

    public void update(Book book) {
        dao.update(book);
    }
}
