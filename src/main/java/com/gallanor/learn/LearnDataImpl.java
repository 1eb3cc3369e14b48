/*
 * Keeps one pending analytics label set through setExtraData. report logs that label, sends it
 * under a fixed event name and then clears it, so each value is reported at most once.
 */
package com.gallanor.learn;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.service.xiaomi.ILearnService;
import com.gallanor.log.LogUtils;

@Route(path = "/learn/service/LearnServie")
public class LearnDataImpl implements ILearnService {

    private String extraData;


    @Override
    public void init(Context context) {

    }

    @Override
    public void report() {
        if (!TextUtils.isEmpty(extraData)) {
            LogUtils.w("LearnDataReport:extraData:" +extraData);
            DataCollectAgent.onEventWithLabel("EducationDetailOperate",extraData);
            // Reset to empty so that a second report without a new setExtraData falls into the
            // error-logging branch.
            extraData="";
        }else {
            LogUtils.e("LearnDataReport:extraData is null");

        }
    }

    @Override
    public void setExtraData(String data) {
        extraData = data;
    }
}
