/*
 * Runs mDNS discovery over one datagram channel. start builds a receiver, a sender, and the
 * services and address managers that share that sender, then starts only the receiver thread. The
 * receiver's onStarted callback starts the sender thread. Received records go from the receiver
 * listener to both managers, and expired requests go from the sender listener to both. stop closes
 * the channel and interrupts the receiver; the receiver's onStopped waits for the sender and then
 * notifies the status listener. The managers exist only between start and stop.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser;

import com.hp.mobile.scan.sdk.impl.mdns.IDatagramChannel;
import com.hp.mobile.scan.sdk.impl.mdns.browser.processing.DNSReceiver;
import com.hp.mobile.scan.sdk.impl.mdns.browser.processing.DNSSender;
import com.hp.mobile.scan.sdk.impl.mdns.browser.processing.MDNSAddressManager;
import com.hp.mobile.scan.sdk.impl.mdns.browser.processing.MDNSServicesManager;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.DNSRequest;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord;
import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;

import java.util.Collection;
import java.util.Objects;

/**
 *  DNS (MDNS) services / addresses manager
 *
 */
public class MDNSManager {

    /* SENDER and RECEIVER objects */
    private DNSSender sender = null;
    private Thread senderThread = null;
    private DNSReceiver receiver = null;
    private Thread receiverThread = null;

    /* SERVICES and ADDRESSES managers */
    private MDNSServicesManager servicesManager = null;
    private MDNSAddressManager addressManager = null;

    /* CHANNEL and LISTENER */
    private final IDatagramChannel channel;
    /**
     * May be null; every notification checks it first.
     */
    private final IStatusListener statusListener;

    public MDNSManager(IDatagramChannel channel, IStatusListener listener) {
        this.channel = channel;
        this.statusListener = listener;
    }

    /**
     * Remove service from browsing
     *
     * @param serviceType - service type
     */
    public void queryServiceType(String serviceType) {
        // Before start or after stop, the type is only null-checked and then ignored. While
        // running, it goes to the services manager's removeServiceType.
        Objects.requireNonNull(serviceType, "Service type can't be null");
        if (servicesManager != null) {
            servicesManager.removeServiceType(serviceType);
        }
    }

    /**
     * Start discovery
     *
     * @param services - previously known services collection to control expiration process
     */
    public void start(Collection<? extends INetworkService> services) {
        // A non-null receiver thread marks the running state, so a second start is ignored until
        // stop clears it.
        if (receiverThread != null) {
            return;
        }

        receiver = new DNSReceiver(channel, receiverListener);

        sender = new DNSSender(channel, senderListener);

        // Both managers send their queries through the same sender; services may be null, as
        // startDiscovery passes.
        servicesManager = new MDNSServicesManager(sender, services);

        addressManager = new MDNSAddressManager(sender);

        receiverThread = new Thread(receiver);
        // Both worker threads run one priority step below the thread calling start.
        receiverThread.setPriority(receiverThread.getPriority() - 1);

        senderThread = new Thread(sender);
        senderThread.setPriority(senderThread.getPriority() - 1);

        // Only the receiver starts here. The sender thread is started from the receiver's
        // onStarted callback, so sending begins only after the receiver is running.
        receiverThread.start();
    }

    /**
     * Add service to browsing
     *
     * @param serviceType - service type (for instance <i>_uscan._tcp.local.</i>)
     */
    public void removeServiceType(String serviceType) {
        Objects.requireNonNull(serviceType, "Service type can't be null");
        // This method has no running check, so calling it before start or after stop throws
        // NullPointerException on servicesManager.
        servicesManager.addServiceType(serviceType);
    }

    /**
     * Transition to not started state
     */
    public void stop() {
        if (receiverThread == null) {
            return;
        }

        // The channel is closed before the receiver is interrupted, so a receiver blocked reading
        // from it is released instead of waiting.
        channel.close();

        try {
            if (receiverThread != null) {
                receiverThread.interrupt();
                // Waits at most 5 seconds. The fields below are cleared even if the receiver is
                // still running, and a later start builds new objects on the same channel.
                receiverThread.join(5000);
            }
        } catch (Exception ignore) {
        }

        // Clearing receiverThread is what makes isRunning false and lets start run again.
        senderThread = null;
        receiverThread = null;
        servicesManager = null;
        addressManager = null;

        sender = null;
        receiver = null;
    }

