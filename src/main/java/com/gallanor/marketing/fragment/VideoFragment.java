/*
 * Plays the marketing item's local video while a placeholder image covers the player. The view
 * model is shared through the activity scope and supplies the file path both to Glide, which fills
 * the placeholder, and to the VideoView. A prepared callback installs an info listener that hides
 * the placeholder once the first frame is drawn, so the cover is not removed before video is on
 * screen.
 */
package com.gallanor.marketing.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.gallanor.marketing.BaseFragment;
import com.gallanor.marketing.R;
import com.gallanor.marketing.databinding.MktFragmentVideoBinding;
import com.gallanor.marketing.vm.MarketingViewMode;

public class VideoFragment extends BaseFragment {

    private MktFragmentVideoBinding binding;
    private MarketingViewMode viewModel;
    private VideoView videoView;

    private void initView() {
        // Glide shows the bundled thumbnail drawable in the holder while it loads the same local
        // path.
        Glide.with(this).load(viewModel.mktEntity.getLocalPath()).placeholder(R.drawable.mkt_video_thumb_white).into(binding.ivMktHolder);

        videoView = binding.vvMarketVideo;
        // 视频开始渲染后隐藏占位图
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Other info codes, such as buffering events, leave the placeholder as it
                        // is.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            binding.ivMktHolder.setVisibility(View.GONE);
                        }
                        // Returns true for every event, so each info event counts as handled,
                        // whether or not it is the rendering start.
                        return true;
                    }
                });
            }
        });
        // The prepared listener is registered before the path is set, so it is already in place
        // when the preparation started by this call completes.
        videoView.setVideoPath(viewModel.mktEntity.getLocalPath());
        // Seeking to zero makes playback begin at the start of the file.
        videoView.seekTo(0);
        // 让VideoView获取焦点
        videoView.requestFocus();
        // 开始播放
        videoView.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MktFragmentVideoBinding.inflate(inflater);
        viewModel = new ViewModelProvider(requireActivity()).get(MarketingViewMode.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
