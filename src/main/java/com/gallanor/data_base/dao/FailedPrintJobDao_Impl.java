/*
 * Stores and reads failed print jobs in the `failed_print_job` SQLite table through Room. It
 * offers one insert, two deletes by primary key, and four queries that each turn every cursor row
 * back into a FailedPrintJob. The job entity is kept as a JSON string, written and parsed by one
 * shared PrintJobConvertor instance. Writes run inside a Room transaction that commits only when
 * the statement completes without throwing. Reads run without a transaction, and each method calls
 * assertNotSuspendingTransaction before it runs any statement.
 */
package com.gallanor.data_base.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.data_base.convertor.PrintJobConvertor;
import com.gallanor.data_base.table.FailedPrintJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FailedPrintJobDao_Impl implements FailedPrintJobDao {
  /**
   * Database handle shared by both adapters, the shared delete statement, and every query method.
   */
  private final RoomDatabase database;

  /**
   * Binds one FailedPrintJob per call into the insert statement built by createQuery.
   */
  private final EntityInsertionAdapter<FailedPrintJob> insertAdapter;

  /**
   * Binds only the key of the given job, so the job's other fields have no effect on which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<FailedPrintJob> deleteAdapter;

  /**
   * The single converter used both to write job_entity as JSON on insert and to parse it back in
   * every query.
   */
  private final PrintJobConvertor convertor = new PrintJobConvertor();

  /**
   * Reusable compiled statement for delete(long); every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement deleteStatement;

  public FailedPrintJobDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<FailedPrintJob>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row with an existing key fail and throw instead of replacing it.
        // nullif(?, 0) turns a key of 0 into NULL so SQLite picks the key itself: key 0 gets a
        // fresh key, while key 7 is stored as 7 and aborts if 7 already exists.
        return "INSERT OR ABORT INTO `failed_print_job` (`key`,`uid`,`did`,`job_entity`,`file_path`,`insert_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FailedPrintJob value) {
        // The key is bound as given; zero only becomes NULL through nullif in the SQL above.
        stmt.bindLong(1, value.getKey());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getDid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDid());
        }
        final String _tmp;
        // A null result from the converter is stored as SQL NULL, and the queries then pass null
        // to jsonToPrintEntity on the way back.
        _tmp = convertor.printEntityToJson(value.getJobEntity());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        // Column 6 is insert_time, the value the time-window queries filter on.
        stmt.bindLong(6, value.getTime());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FailedPrintJob>(__db) {
      @Override
      public String createQuery() {
        // Matches on key alone, so deleting a job whose key is not in the table changes nothing
        // and raises no error.
        return "DELETE FROM `failed_print_job` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FailedPrintJob value) {
        stmt.bindLong(1, value.getKey());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as deleteAdapter, but takes the raw key so callers need no FailedPrintJob
        // instance.
        final String _query = "DELETE FROM failed_print_job WHERE `key` = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FailedPrintJob job) {
    // Returns the row id that insertAndReturnId reports for the new row.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(job);
      // Marks the transaction successful only after the insert returns. If it throws, for example
      // on an aborted duplicate key, endTransaction rolls the insert back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final FailedPrintJob job) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The count of deleted rows from handle is discarded, so callers cannot tell whether a row
      // matched.
      deleteAdapter.handle(job);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final long key) {
    database.assertNotSuspendingTransaction();
    // The key is bound before the transaction starts. The statement goes back to the shared pool
    // in the finally block even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, key);
    database.beginTransaction();
    try {
      // The affected-row count is ignored, as in delete(FailedPrintJob).
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction, so the statement stays held for the whole transaction.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<FailedPrintJob> getAll() {
    // The query has no ORDER BY, so the SQL does not fix the order of the returned list.
    final String _sql = "SELECT * FROM failed_print_job";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up once before the loop and throw if a column is missing from
      // the result.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfJobEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "job_entity");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      // Sized to the cursor's row count so the list does not need to grow while rows are added.
      final List<FailedPrintJob> _result = new ArrayList<FailedPrintJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FailedPrintJob _item;
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        final String _tmpUid;
        // Checking isNull first maps a NULL column to Java null instead of whatever getString
        // would return.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        final PrintJobMiPrintEntity _tmpJobEntity;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfJobEntity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfJobEntity);
        }
        // Receives null when job_entity is NULL, so the converter's null handling decides the
        // entity for such rows.
        _tmpJobEntity = convertor.jsonToPrintEntity(_tmp);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfInsertTime);
        // Constructor argument order must follow the FailedPrintJob constructor: key, uid, did,
        // entity, path, time.
        _item = new FailedPrintJob(_tmpKey,_tmpUid,_tmpDid,_tmpJobEntity,_tmpFilePath,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FailedPrintJob> getAllById(final String uid) {
    // IS instead of = lets a null uid match rows whose uid is NULL. With uid = null, `uid IS NULL`
    // returns those rows, whereas `uid = NULL` would return none.
    final String _sql = "SELECT * FROM failed_print_job WHERE uid IS (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as SQL NULL, which the IS comparison then matches against NULL columns.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfJobEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "job_entity");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      final List<FailedPrintJob> _result = new ArrayList<FailedPrintJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FailedPrintJob _item;
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        final PrintJobMiPrintEntity _tmpJobEntity;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfJobEntity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfJobEntity);
        }
        _tmpJobEntity = convertor.jsonToPrintEntity(_tmp);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item = new FailedPrintJob(_tmpKey,_tmpUid,_tmpDid,_tmpJobEntity,_tmpFilePath,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FailedPrintJob> get24HourJob(final String uid, final long startTime,
      final long endTime) {
    // BETWEEN includes both ends: startTime 1000 and endTime 2000 match insert_time 1000 and 2000.
    // If startTime is greater than endTime, no row matches. The length of the window comes
    // entirely from the caller.
    final String _sql = "SELECT * FROM failed_print_job WHERE uid IS (?) AND insert_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Each placeholder index must follow its position in the SQL: uid is 1, startTime is 2,
    // endTime is 3.
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    // endTime is bound as given, so callers choose whether a job inserted exactly at the end time
    // is included.
    _statement.bindLong(_argIndex, endTime);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfJobEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "job_entity");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      final List<FailedPrintJob> _result = new ArrayList<FailedPrintJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FailedPrintJob _item;
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        final PrintJobMiPrintEntity _tmpJobEntity;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfJobEntity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfJobEntity);
        }
        // Parsing runs once per row, so a large window parses every matching job's JSON before
        // returning.
        _tmpJobEntity = convertor.jsonToPrintEntity(_tmp);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item = new FailedPrintJob(_tmpKey,_tmpUid,_tmpDid,_tmpJobEntity,_tmpFilePath,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FailedPrintJob> get24HourJobByDid(final String uid, final String did,
      final long startTime, final long endTime) {
    // did is the fourth placeholder, after the time range, and uses IS so a null did matches NULL
    // columns.
    final String _sql = "SELECT * FROM failed_print_job WHERE uid IS (?) AND insert_time BETWEEN ? AND ? AND did IS (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // Index 4 binds did to match its position at the end of the SQL, not its place in the
    // parameter list.
    _argIndex = 4;
    if (did == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, did);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfJobEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "job_entity");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      // This method maps rows the same way as getAll, so a schema change must be made in all four
      // query methods.
      final List<FailedPrintJob> _result = new ArrayList<FailedPrintJob>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FailedPrintJob _item;
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        final PrintJobMiPrintEntity _tmpJobEntity;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfJobEntity)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfJobEntity);
        }
        _tmpJobEntity = convertor.jsonToPrintEntity(_tmp);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item = new FailedPrintJob(_tmpKey,_tmpUid,_tmpDid,_tmpJobEntity,_tmpFilePath,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; the JSON conversion is done through the convertor field, not through
   * registered type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
