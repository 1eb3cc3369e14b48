/*
 * Persists DigitalBookStatusInfo objects in the DIGITAL_BOOK_STATUS_INFO table under an
 * auto-incremented long _id. Plain text and int fields map straight to columns. The six collection
 * fields (Map or List) pass through converter instances held by this DAO: bindValues turns each
 * into a string for its TEXT column, and readEntity turns the stored string back. A null
 * collection skips its converter in both directions and is stored as SQL NULL. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity so that later updates and deletes can
 * address the row.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.DigitalBookStatusInfo;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DIGITAL_BOOK_STATUS_INFO".
 */
public class DigitalBookStatusInfoDao extends AbstractDao<DigitalBookStatusInfo, Long> {

    public static final String TABLENAME = "DIGITAL_BOOK_STATUS_INFO";

    /**
     * Properties of entity DigitalBookStatusInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column _id is the key. Ordinals fix the column order: the bind position is the ordinal
         * plus one and the cursor offset is the ordinal, so Exercise has ordinal 6, bind position
         * 7 and offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bookid = new Property(1, String.class, "bookid", false, "BOOKID");
        public final static Property Page_id = new Property(2, String.class, "page_id", false, "PAGE_ID");
        public final static Property Update_time = new Property(3, String.class, "update_time", false, "UPDATE_TIME");
        public final static Property Finished = new Property(4, int.class, "finished", false, "FINISHED");
        public final static Property Userid = new Property(5, String.class, "userid", false, "USERID");
        public final static Property Exercise = new Property(6, String.class, "exercise", false, "EXERCISE");
        public final static Property Read = new Property(7, String.class, "read", false, "READ");
        public final static Property Recite = new Property(8, String.class, "recite", false, "RECITE");
        /**
         * Stored under the column name LIKE, which is an SQL keyword; this works because the DDL
         * double-quotes every column name.
         */
        public final static Property Like = new Property(9, String.class, "like", false, "LIKE");
        public final static Property Click = new Property(10, String.class, "click", false, "CLICK");
        public final static Property Video = new Property(11, String.class, "video", false, "VIDEO");
    }

    /**
     * There is one converter per collection column, created with the DAO and reused for every bind
     * and read. A column must be written and read through the same converter field, so the stored
     * string decodes back. exercise (Map<String,Integer>) uses ReciteConverent; read, recite and
     * like (Map<String,Object>) use ReadConverent; click and video (List<String>) use
     * ClickConverent.
     */
    private final DigitalBookStatusInfo.ReciteConverent exerciseConverter = new DigitalBookStatusInfo.ReciteConverent();
    private final DigitalBookStatusInfo.ReadConverent readConverter = new DigitalBookStatusInfo.ReadConverent();
    private final DigitalBookStatusInfo.ReadConverent reciteConverter = new DigitalBookStatusInfo.ReadConverent();
    private final DigitalBookStatusInfo.ReadConverent likeConverter = new DigitalBookStatusInfo.ReadConverent();
    private final DigitalBookStatusInfo.ClickConverent clickConverter = new DigitalBookStatusInfo.ClickConverent();
    private final DigitalBookStatusInfo.ClickConverent videoConverter = new DigitalBookStatusInfo.ClickConverent();

    public DigitalBookStatusInfoDao(DaoConfig config) {
        super(config);
    }

    public DigitalBookStatusInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign an id when the bound id is NULL,
        // and ids are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"DIGITAL_BOOK_STATUS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"BOOKID\" TEXT," + // 1: bookid
                "\"PAGE_ID\" TEXT," + // 2: page_id
                "\"UPDATE_TIME\" TEXT," + // 3: update_time
                "\"FINISHED\" INTEGER NOT NULL," + // 4: finished
                "\"USERID\" TEXT," + // 5: userid
                "\"EXERCISE\" TEXT," + // 6: exercise
                "\"READ\" TEXT," + // 7: read
                "\"RECITE\" TEXT," + // 8: recite
                "\"LIKE\" TEXT," + // 9: like
                "\"CLICK\" TEXT," + // 10: click
                "\"VIDEO\" TEXT );" + // 11: video
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIGITAL_BOOK_STATUS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DigitalBookStatusInfo entity) {
        // Resets all twelve parameters to NULL, so any null field or null collection skipped below
        // is stored as NULL rather than as a value left from an earlier use of the statement.
        stmt.clearBindings();
        // A null id leaves position 1 unbound, so SQLite assigns the next id; a set id is written
        // as given.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        String page_id = entity.page_id;
        if (page_id != null) {
            stmt.bindString(3, page_id);
        }
        String update_time = entity.update_time;
        if (update_time != null) {
            stmt.bindString(4, update_time);
        }
        // finished is a primitive int behind a NOT NULL column, so it is always bound.
        stmt.bindLong(5, entity.finished);
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(6, userid);
        }
        Map<String,Integer> exercise = entity.exercise;
        if (exercise != null) {
            // The converter is called only for non-null maps, so it never receives null here. An
            // empty map is still converted and stored as whatever string the converter returns.
            stmt.bindString(7, exerciseConverter.convertToDatabaseValue(exercise));
        }
        Map<String,Object> read = entity.read;
        if (read != null) {
            stmt.bindString(8, readConverter.convertToDatabaseValue(read));
        }
        Map<String,Object> recite = entity.recite;
        if (recite != null) {
            stmt.bindString(9, reciteConverter.convertToDatabaseValue(recite));
        }
        Map<String,Object> like = entity.like;
        if (like != null) {
            stmt.bindString(10, likeConverter.convertToDatabaseValue(like));
        }
        List<String> click = entity.click;
        if (click != null) {
            stmt.bindString(11, clickConverter.convertToDatabaseValue(click));
        }
        List<String> video = entity.video;
        if (video != null) {
            stmt.bindString(12, videoConverter.convertToDatabaseValue(video));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DigitalBookStatusInfo entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        String page_id = entity.page_id;
        if (page_id != null) {
            stmt.bindString(3, page_id);
        }
        String update_time = entity.update_time;
        if (update_time != null) {
            stmt.bindString(4, update_time);
        }
        stmt.bindLong(5, entity.finished);
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(6, userid);
        }
        Map<String,Integer> exercise = entity.exercise;
        if (exercise != null) {
            stmt.bindString(7, exerciseConverter.convertToDatabaseValue(exercise));
        }
        Map<String,Object> read = entity.read;
        if (read != null) {
            stmt.bindString(8, readConverter.convertToDatabaseValue(read));
        }
        Map<String,Object> recite = entity.recite;
        if (recite != null) {
            stmt.bindString(9, reciteConverter.convertToDatabaseValue(recite));
        }
        Map<String,Object> like = entity.like;
        if (like != null) {
            stmt.bindString(10, likeConverter.convertToDatabaseValue(like));
        }
        List<String> click = entity.click;
        if (click != null) {
            stmt.bindString(11, clickConverter.convertToDatabaseValue(click));
        }
        List<String> video = entity.video;
        if (video != null) {
            stmt.bindString(12, videoConverter.convertToDatabaseValue(video));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(DigitalBookStatusInfo entity, long rowId) {
        // Copies SQLite's new row id into the entity. Without this the object would keep a null
        // id, and a later update or delete could not address the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DigitalBookStatusInfo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(DigitalBookStatusInfo entity) {
        // Expects a non-null entity; a null id means the object has no stored row yet.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a row's key is available without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DigitalBookStatusInfo readEntity(Cursor cursor, int offset) {
        DigitalBookStatusInfo entity = new DigitalBookStatusInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DigitalBookStatusInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bookid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.page_id = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.update_time = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // No null check is needed because FINISHED is NOT NULL; with offset 0 this reads column 4.
        entity.finished = cursor.getInt(offset + 4);
        entity.userid = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        // Each collection column is decoded only when it is non-NULL. A row stored from a null map
        // or list therefore reads back as null rather than as an empty collection.
        entity.exercise = cursor.isNull(offset + 6) ? null : exerciseConverter.convertToEntityProperty(cursor.getString(offset + 6));
        entity.read = cursor.isNull(offset + 7) ? null : readConverter.convertToEntityProperty(cursor.getString(offset + 7));
        entity.recite = cursor.isNull(offset + 8) ? null : reciteConverter.convertToEntityProperty(cursor.getString(offset + 8));
        entity.like = cursor.isNull(offset + 9) ? null : likeConverter.convertToEntityProperty(cursor.getString(offset + 9));
        entity.click = cursor.isNull(offset + 10) ? null : clickConverter.convertToEntityProperty(cursor.getString(offset + 10));
        entity.video = cursor.isNull(offset + 11) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 11));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update stored rows of this type.
        return true;
    }
}
