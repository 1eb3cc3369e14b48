/*
 * Shows a full-screen error page built from an ErrorInfoEntity that a view model supplies.
 * onCreate inflates the layout, obtains the view model, copies the alert, device type and job type
 * from the intent into it, and starts its device event observation. Only after that does it fill
 * the views from getErrorInfo. Each of the three buttons forwards its configured type to
 * onErrorButtonClick, and the back key does nothing.
 */
package com.gallanor.print_error.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.comres.entity.ErrorInfoEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.print_error.BaseActivity;
import com.gallanor.print_error.databinding.PrintFlowActivityLayoutErrorMiprintBinding;
import com.gallanor.print_error.vm.ErrorMiPrintViewModel;

public class ErrorMiPrintActivity extends BaseActivity {
    private PrintFlowActivityLayoutErrorMiprintBinding binding;
    private ErrorMiPrintViewModel viewModel;

    /**
     * Kept from initView so the click handlers read button types from the same entity that set the
     * button labels and visibility.
     */
    private ErrorInfoEntity errorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrintFlowActivityLayoutErrorMiprintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes of this activity.
        viewModel = new ViewModelProvider(this).get(ErrorMiPrintViewModel.class);

        readIntentExtras();

        initView();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    private void readIntentExtras() {
        viewModel.alertEntity = getIntent().getParcelableExtra("INTENT_KEY_ERROR_ALERT");
        viewModel.deviceType = (DeviceType) getIntent().getSerializableExtra("INTENT_KEY_ERROR_DEVICE_TYPE");
        // Falls back to 0 when the extra is absent.
        viewModel.jobType = getIntent().getIntExtra("INTENT_KEY_ERROR_JOB_TYPE", 0);

        viewModel.observeDeviceEvents(this);
    }

    private void initView() {
        setImmersionBar(binding.errorTitle);

        // Read after readIntentExtras has filled the view model's alert, device type and job type
        // fields.
        errorInfo = viewModel.getErrorInfo();

        binding.errorLayout.setBackgroundResource(errorInfo.getBackground());
        // 页面标题
        binding.errorTitle.setText(errorInfo.getTitle());
        // 错误码
        binding.errorCode.setText(String.valueOf(errorInfo.getCode()));
        // 错误图标
        binding.errorIcon.setImageResource(errorInfo.getIconRes());
        // 错误副标题
        binding.errorSubtitle.setText(errorInfo.getSubtitle());
        // 错误说明
        binding.errorContent.setText(errorInfo.getContent());
        // 按钮1
        binding.errorBtn1.setVisibility(errorInfo.getBtn1Visible());
        binding.errorBtn1.setText(errorInfo.getBtn1Txt());
        binding.errorBtn1.setOnClickListener(new DelayedClickListener(this::onBtn1Click));
        // setFlags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing, so the next line turns it back on.
        binding.errorBtn1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.errorBtn1.getPaint().setAntiAlias(true);

        // 按钮2
        binding.errorBtn2.setVisibility(errorInfo.getBtn2Visible());
        binding.errorBtn2.setText(errorInfo.getBtn2Txt());
        binding.errorBtn2.setOnClickListener(new DelayedClickListener(this::onBtn2Click));

        // 按钮3
        binding.errorBtn3.setVisibility(errorInfo.getBtn3Visible());
        binding.errorBtn3.setText(errorInfo.getBtn3Txt());
        binding.errorBtn3.setOnClickListener(new DelayedClickListener(this::onBtn3Click));
    }

    /**
     * 按钮1点击
     * @param view view
     */
    private void onBtn1Click(View view) {
        // Forwards the type configured for the first button; the view argument is unused.
        viewModel.onErrorButtonClick(errorInfo.getBtn1Type());
    }

    /**
     * 按钮2点击
     * @param view view
     */
    private void onBtn2Click(View view) {
        viewModel.onErrorButtonClick(errorInfo.getBtn2Type());
    }

    /**
     * 按钮3点击
     * @param view view
     */
    private void onBtn3Click(View view) {
        viewModel.onErrorButtonClick(errorInfo.getBtn3Type());
    }
}
