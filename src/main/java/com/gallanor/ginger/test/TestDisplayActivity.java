/*
 * Shows the image path and job type passed in its launching intent, and wires a start-print button
 * that starts a new background thread and records the click.
 */
package com.gallanor.ginger.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TestDisplayActivity extends BaseActivity {
    private String imagePath;
    private String pclmPath;
    private int jobType;
    private TextView displayText;
    private Button startPrintButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_display);

        // The intent must carry imagePath; a missing extra leaves it null, and the replace call on
        // the next line then throws.
        imagePath = getIntent().getStringExtra("imagePath");
        // Replaces every occurrence of pdf, not just the extension: /docs/pdf/a.pdf becomes
        // /docs/pclm/a.pclm.
        pclmPath = imagePath.replace("pdf", "pclm");
        // Defaults to 0 when the extra is absent.
        jobType = getIntent().getIntExtra("jobType", 0);
        displayText = (TextView) activity().findViewById(R.id.tv_display);
        displayText.setText(imagePath + "\n" + jobType);

        startPrintButton = (Button) activity().findViewById(R.id.startPrint);
        startPrintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
