/*
 * Maps Chapter2 objects to the CHAPTER table for greenDAO, keyed by a text id that the caller
 * supplies. A chapter refers to its book only through the BOOK_ID text value. No foreign key or
 * index is declared, so removing a book row leaves its chapter rows in place. Property ordinal n,
 * cursor column offset+n and bind index n+1 must all follow the createTable column order.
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

import app.data.db.entity.Chapter2;

// 章节表（greenDAO）
public class ChapterDao extends AbstractDao<Chapter2, String> {

    public static final String TABLENAME = "CHAPTER";

    /**
     * ChapterService filters on BookId and Title. Neither column is unique, so a query can match
     * several rows.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    }

    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // CONTENT stores the chapter text inside the row itself. The IF NOT EXISTS clause is added
        // only when ifNotExists is true.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAPTER\" (" +
                "\"ID\" TEXT PRIMARY KEY," +
                "\"BOOK_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"URL\" TEXT)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Chapter2 entity) {
        // Every column is optional here, so any null field is skipped. Clearing the bindings first
        // makes a skipped column NULL instead of the previous chapter's value.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindString(1, entity.getId());
        }
        if (entity.getBookId() != null) {
            stmt.bindString(2, entity.getBookId());
        }
        if (entity.getTitle() != null) {
            stmt.bindString(3, entity.getTitle());
        }
        if (entity.getContent() != null) {
            stmt.bindString(4, entity.getContent());
        }
        if (entity.getUrl() != null) {
            stmt.bindString(5, entity.getUrl());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Chapter2 entity) {
        // Wraps the platform statement so that binding is written once.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The id is the first column of this entity's group.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Chapter2 readEntity(Cursor cursor, int offset) {
        Chapter2 entity = new Chapter2();
        // The offset allows reading a chapter from a wider row. For example, offset 11 reads ID at
        // column 11 and URL at column 15.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Chapter2 entity, int offset) {
        // SQL NULL in any column becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(Chapter2 entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Chapter2 entity) {
        return entity.getId();
    }

    @Override
    public boolean hasKey(Chapter2 entity) {
        // A null id means the entity has no key as far as greenDAO is concerned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
