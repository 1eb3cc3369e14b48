/*
 * Static pass-throughs for storing and reading BapEntity records: each method fetches the database
 * service from RouterUtil on every call and returns its result unchanged, so no state or caching
 * lives here.
 */
package com.gallanor.baping.manager;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.baping.BapEntity;

import java.util.List;

public class BapDbManager {
    /**
     * 删除数据
     */
    public static boolean deleteBap2(BapEntity bapEntity) {
        // The boolean is whatever the database service reports; nothing is checked or retried
        // here.
        return RouterUtil.getDataBaseService().deleteBap(bapEntity);
    }

    /**
     * 查询全部数据
     */
    public static List<BapEntity> queryAllBap2() {
        return RouterUtil.getDataBaseService().queryAllBap();
    }

    /**
     * 增加一条数据
     */
    public static boolean insertBap2(BapEntity bapEntity) {
        return RouterUtil.getDataBaseService().insertBap(bapEntity);
    }


    /**
     * 单个查询
     */
    public static BapEntity queryBap2(String id) {
       return RouterUtil.getDataBaseService().queryBap(id);
    }

    /**
     * 修改数据
     */
    public static boolean updateBap2(BapEntity bapEntity) {
        return RouterUtil.getDataBaseService().updateBap(bapEntity);
    }

}
