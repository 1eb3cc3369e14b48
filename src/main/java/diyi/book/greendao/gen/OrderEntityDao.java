/*
 * Maps OrderEntity objects, made of six nullable text fields, to the ORDER_ENTITY table through
 * greenDAO's AbstractDao. Unlike the other tables here, it declares no primary key: the key type
 * is Void, the key methods return null or false, and the row id from an insert is discarded.
 * bindValues and readEntity carry each field by position, with bind index equal to ordinal plus
 * one and cursor index equal to offset plus ordinal. Nothing in the table is unique, so inserting
 * the same entity twice stores two identical rows.
 */
package diyi.book.greendao.gen;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.jalrorix.greendao.entity.OrderEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORDER_ENTITY".
 */
public class OrderEntityDao extends AbstractDao<OrderEntity, Void> {

    public static final String TABLENAME = "ORDER_ENTITY";

    /**
     * Properties of entity OrderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every property has the primary-key flag false, so none of them identifies a row.
         */
        public final static Property Bookid = new Property(0, String.class, "bookid", false, "BOOKID");
        public final static Property Jsonurl = new Property(1, String.class, "jsonurl", false, "JSONURL");
        public final static Property Publish_bookid = new Property(2, String.class, "publish_bookid", false, "PUBLISH_BOOKID");
        public final static Property Pep_bookid = new Property(3, String.class, "pep_bookid", false, "PEP_BOOKID");
        public final static Property Itemname = new Property(4, String.class, "itemname", false, "ITEMNAME");
        public final static Property Userid = new Property(5, String.class, "userid", false, "USERID");
    }


    public OrderEntityDao(DaoConfig config) {
        super(config);
    }

    public OrderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space makes ifNotExists true produce CREATE TABLE IF NOT EXISTS
        // "ORDER_ENTITY" (; false produces CREATE TABLE "ORDER_ENTITY" (, which fails on an
        // existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL or keyed, so any field may be null and rows need not be distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_ENTITY\" (" +
                "\"BOOKID\" TEXT," + // 0: bookid
                "\"JSONURL\" TEXT," + // 1: jsonurl
                "\"PUBLISH_BOOKID\" TEXT," + // 2: publish_bookid
                "\"PEP_BOOKID\" TEXT," + // 3: pep_bookid
                "\"ITEMNAME\" TEXT," + // 4: itemname
                "\"USERID\" TEXT );" + // 5: userid
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping an absent table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderEntity entity) {
        // Clearing first makes each skipped null field bind as NULL instead of keeping a value
        // left from an earlier entity.
        stmt.clearBindings();
        // Every field is a nullable String, so each is bound only when present; an entity with all
        // fields null stores a row of six NULLs.
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String jsonurl = entity.jsonurl;
        if (jsonurl != null) {
            stmt.bindString(2, jsonurl);
        }
        String publish_bookid = entity.publish_bookid;
        if (publish_bookid != null) {
            stmt.bindString(3, publish_bookid);
        }
        String pep_bookid = entity.pep_bookid;
        if (pep_bookid != null) {
            stmt.bindString(4, pep_bookid);
        }
        String itemname = entity.itemname;
        if (itemname != null) {
            stmt.bindString(5, itemname);
        }
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(6, userid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderEntity entity) {
        // Same six bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
        String bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindString(1, bookid);
        }
        String jsonurl = entity.jsonurl;
        if (jsonurl != null) {
            stmt.bindString(2, jsonurl);
        }
        String publish_bookid = entity.publish_bookid;
        if (publish_bookid != null) {
            stmt.bindString(3, publish_bookid);
        }
        String pep_bookid = entity.pep_bookid;
        if (pep_bookid != null) {
            stmt.bindString(4, pep_bookid);
        }
        String itemname = entity.itemname;
        if (itemname != null) {
            stmt.bindString(5, itemname);
        }
        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(6, userid);
        }
    }

    @Override
    protected final Void updateKeyAfterInsert(OrderEntity entity, long rowId) {
        // The row id SQLite assigned is dropped, because the entity has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(OrderEntity entity) {
        // With no key column, every entity reports a null key.
        return null;
    }

    @Override
    public boolean hasKey(OrderEntity entity) {
        // Returns false for any entity, even null, since the entity is never read.
        return false;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this returns null for every cursor row.
        return null;
    }

    @Override
    public OrderEntity readEntity(Cursor cursor, int offset) {
        OrderEntity entity = new OrderEntity();
        // Delegates so the six-column mapping exists only in the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderEntity entity, int offset) {
        // Every column is nullable, so each read checks isNull first; offset + 0 is BOOKID, the
        // first column.
        entity.bookid = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.jsonurl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.publish_bookid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.pep_bookid = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.itemname = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.userid = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the three-argument readEntity to overwrite an existing entity's fields.
        return true;
    }
}
