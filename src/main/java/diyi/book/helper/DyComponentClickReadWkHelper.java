/*
 * Plays an embedded lesson video inside a page layout, records which seconds were actually
 * watched, and turns rising watch completeness into energy points. initVideoFragment must run
 * first: it parses the credit values, builds and attaches the VideoFragment, and creates the
 * Handler whose 300 ms tick marks watched seconds in playTags and calls addEnergy. Those ticks
 * begin 1.5 s after setup and restart whenever playback reaches the playing state. Energy goes
 * into the controller's shared per-id energy maps; while the player is full screen it is held in
 * delayAddEnergy and posted on exit. releaseVideoFragment saves the position and watched ranges to
 * preferences keyed by url, reports study info, and clears url, playTags and the play counters.
 */
package diyi.book.helper;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.brirafen.tools.utils.Logger;
import com.melvonix.listenbook.ListenBookController;
import com.example.exoaudioplayer.video.base.VideoView;
import com.example.exoaudioplayer.video.component.PlayerControlView;
import com.example.exoaudioplayer.video.fragment.VideoFragment;
import com.example.exoaudioplayer.video.model.MediaBuilder;
import com.google.gson.JsonObject;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.PreferenceUtil;

import core.book.bean.ControlInfoEnergyCombinationBean;
import core.book.vm.BookCoreComponentVm;

import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.views.DyComponentClickReadActivity;
import diyi.book.vm.WisdomComponentVm;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.event.NewClickEnergyRefreshEvent;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.event.WKVideoStateEvent;
import jalrorix.booksdk.view.PlayerWKClickReadView;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;


public class DyComponentClickReadWkHelper {
    private static final String TAG = "NewClickReadWkHelper";
    /**
     * Only used for the first poll, which is scheduled TIME_SPACE * 3 / 2 = 1500 ms after setup;
     * later polls run every 300 ms.
     */
    private static final int TIME_SPACE = 1000;
    private static final int MSG_UPDATE = 0;

    /**
     * Empty means no video is loaded, and then startRecord and stopRecord do nothing. Otherwise it
     * keys both preference maps, and initVideoFragment compares against it before building a new
     * player.
     */
    private String url = "";
    private String title;

    /**
     * Energy earned while the player is full screen. The normal-screen branch of
     * onPlayerStateChanged posts it as one refresh event and resets it to 0.
     */
    private int delayAddEnergy = 0;
    /**
     * Points one full viewing can earn, parsed in initVideoFragment (default 10). The tick handler
     * hands them out one by one as completeness rises, then the rest at maxProgress.
     */
    private int score;
    /**
     * Cap on the video's own share of energy under the relation id (default 20). addEnergy checks
     * it, and it is the maximum shown by the score view.
     */
    private int scoreTotal;
    /**
     * Points already granted in this playback. The tick handler compares it with score so no point
     * is granted twice.
     */
    private int incrementalScore = 0;
    private String currentWkId;
    /**
     * Play time in milliseconds, raised by 300 on each tick while playing. releaseVideoFragment
     * reports it in seconds.
     */
    private long currentPlayTime;

    public VideoFragment mVideoFragment;

    private DyComponentClickReadActivity activity;
    private PlayerWKClickReadView wkClickReadView;
    private Handler handler;
    private DyBaseClickReadController controller;
    private PagesDTO.ControlInfoBean mControlInfo;
    /**
     * Control on the current page whose id matches the video's relation id. While it is null,
     * addEnergy returns at once and no score view is created.
     */
    private PagesDTO.ControlInfoBean mXueFenControinfo;


    /**
     * Container of the video fragment, kept so releaseWkLayout can detach it from its parent.
     */
    private View mLayout;

