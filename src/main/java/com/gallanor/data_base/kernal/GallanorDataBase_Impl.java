/*
 * Builds the Room database that hands out the app's DAOs. createOpenHelper gives Room a helper
 * whose delegate creates, drops and opens the six tables. createInvalidationTracker watches those
 * same tables, and clearAllTables empties them. Each DAO getter creates its implementation once,
 * on the first call, and passes this database so every DAO shares its open helper and
 * transactions. TABLES names the tables for dropping, clearing and tracking, while CREATE holds
 * their statements.
 */
package com.gallanor.data_base.kernal;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
import java.util.Set;

/**
 * The Room database of GallanorDataBase (what Room's annotation processor makes): the tables of
 * the six entities at schema version 3, and one DAO of each kind.
 */
public final class GallanorDataBase_Impl extends GallanorDataBase {
  /**
   * A new table must be added both here and in CREATE. Any table missing here is not dropped,
   * cleared or tracked.
   */
  private static final String[] TABLES = {"failed_print_job", "lambic_print_job", "common_file_record",
      "common_device", "mkt_data", "bap_data"};

  /**
   * Keys are AUTOINCREMENT integers except in mkt_data and bap_data, which are keyed by a text id
   * and share a layout apart from their entity column. The nullable columns are those without NOT
   * NULL, and readers must check them with isNull.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `failed_print_job` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `did` TEXT, `job_entity` TEXT NOT NULL, `file_path` TEXT, `insert_time` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `lambic_print_job` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `did` TEXT, `job_entity` TEXT NOT NULL, `file_path` TEXT, `insert_time` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `common_file_record` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `uid` TEXT NOT NULL, `did` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileType` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL, `type` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `common_device` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT NOT NULL, `model` TEXT NOT NULL, `pid` INTEGER NOT NULL, `uid` TEXT NOT NULL, `uid_mi` TEXT, `gallanor_device` TEXT NOT NULL, `printer_set` TEXT, `update_time` INTEGER NOT NULL, `device_owner` TEXT)",
      "CREATE TABLE IF NOT EXISTS `mkt_data` (`id` TEXT PRIMARY KEY NOT NULL, `md5` TEXT NOT NULL, `play_count` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `local_path` TEXT  NOT NULL , `load_completed` TINYINT NOT NULL, `mkt_entity` TEXT NOT NULL )",
      "CREATE TABLE IF NOT EXISTS `bap_data` (`id` TEXT PRIMARY KEY NOT NULL, `md5` TEXT NOT NULL, `play_count` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `local_path` TEXT  NOT NULL , `load_completed` TINYINT NOT NULL, `bap_entity` TEXT NOT NULL )"};

  /**
   * volatile lets the double-checked getters below read a DAO without locking once another thread
   * has published a fully built one.
   */
  private volatile FailedPrintJobDao failedPrintJobDao;
  private volatile LambicJobDao lambicJobDao;
  private volatile FileRecordDao fileRecordDao;
  private volatile DeviceDao deviceDao;
  private volatile MarketingDao marketingDao;
  private volatile BaPingDao baPingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version that Room compares with the stored database's version to decide
    // whether to migrate or recreate tables.
    RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE) {
          db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops every table in TABLES, then tells each registered callback about the destructive
        // migration.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (mCallbacks != null) {
          for (Callback c : mCallbacks) {
            c.onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (Callback c : mCallbacks) {
            c.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // can already use the database and observe tables.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (Callback c : mCallbacks) {
            c.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports any schema as valid without reading the tables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "gallanor-database-v3", "gallanor-database-v3");
    // The helper opens the file named in configuration, with the RoomOpenHelper above driving
    // create, upgrade and open.
    SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(callback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(config);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so observers hear only of changes to the six tables,
    // by name.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when a delete failed. A full WAL checkpoint writes logged pages back into
      // the main file. VACUUM, which SQLite refuses inside a transaction, is skipped while an
      // outer transaction is still open.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FailedPrintJobDao failedPrintJobDao() {
    // The unlocked check skips synchronization after the first call. The second check under the
    // lock stops two threads from both building a DAO. The getters below follow the same pattern.
    if (failedPrintJobDao == null) {
      synchronized (this) {
        if (failedPrintJobDao == null) {
          failedPrintJobDao = new FailedPrintJobDao_Impl(this);
        }
      }
    }
    return failedPrintJobDao;
  }

  @Override
  public LambicJobDao lambicJobDao() {
    if (lambicJobDao == null) {
      synchronized (this) {
        if (lambicJobDao == null) {
          lambicJobDao = new LambicJobDao_Impl(this);
        }
      }
    }
    return lambicJobDao;
  }

  @Override
  public FileRecordDao fileRecordDao() {
    if (fileRecordDao == null) {
      synchronized (this) {
        if (fileRecordDao == null) {
          fileRecordDao = new FileRecordDao_Impl(this);
        }
      }
    }
    return fileRecordDao;
  }

  @Override
  public DeviceDao gallanorDeviceDao() {
    if (deviceDao == null) {
      synchronized (this) {
        if (deviceDao == null) {
          deviceDao = new DeviceDao_Impl(this);
        }
      }
    }
    return deviceDao;
  }

  @Override
  public MarketingDao mktDao() {
    if (marketingDao == null) {
      synchronized (this) {
        if (marketingDao == null) {
          marketingDao = new MarketingDao_Impl(this);
        }
      }
    }
    return marketingDao;
  }

  @Override
  public BaPingDao bapDao() {
    if (baPingDao == null) {
      synchronized (this) {
        if (baPingDao == null) {
          baPingDao = new BaPingDao_Impl(this);
        }
      }
    }
    return baPingDao;
  }
}
