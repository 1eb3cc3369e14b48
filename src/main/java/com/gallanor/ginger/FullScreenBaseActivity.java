package com.gallanor.ginger;

/**
 * A Ginger screen drawn under the status bar: once its layout is set, {@link #initImmersionBar()}
 * lets the screen name its top bar (through setImmersionBar), which is then padded below the
 * status bar.
 */
public class FullScreenBaseActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initImmersionBar();
    }

    public void initImmersionBar() {
    }
}
