package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.Logger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Base class for all HTTP connection requests.
 *
 */
abstract class BaseConnectionRequest<V> implements Callable<V> {

    private static final String TAG = "BaseConnectionRequest";

    private UrlConnectionFactory connectionFactory;
    private URL url;

    private URL redirectUrl;
    private boolean redirected;

    /**
     * Create request, pass Url and Connection factory.
     *
     * @param factory connection factory
     * @param url to connect
     */
    public BaseConnectionRequest(UrlConnectionFactory factory, URL url) {
        Objects.requireNonNull(factory, "ConnectionFactory can't be null");
        Objects.requireNonNull(url, "Url can't be null");

        this.connectionFactory = factory;
        this.url = url;
    }

    /**
     * Override to accept success codes other than 200.
     *
     * @param code Response code to check
     * @param connection Source connection
     * @return true if code is success for current connection
     */
    protected boolean isSuccessCode(int code, HttpURLConnection connection) {
        return HttpURLConnection.HTTP_OK == code;
    }

    /**
     * Parse response and return result. Override to create response.
     *
     * @param connection Source connection
     * @return Result of call
     * @throws Exception
     */
    abstract protected V parseResponse(HttpURLConnection connection) throws Exception;

    /**
     * Check response codes. Override for custom response codes.
     *
     * @param connection Source connection
     * @throws Exception
     */
    protected void validateResponseCode(int responseCode, HttpURLConnection connection) throws Exception {
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new ScannerException(3);
        }
        if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            throw new ScannerException(4);
        }
        if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            throw new ScannerException(5);
        }
    }

    /**
     * Configure connection. Override to set parameters for custom HTTP method
     *
     * @param connection Source connection
     */
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Connection", "close");
    }

    /**
     * Call to get redirect Url
     *
     * @return Redirect Url
     */
    public URL getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Call to check if redirect handled during execution
     *
     * @return true if one redirect handled
     */
    public boolean isRedirected() {
        return redirected;
    }

    @Override
    public final V call() throws Exception {
        HttpURLConnection connection = null;
        try {
            URL callUrl = redirected ? redirectUrl : url;
            connection = connectionFactory.openConnection(callUrl);
            configureConnection(connection);
            connection.connect();
            return processResponse(connection);
        } catch (SocketTimeoutException e) {
            throw new ScannerException(2, e);
        } catch (InterruptedIOException e) {
            throw new ScannerException(9, e);
        } catch (IOException e) {
            throw new ScannerException(1, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    protected V handleRedirect(HttpURLConnection connection) throws Exception {
        String redirectLocation = connection.getHeaderField("Location");
        if (redirected) {
            throw new ScannerException(0, "Second redirect aborted, to " + redirectLocation);
        }

        try {
            redirectUrl = EsclConnectionHelper.rebaseUrl(url, new URL(redirectLocation));
            redirected = true;

            if (Logger.isLoggable()) {
                Logger.logDebug(TAG, "Redirect from: " + url + " to: " + redirectUrl + " original redirect location: " + redirectLocation);
            }

            return call();
        } catch (MalformedURLException e) {
            throw new ScannerException(0, "Can't redirect, bad url: " + redirectLocation, e);
        }
    }

    protected V processResponse(HttpURLConnection connection) throws Exception {
        int responseCode = connection.getResponseCode();
        if (isSuccessCode(responseCode, connection)) {
            return parseResponse(connection);
        } else if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
            return handleRedirect(connection);
        }
        validateResponseCode(responseCode, connection);
        String responseMessage = null;
        try {
            responseMessage = connection.getResponseMessage();
        } catch (IOException e) {
            // do nothing
        }
        throw new ScannerException(0, String.format("Unhandled response code: %s, message: %s", responseCode, responseMessage));
    }
}
