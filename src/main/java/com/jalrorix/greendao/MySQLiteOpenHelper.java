/*
 * Opens the database through the generated open helper and, when the schema version changes,
 * passes the work to MigrationHelper. A listener tells it to drop and recreate every table through
 * DaoMaster. The DAO classes given to setDaoClasses are what it migrates, so they should be
 * registered before an upgrade can run.
 */
package com.jalrorix.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import diyi.book.greendao.gen.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Holds the DAO classes used during migration; this stays null until setDaoClasses is called.
     */
    private Class<? extends AbstractDao<?, ?>>[] daoClasses;

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @SafeVarargs
    public final void setDaoClasses(Class<? extends AbstractDao<?, ?>>... daoClasses) {
        this.daoClasses = daoClasses;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not passed on, so the migration depends only on the
        // registered DAO classes and the listener below.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public final void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

            @Override
            public final void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }
        }, daoClasses);
    }
}
