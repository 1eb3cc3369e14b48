/*
 * A four-step guided calibration screen with a help video above the steps. currentStep selects
 * which layouts and texts updateStepViews shows. Next is enabled only while the confirmation
 * checkbox is checked. Moving forward or back unchecks the box, so each step needs a fresh
 * confirmation, except step four, which checks the box itself. Printer status is polled while the
 * screen is resumed and stopped on pause. Back walks the steps in reverse and leaves the screen
 * only from step one.
 */
package com.gallanor.ginger.activity.set.quality;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * description: 矫正打印机指导页面
 */
public class CalibratePrintHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Step numbers kept in currentStep; onClick and onBackPressed move it by exactly one, so the
     * values must stay consecutive from STEP_ONE to STEP_FOUR for the switch in updateStepViews to
     * cover every reachable step.
     */
    private final static int STEP_ONE = 1;
    private final static int STEP_TWO = 2;
    private final static int STEP_THREE = 3;
    private final static int STEP_FOUR = 4;

    private static final String VIDEO_URL = "https://cdn.cnbj1.fds.api.mi-img.com/hantu/static/ginger/video/caliberation.mp4";

    private FrameLayout returnButton;
    private TextView nextButton;
    private TextView calibrateHintText;
    private TextView calibrateSubHintText;
    private TextView hint1Text;
    private TextView hint2Text;
    private TextView calibrateTitleText;
    private TextView selectLinkText;
    private CheckBox alignCheckBox;
    private RelativeLayout calibrateLayout;
    private RelativeLayout scannerHintLayout;
    private RelativeLayout confirmLayout;
    private JZVideoPlayerStandard videoPlayer;

    /**
     * Starts at step one, which matches the view state initView sets up; updateStepViews runs only
     * after a step change, not on creation.
     */
    private int currentStep = STEP_ONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calibrate_print_head);

        initView();
    }

    @Override
    public void onResume() {
        // A null result means no status entity came back, so the raw response is logged instead of
        // being handled.
        startPolling(new StatusListener() {
            @Override
            public void onStatusResult(boolean success, HpStatusEntity result, String response) {
                if (null != result) {
                    handlePrinterStates(result);
                } else {
                    LogUtils.log(response);
                }
            }

            @Override
            public void onResponseOneFail() {

            }
        });
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the polling started in onResume, so no status requests run while the screen is
        // hidden.
        setPolling(false);
    }

    private void initView() {
        View titleBarLayout = findViewById(R.id.title_bar);
        setImmersionBar(titleBarLayout);
        TextView titleText = activity().findViewById(R.id.title_bar_title);
        titleText.setText(R.string.calibrate_title);
        returnButton = activity().findViewById(R.id.title_bar_return);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        nextButton = findViewById(R.id.text_next);
        nextButton.setOnClickListener(this);
        // Next stays disabled until the user ticks the confirmation checkbox.
        nextButton.setEnabled(false);

        alignCheckBox = activity().findViewById(R.id.checkbox);
        alignCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener is the only place Next is enabled or disabled, so every setChecked
                // call elsewhere also toggles Next through it.
                nextButton.setEnabled(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        calibrateLayout = activity().findViewById(R.id.layout_calibrate_print);
        scannerHintLayout = activity().findViewById(R.id.layout_scanner_hint);
        confirmLayout = activity().findViewById(R.id.layout_confirm);
        // These initial texts and visibilities repeat the STEP_ONE case of updateStepViews, so
        // going back to step one looks the same as the first visit.
        confirmLayout.setVisibility(View.VISIBLE);

        hint1Text = findViewById(R.id.tv_hint1);
        hint2Text = findViewById(R.id.tv_hint2);
        nextButton.setText(getString(R.string.print_done_txt));
        calibrateTitleText = findViewById(R.id.tv_calibrate_txt);
        calibrateHintText = findViewById(R.id.tv_calibrate_hint);
        calibrateSubHintText = findViewById(R.id.tv_calibrate_sub_hint);
        selectLinkText = findViewById(R.id.tv_select_link);
        selectLinkText.setText(getString(R.string.confirm_alig_done_txt));

        videoPlayer = activity().findViewById(R.id.jz_videoplayer_4_3);
        // Width and height ratio give the player a 4:3 frame, matching the 4_3 player view it is
        // bound to.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.thumbImageView.setImageResource(R.mipmap.ginger_video_printer);
        videoPlayer.setUp(VIDEO_URL, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
    }

    @Override
    public void onBackPressed() {
        // From any later step, back goes one step down; for example, at step three it unchecks the
        // box, sets the step to two and redraws. Only step one leaves the screen.
        if (currentStep == STEP_ONE) {
            super.onBackPressed();
        } else {
            alignCheckBox.setChecked(false);
            currentStep--;
            updateStepViews();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.text_next) {
            // At step four the button shows the home label, and pressing it closes the screen
            // instead of advancing.
            if (currentStep == STEP_FOUR) {
                finish();
            } else {
                // The box is unchecked before the step advances, which disables Next until the new
                // step is confirmed; step four's case then checks it again at once.
                alignCheckBox.setChecked(false);
                currentStep++;
                updateStepViews();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each case sets only some views. Step three changes neither selectLinkText nor the calibrate
     * texts, so it keeps what step two set. Step two leaves the calibrate texts as step one set
     * them.
     */
    private void updateStepViews() {
        switch (currentStep) {
            case STEP_ONE:
                nextButton.setText(getString(R.string.print_done_txt));
                calibrateLayout.setVisibility(View.VISIBLE);
                scannerHintLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
                calibrateSubHintText.setVisibility(View.GONE);
                calibrateTitleText.setText(getString(R.string.calibrate_title));
                calibrateHintText.setText(getString(R.string.set_align_one_txt));
                selectLinkText.setText(getString(R.string.confirm_alig_done_txt));
                break;
            case STEP_TWO:
                nextButton.setText(getString(R.string.button_next));
                calibrateLayout.setVisibility(View.GONE);
                scannerHintLayout.setVisibility(View.VISIBLE);
                hint1Text.setVisibility(View.VISIBLE);
                hint1Text.setTextColor(getResources().getColor(R.color.common_text_color_black));
                hint2Text.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
                selectLinkText.setText(getString(R.string.install_reset_confirm_txt));
                break;
            case STEP_THREE:
                nextButton.setText(getString(R.string.button_next));
                calibrateLayout.setVisibility(View.GONE);
                scannerHintLayout.setVisibility(View.VISIBLE);
                hint1Text.setVisibility(View.VISIBLE);
                hint1Text.setTextColor(getResources().getColor(R.color.common_text_color_black));
                hint2Text.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.VISIBLE);
                break;
            case STEP_FOUR:
                // The confirm layout is hidden at this step, so the box is checked in code;
                // through the listener this enables the home button right away.
                alignCheckBox.setChecked(true);
                nextButton.setText(getString(R.string.button_home));
                calibrateLayout.setVisibility(View.VISIBLE);
                scannerHintLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.GONE);
                calibrateSubHintText.setVisibility(View.VISIBLE);
                calibrateTitleText.setText(getString(R.string.alignmenting_txt));
                calibrateHintText.setText(getString(R.string.alignment_end_txt));
                break;
        }
    }

}
