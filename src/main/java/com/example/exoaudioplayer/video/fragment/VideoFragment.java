/*
 * Builds the player screen in onViewCreated: the VideoView from the layout gets a new controller
 * holding the control bar, node texts, interaction layer and gesture view, and then the
 * MediaBuilder's URL, cover and start offset. The control bar is linked to the node info view so
 * that its progress drives the node texts. onReadyListener is called after this setup and before
 * any autoplay. Pausing the fragment pauses the video, and destroying its view releases the
 * player.
 */
package com.example.exoaudioplayer.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.exoaudioplayer.video.base.VideoView;
import com.example.exoaudioplayer.video.component.PlayerControlView;
import com.example.exoaudioplayer.video.component.PlayerGestureView;
import com.example.exoaudioplayer.video.component.PlayerInteractView;
import com.example.exoaudioplayer.video.component.PlayerNodeInfoView;
import com.example.exoaudioplayer.video.component.StandardMediaController;
import com.example.exoaudioplayer.video.model.MediaBuilder;
import com.example.exoaudioplayer.video.model.NodeInfo;

import java.util.List;

import diyi.book.R;

/**
 * Plays one video (the MediaBuilder's) in a VideoView with the standard controller, the control bar, the node
 * texts and the interaction layer. onReadyListener hears when these views stand.
 */
public class VideoFragment extends Fragment {

    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Given through the constructor and fixed for the fragment's life.
     */
    private final MediaBuilder media;
    public VideoView videoView;
    public StandardMediaController videoController;
    public PlayerControlView controlView;
    public PlayerInteractView videoInteractLayout;
    private PlayerNodeInfoView nodeInfoView;
    /**
     * Must be set before onViewCreated runs, or it is never called.
     */
    public OnReadyListener onReadyListener;

    public VideoFragment(MediaBuilder media) {
        this.media = media;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.player_layout_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        videoView = view.findViewById(R.id.player);
        videoController = new StandardMediaController(requireContext());
        controlView = new PlayerControlView(requireContext());
        nodeInfoView = new PlayerNodeInfoView(requireContext());
        videoInteractLayout = new PlayerInteractView(requireContext());
        // Linked before the components are added, so progress updates reach the node texts from
        // the first one.
        controlView.setNodeInfoView(nodeInfoView);
        videoController.addControlComponent(controlView, nodeInfoView, videoInteractLayout, new PlayerGestureView(requireContext()));
        if (media.thumbnail != null) videoController.setThumbImg(media.thumbnail);
        videoView.setVideoController(videoController);
        videoView.setUrl(media.uri);
        // seekTime is in seconds and the player takes milliseconds, so 90 becomes 90000.
        if (media.seekTime > 0) videoView.skipPositionWhenPlay(media.seekTime * 1000);
        // Called before autoplay, so a listener can adjust the views first.
        if (onReadyListener != null) onReadyListener.onReady();
        if (media.autoPlay) startPlay(true);
    }

    /** The video's node texts (time in seconds and content), shown along the seek bar in full screen. */
    public void setVideoTextList(List<NodeInfo> list) {
        // Ignored before onViewCreated, when the node view does not exist yet, and for a null
        // list.
        if (nodeInfoView != null && list != null) nodeInfoView.setData(list);
    }

    /** Plays (from where it stands) or pauses. */
    public void startPlay(boolean play) {
        if (videoView == null) return;
        if (!play) {
            videoView.pause();
        } else if (videoView.getCurrentPlayState() == VideoView.STATE_PAUSED) {
            videoView.resume();
        } else if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses when the fragment leaves the foreground; nothing here resumes it later.
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player goes with the view, and the next onViewCreated builds new ones.
        if (videoView != null) videoView.release();
    }
}
