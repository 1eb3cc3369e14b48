/*
 * Holds protocol keys and values for bridge messages, plus request codes for picking and taking
 * photos.
 */
package com.garrora.monkey.lib_sdk.library.web;

public class JSConstants {


    /*
     * 协议相关
     * */
    public static final String JS_BRIDGE_EVENT_NAME = "tppJS";
    public static final String KEY_VERSION = "v";
    public static final String KEY_OFFLINE = "offline";
    public static final String KEY_WEBVIEW_STYLE = "webviewStyle";
    public static final String STYLE_BAR = "bar";
    public static final String STYLE_FULL = "full";
    public static final String STYLE_TITLE = "title";


    public static final String KEY_GO_WHERE = "go";
    public static final String VALUE_GO_WHERE = "broswer";

    /**
     * Keys read by WebViewControl.parseJsBridgeData to split a bridge message into action name and
     * body.
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_BODY = "body";

    /**
     * 从本地选择图片
     */
    public static final int IMG_CHOOSE_REQUEST = 1;
    /**
     * 从拍照选择图片
     */
    public static final int IMG_TAKEPHOTO_REQUEST = 2;

    /**
     * 加载网络图片到相机编辑
     */
    public static final int IMG_PREVIEW_EDIT_TAKE_PHOTO = 3;

    /**
     * The six request codes from IMG_CHOOSE_REQUEST to REQ_CODE_CHOOSE_PHOTO_WEB run from 1 to 6
     * without gaps, so a new code needs a value outside that range to stay distinct among them.
     */
    public static final int IMG_PREVIEW_EDIT_CHOOSE_PHOTO = 4;

    /**
     * getheadJSON return 拍照图片
     */
    public static final int REQ_CODE_TAKE_PHOTO_WEB = 5;

    /**
     * getheadJSON return 从相册选择图片
     */
    public static final int REQ_CODE_CHOOSE_PHOTO_WEB = 6;


}
