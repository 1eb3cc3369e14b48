/*
 * Base screen for one step of the flow run by OobeViewModel: one layout with a video player, three
 * text views and a bottom button, filled according to the integer a subclass returns from
 * getOobeType. onCreateView builds the view binding and fetches the activity-scoped view model.
 * onViewCreated then runs initData, which picks a video address and three strings, and initView,
 * which pushes them into the views and hands the button to the subclass.
 */
package com.gallanor.oobe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.oobe.R;
import com.gallanor.oobe.databinding.OobeFragmentOobeBinding;
import com.gallanor.oobe.vm.OobeViewModel;

public abstract class AbstractOobeFragment extends BaseFragment {
    /**
     * Obtained from the hosting activity, so every fragment in the same activity gets the same
     * instance and can share state through it.
     */
    protected OobeViewModel viewModel;
    private OobeFragmentOobeBinding binding;
    private JZVideoPlayerStandard videoPlayer;

    /**
     * Set by initData and read by initView; onViewCreated runs them in that order, so these are
     * filled before any view reads them.
     */
    private String videoUrl;
    private String subtitleText;
    private String contentText;
    private String tipsText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OobeFragmentOobeBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(OobeViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        // 1: install print head, 2: install ink, anything else: unlock
        switch (getOobeType()) {
            case 1:
                this.videoUrl = "https://video-cdn.example/static/printer/video/printhead_install.mp4";
                this.subtitleText = getString(R.string.oobe_install_pen_sub);
                this.contentText = getString(R.string.oobe_install_pen_txt);
                // Type 1 has no tips string, so the tips view is shown empty.
                this.tipsText = "";
                break;
            case 2:
                this.videoUrl = "https://video-cdn.example/static/printer/video/RM-ink-change.mp4";
                this.subtitleText = getString(R.string.oobe_install_ink_sub);
                this.contentText = getString(R.string.oobe_install_ink_txt);
                this.tipsText = getString(R.string.oobe_install_ink_tips);
                break;
            // Reached by type 0 (UnlockFragment) and by any value other than 1 or 2.
            default:
                this.videoUrl = "https://video-cdn.example/static/printer/video/unlock.mp4";
                this.subtitleText = getString(R.string.oobe_unlock_sub);
                this.contentText = getString(R.string.oobe_unlock_txt);
                this.tipsText = getString(R.string.oobe_unlock_tips);
                break;
        }
    }

    private void initView() {
        videoPlayer = binding.jzVideoplayer43;
        // Fixes the player's aspect to 16:9 before setUp.
        videoPlayer.widthRatio = 16;
        videoPlayer.heightRatio = 9;
        videoPlayer.setUp(videoUrl, 0, "");
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.thumbImageView.setImageResource(R.mipmap.rmy_video_holder);
        binding.tvOobeSubtitle.setText(subtitleText);
        binding.tvOobeContent.setText(contentText);
        binding.tvOobeTips.setText(tipsText);
        // Called last, after all text is set, so the subclass wires a fully populated screen.
        setupBottomButton(binding.tvBtnBottom);
    }

    public abstract int getOobeType();
    public abstract void setupBottomButton(TextView btnBottom);
}
