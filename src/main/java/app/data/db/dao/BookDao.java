/*
 * Maps Book objects to rows of the BOOK table for greenDAO, keyed by a text id that the caller
 * assigns. Four orders must agree: property ordinals, createTable's column order, bind indexes and
 * cursor offsets. Ordinal n is read from cursor column offset+n and bound at index n+1. bindValues
 * writes an entity into an insert or update statement, and readEntity rebuilds an entity from a
 * cursor row. The key methods tell the base class that the key comes from the entity, not from
 * SQLite's rowid.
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

import app.data.db.entity.Book;

// 书籍表（greenDAO）
public class BookDao extends AbstractDao<Book, String> {

    public static final String TABLENAME = "BOOK";

    /**
     * Column descriptors used in queries. The first argument is the column position and must match
     * both createTable and readEntity. Only Id is the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ChapterUrl = new Property(2, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property ChapterTotalNum = new Property(8, int.class, "chapterTotalNum", false, "CHAPTER_TOTAL_NUM");
        /**
         * The column name keeps the field's spelling. Renaming either one changes the schema, and
         * existing databases then need a migration.
         */
        public final static Property HisttoryChapterNum = new Property(9, int.class, "histtoryChapterNum", false, "HISTTORY_CHAPTER_NUM");
        public final static Property LastReadPosition = new Property(10, int.class, "lastReadPosition", false, "LAST_READ_POSITION");
    }

    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement includes IF NOT EXISTS and does nothing if the
        // table already exists. With false, an existing BOOK table makes execSQL throw.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BOOK\" (" +
                "\"ID\" TEXT PRIMARY KEY," +
                "\"NAME\" TEXT," +
                "\"CHAPTER_URL\" TEXT," +
                "\"IMG_URL\" TEXT," +
                "\"DESC\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"SOURCE\" TEXT," +
                "\"CHAPTER_TOTAL_NUM\" INTEGER," +
                "\"HISTTORY_CHAPTER_NUM\" INTEGER," +
                "\"LAST_READ_POSITION\" INTEGER)");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Book entity) {
        // The statement is reused from call to call, and a null field skips its bind. Clearing
        // first makes every skipped index NULL; without it, the previous entity's value would stay
        // bound at that index.
        stmt.clearBindings();
        // A null id leaves the primary key NULL. The service-layer BookDao assigns a random id
        // before insert when the id is empty.
        if (entity.getId() != null) {
            stmt.bindString(1, entity.getId());
        }
        if (entity.getName() != null) {
            stmt.bindString(2, entity.getName());
        }
        if (entity.getChapterUrl() != null) {
            stmt.bindString(3, entity.getChapterUrl());
        }
        if (entity.getImgUrl() != null) {
            stmt.bindString(4, entity.getImgUrl());
        }
        if (entity.getDesc() != null) {
            stmt.bindString(5, entity.getDesc());
        }
        if (entity.getAuthor() != null) {
            stmt.bindString(6, entity.getAuthor());
        }
        if (entity.getType() != null) {
            stmt.bindString(7, entity.getType());
        }
        if (entity.getSource() != null) {
            stmt.bindString(8, entity.getSource());
        }
        // Primitive ints are always bound, so rows written here never hold NULL in these columns.
        // An unset count is stored as 0.
        stmt.bindLong(9, entity.getChapterTotalNum());
        stmt.bindLong(10, entity.getHisttoryChapterNum());
        stmt.bindLong(11, entity.getLastReadPosition());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Book entity) {
        // Wraps the platform statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's group in the row.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        Book entity = new Book();
        // The offset lets Book columns be read from the middle of a wider row. For example, offset
        // 3 reads ID at column 3 and LAST_READ_POSITION at column 13.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Text columns map SQL NULL to null explicitly, while the int columns are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterTotalNum(cursor.getInt(offset + 8));
        entity.setHisttoryChapterNum(cursor.getInt(offset + 9));
        entity.setLastReadPosition(cursor.getInt(offset + 10));
    }

    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Book entity) {
        return entity.getId();
    }

    @Override
    public boolean hasKey(Book entity) {
        // An entity with a null id counts as having no key to the base class.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
