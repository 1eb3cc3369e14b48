package com.jalrorix.tools;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */
public final class CountdownHelper {
    /**
     * Set in onSubscribe. A new startCountdown overwrites it, so dispose() can cancel only the
     * most recent countdown.
     */
    Disposable disposable;

    /**
     * @param duration 持续时间
     * @param listener 监听器
     */
    public final void startCountdown(long duration, CountdownListener listener) {
        Observable.timer(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public final void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public final void onNext(@NonNull Object o) {
                        // The isDisposed check drops an item that arrives after dispose() has
                        // already been called.
                        if (listener != null && !disposable.isDisposed()) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        dispose();
                    }

                    @Override
                    public final void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * 释放倒计时
     */
    public final void dispose() {
        // Unlike DingMessageSender, this leaves the field set. A repeated call does nothing
        // because of the isDisposed check.
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    public interface CountdownListener {
        /**
         * 结束
         */
        void onFinish();

        /**
         * 跳动
         * @param seconds 秒
         */
        void onTick(Long seconds);
    }

    /**
     * Tick observer: each item goes to onTick and completion goes to onFinish; errors are ignored.
     */
    private static final class TickObserver implements Observer<Object> {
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

        public TickObserver(CountdownHelper helper, CountdownHelper.CountdownListener listener) {
            this.helper = helper;
            this.listener = listener;
        }
    }

    /**
     * Turns tick index t (20 ms frames over 600 ms) into whole seconds left. For t=0, 580/1000+1 = 1;
     * for t=29, 0/1000+1 = 1.
     */
    private static final class SecondsLeftFunction implements Function<Long, Long> {
        final CountdownHelper helper;
        final long duration;

        /**
         * Apply some calculation to the input value and return some other value.
         *
         * @param t the input value
         * @return the output value
         * @throws Exception on error
         */
        @Override
        public final Long apply(Long t) throws Exception {
            int frame_duration = 20;
            return (duration - (t + 1) * frame_duration) / 1000 + 1;
        }

        public SecondsLeftFunction(CountdownHelper helper) {
            this.helper = helper;
            this.duration = 600L;
        }
    }
}
