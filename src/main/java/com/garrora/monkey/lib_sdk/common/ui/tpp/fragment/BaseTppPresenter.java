/*
 * Base presenter that holds one view between attachView and detachView, resolves a Context from
 * it, and owns the Rx subscriptions started on its behalf. The context is the Fragment's current
 * context or the Activity itself; any other kind of view yields no context. detachView clears the
 * view and disposes the subscriptions added through addSubscribe.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garrora.monkey.lib_sdk.common.ui.tpp.activity.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseTppPresenter<V extends BaseView> implements MvpPresenter<V> {
    public Context context;

    private CompositeDisposable mCompositeDisposable;
    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
        // The context field is captured once at attach time, whereas getContext resolves it again
        // on each call and so follows later changes in a fragment's attachment.
        context = getContext();
    }

    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }

    /**
     * 推荐，相比于getView这个处理空的逻辑放到了这里 更加的安全
     */
    protected Context getContext() {
        if (mView == null) {
            return null;
        }
        // A Fragment that is not attached to a host returns null here, so isAttach reports false
        // for it.
        if (mView instanceof Fragment) {
            return ((Fragment) mView).getContext();
        } else if (mView instanceof Activity) {
            return (Activity) mView;
        }

        return null;
    }

    protected boolean isAttach() {
        return getContext() != null;
    }

    /**
     * 解除订阅
     */
    private void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 设置订阅 订阅统一处理
     *
     * @param disposable
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            // The composite is created lazily on the first subscription, so a presenter that never
            // subscribes has nothing to dispose on detach.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void showLoadingDialog() {
        // Calls made after detachView are ignored because the view is null by then.
        if (mView != null) {
            mView.showLoadingDialog();
        }
    }

    public void showLoadingDialog(boolean isVisitor) {
        if (mView != null) {
            mView.showLoadingDialog(isVisitor);
        }
    }

    public V getBaseView() {
        return mView;
    }

}
