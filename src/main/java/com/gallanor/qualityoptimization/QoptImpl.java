/*
 * Registered with ARouter under /qopt/QoptService, so callers reach it through the QoptService
 * interface; both open calls pass the entity to the QoptController singleton, and init does
 * nothing.
 */
package com.gallanor.qualityoptimization;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.service.xiaomi.QoptService;
import com.gallanor.comres.entity.arguments.QoptEntity;

@Route(path = "/qopt/QoptService")
public class QoptImpl implements QoptService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openQopt(QoptEntity qoptEntity) {
        QoptController.getInstance().startQualityHome(qoptEntity);
    }

    @Override
    public void openAutoAlignment(QoptEntity qoptEntity) {
        QoptController.getInstance().startAutoAlignmentReport(qoptEntity);
    }
}
