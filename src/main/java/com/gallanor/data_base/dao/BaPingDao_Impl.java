package com.gallanor.data_base.dao;

import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.read;
import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.write;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.gallanor.data_base.convertor.BaPingConvertor;
import com.gallanor.data_base.table.BaPingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the bap_data table (what Room's compiler makes from BaPingDao).
 */
public final class BaPingDao_Impl implements BaPingDao {
    private static final String COLUMNS = "`id`,`md5`,`play_count`,`start_time`,`end_time`,`local_path`,`load_completed`,`bap_entity`";
    private final RoomDatabase database;
    private final BaPingConvertor convertor = new BaPingConvertor();

    public BaPingDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    private Object[] values(BaPingData data) {
        return new Object[]{data.getId(), data.getMd5(), data.getPlay_count(), data.getStart_time(), data.getEnd_time(),
                data.getLocal_path(), data.getLoad_completed(), convertor.bapToJson(data.getBapEntity())};
    }

    @Override
    public long insert(BaPingData data) {
        return write(database, "INSERT OR REPLACE INTO `bap_data` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?)", values(data));
    }

    @Override
    public int update(BaPingData data) {
        Object[] values = values(data);
        Object[] args = java.util.Arrays.copyOf(values, values.length + 1);
        args[values.length] = data.getId();
        return (int) write(database, "UPDATE OR ABORT `bap_data` SET `id` = ?,`md5` = ?,`play_count` = ?,`start_time` = ?,"
                + "`end_time` = ?,`local_path` = ?,`load_completed` = ?,`bap_entity` = ? WHERE `id` = ?", args);
    }

    @Override
    public BaPingData query(String id) {
        List<BaPingData> list = list("SELECT * FROM bap_data WHERE id = ?", id);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<BaPingData> getAll() {
        return list("SELECT * FROM bap_data");
    }

    @Override
    public int delete(String id) {
        return (int) write(database, "DELETE FROM bap_data WHERE id = ?", id);
    }

    private List<BaPingData> list(String sql, Object... args) {
        List<BaPingData> list = new ArrayList<>();
        try (Cursor c = read(database, sql, args)) {
            while (c.moveToNext()) {
                list.add(new BaPingData(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("md5")),
                        c.getInt(c.getColumnIndexOrThrow("play_count")), c.getLong(c.getColumnIndexOrThrow("start_time")),
                        c.getLong(c.getColumnIndexOrThrow("end_time")), c.getString(c.getColumnIndexOrThrow("local_path")),
                        c.getInt(c.getColumnIndexOrThrow("load_completed")) != 0,
                        convertor.jsonToBap(c.getString(c.getColumnIndexOrThrow("bap_entity")))));
            }
        }
        return list;
    }
}
