/*
 * Maps common_file_record rows to CommonFileRecord objects and back. The three queries share read,
 * which builds one record from each cursor row by column name. insert and both deletes each open a
 * Room transaction, do one write through the writable database and mark it successful. A thrown
 * exception skips that mark, so the transaction rolls back when it ends.
 */
package com.gallanor.data_base.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.gallanor.comres.type.RecordFileType;
import com.gallanor.data_base.table.CommonFileRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the common_file_record table (what Room's annotation processor makes for
 * FileRecordDao); the record type is stored by name. Every method blocks the calling thread; each
 * write runs in its own transaction.
 */
public final class FileRecordDao_Impl implements FileRecordDao {
  private final RoomDatabase database;

  public FileRecordDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  /**
   * Column positions are looked up by name on every row, so the order of columns in the table does
   * not matter. The cursor is closed by try-with-resources even when a row fails to convert.
   */
  private List<CommonFileRecord> read(String sql, Object... args) {
    database.assertNotSuspendingTransaction();
    List<CommonFileRecord> rows = new ArrayList<>();
    try (Cursor c = database.query(sql, args)) {
      while (c.moveToNext()) {
        // The type column holds an enum constant's name, so RecordFileType.valueOf throws
        // IllegalArgumentException for a stored name that no constant has.
        rows.add(new CommonFileRecord(c.getLong(c.getColumnIndexOrThrow("key")),
            c.getString(c.getColumnIndexOrThrow("filePath")), c.getString(c.getColumnIndexOrThrow("uid")),
            c.getString(c.getColumnIndexOrThrow("did")), c.getString(c.getColumnIndexOrThrow("fileName")),
            c.getString(c.getColumnIndexOrThrow("fileType")), c.getLong(c.getColumnIndexOrThrow("fileSize")),
            c.getLong(c.getColumnIndexOrThrow("insertTime")),
            RecordFileType.valueOf(c.getString(c.getColumnIndexOrThrow("type")))));
      }
    }
    return rows;
  }

  @Override
  public List<CommonFileRecord> getAllRecord() {
    return read("SELECT * FROM common_file_record");
  }

  @Override
  public List<CommonFileRecord> getRecord(String uid, String did, RecordFileType type) {
    // type.name() throws for a null type before any query runs; the type is matched by its stored
    // name.
    return read("SELECT * FROM common_file_record WHERE uid IS (?)  AND did is (?) AND type is (?)", uid, did, type.name());
  }

  @Override
  public List<CommonFileRecord> getRecord(String uid, String did) {
    return read("SELECT * FROM common_file_record WHERE uid IS (?)  AND did is (?)", uid, did);
  }

  @Override
  public long insert(CommonFileRecord record) {
    ContentValues v = new ContentValues();
    // A key of 0 is left out so AUTOINCREMENT picks the next key. Any other key is written as
    // given, and under CONFLICT_ABORT a key already in the table makes the insert fail.
    if (record.getKey() != 0) {
      v.put("key", record.getKey());
    }
    v.put("filePath", record.getFilePath());
    v.put("uid", record.getUid());
    v.put("did", record.getDid());
    v.put("fileName", record.getFileName());
    v.put("fileType", record.getFileType());
    v.put("fileSize", record.getFileSize());
    v.put("insertTime", record.getInsertTime());
    v.put("type", record.getType().name());
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long key = database.getOpenHelper().getWritableDatabase().insert("common_file_record", SQLiteDatabase.CONFLICT_ABORT, v);
      // This is only reached when the insert returned; without it endTransaction rolls the row
      // back.
      database.setTransactionSuccessful();
      return key;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(long key) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      database.getOpenHelper().getWritableDatabase().delete("common_file_record", "`key` = (?)", new Object[]{key});
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(CommonFileRecord record) {
    // Deletes by key alone; the record's other fields are not compared.
    delete(record.getKey());
  }
}
