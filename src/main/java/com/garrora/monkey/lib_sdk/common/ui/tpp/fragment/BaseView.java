/*
 * Marker view type for the presenters in this package; it adds nothing to MvpView.
 */
package com.garrora.monkey.lib_sdk.common.ui.tpp.fragment;

import com.garrora.monkey.lib_sdk.common.ui.tpp.activity.MvpView;

@Deprecated
public interface BaseView extends MvpView {

}
