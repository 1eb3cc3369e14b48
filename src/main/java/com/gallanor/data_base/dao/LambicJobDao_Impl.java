package com.gallanor.data_base.dao;

import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.read;
import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.write;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.gallanor.data_base.convertor.PrintJobConvertor;
import com.gallanor.data_base.table.LambicPrintJob;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the lambic_print_job table (what Room's compiler makes from LambicJobDao).
 */
public final class LambicJobDao_Impl implements LambicJobDao {
    private static final String INSERT = " INTO `lambic_print_job` (`key`,`uid`,`did`,`job_entity`,`file_path`,`insert_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
    private final RoomDatabase database;
    private final PrintJobConvertor convertor = new PrintJobConvertor();

    public LambicJobDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    private Object[] values(LambicPrintJob job) {
        return new Object[]{job.getKey(), job.getUid(), job.getDid(), convertor.printEntityToJson(job.getJobEntity()),
                job.getFilePath(), job.getTime()};
    }

    @Override
    public List<LambicPrintJob> getAll() {
        return list("SELECT * FROM lambic_print_job");
    }

    @Override
    public List<LambicPrintJob> getAllById(String uid, String did) {
        return list("SELECT * FROM lambic_print_job WHERE uid IS (?)AND did IS (?)", uid, did);
    }

    @Override
    public List<LambicPrintJob> get24HourJob(String uid, String did, long startTime, long endTime) {
        return list("SELECT * FROM lambic_print_job WHERE uid IS (?) AND insert_time BETWEEN ? AND ? AND did IS (?)",
                uid, startTime, endTime, did);
    }

    @Override
    public LambicPrintJob getJobByKey(long key) {
        List<LambicPrintJob> list = list("SELECT * FROM lambic_print_job WHERE `key` IS (?)", key);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public long insert(LambicPrintJob job) {
        return write(database, "INSERT OR REPLACE" + INSERT, values(job));
    }

    @Override
    public List<Long> insertAll(LambicPrintJob... jobs) {
        List<Long> ids = new ArrayList<>();
        database.beginTransaction();
        try {
            for (LambicPrintJob job : jobs) {
                ids.add(write(database, "INSERT OR ABORT" + INSERT, values(job)));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    @Override
    public int update(LambicPrintJob job) {
        return (int) write(database, "UPDATE OR ABORT `lambic_print_job` SET `key` = ?,`uid` = ?,`did` = ?,`job_entity` = ?,"
                        + "`file_path` = ?,`insert_time` = ? WHERE `key` = ?", job.getKey(), job.getUid(), job.getDid(),
                convertor.printEntityToJson(job.getJobEntity()), job.getFilePath(), job.getTime(), job.getKey());
    }

    @Override
    public void delete(long key) {
        write(database, "DELETE FROM lambic_print_job WHERE `key` = (?)", key);
    }

    @Override
    public void delete(LambicPrintJob job) {
        write(database, "DELETE FROM `lambic_print_job` WHERE `key` = ?", job.getKey());
    }

    private List<LambicPrintJob> list(String sql, Object... args) {
        List<LambicPrintJob> list = new ArrayList<>();
        try (Cursor c = read(database, sql, args)) {
            while (c.moveToNext()) {
                list.add(new LambicPrintJob(c.getLong(c.getColumnIndexOrThrow("key")), c.getString(c.getColumnIndexOrThrow("uid")),
                        c.getString(c.getColumnIndexOrThrow("did")),
                        convertor.jsonToPrintEntity(c.getString(c.getColumnIndexOrThrow("job_entity"))),
                        c.getString(c.getColumnIndexOrThrow("file_path")), c.getLong(c.getColumnIndexOrThrow("insert_time"))));
            }
        }
        return list;
    }
}