    public DyComponentClickReadWkHelper(DyBaseClickReadController controller, DyComponentClickReadActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * Shows the total energy stored for the id, or 0 when the id has no entry. It needs
     * wkClickReadView, which is only created in the ready callback when credit info exists.
     */
    private void addEnergyInvalidateView(String controlInfoId) {
        //能量条的更新，
        int energy = 0;
        if (controller.getEnergyHelper().controlInfoEnergyMap.containsKey(controlInfoId)) {
            energy = controller.getEnergyHelper().controlInfoEnergyMap.get(controlInfoId);
        }
        wkClickReadView.setProgress(energy);
    }

    /**
     * Removing pending ticks first keeps a single polling chain alive, because every tick
     * schedules the next.
     */
    private void startRecord(int delayMillis) {
        if (!TextUtils.isEmpty(url)) {
            handler.removeMessages(MSG_UPDATE);
            handler.sendEmptyMessageDelayed(MSG_UPDATE, delayMillis);
        }
    }






    /**
     * Removes the pending tick, which ends the polling chain until startRecord runs again.
     */
    private void stopRecord() {
        if (!TextUtils.isEmpty(url)) {
            handler.removeMessages(MSG_UPDATE);
        }
    }

    /**
     * One flag per second of the video, rounded up. A flag is true once that second was seen while
     * playing. Null means not yet built or released.
     */
    private boolean[] playTags;
    /**
     * Video length in milliseconds, stored just before initPlayTags runs. formatPlayTags uses it
     * to turn slot indexes back into milliseconds.
     */
    private long duration;
    /**
     * Completeness at which the remaining points are granted at once. Also, a saved watch record
     * above it makes the next play start over.
     */
    private final float maxProgress = 0.8f;
    /**
     * Builds the flag array for the given length in ms (61500 gives 62 slots) and restores the
     * saved ranges for url. The saved text has the form "(a,b)(c,d)". Splitting on the brackets
     * and comma gives "", a, b, "", c, d, because the leading empty piece is kept and trailing
     * ones are dropped. That is why the pieces are read in threes and i + 1 and i + 2 hold start
     * and end.
     */
    private void initPlayTags(long nowDuration) {
        int length = (int) (nowDuration / 1000);
        if (nowDuration % 1000 != 0) {
            length++;
        }
        playTags = new boolean[length];

        HashMap<String, String> progress = PreferenceUtil.getClickWkActualWatchProgress(controller.getContext());
        if (progress != null && !TextUtils.isEmpty(progress.get(url))) {
            String progressStr = progress.get(this.url);
            String[] js = progressStr.split("[(),]");
            // A piece count that is not a multiple of three skips the restore, so every flag stays
            // false.
            if (js.length % 3 == 0) {
                for (int i = 0; i < js.length; i += 3) {
                    // Maps a saved millisecond value to a slot. With 62 slots and a duration of
                    // 61500, the value 30750 maps to slot 31. It moves up by one when the duration
                    // is not a whole number of seconds and the value falls between two slots.
                    int start = (int) (playTags.length * Long.parseLong(js[i + 1]) / nowDuration);
                    int end = (int) (playTags.length * Long.parseLong(js[i + 2]) / nowDuration);
                    if (nowDuration % 1000 != 0) {
                        if (playTags.length * Long.parseLong(js[i + 1]) % nowDuration != 0) {
                            start++;
                        }
                        if (playTags.length * Long.parseLong(js[i + 2]) % nowDuration != 0) {
                            end++;
                        }
                    }
                    // Marks the slots from start up to but not including end. The length check
                    // skips slots past the end, which happens when the saved ranges came from a
                    // longer duration.
                    for (int j = start; j < end; j++) {
                        if (playTags.length > j) {
                            playTags[j] = true;
                        }
                    }
                }
            }
            // A restored record above 80% counts as a finished viewing. Playback seeks to 0, the
            // saved position becomes 0, and the flags are cleared and saved back, which stores ""
            // because no slot is set.
            if (getPlayCompleteness() > maxProgress) {
                mVideoFragment.videoView.seekTo(0);
                HashMap<String, Double> hashMap = PreferenceUtil.getClickWkProgress(controller.getContext());
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }
                hashMap.put(url, 0d);
                PreferenceUtil.setClickWkProgress(controller.getContext(), hashMap);
                playTags = new boolean[length];
                progress.put(url, formatPlayTags());
                PreferenceUtil.setClickWkActualWatchProgress(controller.getContext(), progress);
            }
        }
        // Passes the flags to the control view for drawing only when a view is already known.
        // Otherwise this call just captures the view and sends no flags.
        if (playerControlView != null) {
            playerControlView.setProgressData(playTags);
        } else {
            playerControlView = mVideoFragment.controlView;
        }
        // Refreshes the slot count and completeness kept for the play-state upload.
        getTotalDuration();
    }


    /**
     * Turns each run of watched slots into a "(startMs,endMs)" pair, using the last known
     * duration. For example, with a duration of 10000, 10 slots and slots 2 to 4 watched, the
     * result is "(2000,5000)", as the end is exclusive. A null array gives "".
     */
    private String formatPlayTags() {
        if (playTags == null) {
            return "";
        }
        int start = -1;
        StringBuilder playTagsStr = new StringBuilder();
        for (int i = 0; i < playTags.length; i++) {
            // A true slot after a false one, or at index 0, opens a run.
            if (playTags[i] && (i == 0 || !playTags[i - 1])) {
                start = i;
            }
            // A true slot before a false one, or at the last index, closes the run. The end is
            // written as i + 1, so the range's end is exclusive.
            if (playTags[i] && (i == playTags.length - 1 || !playTags[i + 1])) {
                if (start != -1 && i != -1) {
                    playTagsStr.append('(').append(duration * start / playTags.length).append(',').append(duration * (i + 1) / playTags.length).append(')');
                    start = -1;
                }
            }
        }
        return playTagsStr.toString();
    }



