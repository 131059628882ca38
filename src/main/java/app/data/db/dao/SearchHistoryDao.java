/*
 * Maps SearchHistory2 objects, each an id and a search text, to the SEARCH_HISTORY table for
 * greenDAO. The key is the caller's text id, and nothing here stops the same search text from
 * being stored under several ids. Ordinals, createTable columns, bind indexes and cursor offsets
 * all follow the same order.
 */
package app.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.data.db.entity.SearchHistory2;

// 搜索历史表（greenDAO）
public class SearchHistoryDao extends AbstractDao<SearchHistory2, String> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Id at ordinal 0 is the primary key. Content at ordinal 1 is bind index 2 and cursor column
     * offset+1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Two TEXT columns, with no unique constraint on CONTENT.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEARCH_HISTORY\" (" +
                "\"ID\" TEXT PRIMARY KEY," +
                "\"CONTENT\" TEXT)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SearchHistory2 entity) {
        // Clearing makes a null field, which is left unbound, NULL rather than the previous
        // history row's value.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindString(1, entity.getId());
        }
        if (entity.getContent() != null) {
            stmt.bindString(2, entity.getContent());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistory2 entity) {
        // Delegates to the wrapper overload so binding is written once.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public SearchHistory2 readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it from the row, starting at the given offset.
        SearchHistory2 entity = new SearchHistory2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory2 entity, int offset) {
        // NULL columns become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistory2 entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(SearchHistory2 entity) {
        return entity.getId();
    }

    @Override
    public boolean hasKey(SearchHistory2 entity) {
        // An entity without an id has no key as far as greenDAO is concerned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
