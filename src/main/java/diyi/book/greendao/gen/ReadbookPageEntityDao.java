/*
 * Maps ReadbookPageEntity objects to rows of READBOOK_PAGE_ENTITY for greenDAO's AbstractDao,
 * reading and writing the entity's public fields directly. The table has no primary key, so the
 * key type is Void: updateKeyAfterInsert, getKey and readKey return null and hasKey returns false.
 * bindValues fills parameters 1 to 4 and readEntity reads columns offset to offset plus 3, both in
 * the CREATE TABLE column order, which must stay aligned with the Properties ordinals.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ReadbookPageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READBOOK_PAGE_ENTITY".
 */
public class ReadbookPageEntityDao extends AbstractDao<ReadbookPageEntity, Void> {

    /**
     * Must match the table name quoted in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "READBOOK_PAGE_ENTITY";

    /**
     * Properties of entity ReadbookPageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 puts bookid at bind parameter 1 and at cursor column offset plus 0.
         */
        public final static Property Bookid = new Property(0, String.class, "bookid", false, "BOOKID");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Pagenum = new Property(2, int.class, "pagenum", false, "PAGENUM");
        public final static Property Chapterid = new Property(3, int.class, "chapterid", false, "CHAPTERID");
    }


    public ReadbookPageEntityDao(DaoConfig config) {
        super(config);
    }

    public ReadbookPageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time makes SQLite report an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READBOOK_PAGE_ENTITY\" (" +
                "\"BOOKID\" TEXT," + // 0: bookid
                "\"USERID\" TEXT," + // 1: userid
                "\"PAGENUM\" INTEGER NOT NULL," + // 2: pagenum
                "\"CHAPTERID\" INTEGER NOT NULL );" + // 3: chapterid
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READBOOK_PAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Bindings are cleared before each entity so that a null bookid or userid, whose bind is
     * skipped, is written as NULL rather than the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadbookPageEntity entity) {
        stmt.clearBindings();
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        // The int fields pagenum and chapterid are widened to long for bindLong. They are always
        // bound, which matches their NOT NULL columns.
        stmt.bindLong(3, entity.pagenum);
        stmt.bindLong(4, entity.chapterid);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadbookPageEntity entity) {
        stmt.clearBindings();
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        stmt.bindLong(3, entity.pagenum);
        stmt.bindLong(4, entity.chapterid);
    }

    /**
     * With no key column there is nothing to copy back, so the new row id is discarded.
     */
    @Override
    protected final Void updateKeyAfterInsert(ReadbookPageEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(ReadbookPageEntity entity) {
        return null;
    }

    /**
     * No entity of this type ever reports a key.
     */
    @Override
    public boolean hasKey(ReadbookPageEntity entity) {
        return false;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public ReadbookPageEntity readEntity(Cursor cursor, int offset) {
        ReadbookPageEntity entity = new ReadbookPageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * With offset 0, pagenum and chapterid come from columns 2 and 3 as ints. Only the two text
     * columns can come back null.
     */
    @Override
    public void readEntity(Cursor cursor, ReadbookPageEntity entity, int offset) {
        entity.bookid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.userid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.pagenum = cursor.getInt(offset + 2);
        entity.chapterid = cursor.getInt(offset + 3);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
