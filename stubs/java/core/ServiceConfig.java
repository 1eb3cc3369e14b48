// Stand-in for the document SDK's call settings (package not in the tree, not served).
package core;

import android.content.Context;

public final class ServiceConfig {
    public final Context context;

    public ServiceConfig(Context context) {
        this.context = context;
    }
}
