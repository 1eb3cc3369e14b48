/*
 * Maps PushTag objects to rows of the PUSH_TAG table for greenDAO's AbstractDao. The base class
 * calls createTable and dropTable to manage the schema, bindValues to copy an entity's public
 * fields into a write statement, and readEntity to fill an entity from a cursor row. The column
 * order, the Properties ordinals and the bind indexes must stay aligned. The table declares no
 * primary key, so the key type is Void and each key method returns null or false.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.PushTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_TAG".
 */
public class PushTagDao extends AbstractDao<PushTag, Void> {

    /**
     * Must stay equal to the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PUSH_TAG";

    /**
     * Properties of entity PushTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads this property at cursor
         * index offset plus this number, and bindValues uses this number plus one as the parameter
         * index, so tag_key is parameter 1.
         */
        public final static Property Tag_key = new Property(0, String.class, "tag_key", false, "TAG_KEY");
        public final static Property Tag_value = new Property(1, String.class, "tag_value", false, "TAG_VALUE");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Relate_user = new Property(3, boolean.class, "relate_user", false, "RELATE_USER");
    }


    public PushTagDao(DaoConfig config) {
        super(config);
    }

    public PushTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call leaves an existing table as it is; with false,
        // the empty constraint makes SQLite report an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_TAG\" (" +
                "\"TAG_KEY\" TEXT," + // 0: tag_key
                "\"TAG_VALUE\" TEXT," + // 1: tag_value
                "\"USER_ID\" TEXT," + // 2: userId
                "\"RELATE_USER\" INTEGER NOT NULL );" + // 3: relate_user
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_TAG\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first because a prepared statement can be reused. A null field skips its
     * bind, and only after clearing does that parameter reach SQLite as NULL rather than keeping
     * the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PushTag entity) {
        stmt.clearBindings();
        String tag_key = entity.tag_key;
        if (tag_key != null) {
            stmt.bindString(1, tag_key);
        }
        String tag_value = entity.tag_value;
        if (tag_value != null) {
            stmt.bindString(2, tag_value);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // The boolean is stored as 1 for true and 0 for false, which fits the INTEGER NOT NULL
        // column.
        stmt.bindLong(4, entity.relate_user ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushTag entity) {
        stmt.clearBindings();
        String tag_key = entity.tag_key;
        if (tag_key != null) {
            stmt.bindString(1, tag_key);
        }
        String tag_value = entity.tag_value;
        if (tag_value != null) {
            stmt.bindString(2, tag_value);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.relate_user ? 1L : 0L);
    }

    @Override
    protected final Void updateKeyAfterInsert(PushTag entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(PushTag entity) {
        return null;
    }

    @Override
    public boolean hasKey(PushTag entity) {
        return false;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public PushTag readEntity(Cursor cursor, int offset) {
        PushTag entity = new PushTag();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the cursor index of this table's first column. With offset 4, tag_key comes from
     * column 4 and relate_user from column 7, where any nonzero value such as 1 becomes true.
     */
    @Override
    public void readEntity(Cursor cursor, PushTag entity, int offset) {
        entity.tag_key = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.tag_value = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.relate_user = cursor.getShort(offset + 3) != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
