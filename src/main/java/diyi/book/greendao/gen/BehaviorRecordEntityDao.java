/*
 * Maps BehaviorRecordEntity objects to rows of the BEHAVIOR_RECORD_ENTITY SQLite table through
 * greenDAO's AbstractDao, with a Long primary key in the _id column. createTable fixes the column
 * order, and the Properties ordinals, both bindValues overloads and readEntity all follow it: the
 * field at ordinal n is bound at statement parameter n+1 and read from cursor column offset+n. On
 * insert a null id is left unbound so SQLite assigns it, and updateKeyAfterInsert copies the new
 * row id back into the entity.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.BehaviorRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BEHAVIOR_RECORD_ENTITY".
 */
public class BehaviorRecordEntityDao extends AbstractDao<BehaviorRecordEntity, Long> {

    /**
     * The table name is also written as a literal inside createTable and dropTable, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "BEHAVIOR_RECORD_ENTITY";

    /**
     * Properties of entity BehaviorRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        /**
         * Declared as int, so the column is INTEGER NOT NULL and readEntity reads it without a
         * null check; Section_id, Page_id, Behavior_id and EnergyNum work the same way.
         */
        public final static Property Plan_id = new Property(2, int.class, "plan_id", false, "PLAN_ID");
        public final static Property Book_id = new Property(3, String.class, "book_id", false, "BOOK_ID");
        public final static Property Section_id = new Property(4, int.class, "section_id", false, "SECTION_ID");
        public final static Property Page_id = new Property(5, int.class, "page_id", false, "PAGE_ID");
        public final static Property Behavior = new Property(6, String.class, "behavior", false, "BEHAVIOR");
        public final static Property Behavior_id = new Property(7, int.class, "behavior_id", false, "BEHAVIOR_ID");
        public final static Property EnergyNum = new Property(8, int.class, "energyNum", false, "ENERGY_NUM");
        public final static Property Section_topic_id = new Property(9, String.class, "section_topic_id", false, "SECTION_TOPIC_ID");
    }


    public BehaviorRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public BehaviorRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated call leaves an existing table untouched; with false
        // SQLite raises an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals and the offsets in readEntity;
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BEHAVIOR_RECORD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"PLAN_ID\" INTEGER NOT NULL," + // 2: plan_id
                "\"BOOK_ID\" TEXT," + // 3: book_id
                "\"SECTION_ID\" INTEGER NOT NULL," + // 4: section_id
                "\"PAGE_ID\" INTEGER NOT NULL," + // 5: page_id
                "\"BEHAVIOR\" TEXT," + // 6: behavior
                "\"BEHAVIOR_ID\" INTEGER NOT NULL," + // 7: behavior_id
                "\"ENERGY_NUM\" INTEGER NOT NULL," + // 8: energyNum
                "\"SECTION_TOPIC_ID\" TEXT );" + // 9: section_topic_id
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEHAVIOR_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BehaviorRecordEntity entity) {
        // The statement can be reused across entities; clearing first makes every parameter
        // skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY column gets a new row
            // id from SQLite.
            stmt.bindLong(1, id);
        }
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        // Primitive fields are bound unconditionally; plan_id at ordinal 2 goes to parameter 3
        // because SQLite parameters count from 1.
        stmt.bindLong(3, entity.plan_id);
        String book_id = entity.book_id;
        if (book_id != null) {
            stmt.bindString(4, book_id);
        }
        stmt.bindLong(5, entity.section_id);
        stmt.bindLong(6, entity.page_id);
        String behavior = entity.behavior;
        if (behavior != null) {
            stmt.bindString(7, behavior);
        }
        stmt.bindLong(8, entity.behavior_id);
        stmt.bindLong(9, entity.energyNum);
        String section_topic_id = entity.section_topic_id;
        if (section_topic_id != null) {
            stmt.bindString(10, section_topic_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BehaviorRecordEntity entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        stmt.bindLong(3, entity.plan_id);
        String book_id = entity.book_id;
        if (book_id != null) {
            stmt.bindString(4, book_id);
        }
        stmt.bindLong(5, entity.section_id);
        stmt.bindLong(6, entity.page_id);
        String behavior = entity.behavior;
        if (behavior != null) {
            stmt.bindString(7, behavior);
        }
        stmt.bindLong(8, entity.behavior_id);
        stmt.bindLong(9, entity.energyNum);
        String section_topic_id = entity.section_topic_id;
        if (section_topic_id != null) {
            stmt.bindString(10, section_topic_id);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(BehaviorRecordEntity entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it makes later getKey and
        // hasKey calls see the row as persisted.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(BehaviorRecordEntity entity) {
        // Returns null both for a null entity and for one not yet inserted; hasKey below expects a
        // non-null entity.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(BehaviorRecordEntity entity) {
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, the first of this entity's columns; offset shifts it when the
        // entity's columns start later in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BehaviorRecordEntity readEntity(Cursor cursor, int offset) {
        // Builds a blank entity with the no-argument constructor and fills every field through the
        // three-argument readEntity.
        BehaviorRecordEntity entity = new BehaviorRecordEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BehaviorRecordEntity entity, int offset) {
        // Nullable columns, the TEXT ones and the Long id, are checked with isNull so SQL NULL
        // becomes Java null; the int columns are NOT NULL and are read directly.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.user_id = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.plan_id = cursor.getInt(offset + 2);
        entity.book_id = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.section_id = cursor.getInt(offset + 4);
        entity.page_id = cursor.getInt(offset + 5);
        entity.behavior = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.behavior_id = cursor.getInt(offset + 7);
        entity.energyNum = cursor.getInt(offset + 8);
        entity.section_topic_id = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
