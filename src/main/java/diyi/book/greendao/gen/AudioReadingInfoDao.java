/*
 * Maps AudioReadingInfo objects to the ten-column AUDIO_READING_INFO table for greenDAO, keyed by
 * an auto-incremented Long id. Each row holds book, cover, title, audio URL and user strings,
 * which may be NULL. It also holds progress, duration, a time value and a lock flag, which may not
 * be NULL. createTable, both bindValues overloads, readEntity and the Properties ordinals share
 * one column order, so a field moved in one must move in all. updateKeyAfterInsert writes the row
 * id that SQLite assigns back onto the entity.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.AudioReadingInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIO_READING_INFO".
 */
public class AudioReadingInfoDao extends AbstractDao<AudioReadingInfo, Long> {

    public static final String TABLENAME = "AUDIO_READING_INFO";

    /**
     * Properties of entity AudioReadingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id rather than ID, so raw SQL must use that name or
         * Properties.Id.columnName.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bookid = new Property(1, String.class, "bookid", false, "BOOKID");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Mp3_url = new Property(4, String.class, "mp3_url", false, "MP3_URL");
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        /**
         * Duration and SystemTime are long fields and Progress an int; all three go into INTEGER
         * columns, which hold 64-bit values.
         */
        public final static Property Duration = new Property(6, long.class, "duration", false, "DURATION");
        public final static Property Userid = new Property(7, String.class, "userid", false, "USERID");
        public final static Property SystemTime = new Property(8, long.class, "systemTime", false, "SYSTEM_TIME");
        public final static Property IsLock = new Property(9, boolean.class, "isLock", false, "IS_LOCK");
    }


    public AudioReadingInfoDao(DaoConfig config) {
        super(config);
    }

    public AudioReadingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL is set only on the columns of primitive fields, which the bind methods always
        // supply; the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_READING_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"BOOKID\" TEXT," + // 1: bookid
                "\"COVER\" TEXT," + // 2: cover
                "\"TITLE\" TEXT," + // 3: title
                "\"MP3_URL\" TEXT," + // 4: mp3_url
                "\"PROGRESS\" INTEGER NOT NULL," + // 5: progress
                "\"DURATION\" INTEGER NOT NULL," + // 6: duration
                "\"USERID\" TEXT," + // 7: userid
                "\"SYSTEM_TIME\" INTEGER NOT NULL," + // 8: systemTime
                "\"IS_LOCK\" INTEGER NOT NULL );" + // 9: isLock
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_READING_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioReadingInfo entity) {
        // clearBindings resets every parameter to NULL, so a null id or a null string below
        // reaches the row as NULL; a null id lets SQLite assign one.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        String cover = entity.cover;
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(4, title);
        }
        String mp3_url = entity.mp3_url;
        if (mp3_url != null) {
            stmt.bindString(5, mp3_url);
        }
        // The int progress is widened to long for bindLong, so every int value is kept exactly.
        stmt.bindLong(6, entity.progress);
        stmt.bindLong(7, entity.duration);
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(8, userid);
        }
        stmt.bindLong(9, entity.systemTime);
        // isLock becomes 1 or 0, and readEntity turns any non-zero stored value back into true.
        stmt.bindLong(10, entity.isLock ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioReadingInfo entity) {
        // Same ten bindings as the DatabaseStatement overload above, for Android's
        // SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        String cover = entity.cover;
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(4, title);
        }
        String mp3_url = entity.mp3_url;
        if (mp3_url != null) {
            stmt.bindString(5, mp3_url);
        }
        stmt.bindLong(6, entity.progress);
        stmt.bindLong(7, entity.duration);
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(8, userid);
        }
        stmt.bindLong(9, entity.systemTime);
        stmt.bindLong(10, entity.isLock ? 1L : 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioReadingInfo entity, long rowId) {
        // Copies the new row id onto the entity so that later updates and deletes of the same
        // object target its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AudioReadingInfo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AudioReadingInfo entity) {
        // Throws NullPointerException on a null entity, unlike getKey.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioReadingInfo readEntity(Cursor cursor, int offset) {
        AudioReadingInfo entity = new AudioReadingInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioReadingInfo entity, int offset) {
        // offset is where this table's columns start in the cursor; with offset 2, mp3_url is read
        // from column 6 and isLock from column 11.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bookid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.cover = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.title = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.mp3_url = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // Primitive columns are read without a null check, since NOT NULL keeps them filled.
        entity.progress = cursor.getInt(offset + 5);
        entity.duration = cursor.getLong(offset + 6);
        entity.userid = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.systemTime = cursor.getLong(offset + 8);
        entity.isLock = cursor.getShort(offset + 9) != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
