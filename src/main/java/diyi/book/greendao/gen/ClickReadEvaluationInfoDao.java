/*
 * Maps ClickReadEvaluationInfo objects to the CLICK_READ_EVALUATION_INFO table, 16 columns keyed
 * by an auto-incremented Long _id. One column order is shared by the Properties ordinals,
 * createTable, both bindValues overloads and readEntity: ordinal n binds at parameter n+1 and is
 * read from cursor column offset+n. The four float fields are stored as REAL, time as an INTEGER
 * and isFollowLong as 1 or 0; every primitive column is NOT NULL, while the strings may be NULL.
 * Inserting with a null id lets SQLite choose the row id, which updateKeyAfterInsert then writes
 * into the entity.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ClickReadEvaluationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLICK_READ_EVALUATION_INFO".
 */
public class ClickReadEvaluationInfoDao extends AbstractDao<ClickReadEvaluationInfo, Long> {

    /**
     * Also written as a literal in createTable and dropTable; a rename must update all three.
     */
    public static final String TABLENAME = "CLICK_READ_EVALUATION_INFO";

    /**
     * Properties of entity ClickReadEvaluationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Id is
         * the only key and is stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrackId = new Property(1, int.class, "trackId", false, "TRACK_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property PageIndex = new Property(4, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property Score = new Property(5, float.class, "score", false, "SCORE");
        public final static Property ScoreDetail = new Property(6, String.class, "scoreDetail", false, "SCORE_DETAIL");
        public final static Property WordDetail = new Property(7, String.class, "wordDetail", false, "WORD_DETAIL");
        public final static Property Integrity = new Property(8, float.class, "integrity", false, "INTEGRITY");
        public final static Property FluencyOverall = new Property(9, float.class, "fluencyOverall", false, "FLUENCY_OVERALL");
        public final static Property Accuracy = new Property(10, float.class, "accuracy", false, "ACCURACY");
        /**
         * A long field kept in INTEGER NOT NULL and moved with bindLong and getLong, so its full
         * 64-bit value is preserved.
         */
        public final static Property Time = new Property(11, long.class, "time", false, "TIME");
        public final static Property LocalPath = new Property(12, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * A boolean in an INTEGER NOT NULL column, written as 1 or 0.
         */
        public final static Property IsFollowLong = new Property(13, boolean.class, "isFollowLong", false, "IS_FOLLOW_LONG");
        public final static Property MainTrackId = new Property(14, int.class, "mainTrackId", false, "MAIN_TRACK_ID");
        public final static Property LongIndex = new Property(15, int.class, "longIndex", false, "LONG_INDEX");
    }


    public ClickReadEvaluationInfoDao(DaoConfig config) {
        super(config);
    }

