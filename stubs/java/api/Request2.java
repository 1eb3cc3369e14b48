// Stand-in for the document SDK's call request (package not in the tree, not served): type 1
// carries an Intent in model, type 2 names a module and method of the document app's service.
package api;

import android.app.Activity;

public final class Request2<R, T> {
    public final Activity context;
    public final int type;
    public final Object model;
    public final int requestCode;
    public String moduleName;
    public String methodName;
    /** Log tag of the call. */
    public String logger = "Request2";

    public Request2(Activity context, int type, Object model, int requestCode) {
        this.context = context;
        this.type = type;
        this.model = model;
        this.requestCode = requestCode;
    }
}
