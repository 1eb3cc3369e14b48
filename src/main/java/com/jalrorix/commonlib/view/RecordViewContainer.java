/*
 * Manages a recording panel inflated from one of two view stubs, chosen by the record type (old
 * style by default), and relays events between that panel and a RecordCallback. The caller sets
 * the type, calls inflateEngineLayout, then calls init with a command that supplies the exercise
 * index, alpha, timeout and layout fractions; init returns early while no layout has been
 * inflated. For the new style it also loads short sounds into a SoundPool on an IO thread and
 * creates an audio player for replaying recordings. Usable evaluation results are shown and scored
 * with a sound, and in the new style they are stored and counted per exercise index, then
 * uploaded. onViewDetached releases the player and the sound pool.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.example.exoaudioplayer.aduio.base.AudioPlayer;
import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory;
import com.example.exoaudioplayer.aduio.base.PlayerCallback;
import com.jalrorix.commonlib.activity.AbsFunctionActivity;
import com.jalrorix.commonlib.model.CmdAudioScore;
import com.jalrorix.util.Utils;
import com.jalrorix.util.LogUtil;

import diyi.book.R;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import jalrorix.sdk.SdkConfig;

/**
 * Registered as a global layout listener on the new-style record view so height changes reach the
 * callback, and handed to both record views as their callback for start, stop, cancel, playback
 * and sound requests.
 */
public class RecordViewContainer implements ViewTreeObserver.OnGlobalLayoutListener, RecordViewContainerCallback {
    private static final String TAG = "RecordViewContainer";
    private static final boolean DEBUG = SdkConfig.DEBUG;
    public static final String RECORD_TYPE_NEW = "record_type_new";
    public static final String RECORD_TYPE_OLD = "record_type_old";
    /**
     * Decides which stub inflateEngineLayout uses and whether sounds, the player and result saving
     * are set up; it must be set before the first inflate, because later calls reuse the layout
     * already inflated.
     */
    private String recordType = RECORD_TYPE_OLD;
    public static final String SOUND_START_RECORD = "sound_start_record";
    public static final String SOUND_STOP_RECORD = "sound_stop_record";
    public static final String SOUND_RESULT_EXCELLENT = "答题结果-口语评测-Excellent.mp3";
    public static final String SOUND_RESULT_GOOD = "答题结果-口语评测-Good.mp3";
    public static final String SOUND_RESULT_GREAT = "答题结果-口语评测-Great.mp3";
    public static final String SOUND_KEEP_TRYING = "答题结果-口语评测-keep_trying.mp3";
    public static final int MAX_EVALUATION_COUNT = 3;

    /**
     * Receives record start, stop and cancel, panel height in dp, and results to upload together
     * with their exercise index.
     */
    public interface RecordCallback {
        void start();

        void stop();

        void cancel(boolean isCancel);

        void onSizeChanged(int height);

        void uploadEvalResult(EvalResult result, int index);
    }

    private ViewStub engineLayoutStub;
    private ViewStub engineLayoutStubNew;
    private ConstraintLayout engineLayout;
    private RecordView recordView;
    private NewRecordView newRecordView;
    private RecordViewContainer.RecordCallback callback;
    private volatile SoundPool soundPool;
    private Disposable soundDisposable;
    private AudioPlayer audioPlayer;
    private Context context;
    private int currentExerciseIndex;
    /**
     * Last usable result per exercise index, created on first save; only filled in the new style.
     */
    private SparseArray<EvalResult> evalArray;
    private boolean recording;
    /**
     * Last seen pixel height of the new-style view; onGlobalLayout compares against it so the
     * callback fires only when the height actually changes.
     */
    private int recordViewHeight;
    private Map<String, Integer> soundIds;
    /**
     * Keyed by exercise index; a missing key reads as 0.
     */
    private SparseIntArray evaluationCountArray; // 保存评测次数

