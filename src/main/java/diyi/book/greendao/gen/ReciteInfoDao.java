/*
 * Maps ReciteInfo records to and from the RECITE_INFO SQLite table for greenDAO's AbstractDao,
 * keyed by a Long row id. Four places describe the same column layout: the Properties ordinals,
 * the column order in createTable, the bind indexes in bindValues (ordinal plus one) and the
 * cursor offsets in readEntity (offset plus ordinal). A column added or moved must change all four
 * together. The track_info list is stored as one TEXT column through a converter held in a field
 * and shared by writes and reads. After an insert the base class calls updateKeyAfterInsert, so
 * the entity then carries its new row id.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ReciteInfo;
import com.jalrorix.greendao.entity.ReciteInfo.EvalInfo;
import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECITE_INFO".
 */
public class ReciteInfoDao extends AbstractDao<ReciteInfo, Long> {

    /**
     * Table name for this DAO; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RECITE_INFO";

    /**
     * Properties of entity ReciteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property (fourth argument true), mapped to the "_id" column; it is
         * a Long so that null can mean the record is not yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bookid = new Property(1, String.class, "bookid", false, "BOOKID");
        /**
         * Page, section, interaction, eval id and score are primitives in NOT NULL columns, so
         * they are always bound and read without a null check; an unset field is stored as 0.
         */
        public final static Property Page_id = new Property(2, int.class, "page_id", false, "PAGE_ID");
        public final static Property Section_id = new Property(3, int.class, "section_id", false, "SECTION_ID");
        public final static Property Interaction_id = new Property(4, int.class, "interaction_id", false, "INTERACTION_ID");
        public final static Property Interaction_eval_id = new Property(5, int.class, "interaction_eval_id", false, "INTERACTION_EVAL_ID");
        public final static Property Score = new Property(6, int.class, "score", false, "SCORE");
        public final static Property User_id = new Property(7, String.class, "user_id", false, "USER_ID");
        public final static Property Eval_timestamp = new Property(8, long.class, "eval_timestamp", false, "EVAL_TIMESTAMP");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        /**
         * Declared as String because the column holds the converter's text form of the entity's
         * list, not the list itself.
         */
        public final static Property Track_info = new Property(10, String.class, "track_info", false, "TRACK_INFO");
    }

    /**
     * One converter serves both directions, list to text in bindValues and text back to list in
     * readEntity, so both directions depend on the same format.
     */
    private final ReciteInfo.EvalInfoConverter track_infoConverter = new ReciteInfo.EvalInfoConverter();

    public ReciteInfoDao(DaoConfig config) {
        super(config);
    }

    public ReciteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the positions the bind and read methods rely on;
        // AUTOINCREMENT lets SQLite assign the id when it is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"RECITE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"BOOKID\" TEXT," + // 1: bookid
                "\"PAGE_ID\" INTEGER NOT NULL," + // 2: page_id
                "\"SECTION_ID\" INTEGER NOT NULL," + // 3: section_id
                "\"INTERACTION_ID\" INTEGER NOT NULL," + // 4: interaction_id
                "\"INTERACTION_EVAL_ID\" INTEGER NOT NULL," + // 5: interaction_eval_id
                "\"SCORE\" INTEGER NOT NULL," + // 6: score
                "\"USER_ID\" TEXT," + // 7: user_id
                "\"EVAL_TIMESTAMP\" INTEGER NOT NULL," + // 8: eval_timestamp
                "\"STATUS\" INTEGER NOT NULL," + // 9: status
                "\"TRACK_INFO\" TEXT );" + // 10: track_info
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECITE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReciteInfo entity) {
        // The statement is reused, so it is cleared first: a null field skips its bind, and
        // without the clear the previous entity's value would be written in its place.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            // A null id is left unbound, so SQLite picks the key on insert.
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        stmt.bindLong(3, entity.page_id);
        stmt.bindLong(4, entity.section_id);
        stmt.bindLong(5, entity.interaction_id);
        stmt.bindLong(6, entity.interaction_eval_id);
        stmt.bindLong(7, entity.score);
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(8, user_id);
        }
        stmt.bindLong(9, entity.eval_timestamp);
        stmt.bindLong(10, entity.status);
        ArrayList<EvalInfo> track_info = entity.track_info;
        if (track_info != null) {
            // A null list leaves column 11 unbound and stored as NULL; a non-null list, even an
            // empty one, is stored as whatever text the converter returns.
            stmt.bindString(11, track_infoConverter.convertToDatabaseValue(track_info));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReciteInfo entity) {
        // Same bindings as the DatabaseStatement overload, for Android's own statement type; the
        // two must bind identical indexes.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(2, bookid);
        }
        stmt.bindLong(3, entity.page_id);
        stmt.bindLong(4, entity.section_id);
        stmt.bindLong(5, entity.interaction_id);
        stmt.bindLong(6, entity.interaction_eval_id);
        stmt.bindLong(7, entity.score);
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(8, user_id);
        }
        stmt.bindLong(9, entity.eval_timestamp);
        stmt.bindLong(10, entity.status);
        ArrayList<EvalInfo> track_info = entity.track_info;
        if (track_info != null) {
            stmt.bindString(11, track_infoConverter.convertToDatabaseValue(track_info));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(ReciteInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so later updates or deletes find
        // the row; an insert returning rowId 42 leaves entity.id equal to 42.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ReciteInfo entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ReciteInfo entity) {
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // later for a joined one, e.g. offset 3 reads the id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReciteInfo readEntity(Cursor cursor, int offset) {
        ReciteInfo entity = new ReciteInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReciteInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bookid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // NOT NULL int columns are read directly with no null check.
        entity.page_id = cursor.getInt(offset + 2);
        entity.section_id = cursor.getInt(offset + 3);
        entity.interaction_id = cursor.getInt(offset + 4);
        entity.interaction_eval_id = cursor.getInt(offset + 5);
        entity.score = cursor.getInt(offset + 6);
        entity.user_id = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.eval_timestamp = cursor.getLong(offset + 8);
        entity.status = cursor.getInt(offset + 9);
        // A NULL column gives a null list instead of passing null to the converter.
        entity.track_info = cursor.isNull(offset + 10) ? null : track_infoConverter.convertToEntityProperty(cursor.getString(offset + 10));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class run update statements for this entity type.
        return true;
    }
}