    /**
     * Adds score points toward the video's relation id and stops early when there is no credit
     * info or no current click control. The allowance is read for the behavior of the currently
     * clicked control, not for the controlInfo argument. oldScore is the id's total, and nowScore
     * is the part that came from child interactions. Their difference is the video's own share,
     * clamped at 0.
     */
    public void addEnergy(PagesDTO.ControlInfoBean controlInfo, int score) {
        if (mXueFenControinfo == null) {
            return;
        }
        String relationId = controlInfo.getDetail("关联交互点id");
        PagesDTO.ControlInfoBean current = controller.getCurrentClickControlInfo();
        if (current == null) {
            return;
        }
        String currentCId = controller.getEnergyHelper().getUserBehavior(current.control_type, current.getDetail("内容类型"));
        int oldScore;
        if (controller.getEnergyHelper().controlInfoEnergyMap.containsKey(relationId)) {
            oldScore = controller.getEnergyHelper().controlInfoEnergyMap.get(relationId);
        } else {
            oldScore = 0;
        }
        int nowScore;
        if (controller.getEnergyHelper().controlInfoChildEnergyMap.containsKey(relationId)) {
            nowScore = controller.getEnergyHelper().controlInfoChildEnergyMap.get(relationId);
        } else {
            nowScore = 0;
        }
        int oldParentScore = oldScore - nowScore;
        if (oldParentScore < 0) {
            oldParentScore = 0;
        }
        // A behavior that has reached its maximum earns nothing. Otherwise score is cut to the
        // remaining allowance, and -1 means no cap. For example, an allowance of 2 turns a request
        // of 5 into 2.
        if (!controller.getEnergyHelper().isgetMaxEnergy(currentCId)) {
            int energyShengyu = controller.getEnergyHelper().getShengyuEnergy(currentCId);
            if (energyShengyu != -1 && score > energyShengyu){
                score = energyShengyu;
            }
        }else {
            score = 0;
        }

        // Keeps the video's own share within scoreTotal, but only when the id already has an
        // entry. Example: a total of 25 with 8 from children gives an own share of 17. With
        // scoreTotal 20, a request of 5 becomes 3.
        if (controller.getEnergyHelper().controlInfoEnergyMap.containsKey(relationId) && oldParentScore + score > scoreTotal) {
            score = scoreTotal - oldParentScore;
        }
        if (score > 0) {
            controller.getEnergyHelper().controlInfoEnergyMap.put(relationId, oldScore + score);
        }
        addEnergyInvalidateView(relationId);

        // Outside full screen the refresh is posted right away. In full screen it is held in
        // delayAddEnergy until the player returns to normal size.
        if (!mVideoFragment.videoView.isFullScreen()) {
            NewClickEnergyRefreshEvent event = new NewClickEnergyRefreshEvent(NewClickEnergyRefreshEvent.EVENT_SINGLE_REFRESH_ENERGY, relationId, score, true);
            EventBus.getDefault().post(event);
        } else {
            delayAddEnergy += score;
        }

        // The day's class energy is always adjusted by score, but only a positive score is sent to
        // the server and added to the energy total.
        controller.getEnergyHelper().energyInfo.todayClassEnergy += score;
        if (score > 0){
            controller.getEnergyHelper().postEnergy(controlInfo, score, false, null);
            controller.getEnergyHelper().updateEnergy(score);
        }
    }



