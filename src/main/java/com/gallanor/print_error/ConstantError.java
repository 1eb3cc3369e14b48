/*
 * Holds fixed URL strings for help videos, each built by appending a group folder, a video folder
 * and a file name to one shared base address.
 */
package com.gallanor.print_error;

public class ConstantError {

    /**
     * 视频的基础地址
     */
    public static final String baseUrl = "https://cdn.vendor.example/static";

    /**
     * lager 的提示视频
     */
    public static final String lagerVideoUninstalledOne = baseUrl + "/lager/video/未安装硒鼓.mp4";
    /**
     * Every field is a static final String built from literals, so each is a compile-time constant
     * that Java copies into the classes that read it; changing baseUrl or a path means rebuilding
     * those classes too.
     */
    public static final String lagerVideoIncompatibleTwo = baseUrl + "/lager/video/硒鼓不兼容.mp4";
    public static final String lagerVideoPaperJamThree = baseUrl + "/lager/video/缺纸.mp4";
    public static final String lagerVideoFrontCardFour = baseUrl + "/lager/video/前方卡纸.mp4";
    public static final String lagerVideoBackCardFive = baseUrl + "/lager/video/后方卡纸.mp4";

    /**
     * lambic 的提示视频
     */
    public static final String lambicVideoInstallOne = baseUrl + "/lambic/video/安装硒鼓.mp4";
    /**
     * File names here and in the lager group contain non-ASCII characters, kept in the strings as
     * they are.
     */
    public static final String lambicVideoIncompatibleTwo = baseUrl + "/lambic/video/硒鼓不兼容.mp4";
    public static final String lambicVideoReplaceThree = baseUrl + "/lambic/video/更换硒鼓.mp4";
    public static final String lambicVideoInstallPaperFour = baseUrl + "/lambic/video/安装纸张.mp4";
    public static final String lambicVideoCardFive = baseUrl + "/lambic/video/卡纸.mp4";

    /**
     * ginger 的提示视频
     */
    public static final String carriageJamVideo = baseUrl + "/ginger/video/carriagejam.mp4";
    /**
     * The ginger and rosemary fields carry no number suffix; their names follow their file names
     * instead.
     */
    public static final String jamInPrinterVideo = baseUrl + "/ginger/video/jaminprinter.mp4";
    public static final String outOfPaperVideo = baseUrl + "/ginger/video/outofpaper.mp4";
    public static final String sizeWrongVideo = baseUrl + "/ginger/video/sizewrong.mp4";
    public static final String doorOpenVideo = baseUrl + "/ginger/video/dooropen.mp4";
    public static final String cartridgeWrongVideo = baseUrl + "/ginger/video/cartridgewrong.mp4";
    public static final String cartridgeMisVideo = baseUrl + "/ginger/video/cartridgemis.mp4";
    public static final String calibrationVideo = baseUrl + "/ginger/video/caliberation.mp4";

    /**
     * rosemary 的提示视频
     */
    public static final String printHeadHandlingVideo = baseUrl + "/rosemary/video/RM_print_head_handling.mp4";
    /**
     * Only some rosemary paths carry an RM_ prefix, so each path has to be copied exactly rather
     * than derived from its field name.
     */
    public static final String printHeadRenewVideo = baseUrl + "/rosemary/video/printhead_renew.mp4";
    public static final String matterRemoveVideo = baseUrl + "/rosemary/video/matter_remove.mp4";
    public static final String unlockVideo = baseUrl + "/rosemary/video/unlock.mp4";
    public static final String inkChangeVideo = baseUrl + "/rosemary/video/ink_change.mp4";
    public static final String examRestoreVideo = baseUrl + "/rosemary/video/RM_APP_Error_Exam_Restore.mp4";
    public static final String classPreviewVideo = baseUrl + "/rosemary/video/RM_APP_Error_Class_Preview.mp4";
}
