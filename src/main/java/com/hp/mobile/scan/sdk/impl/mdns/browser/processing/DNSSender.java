package com.hp.mobile.scan.sdk.impl.mdns.browser.processing;

import com.hp.mobile.scan.sdk.impl.mdns.IDatagramChannel;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.DNSRequest;
import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;
import com.hp.mobile.scan.sdk.impl.mdns.tools.PlatformHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper for socket so requests sent on the socket only by this object
 * <ol>
 * <li>forward requests to the socket</li>
 * <li>expires, cancels, suspends and re-scheduled requests</li>
 * <li>always executes on the same thread</li>
 * </ol>
 */
public class DNSSender implements Runnable {

    /**
     * Event listener
     */
    public interface EventListener {
        /**
         * @param sender this object
         */
        void onSenderStarted(DNSSender sender);

        /**
         * @param sender this object
         */
        void onSenderStopped(DNSSender sender);

        /**
         * @param request request that expired
         */
        void onRequestExpired(DNSRequest request);
    }

    /**
     * The lock guards pendingCommands and scheduledNames, which other threads change. The requests
     * map, processingCommands and nextDeadline are used only on the thread running run().
     */
    private final Object lock = new Object();
    private final List<DNSSenderCommand> pendingCommands = new LinkedList<DNSSenderCommand>();
    private final List<DNSSenderCommand> processingCommands = new LinkedList<DNSSenderCommand>();
    /**
     * Requests are keyed by name. Scheduling a second request with the same name replaces the
     * first one.
     */
    private final Map<String, DNSRequest> requests = new HashMap<String, DNSRequest>();
    /**
     * These are names callers scheduled and have not yet removed, or that have not yet expired.
     * Only names in this set cause remove commands to be queued or expiry events to fire.
     */
    private final Set<String> scheduledNames = new HashSet<String>();
    private final IDatagramChannel datagramChannel;
    private final EventListener listener;
    /**
     * This is a relative wait in milliseconds, not an absolute time. Long.MAX_VALUE makes the
     * sender wait until a command arrives.
     */
    private long nextDeadline = Long.MAX_VALUE;

    /**
     * @param datagramChannel Datagram channel
     * @param eventListener   Listener
     * @throws IllegalArgumentException if {@code datagramChannel} is null
     */
    public DNSSender(IDatagramChannel datagramChannel, EventListener eventListener)
            throws IllegalArgumentException {
        if (datagramChannel == null) {
            throw new IllegalArgumentException();
        }
        this.datagramChannel = datagramChannel;
        this.listener = eventListener;
    }

    /**
     * Add command to queue and wake up THIS
     *
     * @param command Command to be executed
     */
    private void enqueueCommand(DNSSenderCommand command) {
        if (command != null) {
            synchronized (this.lock) {
                // The run thread waits only while the queue is empty, so one notify on the empty
                // to non-empty change is enough.
                final boolean lockNotify = this.pendingCommands.isEmpty();
                this.pendingCommands.add(command);
                if (lockNotify) {
                    this.lock.notify();
                }
            }
        }
    }

    /**
     * Notify listener that this request expired, if the request is still scheduled.
     *
     * @param request Request that expired
     */
    private void expireRequest(DNSRequest request) {
        final String name = request != null ? request.getName() : null;
        if (null == name) {
            return;
        }
        boolean fireEvent;
        synchronized (this.lock) {
            // only remove from set of request will cause event to be fired
            fireEvent = this.scheduledNames.remove(name);
        }
        // The listener is called outside the lock, so it can call back into this sender.
        if (fireEvent && this.listener != null) {
            this.listener.onRequestExpired(request);
        }
    }

