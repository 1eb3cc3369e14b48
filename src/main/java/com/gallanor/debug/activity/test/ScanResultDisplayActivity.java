/*
 * Shows a scan module result passed in through the intent. Its result path appears as text and is
 * also loaded by ImageLoader into an image view. onCreate reads the result before initView because
 * initView uses it straight away.
 */
package com.gallanor.debug.activity.test;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.comres.entity.result.ScanModuleResultEntity;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.imageloader.load.ImageLoader;

/**
 * The router path lets other modules open this screen by path instead of by class.
 */
@Route(path= "/debug/activity/test/ScanResultDisplayActivity")
public class ScanResultDisplayActivity extends BaseActivity {
    private TextView resultPathText;
    private ImageView resultImage;

    private ScanModuleResultEntity moduleResult;

    private void initView() {
        resultPathText = findViewById(R.id.tv_scan_result_path);
        resultImage = findViewById(R.id.iv_scan_result);

        resultPathText.setText(moduleResult.getScanResultPath());
        ImageLoader.with(this)
                .load(moduleResult.getScanResultPath())
                .into(resultImage);
    }

    private void readModuleResult() {
        // The cast narrows the Parcelable from the "intent_key_module_result" extra. initView
        // calls getScanResultPath on it right away, so the launcher must supply this extra.
        moduleResult = (ScanModuleResultEntity)getIntent().getParcelableExtra("intent_key_module_result");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_display);

        readModuleResult();

        initView();
    }
}
