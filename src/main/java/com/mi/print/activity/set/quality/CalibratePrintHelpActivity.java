/*
 * Shows the user four guide screens for print-head calibration, reusing the calibration page's
 * layout and changing which parts are visible at each step. currentStep, from 1 to 4, is the only
 * state: the action button moves it forward and back moves it back. Each move unchecks the
 * confirmation box and re-renders through resetOobeState. The box gates the action button, so
 * every step needs a fresh confirmation, except step 4, which checks the box itself so the final
 * return-home button works at once and closes the page.
 */
package com.mi.print.activity.set.quality;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.debug.log.Logger;

import cn.jzvd.JZVideoPlayerStandard;

import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.device.PrinterState;

/**
 * 校准打印头指导
 */
public class CalibratePrintHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 当前步骤数
     */
    private int currentStep = 1;

    /**
     * Layouts shared with the calibration page: the printing content serves steps 1 and 4, the
     * scanning content serves steps 2 and 3, and the option layout is hidden only in step 4.
     */
    private RelativeLayout firstStepLayout;
    private RelativeLayout middleStepLayout;
    private RelativeLayout bottomLayout;

    private FrameLayout backLayout;
    private TextView stepSubtitleTextView;
    private TextView stepTitleTextView;
    private TextView stepDescriptionTextView;
    private TextView bodyTextView;
    private TextView linkTextView;
    private TextView hintTextView;

    private CheckBox confirmCheckBox;
    private TextView nextButton;

    private JZVideoPlayerStandard videoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);
        // Finds the views, wires the listeners and sets the step 1 texts; resetOobeState is not
        // called here, so the first screen comes from this setup.
        observeCalibrationEvent();
    }

    @Override
    public void onResume() {
        // Device-status results go to handleDeviceStatusList; a null status only logs the message.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusResult(boolean isSuccess, PrinterState status, String errorMsg) {
                if (status != null) {
                    handleDeviceStatusList(status);
                } else {
                    Logger.error(errorMsg);
                }
            }

            @Override
            public void onStatusFailed() {

            }
        });
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPolling(false);
    }

    @Override
    public void onBackPressed() {
        // At step 1, back leaves the page; otherwise it returns one step. Unchecking first
        // disables the next button, which also undoes step 4's own check, so the earlier step
        // needs a new confirmation.
        if (currentStep == 1) {
            super.onBackPressed();
        } else {
            confirmCheckBox.setChecked(false);
            currentStep -= 1;
            resetOobeState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_textview:
                // Step 4 is the last screen, so its button closes the guide; on earlier steps it
                // moves forward, which keeps currentStep between 1 and 4.
                if (currentStep == 4) {
                    finish();
                } else {
                    confirmCheckBox.setChecked(false);
                    currentStep += 1;
                    resetOobeState();
                }
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void observeCalibrationEvent() {
        statusBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.layout_status_bar));
        TextView titleTextView = getActivity()
                .findViewById(R.id.title_textview);
        titleTextView.setText(R.string.calibrate_print_head_title);
        backLayout = getActivity().findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nextButton = findViewById(R.id.action_textview);
        nextButton.setOnClickListener(this);
        // Starts disabled; confirmCheckListener enables it once the box is checked.
        nextButton.setEnabled(false);
        confirmCheckBox = getActivity().findViewById(com.umeng.umcrash.R.id.checkbox);
        confirmCheckBox.setOnCheckedChangeListener(confirmCheckListener);

        firstStepLayout = getActivity().findViewById(R.id.layout_content_printing);
        middleStepLayout = getActivity().findViewById(R.id.layout_content_scanning);
        bottomLayout = getActivity().findViewById(R.id.layout_option);
        bottomLayout.setVisibility(View.VISIBLE);
        stepTitleTextView = findViewById(R.id.title_textview_calibrate);
        stepSubtitleTextView = findViewById(R.id.tip_textview);
        nextButton.setText(getString(R.string.gotit_text));
        stepDescriptionTextView = findViewById(R.id.hint_textView);
        bodyTextView = findViewById(R.id.detail_textView);
        linkTextView = findViewById(R.id.step_textview);
        hintTextView = findViewById(R.id.hint_textView_calibrate);
        hintTextView.setText(getString(R.string.calibrate_print_come_from_step1));

        videoPlayer = getActivity().findViewById(R.id.videoplayer);
        videoPlayer.m = 4;
        videoPlayer.n = 3;
        videoPlayer.d0.setImageResource(R.drawable.v_loading_bg);
        videoPlayer.setUp("https://media.example/video/calibration.mp4", 0, "");
    }

    /**
     * 按当前步骤刷新界面
     */
    private void resetOobeState() {
        // Each step sets only some views and relies on the rest as the previous step left them.
        // Step 3 keeps the scan hint set by step 2, and step 1 resets the link, description and
        // body texts that step 4 changes.
        if (currentStep == 1) {
            nextButton.setText(getString(R.string.gotit_text));
            firstStepLayout.setVisibility(View.VISIBLE);
            middleStepLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            linkTextView.setVisibility(View.GONE);
            stepDescriptionTextView.setText(getString(R.string.calibrate_print_head_title));
            bodyTextView.setText(getString(R.string.calibrate_print_install_step_1));
            hintTextView.setText(getString(R.string.calibrate_print_come_from_step1));
        } else if (currentStep == 2) {
            nextButton.setText(getString(R.string.popup_confirm));
            firstStepLayout.setVisibility(View.GONE);
            middleStepLayout.setVisibility(View.VISIBLE);
            stepTitleTextView.setVisibility(View.VISIBLE);
            // Steps 2 and 3 share the scanning layout; step 2 also sets the scan hint, and
            // otherwise they differ only in title color and whether the subtitle is shown.
            stepTitleTextView.setTextColor(getResources().getColor(R.color.cs));
            stepSubtitleTextView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            hintTextView.setText(getString(R.string.calibrate_print_head_scan_hint));
        } else if (currentStep == 3) {
            nextButton.setText(getString(R.string.popup_confirm));
            firstStepLayout.setVisibility(View.GONE);
            middleStepLayout.setVisibility(View.VISIBLE);
            stepTitleTextView.setVisibility(View.VISIBLE);
            stepTitleTextView.setTextColor(getResources().getColor(R.color.on));
            stepSubtitleTextView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (currentStep == 4) {
            // Checking the box here fires confirmCheckListener, which enables the final button
            // without user input.
            confirmCheckBox.setChecked(true);
            nextButton.setText(getString(R.string.printer_info_back_home));
            firstStepLayout.setVisibility(View.VISIBLE);
            middleStepLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            linkTextView.setVisibility(View.VISIBLE);
            stepDescriptionTextView.setText(getString(R.string.calibrate_print_result_try_later));
            bodyTextView.setText(getString(R.string.calibrate_print_head_hint_2));
        }
    }

    /**
     * Keeps the next button's enabled state equal to the box's checked state.
     */
    CheckBox.OnCheckedChangeListener confirmCheckListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            nextButton.setEnabled(isChecked);
        }
    };
}
