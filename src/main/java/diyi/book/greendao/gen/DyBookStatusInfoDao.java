/*
 * Persists DyBookStatusInfo objects in DY_BOOK_STATUS_INFO, keyed by an auto-incremented long _id,
 * with three plain text columns and one list column besides the key. A single converter instance
 * turns the trackClick list into a string in bindValues and back in readEntity. A null list is
 * stored as NULL and read back as null. Inserting an entity with a null id lets SQLite pick the
 * id, which updateKeyAfterInsert then copies into the entity.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.DyBookStatusInfo;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DY_BOOK_STATUS_INFO".
 */
public class DyBookStatusInfoDao extends AbstractDao<DyBookStatusInfo, Long> {

    public static final String TABLENAME = "DY_BOOK_STATUS_INFO";

    /**
     * Properties of entity DyBookStatusInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bookid = new Property(1, String.class, "bookid", false, "BOOKID");
        public final static Property Page_id = new Property(2, String.class, "page_id", false, "PAGE_ID");
        public final static Property Userid = new Property(3, String.class, "userid", false, "USERID");
        /**
         * The entity holds a List<String>, but the property is declared String because the column
         * stores the converter's text form.
         */
        public final static Property TrackClick = new Property(4, String.class, "trackClick", false, "TRACK_CLICK");
    }

    /**
     * Reused for every bind and read. The stored string's format depends on this converter, so
     * TRACK_CLICK must be written and read through it.
     */
    private final DyBookStatusInfo.ClickConverent trackClickConverter = new DyBookStatusInfo.ClickConverent();

    public DyBookStatusInfoDao(DaoConfig config) {
        super(config);
    }

    public DyBookStatusInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column name is double-quoted, and only _id carries a constraint, so any of the
        // other four columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DY_BOOK_STATUS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"BOOKID\" TEXT," + // 1: bookid
                "\"PAGE_ID\" TEXT," + // 2: page_id
                "\"USERID\" TEXT," + // 3: userid
                "\"TRACK_CLICK\" TEXT );" + // 4: trackClick
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DY_BOOK_STATUS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DyBookStatusInfo entity) {
        // Resets all parameters to NULL, so a skipped null field is stored as NULL and not as a
        // value left from an earlier use of the statement.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves position 1 unbound, so SQLite assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        String page_id = entity.page_id;
        if (page_id != null) {
            stmt.bindString(3, page_id);
        }
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(4, userid);
        }
        List<String> trackClick = entity.trackClick;
        if (trackClick != null) {
            // The converter is skipped for a null list, leaving position 5 NULL. TRACK_CLICK has
            // no NOT NULL constraint, so that insert still succeeds.
            stmt.bindString(5, trackClickConverter.convertToDatabaseValue(trackClick));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DyBookStatusInfo entity) {
        // Performs the same bindings as above for the Android statement type; keep both overloads
        // in step when columns change.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        String page_id = entity.page_id;
        if (page_id != null) {
            stmt.bindString(3, page_id);
        }
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(4, userid);
        }
        List<String> trackClick = entity.trackClick;
        if (trackClick != null) {
            stmt.bindString(5, trackClickConverter.convertToDatabaseValue(trackClick));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(DyBookStatusInfo entity, long rowId) {
        // Writes SQLite's assigned row id back, so the entity can later be updated, deleted or
        // found by key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DyBookStatusInfo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(DyBookStatusInfo entity) {
        // Expects a non-null entity, unlike getKey; a null id means the object has no stored row
        // yet.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a row's key is available without decoding the list.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DyBookStatusInfo readEntity(Cursor cursor, int offset) {
        DyBookStatusInfo entity = new DyBookStatusInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DyBookStatusInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bookid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.page_id = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.userid = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // Offset + 4 is TRACK_CLICK, so with offset 0 the decoded list comes from the fifth
        // column; the converter runs only for non-NULL values.
        entity.trackClick = cursor.isNull(offset + 4) ? null : trackClickConverter.convertToEntityProperty(cursor.getString(offset + 4));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of stored rows of this type.
        return true;
    }
}
