/*
 * Runs a live QR scanner tied to the activity lifecycle: the camera opens and scanning starts in
 * onStart, the camera stops in onStop, and the view is released in onDestroy. On a successful
 * scan, the delegate logs the text, shows it and reveals the start button. Pressing that button
 * restarts scanning, clears the text and hides the button again.
 */
package com.gallanor.debug.activity.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.log.LogUtils;
import com.gallanor.qrcode.widget.HtQrCodeVIew;

public class TestQRCodeActivity extends BaseActivity {
    private TextView resultText;
    private HtQrCodeVIew qrCodeView;
    private TextView startSpotButton;
    private void initView() {
        resultText = findViewById(R.id.tv_result);
        qrCodeView = findViewById(R.id.htQrCodeVIew);
        // The delegate reads startSpotButton, which is only assigned a few lines below. This works
        // because scan results can only come after onStart has started the camera, and that
        // happens after initView returns.
        qrCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {

                LogUtils.logMessage(result);

                resultText.setText("识别结果:" + result);
                startSpotButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }
        });

        startSpotButton = findViewById(R.id.tv_start_spot);
        // Scanning is restarted before the label is reset and the button hidden, so the screen
        // goes back to the same state as on first open.
        startSpotButton.setOnClickListener(view -> {
            qrCodeView.startSpot();
            resultText.setText("识别结果:");
            startSpotButton.setVisibility(View.GONE);
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_q_r_code);

        initView();
    }



    @Override
    protected void onDestroy() {
        // The scanner view is released before the superclass tears down the activity.
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        qrCodeView.startCamera();
        qrCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping the camera here frees it whenever the screen is no longer visible. onStart
        // opens it again on return.
        qrCodeView.stopCamera();
        super.onStop();
    }


}