    private final DNSReceiver.EventListener receiverListener = new DNSReceiver.EventListener() {
        @Override
        public void onRecordsReceived(DNSReceiver receiver, Collection<? extends DNSRecord> records) {
            // A null or empty batch skips record processing. checkExpiration still runs on every
            // callback, so expiration checks continue without traffic.
            if ((records != null) && !records.isEmpty()) {
                servicesManager.processRecords(records);
                addressManager.processRecords(records);
            }

            servicesManager.checkExpiration();
        }

        @Override
        public void onStopped(DNSReceiver receiver) {
            try {
                // Called when the receiver ends: the sender is interrupted and given up to 5
                // seconds before the stop is reported.
                if (senderThread != null) {
                    senderThread.interrupt();
                    senderThread.join(5000L);
                }
            } catch (InterruptedException ignore) {
            }

            if (MDNSManager.this.statusListener != null) {
                Logger.log("DiscoveryTrace DNSReceiverDidStop()");
                MDNSManager.this.statusListener.onDiscoveryStopped(MDNSManager.this);
            }
        }

        @Override
        public void onStarted(DNSReceiver receiver) {
            // Runs when the receiver reports it has started. senderThread was created in start,
            // and a Thread can be started only once, so each start yields one sender run.
            senderThread.start();
        }
    };

    private final DNSSender.EventListener senderListener = new DNSSender.EventListener() {
        @Override
        public void onSenderStarted(DNSSender sender) {
            // Discovery is reported as started only once the sender runs, not when start returns.
            if (statusListener != null) {
                statusListener.onDiscoveryStarted(MDNSManager.this);
            }
        }

        @Override
        public void onRequestExpired(DNSRequest request) {
            // Every expired request goes to both managers, services first.
            servicesManager.onRequestExpired(request);
            addressManager.handleRequestExpired(request);
        }

        @Override
        public void onSenderStopped(DNSSender sender) {
            // Both this callback and the receiver's onStopped report onDiscoveryStopped to the
            // status listener.
            if (statusListener != null) {
                statusListener.onDiscoveryStopped(MDNSManager.this);
            }
        }
    };

    public boolean isRunning() {
        // True from start until stop, even if the receiver thread has already finished on its own.
        return (receiverThread != null);
    }

    /**
     * Remove update listener for service type
     *
     * @param serviceType - service type to remove listener for
     * @param listener    - listener to remove
     */
    public void listenForServiceUpdates(String serviceType, IMDNSServiceUpdateListener listener) {
        // Passes the pair to the services manager's removeUpdateListener, so it needs a running
        // manager.
        servicesManager.removeUpdateListener(serviceType, listener);
    }

    public void startDiscovery() {
        // Starts with no previously known services.
        start(null);
    }

    public void resolveAddress(String host, IMDNSAddressResolveListener listener, long dealWith) {
        // dealWith is passed unchanged to the address manager. Like the other request methods,
        // this throws NullPointerException when discovery is not running.
        addressManager.resolveHost(host, listener, dealWith);
    }

    public void browseServices(String[] serviceTypes, IMDNSServiceUpdateListener listener, long dealWith) {
        // Hands all types and the listener to the services manager in one call; it also needs a
        // running manager.
        servicesManager.resolveServices(serviceTypes, listener, dealWith);
    }

    public void addBrowseListener(IMDNSServiceBrowseListener listener) {
        // Hands the listener to the services manager's setBrowseListener, so it must be called
        // after start.
        servicesManager.setBrowseListener(listener);
    }

    /**
     * LISTENER to get start/stop discovery notifications
     */
    public interface IStatusListener {
        /**
         * Called when discovery was started
         *
         * @param manager - current discovery manager (this object)
         */
        void onDiscoveryStarted(MDNSManager manager);

        /**
         * Called when discovery was stopped
         *
         * @param manager - current discovery manager (this object)
         */
        void onDiscoveryStopped(MDNSManager manager);
    }
}
