package com.garrora.monkey.lib_sdk.common.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.garrora.monkey.lib_sdk.common.retrofit.RetrofitManager;
import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;
import com.garrora.monkey.lib_sdk.context.ApplicationContextProvider;
import com.garrora.monkey.lib_sdk.utils.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicLong;

//
// Base Presenter
//
public class BasePresenter<T extends BaseView> {
    private static final AtomicLong sInstanceCounter = new AtomicLong();
    /**
     * The tag is the class name string plus a per-instance number, so each presenter instance has
     * its own key in RetrofitManager.
     */
    protected Object tag = getClass().toString() + "#" + sInstanceCounter.incrementAndGet();
    protected T view;
    protected CompositeDisposable mDisposable;
    /**
     * 绑定View
     *
     * @param view view
     */
    public void attachView(@NonNull T view) {
        this.view = view;
        // Each attach creates a new container without disposing the previous one, so detachView
        // must run before attaching again.
        mDisposable = new CompositeDisposable();
    }

    /**
     * 解绑View
     */
    public void detachView() {
        // Requests registered under the tag are cancelled first, then the local container. The
        // view is dropped last so callbacks that arrive later see null and do nothing.
        RetrofitManager.clearDisposable(tag);
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        view = null;
    }

    /**
     * 获取String
     *
     * @param resId resId
     * @return string
     */
    public String getString(@StringRes int resId) {
        // Returns an empty string instead of throwing when the lookup fails, for example on an
        // unknown resId.
        try {
            return ApplicationContextProvider.getApplicationContext().getString(resId);
        } catch (Exception e) {
            Logger.e("Exception:" + e.getMessage());
        }
        return "";
    }

    /**
     * 隐藏Loading
     */
    public void hideFloatLoading() {
        // These null checks make every UI helper a no-op after detachView.
        if (view != null) {
            view.hideFloatLoading();
        }
    }

    /**
     * 显示Loading
     */
    public void showFloatLoading() {
        if (view != null) {
            view.showFloatLoading();
        }
    }

    /**
     * 显示成功的toast
     *
     * @param msg 提示
     */
    public void showSuccessToast(String msg) {
        if (view != null) {
            view.showSuccessToast(msg);
        }
    }

    /**
     * 显示错误的toast
     *
     * @param msg 错误的提示
     */
    public void showErrorToast(String msg) {
        if (view != null) {
            view.showErrorToast(msg);
        }
    }

    /**
     * 显示警告的toast
     *
     * @param msg 警告的提示
     */
    public void showWarningToast(String msg) {
        if (view != null) {
            view.showWarningToast(msg);
        }
    }

    /**
     * 显示错误的toast
     *
     * @param res R.string
     */
    public void showErrorToast(@StringRes int res) {
        if (view != null) {
            view.showErrorToast(getString(res));
        }
    }

    /**
     * 显示成功的toast
     *
     * @param res R.string
     */
    public void showSuccessToast(@StringRes int res) {
        if (view != null) {
            view.showSuccessToast(getString(res));
        }
    }

    /**
     * 显示警告的toast
     *
     * @param res R.string
     */
    public void showWarningToast(@StringRes int res) {
        if (view != null) {
            view.showWarningToast(getString(res));
        }
    }
}
