/*
 * Reports the SDK version and the document app's package and version.
 */
package cn.norvavio.moffice.sdk.api.common;

import android.content.Context;

public interface SdkApplication {
    String getSdkVersionName();

    String getWpsVersionName(Context context);

    String getWpsPackageName();
}
