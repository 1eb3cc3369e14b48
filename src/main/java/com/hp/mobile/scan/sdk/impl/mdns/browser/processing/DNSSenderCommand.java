package com.hp.mobile.scan.sdk.impl.mdns.browser.processing;

import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.DNSRequest;

import java.util.Collection;

/**
 * Comand for updating the queue of request in thread-safe manner.
 */
public final class DNSSenderCommand {

    /**
     * Payload types by action: SCHEDULE takes a DNSRequest, SCHEDULE_MULTIPLE a collection of
     * DNSRequest, REMOVE_MULTIPLE a collection of names, and REMOVE, SUSPEND and RESUME a single
     * name string. DNSSender casts by these pairings, so a new action needs a matching factory and
     * case.
     */
    public static enum Action {
        /**
         * Schedule service request
         */
        kSCHEDULE_REQUEST,

        /**
         * Remove service request
         */
        kREMOVE_REQUEST,

        /**
         * Schedule a list of service request
         */
        kSCHEDULE_MULTIPLE_REQUESTS,

        /**
         * Remove a list of scheduled requests
         */
        kREMOVE_MULTIPLE_REQUESTS,

        /**
         * Suspend request
         */
        kSUSPEND_REQUEST,

        /**
         * Resume request
         */
        kRESUME_REQUEST
    }

    ;

    /**
     * Both fields are final and set once, so a command can pass to the sender thread through the
     * queue lock.
     */
    private final Action action;
    private final Object payload;

    /**
     * Private constructor; instances are created by the factory methods
     *
     * @param action  Action
     * @param payload Object to process.
     */
    private DNSSenderCommand(Action action, Object payload) {
        // There is no null check here; every factory passes a non-null payload and a fixed action.
        this.action = action;
        this.payload = payload;
    }

    /**
     * @param requestNames Request names that have to be removed
     * @return new instance of DNSSenderCommand(action = .kREMOVE_MULTIPLE_REQUESTS) or
     * null if {@code requestNames} is null
     */
    public static DNSSenderCommand createRemoveMultiple(Collection<? extends String> requestNames) {
        // The collection is stored by reference. Changes the caller makes before the sender runs
        // the command will be seen.
        return (requestNames != null) ? new DNSSenderCommand(Action.kREMOVE_MULTIPLE_REQUESTS, requestNames) : null;
    }

    /**
     * @param requestNames Request name that has to be removed
     * @return new instance of DNSSenderCommand(action = .kREMOVE_REQUEST) or
     * null if {@code requestNames} is null
     */
    public static DNSSenderCommand createRemove(String requestNames) {
        return (requestNames != null) ? new DNSSenderCommand(Action.kREMOVE_REQUEST, requestNames) : null;
    }

    /**
     * @param requestNames Names of request to resume
     * @return new instance of DNSSenderCommand(action= .kRESUME_REQUEST) or
     * null if {@code requestNames} is null
     */
    public static DNSSenderCommand createResume(String requestNames) {
        return (requestNames != null) ? new DNSSenderCommand(Action.kRESUME_REQUEST, requestNames) : null;
    }

    /**
     * @param requests Requests to process
     * @return new instance of DNSSenderCommand(action = .kSCHEDULE_MULTIPLE_REQUESTS) or
     * null if {@code requests} is null
     */
    public static DNSSenderCommand createScheduleMultiple(Collection<? extends DNSRequest> requests) {
        return (requests != null) ? new DNSSenderCommand(Action.kSCHEDULE_MULTIPLE_REQUESTS, requests) : null;
    }

    /**
     * @param request Requests to process
     * @return new instance of DNSSenderCommand(action = .kSCHEDULE_REQUEST) or
     * null if {@code request} is null
     */
    public static DNSSenderCommand createSchedule(DNSRequest request) {
        return (request != null) ? new DNSSenderCommand(Action.kSCHEDULE_REQUEST, request) : null;
    }

    /**
     * @param requestNames Request name to disable
     * @return new instance of DNSSenderCommand(action = .kSUSPEND_REQUEST) or
     * null if {@code requestNames} is null
     */
    public static DNSSenderCommand createSuspend(String requestNames) {
        return (requestNames != null) ? new DNSSenderCommand(Action.kSUSPEND_REQUEST, requestNames) : null;
    }

// -----------------------------------------------------------------------
// MARK: property methods
// -----------------------------------------------------------------------

    /**
     * @return Action
     */
    public final Action getAction() {
        return this.action;
    }

    /**
     * @return Object to process
     */
    public final Object getPayload() {
        return this.payload;
    }

}
