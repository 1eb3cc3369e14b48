/*
 * Builds the eSCL URLs the requests use: a base URL from a device address and port, fixed resource
 * names resolved against that base, and job paths that may arrive either absolute or
 * host-relative. Relative paths keep the base's protocol, host and port.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

class EsclConnectionHelper {

    public static URL resolveUrl(URL base, String path) throws MalformedURLException {
        try {
            return new URL(path);
        } catch (MalformedURLException e) {
            return new URL(base.getProtocol(), base.getHost(), base.getPort(), path);
        }
    }

    /**
     * Example: "/eSCL/ScanJobs/7" becomes "/eSCL/ScanJobs/7/NextDocument"; a trailing slash is not
     * doubled.
     */
    public static URL getNextDocumentUrl(URL base, String path) throws MalformedURLException {
        String subPath = path;
        if (!subPath.endsWith("/")) {
            subPath += "/";
        }
        subPath += "NextDocument";
        try {
            return new URL(subPath);
        } catch (MalformedURLException e) {
            return new URL(base.getProtocol(), base.getHost(), base.getPort(), subPath);
        }
    }

    public static URL getScanImageInfoUrl(URL url, String imageInfoPath) throws MalformedURLException {
        String subPath = imageInfoPath;
        if (!subPath.endsWith("/")) {
            subPath += "/";
        }
        subPath += "ScanImageInfo";
        try {
            return new URL(subPath);
        } catch (MalformedURLException e) {
            return new URL(url.getProtocol(), url.getHost(), url.getPort(), subPath);
        }
    }

    public static URL rebaseUrl(URL oldUrl, URL redirectedUrl) throws MalformedURLException {
        // The old file part is kept and only protocol and port come from the redirect; a redirect
        // URL without a port yields port -1, the protocol default.
        return new URL(redirectedUrl.getProtocol(), oldUrl.getHost(), redirectedUrl.getPort(), oldUrl.getFile());
    }

    public static URL createUrl(InetAddress address, int port, String path) throws MalformedURLException {
        String host = address.getHostAddress();
        String protocol = port == 443 ? "https" : "http";
        String subPath = path;
        // Leading and trailing slashes are both ensured, so the relative resolution in the getters
        // below stays under this path.
        if (!subPath.startsWith("/")) {
            subPath = "/" + subPath;
        }
        if (!subPath.endsWith("/")) {
            subPath += "/";
        }
        return new URL(protocol, host, port, subPath);
    }

    public static URL getScannerStatusUrl(URL url) throws MalformedURLException {
        return new URL(url, "ScannerStatus");
    }

    public static URL getScannerCapabilitiesUrl(URL baseUrl) throws MalformedURLException {
        return new URL(baseUrl, "ScannerCapabilities");
    }

    public static URL getScanBufferInfoUrl(URL baseUrl) throws MalformedURLException {
        return new URL(baseUrl, "ScanBufferInfo");
    }

    public static URL getScanJobsUrl(URL baseUrl) throws MalformedURLException {
        return new URL(baseUrl, "ScanJobs");
    }
}
