/*
 * Maps ReadDialogEntiy objects to rows of READ_DIALOG_ENTIY through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues fills write statements through the
 * entity's getters, and readEntity and readKey rebuild objects from cursor rows. The _id column is
 * an autoincrementing Long key: an entity written with a null id receives one from SQLite, and
 * updateKeyAfterInsert stores it back on the object. Column order, Properties ordinals and
 * parameter indexes (ordinal plus one) must stay aligned across all of these methods.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ReadDialogEntiy;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_DIALOG_ENTIY".
 */
public class ReadDialogEntiyDao extends AbstractDao<ReadDialogEntiy, Long> {

    public static final String TABLENAME = "READ_DIALOG_ENTIY";

    /**
     * Properties of entity ReadDialogEntiy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key, through the fourth argument true; its
         * SQL column is _id rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
    }


    public ReadDialogEntiyDao(DaoConfig config) {
        super(config);
    }

    public ReadDialogEntiyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already holds the table without
        // raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_DIALOG_ENTIY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"DATA\" TEXT," + // 3: data
                "\"TIME\" INTEGER NOT NULL );" + // 4: time
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_DIALOG_ENTIY\"";
        db.execSQL(sql);
    }

    /**
     * Bindings are cleared first so that a null id, userId or data, whose bind is skipped, reaches
     * SQLite as NULL rather than a value left over from the previous entity. A NULL _id on insert
     * lets SQLite choose the next row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadDialogEntiy entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // type and time come from primitive getters, so they are bound unconditionally, which
        // matches their NOT NULL columns.
        stmt.bindLong(3, entity.getType());
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
        stmt.bindLong(5, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadDialogEntiy entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getType());
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
        stmt.bindLong(5, entity.getTime());
    }

    /**
     * Receives the row id of the freshly inserted row. For example, if SQLite assigned 42, getId()
     * afterwards returns 42 and 42 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReadDialogEntiy entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadDialogEntiy entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * The entity must be non-null here, unlike getKey, which returns null for a null argument.
     */
    @Override
    public boolean hasKey(ReadDialogEntiy entity) {
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadDialogEntiy readEntity(Cursor cursor, int offset) {
        ReadDialogEntiy entity = new ReadDialogEntiy();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Nullable columns are checked with isNull so they come back as null instead of a default.
     * TYPE and TIME are read directly because their columns are declared NOT NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ReadDialogEntiy entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
