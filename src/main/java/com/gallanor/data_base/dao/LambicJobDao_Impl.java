/*
 * Stores LambicPrintJob objects in lambic_print_job, turning each job's entity into JSON with
 * PrintJobConvertor on the way in and back on the way out. values builds the columns for insert,
 * insertAll and update, and read builds jobs for every query. Writes go through db(), the writable
 * database, inside a Room transaction that each method opens, marks successful and ends.
 */
package com.gallanor.data_base.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gallanor.data_base.convertor.PrintJobConvertor;
import com.gallanor.data_base.table.LambicPrintJob;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the lambic_print_job table (what Room's annotation processor makes for
 * LambicJobDao). A job with key 0 gets the next key. Every method blocks the calling thread; each
 * write runs in its own transaction.
 */
public final class LambicJobDao_Impl implements LambicJobDao {
  private final RoomDatabase database;
  private final PrintJobConvertor convertor = new PrintJobConvertor();

  public LambicJobDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  /**
   * Shared by insert, insertAll and update. Leaving out a key of 0 lets AUTOINCREMENT assign one
   * on insert.
   */
  private ContentValues values(LambicPrintJob job) {
    ContentValues v = new ContentValues();
    if (job.getKey() != 0) {
      v.put("key", job.getKey());
    }
    v.put("uid", job.getUid());
    v.put("did", job.getDid());
    v.put("job_entity", convertor.printEntityToJson(job.getJobEntity()));
    v.put("file_path", job.getFilePath());
    v.put("insert_time", job.getTime());
    return v;
  }

  private List<LambicPrintJob> read(String sql, Object... args) {
    database.assertNotSuspendingTransaction();
    List<LambicPrintJob> rows = new ArrayList<>();
    try (Cursor c = database.query(sql, args)) {
      // did and file_path are the nullable columns, so their positions are found once and checked
      // with isNull. The other columns are NOT NULL in the schema.
      int did = c.getColumnIndexOrThrow("did");
      int path = c.getColumnIndexOrThrow("file_path");
      while (c.moveToNext()) {
        rows.add(new LambicPrintJob(c.getLong(c.getColumnIndexOrThrow("key")), c.getString(c.getColumnIndexOrThrow("uid")),
            c.isNull(did) ? null : c.getString(did),
            convertor.jsonToPrintEntity(c.getString(c.getColumnIndexOrThrow("job_entity"))),
            c.isNull(path) ? null : c.getString(path), c.getLong(c.getColumnIndexOrThrow("insert_time"))));
      }
    }
    return rows;
  }

  private SupportSQLiteDatabase db() {
    return database.getOpenHelper().getWritableDatabase();
  }

  @Override
  public List<LambicPrintJob> getAll() {
    return read("SELECT * FROM lambic_print_job");
  }

  @Override
  public List<LambicPrintJob> getAllById(String uid, String did) {
    return read("SELECT * FROM lambic_print_job WHERE uid IS (?)AND did IS (?)", uid, did);
  }

  @Override
  public List<LambicPrintJob> get24HourJob(String uid, String did, long startTime, long endTime) {
    // Arguments bind in placeholder order, so did goes last. BETWEEN includes both ends: a window
    // of 1000 to 2000 takes rows with insert_time 1000 and 2000.
    return read("SELECT * FROM lambic_print_job WHERE uid IS (?) AND insert_time BETWEEN ? AND ? AND did IS (?)",
        uid, startTime, endTime, did);
  }

  @Override
  public LambicPrintJob getJobByKey(long key) {
    // key is the primary key, so the list holds at most one job; an empty list gives null.
    List<LambicPrintJob> rows = read("SELECT * FROM lambic_print_job WHERE `key` IS (?)", key);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public long insert(LambicPrintJob job) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With CONFLICT_REPLACE, a job whose key is already stored replaces that row, so insert also
      // works as an overwrite.
      long key = db().insert("lambic_print_job", SQLiteDatabase.CONFLICT_REPLACE, values(job));
      database.setTransactionSuccessful();
      return key;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(LambicPrintJob... jobs) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Keys come back in the order of jobs. Unlike insert, this uses CONFLICT_ABORT, so a key
      // already stored throws. setTransactionSuccessful is then skipped and none of the batch is
      // kept.
      List<Long> keys = new ArrayList<>();
      for (LambicPrintJob job : jobs) {
        keys.add(db().insert("lambic_print_job", SQLiteDatabase.CONFLICT_ABORT, values(job)));
      }
      database.setTransactionSuccessful();
      return keys;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(LambicPrintJob job) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Matches the row by key and returns how many rows changed. The count is 0 when no row has
      // that key, including for a job whose key is 0.
      int n = db().update("lambic_print_job", SQLiteDatabase.CONFLICT_ABORT, values(job), "`key` = ?", new Object[]{job.getKey()});
      database.setTransactionSuccessful();
      return n;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(long key) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      db().delete("lambic_print_job", "`key` = (?)", new Object[]{key});
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(LambicPrintJob job) {
    delete(job.getKey());
  }
}
