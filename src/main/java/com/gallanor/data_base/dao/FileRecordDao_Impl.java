package com.gallanor.data_base.dao;

import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.read;
import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.write;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.gallanor.comres.type.RecordFileType;
import com.gallanor.data_base.table.CommonFileRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the common_file_record table (what Room's compiler makes from FileRecordDao).
 */
public final class FileRecordDao_Impl implements FileRecordDao {
    private final RoomDatabase database;

    public FileRecordDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<CommonFileRecord> getAllRecord() {
        return list("SELECT * FROM common_file_record");
    }

    @Override
    public List<CommonFileRecord> getRecord(String uid, String did, RecordFileType type) {
        return list("SELECT * FROM common_file_record WHERE uid IS (?)  AND did is (?) AND type is (?)", uid, did, type);
    }

    @Override
    public List<CommonFileRecord> getRecord(String uid, String did) {
        return list("SELECT * FROM common_file_record WHERE uid IS (?)  AND did is (?)", uid, did);
    }

    @Override
    public long insert(CommonFileRecord record) {
        return write(database, "INSERT OR ABORT INTO `common_file_record` (`key`,`filePath`,`uid`,`did`,`fileName`,`fileType`,"
                        + "`fileSize`,`insertTime`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)", record.getKey(), record.getFilePath(),
                record.getUid(), record.getDid(), record.getFileName(), record.getFileType(), record.getFileSize(),
                record.getInsertTime(), record.getType());
    }

    @Override
    public void delete(long key) {
        write(database, "DELETE FROM common_file_record WHERE `key` = (?)", key);
    }

    @Override
    public void delete(CommonFileRecord record) {
        write(database, "DELETE FROM `common_file_record` WHERE `key` = ?", record.getKey());
    }

    private List<CommonFileRecord> list(String sql, Object... args) {
        List<CommonFileRecord> list = new ArrayList<>();
        try (Cursor c = read(database, sql, args)) {
            while (c.moveToNext()) {
                list.add(new CommonFileRecord(c.getLong(c.getColumnIndexOrThrow("key")), c.getString(c.getColumnIndexOrThrow("filePath")),
                        c.getString(c.getColumnIndexOrThrow("uid")), c.getString(c.getColumnIndexOrThrow("did")),
                        c.getString(c.getColumnIndexOrThrow("fileName")), c.getString(c.getColumnIndexOrThrow("fileType")),
                        c.getLong(c.getColumnIndexOrThrow("fileSize")), c.getLong(c.getColumnIndexOrThrow("insertTime")),
                        RecordFileType.valueOf(c.getString(c.getColumnIndexOrThrow("type")))));
            }
        }
        return list;
    }
}
