/*
 * Maps RecordUserBookList records to the RECORD_USER_BOOK_LIST table through greenDAO's
 * AbstractDao, with Void as the key type. The table has no primary-key column, so each key method
 * reports that there is no key. Each record is a user id plus a list of book infos. The list is
 * written as one TEXT column by a converter held in a field and read back by that same converter.
 * Rows can be inserted and loaded, but the key methods give the base class nothing that identifies
 * a single row.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.RecordUserBookList;
import com.jalrorix.greendao.entity.RecordUserBookList.RecordBookInfo;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD_USER_BOOK_LIST".
 */
public class RecordUserBookListDao extends AbstractDao<RecordUserBookList, Void> {

    public static final String TABLENAME = "RECORD_USER_BOOK_LIST";

    /**
     * Properties of entity RecordUserBookList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Neither property is a primary key (fourth argument false), which is why the DAO's key
         * type is Void.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Books = new Property(1, String.class, "books", false, "BOOKS");
    }

    /**
     * Shared by bindValues and readEntity, so the text written and the text parsed go through one
     * converter.
     */
    private final RecordUserBookList.RemoveBookInfoConverter booksConverter = new RecordUserBookList.RemoveBookInfoConverter();

    public RecordUserBookListDao(DaoConfig config) {
        super(config);
    }

    public RecordUserBookListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No id column and no constraints, so nothing in the table stops two rows from having the
        // same USER_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_USER_BOOK_LIST\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"BOOKS\" TEXT );" + // 1: books
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_USER_BOOK_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordUserBookList entity) {
        // Clearing first keeps a skipped null bind from reusing the previous entity's value on
        // this reused statement.
        stmt.clearBindings();
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        List<RecordBookInfo> books = entity.books;
        if (books != null) {
            // A null list stays unbound and is stored as NULL, which readEntity maps back to null.
            stmt.bindString(2, booksConverter.convertToDatabaseValue(books));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordUserBookList entity) {
        // Mirror of the DatabaseStatement overload; the two must bind the same indexes.
        stmt.clearBindings();
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        List<RecordBookInfo> books = entity.books;
        if (books != null) {
            stmt.bindString(2, booksConverter.convertToDatabaseValue(books));
        }
    }

    @Override
    protected final Void updateKeyAfterInsert(RecordUserBookList entity, long rowId) {
        // There is no key column, so the SQLite row id is not kept on the entity.
        return null;
    }

    @Override
    public Void getKey(RecordUserBookList entity) {
        return null;
    }

    @Override
    public boolean hasKey(RecordUserBookList entity) {
        // Always false, matching the Void key: no entity is treated as already having a key.
        return false;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RecordUserBookList readEntity(Cursor cursor, int offset) {
        RecordUserBookList entity = new RecordUserBookList();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordUserBookList entity, int offset) {
        entity.userId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        // offset + 1 is the BOOKS column, as the column order in createTable fixes it.
        entity.books = cursor.isNull(offset + 1) ? null : booksConverter.convertToEntityProperty(cursor.getString(offset + 1));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
