/*
 * Builds the three DAOs for one session. Each DAO gets its own clone of the registered config, so
 * identity caches are not shared between sessions. The book and chapter DAOs have direct getters.
 * The search history DAO is only registered, and the base class finds it by entity type.
 */
package app.data.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.data.db.entity.Book;
import app.data.db.entity.Chapter2;
import app.data.db.entity.SearchHistory2;

// 一次数据库会话中的各个DAO
public class DaoSession extends AbstractDaoSession {
    private final BookDao bookDao;
    private final ChapterDao chapterDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Clones the config because initIdentityScope attaches a cache to it. If a DAO class is
        // missing from the map, get returns null and the clone throws NullPointerException.
        DaoConfig bookConfig = daoConfigMap.get(BookDao.class).clone();
        bookConfig.initIdentityScope(type);
        DaoConfig chapterConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterConfig.initIdentityScope(type);
        DaoConfig historyConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        historyConfig.initIdentityScope(type);
        bookDao = new BookDao(bookConfig, this);
        chapterDao = new ChapterDao(chapterConfig, this);
        // Registration lets entity-typed base methods such as insert(entity) find the right DAO
        // from the entity's class.
        registerDao(Book.class, bookDao);
        registerDao(Chapter2.class, chapterDao);
        registerDao(SearchHistory2.class, new SearchHistoryDao(historyConfig, this));
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }
}