    /**
     * Adds points from an interaction inside the video. They go into both the child map and the
     * total map for the relation id, so addEnergy can later subtract the child part. Unlike
     * addEnergy, there is no scoreTotal cap, the maps are written even when score is 0, and the
     * amount always goes into delayAddEnergy instead of a refresh event.
     */
    public void addEnergyMagicClassChild(@Nullable ControlInfoEnergyCombinationBean combinationBean, int score) {
        PagesDTO.ControlInfoBean controlInfo = combinationBean.getControlInfo();
        // 先有父级再有子级
        if (combinationBean.getMXueFenControlInfo() == null) {
            return;
        }

        String relationId = controlInfo.getDetail("关联交互点id");
        String currentCId = controller.getEnergyHelper().getUserBehavior(controlInfo.control_type, controlInfo.getDetail("内容类型"));
        // The "magic_class" behavior is looked up under "magic_class_interact", so this allowance
        // is checked and posted under that key.
        if ("magic_class".equals(currentCId)) {
            currentCId = "magic_class_interact";
        }
        if (!controller.getEnergyHelper().isgetMaxEnergy(currentCId)) {
            int energyShengyu = controller.getEnergyHelper().getShengyuEnergy(currentCId);
            if (energyShengyu != -1 && score > energyShengyu){
                score = energyShengyu;
            }
        }else {
            score = 0;
        }

        int oldScore;
        if (controller.getEnergyHelper().controlInfoChildEnergyMap.containsKey(relationId)) {
            oldScore = controller.getEnergyHelper().controlInfoChildEnergyMap.get(relationId);
        } else {
            oldScore = 0;
        }
        controller.getEnergyHelper().controlInfoChildEnergyMap.put(relationId, oldScore + score);

        int oldScoreParent;
        if (controller.getEnergyHelper().controlInfoEnergyMap.containsKey(relationId)) {
            oldScoreParent = controller.getEnergyHelper().controlInfoEnergyMap.get(relationId);
        } else {
            oldScoreParent = 0;
        }
        controller.getEnergyHelper().controlInfoEnergyMap.put(relationId, oldScoreParent + score);
        addEnergyInvalidateView(relationId);
        delayAddEnergy += score;
        controller.getEnergyHelper().energyInfo.todayClassEnergy += score;
        if (score > 0){
            controller.getEnergyHelper().postEnergy(controlInfo, score, false, currentCId);
            controller.getEnergyHelper().updateEnergy(score);
        }
    }

    /**
     * Fraction of seconds marked as watched. Example: 31 of 62 slots gives 0.5. It returns 0 when
     * the flags are not built.
     */
    public float getPlayCompleteness() {
        if (playTagsInit()) {
            int validLookCount = 0;
            for (boolean lookTag : playTags) {
                if (lookTag) {
                    validLookCount++;
                }
            }
            return validLookCount * 1.0f / playTags.length;
        }
        return 0f;
    }



    /**
     * Main-looper handler for the delayed full-screen switch. It is created on the first playing
     * state that has a pending full-screen request.
     */
    Handler fullHandler;

