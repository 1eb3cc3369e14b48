/*
 * Wraps a discovered network service and reads scanner details from its TXT values. The
 * constructor takes the identifier from "uuid", falls back to "UUID", and rejects the service when
 * both are empty; it reads "ty" once into makeAndModel. getUrl builds an address from the
 * service's host and port plus the "representation" value, and picks https for port 443 or the
 * secure service type. getProtocol and getVersion fall back to "eSCL" and "2.0" when their keys
 * are empty, and getVersionParts turns the version into integers.
 */
package com.hp.mobile.scan.sdk.browsing;

import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

class EsclNetworkScannerService implements ScannerService {
    private static final String TAG = "EsclScannerService";
    public static final String USCAN_SERVICE_TYPE = "_uscan._tcp.local.";
    public static final String USCANS_SERVICE_TYPE = "_uscans._tcp.local.";
    private final NetworkService networkService;
    private final String identifier;
    private String makeAndModel;

    public EsclNetworkScannerService(NetworkService networkService) {
        Objects.requireNonNull(networkService, "Network service can't be null");
        this.networkService = networkService;
        // The key may be spelled "uuid" or "UUID"
        String uuid = networkService.getTxtValue("uuid");
        if (Utils.isEmptyText(uuid)) {
            uuid = networkService.getTxtValue("UUID");
        }
        this.identifier = uuid;
        if (Utils.isEmptyText(identifier)) {
            // Because of this throw, every constructed instance has an identifier that passed the
            // isEmptyText check, and getId returns it.
            throw new NullPointerException("Identifier not available from provided network service");
        }
        this.makeAndModel = networkService.getTxtValue("ty");
    }

    @Override
    public URL getUrl() {

        String relativeIconUrl = networkService.getTxtValue("representation");

        // Without a "representation" value there is no path to build on, so null is returned.
        if (relativeIconUrl == null) {
            return null;
        }

        String host = networkService.getAddress().getHostAddress();
        int port = networkService.getPort();
        String protocol = "http";
        // Port 443 or the secure service type selects https. Otherwise http is used.
        if (port == 443 || USCANS_SERVICE_TYPE.equals(networkService.getServiceType())) {
            protocol = "https";
        }
        if (relativeIconUrl.startsWith("http")) {
            try {
                URL url = new URL(relativeIconUrl);
                return new URL(protocol, host, port, url.getFile());

            } catch (MalformedURLException e) {
                Logger.logInfoWithThrowable(TAG, "getIconUrl: ", e);
            }
        } else {
            try {
                // A relative value is used unchanged as the file part after the service's host and
                // port.
                return new URL(protocol, host, port, relativeIconUrl);
            } catch (MalformedURLException e) {
                Logger.logInfoWithThrowable(TAG, "getIconUrl: ", e);
            }
        }
        // Reached only when building the URL threw MalformedURLException, which is logged instead
        // of passed on.
        return null;
    }

    public String getProtocol() {
        String protocol = networkService.getTxtValue("rs");
        if (Utils.isEmptyText(protocol)) {
            protocol = "eSCL"; // the default one
        }
        return protocol;
    }

    public String getVersion() {
        String version = networkService.getTxtValue("vers");
        if (Utils.isEmptyText(version)) {
            // Fallback when no version is advertised
            version = "2.0";
        }
        return version;
    }

    @Override
    public String getId() {
        return identifier;
    }

    @Override
    public String getServiceType() {
        return networkService.getServiceType();
    }

    @Override
    public String getUuid() {
        return makeAndModel;
    }

    public InetAddress getInetAddress() {
        return networkService.getAddress();
    }

    public int[] getVersionParts() {
        String version = getVersion();
        return parseVersionParts(version);
    }

    @Override
    public String getServiceName() {
        return networkService.getServiceName();
    }

    public int getPort() {
        return networkService.getPort();
    }


    @Override
    public String toString() {
        return "EsclNetworkScannerService{" +
                "mNetworkService=" + networkService +
                ", mIdentifier='" + identifier + '\'' +
                ", mMakeAndModel='" + makeAndModel + '\'' +
                '}';
    }

    /**
     * Splits on literal dots. The result always has at least two slots, and any part that is not
     * an integer stays 0. For example, "2.5" gives {2, 5}, "3" gives {3, 0}, and "1.x.2" gives {1,
     * 0, 2}.
     */
    static int[] parseVersionParts(final String version) {
        String[] parts = version.split("\\.");
        int[] intParts = new int[Math.max(parts.length, 2)];
        for (int i = 0; i < parts.length; i++) {
            String s = parts[i];
            try {
                intParts[i] = Integer.parseInt(s);
            } catch (NumberFormatException ex) {
                // ignore
            }
        }
        return intParts;
    }
}
