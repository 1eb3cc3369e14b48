/*
 * Relays engine evaluation events to a receiver that can be replaced at any time. One
 * EvalEngine.EvalListener is built when the monitor is created, and initCallback always returns
 * that same object, so the engine can keep it while setUpdateMonitorCallback changes where events
 * go. Each of the eight listener methods passes its arguments unchanged to the current receiver,
 * or drops the event if no receiver is set. EvaluationUpdateMonitorCallback has only empty
 * methods, so a subclass overrides just the events it needs.
 */
package com.brirafen.core_evaluation.chivox;

import com.brirafen.core_evaluation.engine.EvalEngine;

public class EvaluationUpdateMonitor {

    /**
     * Created once per monitor and never reassigned; every method reads updateMonitorCallback when
     * the event arrives, so a receiver set after registration still gets later events.
     */
    private final EvalEngine.EvalListener evaluationCallback = new EvalEngine.EvalListener() {
        @Override
        public void onEvalTimeout() {
            // Before setUpdateMonitorCallback is called, or after it is given null, events are
            // dropped without error.
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onEvalTimeout();
            }
        }

        @Override
        public void onInitResult(boolean b, int i, String s) {
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onInitResult(b, i, s);
            }
        }

        @Override
        public void onEvalErr(int i, String s) {
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onEvalErr(i,s);
            }
        }

        @Override
        public void onRecordStop() {
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onRecordStop();
            }
        }

        @Override
        public void onVolume(int volume) {
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onVolume(volume);
            }
        }

        @Override
        public void onResult(Object o) {
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onResult(o);
            }
        }

        @Override
        public void onResultEngine(Object o) {
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onResultEngine(o);
            }
        }

        @Override
        public void onCanceled() {
            if (updateMonitorCallback != null) {
                updateMonitorCallback.onCanceled();
            }
        }
    };

    /**
     * Not volatile and not synchronized; the listener reads whatever value it sees when each event
     * fires.
     */
    private EvaluationUpdateMonitorCallback updateMonitorCallback;

    public EvalEngine.EvalListener initCallback() {
        return evaluationCallback;
    }

    /**
     * Replaces any earlier receiver; passing null stops forwarding but leaves the listener
     * registered.
     */
    public void setUpdateMonitorCallback(EvaluationUpdateMonitorCallback updateMonitorCallback) {
        this.updateMonitorCallback = updateMonitorCallback;
    }

    /**
     * A concrete class with no-op bodies rather than an interface, so an anonymous subclass can
     * override one event, such as onResult, and ignore the rest.
     */
    public static class EvaluationUpdateMonitorCallback {
        public void onEvalTimeout() {
        }

        public void onInitResult(boolean b, int i, String s) {
        }

        public void onEvalErr(int i, String s) {
        }

        public void onRecordStop() {
        }

        public void onVolume(int volume) {
        }

        public void onResult(Object o) {
        }

        public void onResultEngine(Object o) {
        }

        public void onCanceled() {
        }
    }
}
