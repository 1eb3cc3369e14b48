/*
 * Stores BookDrainageInfo objects in the BOOK_DRAINAGE_INFO table through greenDAO, one row per
 * text bookid. The list of DrainageDetail values is kept in a single TEXT column. bindValues
 * writes it through the DAO's converter, and readEntity parses it back with the same converter
 * instance. createTable and dropTable define the two-column schema whose order the binding and
 * reading code share.
 */
package diyi.book.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrorix.greendao.entity.BookDrainageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookDrainageInfoDao extends AbstractDao<BookDrainageInfo, String> {

    public static final String TABLENAME = "BOOK_DRAINAGE_INFO";

    /**
     * Properties of entity BookDrainageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, bound at index 1 and read at offset + 0. Ordinal 1 is the
         * list column, bound at index 2 and read at offset + 1.
         */
        public final static Property Bookid = new Property(0, String.class, "bookid", true, "BOOKID");
        public final static Property Diyi_app_drainage = new Property(1, String.class, "diyi_app_drainage", false, "DIYI_APP_DRAINAGE");
    }

    /**
     * One converter instance serves both directions, so text written by convertToDatabaseValue
     * must be parseable by convertToEntityProperty.
     */
    private final BookDrainageInfo.DrainageDetailConverter diyi_app_drainageConverter = new BookDrainageInfo.DrainageDetailConverter();

    public BookDrainageInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BookDrainageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_DRAINAGE_INFO\" (" +
                "\"BOOKID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookid
                "\"DIYI_APP_DRAINAGE\" TEXT);"); // 1: diyi_app_drainage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_DRAINAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDrainageInfo entity) {
        // clearBindings first sets both parameters to NULL, so a null list or bookid stays NULL. A
        // NULL bookid then fails the NOT NULL key on insert.
        stmt.clearBindings();
 
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
 
        java.util.List<BookDrainageInfo.DrainageDetail> diyi_app_drainage = entity.getDiyi_app_drainage();
        if (diyi_app_drainage != null) {
            stmt.bindString(2, diyi_app_drainageConverter.convertToDatabaseValue(diyi_app_drainage));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must keep the
     * same indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDrainageInfo entity) {
        stmt.clearBindings();
 
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
 
        java.util.List<BookDrainageInfo.DrainageDetail> diyi_app_drainage = entity.getDiyi_app_drainage();
        if (diyi_app_drainage != null) {
            stmt.bindString(2, diyi_app_drainageConverter.convertToDatabaseValue(diyi_app_drainage));
        }
    }

    @Override
    protected final String updateKeyAfterInsert(BookDrainageInfo entity, long rowId) {
        // The key is the entity's own bookid, so the insert rowId is ignored.
        return entity.getBookid();
    }
    
    @Override
    public String getKey(BookDrainageInfo entity) {
        if(entity != null) {
            return entity.getBookid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookDrainageInfo entity) {
        // Needs a non-null entity, unlike getKey. A null bookid means no key.
        return entity.getBookid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public BookDrainageInfo readEntity(Cursor cursor, int offset) {
        // A NULL list column gives a null field; the converter is called only for non-NULL text.
        BookDrainageInfo entity = new BookDrainageInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookid
            cursor.isNull(offset + 1) ? null : diyi_app_drainageConverter.convertToEntityProperty(cursor.getString(offset + 1)) // diyi_app_drainage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookDrainageInfo entity, int offset) {
        // Refreshes an existing entity in place and clears fields whose columns are NULL.
        entity.setBookid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDiyi_app_drainage(cursor.isNull(offset + 1) ? null : diyi_app_drainageConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }
    
}