    public RecordViewContainer(ViewStub engineLayoutStub, ViewStub engineLayoutStubNew, Context context) {
        this.engineLayoutStub = engineLayoutStub;
        this.engineLayoutStubNew = engineLayoutStubNew;
        this.context = context;
    }

    /**
     * Converts the stored pixel height to dp before reporting it; a height of 0, as before the
     * first layout pass, is not reported.
     */
    private void callJsSizeChanged() {
        int height = Utils.px2dp(context, recordViewHeight);
        LogUtil.log(TAG, 2,
                "callJsSizeChanged recordViewHeight = " + recordViewHeight + "--" + height);
        if (null != callback && 0 != height) {
            callback.onSizeChanged(height);
        }
    }

    /**
     * Returns the saved result for the current exercise, or null when none was saved for that
     * index or nothing has been saved yet.
     */
    private EvalResult getEvalResult() {
        EvalResult result = null;
        if (null != evalArray) {
            try {
                result = evalArray.get(currentExerciseIndex);
            } catch (Exception e) {
                LogUtil.error(TAG, null, "Failed to getEvalResult, e = " + e.toString());
            }
        }
        return result;
    }

    /**
     * Creates the player once, new style only; its state callback passes true to the new record
     * view unless playWhenReady is set and the state is ready, i.e. true means not playing.
     */
    private void initAudioPlayerIfNeed(boolean isNewStyle) {
        if (isNewStyle) {
            if (null == audioPlayer) {
                audioPlayer = AudioPlayerFactory.getInstance(context.getApplicationContext());
                audioPlayer.setPlayerCallBack(new PlayerCallback() {
                    @Override
                    public void playStateChange(boolean playWhenReady, int playbackState) {
                        super.playStateChange(playWhenReady, playbackState);
                        // 3: player ready
                        newRecordView.playRecordStateChanged(playbackState != 3 || !playWhenReady);
                    }
                });
            }
        }
    }

