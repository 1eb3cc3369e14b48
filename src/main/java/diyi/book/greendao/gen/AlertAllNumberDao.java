/*
 * Maps AlertAllNumber objects to rows of the ALERT_ALL_NUMBER table for greenDAO's AbstractDao,
 * keyed by a text id that the caller supplies. createTable and dropTable manage the schema. The
 * two bindValues overloads write an entity's fields into a statement, and readEntity fills an
 * entity back from a cursor. All of them share one column order: the Properties ordinals, the
 * CREATE TABLE columns, cursor offsets 0 to 7 and statement indexes 1 to 8 must stay aligned when
 * a field is added or moved.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.AlertAllNumber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALERT_ALL_NUMBER".
 */
public class AlertAllNumberDao extends AbstractDao<AlertAllNumber, String> {

    public static final String TABLENAME = "ALERT_ALL_NUMBER";

    /**
     * Properties of entity AlertAllNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal is the column's position in the table and in the cursor.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Show_count = new Property(1, int.class, "show_count", false, "SHOW_COUNT");
        public final static Property Isban = new Property(2, boolean.class, "isban", false, "ISBAN");
        public final static Property Userid = new Property(3, String.class, "userid", false, "USERID");
        public final static Property Alert_level = new Property(4, int.class, "alert_level", false, "ALERT_LEVEL");
        public final static Property Isupdate = new Property(5, boolean.class, "isupdate", false, "ISUPDATE");
        public final static Property Medal = new Property(6, String.class, "medal", false, "MEDAL");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }


    public AlertAllNumberDao(DaoConfig config) {
        super(config);
    }

    public AlertAllNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"ALERT_ALL_NUMBER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"SHOW_COUNT\" INTEGER NOT NULL," + // 1: show_count
                "\"ISBAN\" INTEGER NOT NULL," + // 2: isban
                "\"USERID\" TEXT," + // 3: userid
                "\"ALERT_LEVEL\" INTEGER NOT NULL," + // 4: alert_level
                "\"ISUPDATE\" INTEGER NOT NULL," + // 5: isupdate
                "\"MEDAL\" TEXT," + // 6: medal
                "\"TYPE\" INTEGER NOT NULL );" + // 7: type
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALERT_ALL_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlertAllNumber entity) {
        // Clearing first makes any null string field reach the database as NULL rather than as a
        // value left from the previous entity.
        stmt.clearBindings();
        String id = entity.id;
        if (id != null) {
            // Statement indexes are ordinal plus one, since SQL parameters start at 1; the ID
            // column is NOT NULL, so an entity without an id cannot be inserted.
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.show_count);
        // Booleans are stored as 1 or 0 in INTEGER columns and read back with getShort(...) != 0.
        stmt.bindLong(3, entity.isban ? 1L : 0L);
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(4, userid);
        }
        stmt.bindLong(5, entity.alert_level);
        stmt.bindLong(6, entity.isupdate ? 1L : 0L);
        String medal = entity.medal;
        if (medal != null) {
            stmt.bindString(7, medal);
        }
        stmt.bindLong(8, entity.type);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlertAllNumber entity) {
        // Same bindings as the DatabaseStatement overload above, for Android's SQLiteStatement;
        // the two must change together.
        stmt.clearBindings();
        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.show_count);
        stmt.bindLong(3, entity.isban ? 1L : 0L);
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(4, userid);
        }
        stmt.bindLong(5, entity.alert_level);
        stmt.bindLong(6, entity.isupdate ? 1L : 0L);
        String medal = entity.medal;
        if (medal != null) {
            stmt.bindString(7, medal);
        }
        stmt.bindLong(8, entity.type);
    }

    @Override
    protected final String updateKeyAfterInsert(AlertAllNumber entity, long rowId) {
        // The key is the text id already on the entity, so the SQLite row id is ignored.
        return entity.id;
    }

    @Override
    public String getKey(AlertAllNumber entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AlertAllNumber entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException.
        return entity.id != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AlertAllNumber readEntity(Cursor cursor, int offset) {
        AlertAllNumber entity = new AlertAllNumber();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlertAllNumber entity, int offset) {
        // offset is the index of this table's first column in the cursor; with offset 3,
        // show_count is read from column 4 and type from column 10.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.show_count = cursor.getInt(offset + 1);
        entity.isban = cursor.getShort(offset + 2) != 0;
        entity.userid = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.alert_level = cursor.getInt(offset + 4);
        entity.isupdate = cursor.getShort(offset + 5) != 0;
        entity.medal = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.type = cursor.getInt(offset + 7);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
