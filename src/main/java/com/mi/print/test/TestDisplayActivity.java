/*
 * Shows the launching intent's file path, with each "pdf" rewritten to "pclm", together with its
 * job type, and wires an action button that starts a new background thread on every tap.
 */
package com.mi.print.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mi.print.BaseActivity;
import com.mi.print.R;

public class TestDisplayActivity extends BaseActivity {
    private Button actionButton;
    private String imagePath;
    private int jobType;
    private TextView infoText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        imagePath = getIntent().getStringExtra("imagePath");
        // The intent must carry imagePath, since replace runs on it directly; replace swaps every
        // occurrence, so /docs/pdf/a.pdf becomes /docs/pclm/a.pclm.
        imagePath = imagePath.replace("pdf", "pclm");
        // Falls back to 0 when the jobType extra is absent.
        jobType = getIntent().getIntExtra("jobType", 0);

        infoText = getActivity().findViewById(R.id.textInfo);
        infoText.setText(imagePath + "\n" + jobType);

        actionButton = getActivity().findViewById(R.id.buttonAction);
        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new Thread(new Runnable() {
                    public void run() {
                    }
                }).start();
            }
        });
    }
}
