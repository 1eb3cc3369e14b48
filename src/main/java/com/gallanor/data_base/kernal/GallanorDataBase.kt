/*
 * Defines the app's Room database, at version 3, which holds six entity tables and exposes one DAO
 * getter per table area. Callers get it through getInstance, which builds a single process-wide
 * instance the first time it is asked for and returns that same instance afterwards. The build
 * uses the application context, allows queries on the main thread, logs the create, open and
 * destructive-migration events, and registers two migrations. A device at version 1 runs both
 * migrations in order: MIGRATION_1_2 adds mkt_data, then MIGRATION_2_3 adds bap_data.
 */
package com.gallanor.data_base.kernal

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.gallanor.data_base.dao.BaPingDao
import com.gallanor.data_base.dao.DeviceDao
import com.gallanor.data_base.dao.FailedPrintJobDao
import com.gallanor.data_base.dao.FileRecordDao
import com.gallanor.data_base.dao.LambicJobDao
import com.gallanor.data_base.dao.MarketingDao
import com.gallanor.data_base.table.BaPingData
import com.gallanor.data_base.table.CommonDevice
import com.gallanor.data_base.table.CommonFileRecord
import com.gallanor.data_base.table.FailedPrintJob
import com.gallanor.data_base.table.LambicPrintJob
import com.gallanor.data_base.table.MarketingData
import com.gallanor.foundation.app.getApplication
import com.gallanor.log.LogUtils

@Database(
    entities = [FailedPrintJob::class, LambicPrintJob::class, CommonFileRecord::class,
        CommonDevice::class, MarketingData::class, BaPingData::class],
    version = 3, exportSchema = false
)
abstract class GallanorDataBase : RoomDatabase() {

    abstract fun failedPrintJobDao(): FailedPrintJobDao

    abstract fun lambicJobDao(): LambicJobDao

    abstract fun fileRecordDao(): FileRecordDao

    abstract fun gallanorDeviceDao(): DeviceDao

    abstract fun mktDao(): MarketingDao

    abstract fun bapDao(): BaPingDao

    companion object {
        private const val TAG = "GallanorDataBase"
        private const val dbName = "Gallanor.db"

        /**
         * Volatile makes a write done inside the lock visible to threads that read INSTANCE
         * outside it, so the unlocked fast path never sees a stale null after another thread has
         * built the database.
         */
        @Volatile
        private var INSTANCE: GallanorDataBase? = null

        /**
         * Uses double-checked locking. The first null check avoids taking the lock once the
         * database exists. The second check, made inside the lock, stops two threads that both saw
         * null from building two databases on the same file.
         */
        fun getInstance(): GallanorDataBase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase().also {
                    INSTANCE = it
                }
            }
        }

        /**
         * Because allowMainThreadQueries is set, DAO calls made from the UI thread run there
         * instead of throwing. A slow query can therefore block the UI.
         */
        private fun buildDatabase(): GallanorDataBase {
            return Room.databaseBuilder(
                getApplication(), GallanorDataBase::class.java,
                dbName
            )
                .allowMainThreadQueries()
                .addCallback(object : Callback() {

                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        LogUtils.w(TAG, "onCreate：$db")
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        LogUtils.w(TAG, "onOpen：$db")
                    }

                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        LogUtils.w(TAG, "onDestructiveMigration：$db")
                    }
                })
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .build()
        }


        /**
         * Creates mkt_data for databases upgrading from version 1. IF NOT EXISTS keeps the step
         * from failing when the table is already there. Room checks the migrated table against the
         * entity, so these columns must stay in step with MarketingData.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                LogUtils.w(TAG, "MIGRATION_1_2")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `mkt_data` " +
                            "(`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`md5` TEXT NOT NULL, " +
                            "`play_count` INTEGER NOT NULL, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`end_time` INTEGER NOT NULL, " +
                            "`local_path` TEXT  NOT NULL , " +
                            "`load_completed` TINYINT NOT NULL, " +
                            "`mkt_entity` TEXT NOT NULL )"
                )
            }
        }

        /**
         * Column for column, this table mirrors BaPingData. Any field added to or renamed in that
         * entity needs a matching change here and a new version with its own migration.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                LogUtils.w(TAG, "MIGRATION_2_3")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `bap_data` " +
                            "(`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`md5` TEXT NOT NULL, " +
                            "`play_count` INTEGER NOT NULL, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`end_time` INTEGER NOT NULL, " +
                            "`local_path` TEXT  NOT NULL , " +
                            "`load_completed` TINYINT NOT NULL, " +
                            "`bap_entity` TEXT NOT NULL )"
                )
            }
        }
    }
}
