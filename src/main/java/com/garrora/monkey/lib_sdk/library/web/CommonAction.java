/*
 * Collects the string names of page-to-app events as compile-time constants, each documented by
 * its Chinese comment with the feature it stands for. The interface declares no methods, so it
 * only serves as a shared place to read these names from. Several constant names differ from their
 * values. For example, FINISH_QR_CODE_PAGE_HANDLER holds "goHomeWebviewHandler",
 * JUMP_TO_PAGE_HANDLER holds "schemeToHandler" and JUMP_TAKE_PHOTO_HANDLER holds
 * "jumpCaptureSearchHandler", so any matching against incoming names has to use the value and not
 * the Java name.
 */
package com.garrora.monkey.lib_sdk.library.web;

/**
 * Fields in an interface are implicitly public, static and final, and each one here is initialized
 * with a string literal, so the compiler copies the value into every class that reads it. After
 * changing a value, every such class must be recompiled or it keeps the old text. All values are
 * distinct from one another and end in "Handler".
 */
public interface CommonAction {

    /**
     * 【监听事件】-刷新用户登录状态
     */
    public static final String REFRESH_USERINFO_HANDLER = "refreshUserInfoHandler";
    /**
     * 【监听事件】-刷新web进度条状态
     */
    public static final String REFRESH_PROGRESS_HANDLER = "refreshProgressHandler";
    /**
     * 【监听事件】-分享
     */
    public static final String SHARE_HANDLER = "shareHandler";

    /**
     * 【监听事件】-关闭webview
     */
    public static final String CLOSE_WEBVIEW_HANDLER = "closeWebviewHandler";

    /**
     * 【监听事件】-返回并关闭
     */
    public static final String FINISH_QR_CODE_PAGE_HANDLER = "goHomeWebviewHandler";
    /**
     * 【监听事件】-跳转到页面
     */
    public static final String JUMP_TO_PAGE_HANDLER = "schemeToHandler";

    /**
     * 【监听事件】-复制事件
     */
    public static final String COPY_HANDLER = "copyHandler";

    /**
     * 【监听事件】-上传文件
     */
    public static final String UPLOAD_FILE_HANDLER = "uploadFileHandler";

    /**
     * 【监听事件】-修改返回按钮点击事件
     */
    public static final String BACK_WITH_STACK_HANDLER = "backWithStackHandler";

    /**
     * 【监听事件】-修改头部
     */
    public static final String CHANGE_NAV_BAR_HANDLER = "changeNavBarHandler";

    /**
     * 【监听事件】-键值对取数据
     */
    public static final String GET_KEY_VALUE_HANDLER = "getKeyValueHandler";

    /**
     * 【监听事件】-键值对存数据
     */
    public static final String PUT_KEY_VALUE_HANDLER = "putKeyValueHandler";

    /**
     * 【监听事件】-键值对删除数据
     */
    public static final String REMOVE_KEY_VALUE_HANDLER = "removeKeyValueHandler";
    /**
     * 【监听事件】-清除退出键的拦截
     */
    public static final String DISABLE_EXIT_HANDLER = "disableExitHandler";

    /**
     * 【监听事件】-恢复退出键
     */
    public static final String ENABLE_EXIT_HANDLER = "enableExitHandler";

    /**
     * 【监听事件】-保存至相册
     */
    public static final String SAVE_TO_ALBUM_HANDLER = "saveToAlbumHandler";

    /**
     * 【监听事件】-下载文件
     */
    public static final String DOWNLOAD_HANDLER = "downLoadHandler";

    /**
     * 【监听事件】-图片预览
     */
    public static final String IMAGE_PREVIEW_HANDLER = "imagePreviewHandler";

    /**
     * 【监听事件】-大图预览并能保存
     */
    public static final String BIG_IMAGE_PREVIEW_HANDLER = "fullScreenPreviewImageHandler";

    /**
     * 【监听事件】-播放音频
     */
    public static final String PLAY_AUDIO_HANDLER = "playAudioHandler";

    /**
     * 【监听事件】-神策事件上报
     */
    public static final String SENSORS_REPORT_HANDLER = "sensorsReportHandler";

    /**
     * 【监听事件】-跳转拍照搜题
     */
    public static final String JUMP_TAKE_PHOTO_HANDLER = "jumpCaptureSearchHandler";

    /**
     * 【监听事件】- 检查网络
     */
    public static final String CHECK_NETWORK_HANDLER = "checkNetworkHandler";

    /**
     * 【监听事件】- 再来一套
     */
    public static final String PRACTICE_AGAIN_HANDLER = "practiceAgainHandler";

    /**
     * 【监听事件】- 退出拦截：退出确认
     */
    public static final String QUIT_CONFIRM_HANDLER = "quitConfirmHandler";

    /**
     * 【监听事件】- 跳转到无参数的web页
     */
    public static final String JUMP_TO_H5_HANDLER = "jumpToH5Handler";

    /**
     * 【监听事件】- 隐藏键盘
     */
    public static final String FIX_KEYBOARD_HANDLER = "fixKeyboardHandler";

    /**
     * 【监听事件】- 获取头部信息
     */
    public static final String GET_HEAD_INFO_HANDLER = "getHeadInfoHandler";

    /**
     * 【监听事件】- 未登录
     */
    public static final String NO_LOGIN_HANDLER = "noLoginHandler";

    /**
     * 【监听事件】- 获取状态栏高度
     */
    public static final String GET_STATUS_BAR_HEIGHT_HANDLER = "getStatusBarHeightHandler";

    /**
     * 【监听事件】- 获取微信openId
     */
    public static final String GET_WECHAT_OPEN_ID_HANDLER = "getWechatOpenIdHandler";

    /**
     * 【监听事件】- 拉起小程序
     */
    public static final String AWAKE_MINI_PROGRAM_HANDLER = "awakeMiniProgramHandler";
    /**
     * 【监听事件】- 显示右上角按钮
     */
    public static final String SHOW_RIGHT_BUTTON_HANDLER = "showRightButtonHandler";
    /**
     * 【监听事件】- 隐藏标题栏
     */
    public static final String HIDE_NAVIGATION_BAR_HANDLER = "hideNavigationBarHandler";

}
