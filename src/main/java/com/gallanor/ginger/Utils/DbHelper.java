/*
 * Stores print jobs waiting to be sent in a single SQLite table, one row per job, keyed by an
 * autoincrement id and tagged with the owning user's id. A process-wide instance opens the
 * writable database in getInstance and keeps it in a static field that every query and write uses,
 * so getInstance must run before any other method. onCreate builds the version-4 table, and
 * onUpgrade adds columns to tables created under older versions. Jobs are written from a
 * PrintJobEntity field by field and rebuilt the same way when read back for a user.
 */
package com.gallanor.ginger.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * Both statics are set together, and getInstance rebuilds both whenever either is null.
     */
    private static DbHelper instance;
    private static SQLiteDatabase database;
    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Double-checked creation under the class lock; the context from the call that creates the
     * instance is the one kept, and later contexts are ignored while both fields stay set.
     */
    public static DbHelper getInstance(Context context) {
        if (instance == null || database == null) {
            synchronized (DbHelper.class) {
                if (instance == null || database == null) {
                    instance = new DbHelper(context);
                    // On first open getWritableDatabase runs onCreate or onUpgrade as needed, so
                    // any schema change happens here, inside the lock.
                    database = instance.getWritableDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored old version, so
     * CREATE_TABLE and onUpgrade must be changed together with it.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "gallanor_ginger_db.db";

    private static final String TABLE_NAME = "gallanor_table_ginger_to_send_jobs";
    private static final String COLUMN_ID = "column_id_table_ginger_jobs";
    private static final String COLUMN_USER_ID = "column_user_id_table_ginger_jobs";
    private static final String COLUMN_PATH = "column_path_table_ginger_jobs";
    private static final String COLUMN_COPIES = "column_copies_table_ginger_jobs";
    private static final String COLUMN_JOB_TYPE = "column_job_type_table_ginger_jobs";
    private static final String COLUMN_COLOR_TYPE = "column_color_type_table_ginger_jobs";
    private static final String COLUMN_PAPER_TYPE = "column_paper_type_table_ginger_jobs";
    private static final String COLUMN_PAPER_SIZE = "column_paper_size_table_ginger_jobs";
    private static final String COLUMN_PRINT_QUALITY = "column_print_quality_table_ginger_jobs";
    private static final String COLUMN_PAGE_RANGE_START = "column_page_range_start_table_ginger_jobs";
    private static final String COLUMN_PAGE_RANGE_END = "column_page_range_end_table_ginger_jobs";
    private static final String COLUMN_SCALE_TYPE = "column_scale_type_table_ginger_jobs";
    private static final String COLUMN_EDIT_MODE = "column_edit_mode_table_ginger_jobs";
    private static final String COLUMN_ORIGINAL_PATH = "column_original_path_table_ginger_jobs";
    /**
     * Schema for fresh installs; column order does not matter to readers because getJobsByUserId
     * looks up every column by name.
     */
    private static final String CREATE_TABLE = "create table "+TABLE_NAME+" " +
            "( "+COLUMN_ID+" integer primary key autoincrement, " +
            ""+COLUMN_USER_ID+" text, " +
            ""+COLUMN_PATH+" text, " +
            ""+COLUMN_COPIES+" integer, " +
            ""+COLUMN_JOB_TYPE+" integer, " +
            ""+COLUMN_COLOR_TYPE+" integer, " +
            ""+COLUMN_PAPER_TYPE+" integer, " +
            ""+COLUMN_PAPER_SIZE+" integer, " +
            ""+COLUMN_PRINT_QUALITY+" integer, " +
            ""+COLUMN_PAGE_RANGE_START+" integer, " +
            ""+COLUMN_PAGE_RANGE_END+" integer, " +
            ""+COLUMN_SCALE_TYPE+" integer, " +
            ""+COLUMN_EDIT_MODE+" integer, " +
            ""+COLUMN_ORIGINAL_PATH+" text " +
            ");";

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.verbose("SQLiteDbHelper onCreate");
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.verbose("SQLiteDbHelper onUpgrade");
        // Cases end in break rather than falling through, so each case issues its whole list of
        // ALTERs by itself; upgrading from version 2 runs only the two ALTERs of case 2. Letting
        // cases fall through would add columns a second time, and SQLite rejects adding a column
        // that already exists.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_COLOR_TYPE+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_PAPER_TYPE+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_PAPER_SIZE+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_PRINT_QUALITY+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_PAGE_RANGE_START+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_PAGE_RANGE_END+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_SCALE_TYPE+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_EDIT_MODE+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_ORIGINAL_PATH+" text ");
                break;
            case 2:
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_EDIT_MODE+" integer ");
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_ORIGINAL_PATH+" text ");
                break;
            case 3:
                db.execSQL("ALTER TABLE "+TABLE_NAME+" ADD COLUMN "+COLUMN_ORIGINAL_PATH+" text ");
                break;
            // Any other old version changes nothing.
            default:
                break;
        }
    }

    /**
     * 通过id删除一条数据
     * @return 删除结果
     */
    public int deleteJobById(int id) {
        // Returns the number of rows removed: 1 when the id exists and 0 when it does not, since
        // the id is the primary key.
        int ret = database.delete(TABLE_NAME, COLUMN_ID + " = ? ", new String[]{String.valueOf(id)});
        LogUtils.verbose("删除了" + ret + "条数据");
        return ret;
    }
    /**
     * 通过用户id删除数据
     * @return 删除结果
     */
    public int deleteJobsByUserId(String unionId) {
        // Removes every job stored for that user and returns how many rows went.
        int ret = database.delete(TABLE_NAME, COLUMN_USER_ID + " = ? ", new String[]{unionId});
        LogUtils.verbose("删除了" + ret + "条数据");
        return ret;
    }
    /**
     * 根据用户id查询数据
     * @return 查询结果
     */
    public ArrayList<PrintJobEntity> getJobsByUserId(String unionId) {

        // A null or empty id returns an empty list without touching the database.
        if (TextUtils.isEmpty(unionId)) {
            LogUtils.info("unionId is empty, return");
            return new ArrayList<>();
        }


        ArrayList<PrintJobEntity> printJobEntityArrayList = new ArrayList<>();
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_USER_ID+" = ? ", new String[]{unionId}, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
            // Re-read from the row; it always equals the argument because of the WHERE clause.
            unionId = cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID));
            String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
            // getInt reads a NULL column as 0, so rows written before a column was added come back
            // with 0 for those settings and a null original path.
            int copies = cursor.getInt(cursor.getColumnIndex(COLUMN_COPIES));
            int jobType = cursor.getInt(cursor.getColumnIndex(COLUMN_JOB_TYPE));
            int colorType = cursor.getInt(cursor.getColumnIndex(COLUMN_COLOR_TYPE));
            int paperType = cursor.getInt(cursor.getColumnIndex(COLUMN_PAPER_TYPE));
            int paperSize = cursor.getInt(cursor.getColumnIndex(COLUMN_PAPER_SIZE));
            int printQuality = cursor.getInt(cursor.getColumnIndex(COLUMN_PRINT_QUALITY));
            int pageRangeStart = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_RANGE_START));
            int pageRangeEnd = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_RANGE_END));
            int scaleType = cursor.getInt(cursor.getColumnIndex(COLUMN_SCALE_TYPE));
            int editMode = cursor.getInt(cursor.getColumnIndex(COLUMN_EDIT_MODE));
            String originalPath = cursor.getString(cursor.getColumnIndex(COLUMN_ORIGINAL_PATH));

            // The constructor takes jobType before copies and the user id after copies;
            // originalPath is not a constructor argument and is set on the next line.
            PrintJobEntity printJobEntity = new PrintJobEntity(id, path, jobType, copies, unionId, colorType, paperType, paperSize, printQuality,
                    pageRangeStart, pageRangeEnd, scaleType, editMode);
            printJobEntity.setOriginalPath(originalPath);
            printJobEntityArrayList.add(printJobEntity);
        }
        cursor.close();
        return printJobEntityArrayList;
    }

    /**
     * insert job entity
     * @param unionId 用户id
     * @param printJobEntity 打印job
     * @return 新插入数据的id, 失败返回0
     */
    public int insertJob(String unionId, PrintJobEntity printJobEntity) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_USER_ID, unionId);
        cv.put(COLUMN_PATH, printJobEntity.getPath());
        cv.put(COLUMN_COPIES, printJobEntity.getCopies());
        cv.put(COLUMN_JOB_TYPE, printJobEntity.getJobType());
        cv.put(COLUMN_COLOR_TYPE, printJobEntity.getColorType());
        cv.put(COLUMN_PAPER_TYPE, printJobEntity.getPaperType());
        cv.put(COLUMN_PAPER_SIZE, printJobEntity.getPaperSize());
        cv.put(COLUMN_PRINT_QUALITY, printJobEntity.getPrintQuality());
        cv.put(COLUMN_PAGE_RANGE_START, printJobEntity.getPageRangeStart());
        cv.put(COLUMN_PAGE_RANGE_END, printJobEntity.getPageRangeEnd());
        cv.put(COLUMN_SCALE_TYPE, printJobEntity.getScaleType());
        cv.put(COLUMN_EDIT_MODE, printJobEntity.getEditMode());
        cv.put(COLUMN_ORIGINAL_PATH, printJobEntity.getOriginalPath());
        // insert returns the new rowid, or -1 when the row could not be written; in that case this
        // method returns 0, which callers must read as failure, since autoincrement ids start at
        // 1.
        long rowId = database.insert(TABLE_NAME, null, cv);
        if (rowId == -1) {
            LogUtils.info("数据库插入photo失败 printJobId = " + printJobEntity.getPath());
            return 0;
        } else {
            LogUtils.verbose( "数据库插入photo成功 printJobId = " + printJobEntity.getPath() + " rowId = " + rowId);
        }
        // query current id
        int id = 0;
        // Reads the id column back by rowid; with an integer primary key the two are the same
        // value, so rowid 7 yields id 7. If no row matches, id stays 0.
        Cursor cursor = database.query(TABLE_NAME, new String[]{COLUMN_ID}, " rowid = ? ", new String[]{String.valueOf(rowId)}, null, null, null);
        while (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
        }
        cursor.close();
        return id;
    }
}
