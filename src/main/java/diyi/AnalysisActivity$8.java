package diyi;

import android.view.View;

import com.example.exoaudioplayer.video.fragment.VideoFragment;

/**
 * Runs once VideoFragment's views exist, and only then sets playerControlView. Before this, the
 * play button cannot start playback.
 */
final class AnalysisActivity$8 implements VideoFragment.OnReadyListener {
    final AnalysisActivity outer;

    @Override
    public final void onReady() {
        outer.playerControlView = outer.videoFragment.controlView;
        if (outer.playerControlView != null) {
            // Set before the callbacks are registered.
            outer.playerControlView.autoShowControls = false;
            outer.playerControlView.setOnTogglePlayCallBack(isPlaying -> {
                ignoreToggle(isPlaying);
            });
            // The play button visibility follows the control visibility reported by the player.
            outer.playerControlView.setControlViewVisibilityCallBack(isPlaying -> {
                setPlayButtonVisible(isPlaying);
            });
        }
        // The state listener is only attached when videoView exists. Otherwise play-state changes
        // leave the play button untouched.
        if (outer.videoFragment.videoView != null) {
            outer.videoFragment.videoView.setOnStateChangeListener(new AnalysisActivity$8$1(this));
        }
    }

    AnalysisActivity$8(AnalysisActivity activity) {
        outer = activity;
    }

    private static void ignoreToggle(boolean isPlaying) {
        // 如果需要，可在这里实现判断是否干预回调
        System.out.println("");
    }

    private void setPlayButtonVisible(boolean isVisible) {
        // 更新按钮visibility
        outer.playButton.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }
}