    /**
     * Checks every 100 ms until the video reports a width above 0, then clears its pending posts
     * and switches to full screen. When no control view is known yet, it stops without posting
     * again.
     */
    Runnable fullRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerControlView != null) {
                int[] videoSize = playerControlView.controlWrapper.getVideoSize();
                if (videoSize[0] > 0) {
                    fullHandler.removeCallbacksAndMessages(null);
                    toggleFullScreen();
                } else {
                    fullHandler.postDelayed(fullRunnable, 100);
                }
            }
        }
    };

    /**
     * One-time request to open in full screen. The first playing state consumes it and sets it
     * back to false.
     */
    boolean full = false;

    /**
     * Sets up playback for controlInfo inside layout. releaseVideoFragment runs first and saves
     * the previous video. It clears url only when a fragment with a video view existed. So the
     * same-url branch is taken only when nothing was released, and then the existing fragment, if
     * any, is restarted and nothing is rebuilt.
     */
    public void initVideoFragment(PagesDTO.ControlInfoBean controlInfo, View layout, boolean isShunmeiFull, boolean showScore) {
        this.full = isShunmeiFull;
        releaseVideoFragment();
        stopRecord();
        if (url.equals(controlInfo.getDetail("视频播放地址"))) {
            if (mVideoFragment != null) {
                mVideoFragment.startPlay(true);
            }
            return;
        }
        mControlInfo = controlInfo;
        url = controlInfo.getDetail("视频播放地址");
        title = " " + controlInfo.getDetail("模块节点名称") + " " + controlInfo.getDetail("单元节点名称");
        currentWkId = controlInfo.rel_object_id;
        mXueFenControinfo = null;
        // Both credit values fall back to 10 and 20 when either is missing or not a number, or
        // when the page's control list is null. A value that already parsed is overwritten by the
        // defaults too.
        try {
            score = Integer.parseInt(controlInfo.getDetail("单次学分"));
            scoreTotal = Integer.parseInt(controlInfo.getDetail("任务学分"));
            incrementalScore = 0;
            // The first control on the current page whose id equals this video's relation id
            // becomes the credit info.
            for (PagesDTO.ControlInfoBean temp : controller.getCurrentPage().control_info) {
                if (!TextUtils.isEmpty(temp.getDetail("交互点id")) && temp.getDetail("交互点id").equals(controlInfo.getDetail("关联交互点id"))) {
                    mXueFenControinfo = temp;
                    break;
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            score = 10;
            scoreTotal = 20;
            incrementalScore = 0;
            e.printStackTrace();
        }

        // The saved position is in milliseconds and is converted to whole seconds for the seek.
        // For example, 45300 gives 45.
        int position = 0;
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, Double> hashMap = PreferenceUtil.getClickWkProgress(controller.getContext());
            if (hashMap != null && hashMap.get(url) != null) {
                position = (int) (hashMap.get(url) / 1000.0);
            }
        }
        // With no saved position, any object type other than "dy_video" starts 5 seconds in, in
        // the same unit.
        if (position == 0 && !TextUtils.equals(controlInfo.getDetail("对象类型"), "dy_video")) {
            position = 5;
        }

        MediaBuilder builder = new MediaBuilder.Builder()
                .setType(7)
                .setUri(url)
                .setTitle(title)
                .setAutoPlay(true)
                .setSeekTime(position)
                .setThumbnail(null).build();
         mVideoFragment = new VideoFragment(builder);
        FragmentManager manager = activity.getSupportFragmentManager();
        // The fragment is attached only while the fragment manager is alive and the layout is
        // attached to a window. Otherwise only a log line is written: no listeners and no tick
        // handler are set up.
        if (!manager.isDestroyed() && layout.isAttachedToWindow()) {
            manager.beginTransaction().replace(layout.getId(), mVideoFragment, "video_fragment").commitAllowingStateLoss();

            controller.getVideoInteractHelper().receiveDyComponentClickReadWkHelper(this);

            // Loads interaction data for the video, and the callback gives the fragment its text
            // list.
            controller.getVideoInteractHelper().initWkFragmentLoadData(mControlInfo, mXueFenControinfo, controller.showEnergyBall, result -> {

                mVideoFragment.setVideoTextList(result.getVideo_text_list());

                return null;
            });

            mLayout = layout;
            // Marks the matching control on the page as playing and asks the page to redraw.
            showFinishImg(false);
            // Runs when the fragment's player is ready. The score view is created whenever credit
            // info exists, so energy updates have a view to draw on. It is added to the player
            // only when showScore is set.
            mVideoFragment.onReadyListener = () -> {
                if (mXueFenControinfo != null) {

                    wkClickReadView = new PlayerWKClickReadView(controller.getContext());
                    if (showScore) {
                        int energy = 0;
                        if (controller.getEnergyHelper().controlInfoEnergyMap.containsKey(controlInfo.getDetail("关联交互点id"))) {
                            energy = controller.getEnergyHelper().controlInfoEnergyMap.get(controlInfo.getDetail("关联交互点id"));
                        }
                        wkClickReadView.init(scoreTotal, energy);
                        mVideoFragment.videoController.addControlComponent(wkClickReadView);
                    }
                }
                playerControlView = mVideoFragment.controlView;
                if (playerControlView != null) {
                    // Turns off progress marks on the control view, and reports a track event for
                    // each switch to playing.
                    playerControlView.progressMarkEnabled = false;
                    playerControlView.setOnTogglePlayCallBack(isPlay -> {

                        if (isPlay) {
                            ClickTrackUtil.getInstance().trackControl(controller.getContext(), controller.getBookId(), "嵌入视频", "" + controlInfo.control_id);
                        }
                    });
                }

                VideoView videoView = mVideoFragment.videoView;
                if (videoView != null) {
                    videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayStateChanged(int playState) {
                            //播放状态的改变，以及mediaplayer的状态
                            getTotalDuration();
                            // These values are read right after the refresh above.
                            // currentTotalDuration holds the slot count, so the uploaded values
                            // are in seconds. Example: 62 slots at 0.5 completeness reports
                            // duration 31 and total_duration 62.
                            long duration_totalDuration = currentTotalDuration;
                            float currentVideoPlayCompleteness = DyComponentClickReadWkHelper.this.currentVideoPlayCompleteness;
                            PagesDTO.ControlInfoBean controlInfo = mControlInfo;
                            final DyBaseClickReadController controller = DyComponentClickReadWkHelper.this.controller;
                            // paused or completed: report the watched duration
                            if (playState == 4 || playState == 5) {
                                HashMap<String, Object> upVideoMap = new HashMap<>();
                                long duration = (long) (duration_totalDuration * currentVideoPlayCompleteness);

                                if (controller!=null){
                                    String bookId = controller.getBookId();
                                    PagesDTO currentPage = controller.getCurrentPage();

                                    if (currentPage!=null){
                                        upVideoMap.put("page_id",currentPage.id);
                                        upVideoMap.put("section_id",currentPage.sectionId);
                                        upVideoMap.put("section_name",currentPage.unitSecond);
                                    }
                                    if (controlInfo!=null){
                                        upVideoMap.put("node_id",controlInfo.control_id);
                                    }
                                    upVideoMap.put("bookid",bookId);
                                    upVideoMap.put("duration",duration);
                                    upVideoMap.put("total_duration",duration_totalDuration);
                                }

                                WisdomComponentVm SRVisdomComponentVm = new WisdomComponentVm();
                                SRVisdomComponentVm.dyBookUpdateVideoTimeVm(upVideoMap);
                            }
                            // 3: playing, 4: paused, 5: completed
                            if (playState == 3) {
                                if (full) {
                                    full = false;
                                    if (fullHandler == null) {
                                        fullHandler = new Handler(Looper.getMainLooper());
                                    }
                                    fullHandler.postDelayed(fullRunnable, 100);
                                }
                                VideoView vv = mVideoFragment.videoView;
                                // The flags are built on the first playing state that has a known
                                // duration. The duration field is set first because formatPlayTags
                                // needs it during the restore.
                                if (vv != null && vv.getDuration() > 0 && !playTagsInit()) {
                                    duration = mVideoFragment.videoView.getDuration();
                                    initPlayTags(mVideoFragment.videoView.getDuration());
                                }
                                // Restarts the polling chain 300 ms after any switch to playing.
                                startRecord(300);
                                if (ListenBookController.INSTANCE.isPlaying()) {
                                    ListenBookController.INSTANCE.resumeAndPause(true, false);
                                }
                            } else if (playState == 4) {
                                stopRecord();
                            } else if (playState == 5) {
                                // On completion the player leaves full screen first. Then
                                // releaseVideoFragment saves progress and clears the state, the
                                // completion events go out, and the point counter is reset for the
                                // next play.
                                if (mVideoFragment.videoView.isFullScreen()) {
                                    mVideoFragment.controlView.toggleFullScreen();
                                }
                                releaseVideoFragment();
                                WKVideoStateEvent event = new WKVideoStateEvent();
                                event.playState = 5;
                                EventBus.getDefault().post(event);
                                stopRecord();
                                incrementalScore = 0;
                                EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "completed_wk_video", mControlInfo));
                            }

                        }

                        @Override
                        public void onPlayerStateChanged(int playerState) {
                            // 11: full screen, 10: normal
                            if (playerState == 11) {
                                activity.wkVideoFullFlag = true;
                                if (mVideoFragment.videoView.getVideoSize()[0] > mVideoFragment.videoView.getVideoSize()[1]) {
                                    mVideoFragment.videoView.setScreenScaleType(1);
                                } else if (mVideoFragment.videoView.getVideoSize()[0] == mVideoFragment.videoView.getVideoSize()[1]) {
                                    mVideoFragment.videoView.setScreenScaleType(7);
                                }else {
                                    mVideoFragment.videoView.setScreenScaleType(5);
                                }
                                Map<String, Object> values = ThinkingAnalyticsHelper.createMap();
                                values.put("button", "全屏播放");
                                values.put("page", controller.getEnginTypeName());
                                values.put("control_type", controlInfo.getDetail("控制类型"));
                                values.put("chapter_name", controller.getCurrentPage().unitSecond);
                                values.put("book_id", controller.getBookId());
                                ThinkingAnalyticsHelper.setup();
                            } else if (playerState == 10) {
                                // On return to normal size, all energy held back during full
                                // screen is posted as one refresh event for the relation id, then
                                // the counter is reset.
                                activity.wkVideoFullFlag = false;
                                if (delayAddEnergy != 0) {
                                    NewClickEnergyRefreshEvent event = new NewClickEnergyRefreshEvent(NewClickEnergyRefreshEvent.EVENT_SINGLE_REFRESH_ENERGY, controlInfo.getDetail("关联交互点id"), delayAddEnergy, false);
                                    EventBus.getDefault().post(event);
                                    delayAddEnergy = 0;
                                }
                                if (mVideoFragment != null && mVideoFragment.videoView != null) {
                                    mVideoFragment.videoView.setScreenScaleType(5);
                                } else {
                                    Logger.e(TAG, "getVideoView 为null，无法初始化视频播放器");
                                }
                            }

                        }
                    });
                    mVideoFragment.videoView.setShowStatusBar(false);
                }



                controller.getVideoInteractHelper().playVideoProgressChangeListener(controller.getVideoInteractHelper().videoFragmentCallback(mVideoFragment),
                        controller.getVideoInteractHelper().getControlInfoToVideoId(mControlInfo),wkClickReadView);
            };








            // Moves and sizes the container to the control's tracked rectangle.
            updateWKVideoLayout(controlInfo.trackRect, layout);


            //布置播放
            float target = 100f / score;//进度
            // Lets the first tick set incrementalScore from the progress restored from saved
            // flags, so points from earlier viewings are not granted again. The holder is needed
            // because the lambda can only capture effectively final variables.
            AtomicReference<Boolean> isReg = new AtomicReference<>(true);
            handler = new Handler(msg -> {
                switch (msg.what) {
                    case MSG_UPDATE:
                        if (mVideoFragment != null && mVideoFragment.videoView != null) {
                            long currentPosition = mVideoFragment.videoView.getCurrentPosition();

                            // While playing, the current second is marked. For example, a position
                            // of 12800 ms marks slot 12.
                            if (mVideoFragment.videoView.isPlaying() && playTagsInit()) {
                                int s = (int) (currentPosition / 1000);
                                if (s >= 0 && s < playTags.length) {
                                    playTags[s] = true;
                                }
                            }
                            if (mVideoFragment.videoView.isPlaying()) {
                                currentPlayTime += 300;
                            }
                            // Each tick schedules the next one. The chain ends when stopRecord or
                            // releaseVideoFragment removes the message or when the handler is
                            // cleared.
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(MSG_UPDATE, 300);
                            }
                            float scale = getPlayCompleteness();
                            Logger.e("微课播放进度2----1-----> 微课播放进度 " + scale + "：：：" + currentWkId);
                            // On the Shumei engine, an unfinished control sends a video event on
                            // every tick once completeness is at least 0.5.
                            if (controller.isShumeiEngine()) {
                                if (!controlInfo.isFinish) {
                                    if (scale >= 0.5f) {
                                        controller.getDigitalHelper().handleEvent("video", new DigitalEvent(controlInfo));
                                    }
                                }
                            }
                            // Below maxProgress, at most one point is granted per tick. With
                            // target 10 and incrementalScore 4, the next point comes at 50
                            // percent. Restored progress of 35 first sets incrementalScore to 3,
                            // so the next point comes at 40.
                            if (scale < maxProgress) {
                                int progress = (int) (scale * 100);
                                if (isReg.get()) {
                                    if (target > 0) {
                                        isReg.set(false);
                                        incrementalScore = (int) (progress / target);
                                    }
                                }

                                if (progress >= (incrementalScore + 1) * target) {
                                    Logger.d("微课播放进度2----1-----> 微课播放进度 " + scale);
                                    Logger.d("微课播放进度2----1-----> 微课播放进度 target" + target);
                                    Logger.d("微课播放进度2----1-----> 微课播放进度 finalTarget" + progress);

                                    addEnergy(controlInfo, 1);
                                    incrementalScore++;
                                }
                            } else if (incrementalScore < score) {
                                addEnergy(controlInfo, score - incrementalScore);
                                incrementalScore = score;
                            }
                        }
                        break;
                }
                return true;
            });
            startRecord(TIME_SPACE * 3 / 2);

        } else {
            Logger.d(TAG, "xyz--0516,videofragment FragmentManager isDestroyed");
        }
    }

    /**
     * True only when a fragment and video view exist and the video is both playing and full
     * screen.
     */
    public boolean isFullScreenAndPlaying() {
        return (mVideoFragment != null
                && mVideoFragment.videoView != null
                && mVideoFragment.videoView.isPlaying()
                && mVideoFragment.videoView.isFullScreen());
    }

    //当前视频的完成度,播放时长
    long  currentTotalDuration = 0;
    float currentVideoPlayCompleteness = 0;

    private PlayerControlView playerControlView;

    private boolean playTagsInit() {
        return playTags != null && playTags.length > 0;
    }
    /**
     * Does all of its work only when a fragment with a video view exists. It refreshes the upload
     * values before the flags are dropped and stops the ticks. It saves the current position in ms
     * and the watched ranges under url, and reports the play time and percent. Then it removes the
     * fragment and clears url, the flags, the id and the play time.
     */
    public void releaseVideoFragment() {
        getTotalDuration();
        if (mVideoFragment != null && mVideoFragment.videoView != null) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (!TextUtils.isEmpty(url)) {
                HashMap<String, Double> hashMap = PreferenceUtil.getClickWkProgress(controller.getContext());
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }
                hashMap.put(url, new Double(mVideoFragment.videoView.getCurrentPosition()));
                PreferenceUtil.setClickWkProgress(controller.getContext(), hashMap);

                HashMap<String, String> progress = PreferenceUtil.getClickWkActualWatchProgress(controller.getContext());
                if (progress == null) {
                    progress = new HashMap<>();
                }
                progress.put(url, formatPlayTags());
                PreferenceUtil.setClickWkActualWatchProgress(controller.getContext(), progress);
                // Percent is truncated. For example, a completeness of 0.456 gives 45.
                int percent = new Double((getPlayCompleteness()*100)).intValue();
                produceStudyInfo(currentPlayTime / 1000,currentWkId,percent);
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (!supportFragmentManager.isDestroyed()){
                supportFragmentManager.beginTransaction().remove(mVideoFragment).commit();
            }
            url = "";
            playTags = null;
            currentWkId = "";
            currentPlayTime = 0;
            showFinishImg(true);
        }
    }

    /**
     * Detaches the container from its parent view so it leaves the page.
     */
    public void releaseWkLayout() {
        if (mLayout != null) {
            ViewGroup parent = (ViewGroup) mLayout.getParent();
            if (parent != null) {
                parent.removeView(mLayout);
            }
        }
    }

    /**
     * Redraws the score view from the stored energy of the control's relation id.
     */
    public void showEnergyInvalidateView(@Nullable PagesDTO.ControlInfoBean controlInfo) {
        addEnergyInvalidateView(controlInfo.getDetail("关联交互点id"));
    }



    /**
     * Only the first control on the current page that shares mControlInfo's object id is changed.
     * Its playing flag becomes the opposite of finish, and one invalidate event is posted.
     */
    public void showFinishImg(boolean finish) {
        if (controller != null &&
                controller.getCurrentPage() != null && controller.getCurrentPage().control_info != null && controller.getCurrentPage().control_info.size() > 0) {
            for (PagesDTO.ControlInfoBean item : controller.getCurrentPage().control_info) {
                if (TextUtils.equals(item.rel_object_id, mControlInfo.rel_object_id)) {
                    item.isPlaying = !finish;
                    EventBus.getDefault().post(new NewClickRefreshEvent(controller.getCurrentPosition(), "invalidate"));
                    break;
                }
            }
        }
    }

    public void toggleFullScreen() {
        mVideoFragment.controlView.toggleFullScreen();
    }


    /**
     * Returns nothing. It stores the slot count, and it stores completeness only when above 0, so
     * a zero reading keeps the previous value. With no flags, nothing changes.
     */
    private void getTotalDuration(){
        if (playTags!=null && playTags.length>0){
            currentTotalDuration = playTags.length;
            float playCompleteness = getPlayCompleteness();
            if (playCompleteness > 0){
                currentVideoPlayCompleteness = playCompleteness;
            }
        }
    }




    /**
     * Builds a JSON object with the book key, type "video" and a data object with the seconds
     * watched, item id and percent. It is Base64-encoded with DEFAULT flags, which breaks long
     * output into lines, and posted as study_info. The success callback does nothing.
     */
    private void produceStudyInfo(long currentPlayTime,String id,int percent) {
        MedalsSubmitHelper helper = controller.getStudyHelper();
        JsonObject result = new JsonObject();
        result.addProperty("book_id", helper.key);
        result.addProperty("study_type", "video");
        JsonObject info = new JsonObject();
        info.addProperty("look_duration", currentPlayTime);
        info.addProperty("milesson_item_id", id);
        info.addProperty("percent", percent);
        result.add("data", info);
        String studyinfo = Base64.encodeToString(result.toString().getBytes(), Base64.DEFAULT);
        HashMap<String, String> json = new HashMap<>();
        json.put("study_info", studyinfo);
        BookCoreComponentVm bookCoreComponentVm=new BookCoreComponentVm();
        bookCoreComponentVm.postClickStudyVm(json, new com.brirafen.common.nonView.AbstractNetListener<com.jalrorix.commonlib.model.ClickStudy>() {
            @Override
            public void onSuccess(com.jalrorix.commonlib.model.ClickStudy result1) {
            }
        });
    }


    /**
     * Copies the rectangle's size and top-left corner into the layout's existing params,
     * truncating each float. A null rectangle leaves the layout as it is.
     */
    private void updateWKVideoLayout(RectF trackRect, View layout) {
        if (trackRect == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        params.width = (int) trackRect.width();
        params.height = (int) trackRect.height();
        params.leftMargin = (int) (trackRect.left);
        params.topMargin = (int) (trackRect.top);
        Logger.d(" updateWKVideoLayout " + params.leftMargin + "," + params.topMargin + "->" + params.width + "," + params.height);
    }

    public DyBaseClickReadController getController() {
        return controller;
    }
}
