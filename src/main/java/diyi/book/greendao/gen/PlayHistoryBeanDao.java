/*
 * Maps PlayHistoryBean objects to PLAY_HISTORY_BEAN, a three-column table with an autoincrement
 * "_id", a NOT NULL VIDEO_ID and a nullable ALBUM, for greenDAO's AbstractDao. bindValues and
 * readEntity go through the bean's getters and setters rather than its fields. They keep the same
 * positional mapping: bind index is ordinal plus one, and cursor index is offset plus ordinal.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.PlayHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_HISTORY_BEAN".
 */
public class PlayHistoryBeanDao extends AbstractDao<PlayHistoryBean, Long> {

    public static final String TABLENAME = "PLAY_HISTORY_BEAN";

    /**
     * Properties of entity PlayHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key at ordinal 0, so readKey reads cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Video_id = new Property(1, int.class, "video_id", false, "VIDEO_ID");
        public final static Property Album = new Property(2, String.class, "album", false, "ALBUM");
    }


    public PlayHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public PlayHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space yields CREATE TABLE IF NOT EXISTS "PLAY_HISTORY_BEAN" ( when
        // ifNotExists is true, and CREATE TABLE "PLAY_HISTORY_BEAN" ( otherwise, which fails if
        // the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL," + // 1: video_id
                "\"ALBUM\" TEXT );" + // 2: album
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayHistoryBean entity) {
        // Clearing first means a null id or album leaves its parameter NULL rather than a value
        // from the previous bean.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so insert gets a new autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // video_id is an int and is always bound, matching the NOT NULL column.
        stmt.bindLong(2, entity.getVideo_id());
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(3, album);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayHistoryBean entity) {
        // Must bind exactly as the DatabaseStatement overload does, but for Android's
        // SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideo_id());
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(3, album);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayHistoryBean entity, long rowId) {
        // Writes the assigned row id through the setter; rowId 3 sets the bean's id to 3 and
        // returns 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayHistoryBean entity) {
        // Null-safe: a null bean gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlayHistoryBean entity) {
        // Calls getId on the bean, so the bean must not be null.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayHistoryBean readEntity(Cursor cursor, int offset) {
        PlayHistoryBean entity = new PlayHistoryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayHistoryBean entity, int offset) {
        // A NULL "_id" becomes a null id instead of a number; VIDEO_ID is NOT NULL and read
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideo_id(cursor.getInt(offset + 1));
        entity.setAlbum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets an existing bean be refilled in place through the three-argument readEntity.
        return true;
    }
}
