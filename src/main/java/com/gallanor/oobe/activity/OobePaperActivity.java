/*
 * Guides the paper-loading step and decides whether setup may finish. It listens for printer
 * status events and keeps isPaperReady false only while the latest status carries an info alert
 * with code 5001. The bottom button calls onNextStep, which opens the completion screen when paper
 * is ready and otherwise shows a dialog. Confirming that dialog shows a loading dialog and waits
 * through the view model's delay. It then runs onNextStep again with whatever status arrived in
 * the meantime.
 */
package com.gallanor.oobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.oobe.R;
import com.gallanor.oobe.base.BaseActivity;
import com.gallanor.oobe.databinding.OobeActivityOobePaperBinding;
import com.gallanor.oobe.vm.StateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OobePaperActivity extends BaseActivity {

    private static final String TAG = "OobePaperActivity";
    /**
     * Starts true, so the step can proceed before any status event arrives.
     */
    private boolean isPaperReady = true; // 是否已装纸
    private boolean noPaperAlert = true; // 是否无 5001 报警

    private OobeActivityOobePaperBinding binding;

    private StateViewModel viewModel;

    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * These static helpers let the anonymous callback in onConfirmClicked reach the view model and
     * the next step.
     */
    static StateViewModel getStateViewModel(OobePaperActivity activity) {
        return activity.viewModel;
    }

    static void goNext(OobePaperActivity activity) {
        activity.onNextStep();
    }

    private void onConfirmClicked(View v) {
        viewModel.showLoadingDialog();
        viewModel.retryAfterDelay(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Dismisses the loading dialog before rechecking, and that recheck may show the
                // paper dialog again.
                getStateViewModel(OobePaperActivity.this).dismissLoadingDialog();
                goNext(OobePaperActivity.this);
                // Returning null satisfies the Function0<Unit> signature.
                return null;
            }
        });
    }

    private void onNextStep() {
        if (isPaperReady) {
            startActivity(new Intent(this, OobeCompleteActivity.class));
        } else {
            final OobePaperActivity ac = this;
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.install_oobe_three_sub))
                    .setText(getString(R.string.install_paper_txt))
                    .setNegative(getString(R.string.xh_app_dialog_button_later), null)
                    .setPositive(getString(R.string.button_processed), ac::onConfirmClicked)
                    .show();
        }
    }

    private void onBottomBtnClicked(View v) {
        onNextStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OobeActivityOobePaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        viewModel.attachActivity(this);

        observePrinterStatus();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(R.string.install_help_title);
        // With the return button hidden and onBackPressed doing nothing, this screen offers no
        // back navigation.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        binding.tvBtnBottom.setOnClickListener(new DelayedClickListener(this::onBottomBtnClicked));
    }

    private void observePrinterStatus() {
        final OobePaperActivity activity = this;
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW")
                .observeStick(this, entity -> activity.onPrinterStatus(entity), true);
    }

    private void onPrinterStatus(Object event) {
        PrinterStatusHTEntity printerStatusHTEntity = (PrinterStatusHTEntity) event;
        if (printerStatusHTEntity == null) {
            LogUtils.e(TAG, "printerStatusHTEntity is null");
            return;
        }

        LogUtils.w(TAG, printerStatusHTEntity);
        PrinterStateAlertEntity[] infoAlerts = printerStatusHTEntity.getPrinterStatusEntity().getInfoAlerts();
        // Example: alerts with codes 5001 and another give isPaperReady false; alerts without 5001
        // give true.
        if (infoAlerts != null && infoAlerts.length > 0) {
            // Reset on each event, so a 5001 alert that has cleared no longer blocks the step.
            noPaperAlert = true;
            for (PrinterStateAlertEntity alertEntity : infoAlerts) {
                if (alertEntity.getCode() == 5001) {
                    noPaperAlert = false;
                    break;
                }
            }
            isPaperReady = noPaperAlert;
            return;
        }

        // A null or empty alert list counts as paper loaded.
        isPaperReady = true;
    }
}
