/*
 * Fragment base that inflates its layout from getLayoutRes into mRootView and returns that same
 * view on repeated onCreateView calls until onDestroyView clears it.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * description: 缓存BaseFragment，封装一个rootview
 */
abstract class CacheFragment extends Fragment {

    /**
     * 修饰为protected，方便子类使用
     */
    protected View mRootView = null;

    /**
     * 只是短暂有效，每次调用onCreateView时为true。对于BaseFragment来说，getView不为null时就表示true
     * 在onDestroyView失效
     */
    protected boolean mViewCreated = false;

    /**
     * rootview为空且布局有效时才创建rootview
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no layout (an id of zero or less) and no cached root, this returns null and the
        // fragment has no view, yet mViewCreated still becomes true.
        if (mRootView == null && getLayoutRes() > 0) {
            mRootView = inflater.inflate(getLayoutRes(), container, false);
        }
        mViewCreated = true;
        return mRootView;
    }


    /**
     * rootview回收的时候，保证下一次onCreateView会重新创建rootview
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        mViewCreated = false;
    }

    protected abstract int getLayoutRes();

    @Nullable
    public View getRootView() {
        // Returns null before onCreateView, after onDestroyView, or when no layout is set.
        return mRootView;
    }
}
