/*
 * Connection variant that sends the userId and serviceToken of an AccountToken as a Cookie header,
 * added in onConnectionCreated before the connection opens. It rejects URLs that already carry a
 * query string, and it reports an errcode of 2000003 in the JSON body, or HTTP 401, as
 * ServiceTokenExpiredException.
 */
package com.norlatix.support.net;

import android.text.TextUtils;

import com.norlatix.exception.PaymentException;
import com.norlatix.exception.ResultException;
import com.norlatix.exception.ServerException;
import com.norlatix.exception.ServiceTokenExpiredException;
import com.norlatix.common.net.AccountToken;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要账户认证的连接
 * 
 */
public class ConnectionAccount extends Connection {
    public final AccountToken mAccountToken;

    public ConnectionAccount(AccountToken token) {
        mAccountToken = token;
    }

    @Override
    public boolean checkURL(URL url) {
        // A URL with a query is refused, so url() only logs it and keeps the previous URL.
        if (!TextUtils.isEmpty(url.getQuery())) {
            return false;
        }
        return super.checkURL(url);
    }

    @Override
    public HttpURLConnection onConnectionCreated(HttpURLConnection connection) {
        connection.setRequestProperty("Cookie",
                "userId=" + mAccountToken.getUserId() + "; serviceToken=" + mAccountToken.getServiceToken());
        return connection;
    }

    @Override
    public JSONObject requestJSON() throws PaymentException {
        try {
            JSONObject result = super.requestJSON();
            // getInt throws JSONException when the body has no errcode field, and that is turned
            // into a ResultException below.
            if (result.getInt("errcode") == 2000003) {
                throw new ServiceTokenExpiredException();
            }
            return result;
        } catch (ServerException e) {
            if (e.getResponseCode() == 401) {
                throw new ServiceTokenExpiredException();
            }
            throw e;
        } catch (JSONException e) {
            throw new ResultException("error code not exists", e);
        }
    }
}
