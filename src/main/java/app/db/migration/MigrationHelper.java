/*
 * migrate handles each DAO class in turn. It takes the table name from a DaoConfig and calls the
 * DAO's static createTable and dropTable through reflection. It finds a table's columns by running
 * a zero-row select and reading the column names, and an empty list means the table is absent.
 * Only columns present both before and after the upgrade keep their data: dropped columns lose
 * theirs, and new columns start empty.
 */
package app.db.migration;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 升级数据库结构时保留数据：每张表先复制一份，重建后把两边都有的列的数据拷回，再删掉副本
public class MigrationHelper {

    private static MigrationHelper instance;

    /**
     * Created lazily on first call, without synchronization.
     */
    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // The table is missing, so there is nothing to keep and it is only created.
            if (columns(db, table).isEmpty()) {
                call(daoClass, "createTable", db);
                continue;
            }
            String copy = table + "_TEMP";
            // Removes any existing copy table so that the CREATE TABLE ... AS below does not fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + copy + "\"");
            // CREATE TABLE ... AS copies the rows and column names but not the primary key or
            // other constraints. The temporary copy does not need them.
            db.execSQL("CREATE TABLE \"" + copy + "\" AS SELECT * FROM \"" + table + "\"");
            call(daoClass, "dropTable", db);
            call(daoClass, "createTable", db);
            // The intersection keeps the copy's column order. For example, old ID,NAME,OLD and new
            // ID,NAME,NEW give ID,NAME, so OLD is lost and NEW stays NULL.
            List<String> kept = columns(db, copy);
            kept.retainAll(columns(db, table));
            // Quotes each name so that reserved words such as DESC work as column names. ID and
            // NAME become "ID","NAME".
            String names = "\"" + String.join("\",\"", kept) + "\"";
            db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + copy + "\"");
            db.execSQL("DROP TABLE \"" + copy + "\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        // LIMIT 0 returns no rows but still reports the column names. For a missing table,
        // rawQuery throws, and the catch below leaves the list empty.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            names.addAll(Arrays.asList(cursor.getColumnNames()));
        } catch (RuntimeException noSuchTable) {
            // the table is new in this version
        }
        return names;
    }

    // the DAO's static createTable(db, ifNotExists) or dropTable(db, ifExists)
    private static void call(Class<?> daoClass, String method, Database db) {
        try {
            // Passes true, so createTable adds IF NOT EXISTS and dropTable adds IF EXISTS. A
            // missing method, or one that throws, surfaces as an IllegalStateException.
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
