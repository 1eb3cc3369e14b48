/*
 * Empty view contract that only extends BaseView.
 */
package com.garrora.monkey.lib_sdk.module.correction.view;

import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;

public interface TakePhotoView extends BaseView {
}
