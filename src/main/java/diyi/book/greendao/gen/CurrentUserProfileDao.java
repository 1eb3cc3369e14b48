/*
 * Maps CurrentUserProfile objects to the CURRENT_USER_PROFILE table for greenDAO. createTable and
 * dropTable manage the schema, and the two bindValues methods copy an entity's fields into an
 * insert or update statement. readKey and readEntity rebuild keys and entities from cursor rows.
 * Rows are keyed by the caller-supplied text identifier rather than a row id, so AbstractDao looks
 * entities up by that string. Column order is shared by the Properties ordinals, the CREATE
 * statement, the bind positions and the cursor offsets, and all four must change together.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.CurrentUserProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CURRENT_USER_PROFILE".
 */
public class CurrentUserProfileDao extends AbstractDao<CurrentUserProfile, String> {

    public static final String TABLENAME = "CURRENT_USER_PROFILE";

    /**
     * Properties of entity CurrentUserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag. Each ordinal equals the column's
         * position in the table and its cursor offset, and each bind position is the ordinal plus
         * one.
         */
        public final static Property Identifier = new Property(0, String.class, "identifier", true, "IDENTIFIER");
        public final static Property Usersign = new Property(1, String.class, "usersign", false, "USERSIGN");
        public final static Property Expire = new Property(2, String.class, "expire", false, "EXPIRE");
        /**
         * This is a primitive int, so the column is NOT NULL and is always bound and read without
         * a null check. For example, ordinal 3 binds at position 4 and reads at offset + 3.
         */
        public final static Property Error_code = new Property(3, int.class, "error_code", false, "ERROR_CODE");
    }


    public CurrentUserProfileDao(DaoConfig config) {
        super(config);
    }

    public CurrentUserProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE throws if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_USER_PROFILE\" (" +
                "\"IDENTIFIER\" TEXT PRIMARY KEY NOT NULL," + // 0: identifier
                "\"USERSIGN\" TEXT," + // 1: usersign
                "\"EXPIRE\" TEXT," + // 2: expire
                "\"ERROR_CODE\" INTEGER NOT NULL );" + // 3: error_code
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_USER_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentUserProfile entity) {
        // Resets every parameter to NULL, so a field skipped below binds as NULL instead of
        // keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
        String identifier = entity.getIdentifier();
        // The identifier must be set before insert. The column is TEXT PRIMARY KEY NOT NULL, so
        // skipping this bind leaves NULL and SQLite rejects the row.
        if (identifier != null) {
            stmt.bindString(1, identifier);
        }
        String usersign = entity.getUsersign();
        if (usersign != null) {
            stmt.bindString(2, usersign);
        }
        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(3, expire);
        }
        stmt.bindLong(4, entity.getError_code());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentUserProfile entity) {
        stmt.clearBindings();
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(1, identifier);
        }
        String usersign = entity.getUsersign();
        if (usersign != null) {
            stmt.bindString(2, usersign);
        }
        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(3, expire);
        }
        stmt.bindLong(4, entity.getError_code());
    }

    @Override
    protected final String updateKeyAfterInsert(CurrentUserProfile entity, long rowId) {
        // The key is the caller-supplied identifier, so the SQLite rowId is ignored and the entity
        // is left unchanged.
        return entity.getIdentifier();
    }

    @Override
    public String getKey(CurrentUserProfile entity) {
        return entity != null ? entity.getIdentifier() : null;
    }

    @Override
    public boolean hasKey(CurrentUserProfile entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getIdentifier() != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, which lets the same reader
        // work on rows that carry other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CurrentUserProfile readEntity(Cursor cursor, int offset) {
        CurrentUserProfile entity = new CurrentUserProfile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrentUserProfile entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsersign(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpire(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check is needed because ERROR_CODE is NOT NULL and the entity field is a
        // primitive int.
        entity.setError_code(cursor.getInt(offset + 3));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
