/*
 * Browses one service type through MDNSDiscoveryManager and turns found services into
 * EsclNetworkScannerService objects reported to a single ServiceAvailableListener. Each found
 * service starts an address resolve. A resolved service with eSCL major version 2 or more is
 * stored by name and reported available, a lost one is removed and reported unavailable, and a
 * failed resolve is retried with a longer timeout. Per service name it keeps the current resolve
 * listener, and a result is acted on only if its listener is still current, so results from
 * superseded, lost or stopped requests are dropped. lock guards the three maps and the active
 * flag.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.util.ArrayMap;

import com.hp.mobile.scan.sdk.impl.Logger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class NetworkServiceBrowser implements ServiceBrowser {
	private static final String TAG = "NetworkServiceBrowser";
	private static final int MAX_RESOLVE_ATTEMPTS = 4;

	private final Object lock = new Object();
	private ServiceAvailableListener availableListener;
	private MDNSDiscoveryManager discoveryManager;
	private NetworkServiceDiscoveryListener discoveryListener;
	private final String serviceType;

	/**
	 * Keyed by service name; stop clears all three maps.
	 */
	private final Map<String, EsclNetworkScannerService> scannerServicesByName = new ArrayMap<>();
	private final Map<String, MDNSDiscoveryManager.ResolveListener> resolveListenersByName = new ArrayMap<>();
	private final Map<String, AtomicInteger> attemptCounts = new ArrayMap<>();

	public NetworkServiceBrowser(MDNSDiscoveryManager discoveryManager, String serviceType) {
		this.discoveryManager = discoveryManager;
		this.serviceType = serviceType;
	}

	private class NetworkServiceDiscoveryListener implements MDNSDiscoveryManager.DiscoveryListener {
		/**
		 * Cleared by deactivate in stop, so callbacks that arrive after stopDiscovering are
		 * ignored.
		 */
		private boolean active = true;

		@Override
		public void onServiceFound(NetworkService service) {
			Logger.logDebugWithArg(TAG, "onServiceFound %s, start resolving", service);
			synchronized (lock) {
				if (active) {
					scheduleInitialResolve(service);
				}
			}
		}

		public void deactivate() {
			synchronized (lock) {
				active = false;
			}
		}

		@Override
		public void onServiceLost(NetworkService service) {
			Logger.logDebugWithArg(TAG, "onServiceLost %s", service);
			synchronized (lock) {
				if (!active) {
					return;
				}
				handleServiceLost(service);
			}
		}
	}

	/**
	 * Keeps the requested service so that a failure can retry it; each instance identifies one
	 * resolve request.
	 */
	private class ScannerResolveListener implements MDNSDiscoveryManager.ResolveListener {

		private final NetworkService service;

		public ScannerResolveListener(NetworkService service) {
			this.service = service;
		}

		@Override
		public void onResolved(NetworkService service) {
			Logger.logDebugWithArg(TAG, "onResolve ", service);
			handleServiceResolved(service, this);
		}

		@Override
		public void onResolveFailed(Exception e) {
			handleResolveFailure(service, this, e);
		}
	}

	/**
	 * Clears every record for the name, so a pending resolve for it is no longer current.
	 * Availability false is reported only if a scanner had been published for that name.
	 */
	private void handleServiceLost(NetworkService service) {
		String serviceName = service.getServiceName();
		String serviceType = service.getServiceType();
		EsclNetworkScannerService scannerService;
		synchronized (lock) {
			scannerService = removeScannerService(serviceName);
			removeResolveListener(serviceName);
			attemptCounts.remove(serviceName);
		}
		if (scannerService != null) {
			if (Logger.isLoggable()) {
				Logger.logDebug(TAG, "onServiceLost " + serviceName + " " + serviceType + " " + scannerService);
			}
			ServiceAvailableListener listener = availableListener;
			if (listener != null) {
				listener.onServiceAvailable(scannerService, false);
			}
		}
	}

	/**
	 * Only a failure of the current request retries. The counter starts at 1 and is incremented
	 * before use: the first failure gives 2 and a retry with a 10000 ms timeout, then 3 with 15000
	 * ms and 4 with 20000 ms. The fourth failure gives 5, which exceeds MAX_RESOLVE_ATTEMPTS and
	 * ends the retries.
	 */
	private void handleResolveFailure(NetworkService service, MDNSDiscoveryManager.ResolveListener resolveListener, Exception e) {
		String serviceName = service.getServiceName();
		synchronized (lock) {
			if (removeIfCurrent(serviceName, resolveListener)) {
				AtomicInteger attempts = attemptCounts.get(serviceName);
				if (attempts == null) {
					attempts = new AtomicInteger(1);
					attemptCounts.put(serviceName, attempts);
				}
				int count = attempts.incrementAndGet();
				if (count <= MAX_RESOLVE_ATTEMPTS) {
					scheduleResolve(service, count * MDNSDiscoveryManager.DEFAULT_TIMEOUT_MS);
				} else {
					if (Logger.isLoggable()) {
						Logger.logDebugWithThrowable(TAG, "Failed to resolve service " + serviceName + " after " + count + " attempts", e);
					}
				}
			}
		}
	}

	/**
	 * The scanner is built outside the lock, and the service is skipped if construction fails or
	 * its major version is below 2. The attempt count is cleared in every case. The scanner
	 * replaces any earlier one for the name and is announced only when this listener is still
	 * current.
	 */
	private void handleServiceResolved(NetworkService service, MDNSDiscoveryManager.ResolveListener resolveListener) {
		String serviceName = service.getServiceName();
		String serviceType = service.getServiceType();
		EsclNetworkScannerService scannerService = null;
		try {
			scannerService = new EsclNetworkScannerService(service);
		} catch (Exception e) {
			Logger.logDebugWithThrowable(TAG, "onServiceResolved: create scanner service failed", e);
		}
		if (Logger.isLoggable()) {
			Logger.logDebug(TAG, "onServiceResolved " + serviceName + " " + serviceType + " " + scannerService);
		}
		boolean isCurrentResolveListener;
		synchronized (lock) {
			attemptCounts.remove(serviceName);
			if (scannerService == null) {
				return;
			}
			if (scannerService.getVersionParts()[0] < 2) {
				Logger.logDebugWithArg(TAG, "eSCL version < 2.0, skip service, %s", serviceName);
				return;
			}
			isCurrentResolveListener = isResolveListenerFor(serviceName, resolveListener);
			if (isCurrentResolveListener) {
				EsclNetworkScannerService previousScannerService = getScannerService(serviceName);
				if (previousScannerService != null) {
					if (Logger.isLoggable()) {
						Logger.logInfo(TAG, "Some scanner already associated with this service name and type " + serviceName + " " + serviceType + " " + previousScannerService);
					}
				}
				putScannerService(serviceName, scannerService);
			}
		}
		if (isCurrentResolveListener) {
			ServiceAvailableListener listener = availableListener;
			if (listener != null) {
				listener.onServiceAvailable(scannerService, true);
			}
		}
	}

	/**
	 * Compares by identity; once the entry is removed, a later result from this listener is no
	 * longer current.
	 */
	private boolean removeIfCurrent(String serviceName, MDNSDiscoveryManager.ResolveListener resolveListener) {
		if (resolveListenersByName.get(serviceName) == resolveListener) {
			resolveListenersByName.remove(serviceName);
			return true;
		}
		return false;
	}

	/**
	 * Registers the listener as current before calling resolveService, so that its result can be
	 * matched to it.
	 */
	private void scheduleResolve(NetworkService service, int timeoutMillis) {
		ScannerResolveListener listener = new ScannerResolveListener(service);
		synchronized (lock) {
			putResolveListener(service.getServiceName(), listener);
		}
		discoveryManager.resolveService(service, listener, timeoutMillis);
	}

	/**
	 * Allows only one listener at a time, and a second call before stop throws
	 * IllegalStateException. Each start registers a fresh discovery listener.
	 */
	@Override
	public void addAvailableListener(ServiceAvailableListener listener) {
		synchronized (lock) {
			if (availableListener != null) {
				throw new IllegalStateException("Stop should be called before new start call");
			}
			availableListener = listener;

			discoveryListener = new NetworkServiceDiscoveryListener();
			discoveryManager.startDiscovering(serviceType, discoveryListener);
		}
	}

	/**
	 * Does nothing when not started. stopDiscovering must receive the same listener that was
	 * passed to startDiscovering.
	 */
	@Override
	public void stop() {
		synchronized (lock) {
			if (availableListener == null) {
				// stopped before
				return;
			}

			availableListener = null;
			discoveryManager.stopDiscovering(discoveryListener);
			discoveryListener.deactivate();
			resolveListenersByName.clear();
			scannerServicesByName.clear();
			attemptCounts.clear();
		}
	}

	private boolean isResolveListenerFor(String serviceName, MDNSDiscoveryManager.ResolveListener resolveListener) {
		return getResolveListener(serviceName) == resolveListener;
	}


	private MDNSDiscoveryManager.ResolveListener getResolveListener(String serviceName) {
		return resolveListenersByName.get(serviceName);
	}

	private EsclNetworkScannerService getScannerService(String serviceName) {
		return scannerServicesByName.get(serviceName);
	}

	private void putResolveListener(String serviceName, MDNSDiscoveryManager.ResolveListener resolveListener) {
		resolveListenersByName.put(serviceName, resolveListener);
	}

	private void putScannerService(String serviceName, EsclNetworkScannerService scannerService) {
		scannerServicesByName.put(serviceName, scannerService);
	}

	private MDNSDiscoveryManager.ResolveListener removeResolveListener(String serviceName) {
		return resolveListenersByName.remove(serviceName);
	}

	private EsclNetworkScannerService removeScannerService(String serviceName) {
		return scannerServicesByName.remove(serviceName);
	}

	/**
	 * The first resolve uses the base timeout of 5000 ms.
	 */
	private void scheduleInitialResolve(NetworkService service) {
		scheduleResolve(service, MDNSDiscoveryManager.DEFAULT_TIMEOUT_MS);
	}
}
