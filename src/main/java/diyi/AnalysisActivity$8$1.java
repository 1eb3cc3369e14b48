package diyi;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.brirafen.lib_tga.preferences.MagicTrackPreValue;
import com.example.exoaudioplayer.video.base.VideoView;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.LogUtil;

import diyi.book.R;

import java.util.Map;

/**
 * Player listener. It adjusts scaling and tracking on screen-mode changes, and syncs the play
 * button, cover and pending full screen on play-state changes.
 */
final class AnalysisActivity$8$1 implements VideoView.OnStateChangeListener {
    final AnalysisActivity$8 host;

    @Override
    public final void onPlayerStateChanged(int i) {
        if (i == 11) {//全屏
            // The video is treated as landscape only when width exceeds height. Square and
            // portrait videos use type 5.
            if (host.outer.videoFragment.videoView.getVideoSize()[0] > host.outer.videoFragment.videoView.getVideoSize()[1]) {//横向视频
                host.outer.videoFragment.videoView.setScreenScaleType(1);//适应全屏
            } else {
                host.outer.videoFragment.videoView.setScreenScaleType(5);//填充全屏
            }
            Map<String, Object> bookAnalysisTrackVideo = MagicTrackPreValue.getBookAnalysisTrackVideo();
            if (!bookAnalysisTrackVideo.isEmpty()) {
                bookAnalysisTrackVideo.put("button", "全屏解析视频");
                ThinkingAnalyticsHelper.setup();
            }
        } else if (i == 10) {//标准
            if (host.outer.videoFragment != null && host.outer.videoFragment.videoView != null) {
                host.outer.videoFragment.videoView.setScreenScaleType(3);
            } else {
                LogUtil.error("视频测试------->", null, "getVideoView 为null，无法初始化视频播放器");
            }

        }
    }

    @Override
    public final void onPlayStateChanged(int i) {
        if (i == 3) {//播放开始
            // Consumed once, so only the first start after a full-screen icon tap triggers full
            // screen.
            if (host.outer.pendingAutoPlay) {
                host.outer.pendingAutoPlay = false;
                // Created on first use on the main looper. checkVideoSizeRunnable posts its
                // retries to this same handler.
                if (host.outer.handler == null) {
                    host.outer.handler = new Handler(Looper.getMainLooper());
                }
                // Full screen waits for a positive video width, which may lag behind the
                // play-start event.
                host.outer.handler.postDelayed(host.outer.checkVideoSizeRunnable, 100);
            }
            host.outer.isVideoPlaying = true;
            //播放按钮切换
            host.outer.playButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_pause);
            final Map<String, Object> bookAnalysisTrackVideo = MagicTrackPreValue.getBookAnalysisTrackVideo();
            if (!bookAnalysisTrackVideo.isEmpty()) {
                bookAnalysisTrackVideo.put("button", "播放解析视频");
                ThinkingAnalyticsHelper.setup();
            }
            host.outer.playButton.setVisibility(View.GONE);
        } else if (i == 4) {
            host.outer.playButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_play);
            host.outer.playButton.setVisibility(View.VISIBLE);
        } else if (i == 5) {//播放完成
            host.outer.isVideoPlaying = false;
            host.outer.playButton.setBackgroundResource(R.drawable.ic_dialog_answer_btn_play);
            // Full screen is left before replay so the cover and play button show in the normal
            // layout.
            if (host.outer.videoFragment.videoView.isFullScreen() && host.outer.videoFragment.controlView != null) {
                host.outer.videoFragment.controlView.toggleFullScreen();
            }
            if (host.outer.playerControlView != null && !host.outer.playerControlView.controlWrapper.isPlaying()) {
                boolean b = true;
                host.outer.playerControlView.controlWrapper.replay(b);
                host.outer.videoImage.setVisibility(View.VISIBLE);
                host.outer.playButton.setVisibility(View.VISIBLE);
            }

        }
    }

    AnalysisActivity$8$1(AnalysisActivity$8 listener) {
        host = listener;
    }
}
