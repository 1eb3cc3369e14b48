package com.gallanor.data_base.kernal;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gallanor.data_base.dao.BaPingDao;
import com.gallanor.data_base.dao.BaPingDao_Impl;
import com.gallanor.data_base.dao.DeviceDao;
import com.gallanor.data_base.dao.DeviceDao_Impl;
import com.gallanor.data_base.dao.FailedPrintJobDao;
import com.gallanor.data_base.dao.FailedPrintJobDao_Impl;
import com.gallanor.data_base.dao.FileRecordDao;
import com.gallanor.data_base.dao.FileRecordDao_Impl;
import com.gallanor.data_base.dao.LambicJobDao;
import com.gallanor.data_base.dao.LambicJobDao_Impl;
import com.gallanor.data_base.dao.MarketingDao;
import com.gallanor.data_base.dao.MarketingDao_Impl;

import java.util.HashMap;

/**
 * The Room database of GallanorDataBase (what Room's compiler makes from its annotations): the
 * version 3 tables, the open helper that creates or migrates them, and the DAOs. The statement
 * helpers below serve the DAO implementations.
 */
public final class GallanorDataBase_Impl extends GallanorDataBase {
    private static final String[] TABLES = {"failed_print_job", "lambic_print_job", "common_file_record",
            "common_device", "mkt_data", "bap_data"};
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `failed_print_job` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `did` TEXT, `job_entity` TEXT NOT NULL, `file_path` TEXT, `insert_time` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `lambic_print_job` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `did` TEXT, `job_entity` TEXT NOT NULL, `file_path` TEXT, `insert_time` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `common_file_record` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `uid` TEXT NOT NULL, `did` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileType` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `type` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `common_device` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT NOT NULL, `model` TEXT NOT NULL, `pid` INTEGER NOT NULL, `uid` TEXT NOT NULL, `uid_mi` TEXT, `gallanor_device` TEXT NOT NULL, `printer_set` TEXT, `update_time` INTEGER NOT NULL, `device_owner` TEXT)",
            "CREATE TABLE IF NOT EXISTS `mkt_data` (`id` TEXT PRIMARY KEY NOT NULL, `md5` TEXT NOT NULL, `play_count` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `local_path` TEXT  NOT NULL , `load_completed` TINYINT NOT NULL, `mkt_entity` TEXT NOT NULL )",
            "CREATE TABLE IF NOT EXISTS `bap_data` (`id` TEXT PRIMARY KEY NOT NULL, `md5` TEXT NOT NULL, `play_count` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `local_path` TEXT  NOT NULL , `load_completed` TINYINT NOT NULL, `bap_entity` TEXT NOT NULL )",
    };
    private static final String IDENTITY_HASH = "gallanor-db-3";

    private volatile FailedPrintJobDao failedPrintJobDao;
    private volatile LambicJobDao lambicJobDao;
    private volatile FileRecordDao fileRecordDao;
    private volatile DeviceDao deviceDao;
    private volatile MarketingDao marketingDao;
    private volatile BaPingDao baPingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH))
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public FailedPrintJobDao failedPrintJobDao() {
        if (failedPrintJobDao == null) {
            failedPrintJobDao = new FailedPrintJobDao_Impl(this);
        }
        return failedPrintJobDao;
    }

    @Override
    public LambicJobDao lambicJobDao() {
        if (lambicJobDao == null) {
            lambicJobDao = new LambicJobDao_Impl(this);
        }
        return lambicJobDao;
    }

    @Override
    public FileRecordDao fileRecordDao() {
        if (fileRecordDao == null) {
            fileRecordDao = new FileRecordDao_Impl(this);
        }
        return fileRecordDao;
    }

    @Override
    public DeviceDao gallanorDeviceDao() {
        if (deviceDao == null) {
            deviceDao = new DeviceDao_Impl(this);
        }
        return deviceDao;
    }

    @Override
    public MarketingDao mktDao() {
        if (marketingDao == null) {
            marketingDao = new MarketingDao_Impl(this);
        }
        return marketingDao;
    }

    @Override
    public BaPingDao bapDao() {
        if (baPingDao == null) {
            baPingDao = new BaPingDao_Impl(this);
        }
        return baPingDao;
    }

    /** The values as SQLite takes them (enums by name). */
    private static Object[] plain(Object[] args) {
        Object[] values = args.clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Enum) {
                values[i] = ((Enum<?>) values[i]).name();
            }
        }
        return values;
    }

    /**
     * Runs one write in its own transaction: the new row's id for an INSERT, else the number of
     * rows changed.
     */
    public static long write(RoomDatabase db, String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        SimpleSQLiteQuery.bind(statement, plain(args));
        db.beginTransaction();
        try {
            long result = sql.startsWith("INSERT") ? statement.executeInsert() : statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** A query with its arguments bound; the caller closes the cursor. */
    public static Cursor read(RoomDatabase db, String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        return db.query(new SimpleSQLiteQuery(sql, plain(args)));
    }
}
