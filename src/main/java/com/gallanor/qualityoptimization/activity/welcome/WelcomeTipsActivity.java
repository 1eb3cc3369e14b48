/*
 * Shows a final tips page after the welcome print. Its OK button hands control to the home service
 * through RouterUtil, while the title bar return is hidden and system back is ignored, so that
 * button is the only exit.
 */
package com.gallanor.qualityoptimization.activity.welcome;

import android.os.Bundle;
import android.view.View;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.qualityoptimization.R;
import com.gallanor.qualityoptimization.base.BaseActivity;
import com.gallanor.qualityoptimization.databinding.QoptActivityWelcomeTipsBinding;

public class WelcomeTipsActivity extends BaseActivity {
    private QoptActivityWelcomeTipsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before initTitleBar and initView because both dereference binding.
        binding = QoptActivityWelcomeTipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTitleBar();
        initView();
    }

    /**
     * Left empty so the system back key does nothing and the OK button remains the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.print_before_title));
        // INVISIBLE hides the return control but keeps its space, so the title keeps its position.
        binding.commonTitleBar.titleBarReturn.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        binding.tvOk.setOnClickListener(new DelayedClickListener(WelcomeTipsActivity::goHome));
    }

    /**
     * Static because it uses no activity state and only asks the router's home service to go back
     * to home.
     */
    private static void goHome(View view) {
        RouterUtil.getMiHomeService().back2Home();
    }
}