    /**
     * Execute command
     *
     * @param command Command to execute
     */
    private void executeCommand(DNSSenderCommand command) {
        final Object payload = command.getPayload();
        // The casts depend on each factory pairing an action with its payload type.
        switch (command.getAction()) {
            case kSCHEDULE_REQUEST:
                final DNSRequest request = (DNSRequest) payload;
                this.requests.put(request.getName(), request);
                break;
            case kSCHEDULE_MULTIPLE_REQUESTS:
                final Collection<DNSRequest> scheduledRequests = (Collection<DNSRequest>) payload;
                for (DNSRequest r : scheduledRequests) {
                    this.requests.put(r.getName(), r);
                }
                break;
            case kREMOVE_MULTIPLE_REQUESTS:
                // remove only registered requests
                final Collection<String> removed = (Collection<String>) payload;
                for (String r : removed) {
                    this.requests.remove(r);
                }
                break;
            case kREMOVE_REQUEST:
                // remove only registered request
                this.requests.remove((String) payload);
                break;
            case kSUSPEND_REQUEST:
                final DNSRequest r = this.requests.get((String) payload);
                // suspend only if registered
                if (r != null) {
                    // Suspension works by marking the request completed. processRequests skips
                    // completed requests, so a suspended one neither sends nor expires.
                    r.setCompleted(true);
                }
                break;
            case kRESUME_REQUEST:
                final DNSRequest r2 = this.requests.get((String) payload);
                // resume only if registered
                if (r2 != null) {
                    r2.setCompleted(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Process registered request.
     * 1. Cancel requests that have expired
     * 2. Send request that its time come and compute the next time when request will be sent
     * 3. If time to send for a request if less than time to the next desired activation then correct next desired activation
     *
     * @throws IOException if sending a request fails
     */
    private void processRequests() throws IOException {
        // Reset the wait time before recomputing it
        this.nextDeadline = Long.MAX_VALUE;
        final long currentTime = PlatformHelper.getUptimeMillis();
        for (Iterator<DNSRequest> i = this.requests.values().iterator(); i.hasNext(); ) {
            final DNSRequest request = i.next();
            // Completed requests stay in the map but play no part in the next deadline.
            if (request.isCompleted()) {
                continue;
            }
            if (request.isExpired(currentTime)) {
                expireRequest(request);
                // Removing through the iterator is what allows changing the map during this loop.
                i.remove();
                continue; // remove expired requests
            }
            long nextSendTime = request.getNextSendTime();
            if (nextSendTime <= currentTime) {
                // An IOException from send leaves run() and stops the sender.
                request.send(this.datagramChannel, currentTime);
                nextSendTime = request.getNextSendTime();
            }
            final Long diff = nextSendTime - currentTime;
            // if event to send is scheduled before RequestTimeOut
            if ((diff > 0) && (diff < this.nextDeadline)) {
                this.nextDeadline = diff;
            }
        }
    }

    /**
     * Retrieve new commands and wait for them or for the nextest desired activation of any DNS request
     *
     * @return List of commands
     */
    private List<DNSSenderCommand> takeCommands() {
        // This list is reused each round, so the previous round's commands are dropped here.
        this.processingCommands.clear();
        synchronized (this.lock) {
            if (this.pendingCommands.isEmpty()) {
                try {
                    // A spurious wake-up just leads to an extra processing pass; an interrupt stops the sender.
                    this.lock.wait(this.nextDeadline);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                }
            }
            // Commands are copied out and the queue emptied, so callers can keep enqueuing while
            // these run outside the lock.
            this.processingCommands.addAll(this.pendingCommands);
            final List<DNSSenderCommand> commands = this.processingCommands;
            this.pendingCommands.clear();
            return commands;
        }
    }

    /**
     * Cancel requests
     *
     * @param requestNames Names of the requests to cancel
     */
    public void removeRequests(Collection<? extends String> requestNames) {
        if ((null == requestNames) || requestNames.isEmpty()) {
            return;
        }
        synchronized (this.lock) {
            // only if we have added it
            if (this.scheduledNames.removeAll(requestNames)) {
                final DNSSenderCommand c = DNSSenderCommand.createRemoveMultiple(requestNames);
                if (null != c) {
                    final boolean lockNotify = this.pendingCommands.isEmpty();
                    this.pendingCommands.add(c);
                    if (lockNotify) {
                        this.lock.notify();
                    }
                }
            }
        }
    }

    /**
     * Cancel request
     *
     * @param name Name of request to cancel
     */
    public void removeRequest(String name) {
        if (null == name) {
            return;
        }
        synchronized (this.lock) {
            // only if we have added it
            if (this.scheduledNames.contains(name)) {
                final DNSSenderCommand c = DNSSenderCommand.createRemove(name);
                if (null != c) {
                    boolean lockNotify = this.pendingCommands.isEmpty();
                    this.pendingCommands.add(c);
                    // Dropping the name here means the queued removal cannot be followed by an
                    // expiry event.
                    this.scheduledNames.remove(name);
                    if (lockNotify) {
                        this.lock.notify();
                    }
                }
            }
        }
    }

    /**
     * Cancel request
     *
     * @param name Name of request
     */
    public void cancelRequest(String name) {
        // This queues removal without checking scheduledNames and leaves the name in that set.
        enqueueCommand(DNSSenderCommand.createRemove(name));
    }

    /**
     * Resume suspended request
     *
     * @param name Name of request
     */
    public void resumeRequest(String name) {
        enqueueCommand(DNSSenderCommand.createResume(name));
    }

    /**
     * @param requests Requests to process
     */
    public void scheduleRequests(Collection<? extends DNSRequest> requests) {
        DNSSenderCommand command = (requests != null) && !requests.isEmpty() ? DNSSenderCommand.createScheduleMultiple(requests) : null;
        if (command == null) {
            return;
        }

        synchronized (this.lock) {
            boolean lockNotify = this.pendingCommands.isEmpty();
            this.pendingCommands.add(command);
            // Names are recorded under the same lock as the enqueue, so an immediate removeRequest
            // finds them.
            for (DNSRequest request : requests) {
                this.scheduledNames.add(request.getName());
            }

            if (lockNotify) {
                this.lock.notify();
            }
        }
    }

    /**
     * @param request Request to process
     */
    public void scheduleRequest(DNSRequest request) {
        final DNSSenderCommand command = request != null ? DNSSenderCommand.createSchedule(request) : null;
        if (command == null) {
            return;
        }
        synchronized (this.lock) {
            final boolean lockNotify = this.pendingCommands.isEmpty();
            this.pendingCommands.add(command);
            this.scheduledNames.add(request.getName());
            if (lockNotify) {
                this.lock.notify();
            }
        }
    }

    /**
     * Disable operation for a specified network service
     *
     * @param name Name of service to disable
     */
    public void suspendRequest(String name) {
        enqueueCommand(DNSSenderCommand.createSuspend(name));
    }

    @Override
    public void run() {
        Logger.log("MDNS - DNSSender is started");
        if (this.listener != null) {
            this.listener.onSenderStarted(this);
        }
        try {
            // Commands are applied before processing, so a newly scheduled request can be sent in
            // the same pass.
            for (; ; ) {
                // Get scheduled commands. This method is also responsible for naps while waiting for events
                // to process.
                final List<DNSSenderCommand> commands = takeCommands();
                if (commands != null && !commands.isEmpty()) {
                    // Apply scheduled commands to the list of requests
                    for (final DNSSenderCommand command : commands) {
                        executeCommand(command);
                    }
                    commands.clear();
                }
                // Process requests. This also sends event to the listener for expired requests
                processRequests();
            }
        } catch (Exception e) {
            Logger.log("MDNS - DNSSender is interrupted" + e);
            // onSenderStopped is reached only through an exception, since the loop has no other
            // exit.
            if (this.listener != null) {
                this.listener.onSenderStopped(this);
            }
        }
    }

}
