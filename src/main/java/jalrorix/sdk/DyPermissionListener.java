package jalrorix.sdk;

import android.app.Activity;

/** Lets the host app ask for a permission in its own way instead of the SDK's default request. */
public interface DyPermissionListener {
    void requestPermission(Activity activity, DyPermissionGrantedCallback callback, String permission);
}
