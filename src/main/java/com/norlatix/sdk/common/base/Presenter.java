/*
 * BaseFragment calls init in onActivityCreated, save in onSaveInstanceState and release in
 * onDestroy. init stores the application context, the arguments and the view, and restores
 * AutoSave fields before onInit runs. release runs onRelease before dropping the view. Whenever no
 * view is attached, getView returns a proxy of the view interface built once in the constructor.
 */
package com.norlatix.sdk.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.decorator.AutoSave;
import com.norlatix.sdk.common.decorator.AutoSaveUtil;

import java.lang.reflect.Proxy;

/**
 * Base presenter driven by its BaseFragment. The view stays attached from init to release;
 * before and after that getView() gives a stand-in of the view interface whose calls do nothing.
 * Fields marked AutoSavable are kept across recreation.
 */
public abstract class Presenter<T extends IView> implements IPresenter {
    private final T mEmptyView;
    private T mView;
    private Context mContext;
    private Bundle mArguments;

    @SuppressWarnings("unchecked")
    protected Presenter(Class<T> viewClass) {
        // Each call on the proxy returns emptyValue of the method's return type, so callers can
        // use getView() before init or after release without null checks.
        mEmptyView = (T) Proxy.newProxyInstance(viewClass.getClassLoader(),
                new Class<?>[]{viewClass}, (proxy, method, args) -> emptyValue(method.getReturnType()));
    }

    /**
     * Only boolean, int, long, float and double get false or zero; void and every other return
     * type get null.
     */
    private static Object emptyValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    final void init(Context context, Bundle arguments, IView view, Bundle savedInstanceState) {
        // The application context is kept, not the activity, so the presenter holds no reference
        // to the activity.
        mContext = context.getApplicationContext();
        mArguments = arguments == null ? new Bundle() : arguments;
        mView = (T) view;
        if (this instanceof AutoSave) {
            // Restored after the view is set and before onInit, so onInit already sees the saved
            // fields.
            AutoSaveUtil.restore(this, savedInstanceState);
        }
        onInit(savedInstanceState);
    }

    final void save(Bundle outState) {
        if (this instanceof AutoSave) {
            AutoSaveUtil.save(this, outState);
        }
    }

    final void release() {
        // onRelease still sees the real view; afterwards getView falls back to the proxy.
        onRelease();
        mView = null;
    }

    public T getView() {
        return mView != null ? mView : mEmptyView;
    }

    public Context getContext() {
        return mContext;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    protected void onInit(Bundle savedInstanceState) {
    }

    protected void onResume(IView view) {
    }

    protected void onPause() {
    }

    protected void onRelease() {
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
