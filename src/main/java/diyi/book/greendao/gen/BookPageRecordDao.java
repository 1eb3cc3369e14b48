/*
 * Persists BookPageRecord objects in the BOOK_PAGE_RECORD table through greenDAO, using a
 * SQLite-assigned numeric _id as the key. bindValues writes id, uid, bookid, section_id, page_id
 * and the upload flag into statement parameters. After an insert, updateKeyAfterInsert copies the
 * new row id into the entity. readEntity builds or refreshes entities from the same six-column
 * layout.
 */
package diyi.book.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrorix.greendao.entity.BookPageRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookPageRecordDao extends AbstractDao<BookPageRecord, Long> {

    public static final String TABLENAME = "BOOK_PAGE_RECORD";

    /**
     * Properties of entity BookPageRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id. Its Long type allows a null id, which makes hasKey false
         * and leaves the column for SQLite to fill on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Bookid = new Property(2, String.class, "bookid", false, "BOOKID");
        public final static Property Section_id = new Property(3, String.class, "section_id", false, "SECTION_ID");
        /**
         * page_id and upload are primitives, so they map to NOT NULL columns and are always bound.
         */
        public final static Property Page_id = new Property(4, int.class, "page_id", false, "PAGE_ID");
        public final static Property Upload = new Property(5, boolean.class, "upload", false, "UPLOAD");
    }


    public BookPageRecordDao(DaoConfig config) {
        super(config);
    }
    
    public BookPageRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite pick ids larger than any used before in this table, so
        // ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_PAGE_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"BOOKID\" TEXT," + // 2: bookid
                "\"SECTION_ID\" TEXT," + // 3: section_id
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 4: page_id
                "\"UPLOAD\" INTEGER NOT NULL );"); // 5: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_PAGE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookPageRecord entity) {
        // After clearBindings, a null id leaves parameter 1 NULL, so on insert SQLite assigns the
        // next id instead of reusing a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
 
        String section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindString(4, section_id);
        }
        stmt.bindLong(5, entity.getPage_id());
        // upload is stored as 1 or 0 and read back as true for any nonzero value.
        stmt.bindLong(6, entity.getUpload() ? 1L: 0L);
    }

    /**
     * Same parameter order and null rules as the DatabaseStatement overload, for Android's
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookPageRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
 
        String section_id = entity.getSection_id();
        if (section_id != null) {
            stmt.bindString(4, section_id);
        }
        stmt.bindLong(5, entity.getPage_id());
        stmt.bindLong(6, entity.getUpload() ? 1L: 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(BookPageRecord entity, long rowId) {
        // Writes the rowId SQLite returned into the entity. For example, an object inserted with a
        // null id that becomes row 5 gets id 5, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookPageRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookPageRecord entity) {
        // A null id means no key. The entity itself must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read with getLong at offset + 0, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public BookPageRecord readEntity(Cursor cursor, int offset) {
        // page_id uses getInt and upload uses getShort, both without NULL checks because their
        // columns are NOT NULL. The other fields map NULL to null.
        BookPageRecord entity = new BookPageRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // section_id
            cursor.getInt(offset + 4), // page_id
            cursor.getShort(offset + 5) != 0 // upload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookPageRecord entity, int offset) {
        // Updates an existing entity in place from the same layout, setting fields to null where
        // their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSection_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPage_id(cursor.getInt(offset + 4));
        entity.setUpload(cursor.getShort(offset + 5) != 0);
     }
    
}
