/*
 * Presenter contract: attachView receives a view, and detachView releases it.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.activity;

@Deprecated
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
