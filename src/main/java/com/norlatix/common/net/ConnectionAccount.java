/*
 * Connection that authenticates with cookies taken from an AccountToken and maps expired-session
 * responses to ServiceTokenExpiredException. It narrows the parent's URL check, adds the Cookie
 * header in onConnectionCreated, and post-processes the parent's JSON result.
 */
package com.norlatix.common.net;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.exception.ServerException;
import com.norlatix.common.exception.ServiceTokenExpiredException;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connection with account authentication
 * */
public class ConnectionAccount extends Connection {

    private final static String TAG = "ConnectionAccount";

    private final AccountToken mAccountToken;

    /*package*/ ConnectionAccount(String url, AccountToken mAccountToken) {
        super(url);
        this.mAccountToken = mAccountToken;
    }

    @Override
    protected boolean checkURL(URL url) {
        // credentials go in cookies, so the URL must carry no query
        if (!TextUtils.isEmpty(url.getQuery())) {
            return false;
        }

        return super.checkURL(url);
    }

    @Override
    protected HttpURLConnection onConnectionCreated(HttpURLConnection connection) {
        // A null user ID or service token is concatenated as the text null; for example the cookie
        // becomes userId=42; serviceToken=abc.
        String c1 = "userId=" + mAccountToken.getUserId();
        String c2 = "serviceToken=" + mAccountToken.getServiceToken();

        connection.setRequestProperty("Cookie", c1 + "; " + c2);
        return connection;
    }

    @Override
    public JSONObject requestJSON() throws PaymentException {
        try {
            JSONObject jsonRet = super.requestJSON();
            // getInt throws JSONException when errcode is absent, which turns into a
            // ResultException below; errcode 2000003 is mapped to the expired-token exception.
            int code = jsonRet.getInt("errcode");
            if (code == 2000003) {
                throw new ServiceTokenExpiredException();
            }
            return jsonRet;
        } catch (ServerException e) {
            int code = e.getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) { // 401
                throw new ServiceTokenExpiredException();
            } else {
                throw e;
            }
        } catch (JSONException e) {
            throw new ResultException("error code not exists", e);
        }
    }

}
