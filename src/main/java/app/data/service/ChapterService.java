/*
 * A thin layer over the session's chapter DAO, where lookups go by book id and title rather than
 * chapter id.
 */
package app.data.service;

import java.util.List;

import app.data.db.dao.ChapterDao;
import app.data.db.entity.Chapter2;
import jalvarel.caipu1.SApplicationController;

// 章节的查找、保存、更新和删除
public class ChapterService {

    private final ChapterDao dao = SApplicationController.getInstance().getDaoSession().getChapterDao();

    // 未保存的书的章节没有bookId
    public Chapter2 findChapter(String bookId, String title) {
        // A null bookId uses isNull, because an SQL equality test never matches NULL. limit 1
        // returns an unspecified row when a title repeats, and the method returns null when no row
        // matches.
        List<Chapter2> found = dao.queryBuilder()
                .where(bookId == null ? ChapterDao.Properties.BookId.isNull() : ChapterDao.Properties.BookId.eq(bookId),
                        ChapterDao.Properties.Title.eq(title))
                .limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    // 已有同id的章节时替换它
    public void insertChapter(Chapter2 chapter) {
        dao.insertOrReplace(chapter);
    }

    public void update(Chapter2 chapter) {
        dao.update(chapter);
    }

    public void saveChapters(List<Chapter2> chapters) {
        // Writes the whole list in one transaction, replacing rows whose ids already exist.
        dao.insertOrReplaceInTx(chapters);
    }

    public void delete(Chapter2 chapter) {
        dao.delete(chapter);
    }
}
