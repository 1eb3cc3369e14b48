package com.norlatix.sdk.common.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.data.CommonConstants;

/**
 * Activity that hosts a stack of StepFragments. The first one is named by the starting intent
 * (class name under KEY_FRAGMENT, arguments under KEY_FRAGMENT_ARGUMENTS); the others are pushed by
 * StepFragment.startFragmentForResult. Back goes to the top fragment.
 */
public class StepActivity extends Activity {
    public static Intent makeIntent(Activity from, Class<? extends Activity> host,
            Class<? extends StepFragment> fragment, Bundle args) {
        Intent intent = new Intent(from, host);
        intent.putExtra(CommonConstants.KEY_FRAGMENT, fragment.getName());
        intent.putExtra(CommonConstants.KEY_FRAGMENT_ARGUMENTS, args);
        return intent;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doCreate(savedInstanceState);
    }

    public void doCreate(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra(CommonConstants.KEY_FRAGMENT);
        if (savedInstanceState == null && name != null) {
            Fragment fragment = Fragment.instantiate(this, name,
                    getIntent().getBundleExtra(CommonConstants.KEY_FRAGMENT_ARGUMENTS));
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, name).commit();
        }
    }

    /** The StepFragment on top of the stack, or null. */
    public StepFragment getTopFragment() {
        Fragment fragment = getFragmentManager().findFragmentById(android.R.id.content);
        return fragment instanceof StepFragment ? (StepFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        StepFragment top = getTopFragment();
        if (top != null) {
            top.doBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
