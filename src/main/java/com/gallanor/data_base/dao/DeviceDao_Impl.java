/*
 * Stores and reads CommonDevice rows in the common_device table through Room's statement helpers.
 * Each write binds the entity's fields to positional SQL parameters, turning the nested device,
 * printer-set and owner objects into JSON text with the shared convertor. Each read maps cursor
 * rows back into new CommonDevice objects through the convertor's matching jsonTo* methods. All
 * four write methods run inside a transaction that is committed only if the statement finished
 * without throwing, and they end it in a finally block. Pooled statements are always released in
 * finally blocks so they return to their pools even on failure.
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

import com.gallanor.comres.device.DeviceOwner;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.device.PrinterSet;
import com.gallanor.data_base.convertor.GallanorDeviceConvertor;
import com.gallanor.data_base.table.CommonDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceDao_Impl implements DeviceDao {
    /**
     * One convertor instance serves every bind method and every query mapper, so JSON written by
     * its *ToJson methods has to be readable by its jsonTo* methods when rows are loaded again.
     */
    private final GallanorDeviceConvertor deviceConvertor = new GallanorDeviceConvertor();

    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every insert call.
     */
    private final EntityInsertionAdapter<CommonDevice> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<CommonDevice> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<CommonDevice> updateAdapter;

    /**
     * Reused across calls: delete(String, String) acquires it, binds fresh values each time and
     * must release it afterwards.
     */
    private final SharedSQLiteStatement deleteByMacAndUidStatement;

    public DeviceDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<CommonDevice>(__db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns a key of 0 into NULL; if key is an integer primary key,
                // SQLite then picks the key itself. OR REPLACE deletes any row that clashes on a
                // unique constraint and writes this one in its place.
                return "INSERT OR REPLACE INTO `common_device` (`key`,`mac`,`model`,`pid`,`uid`,`uid_mi`,`gallanor_device`,`printer_set`,`update_time`,`device_owner`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommonDevice value) {
                // Parameter indexes follow the column list: 1 key, 2 mac, 3 model, 4 pid, 5 uid, 6
                // uid_mi, 7 gallanor_device, 8 printer_set, 9 update_time, 10 device_owner;
                // reordering either side shifts values into the wrong columns.
                stmt.bindLong(1, value.getKey());
                if (value.getMac() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMac());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getModel());
                }
                stmt.bindLong(4, value.getPid());
                if (value.getUid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUid());
                }
                if (value.getUid_mi() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUid_mi());
                }
                // Nested objects are stored as text columns; a null JSON result is written as SQL
                // NULL rather than as a string.
                String _tmp = DeviceDao_Impl.this.deviceConvertor.entityToJson(value.getGallanorDevice());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                String _tmp2 = DeviceDao_Impl.this.deviceConvertor.printerSetToJson(value.getPrinterSet());
                if (_tmp2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp2);
                }
                stmt.bindLong(9, value.getUpdateTime());
                String _tmp3 = DeviceDao_Impl.this.deviceConvertor.deviceOwnerToJson(value.getOwner());
                if (_tmp3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp3);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CommonDevice>(__db) {

            @Override
            public String createQuery() {
                // Only the key identifies the row, so the other fields of the passed entity have
                // no effect on what is deleted.
                return "DELETE FROM `common_device` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommonDevice value) {
                stmt.bindLong(1, value.getKey());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CommonDevice>(__db) {

            @Override
            public String createQuery() {
                // The key takes part twice, as SET parameter 1 and WHERE parameter 11, and both
                // come from getKey, so the row keeps its key. OR ABORT makes a constraint
                // violation throw instead of changing rows.
                return "UPDATE OR ABORT `common_device` SET `key` = ?,`mac` = ?,`model` = ?,`pid` = ?,`uid` = ?,`uid_mi` = ?,`gallanor_device` = ?,`printer_set` = ?,`update_time` = ?,`device_owner` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CommonDevice value) {
                stmt.bindLong(1, value.getKey());
                if (value.getMac() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMac());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getModel());
                }
                stmt.bindLong(4, value.getPid());
                if (value.getUid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUid());
                }
                if (value.getUid_mi() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUid_mi());
                }
                String _tmp = DeviceDao_Impl.this.deviceConvertor.entityToJson(value.getGallanorDevice());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                String _tmp2 = DeviceDao_Impl.this.deviceConvertor.printerSetToJson(value.getPrinterSet());
                if (_tmp2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp2);
                }
                stmt.bindLong(9, value.getUpdateTime());
                String _tmp3 = DeviceDao_Impl.this.deviceConvertor.deviceOwnerToJson(value.getOwner());
                if (_tmp3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp3);
                }
                // This is the WHERE key value; a key not in the table leaves every row as it is.
                stmt.bindLong(11, value.getKey());
            }
        };
        this.deleteByMacAndUidStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // mac is compared with = but uid with IS, so a null mac matches no row (NULL =
                // NULL is not true), while a null uid matches rows whose uid is NULL.
                return "DELETE FROM common_device WHERE `mac` = (?) AND uid is (?)";
            }
        };
    }

    @Override 
    public long insert(CommonDevice commonDevice) {
        // Room checks here that this blocking call is not made inside a suspending transaction
        // before opening its own.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id SQLite reports for this insert; when key was 0 this is the id
            // SQLite chose.
            long _result = this.insertAdapter.insertAndReturnId(commonDevice);
            // Marking success before endTransaction is what commits; if the insert throws, this
            // line is skipped and endTransaction rolls the work back.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override 
    public void delete(CommonDevice commonDevice) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The affected-row count from handle is dropped here, so callers cannot tell whether a
            // row with that key existed.
            this.deleteAdapter.handle(commonDevice);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override 
    public int update(CommonDevice commonDevice) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle gives the number of rows the update changed, 0 when no row has the key;
            // adding 0 keeps the sum form used for one entity.
            int _total = this.updateAdapter.handle(commonDevice) + 0;
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override 
    public int delete(String uid, String mac) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByMacAndUidStatement.acquire();
        if (mac == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, mac);
        }
        if (uid == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, uid);
        }
        // Values are bound before the transaction opens; the finally block ends it and then hands
        // the statement back to its shared pool.
        this.database.beginTransaction();
        try {
            // Returns how many rows matched both conditions and were deleted.
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByMacAndUidStatement.release(_stmt);
        }
    }

    @Override 
    public List<CommonDevice> getAllDevice() {
        // The statement takes no arguments and is released to Room's query pool in the finally
        // block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM common_device", 0);
        this.database.assertNotSuspendingTransaction();
        // The false argument tells DBUtil not to copy the cursor first, so rows are read straight
        // from the open result.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here instead of reading the wrong data.
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfUidMi = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_mi");
            int _cursorIndexOfGallanorDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "gallanor_device");
            int _cursorIndexOfPrinterSet = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_set");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "device_owner");
            // Row count is used only as the list's starting capacity.
            List<CommonDevice> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Text columns are checked with isNull before getString, while key, pid and
                // update_time are read as primitives with no null check; argument order must match
                // the CommonDevice constructor.
                CommonDevice _item = new CommonDevice(_cursor.getLong(_cursorIndexOfKey), _cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac), _cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel), _cursor.getInt(_cursorIndexOfPid), _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid), _cursor.isNull(_cursorIndexOfUidMi) ? null : _cursor.getString(_cursorIndexOfUidMi), this.deviceConvertor.jsonToEntity(_cursor.isNull(_cursorIndexOfGallanorDevice) ? null : _cursor.getString(_cursorIndexOfGallanorDevice)), this.deviceConvertor.jsonToPrinterSet(_cursor.isNull(_cursorIndexOfPrinterSet) ? null : _cursor.getString(_cursorIndexOfPrinterSet)), _cursor.getLong(_cursorIndexOfUpdateTime), this.deviceConvertor.jsonToDeviceOwner(_cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getString(_cursorIndexOfOwner)));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both happen even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CommonDevice> getMyDevice(String uid) {
        // IS makes a null uid return the devices whose uid is NULL instead of nothing.
        String _sql = "SELECT * FROM common_device WHERE uid is (?)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfUidMi = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_mi");
            int _cursorIndexOfGallanorDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "gallanor_device");
            int _cursorIndexOfPrinterSet = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_set");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "device_owner");
            List<CommonDevice> _result = new ArrayList<>(_cursor.getCount());
            // Same mapping as getAllDevice, written with named locals for each column.
            while (_cursor.moveToNext()) {
                CommonDevice _item;
                long _tmpkey = _cursor.getLong(_cursorIndexOfKey);
                String _tmpMac = _cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac);
                String _tmpModel = _cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel);
                int _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                String _tmpUid_mi = _cursor.isNull(_cursorIndexOfUidMi) ? null : _cursor.getString(_cursorIndexOfUidMi);
                // A NULL column passes null into the convertor, so what the entity receives for an
                // absent object depends on its jsonTo* methods.
                GallanorDevice _tmpGallanorDevice = this.deviceConvertor.jsonToEntity(_cursor.isNull(_cursorIndexOfGallanorDevice) ? null : _cursor.getString(_cursorIndexOfGallanorDevice));
                PrinterSet _tmpPrinterSet = this.deviceConvertor.jsonToPrinterSet(_cursor.isNull(_cursorIndexOfPrinterSet) ? null : _cursor.getString(_cursorIndexOfPrinterSet));
                long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                DeviceOwner _tmpOwner = this.deviceConvertor.jsonToDeviceOwner(_cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getString(_cursorIndexOfOwner));
                _item = new CommonDevice(_tmpkey, _tmpMac, _tmpModel, _tmpPid, _tmpUid, _tmpUid_mi, _tmpGallanorDevice, _tmpPrinterSet, _tmpUpdateTime, _tmpOwner);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CommonDevice queryDevice(String uid, String macaddress) {
        // Both columns use IS, unlike the delete statement: queryDevice(null, null) can return a
        // row with NULL uid and NULL mac, while delete(null, null) removes nothing.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM common_device WHERE uid is (?) AND mac is (?)", 2);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (macaddress == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, macaddress);
        }
        this.database.assertNotSuspendingTransaction();
        CommonDevice _result = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfUidMi = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_mi");
            int _cursorIndexOfGallanorDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "gallanor_device");
            int _cursorIndexOfPrinterSet = CursorUtil.getColumnIndexOrThrow(_cursor, "printer_set");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "device_owner");
            // Only the first row is mapped; other matching rows are ignored, and with no match the
            // method returns null.
            if (_cursor.moveToFirst()) {
                CommonDevice _item = new CommonDevice(_cursor.getLong(_cursorIndexOfKey), _cursor.isNull(_cursorIndexOfMac) ? null : _cursor.getString(_cursorIndexOfMac), _cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel), _cursor.getInt(_cursorIndexOfPid), _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid), _cursor.isNull(_cursorIndexOfUidMi) ? null : _cursor.getString(_cursorIndexOfUidMi), this.deviceConvertor.jsonToEntity(_cursor.isNull(_cursorIndexOfGallanorDevice) ? null : _cursor.getString(_cursorIndexOfGallanorDevice)), this.deviceConvertor.jsonToPrinterSet(_cursor.isNull(_cursorIndexOfPrinterSet) ? null : _cursor.getString(_cursorIndexOfPrinterSet)), _cursor.getLong(_cursorIndexOfUpdateTime), this.deviceConvertor.jsonToDeviceOwner(_cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getString(_cursorIndexOfOwner)));
                _result = _item;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: the convertor here is created directly rather than supplied to Room
     * as a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
