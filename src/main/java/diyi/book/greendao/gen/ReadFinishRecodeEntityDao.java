/*
 * Maps ReadFinishRecodeEntity objects to rows of READ_FINISH_RECODE_ENTITY for greenDAO's
 * AbstractDao. createTable and dropTable handle the schema, bindValues copies an entity into a
 * write statement, readEntity and readKey rebuild it from a cursor row, and updateKeyAfterInsert
 * puts the generated row id back on the entity. Every column except _id is nullable TEXT, so each
 * of those binds is guarded by a null check. Column order, Properties ordinals and bind indexes
 * have to stay aligned.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.ReadFinishRecodeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_FINISH_RECODE_ENTITY".
 */
public class ReadFinishRecodeEntityDao extends AbstractDao<ReadFinishRecodeEntity, Long> {

    public static final String TABLENAME = "READ_FINISH_RECODE_ENTITY";

    /**
     * Properties of entity ReadFinishRecodeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the primary key property, and its Long type allows null. hasKey treats a null id
         * as meaning the entity has no key yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Bookid = new Property(2, String.class, "bookid", false, "BOOKID");
        public final static Property Section = new Property(3, String.class, "section", false, "SECTION");
    }


    public ReadFinishRecodeEntityDao(DaoConfig config) {
        super(config);
    }

    public ReadFinishRecodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes the CREATE TABLE fail when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_FINISH_RECODE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"BOOKID\" TEXT," + // 2: bookid
                "\"SECTION\" TEXT );" + // 3: section
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_FINISH_RECODE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Skipped binds leave a parameter as it was, so clearBindings runs first to make every skipped
     * one NULL. An entity whose id is null is therefore inserted with a NULL _id, and SQLite
     * assigns the row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadFinishRecodeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(4, section);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadFinishRecodeEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        String bookid = entity.getBookid();
        if (bookid != null) {
            stmt.bindString(3, bookid);
        }
        String section = entity.getSection();
        if (section != null) {
            stmt.bindString(4, section);
        }
    }

    /**
     * Runs after an insert. A row id of 7 from SQLite becomes the entity's id and the returned
     * key, so getKey and hasKey report it from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReadFinishRecodeEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadFinishRecodeEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReadFinishRecodeEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Reads the key from the first column of this entity's block in the cursor; a NULL _id yields
     * null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadFinishRecodeEntity readEntity(Cursor cursor, int offset) {
        ReadFinishRecodeEntity entity = new ReadFinishRecodeEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * With offset 0, _id, USERID, BOOKID and SECTION are read from columns 0 to 3. A nonzero
     * offset shifts all four, for a row whose columns come after others in the cursor.
     */
    @Override
    public void readEntity(Cursor cursor, ReadFinishRecodeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSection(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
