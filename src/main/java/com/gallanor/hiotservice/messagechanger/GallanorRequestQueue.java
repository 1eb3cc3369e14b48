/*
 * Serialises device requests. add places a request on an unbounded blocking queue from any thread.
 * The single worker thread that start creates takes requests in FIFO order and sends each one
 * synchronously through the network, then posts the answer or the error to a Handler on the main
 * looper. Requests added before start wait until the worker begins.
 */
package com.gallanor.hiotservice.messagechanger;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends requests to devices one at a time on a worker thread, in the order added, and delivers
 * each answer or error on the main thread.
 */
public class GallanorRequestQueue {
    private final GallanorNetwork network;
    private final BlockingQueue<GallanorRequest<?>> queue = new LinkedBlockingQueue<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread worker;

    public GallanorRequestQueue(GallanorNetwork network) {
        this.network = network;
    }

    /**
     * Synchronized and guarded by worker, so repeated calls never start a second thread.
     */
    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(this::dispatch, "gallanor-requests");
        // As a daemon, the worker does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    public <T> GallanorRequest<T> add(GallanorRequest<T> request) {
        queue.add(request);
        return request;
    }

    private void dispatch() {
        while (!Thread.currentThread().isInterrupted()) {
            GallanorRequest<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            // Cancellation is checked only before sending; a request cancelled later is filtered
            // in deliver or deliverError.
            if (request.isCanceled()) {
                continue;
            }
            try {
                GallanorNetworkResponse response = network.performRequest(request);
                mainHandler.post(() -> request.deliver(response));
            } catch (GallanorError error) {
                mainHandler.post(() -> request.deliverError(error));
            } catch (RuntimeException e) {
                mainHandler.post(() -> request.deliverError(new GallanorError(e)));
            }
        }
    }
}
