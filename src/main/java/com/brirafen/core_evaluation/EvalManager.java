/*
 * Lazily created process-wide singleton whose public mutable fields hold shared evaluation state:
 * the engine, active callback, text and type settings, and recording and evaluating flags.
 */
package com.brirafen.core_evaluation;

import com.brirafen.core_evaluation.engine.EvalEngine;

public class EvalManager {

    private static volatile EvalManager instance;
    public EvalEngine engine;
    public String evalType = "phrases";
    public EvalCallback callback;
    public String evalText = "";
    public String content;
    public boolean isRecording;
    public boolean isEvaluating;

    private EvalManager() {

    }

    /**
     * Double-checked locking. The volatile instance ensures other threads see a fully constructed
     * manager.
     */
    public static EvalManager getInstance() {
        if (instance == null) {
            synchronized (EvalManager.class) {
                if (instance == null) {
                    instance = new EvalManager();
                }
            }
        }
        return instance;
    }
}
