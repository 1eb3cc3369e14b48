package com.norlatix.sdk.common.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A step of a StepActivity. A step started for result is pushed on its activity's stack (or
 * opened in another StepActivity) and, when it finishes, its result code and data reach the
 * starting step's onFragmentResult. The first step of an activity finishes the activity and
 * makes its result the activity's result.
 */
public class StepFragment extends Fragment {
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResultData;
    private boolean mFinished;

    public void startFragmentForResult(Class<? extends StepFragment> fragment, Bundle args,
            int requestCode, String tag) {
        StepFragment step = (StepFragment) Fragment.instantiate(getActivity(), fragment.getName(),
                args == null ? new Bundle() : args);
        step.setTargetFragment(this, requestCode);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, step, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void startFragmentForResult(Class<? extends StepFragment> fragment, Bundle args,
            int requestCode, String tag, Class<? extends Activity> host) {
        if (host == null) {
            startFragmentForResult(fragment, args, requestCode, tag);
            return;
        }
        startActivityForResult(StepActivity.makeIntent(getActivity(), host, fragment, args),
                requestCode);
    }

    public void setResult(int resultCode, Bundle data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity == null || mFinished) {
            return;
        }
        mFinished = true;
        final Fragment target = getTargetFragment();
        if (target == null) {
            Intent data = mResultData == null ? null : new Intent().putExtras(mResultData);
            activity.setResult(mResultCode, data);
            activity.finish();
            return;
        }
        FragmentManager manager = getFragmentManager();
        manager.popBackStack();
        final int requestCode = getTargetRequestCode();
        final int resultCode = mResultCode;
        final Bundle data = mResultData;
        // delivered once the pop has put the starting step back
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target instanceof StepFragment) {
                ((StepFragment) target).onFragmentResult(requestCode, resultCode, data);
            }
        });
    }

    public void doBackPressed() {
        finish();
    }

    /** Result of a step started for result. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentResult(requestCode, resultCode, data == null ? null : data.getExtras());
    }
}
