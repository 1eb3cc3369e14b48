// Stand-in for the document SDK's installation check (package not in the tree, not served).
package common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class WpsInstallChecker {

    private WpsInstallChecker() {
    }

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(AppInfo.wpsPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Version name of the installed document app, null when it is not installed. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(AppInfo.wpsPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
