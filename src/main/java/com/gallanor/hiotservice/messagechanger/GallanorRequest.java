/*
 * One device request whose raw answer is parsed by a subclass. The getters expose body, packet
 * builder, retry policy and timeout to whatever sends it. deliver then parses the answer and
 * routes a result to deliverResponse or an error to deliverError. The canceled flag is shared
 * across threads and, once set, silences both paths; subclasses supply parseNetworkResponse and
 * deliverResponse.
 */
package com.gallanor.hiotservice.messagechanger;

import androidx.annotation.Nullable;

import com.gallanor.comres.entity.PackageBuilder;
import com.gallanor.hiotservice.messagechanger.toolbox.NoRetryPolicy;

/**
 * One message to a device: its command channel, body and packet settings, and how its answer is
 * parsed and delivered. A cancelled request delivers nothing.
 */
public abstract class GallanorRequest<T> {
    private static final int DEFAULT_TIMEOUT_MS = 5000;

    private final int command;
    private final byte[] body;
    private final PackageBuilder packageBuilder;
    @Nullable
    private final GallanorResponse.ErrorListener errorListener;
    /**
     * Each request gets its own NoRetryPolicy, and no constructor or setter replaces it.
     */
    private final GallanorRetryPolicy retryPolicy = new NoRetryPolicy();
    /**
     * Volatile because cancel may run on one thread while the queue's worker or the main thread
     * reads the flag.
     */
    private volatile boolean canceled;

    public GallanorRequest(int command, byte[] body, PackageBuilder packageBuilder,
                           @Nullable GallanorResponse.ErrorListener errorListener) {
        this.command = command;
        this.body = body;
        this.packageBuilder = packageBuilder;
        this.errorListener = errorListener;
    }

    /**
     * The shorter constructors pass 0 for command and null for body or packageBuilder.
     */
    public GallanorRequest(int command, byte[] body, @Nullable GallanorResponse.ErrorListener errorListener) {
        this(command, body, null, errorListener);
    }

    public GallanorRequest(int command, PackageBuilder packageBuilder, @Nullable GallanorResponse.ErrorListener errorListener) {
        this(command, null, packageBuilder, errorListener);
    }

    public GallanorRequest(byte[] body, @Nullable GallanorResponse.ErrorListener errorListener) {
        this(0, body, null, errorListener);
    }

    public GallanorRequest(@Nullable GallanorResponse.ErrorListener errorListener) {
        this(0, null, null, errorListener);
    }

    protected abstract GallanorResponse parseNetworkResponse(GallanorNetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(GallanorError error) {
        // An error is dropped when no listener was given or the request was cancelled.
        if (errorListener != null && !canceled) {
            errorListener.onErrorResponse(error);
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public byte[] getBody() {
        return body;
    }

    public PackageBuilder getPackageBuilder() {
        return packageBuilder;
    }

    public GallanorRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public int getTimeoutMs() {
        // A fixed 5000 ms for every request.
        return DEFAULT_TIMEOUT_MS;
    }

    /** Parses the raw answer and hands the result or the error to the listeners. */
    @SuppressWarnings("unchecked")
    void deliver(GallanorNetworkResponse networkResponse) {
        GallanorResponse<T> response = parseNetworkResponse(networkResponse);
        // Parsing happens first, so a request cancelled meanwhile still pays for the parse but
        // delivers nothing.
        if (canceled) {
            return;
        }
        if (response.isSuccess()) {
            deliverResponse(response.result);
        } else {
            deliverError(response.error);
        }
    }
}
