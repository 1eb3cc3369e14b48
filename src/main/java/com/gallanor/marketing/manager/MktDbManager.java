/*
 * Static pass-throughs that forward marketing-entity delete, list, insert, single lookup and
 * update calls to the database service from RouterUtil, returning its result unchanged. They keep
 * no state, need no call order, and fetch the service again on every call.
 */
package com.gallanor.marketing.manager;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.marketing.MktEntity;

import java.util.List;

public class MktDbManager {

    public static boolean deleteMarketing(MktEntity mktEntity) {
        return RouterUtil.getDataBaseService().deleteMKt(mktEntity);
    }

    public static List<MktEntity> queryAllMarketing() {
        return RouterUtil.getDataBaseService().queryAllMkt();
    }

    public static boolean insertMarketing(MktEntity mktEntity) {
        return RouterUtil.getDataBaseService().insertMkt(mktEntity);
    }

    /**
     * The id is passed through as given; what a missing id returns depends on the database
     * service.
     */
    public static MktEntity queryMarketing(String id) {
        return RouterUtil.getDataBaseService().queryMkt(id);
    }

    public static boolean updateMarketing(MktEntity mktEntity) {
        return RouterUtil.getDataBaseService().updateMkt(mktEntity);
    }

}
