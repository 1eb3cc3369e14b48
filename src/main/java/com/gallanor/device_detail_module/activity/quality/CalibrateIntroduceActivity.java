/*
 * Shows a static printer-calibration introduction page, reachable through the ARouter path on the
 * class; onCreate sets the layout and then wires the title bar.
 */
package com.gallanor.device_detail_module.activity.quality;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.activity.BaseActivity;

@Route(path = "/Device_detail/CalibrateIntroduceActivity")
public class CalibrateIntroduceActivity extends BaseActivity {
    private FrameLayout titleBarReturn;

    private void initTitleBar(){
        // Runs after setContentView in onCreate, because findViewById returns null before the
        // layout is set.
        setImmersionBar(findViewById(R.id.calibrate_introduce_title_bar));
        ((TextView)findViewById(R.id.title_bar_title)).setText(R.string.calibrate_printer_introduce);
        this.titleBarReturn = findViewById(R.id.title_bar_return);
        this.titleBarReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_module_activity_calibrate_introduce);
        initTitleBar();
    }
}
