/*
 * Maps PracticeReportInfo objects to PRACTICE_REPORT_INFO through greenDAO's AbstractDao.
 * bindValues writes an entity into a prepared statement, readEntity fills one from a cursor row,
 * and the key methods handle the Long id. Unlike the other tables, the key is not the first
 * column: id is ordinal 2, so it is bound at index 3 and read at offset + 2, after BOOKID and
 * PAPER_KEY. The Properties ordinals, the CREATE TABLE order, the bind indexes and the cursor
 * offsets must stay in step, and moving a column means changing readKey too.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.PracticeReportInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRACTICE_REPORT_INFO".
 */
public class PracticeReportInfoDao extends AbstractDao<PracticeReportInfo, Long> {

    public static final String TABLENAME = "PRACTICE_REPORT_INFO";

    /**
     * Properties of entity PracticeReportInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Bookid = new Property(0, String.class, "bookid", false, "BOOKID");
        public final static Property Paper_key = new Property(1, String.class, "paper_key", false, "PAPER_KEY");
        /**
         * Key at ordinal 2, not 0; bindValues uses index 3 and readKey uses offset + 2 because of
         * this.
         */
        public final static Property Id = new Property(2, Long.class, "id", true, "_id");
        public final static Property Page_id = new Property(3, int.class, "page_id", false, "PAGE_ID");
        public final static Property Analysis_node_id = new Property(4, int.class, "analysis_node_id", false, "ANALYSIS_NODE_ID");
        public final static Property Target_answer_id = new Property(5, int.class, "target_answer_id", false, "TARGET_ANSWER_ID");
        public final static Property Choose_answer_ids = new Property(6, String.class, "choose_answer_ids", false, "CHOOSE_ANSWER_IDS");
        /**
         * An int, not a boolean, so whatever number the entity holds is written and read back
         * unchanged.
         */
        public final static Property Is_correct = new Property(7, int.class, "is_correct", false, "IS_CORRECT");
        public final static Property User_id = new Property(8, String.class, "user_id", false, "USER_ID");
        public final static Property Report_timestamp = new Property(9, long.class, "report_timestamp", false, "REPORT_TIMESTAMP");
    }


    public PracticeReportInfoDao(DaoConfig config) {
        super(config);
    }

    public PracticeReportInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With the trailing space, ifNotExists true gives CREATE TABLE IF NOT EXISTS
        // "PRACTICE_REPORT_INFO" (, and false gives CREATE TABLE "PRACTICE_REPORT_INFO" (, which
        // fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The INTEGER PRIMARY KEY AUTOINCREMENT column is third in the list, and every index for
        // id in this class depends on that position.
        db.execSQL("CREATE TABLE " + constraint + "\"PRACTICE_REPORT_INFO\" (" +
                "\"BOOKID\" TEXT," + // 0: bookid
                "\"PAPER_KEY\" TEXT," + // 1: paper_key
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 2: id
                "\"PAGE_ID\" INTEGER NOT NULL," + // 3: page_id
                "\"ANALYSIS_NODE_ID\" INTEGER NOT NULL," + // 4: analysis_node_id
                "\"TARGET_ANSWER_ID\" INTEGER NOT NULL," + // 5: target_answer_id
                "\"CHOOSE_ANSWER_IDS\" TEXT," + // 6: choose_answer_ids
                "\"IS_CORRECT\" INTEGER NOT NULL," + // 7: is_correct
                "\"USER_ID\" TEXT," + // 8: user_id
                "\"REPORT_TIMESTAMP\" INTEGER NOT NULL );" + // 9: report_timestamp
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes a drop of a missing table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRACTICE_REPORT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PracticeReportInfo entity) {
        // Clearing first ensures skipped null fields bind as NULL, not as values left from the
        // previous entity.
        stmt.clearBindings();
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String paper_key = entity.paper_key;
        if (paper_key != null) {
            stmt.bindString(2, paper_key);
        }
        Long id = entity.id;
        // A null id leaves parameter 3 NULL, so on insert SQLite assigns a new autoincrement key.
        if (id != null) {
            stmt.bindLong(3, id);
        }
        // page_id, analysis_node_id, target_answer_id, is_correct and report_timestamp are
        // primitives for NOT NULL columns, so they are always bound.
        stmt.bindLong(4, entity.page_id);
        stmt.bindLong(5, entity.analysis_node_id);
        stmt.bindLong(6, entity.target_answer_id);
        String choose_answer_ids = entity.choose_answer_ids;
        if (choose_answer_ids != null) {
            stmt.bindString(7, choose_answer_ids);
        }
        stmt.bindLong(8, entity.is_correct);
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(9, user_id);
        }
        stmt.bindLong(10, entity.report_timestamp);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PracticeReportInfo entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the id
        // must stay at index 3 in both.
        stmt.clearBindings();
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String paper_key = entity.paper_key;
        if (paper_key != null) {
            stmt.bindString(2, paper_key);
        }
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(3, id);
        }
        stmt.bindLong(4, entity.page_id);
        stmt.bindLong(5, entity.analysis_node_id);
        stmt.bindLong(6, entity.target_answer_id);
        String choose_answer_ids = entity.choose_answer_ids;
        if (choose_answer_ids != null) {
            stmt.bindString(7, choose_answer_ids);
        }
        stmt.bindLong(8, entity.is_correct);
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(9, user_id);
        }
        stmt.bindLong(10, entity.report_timestamp);
    }

    @Override
    protected final Long updateKeyAfterInsert(PracticeReportInfo entity, long rowId) {
        // Stores the assigned row id back into the entity; rowId 15 sets entity.id to 15 and
        // returns 15.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(PracticeReportInfo entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(PracticeReportInfo entity) {
        // Reads entity.id directly, so entity must not be null.
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 2. With offset 0 this reads cursor column 2; if the entity's
        // columns start at 5 in a joined cursor, it reads column 7.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    public PracticeReportInfo readEntity(Cursor cursor, int offset) {
        PracticeReportInfo entity = new PracticeReportInfo();
        // Creates an empty entity and delegates, so the ten-column mapping lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PracticeReportInfo entity, int offset) {
        // Nullable text columns are checked with isNull, so NULL stays null in the entity.
        entity.bookid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.paper_key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.page_id = cursor.getInt(offset + 3);
        entity.analysis_node_id = cursor.getInt(offset + 4);
        entity.target_answer_id = cursor.getInt(offset + 5);
        entity.choose_answer_ids = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Read as a plain int, matching how bindValues stored it.
        entity.is_correct = cursor.getInt(offset + 7);
        entity.user_id = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.report_timestamp = cursor.getLong(offset + 9);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits refilling an existing entity in place through the three-argument readEntity.
        return true;
    }
}
