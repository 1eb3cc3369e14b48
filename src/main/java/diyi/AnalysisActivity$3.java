package diyi;

import android.view.View;

import com.jalrorix.util.Utils;

/**
 * Play button handler. It only hides the cover and play button until onReady has set
 * playerControlView; playback toggles only after that.
 */
final class AnalysisActivity$3 implements View.OnClickListener {
    final AnalysisActivity outer;

    @Override
    public final void onClick(View view) {
        if (outer.videoFragment == null) {
            // videoFragment is null when the node has no video URL.
            Utils.showToast(outer, "播放器正在准备请稍后");
            return;
        }
        outer.videoFragment.videoView.isPlaying();
        outer.playButton.setVisibility(View.GONE);
        outer.videoImage.setVisibility(View.GONE);

        if (outer.playerControlView != null) {
            outer.playerControlView.controlWrapper.togglePlay();
        }
    }

    AnalysisActivity$3(AnalysisActivity activity) {
        outer = activity;
    }
}
