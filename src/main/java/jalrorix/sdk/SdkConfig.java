package jalrorix.sdk;

/**
 * The SDK-wide switches, kept apart from SDKController so that the libraries reading them do not
 * need the controller (and the book reader behind it). SDKController extends this class, so
 * SDKController.DEBUG and SdkConfig.DEBUG are the same field.
 */
public class SdkConfig {
    /**
     * 是否为调试模式
     */
    public static boolean DEBUG = false;
    /**
     * 当前SDK大版本号
     */
    public static int MAIN_VERSION = 110000;
    public static String SDK_VERSION = "3.5.0";
}
