/*
 * Builds a fixed description screen from one layout and hands each of its views to a subclass
 * hook. onCreate inflates the binding, then calls initData, the title bar setup and initView in
 * that order. Subclasses can therefore prepare their state in initData before any hook receives a
 * view.
 */
package com.gallanor.qualityoptimization.base;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.qualityoptimization.databinding.QoptActivityBaseDescriptionBinding;

public abstract class AbstractDescriptionActivity extends BaseActivity {

    private QoptActivityBaseDescriptionBinding binding;

    public abstract void handleTitleBar(TextView titleBarTitle, FrameLayout titleBarReturn);

    public abstract void handleIcon(ImageView icon);

    public abstract void bindSubtitle(TextView subtitle);

    public abstract void handleContent(TextView content);

    public abstract void handleTopBtn(TextView topBtn);

    public abstract void handleBottomBtn(TextView bottomButton);

    public abstract void handleLinkText(TextView alignmentIntroTv);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QoptActivityBaseDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initData();
        initTitleBar();
        initView();
    }

    /**
     * Runs before any hook, which makes it the place for subclasses to compute text or state that
     * the hooks need.
     */
    protected void initData() {
        // no-op
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        handleTitleBar(
                binding.commonTitleBar.titleBarTitle,
                binding.commonTitleBar.titleBarReturn
        );
    }

    private void initView() {
        // The hooks run in this fixed order, so the icon, subtitle and link text are bound before
        // the bottom button.
        handleIcon(binding.ivDesIcon);
        bindSubtitle(binding.tvDesSub);
        handleContent(binding.tvDesContent);
        handleLinkText(binding.tvDesLink);
        handleTopBtn(binding.desBtnTop);
        handleBottomBtn(binding.desBtnBottom);
    }

}
