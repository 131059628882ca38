/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and routes each schema upgrade to
 * MigrationHelper, which receives the book, chapter and search history DAO classes together in one
 * call.
 */
package app.db.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.db.dao.BookDao;
import app.data.db.dao.ChapterDao;
import app.data.db.dao.DaoMaster;
import app.data.db.dao.SearchHistoryDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper extends DaoMaster.OpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // Schema upgrade: migrates the book, chapter and search history tables
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are never read, so every upgrade runs the same migration over
        // all three tables whatever the version jump.
        MigrationHelper.getInstance().migrate(db, BookDao.class, ChapterDao.class, SearchHistoryDao.class);
    }
}
