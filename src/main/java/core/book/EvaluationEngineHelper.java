/*
 * Wraps one EvalEngine held in the public engine field: initEngine creates it for an engine type
 * and data type, and setEngineMode, startEvaluation and stopEngine then act on that same instance.
 * initEngine has to run, and succeed, before the other methods, because they call engine without a
 * null check. stopEngine also sets the stopped flag before it stops evaluation.
 */
package core.book;

import android.app.Application;
import android.text.TextUtils;

import com.brirafen.core_evaluation.engine.EvalEngine;
import com.brirafen.tools.app.ActivityUtil;
import com.jalrorix.util.LogUtil;

public final class EvaluationEngineHelper {
    /**
     * 评测引擎
     */
    public EvalEngine engine;

    /**
     * 评测数据类型，默认为 phrases
     */
    private String dataType = "phrases";

    public void setEngineMode(String engineMode) {
        // Any mode other than "online_xs" or "mix_xs", null included, gives server type 1; for
        // example "mix_xs" gives 2.
        int engType = 1;
        if ("online_xs".equals(engineMode)) {
            engType = 0;
        } else if ("mix_xs".equals(engineMode)) {
            engType = 2;
        }
        engine.setServerType(engType);
    }

    public boolean ready = false;
    /**
     * 是否已停止评测
     */
    public boolean stopped;

    public void stopEngine() {
        LogUtil.log("AbsFunctionActivity", 2, "stopEngine");
        stopped = true;
        engine.stopEval();
    }

    public void initEngine(String dataType, String engineType, String dir, EvalEngine.EvalListener callback) {
        Application appContext = ActivityUtil.application;

        // A null or empty dataType keeps the current value, which starts as "phrases".
        if (!TextUtils.isEmpty(dataType)) {
            this.dataType = dataType;
        }
        if (TextUtils.isEmpty(engineType)) {
            engineType = "offline_xs";
        }

        LogUtil.log("Shelter", 2, "initEngineNoUI, engineType = " + engineType);
        // Errors are logged and swallowed. If the constructor throws, engine keeps its old value,
        // which is null before the first call. If initEngine throws, engine holds the new
        // instance.
        try {
            engine = new EvalEngine(engineType);
            engine.initEngine(appContext, this.dataType, dir, callback);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(null, e, "init engine failed");
        }
    }

    /**
     * 启动评测
     *
     * @param params 评测类型 (phrases, word_alpha, raw_cn ...)
     */
    public void startEvaluation(String params) {
        engine.setEvalType(params);
    }
}
