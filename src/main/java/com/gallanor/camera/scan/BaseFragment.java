package com.gallanor.camera.scan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.common.CommonFragment;

/**
 * The common base for this module's fragments: inflates getLayoutId() and hands the view to
 * initView, runs background work on one worker thread per fragment, and shows the host's loading
 * dialog.
 */
public class BaseFragment extends CommonFragment {

    protected Context context;
    private HandlerThread workThread;
    private Handler workHandler;

    /** The layout that onCreateView inflates; 0 leaves the fragment without a view. */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView(View view) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) return super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /** A handler on this fragment's worker thread, started on first use and quit in onDestroy. */
    protected Handler getWorkHandler() {
        if (workHandler == null) {
            workThread = new HandlerThread(getClass().getSimpleName());
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        return workHandler;
    }

    protected void showLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showLoading();
    }

    protected void hideLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void onDestroy() {
        if (workThread != null) workThread.quitSafely();
        super.onDestroy();
    }
}
