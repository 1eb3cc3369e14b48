/*
 * Maps AlertTodayNumber objects to the three-column ALERT_TODAY_NUMBER table for greenDAO. The
 * columns hold a caller-set text id, a required today_count and an optional date string.
 * bindValues writes them to statement indexes 1 to 3, and readEntity reads them from cursor
 * offsets 0 to 2. Both follow the Properties ordinals and the column order in createTable.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.AlertTodayNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALERT_TODAY_NUMBER".
 */
public class AlertTodayNumberDao extends AbstractDao<AlertTodayNumber, String> {

    public static final String TABLENAME = "ALERT_TODAY_NUMBER";

    /**
     * Properties of entity AlertTodayNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Today_count = new Property(1, int.class, "today_count", false, "TODAY_COUNT");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
    }


    public AlertTodayNumberDao(DaoConfig config) {
        super(config);
    }

    public AlertTodayNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only DATE may hold NULL; TODAY_COUNT comes from an int field, so it is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ALERT_TODAY_NUMBER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"TODAY_COUNT\" INTEGER NOT NULL," + // 1: today_count
                "\"DATE\" TEXT );" + // 2: date
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALERT_TODAY_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlertTodayNumber entity) {
        // A null id or date leaves its parameter unbound, which clearBindings has reset to NULL; a
        // null id then fails the NOT NULL primary key.
        stmt.clearBindings();
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.today_count);
        String date = entity.date;
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlertTodayNumber entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement; keep the two identical.
        stmt.clearBindings();
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.today_count);
        String date = entity.date;
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(AlertTodayNumber entity, long rowId) {
        // Returns the entity's own id because the key is text, not the row id SQLite assigns.
        return entity.id;
    }

    @Override
    public String getKey(AlertTodayNumber entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AlertTodayNumber entity) {
        // A null entity throws here, while getKey above returns null for it.
        return entity.id != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AlertTodayNumber readEntity(Cursor cursor, int offset) {
        AlertTodayNumber entity = new AlertTodayNumber();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlertTodayNumber entity, int offset) {
        // With offset 5, id comes from column 5, today_count from 6 and date from 7.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.today_count = cursor.getInt(offset + 1);
        entity.date = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table in place.
        return true;
    }
}
