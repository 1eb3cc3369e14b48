/*
 * Maps ReciteEvaluationInfo objects to the 14-column RECITE_EVALUATION_INFO table for greenDAO's
 * AbstractDao, reading and writing the entity's public fields directly. The row has an
 * autoincrementing Long _id key, text columns that may be null, and NOT NULL integer and REAL
 * columns for the numeric fields. bindValues writes all 14 values as parameters 1 to 14, and
 * readEntity reads them back from cursor columns offset to offset plus 13 in the same order.
 * updateKeyAfterInsert stores the row id SQLite assigns on the entity. Any change to a column must
 * be made consistently in createTable, Properties, both bindValues overloads and readEntity,
 * because they all rely on the same positions.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ReciteEvaluationInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECITE_EVALUATION_INFO".
 */
public class ReciteEvaluationInfoDao extends AbstractDao<ReciteEvaluationInfo, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RECITE_EVALUATION_INFO";

    /**
     * Properties of entity ReciteEvaluationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key property. It is nullable, so an entity whose id is still null counts as
         * having no key in hasKey.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrackId = new Property(1, int.class, "trackId", false, "TRACK_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property PageIndex = new Property(4, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property SectionId = new Property(5, String.class, "sectionId", false, "SECTION_ID");
        /**
         * score and the other float properties are stored in REAL columns. bindValues widens them
         * to double and readEntity narrows them back with getFloat.
         */
        public final static Property Score = new Property(6, float.class, "score", false, "SCORE");
        public final static Property ScoreDetail = new Property(7, String.class, "scoreDetail", false, "SCORE_DETAIL");
        public final static Property WordDetail = new Property(8, String.class, "wordDetail", false, "WORD_DETAIL");
        public final static Property Integrity = new Property(9, float.class, "integrity", false, "INTEGRITY");
        public final static Property FluencyOverall = new Property(10, float.class, "fluencyOverall", false, "FLUENCY_OVERALL");
        public final static Property Accuracy = new Property(11, float.class, "accuracy", false, "ACCURACY");
        public final static Property Localpath = new Property(12, String.class, "localpath", false, "LOCALPATH");
        /**
         * time is the last property; its ordinal 13 becomes bind parameter 14 and cursor column
         * offset plus 13.
         */
        public final static Property Time = new Property(13, long.class, "time", false, "TIME");
    }


    public ReciteEvaluationInfoDao(DaoConfig config) {
        super(config);
    }

    public ReciteEvaluationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call harmless; without it the second CREATE TABLE fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECITE_EVALUATION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TRACK_ID\" INTEGER NOT NULL," + // 1: trackId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"BOOK_ID\" TEXT," + // 3: bookId
                "\"PAGE_INDEX\" INTEGER NOT NULL," + // 4: pageIndex
                "\"SECTION_ID\" TEXT," + // 5: sectionId
                "\"SCORE\" REAL NOT NULL," + // 6: score
                "\"SCORE_DETAIL\" TEXT," + // 7: scoreDetail
                "\"WORD_DETAIL\" TEXT," + // 8: wordDetail
                "\"INTEGRITY\" REAL NOT NULL," + // 9: integrity
                "\"FLUENCY_OVERALL\" REAL NOT NULL," + // 10: fluencyOverall
                "\"ACCURACY\" REAL NOT NULL," + // 11: accuracy
                "\"LOCALPATH\" TEXT," + // 12: localpath
                "\"TIME\" INTEGER NOT NULL );" + // 13: time
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECITE_EVALUATION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Clearing comes first because six fields (id and the five strings) skip their bind when null.
     * After the clear, those parameters are NULL rather than values from the previous entity. A
     * NULL _id lets SQLite assign the row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReciteEvaluationInfo entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // trackId and pageIndex are ints widened for bindLong, and they are always bound to their
        // NOT NULL columns.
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
        String sectionId = entity.sectionId;
        if (sectionId != null) {
            stmt.bindString(6, sectionId);
        }
        // The float is widened to double for bindDouble. For example, a score of 87.5f is bound as
        // 87.5 and read back by getFloat as 87.5f.
        stmt.bindDouble(7, entity.score);
        String scoreDetail = entity.scoreDetail;
        if (scoreDetail != null) {
            stmt.bindString(8, scoreDetail);
        }
        String wordDetail = entity.wordDetail;
        if (wordDetail != null) {
            stmt.bindString(9, wordDetail);
        }
        stmt.bindDouble(10, entity.integrity);
        stmt.bindDouble(11, entity.fluencyOverall);
        stmt.bindDouble(12, entity.accuracy);
        String localpath = entity.localpath;
        if (localpath != null) {
            stmt.bindString(13, localpath);
        }
        // Parameter 14 is time's ordinal 13 plus one, matching the final column in createTable.
        stmt.bindLong(14, entity.time);
    }

    /**
     * Performs the same binds as the DatabaseStatement overload, for Android's SQLiteStatement, so
     * the two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReciteEvaluationInfo entity) {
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
        String sectionId = entity.sectionId;
        if (sectionId != null) {
            stmt.bindString(6, sectionId);
        }
        stmt.bindDouble(7, entity.score);
        String scoreDetail = entity.scoreDetail;
        if (scoreDetail != null) {
            stmt.bindString(8, scoreDetail);
        }
        String wordDetail = entity.wordDetail;
        if (wordDetail != null) {
            stmt.bindString(9, wordDetail);
        }
        stmt.bindDouble(10, entity.integrity);
        stmt.bindDouble(11, entity.fluencyOverall);
        stmt.bindDouble(12, entity.accuracy);
        String localpath = entity.localpath;
        if (localpath != null) {
            stmt.bindString(13, localpath);
        }
        stmt.bindLong(14, entity.time);
    }

    /**
     * Writes the assigned row id straight into the public id field. With row id 12, id becomes 12
     * and 12 is returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReciteEvaluationInfo entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    /**
     * Returns null for a null entity as well as for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(ReciteEvaluationInfo entity) {
        return entity != null ? entity.id : null;
    }

    /**
     * Reads entity.id without a check, so a null entity is not accepted here.
     */
    @Override
    public boolean hasKey(ReciteEvaluationInfo entity) {
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReciteEvaluationInfo readEntity(Cursor cursor, int offset) {
        ReciteEvaluationInfo entity = new ReciteEvaluationInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the index of _id in the cursor. With offset 0, SCORE is column 6 and TIME column
     * 13; with offset 5 they move to 11 and 18.
     */
    @Override
    public void readEntity(Cursor cursor, ReciteEvaluationInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.trackId = cursor.getInt(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.bookId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.pageIndex = cursor.getInt(offset + 4);
        entity.sectionId = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        // The REAL columns are NOT NULL, so they are read with getFloat and no isNull check.
        entity.score = cursor.getFloat(offset + 6);
        entity.scoreDetail = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.wordDetail = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.integrity = cursor.getFloat(offset + 9);
        entity.fluencyOverall = cursor.getFloat(offset + 10);
        entity.accuracy = cursor.getFloat(offset + 11);
        entity.localpath = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.time = cursor.getLong(offset + 13);
    }

    /**
     * Returning true allows AbstractDao to run updates for this entity type, which match rows by
     * the _id key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
