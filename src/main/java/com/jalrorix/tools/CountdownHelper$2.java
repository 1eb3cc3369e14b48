package com.jalrorix.tools;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Tick observer: each item goes to onTick and completion goes to onFinish; errors are ignored.
 */
public final class CountdownHelper$2 implements Observer<Object> {
    final CountdownHelper helper;
    final CountdownHelper.CountdownListener listener;

    /**
     * Provides the Observer with the means of cancelling (disposing) the
     * connection (channel) with the Observable (in an asynchronous manner).
     *
     * @param d the Disposable instance whose {@link Disposable#dispose()} can
     *          be called anytime to cancel the connection
     */
    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        this.helper.disposable = d;
    }

    /**
     * Provides the Observer with a new item to observe.
     *
     * @param o the item emitted by the Observable
     */
    @Override
    public final void onNext(@NonNull Object o) {
        // Items must be Long, or the cast throws.
        Long durationLong = (Long) o;

        // onSubscribe sets helper.disposable before any onNext, so it is non-null here. Ticks
        // after dispose() are dropped.
        if (this.listener != null && !this.helper.disposable.isDisposed()) {
            listener.onTick(durationLong);
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {

    }

    /**
     * Notifies the Observer that the Observable has finished sending push-based notifications.
     */
    @Override
    public final void onComplete() {
        // Unlike onNext, this does not check for disposal first.
        if (this.listener != null) {
            listener.onFinish();
        }
    }

    public CountdownHelper$2(CountdownHelper helper, CountdownHelper.CountdownListener listener) {
        this.helper = helper;
        this.listener = listener;
    }
}