    public ClickReadEvaluationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated call does nothing; with false SQLite fails when the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The order of columns here sets the cursor offsets in readEntity; AUTOINCREMENT keeps ids
        // of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"CLICK_READ_EVALUATION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TRACK_ID\" INTEGER NOT NULL," + // 1: trackId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"BOOK_ID\" TEXT," + // 3: bookId
                "\"PAGE_INDEX\" INTEGER NOT NULL," + // 4: pageIndex
                "\"SCORE\" REAL NOT NULL," + // 5: score
                "\"SCORE_DETAIL\" TEXT," + // 6: scoreDetail
                "\"WORD_DETAIL\" TEXT," + // 7: wordDetail
                "\"INTEGRITY\" REAL NOT NULL," + // 8: integrity
                "\"FLUENCY_OVERALL\" REAL NOT NULL," + // 9: fluencyOverall
                "\"ACCURACY\" REAL NOT NULL," + // 10: accuracy
                "\"TIME\" INTEGER NOT NULL," + // 11: time
                "\"LOCAL_PATH\" TEXT," + // 12: localPath
                "\"IS_FOLLOW_LONG\" INTEGER NOT NULL," + // 13: isFollowLong
                "\"MAIN_TRACK_ID\" INTEGER NOT NULL," + // 14: mainTrackId
                "\"LONG_INDEX\" INTEGER NOT NULL );" + // 15: longIndex
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLICK_READ_EVALUATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClickReadEvaluationInfo entity) {
        // Clearing first makes every string skipped below bind as NULL rather than a value left
        // from an earlier entity on the same statement.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the row id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.trackId);
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String bookId = entity.bookId;
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
        stmt.bindLong(5, entity.pageIndex);
        // score at ordinal 5 goes to parameter 6; float values are widened to double for the REAL
        // column.
        stmt.bindDouble(6, entity.score);
        String scoreDetail = entity.scoreDetail;
        if (scoreDetail != null) {
            stmt.bindString(7, scoreDetail);
        }
        String wordDetail = entity.wordDetail;
        if (wordDetail != null) {
            stmt.bindString(8, wordDetail);
        }
        stmt.bindDouble(9, entity.integrity);
        stmt.bindDouble(10, entity.fluencyOverall);
        stmt.bindDouble(11, entity.accuracy);
        // time is ordinal 11, bound at parameter 12 as a full long.
        stmt.bindLong(12, entity.time);
        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(13, localPath);
        }
        // true becomes 1 and false becomes 0.
        stmt.bindLong(14, entity.isFollowLong ? 1L : 0L);
        stmt.bindLong(15, entity.mainTrackId);
        stmt.bindLong(16, entity.longIndex);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClickReadEvaluationInfo entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.trackId);
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String bookId = entity.bookId;
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
        stmt.bindLong(5, entity.pageIndex);
        stmt.bindDouble(6, entity.score);
        String scoreDetail = entity.scoreDetail;
        if (scoreDetail != null) {
            stmt.bindString(7, scoreDetail);
        }
        String wordDetail = entity.wordDetail;
        if (wordDetail != null) {
            stmt.bindString(8, wordDetail);
        }
        stmt.bindDouble(9, entity.integrity);
        stmt.bindDouble(10, entity.fluencyOverall);
        stmt.bindDouble(11, entity.accuracy);
        stmt.bindLong(12, entity.time);
        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(13, localPath);
        }
        stmt.bindLong(14, entity.isFollowLong ? 1L : 0L);
        stmt.bindLong(15, entity.mainTrackId);
        stmt.bindLong(16, entity.longIndex);
    }

    @Override
    protected final Long updateKeyAfterInsert(ClickReadEvaluationInfo entity, long rowId) {
        // Copies the insert's row id into the entity so getKey and hasKey see it as stored.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ClickReadEvaluationInfo entity) {
        // Null for a null entity and for one not yet inserted; hasKey below expects a non-null
        // entity.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ClickReadEvaluationInfo entity) {
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id, the first of this entity's columns, shifted by offset when other columns
        // precede it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClickReadEvaluationInfo readEntity(Cursor cursor, int offset) {
        // Builds a blank entity and fills it through the three-argument readEntity.
        ClickReadEvaluationInfo entity = new ClickReadEvaluationInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClickReadEvaluationInfo entity, int offset) {
        // The Long id and the strings are checked with isNull so SQL NULL becomes Java null; the
        // NOT NULL primitive columns are read directly.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.trackId = cursor.getInt(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.bookId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.pageIndex = cursor.getInt(offset + 4);
        // The REAL value is read back as a float, narrowing the double written by bindDouble.
        entity.score = cursor.getFloat(offset + 5);
        entity.scoreDetail = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.wordDetail = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.integrity = cursor.getFloat(offset + 8);
        entity.fluencyOverall = cursor.getFloat(offset + 9);
        entity.accuracy = cursor.getFloat(offset + 10);
        entity.time = cursor.getLong(offset + 11);
        entity.localPath = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        // Any nonzero value reads as true, matching the 1 or 0 written by bindValues.
        entity.isFollowLong = cursor.getShort(offset + 13) != 0;
        entity.mainTrackId = cursor.getInt(offset + 14);
        entity.longIndex = cursor.getInt(offset + 15);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
