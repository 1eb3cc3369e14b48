/*
 * Forwards a start entity from screen to screen: onCreate reads it from its own intent's
 * "start_activity_entity" extra, and each launch through the overridden start methods attaches it
 * to the outgoing intent. When the extra is missing, an error is logged and startEntity stays
 * null. onCreate also creates a shared loading dialog, which onDestroy dismisses.
 */
package com.gallanor.common.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.gallanor.common.android.entity.StartActivityEntity;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.LoadingDialog2;

public class CommonBaseActivity extends HTBaseActivity {
    protected StartActivityEntity startEntity;
    protected  LoadingDialog2 loadingDialog;

    @NonNull
    private Intent addEntityExtra(Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        if(intent.getAction() == null || intent.getAction().isEmpty()){
            intent.putExtra("start_activity_entity",startEntity);
        }
        return intent;
    }

    @Override
    public void startActivityByClassName(Intent intent, String name) {
        super.startActivityByClassName(addEntityExtra(intent), name);
    }

    @Override
    public void startActivityByClassName(Intent intent, String name, int requestCode) {
        super.startActivityByClassName(addEntityExtra(intent), name, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(addEntityExtra(intent), requestCode, options);
    }
    /**
     * Relies on onCreate having run, since loadingDialog is created there.
     */
    public void showLoading(String message){
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().hasExtra("start_activity_entity")) {
           startEntity = getIntent().getParcelableExtra("start_activity_entity");
        }else{
            LogUtils.logger.error("StartActivityEntity is null");
        }
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       if(loadingDialog != null){
           loadingDialog.dismiss();
       }
    }
}
