/*
 * Holds process-wide download state. One lazily created instance owns the list of active
 * DownloadInfo tasks, while static helpers read cached-item records from the greenDAO CacheEntity
 * table by item id. The static block builds two request URL prefixes from the network source once,
 * when the class is first loaded, so that source must be usable by then.
 */
package com.valletix.jalrorix.cache;

import com.valletix.jalrorix.model.DownloadInfo;
import com.jalrorix.greendao.DaoManager;
import com.jalrorix.greendao.entity.CacheEntity;
import com.jalrorix.util.NetworkUtil;

import diyi.book.greendao.gen.CacheEntityDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheManager {

    public static final String itemDownloadUrl;
    public static final String parentDownloadUrl;
    public static int downloadLimit = 10000;
    private static volatile CacheManager instance;

    static {
        NetworkUtil.init();
        // Each prefix ends with a query parameter name, so a caller appends the id directly;
        // NetworkUtil.init() runs before each getSource() read.
        itemDownloadUrl = NetworkUtil.getSource() + "/api/getdownloadurl?itemid=";
        NetworkUtil.init();
        parentDownloadUrl = NetworkUtil.getSource() + "/api/getdownloadurl?parentid=";
    }

    public static CacheManager getInstance() {
        // Double-checked locking: the volatile field makes an instance created inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public static CacheEntity getCacheEntity(String itemId){
        return DaoManager.getInstance().getDao(CacheEntityDao.class)
                .queryBuilder().where(CacheEntityDao.Properties.Itemid.eq(itemId)).build().unique();
    }

    /**
     * Returns "0" when no record exists or the given changetime differs from the stored one, "2"
     * when the stored state is 3, and "1" otherwise. A null changetime skips the time check, so a
     * stored state of 3 then gives "2".
     */
    public static String getStatus(String itemId, String changetime) {
        CacheEntity entity = DaoManager.getInstance().getDao(CacheEntityDao.class)
                .queryBuilder().where(CacheEntityDao.Properties.Itemid.eq(itemId)).build().unique();
        if (entity == null) {
            return "0";
        }
        if (changetime != null && !changetime.equals(entity.changetime)) {
            return "0";
        }
        if (entity.state == 3) {
            return "2";
        }
        return "1";
    }

    /**
     * DownloadTask removes finished entries; lookups go through DownloadInfo.equals, so they
     * match by key.
     */
    public final List<DownloadInfo> tasks = new ArrayList<>();

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private CacheManager() {

    }


}
