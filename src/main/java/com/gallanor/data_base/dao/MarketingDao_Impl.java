package com.gallanor.data_base.dao;

import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.read;
import static com.gallanor.data_base.kernal.GallanorDataBase_Impl.write;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.gallanor.data_base.convertor.MarketingConvertor;
import com.gallanor.data_base.table.MarketingData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the mkt_data table (what Room's compiler makes from MarketingDao).
 */
public final class MarketingDao_Impl implements MarketingDao {
    private static final String COLUMNS = "`id`,`md5`,`play_count`,`start_time`,`end_time`,`local_path`,`load_completed`,`mkt_entity`";
    private final RoomDatabase database;
    private final MarketingConvertor convertor = new MarketingConvertor();

    public MarketingDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    private Object[] values(MarketingData data) {
        return new Object[]{data.getId(), data.getMd5(), data.getPlay_count(), data.getStart_time(), data.getEnd_time(),
                data.getLocal_path(), data.getLoad_completed(), convertor.mktToJson(data.getMtkEntity())};
    }

    @Override
    public long insert(MarketingData data) {
        return write(database, "INSERT OR REPLACE INTO `mkt_data` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?)", values(data));
    }

    @Override
    public int update(MarketingData data) {
        Object[] values = values(data);
        Object[] args = java.util.Arrays.copyOf(values, values.length + 1);
        args[values.length] = data.getId();
        return (int) write(database, "UPDATE OR ABORT `mkt_data` SET `id` = ?,`md5` = ?,`play_count` = ?,`start_time` = ?,"
                + "`end_time` = ?,`local_path` = ?,`load_completed` = ?,`mkt_entity` = ? WHERE `id` = ?", args);
    }

    @Override
    public MarketingData queryMkt(String id) {
        List<MarketingData> list = list("SELECT * FROM mkt_data WHERE id = ?", id);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<MarketingData> getAllMarketingData() {
        return list("SELECT * FROM mkt_data");
    }

    @Override
    public int delete(String id) {
        return (int) write(database, "DELETE FROM mkt_data WHERE id = ?", id);
    }

    private List<MarketingData> list(String sql, Object... args) {
        List<MarketingData> list = new ArrayList<>();
        try (Cursor c = read(database, sql, args)) {
            while (c.moveToNext()) {
                list.add(new MarketingData(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("md5")),
                        c.getInt(c.getColumnIndexOrThrow("play_count")), c.getLong(c.getColumnIndexOrThrow("start_time")),
                        c.getLong(c.getColumnIndexOrThrow("end_time")), c.getString(c.getColumnIndexOrThrow("local_path")),
                        c.getInt(c.getColumnIndexOrThrow("load_completed")) != 0,
                        convertor.jsonToMkt(c.getString(c.getColumnIndexOrThrow("mkt_entity")))));
            }
        }
        return list;
    }
}
