/*
 * Maps ReadTimeEntity objects to rows of READ_TIME_ENTITY for greenDAO's AbstractDao. The row has
 * an autoincrementing Long _id key, two nullable text columns, two NOT NULL integer time columns
 * and a nullable DATE text column. bindValues writes the six fields as parameters 1 to 6, and
 * readEntity reads them back from cursor columns offset to offset plus 5 in the same order.
 * updateKeyAfterInsert hands the SQLite row id back to the entity after an insert. Changing a
 * column means updating createTable, Properties, both bindValues overloads and readEntity
 * together.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ReadTimeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_TIME_ENTITY".
 */
public class ReadTimeEntityDao extends AbstractDao<ReadTimeEntity, Long> {

    /**
     * Must equal the quoted name used by createTable and dropTable.
     */
    public static final String TABLENAME = "READ_TIME_ENTITY";

    /**
     * Properties of entity ReadTimeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Bookid = new Property(2, String.class, "bookid", false, "BOOKID");
        /**
         * starttime and endtime are primitive longs held in INTEGER NOT NULL columns, so they
         * never need a null check.
         */
        public final static Property Starttime = new Property(3, long.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(4, long.class, "endtime", false, "ENDTIME");
        /**
         * DATE is stored as TEXT, not as a number, so the value is written and read as a string.
         */
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
    }


    public ReadTimeEntityDao(DaoConfig config) {
        super(config);
    }

    public ReadTimeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_TIME_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"BOOKID\" TEXT," + // 2: bookid
                "\"STARTTIME\" INTEGER NOT NULL," + // 3: starttime
                "\"ENDTIME\" INTEGER NOT NULL," + // 4: endtime
                "\"DATE\" TEXT );" + // 5: date
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_TIME_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets every parameter to NULL before binding. This matters for id, userid,
     * bookid and date, whose binds are skipped when they are null, since otherwise they would keep
     * the previous entity's values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadTimeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
        // The two time values are bound unconditionally as parameters 4 and 5, one more than their
        // ordinals 3 and 4.
        stmt.bindLong(4, entity.getStarttime());
        stmt.bindLong(5, entity.getEndtime());
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadTimeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
        stmt.bindLong(4, entity.getStarttime());
        stmt.bindLong(5, entity.getEndtime());
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    /**
     * Copies the row id assigned by SQLite onto the entity. With row id 3, getId() then returns 3
     * and 3 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReadTimeEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose id has not been set.
     */
    @Override
    public Long getKey(ReadTimeEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReadTimeEntity entity) {
        // Dereferences the entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadTimeEntity readEntity(Cursor cursor, int offset) {
        ReadTimeEntity entity = new ReadTimeEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this entity's columns begin in the cursor. With offset 2, starttime is read
     * from column 5, endtime from 6 and DATE from 7, and a NULL DATE becomes null.
     */
    @Override
    public void readEntity(Cursor cursor, ReadTimeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStarttime(cursor.getLong(offset + 3));
        entity.setEndtime(cursor.getLong(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
