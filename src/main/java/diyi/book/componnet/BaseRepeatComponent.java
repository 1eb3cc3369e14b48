/*
 * Runs the repeat mode of a click-to-read book view, where the reader marks a start and an end
 * track and playback loops over the tracks between them. In book state 5, onTrackClicked records
 * taps into repeatTracks, ordered by page and page order, and walks the step prompts from start to
 * end. Entering state 2 turns to the start page and, through the shared handler, asks the
 * controller to play the start track 800 ms later. continueRepeat then picks each following track,
 * turns pages or loops back to the start. EventBus events tell other views to show or hide the
 * repeat shadow and the energy control, and release cancels every pending delayed step.
 */
package diyi.book.componnet;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.brirafen.lib_tga.TgaHelper;
import com.brirafen.tools.utils.Logger;
import com.jalrorix.commonlib.view.HollowOutShadowView;
import com.jalrorix.commonlib.view.WordForWordTextView;
import com.jalrorix.tools.ThinkingAnalyticsHelper;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.event.NewClickEnergyRefreshEvent;
import jalrorix.booksdk.event.NewClickRefreshEvent;
import jalrorix.booksdk.view.ClickReadTabView;

import org.greenrobot.eventbus.EventBus;

/**
 * mController and mContext are not declared here, so they come from DyBaseComponent; subclasses
 * share the handler and the repeatTracks range with this code.
 */
public abstract class BaseRepeatComponent extends DyBaseComponent {

    public ImageView modeIcon;
    public ClickReadTabView startOrPauseView;
    protected HollowOutShadowView shadowView;
    private ImageView repeatBackIcon;
    private ImageView tipsGif;
    private WordForWordTextView stepsText;
    private ConstraintLayout stepLayout;
    /**
     * Created in initView; every delayed step (800 ms resumes, 800 ms direct plays, the 500 ms
     * startRepeat) is posted here, so release can cancel them all with one call.
     */
    public Handler handler;
    /**
     * Index 0 is the start endpoint and index 1 the end; both onBookStateChanged cases for states
     * 5 and 0 clear it, and the insert rules in onTrackClicked keep the earlier track at index 0.
     */
    public List<PagesDTO.TrackInfoBean> repeatTracks = new ArrayList<>();
    /**
     * Set true on entering state 2; resumeRepeatFromTrack and continueRepeat do nothing while it
     * is false.
     */
    public boolean tabRepeatStartClick;

    public BaseRepeatComponent(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        handler = new Handler();
        modeIcon = view.findViewById(R.id.iv_mode);
        stepLayout = view.findViewById(R.id.rl_click_new_step);
        stepsText = view.findViewById(R.id.tv_steps_text);
        startOrPauseView = view.findViewById(R.id.iv_start_or_pause);
        repeatBackIcon = view.findViewById(R.id.iv_click_new_mode_repeat_back);
        tipsGif = view.findViewById(R.id.iv_repeat_step_tips_gif);

        shadowView = view.findViewById(R.id.shadow_view);
        // Giving the shadow overlay a click listener makes it consume taps on itself; the listener
        // only logs them.
        shadowView.setOnClickListener(BaseRepeatComponent::onShadowViewClick);
        // First step prompt, asking the reader to tap the start position; onTrackClicked replaces
        // it with the second step after the first endpoint.
        stepsText.setWordForWordString("1.请点击上方点读区选择复读起始位置");
        // The pager rectangle is handed to the shadow view only when both the controller and the
        // rectangle exist; otherwise the shadow gets no rectangle.
        if (mController != null) {
            RectF mPagerRectF = mController.getPagerRectF();
            if (mPagerRectF != null) {
                shadowView.addRectF(mPagerRectF, 0, 0);
            }
        }
        repeatBackIcon.setOnClickListener(this::onCancelRepeatClick);
    }

    private static void onShadowViewClick(View view) {
        Logger.d("RepeatComponent", "shadowView click");
    }

