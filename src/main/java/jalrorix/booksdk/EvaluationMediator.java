/*
 * Runs one speech evaluation at a time on an engine held by EvaluationEngineHelper and stops it if
 * no result arrives in time. A caller first calls one of the initEvaluation overloads to set up
 * the engine and its listener, then calls startEvaluation for each text. startEvaluation picks the
 * engine mode and evaluation type, records to a timestamped wav file and schedules a timeout
 * message on a main-looper Handler. When that message fires, the engine is stopped. evalType and
 * timeOutMillis are shared state between these steps.
 */
package jalrorix.booksdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brirafen.core_evaluation.chivox.EvaluationUtil;
import com.brirafen.core_evaluation.engine.EvalEngine;
import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import core.book.EvaluationEngineHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EvaluationMediator {

    private static final String TAG = "EvaluationMediator";
    /**
     * Holds the engine and its stopped flag; every evaluation call goes through it.
     */
    private EvaluationEngineHelper functionActivity = new EvaluationEngineHelper();
    private Context context = ActivityUtil.application;
    private EvalEngine.EvalListener evaluationCallback;
    /**
     * Bound to the main looper, so the timeout callback runs on the UI thread whichever thread
     * starts the evaluation.
     */
    private final Handler handler;
    private final int MSG_EVAL_TIMEOUT = 1;
    private final long DEFAULT_ERROR_TIME = 500L;
    private long timeOutMillis;
    private String evalType;
    private String bookId;
    /**
     * On the timeout message this stops the engine; any other message is left unhandled by
     * returning false.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EVAL_TIMEOUT:
                    if (functionActivity != null) {
                        functionActivity.stopEngine();
                    }
                    return true;
            }
            return false;
        }
    };
    private EvaluationUtil evaluationUtil;
    private boolean isEnglishLesson;

    public EvaluationMediator(String bookId, EvalEngine.EvalListener evaluationCallback, EvaluationUtil evaluationUtil) {
        this.bookId = bookId;
        this.evaluationCallback = evaluationCallback;
        handler = new Handler(Looper.getMainLooper(), messageCallback);
        this.evaluationUtil = evaluationUtil;
    }

    public EvaluationMediator(String bookId, EvalEngine.EvalListener evaluationCallback,
                              EvaluationUtil evaluationUtil, boolean isEnglishLesson) {
        this.bookId = bookId;
        this.evaluationCallback = evaluationCallback;
        handler = new Handler(Looper.getMainLooper(), messageCallback);
        this.evaluationUtil = evaluationUtil;
        this.isEnglishLesson = isEnglishLesson;
    }

    /**
     * Uses evalType from the last initEvaluation, not the mode picked in startEvaluation. For
     * "hello big world" with a 4000 ms recording: 3 words × 1000 + 2500 = 5500, max(5500, 4002) =
     * 5500, then capped at 120000. For phrases_cn, 10 characters give 10 × 500 + 2000 = 7000,
     * capped at 300000.
     */
    private void calculateTimeoutMillis(String evaluationContent, long recordingDuration, Boolean isPrimary) {
        // Newlines become spaces so that lines count as separate words in the split below.
        evaluationContent = evaluationContent.replace("\n", " ");
        long evalTolerance;
        long evalMaxTimeout = 2 * 60 * 1000;
        if ("phrases_cn".equals(evalType)) {
            evalMaxTimeout = 5 * 60 * 1000;
            evalTolerance = evaluationContent.length() * 500 + 2 * 1000;
        } else {
            evalTolerance = evaluationContent.split(" ").length * 1000 + 2500;
        }
        timeOutMillis = Math.min(evalMaxTimeout, Math.max(evalTolerance, recordingDuration + 2L));
    }

    /**
     * The name is bookId plus a yyyyMMddHHmmss stamp, so the name changes only once per second.
     */
    private String createAudioPath() {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());

        File file = new File(com.jalrorix.util.FileUtil.getRecordDir(context), bookId + "_" + timeStamp + ".wav");
        file.getAbsolutePath();
        return file.getAbsolutePath();
    }

    /**
     * Cancels only the engine; the queued timeout message stays until stopEvaluation or
     * releaseEvaluation clears the handler.
     */
    public void cancelEvaluationTimeOut() {
        EvalEngine engine = functionActivity.engine;
        if (engine != null) {
            engine.cancelEval();
        }
    }

    /**
     * Must run before startEvaluation; it fixes evalType, which the timeout formula reads.
     */
    public void initEvaluation(String paramType, String coreType) {
        if (functionActivity == null) {
            throw new IllegalArgumentException("You must make functionActivity not null!!!");
        }

        evalType = paramType;
        functionActivity.initEngine(paramType, coreType, Utils.getEvaluationUserId(), evaluationCallback);
    }

    /**
     * Removing the pending message first keeps a single timeout armed, so the delay restarts
     * instead of stacking.
     */
    public void resetTimeoutMessage() {
        handler.removeMessages(MSG_EVAL_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_EVAL_TIMEOUT, timeOutMillis);
    }

    public void startEvaluation(String evaluationContent, long recordingDuration, Boolean isPrimary) {
        // Stops any running evaluation and clears all handler messages. This must come before the
        // timeout is armed below, or the new timeout would be removed too.
        stopEvaluation();

        // Empty or null text returns with the engine stopped and no timeout armed.
        if (TextUtils.isEmpty(evaluationContent)) {
            LogUtil.log(TAG, 4, "startEvaluation evaluationContent is empty");
            return;
        }
        calculateTimeoutMillis(evaluationContent, recordingDuration, isPrimary);
        resetTimeoutMessage();
        String tempEval = evaluationContent;
        boolean isAlpha = false;
        // English lessons try letter evaluation online. If the text is not letters, or conversion
        // gives empty text, they fall back to offline phrase evaluation. Other lessons always run
        // online, as raw_cn or phrases_cn.
        if (isEnglishLesson) {
            if (evaluationUtil != null) {
                isAlpha = EvaluationUtil.isAlpha(tempEval);
                if (isAlpha) {
                    EvaluationUtil.updateSourceMap(evaluationContent);
                    String[] tmpAlphas = evaluationUtil.replaceAlpha(tempEval);
                    String tempContent = evaluationUtil.convertAlpha(tmpAlphas);
                    if (!TextUtils.isEmpty(tempContent)) {
                        tempEval = tempContent;
                    } else {
                        isAlpha = false;
                    }
                }
            }
            if (isAlpha) {
                functionActivity.startEvaluation("word_alpha");
                functionActivity.setEngineMode("online_xs");
            } else {
                functionActivity.startEvaluation("phrases");
                functionActivity.setEngineMode("offline_xs");
            }
        } else {
            functionActivity.setEngineMode("online_xs");
            if (EvaluationUtil.isRaw(tempEval)) {
                functionActivity.startEvaluation("raw_cn");
            } else {
                functionActivity.startEvaluation("phrases_cn");
            }
        }
        LogUtil.log(TAG, 3, "startEvaluation evaluationContent :"
                + tempEval + ",timeOutMillis : " + timeOutMillis + ",alpha : " + isAlpha);
        String audioPath = createAudioPath();
        // The converted letter text, not the original, is what the engine evaluates.
        functionActivity.engine.startEval(tempEval, audioPath, 0L, "");
        // The flag is cleared only after start has been called.
        functionActivity.stopped = false;
    }

    public void stopEvaluation() {
        functionActivity.stopEngine();
        handler.removeCallbacksAndMessages(null);
    }

    public void initEvaluation() {
        if (functionActivity == null) {
            throw new IllegalArgumentException("You must make functionActivity not null!!!");
        }
        evalType = "phrases";
        functionActivity.initEngine("phrases", "offline_xs", Utils.getEvaluationUserId(), evaluationCallback);
    }

    /**
     * Returns the last computed timeout, which is 0 before the first started evaluation.
     */
    public long getMaxEvaluationDuration() {
        return timeOutMillis;
    }

    /**
     * Clears the timeout without stopping the engine.
     */
    public void releaseEvaluation() {
        handler.removeCallbacksAndMessages(null);
    }
}
