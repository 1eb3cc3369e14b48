package com.jalrorix.tools;

import io.reactivex.disposables.Disposable;

/** One run of the energy bar's tick stream: how many ticks passed, and its subscription. */
public class EnergyTicker {
    public interface Listener {
        void onTick(Long value);

        void onFinish();
    }

    public long ticks;
    public Disposable disposable;

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
