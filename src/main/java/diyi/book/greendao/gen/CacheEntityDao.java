/*
 * Maps CacheEntity objects to rows of the CACHE_ENTITY table, 23 columns keyed by an
 * auto-incremented Long _id. The Properties ordinals, the column order in createTable, the
 * parameter indexes in both bindValues overloads and the cursor offsets in readEntity all follow
 * one order: the field at ordinal n is bound at parameter n+1 and read from column offset+n.
 * Strings are stored as nullable TEXT, while the int, float and boolean fields are NOT NULL
 * columns that are always bound and read without a null check. A null id on insert lets SQLite
 * pick the row id, which updateKeyAfterInsert writes back into the entity.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.CacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE_ENTITY".
 */
public class CacheEntityDao extends AbstractDao<CacheEntity, Long> {

    /**
     * The same name is repeated as a literal in createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "CACHE_ENTITY";

    /**
     * Properties of entity CacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * int fields such as State, Progress and MType become INTEGER NOT NULL columns.
         */
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property MediaType = new Property(3, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property Playurl = new Property(4, String.class, "playurl", false, "PLAYURL");
        public final static Property Thumburl = new Property(5, String.class, "thumburl", false, "THUMBURL");
        public final static Property Size = new Property(6, String.class, "size", false, "SIZE");
        public final static Property Duration = new Property(7, String.class, "duration", false, "DURATION");
        public final static Property Itemid = new Property(8, String.class, "itemid", false, "ITEMID");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(10, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Parentid = new Property(11, String.class, "parentid", false, "PARENTID");
        public final static Property Parenttitle = new Property(12, String.class, "parenttitle", false, "PARENTTITLE");
        public final static Property Parentthumb = new Property(13, String.class, "parentthumb", false, "PARENTTHUMB");
        public final static Property Token = new Property(14, String.class, "token", false, "TOKEN");
        public final static Property Buyurl = new Property(15, String.class, "buyurl", false, "BUYURL");
        public final static Property Progress = new Property(16, int.class, "progress", false, "PROGRESS");
        /**
         * A Java float stored in a REAL column; it is bound as a double and read back with
         * getFloat, so it widens on write and narrows back to the same float on read.
         */
        public final static Property Speed = new Property(17, float.class, "speed", false, "SPEED");
        public final static Property FilePath = new Property(18, String.class, "filePath", false, "FILE_PATH");
        public final static Property Changetime = new Property(19, String.class, "changetime", false, "CHANGETIME");
        public final static Property SourceType = new Property(20, String.class, "sourceType", false, "SOURCE_TYPE");
        /**
         * A boolean kept in an INTEGER NOT NULL column as 1 for true and 0 for false.
         */
        public final static Property HideNotify = new Property(21, boolean.class, "hideNotify", false, "HIDE_NOTIFY");
        /**
         * The last ordinal is 22, so a row has 23 columns and the highest bind parameter is 23.
         */
        public final static Property MType = new Property(22, int.class, "mType", false, "M_TYPE");
    }


    public CacheEntityDao(DaoConfig config) {
        super(config);
    }

    public CacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a second call leaves the existing table alone; with false SQLite
        // rejects it because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor offsets used in readEntity; AUTOINCREMENT stops
        // SQLite from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STATE\" INTEGER NOT NULL," + // 2: state
                "\"MEDIA_TYPE\" TEXT," + // 3: mediaType
                "\"PLAYURL\" TEXT," + // 4: playurl
                "\"THUMBURL\" TEXT," + // 5: thumburl
                "\"SIZE\" TEXT," + // 6: size
                "\"DURATION\" TEXT," + // 7: duration
                "\"ITEMID\" TEXT," + // 8: itemid
                "\"TITLE\" TEXT," + // 9: title
                "\"SUBTITLE\" TEXT," + // 10: subtitle
                "\"PARENTID\" TEXT," + // 11: parentid
                "\"PARENTTITLE\" TEXT," + // 12: parenttitle
                "\"PARENTTHUMB\" TEXT," + // 13: parentthumb
                "\"TOKEN\" TEXT," + // 14: token
                "\"BUYURL\" TEXT," + // 15: buyurl
                "\"PROGRESS\" INTEGER NOT NULL," + // 16: progress
                "\"SPEED\" REAL NOT NULL," + // 17: speed
                "\"FILE_PATH\" TEXT," + // 18: filePath
                "\"CHANGETIME\" TEXT," + // 19: changetime
                "\"SOURCE_TYPE\" TEXT," + // 20: sourceType
                "\"HIDE_NOTIFY\" INTEGER NOT NULL," + // 21: hideNotify
                "\"M_TYPE\" INTEGER NOT NULL );" + // 22: mType
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheEntity entity) {
        // The statement can be reused for many entities; clearing first means each null string
        // skipped below binds as NULL instead of the prior entity's value.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            // Left unbound when null, so SQLite assigns a fresh row id to the INTEGER PRIMARY KEY
            // column.
            stmt.bindLong(1, id);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // state is ordinal 2 and goes to parameter 3, as SQLite parameters count from 1.
        stmt.bindLong(3, entity.state);
        String mediaType = entity.mediaType;
        if (mediaType != null) {
            stmt.bindString(4, mediaType);
        }
        String playurl = entity.playurl;
        if (playurl != null) {
            stmt.bindString(5, playurl);
        }
        String thumburl = entity.thumburl;
        if (thumburl != null) {
            stmt.bindString(6, thumburl);
        }
        String size = entity.size;
        if (size != null) {
            stmt.bindString(7, size);
        }
        String duration = entity.duration;
        if (duration != null) {
            stmt.bindString(8, duration);
        }
        String itemid = entity.itemid;
        if (itemid != null) {
            stmt.bindString(9, itemid);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(10, title);
        }
        String subtitle = entity.subtitle;
        if (subtitle != null) {
            stmt.bindString(11, subtitle);
        }
        String parentid = entity.parentid;
        if (parentid != null) {
            stmt.bindString(12, parentid);
        }
        String parenttitle = entity.parenttitle;
        if (parenttitle != null) {
            stmt.bindString(13, parenttitle);
        }
        String parentthumb = entity.parentthumb;
        if (parentthumb != null) {
            stmt.bindString(14, parentthumb);
        }
        String token = entity.token;
        if (token != null) {
            stmt.bindString(15, token);
        }
        String buyurl = entity.buyurl;
        if (buyurl != null) {
            stmt.bindString(16, buyurl);
        }
        stmt.bindLong(17, entity.progress);
        // speed is widened from float to double for the REAL column.
        stmt.bindDouble(18, entity.speed);
        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
        String changetime = entity.changetime;
        if (changetime != null) {
            stmt.bindString(20, changetime);
        }
        String sourceType = entity.sourceType;
        if (sourceType != null) {
            stmt.bindString(21, sourceType);
        }
        // Encodes hideNotify as 1 or 0 because SQLite has no separate boolean type.
        stmt.bindLong(22, entity.hideNotify ? 1L : 0L);
        // mType at ordinal 22 fills the last parameter, 23.
        stmt.bindLong(23, entity.mType);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheEntity entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.state);
        String mediaType = entity.mediaType;
        if (mediaType != null) {
            stmt.bindString(4, mediaType);
        }
        String playurl = entity.playurl;
        if (playurl != null) {
            stmt.bindString(5, playurl);
        }
        String thumburl = entity.thumburl;
        if (thumburl != null) {
            stmt.bindString(6, thumburl);
        }
        String size = entity.size;
        if (size != null) {
            stmt.bindString(7, size);
        }
        String duration = entity.duration;
        if (duration != null) {
            stmt.bindString(8, duration);
        }
        String itemid = entity.itemid;
        if (itemid != null) {
            stmt.bindString(9, itemid);
        }
        String title = entity.title;
        if (title != null) {
            stmt.bindString(10, title);
        }
        String subtitle = entity.subtitle;
        if (subtitle != null) {
            stmt.bindString(11, subtitle);
        }
        String parentid = entity.parentid;
        if (parentid != null) {
            stmt.bindString(12, parentid);
        }
        String parenttitle = entity.parenttitle;
        if (parenttitle != null) {
            stmt.bindString(13, parenttitle);
        }
        String parentthumb = entity.parentthumb;
        if (parentthumb != null) {
            stmt.bindString(14, parentthumb);
        }
        String token = entity.token;
        if (token != null) {
            stmt.bindString(15, token);
        }
        String buyurl = entity.buyurl;
        if (buyurl != null) {
            stmt.bindString(16, buyurl);
        }
        stmt.bindLong(17, entity.progress);
        stmt.bindDouble(18, entity.speed);
        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(19, filePath);
        }
        String changetime = entity.changetime;
        if (changetime != null) {
            stmt.bindString(20, changetime);
        }
        String sourceType = entity.sourceType;
        if (sourceType != null) {
            stmt.bindString(21, sourceType);
        }
        stmt.bindLong(22, entity.hideNotify ? 1L : 0L);
        stmt.bindLong(23, entity.mType);
    }

    @Override
    protected final Long updateKeyAfterInsert(CacheEntity entity, long rowId) {
        // rowId comes from the insert; copying it into id lets getKey and hasKey treat the entity
        // as stored.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CacheEntity entity) {
        // Null both for a null entity and for one not yet inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(CacheEntity entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at the start of this entity's columns; offset moves it when
        // other columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CacheEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity with the no-argument constructor and fills every field through
        // the three-argument readEntity.
        CacheEntity entity = new CacheEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheEntity entity, int offset) {
        // Only the Long id and the string columns are checked with isNull, turning SQL NULL into
        // Java null; the rest rely on their NOT NULL constraint.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.state = cursor.getInt(offset + 2);
        entity.mediaType = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.playurl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.thumburl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.size = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.duration = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.itemid = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.title = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.subtitle = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.parentid = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.parenttitle = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.parentthumb = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.token = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.buyurl = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.progress = cursor.getInt(offset + 16);
        // Reads the REAL column back as a float, the reverse of bindDouble in bindValues.
        entity.speed = cursor.getFloat(offset + 17);
        entity.filePath = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.changetime = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.sourceType = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.hideNotify = cursor.getShort(offset + 21) != 0;
        entity.mType = cursor.getInt(offset + 22);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
