/*
 * Maps BookReadProgress objects to the BOOK_READ_PROGRESS table, which has three nullable TEXT
 * columns and no declared primary key, so the DAO's key type is Void. Writes bind bookid, module
 * and unit at parameters 1 to 3, and reads take them from cursor columns offset to offset+2. Every
 * key method returns null or false, so this DAO has nothing that identifies a single row, and no
 * constraint stops two rows holding the same values.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.BookReadProgress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_READ_PROGRESS".
 */
public class BookReadProgressDao extends AbstractDao<BookReadProgress, Void> {

    /**
     * Repeated as a literal in createTable and dropTable; a rename must change all three.
     */
    public static final String TABLENAME = "BOOK_READ_PROGRESS";

    /**
     * Properties of entity BookReadProgress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Bookid = new Property(0, String.class, "bookid", false, "BOOKID");
        public final static Property Module = new Property(1, String.class, "module", false, "MODULE");
        public final static Property Unit = new Property(2, String.class, "unit", false, "UNIT");
    }


    public BookReadProgressDao(DaoConfig config) {
        super(config);
    }

    public BookReadProgressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY or NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_READ_PROGRESS\" (" +
                "\"BOOKID\" TEXT," + // 0: bookid
                "\"MODULE\" TEXT," + // 1: module
                "\"UNIT\" TEXT );" + // 2: unit
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_READ_PROGRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookReadProgress entity) {
        // Clearing first makes a null field bind as NULL rather than keep the value from the
        // previous entity bound to this statement.
        stmt.clearBindings();
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String module = entity.module;
        if (module != null) {
            stmt.bindString(2, module);
        }
        String unit = entity.unit;
        if (unit != null) {
            stmt.bindString(3, unit);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookReadProgress entity) {
        stmt.clearBindings();
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String module = entity.module;
        if (module != null) {
            stmt.bindString(2, module);
        }
        String unit = entity.unit;
        if (unit != null) {
            stmt.bindString(3, unit);
        }
    }

    @Override
    protected final Void updateKeyAfterInsert(BookReadProgress entity, long rowId) {
        // The rowId SQLite returns for the insert is discarded, since the entity has no field to
        // hold it.
        return null;
    }

    @Override
    public Void getKey(BookReadProgress entity) {
        return null;
    }

    @Override
    public boolean hasKey(BookReadProgress entity) {
        // Always false, even after an insert, because the entity has no key field.
        return false;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the cursor and offset are ignored.
        return null;
    }

    @Override
    public BookReadProgress readEntity(Cursor cursor, int offset) {
        BookReadProgress entity = new BookReadProgress();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookReadProgress entity, int offset) {
        // Each column is checked with isNull so SQL NULL becomes Java null.
        entity.bookid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.module = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.unit = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