    @Override
    public boolean onBackPressed() {
        // In either repeat state, back leaves repeat through the controller and returns false
        // without calling the superclass.
        if (mController.getBookState() == 2 || mController.getBookState() == 5) {
            mController.exitRepeat();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onBookStateChanged(int state) {
        switch (state) {
            // Entering endpoint selection: any earlier range is dropped, the start-hint image is
            // loaded, the play/pause tab is hidden, and listeners are told to show the repeat
            // shadow and hide the energy control.
            case 5:
                if (repeatTracks != null) {
                    repeatTracks.clear();
                }
                Glide.with(mContext).load(R.drawable.icon_repeat_begin_base).into(tipsGif);
                startOrPauseView.setVisibility(View.GONE);
                EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "show_repeat_shadow"));
                EventBus.getDefault().post(new NewClickEnergyRefreshEvent(NewClickEnergyRefreshEvent.EVENT_SINGLE_CONTROL_ENERGY_HIDE, "", 0, true));
                break;
            // Leaving repeat: the range is cleared and listeners are told to exit repeat drawing
            // and show the energy control again.
            case 0:
                if (repeatTracks != null) {
                    repeatTracks.clear();
                }
                EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "exit_repeat"));
                EventBus.getDefault().post(new NewClickEnergyRefreshEvent(NewClickEnergyRefreshEvent.EVENT_SINGLE_CONTROL_ENERGY_SHOW, "", 0, true));
                break;
            case 2:
                // With no endpoint chosen there is nothing to play, so the state falls back to 0
                // and the method returns before touching any view.
                if (repeatTracks.size() == 0) {
                    mController.setBookState(0);
                    return;
                }
                if (shadowView != null) {
                    shadowView.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "hide_repeat_shadow"));
                // The delayed resume reads this flag when it runs, so it must be true by then for
                // the start track to play.
                tabRepeatStartClick = true;
                // seekToRepeatStart returns the start track only when its page is already current;
                // otherwise it turns the page, schedules its own resume and returns null, so this
                // outer call posts a null that resumeRepeatFromTrack ignores.
                scheduleResumeAt(seekToRepeatStart(repeatTracks.get(0)));
                EventBus.getDefault().post(new NewClickEnergyRefreshEvent(NewClickEnergyRefreshEvent.EVENT_SINGLE_CONTROL_ENERGY_HIDE, "", 0, true));
                break;
        }
    }

    /**
     * Runs 800 ms after scheduleResumeAt and re-checks state 2 and the flag at that moment, so
     * exiting repeat during the delay drops the play; a null track is ignored.
     */
    private void resumeRepeatFromTrack(PagesDTO.TrackInfoBean trackInfoBean) {
        if (trackInfoBean != null) {
            if (mController.getBookState() == 2) {
                if (tabRepeatStartClick) {
                    mController.onTrackChanged(trackInfoBean);
                }
            }
        }
    }

    /**
     * Every caller passes repeatTracks.get(0), so the track scheduled below is the same as the
     * argument. Example: start on page 3 while page 5 is showing turns to page 3, returns null and
     * plays the start 800 ms later; start on page 5 returns it at once.
     */
    private PagesDTO.TrackInfoBean seekToRepeatStart(PagesDTO.TrackInfoBean trackInfoBean) {
        PagesDTO.TrackInfoBean track = null;
        int currentPosition = mController.getCurrentPosition();
        int position = trackInfoBean.position;
        if (position != currentPosition) {
            mController.setPageWithoutCallback(position, true);
            scheduleResumeAt(repeatTracks.get(0));
        } else {
            track = trackInfoBean;
        }
        return track;
    }

    /**
     * True only when an end endpoint exists, the given track is the first related track of its
     * video (same track_id) and the video's last related track does not pass the end by
     * track_index. Example: end index 12, video tracks 8 to 11 with track 8 given gives true;
     * video tracks 8 to 14 gives false. A null track gives false.
     */
    public final boolean isRelatedVideoInRepeat(PagesDTO.TrackInfoBean trackInfoBean) {
        PagesDTO.VideoInfoBean videoInfo = trackInfoBean != null ? trackInfoBean.relatedVideoInfo : null;
        List<PagesDTO.TrackInfoBean> trackInList = null;
        if (videoInfo != null) {
            trackInList = videoInfo.relatedTracks;
        }
        PagesDTO.TrackInfoBean endTrack = null;
        if (repeatTracks.size() > 1) {
            endTrack = repeatTracks.get(1);
        }
        if (endTrack == null) {
            return false;
        }
        return trackInList != null && trackInList.size() > 0 && trackInList.get(0).track_id == trackInfoBean.track_id && trackInList.get(trackInList.size() - 1).track_index <= endTrack.track_index;
    }

    private void onCancelRepeatClick(View view) {
        // The tracked label tells apart a cancel during endpoint selection (state 5) from a cancel
        // in any other state, before both exit through the controller.
        if (mController.getBookState() == 5) {
            ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "取消复读", "设置中取消");
        } else {
            ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "取消复读", "复读中取消");
        }
        mController.exitRepeat();
    }

    protected final void scheduleResumeAt(final PagesDTO.TrackInfoBean trackInfoBean) {
        // All resumes share this fixed 800 ms delay on the shared handler; a null track is
        // accepted and dropped later in resumeRepeatFromTrack.
        handler.postDelayed(() -> resumeRepeatFromTrack(trackInfoBean), 800L);
    }

    /**
     * Returns true when the tap was consumed here (endpoint recorded, toast shown, locked page
     * hook, or playback scheduled) and false when it was only logged or playback was stopped.
     */
    public final boolean onTrackClicked(AbsTrack absTrack) {
        if (absTrack instanceof PagesDTO.TrackInfoBean) {
            if (mController.getBookState() == 5) {
                // Endpoints are only taken on pages that are not locked for an unbought book; on a
                // locked page onPageChangedHook(1) runs instead and the tap still returns true.
                if ((!(mController.isNotBought() && mController.isPageLocked(mController.getCurrentPosition())))) {
                    PagesDTO.TrackInfoBean trackInfoBean = (PagesDTO.TrackInfoBean) absTrack;
                    if (repeatTracks != null) {
                        // Stamps the current page on the track, so ordering here and later page
                        // seeks in seekToRepeatStart and continueRepeat can use it.
                        trackInfoBean.position = mController.getCurrentPosition();
                        // A tap on a later page is appended and one on an earlier page goes in
                        // front. Example: start on page 4 and a tap on page 2 makes the page-2
                        // track index 0 and moves the page-4 track to index 1.
                        if (repeatTracks.size() == 0) {
                            repeatTracks.add(trackInfoBean);
                        } else if (repeatTracks.get(0).position < trackInfoBean.position) {
                            repeatTracks.add(trackInfoBean);
                        } else if (repeatTracks.get(0).position <= trackInfoBean.position) {
                            // Same page as the start: the order in page.track_info decides,
                            // appending when the existing start is at or before the tapped track;
                            // missing page data inserts in front.
                            if (repeatTracks.get(0).position == trackInfoBean.position) {
                                PagesDTO page = mController.getCurrentPage();
                                if (page != null && page.track_info != null && repeatTracks.get(0) != null && page.track_info.indexOf(repeatTracks.get(0)) <= page.track_info.indexOf(trackInfoBean)) {
                                    repeatTracks.add(trackInfoBean);
                                } else {
                                    repeatTracks.add(0, trackInfoBean);
                                }
                            }
                        } else {
                            repeatTracks.add(0, trackInfoBean);
                        }
                        // The list size after the insert picks the step: one endpoint shows the
                        // second prompt and end hint, and two hide the prompts, show the
                        // play/pause tab and start repeating 500 ms later.
                        if (repeatTracks.size() == 1) {
                            ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "复读标记起点", String.valueOf(trackInfoBean.track_id));
                            trackButtonClick("复读起始点");
                            stepsText.setWordForWordString("2.请点击上方点读区选择复读结束位置");
                            Glide.with(mContext).load(R.drawable.icon_repeat_end_base).into(tipsGif);
                            EventBus.getDefault().post(new NewClickRefreshEvent(trackInfoBean.position, "repeat_begin_track", trackInfoBean));
                        } else if (repeatTracks.size() == 2) {
                            ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "复读标记结束点", String.valueOf(trackInfoBean.track_id));
                            trackButtonClick("复读终止点");
                            // Posting startRepeat on the shared handler lets release cancel it if
                            // the component is released within the 500 ms.
                            handler.postDelayed(this::resumeAfterRepeatSet, 500L);
                            stepsText.setVisibility(View.GONE);
                            startOrPauseView.setVisibility(View.VISIBLE);
                            tipsGif.setVisibility(View.GONE);
                            EventBus.getDefault().post(new NewClickRefreshEvent(trackInfoBean.position, "repeat_end_track", trackInfoBean));
                            ThinkingAnalyticsHelper.createMap().put("status_name", "复读成功");
                            ThinkingAnalyticsHelper.setup();
                        }
                    }
                    return true;
                } else {
                    mController.onPageChangedHook(1);
                }
                return true;
            } else if (mController.getBookState() == 2) {
                // During repeat playback a tap whose track_index lies below the start or above the
                // end gets a toast and is consumed; the check uses track_index only, never page
                // position.
                if (repeatTracks.size() == 0) {
                    mController.showToast2("该部分不在复读选中区域哦");
                    return true;
                } else {
                    if (repeatTracks.size() > 0 && ((PagesDTO.TrackInfoBean) absTrack).track_index < repeatTracks.get(0).track_index) {
                        mController.showToast2("该部分不在复读选中区域哦");
                        return true;
                    } else if (repeatTracks.size() > 1 && ((PagesDTO.TrackInfoBean) absTrack).track_index > repeatTracks.get(1).track_index) {
                        mController.showToast2("该部分不在复读选中区域哦");
                        return true;
                    } else {
                        // An in-range track that opens a related video plays directly 800 ms later
                        // when the end lies before the video's last track, and stops playback
                        // otherwise. Example: end index 10, video tracks 9 to 12 gives 10 < 12, so
                        // it plays; video tracks 5 to 8 stops and returns false.
                        if (repeatTracks.size() > 1) {
                            PagesDTO.TrackInfoBean track = repeatTracks.get(1);
                            PagesDTO.TrackInfoBean tackInfo = ((PagesDTO.TrackInfoBean) absTrack);
                            PagesDTO.VideoInfoBean videoInfoBean = tackInfo.relatedVideoInfo;
                            if (videoInfoBean != null && videoInfoBean.relatedTracks != null) {
                                List<PagesDTO.TrackInfoBean> relatedTracks = videoInfoBean.relatedTracks;
                                PagesDTO.TrackInfoBean endTrack = relatedTracks.get(relatedTracks.size() - 1);
                                if (track.track_index < endTrack.track_index) {
                                    handler.postDelayed(() -> {
                                        // Re-checked after the delay so exiting repeat meanwhile
                                        // keeps the track from starting.
                                        if (mController.getBookState() == 2) {
                                            playRelatedVideoTrack(tackInfo);
                                        }
                                    }, 800L);
                                    return true;
                                } else {
                                    mController.stopPlay();
                                    return false;
                                }
                            }
                        }

                        // A plain in-range track is only logged and returns false.
                        ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "点击点读", String.valueOf(((PagesDTO.TrackInfoBean) absTrack).track_id));
                        return false;
                    }
                }
            }
        } else if (absTrack instanceof PagesDTO.VideoInfoBean) {
            // While endpoints are being chosen, video taps are consumed without playing.
            if (mController.getBookState() == 5) {
                Logger.d("RepeatComponent", "选择复读首尾时，不播放视频");
                return true;
            } else if (mController.getBookState() == 2) {
                List<PagesDTO.TrackInfoBean> relatedTracks = ((PagesDTO.VideoInfoBean) absTrack).relatedTracks;
                if (relatedTracks != null && relatedTracks.size() > 0) {
                    PagesDTO.TrackInfoBean trackInfoBean = relatedTracks.get(0);
                    // A video is refused only when it starts after the end or ends before the
                    // start, so any overlap is allowed. Example: range 5 to 9 with video 8 to 12
                    // passes; video 10 to 12 is refused. This reads both endpoints, so it needs
                    // repeatTracks to hold two entries.
                    if (trackInfoBean.track_index > repeatTracks.get(1).track_index || relatedTracks.get(relatedTracks.size() - 1).track_index < repeatTracks.get(0).track_index) {
                        mController.showToast2("该部分不在复读选中区域哦");
                        return true;
                    }
                }
            }
            // Reached for a video that was not refused in state 2 or comes in any state other than
            // 5 and 2; it is logged and false is returned.
            ClickTrackUtil.getInstance().trackButton(mContext, mController.getBookId(), "点击动画", String.valueOf(((PagesDTO.VideoInfoBean) absTrack).video_id));
        } else if (absTrack instanceof PagesDTO.ControlInfoBean) {
            return false;
        }
        return false;
    }

    private void resumeAfterRepeatSet() {
        mController.startRepeat();
    }

    @Override
    public void onPageChanged(int position, boolean forceRefresh) {
        super.onPageChanged(position, forceRefresh);
        // In repeat playback the shadow is hidden only when arriving on the start endpoint's page
        // with both endpoints set; during selection every page change shows it again for the new
        // page.
        if (mController.getBookState() == 2) {
            if (repeatTracks != null && repeatTracks.size() == 2) {
                PagesDTO.TrackInfoBean track = repeatTracks.get(0);
                if (position == track.position) {
                    EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "hide_repeat_shadow"));
                }
            }
        } else if (mController.getBookState() == 5) {
            EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "show_repeat_shadow"));
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // The delayed transition must begin before the visibility changes below so that the step
        // layout slides instead of switching at once.
        TransitionSet transition = new TransitionSet();
        transition.addTransition(new Slide().addTarget(stepLayout));
        TransitionManager.beginDelayedTransition(mController.getControlView(), transition);
        modeIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        stepLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses what follows the playing track and ends by passing nextTrack to scheduleResumeAt;
     * branches that turn pages, loop or play directly leave nextTrack null so that final call is
     * ignored. Once repeatTracks is non-empty it reads index 1, so both endpoints must be set.
     */
    public final void continueRepeat() {
        Logger.i("RepeatComponent", "continueRepeat,tabRepeatStartClick:" + tabRepeatStartClick);
        if (tabRepeatStartClick) {
            PagesDTO.TrackInfoBean playTrack = mController.getCurrentPlayTrack();
            PagesDTO page = mController.getCurrentPage();
            PagesDTO.TrackInfoBean nextTrack = null;
            if (repeatTracks != null && repeatTracks.size() > 0) {
                PagesDTO.TrackInfoBean startTrack = repeatTracks.get(0);
                PagesDTO.TrackInfoBean endTrack = repeatTracks.get(1);

                // When the playing track belongs to a related video, its place is judged against
                // the video's last related track, held in timeGreaterTrack.
                if (playTrack != null) {
                    PagesDTO.VideoInfoBean videoInfo = playTrack.relatedVideoInfo;
                    if (videoInfo != null && videoInfo.relatedTracks.size() > 0) {
                        List<PagesDTO.TrackInfoBean> trackInfoList = videoInfo.relatedTracks;
                        PagesDTO.TrackInfoBean timeGreaterTrack = trackInfoList.get(trackInfoList.size() - 1);
                        // Reaching or passing the end loops: turn to the start page and resume
                        // from the start 800 ms later.
                        if ((playTrack.track_index == endTrack.track_index && playTrack.track_index == trackInfoList.get(trackInfoList.size() - 1).track_index) || playTrack.track_index >= endTrack.track_index) {
                            mController.setPageWithoutCallback(startTrack.position, true);
                            scheduleResumeAt(repeatTracks.get(0));
                            Logger.d("RepeatComponent", "findNext 重新开始复读");
                        } else {
                            // Playing the first track of a video that runs past the end: the next
                            // page track decides, looping back when it lies past the end and
                            // otherwise playing directly after 800 ms.
                            if (trackInfoList.get(0).track_index == playTrack.track_index && endTrack.track_index < timeGreaterTrack.track_index) {
                                PagesDTO.TrackInfoBean nextPlayTrack = page.track_info.get(page.track_info.indexOf(playTrack) + 1);
                                if (endTrack.track_index < nextPlayTrack.track_index) {
                                    nextTrack = seekToRepeatStart(startTrack);
                                } else {
                                    handler.postDelayed(() -> playTrackAfterDelay(nextPlayTrack), 800);
                                }
                            } else {
                                if (page == null || page.track_info == null) {
                                    Logger.d("RepeatComponent", "page或者page.track_info为空，findNext 返回为空");
                                } else {
                                    // Where the video's last track sits in this page's list;
                                    // indexOf gives -1 when it is not on the page.
                                    int currentTrackIndex = timeGreaterTrack != null ? page.track_info.indexOf(timeGreaterTrack) : 0;
                                    // False only when the video's last track is the page's last,
                                    // the end lies beyond the playing track and the playing track
                                    // is that last one; the page-turn branch below handles that
                                    // case.
                                    if (currentTrackIndex != page.track_info.size() - 1 || endTrack.track_index <= playTrack.track_index || playTrack.track_index != timeGreaterTrack.track_index) {
                                        if (endTrack.track_index != playTrack.track_index) {
                                            if (endTrack.track_index > playTrack.track_index) {
                                                PagesDTO.TrackInfoBean trackInfoBean;
                                                // The end lies beyond the video, so the next track
                                                // is the one after the playing track, or after the
                                                // video's last track once playback has reached it.
                                                if (endTrack.track_index > timeGreaterTrack.track_index) {
                                                    if (playTrack.track_index < timeGreaterTrack.track_index) {
                                                        trackInfoBean = page.track_info.get(page.track_info.indexOf(playTrack) + 1);
                                                    } else {
                                                        trackInfoBean = page.track_info.get(page.track_info.indexOf(timeGreaterTrack) + 1);
                                                    }
                                                    if (endTrack.track_index != playTrack.track_index) {
                                                        // If that next track opens another video whose last
                                                        // track lies past the end, it is played directly
                                                        // after 800 ms instead of through the resume path.
                                                        if (trackInfoBean.relatedVideoInfo != null) {
                                                            //是否关联动画
                                                            List<PagesDTO.TrackInfoBean> nextRelatedTracks = trackInfoBean.relatedVideoInfo.relatedTracks;
                                                            if (nextRelatedTracks != null) {
                                                                PagesDTO.TrackInfoBean trackMaxIndex = nextRelatedTracks.get(nextRelatedTracks.size() - 1);
                                                                //关联动画的第一个与下一个track_info的index是否相等，并且复读的最后一个track_info index是否小于当前这个track_info的最大index
                                                                if (nextRelatedTracks.get(0).track_index == trackInfoBean.track_index && endTrack.track_index < trackMaxIndex.track_index) {
                                                                    handler.postDelayed(() -> playRelatedTrack(trackInfoBean), 800);
                                                                    nextTrack = null;
                                                                } else {
                                                                    nextTrack = trackInfoBean;
                                                                }
                                                            } else {
                                                                nextTrack = trackInfoBean;
                                                            }
                                                        } else {
                                                            nextTrack = trackInfoBean;
                                                        }
                                                    } else {
                                                        nextTrack = trackInfoBean;
                                                    }
                                                } else {
                                                    // The end lies inside the video's span: looping when
                                                    // it is below the next index, otherwise moving to
                                                    // the following page track.
                                                    if (endTrack.track_index > playTrack.track_index && endTrack.track_index < timeGreaterTrack.track_index) {
                                                        if (endTrack.track_index < playTrack.track_index + 1) {
                                                            nextTrack = seekToRepeatStart(startTrack);
                                                        } else {
                                                            nextTrack = page.track_info.get(page.track_info.indexOf(playTrack) + 1);
                                                        }
                                                    } else {
                                                        nextTrack = page.track_info.get(page.track_info.indexOf(playTrack) + 1);
                                                    }
                                                }

                                            } else {
                                                // End index below the playing track's: the next page
                                                // track is taken.
                                                nextTrack = page.track_info.get(page.track_info.indexOf(playTrack) + 1);
                                            }
                                        } else {
                                            // Playing the end endpoint: restart from the start on
                                            // this page when it shares the page, otherwise turn
                                            // back to the start page.
                                            if (startTrack.position == playTrack.position) {
                                                nextTrack = page.track_info.get(page.track_info.indexOf(startTrack));
                                            } else {
                                                mController.setPageWithoutCallback(startTrack.position, true);
                                                scheduleResumeAt(repeatTracks.get(0));
                                                Logger.d("RepeatComponent", "findNext 从头开始复读");
                                            }
                                        }
                                    } else if (endTrack.track_index != playTrack.track_index) {
                                        //关联动画的最后一条是本页最后一条，跳到下一页
                                        int playPosition = mController.getCurrentPosition();
                                        int nextTrackFundPosition = mController.findNextTrackPage(playPosition);
                                        mController.setPageWithoutCallback(nextTrackFundPosition, true);
                                        PagesDTO.TrackInfoBean track2 = mController.getPage2(nextTrackFundPosition).track_info.get(0);
                                        if (track2.track_index == endTrack.track_index) {
                                            handler.postDelayed(() -> playNextPageTrack(track2), 800);
                                        } else {
                                            scheduleResumeAt(mController.getPage2(nextTrackFundPosition).track_info.get(0));
                                        }
                                        Logger.d("RepeatComponent", "findNext 下一页");
                                    } else {
                                        int currentPosition = mController.getCurrentPosition();
                                        // Start page before the current one turns back, start on
                                        // the current page seeks in place, and a start page after
                                        // it schedules nothing.
                                        if (startTrack.position < currentPosition) {
                                            mController.setPageWithoutCallback(startTrack.position, true);
                                            scheduleResumeAt(repeatTracks.get(0));
                                            Logger.d("RepeatComponent", "findNext 从头开始复读");
                                        } else if (startTrack.position == currentPosition) {
                                            nextTrack = seekToRepeatStart(startTrack);
                                        } else {
                                            Logger.d("RepeatComponent", "findNext 返回为空");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No related video: the next choice comes from the playing track's index
                        // in the page's track list.
                        if (page == null || page.track_info == null) {
                            Logger.d("RepeatComponent", "page或者page.track_info为空，findNext 返回为空");
                        } else {
                            int currentTrackIndex = page.track_info.indexOf(playTrack);
                            if (currentTrackIndex != page.track_info.size() - 1) {
                                PagesDTO.TrackInfoBean trackInfoBean = page.track_info.get(currentTrackIndex + 1);
                                int endTracIndex = endTrack.track_index;
                                PagesDTO.VideoInfoBean videoInfoBeanNext = trackInfoBean.relatedVideoInfo;
                                List<PagesDTO.TrackInfoBean> relatedTracks;
                                // The next page track plays through the normal resume unless the
                                // playing track is the end (loop to start) or the next track opens
                                // a video reaching past the end, which is played directly after
                                // 800 ms.
                                if (endTracIndex == playTrack.track_index || videoInfoBeanNext == null || (relatedTracks = videoInfoBeanNext.relatedTracks) == null) {
                                    if (endTracIndex == playTrack.track_index) {
                                        nextTrack = seekToRepeatStart(startTrack);
                                    } else {
                                        nextTrack = trackInfoBean;
                                    }
                                } else {
                                    PagesDTO.TrackInfoBean trackInfoBeanNext = relatedTracks.get(relatedTracks.size() - 1);
                                    if (relatedTracks.get(0).track_index == trackInfoBean.track_index && endTracIndex < trackInfoBeanNext.track_index) {
                                        handler.postDelayed(() -> playTrack(trackInfoBean), 800);
                                        nextTrack = null;
                                    } else {
                                        nextTrack = trackInfoBean;
                                    }
                                }
                            } else if (endTrack.track_index == playTrack.track_index) {
                                nextTrack = seekToRepeatStart(startTrack);
                            } else {
                                //本页最后一条，跳到下一页
                                int playPosition = mController.getCurrentPosition();
                                int nextTrackFundPosition = mController.findNextTrackPage(playPosition);
                                mController.setPageWithoutCallback(nextTrackFundPosition, true);
                                scheduleResumeAt(mController.getPage2(nextTrackFundPosition).track_info.get(0));
                                Logger.d("RepeatComponent", "findNext 下一页");
                            }
                        }
                    }
                } else {
                    //复读过程中当前播放的音频等于空，复读结束后停止播放
                    Logger.d("RepeatComponent", "findNext为空");
                }
            } else {
                //复读过程中当选择的复读开始音频为空，复读结束后停止播放
                Logger.d("RepeatComponent", "findNext为空");
            }
            // Single exit for the chosen track; a null here, set by branches that already
            // scheduled playback, is dropped by resumeRepeatFromTrack.
            scheduleResumeAt(nextTrack);
        }
    }

    /**
     * Stops playback, selects the track and, only with a non-empty URL, plays it, marks it current
     * and posts start_track_anim. Unlike resumeRepeatFromTrack it does not re-check the book state
     * or the flag.
     */
    private void playTrack(PagesDTO.TrackInfoBean trackInfoBean) {
        mController.stopPlay();
        String url = trackInfoBean.track_url;
        Logger.d("RepeatComponent", "playTrackInfo 播放音频: " + url);
        mController.selectTrack(trackInfoBean, false);
        if (!TextUtils.isEmpty(url)) {
            mController.getMediaPlayer().play(url);
            mController.setCurrentPlayTrack(trackInfoBean);
            EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "start_track_anim", trackInfoBean));
        }
    }

    /**
     * Same steps as playTrack; continueRepeat uses it for a next track that opens a related video
     * reaching past the end.
     */
    private void playRelatedTrack(PagesDTO.TrackInfoBean trackInfoBean) {
        mController.stopPlay();
        String url = trackInfoBean.track_url;
        Logger.d("RepeatComponent", "playTrackInfo 播放音频: " + url);
        mController.selectTrack(trackInfoBean, false);
        if (!TextUtils.isEmpty(url)) {
            mController.getMediaPlayer().play(url);
            mController.setCurrentPlayTrack(trackInfoBean);
            EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "start_track_anim", trackInfoBean));
        }
    }

    /**
     * Same steps as playTrack; onTrackClicked calls it only after its own state-2 check.
     */
    private void playRelatedVideoTrack(PagesDTO.TrackInfoBean trackInfoBean) {
        mController.stopPlay();
        String url = trackInfoBean.track_url;
        Logger.d("RepeatComponent", "playTrackInfo 播放音频: " + url);
        mController.selectTrack(trackInfoBean, false);
        if (!TextUtils.isEmpty(url)) {
            mController.getMediaPlayer().play(url);
            mController.setCurrentPlayTrack(trackInfoBean);
            EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "start_track_anim", trackInfoBean));
        }
    }

    /**
     * Same steps as playTrack; used for the page track after the first track of a related video.
     */
    private void playTrackAfterDelay(PagesDTO.TrackInfoBean trackInfoBean) {
        mController.stopPlay();
        String url = trackInfoBean.track_url;
        Logger.d("RepeatComponent", "playTrackInfo 播放音频: " + url);
        mController.selectTrack(trackInfoBean, false);
        if (!TextUtils.isEmpty(url)) {
            mController.getMediaPlayer().play(url);
            mController.setCurrentPlayTrack(trackInfoBean);
            EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "start_track_anim", trackInfoBean));
        }
    }

    /**
     * Same steps as playTrack; used when the first track of the next page is the end endpoint.
     */
    private void playNextPageTrack(PagesDTO.TrackInfoBean trackInfoBean) {
        mController.stopPlay();
        String url = trackInfoBean.track_url;
        Logger.d("RepeatComponent", "playTrackInfo 播放音频: " + url);
        mController.selectTrack(trackInfoBean, false);
        if (!TextUtils.isEmpty(url)) {
            mController.getMediaPlayer().play(url);
            mController.setCurrentPlayTrack(trackInfoBean);
            EventBus.getDefault().post(new NewClickRefreshEvent(mController.getCurrentPosition(), "start_track_anim", trackInfoBean));
        }
    }

    @Override
    public void release() {
        // Cancels every pending resume, direct play and startRepeat before hiding the views, so
        // none of them runs after release.
        handler.removeCallbacksAndMessages(null);
        // Hides the mode icon and step layout through the same sliding transition, passing no
        // animation.
        onVisibilityChanged(false, null);
    }

    protected final void trackButtonClick(String button) {
        // The base reading map gets the button label and the controller's engine type name before
        // it is sent as a click event.
        HashMap<String, Object> map = TgaHelper.getReadingBaseMap();
        map.put("button", button);
        map.put("page", mController.getEnginTypeName());
        TgaHelper.trackEvent("nb_app_click", map);
    }
}
