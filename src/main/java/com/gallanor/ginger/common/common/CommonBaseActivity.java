/*
 * Adds a start entity that is handed on from one screen to the next, plus a loading dialog.
 * onCreate reads the entity from the launching intent, and each start method below copies it into
 * the outgoing intent, so activities started this way pass the same entity on. The dialog is built
 * in onCreate and dismissed in onDestroy.
 */
package com.gallanor.ginger.common.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.log.LogUtils;

public class CommonBaseActivity extends HTBaseActivity {
    protected StartActivityEntity entity;
    protected LoadingDialog loadingDialog;

    @NonNull
    private Intent appendEntityToIntent(Intent i) {
        // Only intents without an action, such as explicit in-app launches, get the entity; an
        // ACTION_VIEW intent is left as it is. The entity is written even when null. Chained start
        // calls may write it more than once, which just overwrites the same value.
        Intent t = i == null ? new Intent() : i;
        if (t.getAction() == null || t.getAction().isEmpty()) {
            t.putExtra(CommonConstant.START_ACTIVITY_ENTITY_KEY, entity);
        }
        return t;
    }

    /**
     * Works only after onCreate has built the dialog.
     */
    public void showLoading(String title) {
        loadingDialog.setMessage(title);
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(CommonConstant.START_ACTIVITY_ENTITY_KEY)) {
            entity = getIntent().getParcelableExtra(CommonConstant.START_ACTIVITY_ENTITY_KEY);
        } else {
            LogUtils.log("StartActivityEntity is null");
        }
        loadingDialog = new LoadingDialog(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Intent intent, String fullClassPath) {
        super.startActivity(appendEntityToIntent(intent), fullClassPath);
    }

    @Override
    public void startActivityForResult(Intent intent, String fullClassPath, int requestCode) {
        super.startActivityForResult(appendEntityToIntent(intent), fullClassPath, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(appendEntityToIntent(intent), requestCode, options);
    }


}
