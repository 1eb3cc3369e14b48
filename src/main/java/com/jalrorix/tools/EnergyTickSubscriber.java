package com.jalrorix.tools;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands the ticks of a stream to a listener, and its end (or failure) as onFinish. */
public class EnergyTickSubscriber implements Observer<Long> {
    private final EnergyTicker ticker;
    private final EnergyTicker.Listener listener;

    public EnergyTickSubscriber(EnergyTicker ticker, EnergyTicker.Listener listener) {
        this.ticker = ticker;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        ticker.disposable = d;
    }

    @Override
    public void onNext(Long value) {
        listener.onTick(value);
    }

    @Override
    public void onError(Throwable e) {
        listener.onFinish();
    }

    @Override
    public void onComplete() {
        listener.onFinish();
    }
}
