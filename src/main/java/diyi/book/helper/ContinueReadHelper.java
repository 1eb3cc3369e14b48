/*
 * Drives continuous reading. When audio playback ends it waits 800 ms, plays the next track on the
 * current page, and when the page has none left asks the controller to move to the next page with
 * tracks. Work is posted through a Handler using three message codes: 0 re-checks whether the
 * current page is ready, 1 advances to the next track, and 2 plays a given track. currentTrack
 * carries the position between these steps, and active gates advancing. stop clears pending
 * messages and resets the controller's state.
 */
package diyi.book.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirafen.tools.utils.LOG;

import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;
import diyi.book.componnet.ClickReadComponentHelper;
import diyi.book.controller.DyBaseClickReadController;
import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.media.AudioPlayer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 连读控制
 * 监听音频播放结束回调，依次播放当前页的下一个音频，当前页播完后翻到下一页继续播放
 */

public final class ContinueReadHelper {

    /**
     * Updated by updateTrack; when a video plays, its first related track takes its place.
     */
    private PagesDTO.TrackInfoBean currentTrack;

    public Context context;

    public DyBaseClickReadController controller;

    private final ClickReadComponentHelper componentState;

    public boolean active;  //连读状态

    public ContinueReadHelper(DyBaseClickReadController controller, Context context) {
        this.controller = controller;
        this.context = context;
        this.componentState = controller.getComponentStateManager();
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this helper.
     */
    public final ReadHandler handler = new ReadHandler(this);

    public static final class ReadHandler extends Handler {

        /**
         * A weak reference, so queued delayed messages do not keep the helper alive.
         */
        private WeakReference<ContinueReadHelper> owner;

        public ReadHandler(ContinueReadHelper owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContinueReadHelper instance = owner.get();
            // Messages that arrive after the helper has been collected are dropped.
            if (instance == null) return;
            switch (msg.what) {
                case 0:
                    instance.checkPage();
                    break;
                case 1:
                    instance.continueRead();
                    break;
                case 2:
                    Object trackInfo = msg.obj;
                    // checkPage always puts a TrackInfoBean in obj for this message code.
                    instance.playTrackInfo((PagesDTO.TrackInfoBean) trackInfo);
                    break;
            }
        }
    }

    /**
     * 音频播放结束回调
     */
    public final AudioPlayer.PlayListener playListener = new AudioPlayer.PlayListener() {
        @Override
        public final void onPlayEnd() {
            super.onPlayEnd();
            LOG.i("ContinueReadHelper", "onPlayEnd");
            // 延时800毫秒再切换下一个音频
            handler.sendEmptyMessageDelayed(1, 800);
        }
    };

    /**
     * 查找当前页需要播放的下一个音频
     *
     * @param currentTrack 当前播放音频
     */
    private PagesDTO.TrackInfoBean findNextTrack(PagesDTO.TrackInfoBean currentTrack) {
        LOG.i("ContinueReadHelper", "findNext");
        PagesDTO page = controller.getCurrentPage();
        if (page == null || page.track_info == null || page.track_info.isEmpty()) {
            return null;
        }
        // 查找下一个音频
        if (currentTrack.relatedVideoInfo != null && !currentTrack.relatedVideoInfo.relatedTracks.isEmpty()) {
            // 当前播放音频是 前置视频关联的音频
            if (currentTrack.track_id == currentTrack.relatedVideoInfo.relatedTracks.get(0).track_id) {
                // 当前播放音频是第一个音频时，找到最后一个音频，然后查找下一个音频
                int index = page.track_info.indexOf(
                        currentTrack.relatedVideoInfo.relatedTracks.get(currentTrack.relatedVideoInfo.relatedTracks.size() - 1)
                );
                // A null result for the last track tells continueRead to move to another page.
                if (index == page.track_info.size() - 1) return null;
                return page.track_info.get(index + 1);
            } else {
                // 当前播放音频不是第一个音频时，找到它在 track_info 里的位置，查找它的下一个音频
                int index = page.track_info.indexOf(currentTrack);
                if (index == page.track_info.size() - 1) return null;
                return page.track_info.get(index + 1);
            }
        } else {
            // 当前播放音频没有关联前置视频，找到它在 track_info 里的位置，查找它的下一个音频
            int index = page.track_info.indexOf(currentTrack);
            if (index == page.track_info.size() - 1) return null;
            return page.track_info.get(index + 1);
        }
    }

    /**
     * Matches by track_id rather than equals, so a different object with the same id still counts.
     */
    private static boolean containsTrack(PagesDTO.TrackInfoBean track, List<PagesDTO.TrackInfoBean> tracks) {
        if (track == null || tracks == null || tracks.size() == 0) return false;
        for (PagesDTO.TrackInfoBean trackInfo : tracks) {
            if (track.track_id == trackInfo.track_id) return true;
        }
        return false;
    }

    public final void checkPage() {
        LOG.i("ContinueReadHelper", "checkPage");
        PagesDTO currentPage = controller.getCurrentPage();
        // 检查当前页资源是否就绪
        if (currentPage == null || currentPage.track_info == null || currentPage.track_info.isEmpty()) {
            // Pages without tracks are handed to the controller to navigate instead of being
            // played.
            controller.goToCurrentTrackPage();
        } else {
            if (componentState.isCurrentPageReady()) {
                // 就绪，播放它
                Message msg = handler.obtainMessage(2);
                // 优先播从这一页开始连读的音频trackId
                if (containsTrack(currentTrack, currentPage.track_info)) {
                    msg.obj = currentTrack;
                } else {
                    // Otherwise playback starts at the page's first track.
                    msg.obj = currentPage.track_info.get(0);
                }
                handler.sendMessage(msg);
            } else {
                // 资源未就绪，500毫秒再来查看
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    public final void continueRead() {
        LOG.i("ContinueReadHelper", "continueRead");
        // Advancing only happens while continuous reading is on; a delayed message that arrives
        // after stop does nothing.
        if (!active) return;
        // 在当前页播下一个音频
        PagesDTO.TrackInfoBean nextTrack = findNextTrack(currentTrack);
        if (nextTrack != null) {
            playTrackInfo(nextTrack);
        } else {
            // 查找下一个有音频的页
            int nextPageIndex = controller.findNextTrackPage(controller.getCurrentPosition());
            // A paywalled next page triggers the share and hook code 3 and returns, without
            // changing active.
            if (controller.isPaywalledPage(nextPageIndex)) {
                controller.onShareFinished();
                controller.onPageChangedHook(3);
                return;
            }
            // A returned index equal to the page count means there are no more pages, so reading
            // stops and is recorded as not caused by the user.
            if (nextPageIndex == controller.getPageCount()) {
                // 本书最后一页自动播放关闭连读
                stop(false);
                return;
            }
            controller.goToCurrentTrackPage();
        }
    }

    /**
     * 记录当前播放的音频
     *
     * @param trackInfo 当前播放的音频或视频
     */
    public final void updateTrack(AbsTrack trackInfo) {
        // 取消延迟切换音频命令
        handler.removeMessages(1);
        // Cancelling the pending advance means a track started in the meantime is not skipped 800
        // ms later.
        if (trackInfo instanceof PagesDTO.TrackInfoBean) {
            currentTrack = (PagesDTO.TrackInfoBean) trackInfo;
        } else if (trackInfo instanceof PagesDTO.VideoInfoBean) {
            PagesDTO.VideoInfoBean videoInfo = (PagesDTO.VideoInfoBean) trackInfo;
            // A video with no related tracks leaves currentTrack unchanged.
            if (videoInfo.relatedTracks != null && videoInfo.relatedTracks.size() > 0) {
                currentTrack = videoInfo.relatedTracks.get(0);
            }
            if (active) {
                controller.onBookStart();
            }
        }
    }

    final void playTrackInfo(PagesDTO.TrackInfoBean trackInfo) {
        LOG.i("ContinueReadHelper", "playTrackInfo");
        updateTrack(trackInfo);
        String trackId = "" + trackInfo.track_id;
        // The track id is compared as a string with the video's first node id; when they match,
        // the video is shown instead of the single track.
        if (trackInfo.relatedVideoInfo != null && trackId.equals(trackInfo.relatedVideoInfo.track_node_ids.get(0))) {
            controller.showVideo(trackInfo.relatedVideoInfo, true);
        } else {
            controller.onTrackChanged(trackInfo);
        }
    }

    /**
     * 关闭连读
     *
     * @param isAction 是否由用户行为打断
     */
    public final void stop(boolean isAction) {
        LOG.i("ContinueReadHelper", "stop");
        if (!active)
            return;
        // Does nothing when inactive. The listener is removed so no further onPlayEnd arrives, all
        // handler messages are removed (a null token matches every message), and active is cleared
        // last.
        controller.setBookState(0);
        ClickTrackUtil.getInstance().trackButton(context, controller.getBookId(), "关闭连读", isAction ? "行为打断" : "非行为打断");
        controller.getMediaPlayer().removeListener(playListener);
        controller.onLayoutHook();
        controller.onBookStart();
        controller.onStopHook();
        controller.onStartHook();
        handler.removeCallbacksAndMessages(null);
        componentState.resetEvenRead();
        active = false;
    }
}
