/*
 * Fragment version of the entity hand-off: onCreate reads the entity from the host activity's
 * intent, and intents this fragment starts by class name carry it on.
 */
package com.gallanor.ginger.common.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.ginger.common.entity.StartActivityEntity;
import com.gallanor.log.LogUtils;

public class CommonBaseFragment extends HTBaseFragment {
    protected StartActivityEntity entity;

    @NonNull
    private Intent appendEntityToIntent(Intent i) {
        Intent t = i == null ? new Intent() : i;
        // Checks for the extra rather than for an action, so an entity the caller already put in
        // the intent is kept. Only a missing extra is filled in, possibly with null.
        if (!t.hasExtra(CommonConstant.START_ACTIVITY_ENTITY_KEY)) {
            t.putExtra(CommonConstant.START_ACTIVITY_ENTITY_KEY, entity);
        }
        return t;
    }

    @Override
    public void startNamedActivity(Intent intent, String className) {
        super.startNamedActivity(appendEntityToIntent(intent), className);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be attached here, since the entity comes from the host activity's
        // intent.
        if (getHostActivity().getIntent().hasExtra(CommonConstant.START_ACTIVITY_ENTITY_KEY)) {
            entity = getHostActivity().getIntent().getParcelableExtra(CommonConstant.START_ACTIVITY_ENTITY_KEY);
        } else {
            LogUtils.log("StartActivityEntity is null");
        }
    }

    @Override
    public void startActivityForResult(Intent intent, String fullClassPath, int requestCode) {
        super.startActivityForResult(appendEntityToIntent(intent), fullClassPath, requestCode);
    }


}