    private void initSoundIfNeed(boolean isNewStyle) {
        if (isNewStyle) {
            if (null == soundIds) {
                // The map is assigned before loading starts, so sound requests can arrive while
                // the IO thread is still filling it; a sound not yet loaded has no entry and is
                // skipped. A concurrent map is used because the IO thread writes it while the main
                // thread reads it.
                final Map<String, Integer> ids = new ConcurrentHashMap<>(6);
                soundIds = ids;
                soundDisposable = Observable.fromCallable(new Callable<String[]>() {
                    @Override
                    public String[] call() throws Exception {
                        SoundPool pool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
                        soundPool = pool;
                        ids.put(SOUND_START_RECORD, pool.load(context, R.raw.start_record, 1));
                        ids.put(SOUND_STOP_RECORD, pool.load(context, R.raw.stop_record, 1));
                        String[] assetList = context.getAssets().list("wx_sounds");
                        if (null != assetList) {
                            for (String asset : assetList) {
                                // Caps the map at six entries: the two record sounds plus the four
                                // result sounds matched by exact file name below.
                                if (ids.size() >= 6) {
                                    break;
                                }
                                if (SOUND_RESULT_EXCELLENT.equals(asset)
                                        || SOUND_RESULT_GOOD.equals(asset)
                                        || SOUND_RESULT_GREAT.equals(asset)
                                        || SOUND_KEEP_TRYING.equals(asset)) {
                                    // The asset descriptor is closed in the finally block whether
                                    // or not loading the sound succeeds.
                                    AssetFileDescriptor afd = context.getAssets().openFd("wx_sounds/" + asset);
                                    try {
                                        int soundId = pool.load(afd, 1);
                                        ids.put(asset, soundId);
                                    } finally {
                                        afd.close();
                                    }
                                }
                            }
                        }
                        return assetList;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();

            }
        }
    }

    /**
     * Maps the score to a sound: 90 and above plays Excellent, 70 up to 90 Great, 60 up to 70
     * Good, anything lower keep trying; for example a score of 75 plays Great.
     */
    private void playEvaluateAudio(EvalResult result) {
        if (null != result) {
            String soundName;
            float score = result.score;
            if (score >= 90) {
                soundName = SOUND_RESULT_EXCELLENT;
            } else if (score >= 70) {
                soundName = SOUND_RESULT_GREAT;
            } else if (score >= 60) {
                soundName = SOUND_RESULT_GOOD;
            } else {
                soundName = SOUND_KEEP_TRYING;
            }
            // Playback errors are logged rather than thrown, so a missing pool cannot break result
            // dispatch.
            try {
                if (null != soundIds && soundIds.containsKey(soundName)) {
                    Integer soundId = soundIds.get(soundName);
                    if (null != soundId) {
                        soundPool.play(soundId, 1, 1, 0, 0, 1);
                    }
                }
            } catch (Exception e) {
                LogUtil.error(TAG, null,
                        "Failed to playEvaluateAudio,e : " + e.toString());
            }
        }
    }

    /**
     * Overwrites the stored result for the current exercise and increments its count;
     * SparseIntArray.get returns 0 for a missing key, so the first save stores 1 and a third save
     * stores 3.
     */
    private void saveEvalResult(EvalResult result) {
        if (null == evalArray) {
            evalArray = new SparseArray<>();
        }
        evalArray.put(currentExerciseIndex, result);
        // 保存有效评测次数
        if (null == evaluationCountArray) {
            evaluationCountArray = new SparseIntArray();
        }
        int count = evaluationCountArray.get(currentExerciseIndex);
        evaluationCountArray.put(currentExerciseIndex, ++count);
    }

    /**
     * Stamps the result with the index before passing it on; with no callback set the result is
     * left untouched.
     */
    private void uploadEvalResult(EvalResult result, int index) {
        if (null != callback) {
            result.exerciseIndex = index;
            callback.uploadEvalResult(result, index);
        }
    }

    @Override
    public void cancelRecord(boolean isCancel) {
        if (null != callback) {
            callback.cancel(isCancel);
        }
        recording = false;
    }

    /**
     * Null or interrupted results still stop the old-style view, but are not shown, played, saved
     * or uploaded; saving and uploading happen only in the new style, with the count updated
     * before the upload.
     */
    public void dispatchAudioScoreResult(EvalResult result) {
        boolean use = evalResultCanUse(result);
        LogUtil.log(TAG, 2,
                "dispatchAudioScoreResult evalResultCanUse : " + use);
        if (null != newRecordView && use) {
            newRecordView.onAudioScoreResult(result);
            playEvaluateAudio(result);
        }
        if (null != recordView) {
            recordView.stop();
        }
        if (use && needSaveEvalResult()) {
            saveEvalResult(result);
            uploadEvalResult(result, currentExerciseIndex);
        }
    }

    /**
     * Acts only when the layout exists and is not already gone; it also cancels any new-style
     * recording and stops listening for layout changes, which showEngineLayout adds back.
     */
    public void hideEngineLayout() {
        LogUtil.log(TAG, 2,
                "hideEngineLayout");
        if (null != engineLayout && engineLayout.getVisibility() != View.GONE) {
            if (null != engineLayout) {
                engineLayout.setVisibility(View.GONE);
            }
            if (null != newRecordView) {
                newRecordView.cancelRecord();
                newRecordView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so later calls just show the existing layout. If
     * recordType matches neither constant, nothing is inflated and null is returned.
     */
    public ConstraintLayout inflateEngineLayout() {
        if (TextUtils.isEmpty(recordType)) {
            LogUtil.log(TAG, 4, "You must be init recordType!!!");
        }
        if (null != engineLayout) {
            showEngineLayout();
        } else {
            if (RECORD_TYPE_NEW.equals(recordType)) {
                engineLayout = (ConstraintLayout) engineLayoutStubNew.inflate();
                newRecordView = engineLayout.findViewById(R.id.record_view);
                if (null != newRecordView) {
                    newRecordView.setRecordViewContainerCallback(this);
                }
            } else if (RECORD_TYPE_OLD.equals(recordType)) {
                engineLayout = (ConstraintLayout) engineLayoutStub.inflate();
                recordView = engineLayout.findViewById(R.id.record_view);
                if (null != recordView) {
                    recordView.setRecordViewContainerCallback(this);
                }
            }
        }
        return engineLayout;
    }

    public void init(AbsFunctionActivity webActivity, RecordViewContainer.RecordCallback callback, CmdAudioScore cmd) {
        if (null == engineLayout) {
            LogUtil.log(TAG, 4, "engineLayout is null!!!");
            return;
        }
        if (null == cmd) {
            LogUtil.log(TAG, 4, "cmd is null!!!");
            return;
        }
        if (DEBUG) {
            LogUtil.log(TAG, 2, "init cmd : " + cmd.toString());
        }
        // The index is set first because getEvalResult below and later saves and counts are all
        // keyed by it.
        currentExerciseIndex = cmd.exerciseIndex;
        if (null != newRecordView) {
            newRecordView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            // Restores the result saved for this exercise, or passes null when there is none.
            newRecordView.updateUI(getEvalResult());
        }
        setRecordCallback(callback);
        setBgAlpha(cmd.alpha);
        if (null != webActivity && null != newRecordView) {
            // The timeout is set only when both the activity and the new-style view exist.
            setRecordTimeoutMillis(webActivity.calTimeOutMillis(cmd.content, cmd.type));
        }
        boolean isNewStyle = RECORD_TYPE_NEW.equals(recordType);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) engineLayout.getLayoutParams();
        if (isNewStyle && null != params) {
            boolean hasBar = Utils.hasNavigationBar(webActivity);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            int hightPixels = displayMetrics.heightPixels;
            // 处理底部有虚拟导航键和无虚拟导航键的情况，位置差一个像素
            int margin = (int) Math.floor((hasBar ? (hightPixels - Utils.getNavigationBarHeight(context)) : hightPixels)
                    * cmd.bottomMargin);
            params.bottomMargin = hasBar ? margin - 1 : margin;
            engineLayout.setLayoutParams(params);
        } else {
            // Reached for the old style or when margin params are missing. Guidelines are
            // fractions of the layout: left at leftMargin, right at leftMargin plus widthPercent,
            // top at topMargin, bottom at topMargin plus heightPercent, or at 1 minus bottomMargin
            // in the new style; e.g. leftMargin 0.1 with widthPercent 0.8 ends at 0.9.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(engineLayout);
            constraintSet.setGuidelinePercent(R.id.h_guideline1, cmd.topMargin);
            constraintSet.setGuidelinePercent(R.id.v_guideline1, cmd.leftMargin);
            constraintSet.setGuidelinePercent(R.id.h_guideline2, isNewStyle ? (1 - cmd.bottomMargin)
                    : (cmd.topMargin + cmd.heightPercent));
            constraintSet.setGuidelinePercent(R.id.v_guideline2, cmd.leftMargin + cmd.widthPercent);
            constraintSet.applyTo(engineLayout);
        }
        // Both helpers do nothing for the old style and set up their resources only once.
        initSoundIfNeed(isNewStyle);
        initAudioPlayerIfNeed(isNewStyle);
    }

    @Override
    public boolean isRecordPlaying() {
        if (null != audioPlayer) {
            // 3: player ready
            if (audioPlayer.getPlayWhenReady()
                    && audioPlayer.getPlaybackState() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the new-style view is watched; the callback fires only when its height differs from the
     * last value seen.
     */
    @Override
    public void onGlobalLayout() {
        if (null != newRecordView) {
            int height = newRecordView.getHeight();
            if (height != recordViewHeight) {
                LogUtil.log(TAG, 2, "onGlobalLayout recordViewHeight : "
                        + height);
                recordViewHeight = height;
                callJsSizeChanged();
            }
        }
    }

    /**
     * Clears the sound map as well, so a later new-style init loads the sounds again; disposing
     * also stops a load still running on the IO thread.
     */
    @Override
    public void onViewDetached() {
        LogUtil.log(TAG, 3, "onViewDetached");
        if (null != audioPlayer) {
            audioPlayer.releasePlayer();
            audioPlayer.setPlayerCallBack(null);
            audioPlayer = null;
        }
        if (null != soundPool) {
            soundPool.release();
            soundPool = null;
        }
        soundIds = null;
        if (null != soundDisposable && !soundDisposable.isDisposed()) {
            soundDisposable.dispose();
            soundDisposable = null;
        }
    }

    @Override
    public void requestPlayRecord(String url) {
        if (null != audioPlayer) {
            audioPlayer.play(Uri.parse(url));
        }
    }

    /**
     * Does nothing until the sound is loaded and the pool exists.
     */
    @Override
    public void requestPlaySound(boolean isStartSound) {
        String soundName = isStartSound ? SOUND_START_RECORD : SOUND_STOP_RECORD;
        if (null != soundIds && soundIds.containsKey(soundName)) {
            Integer soundId = soundIds.get(soundName);
            if (null != soundId && null != soundPool) {
                soundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
    }

    /**
     * Clears playWhenReady before stopping, so the state callback reports the player as not
     * playing.
     */
    @Override
    public void requestStopPlayRecord() {
        if (null != audioPlayer) {
            audioPlayer.setPlayWhenReady(false);
            audioPlayer.stop();
        }
    }

    public void setBgAlpha(float alpha) {
        if (null != newRecordView) {
            newRecordView.setBgAlpha(alpha);
        }
        if (null != recordView) {
            recordView.setBgAlpha(alpha);
        }
    }

    public void setEnabled(boolean enabled) {
        if (null != newRecordView) {
            newRecordView.setEnabled(enabled);
        }
        if (null != recordView) {
            recordView.setEnabled(enabled);
        }
    }

    /**
     * Only the new-style view takes a timeout; the old style ignores it.
     */
    public void setRecordTimeoutMillis(long millis) {
        if (null != newRecordView) {
            newRecordView.setRecordTimeoutMillis(millis);
        }
    }

    public void setVolume(int volume) {
        if (null != newRecordView) {
            newRecordView.setVolume(volume);
        }
        if (null != recordView) {
            recordView.setVolume(volume);
        }
    }

    /**
     * Acts only when the layout exists and is hidden; re-adds the layout listener removed by
     * hideEngineLayout and reports the current height at once.
     */
    public void showEngineLayout() {
        LogUtil.log(TAG, 2,
                "showEngineLayout");
        if (null != engineLayout && engineLayout.getVisibility() != View.VISIBLE) {
            if (null != engineLayout) {
                engineLayout.setVisibility(View.VISIBLE);
            }
            if (null != newRecordView) {
                newRecordView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
            callJsSizeChanged();
        }
    }

    public void showText(String text) {
        if (null != newRecordView) {
            newRecordView.showText(text);
        }
        if (null != recordView) {
            recordView.showText(text);
        }
    }

    @Override
    public void startRecord() {
        if (null != callback) {
            callback.start();
        }
        recording = true;
    }

    @Override
    public void stopRecord() {
        if (null != callback) {
            callback.stop();
        }
        recording = false;
    }

    /**
     * Rejects null results and those whose result_type is extinterrupt.
     */
    private boolean evalResultCanUse(EvalResult result) {
        // 兼容打断能取消录音，但不能显示分数
        return null != result && !"extinterrupt".equals(result.result_type);
    }

    private boolean needSaveEvalResult() {
        return RECORD_TYPE_NEW.equals(recordType);
    }

    /**
     * Number of results saved for the current exercise, or 0 before any save.
     */
    @Override
    public int evaluationCount() {
        if (null != evaluationCountArray) {
            return evaluationCountArray.get(currentExerciseIndex);
        } else {
            return 0;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecordCallback(RecordViewContainer.RecordCallback callback) {
        this.callback = callback;
    }

    public void setRecordType(String type) {
        recordType = type;
    }
}
