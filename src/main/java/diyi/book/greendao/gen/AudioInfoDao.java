/*
 * Maps AudioInfo objects, which carry only a Long id, to the single-column AUDIO_INFO table for
 * greenDAO. The id is an INTEGER PRIMARY KEY AUTOINCREMENT column, so an entity inserted without
 * an id gets the row id that SQLite assigns. updateKeyAfterInsert then copies that row id back
 * onto the entity.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.AudioInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIO_INFO".
 */
public class AudioInfoDao extends AbstractDao<AudioInfo, Long> {

    public static final String TABLENAME = "AUDIO_INFO";

    /**
     * Properties of entity AudioInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public AudioInfoDao(DaoConfig config) {
        super(config);
    }

    public AudioInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );" + // 0: id
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioInfo entity) {
        // When id is null, clearBindings leaves parameter 1 as NULL, and SQLite then picks the new
        // row id itself.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioInfo entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioInfo entity, long rowId) {
        // Writes the assigned id onto the entity, so a later update or delete of the same object
        // finds its row; the first insert into a new, empty table gets 1.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AudioInfo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AudioInfo entity) {
        // Dereferences entity without a check, so a null entity throws, unlike getKey.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // getLong is used because the key is a Long; a NULL column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioInfo readEntity(Cursor cursor, int offset) {
        AudioInfo entity = new AudioInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
