/*
 * Keeps MarketingData items in mkt_data, keyed by their text id. values turns an item into
 * columns, writing the boolean as 1 or 0 and the entity as JSON through MarketingConvertor. row
 * reverses this for each cursor row that read walks. Each write opens its own Room transaction on
 * the writable database from db(), marks it successful and ends it.
 */
package com.gallanor.data_base.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gallanor.data_base.convertor.MarketingConvertor;
import com.gallanor.data_base.table.MarketingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the mkt_data table (what Room's annotation processor makes for MarketingDao).
 * Every method blocks the calling thread; each write runs in its own transaction.
 */
public final class MarketingDao_Impl implements MarketingDao {
  private final RoomDatabase database;
  private final MarketingConvertor convertor = new MarketingConvertor();

  public MarketingDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  private ContentValues values(MarketingData data) {
    ContentValues v = new ContentValues();
    v.put("id", data.getId());
    v.put("md5", data.getMd5());
    v.put("play_count", data.getPlay_count());
    v.put("start_time", data.getStart_time());
    v.put("end_time", data.getEnd_time());
    v.put("local_path", data.getLocal_path());
    // load_completed is a TINYINT column; row reads any nonzero value back as true.
    v.put("load_completed", data.getLoad_completed() ? 1 : 0);
    v.put("mkt_entity", convertor.mktToJson(data.getMtkEntity()));
    return v;
  }

  /**
   * Column indexes are found by name for each row, so the order of columns in the table does not
   * matter.
   */
  private MarketingData row(Cursor c) {
    return new MarketingData(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("md5")),
        c.getInt(c.getColumnIndexOrThrow("play_count")), c.getLong(c.getColumnIndexOrThrow("start_time")),
        c.getLong(c.getColumnIndexOrThrow("end_time")), c.getString(c.getColumnIndexOrThrow("local_path")),
        c.getInt(c.getColumnIndexOrThrow("load_completed")) != 0,
        convertor.jsonToMkt(c.getString(c.getColumnIndexOrThrow("mkt_entity"))));
  }

  private List<MarketingData> read(String sql, Object... args) {
    database.assertNotSuspendingTransaction();
    List<MarketingData> rows = new ArrayList<>();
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
  public long insert(MarketingData data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With CONFLICT_REPLACE, an item whose id is already stored replaces the old row. The value
      // returned is SQLite's rowid, not the text id.
      long id = db().insert("mkt_data", SQLiteDatabase.CONFLICT_REPLACE, values(data));
      database.setTransactionSuccessful();
      return id;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(MarketingData data) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // values also writes id, which stays the same because the WHERE clause matches on it. The
      // count is 0 when no item has that id.
      int n = db().update("mkt_data", SQLiteDatabase.CONFLICT_ABORT, values(data), "`id` = ?", new Object[]{data.getId()});
      database.setTransactionSuccessful();
      return n;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public MarketingData queryMkt(String id) {
    // id is the primary key, so at most one row comes back; an empty result gives null.
    List<MarketingData> rows = read("SELECT * FROM mkt_data WHERE id = ?", id);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<MarketingData> getAllMarketingData() {
    return read("SELECT * FROM mkt_data");
  }

  @Override
  public int delete(String id) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns 1 when the id was stored and 0 otherwise, since id is the primary key.
      int n = db().delete("mkt_data", "id = ?", new Object[]{id});
      database.setTransactionSuccessful();
      return n;
    } finally {
      database.endTransaction();
    }
  }
}
