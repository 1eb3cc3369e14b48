/*
 * View contract a presenter drives: loading-dialog control plus a Context lookup.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.activity;

import android.content.Context;

@Deprecated
public interface MvpView {

    void showLoadingDialog();

    void showLoadingDialog(boolean isVisitor);

    void dismissLoadingDialog();

    void clearLoading();

    Context getContext();
}
