/*
 * Base activity that runs a fixed startup sequence and ties a presenter and a set of Rx
 * subscriptions to the activity's lifetime. onCreate sets up the window, inflates the subclass
 * layout, creates and attaches the presenter, then calls initView and loadData. onDestroy detaches
 * the presenter and disposes the subscriptions added through addDisposable. Clicks go first to
 * onClick1 and, unless it consumes them, through ClickHelper to onClick2.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrora.monkey.lib_sdk.common.ui.tpp.util.ClickHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MvpActivity<P extends MvpPresenter> extends AppCompatActivity implements MvpView, View.OnClickListener {
    public P presenter;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    protected void initialize() {
        initView();
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Returning true from onClick1 handles the click directly and bypasses ClickHelper and
        // onClick2.
        if (onClick1(v)) {
            return;
        }
        ClickHelper.onlyFirstSameView(v, new ClickHelper.Callback() {
            @Override
            public void onClick(View v) {
                MvpActivity.this.onClick2(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs before setContentView, so any window setup a subclass does is in place
        // before the content is installed.
        initWindow();
        // A layout id of zero or less skips inflation and also skips the setStatusBar hook that
        // setContentView triggers.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // The presenter is attached before initialize so that initView and loadData can already
        // use it; a null presenter is allowed and simply not attached.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initialize();
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its view and its own subscriptions before the activity disposes its
        // subscriptions and the platform tears the activity down.
        if (presenter != null) {
            presenter.detachView();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set through setContentView(int), including the one from onCreate, is
        // followed by the setStatusBar hook.
        setStatusBar();
    }

    /**
     * 设置沉浸式
     */
    protected void setStatusBar() {
    }

    protected Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    //------------------------------------抽象方法------------------------------------

    @Nullable
    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    //点击回调
    protected boolean onClick1(View v) {
        return false;
    }

    protected void onClick2(View v) {
    }

    protected void initWindow() {
    }

    /**
     * Runs only AppCompatActivity.onCreate, skipping the window, layout, presenter and initialize
     * steps of this class's onCreate.
     */
    public void onSuperCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
