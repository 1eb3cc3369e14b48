/*
 * Wraps an outgoing message as a request whose reply is turned into a JSONObject. The raw response
 * package is unwrapped, its payload is decrypted when Config.encryptEnabled is on, and the result
 * is decoded as text and parsed. Delivery and cancel share successListener under lock, and cancel
 * clears it, so a reply arriving later is dropped silently.
 */
package com.gallanor.hiotservice.messagechanger.request;

import androidx.annotation.Nullable;

import com.gallanor.comres.entity.PackageBuilder;
import com.gallanor.hiotservice.ble.Config;
import com.gallanor.hiotservice.messagechanger.GallanorNetworkResponse;
import com.gallanor.hiotservice.messagechanger.GallanorRequest;
import com.gallanor.hiotservice.messagechanger.GallanorResponse;
import com.gallanor.hiotservice.messagechanger.ParseError;
import com.gallanor.hiotservice.utils.GallanorPackage;
import com.gallanor.hiotservice.utils.SecryptUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GallanorReceiveRequest extends GallanorRequest<JSONObject>{

    /**
     * Stays 0 when the message-only constructor is used.
     */
    private int command;

    private final Object lock = new Object();

    @Nullable
    private GallanorResponse.Listener<JSONObject> successListener;

    public GallanorReceiveRequest(byte[] message, GallanorResponse.Listener<JSONObject> listener, @Nullable GallanorResponse.ErrorListener errorListener) {
        super(message, errorListener);
        this.successListener = listener;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // The listener is read inside the lock but invoked outside it. Cancel therefore cannot
        // race the null check, and the callback never holds the lock.
        GallanorResponse.Listener<JSONObject> temp;
        synchronized (lock) {
            temp = successListener;
        }
        if (temp != null) {
            temp.onResponse(response);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            successListener = null;
        }
    }

    @Override
    protected GallanorResponse parseNetworkResponse(GallanorNetworkResponse response) {
        try {
            GallanorPackage p = new GallanorPackage(response.data, false, false);
            byte[] pdata = p.getPayload();
            if (Config.encryptEnabled) {
                pdata = SecryptUtil.decryptWithDefault(pdata);
            }
            // Uses the platform default charset; a payload that is not valid JSON in that charset
            // ends in the ParseError branch.
            String parsed = new String(pdata);

            JSONObject jsonObject = new JSONObject(parsed);


            return GallanorResponse.success(jsonObject);
        } catch (JSONException je) {
            // Failures other than JSONException are not caught here and leave this method as
            // exceptions.
            je.printStackTrace();
            return GallanorResponse.error(new ParseError(je));
        }
    }

    public GallanorReceiveRequest(int command, byte[] message, GallanorResponse.Listener<JSONObject> listener, @Nullable GallanorResponse.ErrorListener errorListener) {
        super(command, message, errorListener);

        this.command = command;
        this.successListener = listener;
    }

    /**
     * Same as the previous constructor, with a PackageBuilder handed on to the superclass.
     */
    public GallanorReceiveRequest(int command, byte[] message, PackageBuilder builder, GallanorResponse.Listener<JSONObject> listener, @Nullable GallanorResponse.ErrorListener errorListener) {
        super(command, message, builder, errorListener);

        this.command = command;
        this.successListener = listener;
    }

    public int getCommand() {
        return command;
    }
}
