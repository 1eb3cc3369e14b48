/*
 * Serializes NsdManager.resolveService calls across the process: requests are pairs of service
 * info and callback held in pendingQueue, and at most one is inFlight at a time. enqueue adds a
 * request and calls resolveNext, which starts the head request only when nothing is in flight.
 * Each resolve outcome clears inFlight and calls resolveNext again, so the queue drains one
 * request after another, and failed resolves go back to the tail to be retried. One instance is
 * kept in a static AtomicReference, set by createInstance and read by getInstance.
 */
package com.hp.sdd.servicediscovery.mdns.nsd;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * shared mDNS single resolve at a time queue.
 */
public final class ServiceResolveQueue {
    private final NsdManager nsdManager;

    // We must serialize service resolution.
    final LinkedList<Pair<NsdServiceInfo, ResolveCallback>> pendingQueue
            = new LinkedList<Pair<NsdServiceInfo, ResolveCallback>>();
    /**
     * Guards pendingQueue and inFlight, since NsdManager delivers resolve results on other
     * threads.
     */
    final Object queueLock = new Object();
    /**
     * Request currently being resolved, or null; while non-null, resolveNext starts nothing.
     */
    Pair<NsdServiceInfo, ResolveCallback> inFlight = null;

    public ServiceResolveQueue(@NonNull final NsdManager nsdManager) {
        this.nsdManager = nsdManager;
    }

    public interface ResolveCallback {
        void onServiceResolved2(@NonNull NsdServiceInfo serviceInfo);
    }

    @SuppressLint("QuestionableVariable")
    private static final AtomicReference<ServiceResolveQueue> instance
            = new AtomicReference<ServiceResolveQueue>(null);

    /**
     * Create the shared resolve queue.
     */
    public static void createInstance(@NonNull NsdManager nsdManager) {
        // Locking the reference makes the null check and the set one step, so two concurrent
        // callers cannot both create an instance.
        synchronized (instance) {
            if (instance.get() == null) {
                instance.set(new ServiceResolveQueue(nsdManager));
            }
        }
    }

    /**
     * Clear shared resolve queue instance.
     */
    public static void releaseInstance() {
        // Later getInstance calls return null until createInstance runs again; code already
        // holding the old queue keeps using it.
        instance.set(null);
    }

    @Nullable
    public static ServiceResolveQueue getInstance() {
        return instance.get();
    }

    public void clear() {
        synchronized (queueLock) {
            pendingQueue.clear();
            // Resetting inFlight lets the next enqueue start a resolve at once without waiting for
            // the dropped request's callback.
            inFlight = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void resolveNext() {
        synchronized (queueLock) {
            // Returns while a resolve is running; the listener below calls resolveNext again when
            // that resolve finishes.
            if (inFlight != null) return;
            if (pendingQueue.isEmpty()) return;
            // The oldest request goes first, so resolution order is first in, first out.
            inFlight = pendingQueue.removeFirst();

            nsdManager.resolveService(inFlight.first, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    synchronized (queueLock) {
                        // add back to the end of the que.
                        if (inFlight != null) {
                            // Requeued at the tail so other pending services get a turn first;
                            // with only one request pending, resolveNext below retries it at once.
                            pendingQueue.add(inFlight);
                        }
                        inFlight = null;
                        resolveNext();
                    }
                }

                @Override
                public void onServiceResolved(NsdServiceInfo serviceInfo) {
                    final Pair<NsdServiceInfo, ResolveCallback> resolved;
                    synchronized (queueLock) {
                        // The request is captured before inFlight is cleared so its callback is
                        // still known after the lock is released.
                        resolved = inFlight;
                        inFlight = null;
                        resolveNext();
                    }
                    // The callback runs outside queueLock: it takes its own lock, which its owner
                    // may hold while it clears this queue.
                    if (resolved != null) {
                        // The callback receives the info returned by NsdManager, not the one that
                        // was queued.
                        resolved.second.onServiceResolved2(serviceInfo);
                    }
                }
            });
        }
    }

    public void enqueue(@NonNull NsdServiceInfo serviceInfo, @NonNull ResolveCallback callback) {
        synchronized (queueLock) {
            final Pair<NsdServiceInfo, ResolveCallback> resolveRequest
                    = Pair.create(serviceInfo, callback);
            // Do not add item to queue if it is already on the queue.
            if (pendingQueue.contains(resolveRequest)) return;
            // Duplicates are checked only against pending requests, not inFlight, so a service
            // being resolved can be queued again.
            pendingQueue.add(resolveRequest);
            resolveNext();
        }
    }

    public void dequeue(@NonNull NsdServiceInfo serviceInfo, @NonNull ResolveCallback callback) {
        synchronized (queueLock) {
            final Pair<NsdServiceInfo, ResolveCallback> stuffToRemove = Pair.create(serviceInfo, callback);
            pendingQueue.remove(stuffToRemove);
            // Clearing inFlight means the running resolve's success result is not delivered;
            // dequeue does not call resolveNext, so the next request starts on the next enqueue or
            // when the running resolve reports back.
            if (inFlight != null && stuffToRemove.equals(inFlight)) {
                inFlight = null;
            }
        }
    }
}
