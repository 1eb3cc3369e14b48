package com.jalrorix.tools;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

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
}
