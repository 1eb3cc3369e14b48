/*
 * Runs one HTTP GET or POST and hands back the body as a stream, a string or a JSONObject. Callers
 * chain url, method, param and useGZip, then call request(OutputStream) or requestJSON once.
 * request(OutputStream) checks the status, puts the parameters into the URL query for GET or into
 * a form-encoded body for POST, and passes them to innerRequest. innerRequest opens the
 * HttpURLConnection, writes the body, requires HTTP 200 and copies the response into the given
 * stream. Subclasses can change the parameters, the URL and the connection through onQueryCreated,
 * onURLCreated and onConnectionCreated, which run in that order.
 */
package com.norlatix.support.net;

import android.text.TextUtils;

import com.norlatix.exception.ConnectionException;
import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.exception.ServerException;
import com.norlatix.register.function.IConnection;
import com.norlatix.sdk.common.data.SortedParameter;
import com.norlatix.sdk.common.utils.CommonLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * 连接封装类
 * 
 */
public class Connection implements IConnection {
    /**
     * In milliseconds; innerRequest applies this and READ_TIMEOUT to every connection.
     */
    public static final int CONNECT_TIMEOUT = 10000;

    public static final int READ_TIMEOUT = 10000;

    public static final String TAG = "UPaySdk_Connection";

    /**
     * An instance moves PENDING to RUNNING to FINISHED, and request refuses to start from RUNNING
     * or FINISHED, so each object carries a single request.
     */
    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    public URL mUrl;

    public SortedParameter mParameter;

    public String mMethod = "POST";

    public String mResponse;

    public int mResponseCode;

    public volatile Status mStatus = Status.PENDING;

    public boolean mUseGzip = false;

