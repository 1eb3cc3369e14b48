package diyi;

import android.view.View;

/**
 * Full-screen icon handler. If the video is not playing, it starts playback first, and
 * AnalysisActivity$8$1 enters full screen once the video size is known.
 */
final class AnalysisActivity$5 implements View.OnClickListener {
    final AnalysisActivity outer;

    @Override
    public final void onClick(View view) {
        if (outer.isVideoPlaying) { // 如果视频正在播放
            // 触发全屏
            if (outer.playerControlView != null) {
                outer.playerControlView.toggleFullScreen();
            }
        } else {
            //设置首次播放标志，视频开始播放后进行全屏
            outer.pendingAutoPlay = true;
            outer.playButton.performClick();
        }

    }

    AnalysisActivity$5(AnalysisActivity activity) {
        outer = activity;
    }
}
