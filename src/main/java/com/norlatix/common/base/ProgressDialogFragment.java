/*
 * Shows a ProgressDialog whose message comes from the fragment arguments, which the builder fills
 * and onCreate requires. The dialog can be shown at once or after a delay. showDelayed posts a
 * message to a handler; when it fires, the handler shows the dialog through the given fragment's
 * manager, but only if that fragment is resumed. dismiss and dismissAllowingStateLoss first cancel
 * any pending delayed show. Lifecycle and visibility callbacks are also forwarded to an analytics
 * tracking helper.
 */
package com.norlatix.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.lang.ref.WeakReference;

public class ProgressDialogFragment extends DialogFragment {
    private String message;

    /**
     * Optional; onCancel forwards to it when the dialog is cancelled.
     */
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Argument key under which the builder stores the message string; onCreate reads it back.
     */
    private static final String ARG_MSG_RES_ID = "msg_res_id";

    /**
     * Created per instance in the constructor; it holds the fragment only weakly, so a pending
     * delayed show does not keep a discarded fragment reachable.
     */
    private DialogHandler handler;
    private static final int MSG_SHOW = 1;
    private static final String TAG = "ProDialogFragment";

    public ProgressDialogFragment(){
        handler = new DialogHandler(this);
    }

    @Override
    public void dismiss() {
        Log.d(TAG, "ProgressDialogFragment dismiss");
        // Cancels a pending delayed show, so a dialog dismissed before its delay ends never
        // appears. super is called only while the fragment is added or its add is pending.
        handler.removeMessages(MSG_SHOW);
        if (isAdded() || getFragmentManager() != null){
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        Log.d(TAG, "ProgressDialogFragment dismissAllowingStateLoss");
        // As in dismiss, the pending delayed show is cleared before dismissing.
        handler.removeMessages(MSG_SHOW);
        if (isAdded() || getFragmentManager() != null){
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required, so a fragment created without the builder throws here. The
        // stored message can still be null if the builder's setMessage was never called.
        Bundle b = getArguments();
        if (b == null) {
            throw new IllegalStateException("no argument");
        }
        message = b.getString(ARG_MSG_RES_ID);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity ctx = getActivity();
        final ProgressDialog dialog = new ProgressDialog(ctx);
        // setMessage called before onCreate is overwritten by the argument value; called after
        // onCreate, it takes effect for a dialog created later.
        dialog.setMessage(message);
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void setMessage(String msg) {
        message = msg;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Log.d(TAG, "ProgressDialogFragment show");
        // Skips the show when the fragment is already added, being removed or detached, so
        // repeated calls, such as a delayed show after a direct one, do not add it twice.
        if (!isAdded() && !isRemoving() && !isDetached()){
            Log.d(TAG, "ProgressDialogFragment showed");
            super.show(manager, tag);
        }else {
            Log.d(TAG, "ProgressDialogFragment not showed");
        }
    }

    @SuppressWarnings("unused")
    public final void showDelayed(Fragment delayFragment, int msec){
        Log.d(TAG, "ProgressDialogFragment showDelayed");
        // The host fragment travels in msg.obj and msec is the delay in milliseconds:
        // showDelayed(host, 500) shows the dialog about half a second later, if host is still
        // resumed then.
        Message msg = new Message();
        msg.what = MSG_SHOW;
        msg.obj = delayFragment;
        handler.sendMessageDelayed(msg, msec);
    }

    private static class DialogHandler extends Handler {
        private WeakReference<ProgressDialogFragment> fragmentRef;

        private DialogHandler(ProgressDialogFragment fragment){
            // The no-argument Handler constructor binds to the calling thread's Looper, so the
            // fragment must be constructed on a thread that has one, normally the main thread.
            super();
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early when the fragment was garbage collected before the delay ended.
            ProgressDialogFragment mWeakFragment = fragmentRef.get();
            if (mWeakFragment == null) {
                Log.d(TAG, "mWefFragment has been recycled");
                return;
            }
            switch (msg.what){
                case MSG_SHOW:
                    Log.d(TAG, "ProgressDialogFragment prepare show");
                    Fragment delayFragment = (Fragment) msg.obj;
                    // Requires a non-null, resumed host that still has a fragment manager;
                    // otherwise the show is dropped silently and not retried.
                    boolean canShow = delayFragment !=null && delayFragment.isResumed();
                    if (canShow && delayFragment.getFragmentManager() != null){
                        mWeakFragment.show(delayFragment.getFragmentManager(), "ProgressDialog");
                    }

                    break;
                default:
                    break;
            }

        }
    }

    public static final class ProgressDialogFragmentBuilder {
        private String message;

        /**
         * Stores the message as an argument, so it survives fragment re-creation, when onCreate
         * reads it again.
         */
        public ProgressDialogFragment create() {
            ProgressDialogFragment frag = new ProgressDialogFragment();
            Bundle b = new Bundle();
            b.putString(ARG_MSG_RES_ID, message);
            frag.setArguments(b);
            return frag;
        }

        /**
         * Returns the builder for chaining; if it is never called, the stored argument is null.
         */
        public ProgressDialogFragmentBuilder setMessage(String msg) {
            message = msg;
            return this;
        }

    }

}
