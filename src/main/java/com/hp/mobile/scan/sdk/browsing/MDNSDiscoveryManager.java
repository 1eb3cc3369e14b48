/*
 * Runs multicast DNS discovery for a set of service types, each with exactly one
 * DiscoveryListener, and resolves service hosts to addresses. startDiscovering registers a type
 * and schedules startMdns on a single-thread scheduled executor, which creates and starts an
 * MDNSManager when none is running. Browse callbacks then add services to the shared set and
 * forward found or lost events to the listener registered for the service's type. When the manager
 * reports that it stopped, it is dropped, and while any type is still registered a new one is
 * started after a delay. The maps, the service set, the manager reference and the restart counter
 * are guarded by lock, while found and lost callbacks run outside it.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.content.Context;

import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.mdns.MulticastSocketChannel;
import com.hp.mobile.scan.sdk.impl.mdns.browser.IMDNSAddressResolveListener;
import com.hp.mobile.scan.sdk.impl.mdns.browser.IMDNSServiceBrowseListener;
import com.hp.mobile.scan.sdk.impl.mdns.browser.INetworkService;
import com.hp.mobile.scan.sdk.impl.mdns.browser.MDNSManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class MDNSDiscoveryManager {
	/**
	 * Base resolve timeout; NetworkServiceBrowser multiplies it by the attempt number when it
	 * retries.
	 */
	public static final int DEFAULT_TIMEOUT_MS = 5000;

	private static final String TAG = "MDNSDiscoveryManager";
	final Object lock = new Object();
	private static final int RESTART_DELAY_MS = 1000;
	/**
	 * A stop less than 5 s after the matching start counts as a quick failure toward
	 * MAX_RESTART_COUNT.
	 */
	private static final long RESTART_WINDOW_NANOS = 5_000_000_000L;
	private static final int MAX_RESTART_COUNT = 5;

	/**
	 * Copies name, type, host, port and TXT data into a new NetworkService; the address stays
	 * unset until resolveService fills it.
	 */
	static private NetworkService toNetworkService(INetworkService service) {
		INetworkService.IServiceInfo info = service.getServiceInfo();
		NetworkService result = new NetworkService();
		result.setServiceName(service.getKey());
		result.setServiceType(service.getType());
		result.setHost(info.getHost());
		result.setPort(info.getPort());
		Map<String, ? extends String> data = service.getDiscoveryInfo().getData();
		Map<String, String> txtRecord = result.getTxtRecord();
		txtRecord.putAll(data);
		return result;
	}
	public interface DiscoveryListener {
		void onServiceFound(NetworkService service);

		void onServiceLost(NetworkService service);
	}

	public interface ResolveListener {
		/**
		 * Called when the resolve call successfully resolved {@link NetworkService}.
		 *
		 * @param serviceInfo resolved service
		 */
		void onResolved(NetworkService serviceInfo);

		/**
		 * Called when the resolve call failed to resolve {@link NetworkService}.
		 */
		void onResolveFailed(Exception e);
	}

	private Context context;
	/**
	 * Kept in step with typesByListener, so there is one listener per type and one type per
	 * listener, as startDiscovering enforces.
	 */
	private Map<String, DiscoveryListener> listenersByType = new HashMap<>();
	private Map<DiscoveryListener, String> typesByListener = new HashMap<>();
	private ScheduledExecutorService executor;
	MDNSManager mdnsManager;
	/**
	 * Services seen by browsing and not yet reported lost; passed to MDNSManager.start whenever a
	 * manager is started.
	 */
	private Set<INetworkService> services = new HashSet<>();

	public MDNSDiscoveryManager(Context context) {
		Objects.requireNonNull(context, "Context can't be null");
		this.context = context;
	}

	private IMDNSServiceBrowseListener browseListener = new IMDNSServiceBrowseListener() {
		@Override
		public void onBrowseStarted() {
			//do nothing
		}

		@Override
		public void onBrowseStopped() {
			//do nothing
		}

		// The services set and the listener lookup are guarded by lock, but the callback runs
		// outside it.
		@Override
		public void onServiceAdded(INetworkService service) {
			String type = service.getType();
			DiscoveryListener typedListener;
			synchronized (lock) {
				services.add(service);
				typedListener = listenersByType.get(type);
			}
			if (typedListener != null) {
				typedListener.onServiceFound(toNetworkService(service));
			}
		}

		@Override
		public void onServicesChanged(Collection<? extends INetworkService> serviceList) {
			synchronized (lock) {
				services.removeAll(serviceList);
			}
			Iterator<? extends INetworkService> iterator = serviceList.iterator();
			while (iterator.hasNext()) {
				INetworkService service = iterator.next();
				String type = service.getType();
				DiscoveryListener typedListener;
				synchronized (lock) {
					typedListener = listenersByType.get(type);
				}
				if (typedListener != null) {
					typedListener.onServiceLost(toNetworkService(service));
				}
			}
		}
	};

	private MDNSManager.IStatusListener statusListener = new MDNSManager.IStatusListener() {
		// Zero means no start has been seen since the last stop.
		private long startNanos = 0L;

		@Override
		public void onDiscoveryStarted(MDNSManager manager) {
			startNanos = System.nanoTime();
			Logger.logDebug(TAG, "MDNSManagerDidStart: ");
		}

		@Override
		public void onDiscoveryStopped(MDNSManager manager) {
			Logger.logDebug(TAG, "MDNSManagerDidStop: ");
			Collection<INetworkService> lostServices = null;

			synchronized (lock) {
				long endNanos = System.nanoTime();
				// Example: a manager that stops 2 s after starting raises restartCount. The fifth
				// such stop in a row, or a stop with no start seen, reaches MAX_RESTART_COUNT,
				// which drops all known services and reports them lost below.
				if (startNanos == 0 || (endNanos - startNanos) < RESTART_WINDOW_NANOS) {
					// started and soon after stopped
					restartCount++;
				} else {
					// it worked longer, reset counter
					restartCount = 0;
				}
				startNanos = 0L;
				if (restartCount >= MAX_RESTART_COUNT) {
					restartCount = 0;
					lostServices = new ArrayList<>(services);
					services.clear();
				}

				if (!listenersByType.isEmpty()) {
					Logger.logDebug(TAG, "MDNSManagerDidStop: query not empty - restart");
					// Both tasks go to the same single-thread executor, so the old manager is
					// taken out and stopped before startMdns runs 1000 ms later and builds a new
					// one.
					executor.execute(new Runnable() {
						@Override
						public void run() {
							MDNSManager discoveryManager;
							synchronized (lock) {
								discoveryManager = mdnsManager;
								mdnsManager = null;
							}
							if (discoveryManager != null) {
								discoveryManager.stop();
							}
						}
					});
					executor.schedule(
							new Runnable() {
								@Override
								public void run() {
									startMdns();
								}
							}, RESTART_DELAY_MS, TimeUnit.MILLISECONDS);
				}
			}
			// Reported outside the lock; each service goes only to a listener that is still
			// registered for its type.
			if (lostServices != null) {
				for (INetworkService service : lostServices) {
					DiscoveryListener typedListener;
					synchronized (lock) {
						typedListener = listenersByType.get(service.getType());
					}
					if (typedListener != null) {
						typedListener.onServiceLost(toNetworkService(service));
					}
				}
			}
		}
	};

	/**
	 * Counts consecutive stops that came within RESTART_WINDOW_NANOS of their start. It is reset
	 * after a long run, on reaching MAX_RESTART_COUNT, and when the last listener stops.
	 */
	private int restartCount = 0;

	/**
	 * Removes from the given collection every service whose type equals type.
	 */
	private void removeServicesOfType(Collection<INetworkService> services, String type) {
		Iterator<INetworkService> iterator = services.iterator();
		while (iterator.hasNext()) {
			INetworkService next = iterator.next();
			if (type.equals(next.getType())) {
				iterator.remove();
			}
		}
	}

	/**
	 * Does nothing when no type is registered, so a delayed restart that fires after the last
	 * stopDiscovering is ignored. Otherwise it reuses or creates the manager and starts it with
	 * the known services only if it is not already running.
	 */
	private void startMdns() {
		synchronized (lock) {
			if (listenersByType.isEmpty()) {
				return;
			}
			if (mdnsManager == null) {
				mdnsManager = createMDNSManager(context, statusListener);
			}
			if (!mdnsManager.isRunning()) {
				Logger.logDebug(TAG, "startMDNS: MDNSManager.run");
				mdnsManager.start(services);
				mdnsManager.addBrowseListener(browseListener);

			}
			for (String type : listenersByType.keySet()) {
				mdnsManager.removeServiceType(type);
			}
		}
	}

	/**
	 * The work runs on the executor under lock. If discovery was never started (no executor) or no
	 * manager exists yet, the request is dropped and the listener is not called. On success the
	 * first resolved address is stored into service, which is then passed to onResolved; a failure
	 * is reported as a TimeoutException.
	 */
	public void resolveService(NetworkService service, ResolveListener listener, int timeoutMillis) {
		if (service == null || listener == null) {
			throw new NullPointerException("Network service and listener can't be null");
		}
		final String host = service.getHost();
		Objects.requireNonNull(host, "Network service's host should not be null");
		synchronized (lock) {
			if (executor != null) {
				executor.execute(new Runnable() {
					@Override
					public void run() {
						synchronized (lock) {
							if (mdnsManager != null) {
								mdnsManager.resolveAddress(host, new IMDNSAddressResolveListener() {
									@Override
									public void onResolveFailed(String host) {
										Logger.logDebugWithArg(TAG, "HostAddressDidResolveTimeoutDidExpire: %s", host);
										listener.onResolveFailed(new TimeoutException());
									}

									@Override
									public void onAddressesResolved(String host, InetAddress[] inetAddresses) {
										if (Logger.isLoggable()) {
											Logger.logDebug(TAG, "hostAddressDidResolve: " + host + " ip: " + Arrays.toString(inetAddresses));
										}
										service.setAddress(inetAddresses[0]);
										listener.onResolved(service);
									}
								}, timeoutMillis);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Throws if the listener is already registered or the type is already being discovered. The
	 * executor is created lazily on the first call, and startMdns runs on it.
	 */
	public void startDiscovering(String serviceType, DiscoveryListener listener) {
		if (serviceType == null || listener == null) {
			throw new NullPointerException("Service type and listener can't be null");
		}

		if (serviceType.isEmpty()) {
			throw new IllegalArgumentException("Service type can't be empty");
		}
		synchronized (lock) {

			if (listenersByType.containsValue(listener)) {
				throw new IllegalArgumentException("This listener is already in use");
			}

			if (listenersByType.containsKey(serviceType)) {
				throw new IllegalArgumentException("This service type already discovered");
			}

			Logger.logDebugWithArg(TAG, "startDiscovering: %s", serviceType);
			listenersByType.put(serviceType, listener);
			typesByListener.put(listener, serviceType);

			if (executor == null) {
				executor = Executors.newSingleThreadScheduledExecutor();
			}
			executor.execute(new Runnable() {
				@Override
				public void run() {
					startMdns();
				}
			});
		}
	}

	/**
	 * Throws IllegalArgumentException for a listener that is not registered. When it was the last
	 * listener, all state is cleared and the manager is stopped on the executor. Otherwise the
	 * known services of that type are dropped and the current manager is asked, on the executor,
	 * to query the type.
	 */
	public void stopDiscovering(DiscoveryListener listener) {
		Objects.requireNonNull(listener, "Listener can't be null");
		synchronized (lock) {
			String type = typesByListener.remove(listener);
			if (type == null) {
				throw new IllegalArgumentException("Discovering not active for this listener");
			}
			listenersByType.remove(type);
			if (Logger.isLoggable()) {
				Logger.logDebug(TAG, "stopDiscovering: " + listener + " isLast " + listenersByType.isEmpty());
			}
			MDNSManager discoveryManager = this.mdnsManager;
			if (listenersByType.isEmpty()) {
				restartCount = 0;
				services.clear();
				mdnsManager = null;
				if (discoveryManager != null) {
					executor.execute(new Runnable() {
						@Override
						public void run() {
							discoveryManager.stop();
						}
					});
				}
			} else if (discoveryManager != null) {
				removeServicesOfType(services, type);
				executor.execute(new Runnable() {
					@Override
					public void run() {
						discoveryManager.queryServiceType(type);
					}
				});
			}
		}
	}

	/**
	 * Factory for the manager, overridable by subclasses.
	 */
	protected MDNSManager createMDNSManager(Context context, MDNSManager.IStatusListener statusListener) {
		return new MDNSManager(new MulticastSocketChannel(context), statusListener);
	}
}
