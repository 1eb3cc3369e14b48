package com.mi.print.init;

import com.gallanor.miotservice.MiotCloseTask;
import com.gallanor.mires.application.MiSupportApplication;

public class MiPrintApplication extends MiSupportApplication {
    private static final String TAG = "MiPrintApplication";

    @Override
    public void onTerminate() {
        //如果APP被干掉了，一定要关闭家庭长连接SDK
        new MiotCloseTask().execute();
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
