/*
 * Maps MPEvaluationInfo objects to the MPEVALUATION_INFO table through greenDAO's AbstractDao.
 * bindValues writes an entity's fields into a prepared statement, readEntity fills an entity from
 * a cursor row, and readKey and updateKeyAfterInsert handle the Long "_id" key. Most fields go to
 * a column of matching type. The exception is eval_info, an ArrayList of EvalInfo: the single
 * eval_infoConverter instance turns it into a TEXT value on write and back into a list on read.
 * The Properties ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one) and the
 * cursor indexes (offset plus ordinal) must all agree.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.MPEvaluationInfo;
import com.jalrorix.greendao.entity.MPEvaluationInfo.EvalInfo;
import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MPEVALUATION_INFO".
 */
public class MPEvaluationInfoDao extends AbstractDao<MPEvaluationInfo, Long> {

    public static final String TABLENAME = "MPEVALUATION_INFO";

    /**
     * Properties of entity MPEvaluationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property at ordinal 0; readKey reads it at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Paper_key = new Property(1, String.class, "paper_key", false, "PAPER_KEY");
        /**
         * page_id, total_score, eval_timestamp and status are primitives mapped to NOT NULL
         * columns, so they are always bound and read without isNull checks.
         */
        public final static Property Page_id = new Property(2, int.class, "page_id", false, "PAGE_ID");
        public final static Property Track_id = new Property(3, String.class, "track_id", false, "TRACK_ID");
        public final static Property Track_ids = new Property(4, String.class, "track_ids", false, "TRACK_IDS");
        public final static Property Follow_control_id = new Property(5, String.class, "follow_control_id", false, "FOLLOW_CONTROL_ID");
        public final static Property Score_control_id = new Property(6, String.class, "score_control_id", false, "SCORE_CONTROL_ID");
        public final static Property Total_score = new Property(7, int.class, "total_score", false, "TOTAL_SCORE");
        public final static Property User_id = new Property(8, String.class, "user_id", false, "USER_ID");
        public final static Property Eval_timestamp = new Property(9, long.class, "eval_timestamp", false, "EVAL_TIMESTAMP");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        /**
         * Declared as String because the column holds the converter's text form, even though the
         * entity field is an ArrayList of EvalInfo.
         */
        public final static Property Eval_info = new Property(11, String.class, "eval_info", false, "EVAL_INFO");
    }

    /**
     * One converter instance is shared by both bindValues overloads and readEntity, so a list
     * written through convertToDatabaseValue is read back through convertToEntityProperty of the
     * same class.
     */
    private final MPEvaluationInfo.EvalInfoConverter eval_infoConverter = new MPEvaluationInfo.EvalInfoConverter();

    public MPEvaluationInfoDao(DaoConfig config) {
        super(config);
    }

    public MPEvaluationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters: ifNotExists true yields CREATE TABLE IF NOT EXISTS
        // "MPEVALUATION_INFO" (, while false yields CREATE TABLE "MPEVALUATION_INFO" (, which
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The trailing comment on each column gives its ordinal. EVAL_INFO is plain TEXT that
        // holds the converted list, or NULL when the list was null.
        db.execSQL("CREATE TABLE " + constraint + "\"MPEVALUATION_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"PAPER_KEY\" TEXT," + // 1: paper_key
                "\"PAGE_ID\" INTEGER NOT NULL," + // 2: page_id
                "\"TRACK_ID\" TEXT," + // 3: track_id
                "\"TRACK_IDS\" TEXT," + // 4: track_ids
                "\"FOLLOW_CONTROL_ID\" TEXT," + // 5: follow_control_id
                "\"SCORE_CONTROL_ID\" TEXT," + // 6: score_control_id
                "\"TOTAL_SCORE\" INTEGER NOT NULL," + // 7: total_score
                "\"USER_ID\" TEXT," + // 8: user_id
                "\"EVAL_TIMESTAMP\" INTEGER NOT NULL," + // 9: eval_timestamp
                "\"STATUS\" INTEGER NOT NULL," + // 10: status
                "\"EVAL_INFO\" TEXT );" + // 11: eval_info
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MPEVALUATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MPEvaluationInfo entity) {
        // Clearing first means a skipped bind for a null field leaves NULL, not the value from the
        // previous entity that used this statement.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String paper_key = entity.paper_key;
        if (paper_key != null) {
            stmt.bindString(2, paper_key);
        }
        // The int is widened to long for bindLong; no null check is needed because the column is
        // NOT NULL and the field is primitive.
        stmt.bindLong(3, entity.page_id);
        String track_id = entity.track_id;
        if (track_id != null) {
            stmt.bindString(4, track_id);
        }
        String track_ids = entity.track_ids;
        if (track_ids != null) {
            stmt.bindString(5, track_ids);
        }
        String follow_control_id = entity.follow_control_id;
        if (follow_control_id != null) {
            stmt.bindString(6, follow_control_id);
        }
        String score_control_id = entity.score_control_id;
        if (score_control_id != null) {
            stmt.bindString(7, score_control_id);
        }
        stmt.bindLong(8, entity.total_score);
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(9, user_id);
        }
        stmt.bindLong(10, entity.eval_timestamp);
        stmt.bindLong(11, entity.status);
        // A null list skips the converter and leaves EVAL_INFO NULL. Any non-null list, even an
        // empty one, goes through convertToDatabaseValue, and the result is bound at index 12
        // (ordinal 11 plus one).
        ArrayList<EvalInfo> eval_info = entity.eval_info;
        if (eval_info != null) {
            stmt.bindString(12, eval_infoConverter.convertToDatabaseValue(eval_info));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MPEvaluationInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to
        // indexes or the converter call must be made in both.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String paper_key = entity.paper_key;
        if (paper_key != null) {
            stmt.bindString(2, paper_key);
        }
        stmt.bindLong(3, entity.page_id);
        String track_id = entity.track_id;
        if (track_id != null) {
            stmt.bindString(4, track_id);
        }
        String track_ids = entity.track_ids;
        if (track_ids != null) {
            stmt.bindString(5, track_ids);
        }
        String follow_control_id = entity.follow_control_id;
        if (follow_control_id != null) {
            stmt.bindString(6, follow_control_id);
        }
        String score_control_id = entity.score_control_id;
        if (score_control_id != null) {
            stmt.bindString(7, score_control_id);
        }
        stmt.bindLong(8, entity.total_score);
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(9, user_id);
        }
        stmt.bindLong(10, entity.eval_timestamp);
        stmt.bindLong(11, entity.status);
        ArrayList<EvalInfo> eval_info = entity.eval_info;
        if (eval_info != null) {
            stmt.bindString(12, eval_infoConverter.convertToDatabaseValue(eval_info));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(MPEvaluationInfo entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity; for example, rowId 7 sets
        // entity.id to 7 and returns 7.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MPEvaluationInfo entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(MPEvaluationInfo entity) {
        // Unlike getKey, this reads entity.id directly, so entity must not be null.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the "_id" column, which is ordinal 0 and therefore at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MPEvaluationInfo readEntity(Cursor cursor, int offset) {
        MPEvaluationInfo entity = new MPEvaluationInfo();
        // Builds an empty entity and delegates, so the column mapping is written once.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MPEvaluationInfo entity, int offset) {
        // Each nullable column is checked with isNull so NULL becomes null in the entity.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.paper_key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.page_id = cursor.getInt(offset + 2);
        entity.track_id = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.track_ids = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.follow_control_id = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.score_control_id = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.total_score = cursor.getInt(offset + 7);
        entity.user_id = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.eval_timestamp = cursor.getLong(offset + 9);
        entity.status = cursor.getInt(offset + 10);
        // A NULL column yields a null list without calling the converter; otherwise the stored
        // text goes to convertToEntityProperty, and its result becomes the field.
        entity.eval_info = cursor.isNull(offset + 11) ? null : eval_infoConverter.convertToEntityProperty(cursor.getString(offset + 11));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as refillable in place through the three-argument readEntity.
        return true;
    }
}
