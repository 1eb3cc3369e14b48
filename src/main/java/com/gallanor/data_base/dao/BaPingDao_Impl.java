/*
 * Implements the five DAO methods with direct SQL on Room's open helper. values() maps a
 * BaPingData to columns for insert and update, and row() maps a cursor row back. read() runs a
 * select into a list that query and getAll share. The popup's BapEntity is stored as JSON in the
 * bap_entity column through BaPingConvertor.
 */
package com.gallanor.data_base.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gallanor.data_base.convertor.BaPingConvertor;
import com.gallanor.data_base.table.BaPingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the bap_data table (what Room's annotation processor makes for BaPingDao).
 * Every method blocks the calling thread; each write runs in its own transaction.
 */
public final class BaPingDao_Impl implements BaPingDao {
  private final RoomDatabase database;
  private final BaPingConvertor convertor = new BaPingConvertor();

  public BaPingDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  /**
   * The column names here must match those row() reads. The boolean is stored as 1 or 0.
   */
  private ContentValues values(BaPingData data) {
    ContentValues v = new ContentValues();
    v.put("id", data.getId());
    v.put("md5", data.getMd5());
    v.put("play_count", data.getPlay_count());
    v.put("start_time", data.getStart_time());
    v.put("end_time", data.getEnd_time());
    v.put("local_path", data.getLocal_path());
    v.put("load_completed", data.getLoad_completed() ? 1 : 0);
    v.put("bap_entity", convertor.bapToJson(data.getBapEntity()));
    return v;
  }

  /**
   * Looks up columns by name, so the column order of SELECT * does not matter. A missing column
   * makes getColumnIndexOrThrow throw instead of reading the wrong value.
   */
  private BaPingData row(Cursor c) {
    return new BaPingData(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("md5")),
        c.getInt(c.getColumnIndexOrThrow("play_count")), c.getLong(c.getColumnIndexOrThrow("start_time")),
        c.getLong(c.getColumnIndexOrThrow("end_time")), c.getString(c.getColumnIndexOrThrow("local_path")),
        c.getInt(c.getColumnIndexOrThrow("load_completed")) != 0,
        convertor.jsonToBap(c.getString(c.getColumnIndexOrThrow("bap_entity"))));
  }

  private List<BaPingData> read(String sql, Object... args) {
    database.assertNotSuspendingTransaction();
    List<BaPingData> rows = new ArrayList<>();
    // try-with-resources closes the cursor even if row() throws partway through the results.
    try (Cursor c = database.query(sql, args)) {
      while (c.moveToNext()) {
        rows.add(row(c));
      }
    }
    return rows;
  }

  private SupportSQLiteDatabase db() {
    return database.getOpenHelper().getWritableDatabase();
  }

  @Override
  public long insert(BaPingData data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With CONFLICT_REPLACE, a row that clashes on a unique key is removed before the new one
      // goes in. SQLite reports failure as -1.
      long id = db().insert("bap_data", SQLiteDatabase.CONFLICT_REPLACE, values(data));
      // Only a transaction marked successful is committed by endTransaction. If the insert throws,
      // it is rolled back.
      database.setTransactionSuccessful();
      return id;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(BaPingData data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Matches the row by id, so the id in values() is rewritten to the same value. An id with no
      // row gives 0, and the whole call aborts on a constraint conflict.
      int n = db().update("bap_data", SQLiteDatabase.CONFLICT_ABORT, values(data), "`id` = ?", new Object[]{data.getId()});
      database.setTransactionSuccessful();
      return n;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public BaPingData query(String id) {
    List<BaPingData> rows = read("SELECT * FROM bap_data WHERE id = ?", id);
    // Gives the first matching row, or null when no row has the id.
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<BaPingData> getAll() {
    return read("SELECT * FROM bap_data");
  }

  @Override
  public int delete(String id) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Gives the number of rows removed, which is 0 when the id is absent.
      int n = db().delete("bap_data", "id = ?", new Object[]{id});
      database.setTransactionSuccessful();
      return n;
    } finally {
      database.endTransaction();
    }
  }
}