    /**
     * params is the already encoded body and out receives the response, or null to skip reading
     * it; PaymentException passes through unchanged, any other exception becomes
     * ConnectionException, and the connection is disconnected in every case.
     */
    private void innerRequest(URL url, String params, OutputStream out)
            throws PaymentException {

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            boolean isGet = TextUtils.equals("GET", mMethod);
            if (isGet) {
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
            } else {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
            }

            if (mUseGzip) {
                conn.setRequestProperty("Content-Type", "application/gzip");
                conn.setRequestProperty("Content-Encoding", "gzip");
            }

            // The hook runs before connect(), while request headers can still be added.
            conn = onConnectionCreated(conn);
            conn.connect();
            // Only a non-empty POST writes a body; GET parameters already sit in the URL.
            if (TextUtils.equals("POST", mMethod)
                    && !TextUtils.isEmpty(params)) {
                OutputStream os = conn.getOutputStream();

                if (mUseGzip) {
                    os = new GZIPOutputStream(os);
                }

                os.write(params.getBytes());
                os.flush();
                // Closing the GZIPOutputStream is what writes the gzip trailer, so the compressed
                // body is complete only after this close.
                os.close();
            }

            // The code is stored before the check so getResponseCode reports it after a failure;
            // any code other than 200, including other 2xx codes, becomes ServerException.
            if ((mResponseCode = conn.getResponseCode()) != 200) {
                throw new ServerException(mResponseCode, url);
            }

            if (out != null) {
                BufferedInputStream in = null;
                try {
                    in = new BufferedInputStream(conn.getInputStream(),
                            8192);

                    int len;
                    byte[] buffer = new byte[1024];
                    // Copies 1 KB at a time until read returns -1 at end of stream.
                    while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                } catch (IOException e) {
                    throw new ConnectionException(url, "read file stream error ", e);
                } catch (Exception e) {
                    throw new ConnectionException(url, "error read/write data", e);
                } finally {
                    if (null != in) {
                        in.close();
                    }
                }
            }

        } catch (PaymentException e) {
            // Rethrown as-is so the ServerException and ConnectionException raised above are not
            // wrapped a second time by the generic catch below.
            throw e;
        } catch (Exception e) {
            throw new ConnectionException(url, e);
        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }
    }

    public Connection() {
    }

    /**
     * Created on demand so parameters can be added before any call to param.
     */
    public SortedParameter getParameter() {
        if (mParameter == null) {
            mParameter = new SortedParameter();
        }
        return mParameter;
    }

    /**
     * Collects the whole body in memory, decodes it with the platform default charset, and keeps
     * it in mResponse for getResponse.
     */
    private String request() throws PaymentException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        request(bos);
        mResponse = bos.toString();
        try {
            bos.close();
        } catch (IOException ignore) {
        }
        return mResponse;
    }

    @Override
    public Map<String, Object> getParamsMap() {
        if (mParameter == null) {
            mParameter = new SortedParameter();
        }

        return mParameter.getParams();
    }

    @Override
    public IConnection method(String method) {
        // A method other than an exact "POST" or "GET", such as "PUT", is ignored and the previous
        // method, POST by default, stays.
        if (checkMethod(method)) {
            mMethod = method;
        }
        return this;
    }

    @Override
    public IConnection param(Map<String, Object> params) {
        if (params == null) {
            return this;
        }

        // The first map seeds a new SortedParameter; later maps are merged into it through addAll.
        if (mParameter == null) {
            mParameter = new SortedParameter(params);
        } else {
            mParameter.addAll(params);
        }

        return this;
    }

    /**
     * Values are URL-encoded as UTF-8 and keys are appended as they are, in the order of
     * getParams; for example {a:"x y", b:1} becomes "a=x+y&b=1". An empty set returns "" before
     * deleteCharAt, which would fail on an empty builder.
     */
    public String paramsToQuery(SortedParameter params) {
        if (params.isEmpty()) {
            return "";
        }

        StringBuilder query = new StringBuilder();
        for (String key : params.getParams().keySet()) {
            query.append(key).append("=");
            try {
                Object value = params.get(key);
                query.append(URLEncoder.encode(value.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // ignore
            }
            query.append("&");
        }
        return query.deleteCharAt(query.length() - 1).toString();
    }

    @Override
    public void request(Callback callback) {
    }

    @Override
    public JSONObject requestJSON() throws PaymentException {
        JSONObject result;
        // Fills mResponse; a body that is not JSON becomes a ResultException.
        request();

        try {
            result = new JSONObject(mResponse);
        } catch (Exception e) {
            throw new ResultException(e);
        }
        return result;
    }

    /**
     * A malformed string throws IllegalArgumentException at once, while a URL that checkURL
     * rejects is only logged, and the previous mUrl stays as it was.
     */
    @Override
    public IConnection url(String urlStr) {
        URL url;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("URL error: " + urlStr);
        }
        if (checkURL(url)) {
            mUrl = url;
        } else {
            CommonLog.d(TAG, "url is illegal, " + urlStr);
        }
        return this;
    }

    public void request(OutputStream fileOut) throws PaymentException {
        switch (mStatus) {
        case RUNNING:
            throw new IllegalStateException(
                    "Cannot start: the connection is already running.");
        case FINISHED:
            throw new IllegalStateException(
                    "Cannot start: the connection has already finished.");
        default:
            break;
        }
        mStatus = Status.RUNNING;
        SortedParameter query = getParameter();
        // Whatever the hook returns is used both for the GET query and for the POST body.
        query = onQueryCreated(query);

        String urlStr = mUrl.toString();
        boolean isGet = TextUtils.equals("GET", mMethod);
        if (isGet && !query.isEmpty()) {
            if (TextUtils.isEmpty(mUrl.getQuery())) {
                urlStr = urlStr + "?" + paramsToQuery(query);
            } else {
                urlStr = urlStr + "&" + paramsToQuery(query);
            }
        }
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        url = onURLCreated(url, query);
        String data = TextUtils.equals("POST", mMethod) ? paramsToQuery(query)
                : "";
        innerRequest(url, data, fileOut);
        // Reached only on success; if innerRequest throws, the status stays RUNNING and the object
        // cannot start again.
        mStatus = Status.FINISHED;
    }

    public SortedParameter onQueryCreated(SortedParameter query) {
        return query;
    }

    public HttpURLConnection onConnectionCreated(HttpURLConnection connection) {
        return connection;
    }

    public URL onURLCreated(URL url, SortedParameter query) {
        return url;
    }

    private boolean checkMethod(String method) {
        return TextUtils.equals("POST", method)
                || TextUtils.equals("GET", method);
    }

    public boolean checkURL(URL url) {
        return url != null;
    }

    @Override
    public String getResponse() {
        return mResponse;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public URL getUrl() {
        return mUrl;
    }

    @Override
    public IConnection useGZip(boolean use) {
        mUseGzip = use;
        return this;
    }
}
