// Stand-in for fairy-easy HttpModel's HttpListener (not served): results of the network checks.
package fairy.easy.httpmodel.resource;

import org.json.JSONObject;

public interface HttpListener {
    void onSuccess(HttpType type, JSONObject result);

    void onFail(String msg);

    void onFinish(JSONObject result);
}
