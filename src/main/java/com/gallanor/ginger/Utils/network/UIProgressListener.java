/*
 * Turns raw progress reports, which may come from any thread, into ordered onStart, onProgress2
 * and onFinish callbacks by posting messages to a Handler. onProgress builds each message and
 * sends it to UIHandler, and UIHandler calls back into this listener. The started flag is the only
 * state the two share. Subclasses must implement onProgress2 and may override onStart and
 * onFinish.
 */
package com.gallanor.ginger.Utils.network;

import android.os.Handler;
import android.os.Message;

/**
 * 用于运行主线程的进度监听器
 */

public abstract class UIProgressListener implements ProgressListener {

    /**
     * Set on the first onProgress call and never cleared, so one instance sends the start message
     * at most once in its lifetime.
     */
    private boolean started = false;

    //该handler一定要来源于主线程
    private final Handler handler = new UIHandler(this);

    /**
     * Each call queues up to three messages, in the order start, progress, finish. For example, a
     * single call with done true sends kinds 2, 1 and 3 in that order. Each message gets its own
     * ProgressModel because it is read later, when the handler processes it.
     */
    @Override
    public void onProgress(long progress, long total, boolean done) {
        if (!started) {
            started = true;

            //调用一次onStart回调
            Message message = Message.obtain();
            message.obj = new ProgressModel(progress, total, done);
            message.what = 2;
            handler.sendMessage(message);
        }
        Message message = Message.obtain();
        message.obj = new ProgressModel(progress, total, done);
        message.what = 1;

        //发送消息通过Handler把数据传递给主线程
        handler.sendMessage(message);

        if (done) {

            //调用一次OnFinish回调
            Message finishMessage = Message.obtain();
            finishMessage.obj = new ProgressModel(progress, total, done);
            finishMessage.what = 3;
            handler.sendMessage(finishMessage);
        }
    }

    /**
     * 这是开始时的回调
     *
     * @param progress 当前进度
     * @param total    总的大小
     * @param done     完成标记
     */
    public void onStart(long progress, long total, boolean done) {

    }

    /**
     * 这是过程中回调的onProgress方法
     *
     * @param progress 当前进度
     * @param total    总的大小
     * @param done     完成标记
     */
    public abstract void onProgress2(long progress, long total, boolean done);


    /**
     * 这是完成之后回调的方法
     *
     * @param progress 当前进度
     * @param total    总的大小
     * @param done     完成标记
     */
    public void onFinish(long progress, long total, boolean done) {
    }


    //静态内部类，将回调转发到主线程上的监听器
    private static class UIHandler extends ProgressHandler {
        /**
         * Hands this listener to ProgressHandler, which invokes the three overrides below.
         */
        public UIHandler(UIProgressListener listener) {
            super(listener);
        }

        /**
         * The null checks keep a missing listener from crashing message handling; the same holds
         * for onStart and onFinish.
         */
        @Override
        public void onProgress(UIProgressListener listener, long progress, long total, boolean done) {
            if (null != listener) {
                listener.onProgress2(progress, total, done);//正在调用
            }
        }

        @Override
        public void onStart(UIProgressListener listener, long progress, long total, boolean done) {
            if (null != listener) {
                listener.onStart(progress, total, done);//第一次调用
            }
        }

        @Override
        public void onFinish(UIProgressListener listener, long progress, long total, boolean done) {
            if (null != listener) {
                listener.onFinish(progress, total, done);//完成之后调用
            }
        }
    }


}
