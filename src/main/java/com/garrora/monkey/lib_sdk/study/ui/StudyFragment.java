/*
 * Shows the SDK's study home layout and turns its two buttons into navigation: the camera button
 * hands the current activity to CorrectionRouter.actionTakePhoto, and the record button starts
 * CorrectionHistoryListActivity. initUiAndData makes the fragment itself the click listener of
 * both views, and onNoDoubleClick tells them apart by view id.
 */
package com.garrora.monkey.lib_sdk.study.ui;

import android.content.Intent;
import android.view.View;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.arouter.CorrectionRouter;
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter;
import com.garrora.monkey.lib_sdk.common.ui.fragment.BaseMsdkFragment;
import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;
import com.garrora.monkey.lib_sdk.module.history.CorrectionHistoryListActivity;

/**
 * Home of the homework-correction SDK inside the host app: photograph homework to have it
 * corrected, or look through earlier corrections.
 */
public class StudyFragment extends BaseMsdkFragment<BasePresenter<BaseView>> {
    @Override
    public int layoutId() {
        return R.layout.monkey_sdk_fragment_study;
    }

    @Override
    public void initUiAndData() {
        // A button added here also needs its own branch in onNoDoubleClick, because these clicks
        // are told apart there by id.
        findView(R.id.tvCamera).setOnClickListener(this);
        findView(R.id.iv_record).setOnClickListener(this);
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    protected void onNoDoubleClick(View view) {
        if (view.getId() == R.id.tvCamera) {
            CorrectionRouter.actionTakePhoto(getActivity());
        } else if (view.getId() == R.id.iv_record) {
            startActivity(new Intent(getActivity(), CorrectionHistoryListActivity.class));
        }
    }
}
