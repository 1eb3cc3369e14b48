/*
 * Base fragment that ties a layout, a presenter and the host activity together. onCreateView
 * inflates layoutId() into mView. onViewCreated then sets mContext to the activity, creates and
 * attaches the presenter, and calls initUiAndData, while onDestroyView detaches the presenter.
 * Float loading and typed toasts are forwarded only when the host is a BaseActivity and otherwise
 * do nothing. onClick drops rapid repeat clicks before calling onNoDoubleClick.
 */
package com.garrora.monkey.lib_sdk.common.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseActivity;
import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;
import com.garrora.monkey.lib_sdk.common.utils.TrackUtil;

import org.json.JSONObject;

public abstract class BaseMsdkFragment<T extends BasePresenter> extends Fragment implements BaseView,View.OnClickListener {

    protected Context mContext;
    protected View mView;
    protected T mPresenter;
    /**
     * Minimum gap in milliseconds between clicks that onClick forwards.
     */
    public static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Time of the last forwarded click; 0 lets the first click through.
     */
    private long lastClickTime = 0;

    @Override
    public void hideFloatLoading() {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).hideFloatLoading();
        }
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Reset if the clock went backwards
        if (currentTime - lastClickTime < 0) {
            lastClickTime = 0;
        }
        // The gap must be strictly greater. With lastClickTime 1000, a click at 1500 (gap 500) is
        // dropped, and one at 1900 (gap 900) is forwarded and becomes the new lastClickTime. A
        // click exactly 800 ms later is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    /**
     * Override point for handling clicks; the default does nothing.
     */
    protected void onNoDoubleClick(View view){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPresenter != null){
            // The presenter is detached when the view goes away, so it stops holding this fragment
            // as its view.
            mPresenter.detachView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(layoutId(),container,false);
        return mView;
    }

    public abstract int layoutId();

    public abstract void initUiAndData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is the host activity and stays null until this callback runs.
        mContext = getActivity();
        mPresenter = createPresenter();
        if(mPresenter != null){
            // Attached before initUiAndData so that setup code can already use the presenter.
            mPresenter.attachView(BaseMsdkFragment.this);
        }
        initUiAndData();
    }

    public abstract T createPresenter();

    @Override
    public void showErrorToast(String error) {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showErrorToast(error);
        }
    }

    @Override
    public void showFloatLoading() {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showFloatLoading();
        }
    }

    @Override
    public void showSuccessToast(String info) {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showSuccessToast(info);
        }
    }

    @Override
    public void showWarningToast(String warning) {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showWarningToast(warning);
        }
    }

    public void trackNoParams(String name, JSONObject pageContext) {
        TrackUtil.trackOutNoParams(name, pageContext);
    }

    public void track(String name, JSONObject pageContext) {
        TrackUtil.trackOut(name, pageContext);
    }

    public void track(String name) {
        TrackUtil.trackOut(name);
    }

    public void showToast(int resId) {
        Toast.makeText(mContext, getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks only inside mView, so it works only after onCreateView; the return type is inferred
     * from the caller's variable.
     */
    protected <T extends View> T findView(int id) {
        return mView.findViewById(id);
    }
}
