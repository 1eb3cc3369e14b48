/*
 * Builds a request whose reply is read as a JSON object. parseNetworkResponse unwraps the payload
 * of the raw response package, decrypts it when Config.encryptEnabled is set, and parses the text.
 * deliverResponse then hands the result to the success listener. The path, file size and progress
 * listener are only stored here and read back through getters. Delivery and cancel share the
 * success listener under one lock, so once cancel has run, no later delivery reaches it.
 */
package com.gallanor.hiotservice.messagechanger.request;

import androidx.annotation.Nullable;

import com.gallanor.comres.entity.PackageBuilder;
import com.gallanor.hiotservice.ble.Config;
import com.gallanor.hiotservice.messagechanger.GallanorNetworkResponse;
import com.gallanor.hiotservice.messagechanger.GallanorRequest;
import com.gallanor.hiotservice.messagechanger.GallanorResponse;
import com.gallanor.hiotservice.messagechanger.ParseError;
import com.gallanor.hiotservice.messagechanger.ProgressListener;
import com.gallanor.hiotservice.utils.GallanorPackage;
import com.gallanor.hiotservice.utils.SecryptUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GallanorFileRequest extends GallanorRequest<JSONObject>{

    private int command;
    private ProgressListener progressListener;
    private String path;
    private int fileSize;
    /**
     * Guards successListener only; the other fields are set once in a constructor.
     */
    private final Object lock = new Object();

    @Nullable
    private GallanorResponse.Listener<JSONObject> successListener;

    public GallanorFileRequest(String path, int fileSize, ProgressListener progressListener,  GallanorResponse.Listener<JSONObject> listener, @Nullable GallanorResponse.ErrorListener errorListener) {
        super(errorListener);
        this.successListener = listener;
        this.progressListener = progressListener;
        this.path = path;
        this.fileSize = fileSize;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Copy the listener under the lock and call it outside. A concurrent cancel then cannot
        // null it between the check and the call, and the callback never runs while holding the
        // lock.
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
            // Bytes become text with the platform default charset.
            String parsed = new String(pdata);

            JSONObject jsonObject = new JSONObject(parsed);


            return GallanorResponse.success(jsonObject);
        } catch (JSONException je) {
            je.printStackTrace();
            return GallanorResponse.error(new ParseError(je));
        }
    }

    /**
     * Stores the file-info package text in path; fileSize stays 0 and progressListener stays null.
     */
    public GallanorFileRequest(int command, String fileInfoPackage, GallanorResponse.Listener<JSONObject> listener, @Nullable GallanorResponse.ErrorListener errorListener) {
        super(errorListener);

        this.command = command;
        this.successListener = listener;
        this.path = fileInfoPackage;
    }

    public GallanorFileRequest(String path, int fileSize, int channel, ProgressListener progressListener, PackageBuilder builder, GallanorResponse.Listener<JSONObject> listener, @Nullable GallanorResponse.ErrorListener errorListener) {
        super(channel, builder, errorListener);
        this.path = path;
        this.fileSize = fileSize;
        this.progressListener = progressListener;
        // The channel doubles as the command value returned by getCommand.
        this.command = channel;
        this.successListener = listener;
    }

    public int getCommand() {
        return command;
    }

    public int getFileSize() {
        return fileSize;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public String getPath() {
        return path;
    }
}
