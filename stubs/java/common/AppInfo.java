// Stand-in for the document SDK's shared settings (package not in the tree, not served); filled
// from SdkConfig by core.SdkInitializer.
package common;

public final class AppInfo {
    public static volatile boolean debug;
    /** True keeps the "document app not installed" dialog from showing. */
    public static volatile boolean installDialogSuppressed;
    /** Package of the document app. */
    public static volatile String wpsPackageName = "cn.norvavio.moffice_eng";
    public static volatile String appId;

    private AppInfo() {
    }
}
