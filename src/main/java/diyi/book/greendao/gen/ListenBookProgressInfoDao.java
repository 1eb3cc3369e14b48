/*
 * Maps ListenBookProgressInfo objects to rows of the LISTEN_BOOK_PROGRESS_INFO SQLite table for
 * greenDAO's AbstractDao, which calls these methods when it inserts, updates, loads or deletes. On
 * writes, bindValues copies an entity's fields into a prepared statement. On reads, readEntity
 * fills an entity from a cursor row, and readKey reads the Long primary key on its own. Column
 * order is the shared contract: the Properties ordinals, the CREATE TABLE column list, the 1-based
 * bind indexes (ordinal plus one) and the cursor indexes (offset plus ordinal) must all agree.
 * Adding or reordering a column means changing all four together.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ListenBookProgressInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LISTEN_BOOK_PROGRESS_INFO".
 */
public class ListenBookProgressInfoDao extends AbstractDao<ListenBookProgressInfo, Long> {

    /**
     * Same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "LISTEN_BOOK_PROGRESS_INFO";

    /**
     * Properties of entity ListenBookProgressInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; it maps to "_id", so the key
         * sits at cursor offset + 0, which readKey relies on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        /**
         * Properties typed int, long or boolean map to NOT NULL columns and are always bound; the
         * Long and String ones are nullable.
         */
        public final static Property SelectionId = new Property(2, int.class, "selectionId", false, "SELECTION_ID");
        public final static Property ControlId = new Property(3, int.class, "controlId", false, "CONTROL_ID");
        public final static Property Position = new Property(4, long.class, "position", false, "POSITION");
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        public final static Property Mp3Url = new Property(6, String.class, "mp3Url", false, "MP3_URL");
        public final static Property User_id = new Property(7, String.class, "user_id", false, "USER_ID");
        /**
         * Kept in the database as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsListenFinish = new Property(8, boolean.class, "isListenFinish", false, "IS_LISTEN_FINISH");
    }


    public ListenBookProgressInfoDao(DaoConfig config) {
        super(config);
    }

    public ListenBookProgressInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid: with ifNotExists true the statement starts
        // CREATE TABLE IF NOT EXISTS "LISTEN_BOOK_PROGRESS_INFO" (, and with false it starts
        // CREATE TABLE "LISTEN_BOOK_PROGRESS_INFO" (, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LISTEN_BOOK_PROGRESS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"BOOK_ID\" TEXT," + // 1: bookId
                "\"SELECTION_ID\" INTEGER NOT NULL," + // 2: selectionId
                "\"CONTROL_ID\" INTEGER NOT NULL," + // 3: controlId
                "\"POSITION\" INTEGER NOT NULL," + // 4: position
                "\"PROGRESS\" INTEGER NOT NULL," + // 5: progress
                "\"MP3_URL\" TEXT," + // 6: mp3Url
                "\"USER_ID\" TEXT," + // 7: user_id
                "\"IS_LISTEN_FINISH\" INTEGER NOT NULL );" + // 8: isListenFinish
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LISTEN_BOOK_PROGRESS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListenBookProgressInfo entity) {
        // The statement is reused across entities, so old parameters are cleared first. A null
        // field then just skips its bind, and that parameter stays NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT column receives a new
        // row id, which updateKeyAfterInsert copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.bookId;
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.selectionId);
        stmt.bindLong(4, entity.controlId);
        stmt.bindLong(5, entity.position);
        stmt.bindLong(6, entity.progress);
        String mp3Url = entity.mp3Url;
        if (mp3Url != null) {
            stmt.bindString(7, mp3Url);
        }
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(8, user_id);
        }
        // The boolean becomes 1 or 0 in the NOT NULL IS_LISTEN_FINISH column; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(9, entity.isListenFinish ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListenBookProgressInfo entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two must stay identical, or writes would differ depending on which statement type is
        // used.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.bookId;
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.selectionId);
        stmt.bindLong(4, entity.controlId);
        stmt.bindLong(5, entity.position);
        stmt.bindLong(6, entity.progress);
        String mp3Url = entity.mp3Url;
        if (mp3Url != null) {
            stmt.bindString(7, mp3Url);
        }
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(8, user_id);
        }
        stmt.bindLong(9, entity.isListenFinish ? 1L : 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(ListenBookProgressInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity passed to insert carries its key
        // afterwards; for example, rowId 42 sets entity.id to 42 and returns 42.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ListenBookProgressInfo entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ListenBookProgressInfo entity) {
        // Dereferences entity, so unlike getKey it must not be given null.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0 because id is ordinal 0. The offset lets the
        // row begin after other columns, as in a cursor that joins several tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ListenBookProgressInfo readEntity(Cursor cursor, int offset) {
        ListenBookProgressInfo entity = new ListenBookProgressInfo();
        // Delegates to the three-argument overload so the column-to-field mapping lives in one
        // place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListenBookProgressInfo entity, int offset) {
        // Nullable columns are checked with isNull first, so a NULL id or text stays null in the
        // entity instead of being read as a number or string.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bookId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // NOT NULL columns are read directly, with no isNull check.
        entity.selectionId = cursor.getInt(offset + 2);
        entity.controlId = cursor.getInt(offset + 3);
        entity.position = cursor.getLong(offset + 4);
        entity.progress = cursor.getInt(offset + 5);
        entity.mp3Url = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.user_id = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        entity.isListenFinish = cursor.getShort(offset + 8) != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that the three-argument readEntity may overwrite an existing entity's fields in
        // place.
        return true;
    }
}
