package com.gallanor.hiotservice.messagechanger;

import com.gallanor.comres.entity.PackageBuilder;
import com.gallanor.hiotservice.messagechanger.request.GallanorWlanJsonRequest;
import com.gallanor.hiotservice.messagechanger.toolbox.GallanorBasicNetwork;
import com.gallanor.hiotservice.messagechanger.toolbox.GallanorStack;

import org.json.JSONObject;

/**
 * The app's one queue to its printers over the socket link; JSON messages go out through it.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private final GallanorRequestQueue queue;

    private VolleyHelper() {
        queue = new GallanorRequestQueue(new GallanorBasicNetwork(new GallanorStack()));
        queue.start();
    }

    public static synchronized VolleyHelper getInstance() {
        if (instance == null) {
            instance = new VolleyHelper();
        }
        return instance;
    }

    /** Sends message on the command channel; the device's JSON answer goes to listener. */
    public void sendRequest(byte[] message, int command, PackageBuilder builder,
                            GallanorResponse.Listener<JSONObject> listener,
                            GallanorResponse.ErrorListener errorListener) {
        queue.add(new GallanorWlanJsonRequest(command, message, builder, listener, errorListener));
    }
}
