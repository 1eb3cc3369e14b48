/*
 * Builds a schema-1 NOTE table in an in-memory SQLite database, runs MigrationHelper.migrate with
 * a listener that drops and creates the table through NoteDao, then reads the old row and writes a
 * new one through the DAO. NoteDao's property indexes, create statement, cursor offsets and bind
 * positions all use the same column order, _id, TEXT, TAG.
 */
package com.github.yuweiguocn.library.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** greenDAO on Robolectric's SQLite: rows stored by a DAO survive a schema upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationHelperTest {

    /**
     * Fields match the three columns; null fields map to SQL NULL in both directions.
     */
    public static class Note {
        Long id;
        String text;
        String tag;
    }

    /** A DAO as greenDAO generates it; the "TAG" column is new in schema 2. */
    public static class NoteDao extends AbstractDao<Note, Long> {
        public static final String TABLENAME = "NOTE";

        public static class Properties {
            /**
             * A property's ordinal is its column position, so Tag at 2 is read from cursor offset
             * o + 2 and bound at position 3.
             */
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
            public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
            public static final Property Tag = new Property(2, String.class, "tag", false, "TAG");
        }

        public NoteDao(DaoConfig config) {
            super(config);
        }

        static void createTable(Database db, boolean ifNotExists) {
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"NOTE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TEXT\" TEXT,\"TAG\" TEXT);");
        }

        static void dropTable(Database db, boolean ifExists) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"");
        }

        /**
         * o is the cursor column where this entity's columns start.
         */
        @Override protected Note readEntity(Cursor c, int o) {
            Note n = new Note();
            readEntity(c, n, o);
            return n;
        }

        @Override protected Long readKey(Cursor c, int o) {
            return c.isNull(o) ? null : c.getLong(o);
        }

        @Override protected void readEntity(Cursor c, Note n, int o) {
            n.id = c.isNull(o) ? null : c.getLong(o);
            n.text = c.isNull(o + 1) ? null : c.getString(o + 1);
            n.tag = c.isNull(o + 2) ? null : c.getString(o + 2);
        }

        /**
         * Bind positions are 1-based. clearBindings leaves unset fields NULL, so a null id lets
         * AUTOINCREMENT assign the key.
         */
        @Override protected void bindValues(DatabaseStatement s, Note n) {
            s.clearBindings();
            if (n.id != null) s.bindLong(1, n.id);
            if (n.text != null) s.bindString(2, n.text);
            if (n.tag != null) s.bindString(3, n.tag);
        }

        @Override protected void bindValues(SQLiteStatement s, Note n) {
            s.clearBindings();
            if (n.id != null) s.bindLong(1, n.id);
            if (n.text != null) s.bindString(2, n.text);
            if (n.tag != null) s.bindString(3, n.tag);
        }

        /**
         * Writes the new row id back into the entity, which is how added.id is set when the test
         * later loads it.
         */
        @Override protected Long updateKeyAfterInsert(Note n, long rowId) {
            n.id = rowId;
            return rowId;
        }

        @Override protected Long getKey(Note n) {
            return n == null ? null : n.id;
        }

        @Override protected boolean hasKey(Note n) {
            return n.id != null;
        }

        @Override protected boolean isEntityUpdateable() {
            return true;
        }
    }

    @Test
    public void rowsSurviveAnUpgradeThatAddsAColumn() {
        // create(null) gives an in-memory database, so every test starts empty.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        // Schema 1: no TAG column yet.
        db.execSQL("CREATE TABLE \"NOTE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TEXT\" TEXT);");
        // One row with _id 7 exists before the upgrade; the migration must carry it over.
        db.execSQL("INSERT INTO \"NOTE\" (\"_id\", \"TEXT\") VALUES (7, 'page 3 read')");

        // The listener's drop and create callbacks go straight to NoteDao, so the recreated table
        // has the TAG column.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override public void onCreateAllTables(Database d, boolean ifNotExists) {
                NoteDao.createTable(d, ifNotExists);
            }

            @Override public void onDropAllTables(Database d, boolean ifExists) {
                NoteDao.dropTable(d, ifExists);
            }
        }, NoteDao.class);

        NoteDao dao = new NoteDao(new DaoConfig(db, NoteDao.class));
        Note kept = dao.load(7L);
        assertEquals("page 3 read", kept.text);
        // The old row had no TAG, so after migration its tag reads as null.
        assertNull(kept.tag);

        Note added = new Note();
        added.text = "page 4 read";
        added.tag = "follow";
        dao.insert(added);
        // The query on the new column finds just the one note tagged "follow".
        List<Note> all = dao.queryBuilder().where(NoteDao.Properties.Tag.eq("follow")).list();
        assertEquals(1, all.size());
        assertEquals("page 4 read", dao.load(added.id).text);
    }
}
