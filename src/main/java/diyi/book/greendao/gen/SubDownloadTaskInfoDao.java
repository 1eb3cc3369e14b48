/*
 * Maps SubDownloadTaskInfo records to the SUB_DOWNLOAD_TASK_INFO table for greenDAO's AbstractDao,
 * with a single auto-incremented Long id column as the whole row. An insert binds the id only when
 * one is set. The base class then passes the assigned row id to updateKeyAfterInsert, and reading
 * rebuilds an entity that holds just that id.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.SubDownloadTaskInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_DOWNLOAD_TASK_INFO".
 */
public class SubDownloadTaskInfoDao extends AbstractDao<SubDownloadTaskInfo, Long> {

    public static final String TABLENAME = "SUB_DOWNLOAD_TASK_INFO";

    /**
     * Properties of entity SubDownloadTaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key (fourth argument true) stored in "_id"; bind index 1 and cursor offset + 0
         * both follow from ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public SubDownloadTaskInfoDao(DaoConfig config) {
        super(config);
    }

    public SubDownloadTaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_DOWNLOAD_TASK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );" + // 0: id
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_DOWNLOAD_TASK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubDownloadTaskInfo entity) {
        // The reused statement is cleared so that a null id goes in as NULL, not as the last bound
        // value.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            // Left unbound when null so that SQLite assigns the next id.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubDownloadTaskInfo entity) {
        // Same binding as the overload above, for android.database.sqlite.SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SubDownloadTaskInfo entity, long rowId) {
        // After this the entity holds its row id, e.g. rowId 12 gives entity.id equal to 12, so
        // updates and deletes can target it.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SubDownloadTaskInfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(SubDownloadTaskInfo entity) {
        return entity.id != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's column offset; a NULL value becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubDownloadTaskInfo readEntity(Cursor cursor, int offset) {
        SubDownloadTaskInfo entity = new SubDownloadTaskInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubDownloadTaskInfo entity, int offset) {
        // Fills an existing entity in place; the two-argument readEntity above creates a new one
        // and delegates here.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
