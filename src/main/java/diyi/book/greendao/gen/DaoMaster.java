/*
 * Ties the book-database DAOs to one greenDAO schema at version 1. The constructor registers each
 * DAO class so that AbstractDaoMaster builds a DaoConfig for it in daoConfigMap. Each newSession
 * call hands that shared map and the same database to a fresh DaoSession. The static
 * createAllTables and dropAllTables run each DAO's own DDL, and the nested open helpers call them
 * when Android creates or upgrades the database file. A DAO added to the schema has to appear in
 * the create list, the drop list and the registration list.
 */
package diyi.book.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the book database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version. Raising it makes Android call onUpgrade
     * on existing databases, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE. With ifNotExists false, an existing table makes its
        // call throw, which stops the remaining calls.
        AlertAllNumberDao.createTable(db, ifNotExists);
        AlertTodayNumberDao.createTable(db, ifNotExists);
        AudioInfoDao.createTable(db, ifNotExists);
        AudioReadingInfoDao.createTable(db, ifNotExists);
        BehaviorRecordEntityDao.createTable(db, ifNotExists);
        BookAlertInfoDao.createTable(db, ifNotExists);
        BookDrainageInfoDao.createTable(db, ifNotExists);
        BookListItemDao.createTable(db, ifNotExists);
        BookPageRecordDao.createTable(db, ifNotExists);
        BookReadProgressDao.createTable(db, ifNotExists);
        CacheEntityDao.createTable(db, ifNotExists);
        ClickReadEvaluationInfoDao.createTable(db, ifNotExists);
        CurrentUserProfileDao.createTable(db, ifNotExists);
        DigitalBookStatusInfoDao.createTable(db, ifNotExists);
        DyBookStatusInfoDao.createTable(db, ifNotExists);
        EvaluationInfoDao.createTable(db, ifNotExists);
        EvaluationStudyInfoDao.createTable(db, ifNotExists);
        ListenBookProgressInfoDao.createTable(db, ifNotExists);
        MPEvaluationInfoDao.createTable(db, ifNotExists);
        OrderEntityDao.createTable(db, ifNotExists);
        PlayHistoryBeanDao.createTable(db, ifNotExists);
        PracticeReportInfoDao.createTable(db, ifNotExists);
        PushTagDao.createTable(db, ifNotExists);
        ReadDialogEntiyDao.createTable(db, ifNotExists);
        ReadFinishRecodeEntityDao.createTable(db, ifNotExists);
        ReadRecodeEntityDao.createTable(db, ifNotExists);
        ReadTimeEntityDao.createTable(db, ifNotExists);
        ReadbookPageEntityDao.createTable(db, ifNotExists);
        ReciteEvaluationInfoDao.createTable(db, ifNotExists);
        ReciteInfoDao.createTable(db, ifNotExists);
        RecordUserBookListDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SubDownloadTaskInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, missing tables are skipped, so this can run on a partial schema, as
        // DevOpenHelper does.
        AlertAllNumberDao.dropTable(db, ifExists);
        AlertTodayNumberDao.dropTable(db, ifExists);
        AudioInfoDao.dropTable(db, ifExists);
        AudioReadingInfoDao.dropTable(db, ifExists);
        BehaviorRecordEntityDao.dropTable(db, ifExists);
        BookAlertInfoDao.dropTable(db, ifExists);
        BookDrainageInfoDao.dropTable(db, ifExists);
        BookListItemDao.dropTable(db, ifExists);
        BookPageRecordDao.dropTable(db, ifExists);
        BookReadProgressDao.dropTable(db, ifExists);
        CacheEntityDao.dropTable(db, ifExists);
        ClickReadEvaluationInfoDao.dropTable(db, ifExists);
        CurrentUserProfileDao.dropTable(db, ifExists);
        DigitalBookStatusInfoDao.dropTable(db, ifExists);
        DyBookStatusInfoDao.dropTable(db, ifExists);
        EvaluationInfoDao.dropTable(db, ifExists);
        EvaluationStudyInfoDao.dropTable(db, ifExists);
        ListenBookProgressInfoDao.dropTable(db, ifExists);
        MPEvaluationInfoDao.dropTable(db, ifExists);
        OrderEntityDao.dropTable(db, ifExists);
        PlayHistoryBeanDao.dropTable(db, ifExists);
        PracticeReportInfoDao.dropTable(db, ifExists);
        PushTagDao.dropTable(db, ifExists);
        ReadDialogEntiyDao.dropTable(db, ifExists);
        ReadFinishRecodeEntityDao.dropTable(db, ifExists);
        ReadRecodeEntityDao.dropTable(db, ifExists);
        ReadTimeEntityDao.dropTable(db, ifExists);
        ReadbookPageEntityDao.dropTable(db, ifExists);
        ReciteEvaluationInfoDao.dropTable(db, ifExists);
        ReciteInfoDao.dropTable(db, ifExists);
        RecordUserBookListDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        SubDownloadTaskInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named database file before any DAO is built. It runs
        // onCreate or the table-dropping onUpgrade as the stored version requires.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // The returned session uses the Session identity scope chosen by newSession().
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, so both constructors end in
        // the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores db and the schema version in AbstractDaoMaster. The registrations must follow
        // this call, because each one builds its DaoConfig against this database.
        super(db, SCHEMA_VERSION);
        // Each registration reflects over the DAO class, reading its TABLENAME and Properties, to
        // build the DaoConfig kept in daoConfigMap; every session reuses these configs.
        registerDaoClass(AlertAllNumberDao.class);
        registerDaoClass(AlertTodayNumberDao.class);
        registerDaoClass(AudioInfoDao.class);
        registerDaoClass(AudioReadingInfoDao.class);
        registerDaoClass(BehaviorRecordEntityDao.class);
        registerDaoClass(BookAlertInfoDao.class);
        registerDaoClass(BookDrainageInfoDao.class);
        registerDaoClass(BookListItemDao.class);
        registerDaoClass(BookPageRecordDao.class);
        registerDaoClass(BookReadProgressDao.class);
        registerDaoClass(CacheEntityDao.class);
        registerDaoClass(ClickReadEvaluationInfoDao.class);
        registerDaoClass(CurrentUserProfileDao.class);
        registerDaoClass(DigitalBookStatusInfoDao.class);
        registerDaoClass(DyBookStatusInfoDao.class);
        registerDaoClass(EvaluationInfoDao.class);
        registerDaoClass(EvaluationStudyInfoDao.class);
        registerDaoClass(ListenBookProgressInfoDao.class);
        registerDaoClass(MPEvaluationInfoDao.class);
        registerDaoClass(OrderEntityDao.class);
        registerDaoClass(PlayHistoryBeanDao.class);
        registerDaoClass(PracticeReportInfoDao.class);
        registerDaoClass(PushTagDao.class);
        registerDaoClass(ReadDialogEntiyDao.class);
        registerDaoClass(ReadFinishRecodeEntityDao.class);
        registerDaoClass(ReadRecodeEntityDao.class);
        registerDaoClass(ReadTimeEntityDao.class);
        registerDaoClass(ReadbookPageEntityDao.class);
        registerDaoClass(ReciteEvaluationInfoDao.class);
        registerDaoClass(ReciteInfoDao.class);
        registerDaoClass(RecordUserBookListDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SubDownloadTaskInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one entity object per key for the life of the session, so repeated
        // loads of the same row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another identity scope, for example None to get a new object on every
        // load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Hands SCHEMA_VERSION to the helper, so the version stored in the file is compared with
         * it when the database is opened.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a brand-new database, where no
            // table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Upgrading here discards every row, whatever oldVersion was: all tables are dropped
            // with IF EXISTS and then rebuilt.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the schema at the new version through the OpenHelper onCreate path.
            onCreate(db);
        }
    }
}
