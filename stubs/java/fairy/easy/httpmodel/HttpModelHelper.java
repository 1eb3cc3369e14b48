// Stand-in for fairy-easy HttpModel's HttpModelHelper (not served; callers use its shrunk member
// names). It runs network checks against a host on a background thread: NET reports the active
// network, PING whether the host answers, TRACE_ROUTE the addresses the host resolves to.
package fairy.easy.httpmodel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetAddress;
import java.util.LinkedHashSet;
import java.util.Set;

import fairy.easy.httpmodel.model.HttpNormalUrlLoader;
import fairy.easy.httpmodel.resource.HttpListener;
import fairy.easy.httpmodel.resource.HttpType;

public class HttpModelHelper {
    private Context context;
    private final Set<HttpType> types = new LinkedHashSet<>();

    /** A new check. */
    public static HttpModelHelper h() {
        return new HttpModelHelper();
    }

    /** The context used to read the network state. */
    public HttpModelHelper j(Context context) {
        this.context = context;
        return this;
    }

    public HttpModelHelper l(boolean chinaNetwork) {
        return this;
    }

    public HttpModelHelper o(HttpNormalUrlLoader loader) {
        return this;
    }

    public HttpModelHelper m() {
        return this;
    }

    /** Adds a check to run. */
    public HttpModelHelper b(HttpType type) {
        types.add(type);
        return this;
    }

    public HttpModelHelper c() {
        return this;
    }

    /** Runs the checks against host and reports each one, then all of them together. */
    public void p(final String host, final HttpListener listener) {
        new Thread(() -> {
            JSONObject all = new JSONObject();
            try {
                for (HttpType type : types) {
                    JSONObject result = run(type, host);
                    all.put(type.name(), result);
                    listener.onSuccess(type, result);
                }
                listener.onFinish(all);
            } catch (Exception e) {
                listener.onFail(String.valueOf(e.getMessage()));
            }
        }, "HttpModelHelper").start();
    }

    private JSONObject run(HttpType type, String host) throws Exception {
        JSONObject result = new JSONObject();
        switch (type) {
            case NET:
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                result.put("connected", info != null && info.isConnected());
                result.put("type", info == null ? "none" : info.getTypeName());
                break;
            case PING:
                long start = System.currentTimeMillis();
                boolean reachable = InetAddress.getByName(host).isReachable(3000);
                result.put("reachable", reachable);
                result.put("time", System.currentTimeMillis() - start);
                break;
            case TRACE_ROUTE:
                JSONArray addresses = new JSONArray();
                for (InetAddress a : InetAddress.getAllByName(host)) addresses.put(a.getHostAddress());
                result.put("addresses", addresses);
                break;
        }
        return result;
    }
}
