/*
 * Holds string identifiers for user events, as public static final String constants with no
 * methods or state. The existing comments group them by screen: home, photo editing, print queue,
 * errors and print settings, ID and visa photos, documents, camera capture and save, and printer
 * settings. Most names begin with TAP_EVENT, and every WINDOW_EVENT name ends in DIALOG. Most
 * values are the constant name prefixed with AN_. EVENT_IDPRINT_SET_SAVE keeps its bare name, and
 * TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT_ALIAS has the same value as
 * TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT, so those two cannot be told apart by value.
 */
package com.gallanor.mibase.datacollect;

/**
 * 日志事件标识
 */
public class LogEventId {

    /*****************/
    /***** 首页 *****/
    /****************/
    /** xx-照片打印 */
    public static final String TAP_EVENT_MAIN_PHOTO = "AN_TAP_EVENT_MAIN_PHOTO";
    /** xx-文档打印 */
    public static final String TAP_EVENT_MAIN_DOC = "AN_TAP_EVENT_MAIN_DOC";
    /** xx-证件/签证照打印 */
    public static final String TAP_EVENT_MAIN_IC = "AN_TAP_EVENT_MAIN_IC";
    /**
     * TAP_EVENT_MAIN_ID has no doc comment of its own; the one just above belongs to
     * TAP_EVENT_MAIN_IC. Its value follows the usual rule of AN_ plus the constant name, so it
     * differs from TAP_EVENT_MAIN_IC's value and from every other identifier in this class.
     */
    public static final String TAP_EVENT_MAIN_ID = "AN_TAP_EVENT_MAIN_ID";
    /** xx-拍照打印 */
    public static final String TAP_EVENT_MAIN_SNAP_AND_PRINT = "AN_TAP_EVENT_MAIN_SNAP_AND_PRINT";
    /** xx-拍照保存 */
    public static final String TAP_EVENT_MAIN_SCAN_AND_SAVE = "AN_TAP_EVENT_MAIN_SCAN_AND_SAVE";
    /** xx-纸张 */
    public static final String TAP_EVENT_MAIN_PAPER = "AN_TAP_EVENT_MAIN_PAPER";
    /** xx-墨盒 */
    public static final String TAP_EVENT_MAIN_INK = "AN_TAP_EVENT_MAIN_INK";
    /** xx-打印状态 */
    public static final String TAP_EVENT_MAIN_PRINT_STATUS = "AN_TAP_EVENT_MAIN_PRINT_STATUS";
    /** xx-打印设置 */
    public static final String TAP_EVENT_MAIN_PRINT_SET = "AN_TAP_EVENT_MAIN_PRINT_SET";

    /*****************/
    /*** 照片打印页 ***/
    /****************/
    /** xx-调整-逆时针旋转 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_ROTATE_LEFT = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_ROTATE_LEFT";
    /** xx-调整-顺时针旋转 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_ROTATE_RIGHT = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_ROTATE_RIGHT";
    /** xx-调整-恢复 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_RESET = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_RESET";
    /** xx-调整-确认 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_CONFIRM = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_CONFIRM";
    /** xx-调整-取消 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_CANCEL = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_CANCEL";
    /** xx-滤镜 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_FILTER = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_FILTER";
    /** xx-增强 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT";
    /** xx-增强（与 TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT 取值相同） */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT_ALIAS = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT";
    /** xx-滤镜-点击滤镜-具体名称 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_AFILTER_CHOOSE = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_AFILTER_CHOOSE";
    /** xx-功能-增强-提高亮度 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_LIGHT = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_LIGHT";
    /** xx-功能-增强-调锐度 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SHARPEN = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SHARPEN";
    /** xx-功能-增强-调对比度 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_CONTRAST = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_CONTRAST";
    /** xx-功能-增强-调饱和度 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SATURATION = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SATURATION";
    /** xx-功能-增强-调阴影 */
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SHADOW = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SHADOW";
    /** xx-功能-去边 */
    public static final String TAP_EVENT_EDIT_MODEL_NOBORDER = "AN_TAP_EVENT_EDIT_MODEL_NOBORDER";
    /** xx-功能-不去边 */
    public static final String TAP_EVENT_EDIT_MODEL_BORDER = "AN_TAP_EVENT_EDIT_MODEL_BORDER";
    /** xx-功能-宝丽来模式 */
    public static final String TAP_EVENT_EDIT_MODEL_POLAROID = "AN_TAP_EVENT_EDIT_MODEL_POLAROID";
    /** xx-功能-不裁剪模式 */
    public static final String TAP_EVENT_EDIT_MODEL_NOCROP = "AN_TAP_EVENT_EDIT_MODEL_NOCROP";
    /** A-xx-功能-调整页面-2寸-3寸*/
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_2_TO_3 = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_2_TO_3";
    /** A-xx-功能-调整页面-3寸-2寸*/
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_3_TO_2 = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_3_TO_2";
    /** A-xx-功能-调整页面-翻转*/
    public static final String TAP_EVENT_NORMAL_PHOTO_EDIT_FILP = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_FILP";

    /** A-xx-打印队列-任务状态 */
    public static final String TAP_EVENT_JOB_QUEUE_JOB_STATE = "AN_TAP_EVENT_JOB_QUEUE_JOB_STATE";
    /** A-xx-打印队列-取消任务 */
    public static final String TAP_EVENT_JOB_QUEUE_JOB_CANCEL = "AN_TAP_EVENT_JOB_QUEUE_JOB_CANCEL";


    /*****************/
    /*打印队列页面*****/
    /****************/
    /** A-x-打印-提交打印-取消 */
    public static final String TAP_EVENT_PRINTING_CANCEL = "AN_TAP_EVENT_PRINTING_CANCEL";
    /** A-取消返回首页 */
    public static final String TAP_EVENT_PRINTING_BACK_TO_MAIN = "AN_TAP_EVENT_PRINTING_BACK_TO_MAIN";
    /** A-取消返回打印队列*/
    public static final String TAP_EVENT_PRINTING_BACK_TO_QUEUE = "AN_TAP_EVENT_PRINTING_BACK_TO_QUEUE";


    /*****************/
    /*****错误/打印设置*****/
    /****************/
    /** A-xx-错误-已处理 */
    public static final String TAP_EVENT_ERROR_HANDLED = "AN_TAP_EVENT_ERROR_HANDLED";
    /** A-xx-错误-跳过现在 */
    public static final String TAP_EVENT_ERROR_SKIP_NOW = "AN_TAP_EVENT_ERROR_SKIP_NOW";
    /** A-xx-错误-了解详情 */
    public static final String TAP_EVENT_ERROR_HELP = "AN_TAP_EVENT_ERROR_HELP";
    /** A-打印设置-颜色 */
    public static final String WINDOW_EVENT_IDPRINT_SET_COLOR_CHOOSE_DIALOG = "AN_WINDOW_EVENT_IDPRINT_SET_COLOR_CHOOSE_DIALOG";
    /** A-xx-打印设置-打印尺寸 */
    public static final String WINDOW_EVENT_IDPRINT_SET_SIZE_CHOOSE_DIALOG = "AN_WINDOW_EVENT_IDPRINT_SET_SIZE_CHOOSE_DIALOG";
    /** A-xx-打印设置-打印份数 */
    public static final String WINDOW_EVENT_IDPRINT_SET_COUNT_CHOOSE_DIALOG = "AN_WINDOW_EVENT_IDPRINT_SET_COUNT_CHOOSE_DIALOG";
    /** A-xx-打印-打印设置保存 */
    public static final String EVENT_IDPRINT_SET_SAVE = "EVENT_IDPRINT_SET_SAVE";


    /*****************/
    /***证件/签证照***/
    /****************/
    /** xx-签证照打印-US Visa */
    public static final String TAP_EVENT_IDCARD_VISA_US = "AN_TAP_EVENT_IDCARD_VISA_US";
    /** A-xx-签证照打印-JAPAN Visa*/
    public static final String TAP_EVENT_IDCARD_VISA_JP = "AN_TAP_EVENT_IDCARD_VISA_JP";
    /** xx-签证照打印-其他国家 */
    public static final String TAP_EVENT_IDCARD_VISA_OTHER = "AN_TAP_EVENT_IDCARD_VISA_OTHER";
    /** xx-证件照打印-1寸 */
    public static final String TAP_EVENT_IDCARD_VISA_ONE_INCH = "AN_TAP_EVENT_IDCARD_VISA_ONE_INCH";
    /** xx-证件照打印-2寸 */
    public static final String TAP_EVENT_IDCARD_VISA_TWO_INCH = "AN_TAP_EVENT_IDCARD_VISA_TWO_INCH";
    /** A-xx-证件/签证照打印-我的证件照 */
    public static final String TAP_EVENT_IDCARD_VISA_MY_IDCARD = "AN_TAP_EVENT_IDCARD_VISA_MY_IDCARD";
    /** A-xx-证件/签证照-从本地选择照片 */
    public static final String TAP_EVENT_IDCARD_PHOTO_CHOOSE = "AN_TAP_EVENT_IDCARD_PHOTO_CHOOSE";
    /** A-xx-证件/签证照-拍照 */
    public static final String TAP_EVENT_IDCARD_CAMERA = "AN_TAP_EVENT_IDCARD_CAMERA";
    /** A-xx-证件照-拍照-拍照比例-标准比例 */
    public static final String TAP_EVENT_IDCARD_CAMERA_STANDARD = "AN_TAP_EVENT_IDCARD_CAMERA_STANDARD";
    /** A-xx-证件照-拍照-开闪光灯 */
    public static final String TAP_EVENT_IDCARD_CAMERA_FLASHLIGHT = "AN_TAP_EVENT_IDCARD_CAMERA_FLASHLIGHT";
    /** A-xx-证件照-拍照-切换摄像头 */
    public static final String TAP_EVENT_IDCARD_CAMERA_SWITCHING = "AN_TAP_EVENT_IDCARD_CAMERA_SWITCHING";
    /** A-xx-证件照-拍照-拍摄 */
    public static final String TAP_EVENT_IDCARD_CAMERA_CAPTURE = "AN_TAP_EVENT_IDCARD_CAMERA_CAPTURE";
    /** A-xx-证件照-拍-预览-使用照片 */
    public static final String TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CONFIRM = "AN_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CONFIRM";
    /** A-xx-证件照-拍-预览-重拍 */
    public static final String TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CANCEL = "AN_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CANCEL";
    /** A-xx-证件/签证照编辑-调整 */
    public static final String TAP_EVENT_IDCARD_EDIT_ADJUST = "AN_TAP_EVENT_IDCARD_EDIT_ADJUST";
    /** A-xx-证件/签证照编辑-增强 */
    public static final String TAP_EVENT_IDCARD_EDIT_INCREASE = "AN_TAP_EVENT_IDCARD_EDIT_INCREASE";
    /** A-xx-证件照编辑-标准 */
    public static final String TAP_EVENT_IDCARD_EDIT_STANDARD = "AN_TAP_EVENT_IDCARD_EDIT_STANDARD";
    /** A-xx-证件照编辑-旋转 */
    public static final String TAP_EVENT_IDCARD_EDIT_ROTATE = "AN_TAP_EVENT_IDCARD_EDIT_ROTATE";
    /** A-xx-证件照编辑-翻转 */
    public static final String TAP_EVENT_IDCARD_EDIT_FILP = "AN_TAP_EVENT_IDCARD_EDIT_FILP";
    /** A-xx-证件照编辑-亮度*/
    public static final String TAP_EVENT_IDCARD_EDIT_LIGHT = "AN_TAP_EVENT_IDCARD_EDIT_LIGHT";
    /** A-xx-证件照编辑-锐度*/
    public static final String TAP_EVENT_IDCARD_EDIT_SHARPEN = "AN_TAP_EVENT_IDCARD_EDIT_SHARPEN";
    /** A-xx-证件照编辑-对比度*/
    public static final String TAP_EVENT_IDCARD_EDIT_CONTRAST = "AN_TAP_EVENT_IDCARD_EDIT_CONTRAST";
    /** A-xx-证件照编辑-饱和度*/
    public static final String TAP_EVENT_IDCARD_EDIT_SATURATION = "AN_TAP_EVENT_IDCARD_EDIT_SATURATION";
    /** A-xx-证件照编辑-阴影*/
    public static final String TAP_EVENT_IDCARD_EDIT_SHADOW = "AN_TAP_EVENT_IDCARD_EDIT_SHADOW";
    /** A-xx-证件照编辑-恢复*/
    public static final String TAP_EVENT_IDCARD_EDIT_RESTORE = "AN_TAP_EVENT_IDCARD_EDIT_RESTORE";
    /** A-xx-证件照编辑-确认*/
    public static final String TAP_EVENT_IDCARD_EDIT_CONFIRM = "AN_TAP_EVENT_IDCARD_EDIT_CONFIRM";
    /** A-xx-证件照编辑-取消*/
    public static final String TAP_EVENT_IDCARD_EDIT_CANCEL = "AN_TAP_EVENT_IDCARD_EDIT_CANCEL";
    /** A-xx-证件照编辑-打印*/
    public static final String TAP_EVENT_IDCARD_EDIT_PRINT = "AN_TAP_EVENT_IDCARD_EDIT_PRINT";
    /** A-xx-我的证件照-选择*/
    public static final String TAP_EVENT_MY_IDCARD_CHOOSE = "AN_TAP_EVENT_MY_IDCARD_CHOOSE";
    /** A-xx-选择-编辑*/
    public static final String TAP_EVENT_MY_IDCARD_EDIT = "AN_TAP_EVENT_MY_IDCARD_EDIT";
    /** A-xx-选择-删除*/
    public static final String TAP_EVENT_MY_IDCARD_DELETE = "AN_TAP_EVENT_MY_IDCARD_DELETE";
    /** A-xx-我的证件照-确认删除*/
    public static final String TAP_EVENT_MY_IDCARD_REMOVE_CONFIRM = "AN_TAP_EVENT_MY_IDCARD_REMOVE_CONFIRM";
    /** A-xx-我的证件照-取消删除*/
    public static final String TAP_EVENT_MY_IDCARD_REMOVE_CANCEL = "AN_TAP_EVENT_MY_IDCARD_REMOVE_CANCEL";
    /** A-xx-我的证件照-删除弹窗*/
    public static final String WINDOW_EVENT_REMOVE_IDCARD_DIALOG = "AN_WINDOW_EVENT_REMOVE_IDCARD_DIALOG";

    /*****************/
    /****** 文档打印*****/
    /****************/
    /** A-xx-文档打印-DOC */
    public static final String TAP_EVENT_DOC_TYPE_CHOOSE_DOC = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_DOC";
    /** A-xx-文档打印-XLS*/
    public static final String TAP_EVENT_DOC_TYPE_CHOOSE_XLS = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_XLS";
    /** A-xx-文档打印-PPT*/
    public static final String TAP_EVENT_DOC_TYPE_CHOOSE_PPT = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_PPT";
    /** A-xx-文档打印-PDF*/
    public static final String TAP_EVENT_DOC_TYPE_CHOOSE_PDF = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_PDF";


    /*****************/
    /******拍照（拍照打印保存）*****/
    /****************/
    /** xx-证件/签证照-拍照（快门）*/
    public static final String TAP_EVENT_IC_CAMERA_SNAP = "AN_TAP_EVENT_IC_CAMERA_SNAP";
    /** xx-证件/签证照-拍照-预览-更换照片弹窗*/
    public static final String WINDOW_EVENT_IC_PREVIEW_CHANGE_PHOTO_DIALOG = "AN_WINDOW_EVENT_IC_PREVIEW_CHANGE_PHOTO_DIALOG";
    /** xx-证件/签证照-拍照-预览-更换照片-确定*/
    public static final String TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CONFIRM = "AN_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CONFIRM";
    /** xx-证件/签证照-拍照-预览-更换照片-取消*/
    public static final String TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CANCEL = "AN_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CANCEL";
    /** xx-证件/签证照-拍照-预览-放弃照片弹窗*/
    public static final String WINDOW_EVENT_IC_PREVIEW_ABANDON_PHOTO_DIALOG = "AN_WINDOW_EVENT_IC_PREVIEW_ABANDON_PHOTO_DIALOG";
    /** xx-证件/签证照-拍照-预览-放弃照片-确定*/
    public static final String TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CONFIRM = "AN_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CONFIRM";
    /** xx-证件/签证照-拍照-预览-放弃照片-取消*/
    public static final String TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CANCEL = "AN_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CANCEL";
    /** xx-拍照-本地选取照片*/
    public static final String TAP_EVENT_SNAP_PHOTO_CHOOSE = "AN_TAP_EVENT_SNAP_PHOTO_CHOOSE";
    /** xx-拍照（快门）-开闪光灯*/
    public static final String TAP_EVENT_SNAP_CAMERA_FLASHLIGHT = "AN_TAP_EVENT_SNAP_CAMERA_FLASHLIGHT";
    /** xx-拍照（快门）-拍摄*/
    public static final String TAP_EVENT_SNAP_CAMERA_PICTURE = "AN_TAP_EVENT_SNAP_CAMERA_PICTURE";
    /** xx-编辑-逆时针旋转*/
    public static final String TAP_EVENT_SNAP_EDIT_ROTATE_LEFT = "AN_TAP_EVENT_SNAP_EDIT_ROTATE_LEFT";
    /** xx-编辑-顺时针旋转*/
    public static final String TAP_EVENT_SNAP_EDIT_ROTATE_RIGHT = "AN_TAP_EVENT_SNAP_EDIT_ROTATE_RIGHT";
    /** xx-编辑-翻转*/
    public static final String TAP_EVENT_SNAP_EDIT_FLIP = "AN_TAP_EVENT_SNAP_EDIT_FLIP";
    /** xx-编辑-放大*/
    public static final String TAP_EVENT_SNAP_EDIT_SCALE_UP = "AN_TAP_EVENT_SNAP_EDIT_SCALE_UP";
    /** xx-编辑-缩小*/
    public static final String TAP_EVENT_SNAP_EDIT_SCALE_DOWN = "AN_TAP_EVENT_SNAP_EDIT_SCALE_DOWN";
    /** xx-编辑-取消*/
    public static final String TAP_EVENT_SNAP_EDIT_CANCEL = "AN_TAP_EVENT_SNAP_EDIT_CANCEL";
    /** xx-编辑-确认*/
    public static final String TAP_EVENT_SNAP_EDIT_CONFIRM = "AN_TAP_EVENT_SNAP_EDIT_CONFIRM";
    /** xx-编辑-恢复*/
    public static final String TAP_EVENT_SNAP_EDIT_RESTORE = "AN_TAP_EVENT_SNAP_EDIT_RESTORE";
    /** xx-编辑-下一步*/
    public static final String TAP_EVENT_SNAP_EDIT_NEXT = "AN_TAP_EVENT_SNAP_EDIT_NEXT";
    /** xx-拍照放弃-确认*/
    public static final String TAP_EVENT_SNAP_ABANDON_CONFIRM = "AN_TAP_EVENT_SNAP_ABANDON_CONFIRM";
    /** xx-拍照放弃-取消*/
    public static final String TAP_EVENT_SNAP_ABANDON_CANCEL = "AN_TAP_EVENT_SNAP_ABANDON_CANCEL";
    /** xx-拍照保存-继续添加*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_ADD_MORE = "AN_TAP_EVENT_SNAP_AND_SAVE_ADD_MORE";
    /** xx-拍照-保存点击名字*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_NAMED = "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED";
    /** xx-拍照-保存-重命名弹框-确认*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CONFIRM = "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CONFIRM";
    /** xx-拍照-保存-重命名弹框-取消*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CANCEL = "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CANCEL";
    /** xx-拍照-保存-编辑类型弹框-取消*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_CANCEL = "AN_TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_CANCEL";
    /** xx-拍照-保存-编辑类型弹框-PDF*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_PDF = "AN_TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_PDF";
    /** xx-拍照-保存-编辑类型弹框-JPG*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_JPG = "AN_TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_JPG";
    /** xx-拍照-保存-移除弹框-确认*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CONFIRM = "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CONFIRM";
    /** xx-拍照-保存-移除弹框-取消*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CANCEL = "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CANCEL";
    /** xx-拍照-保存*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_SAVE = "AN_TAP_EVENT_SNAP_AND_SAVE_SAVE";
    /** xx-拍照-打印*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_PRINT = "AN_TAP_EVENT_SNAP_AND_SAVE_PRINT";
    /** xx-拍照-分享*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_SHARE = "AN_TAP_EVENT_SNAP_AND_SAVE_SHARE";
    /** xx-拍照-返回主页*/
    public static final String TAP_EVENT_SNAP_AND_SAVE_HOME = "AN_TAP_EVENT_SNAP_AND_SAVE_HOME";
    /** xx-拍照-保存-点击名字唤起弹窗*/
    public static final String WINDOW_EVENT_SNAP_AND_SAVE_EDIT_NAMED_DOC_DIALOG = "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_NAMED_DOC_DIALOG";
    /** xx-拍照-保存-点击类型唤起弹窗*/
    public static final String WINDOW_EVENT_SNAP_AND_SAVE_EDIT_TYPE_DOC_DIALOG = "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_TYPE_DOC_DIALOG";
    /** xx-拍照-保存-点击删除唤起弹窗*/
    public static final String WINDOW_EVENT_SNAP_AND_SAVE_EDIT_REMOVE_DIALOG = "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_REMOVE_DIALOG";

    /*****************/
    /******打印机/设置*****/
    /****************/
    /**xx-页面-纸张 */
    public static final String TAP_EVENT_SETTING_PAPER = "AN_TAP_EVENT_SETTING_PAPER";
    /**xx-画质优化设置点击 */
    public static final String TAP_EVENT_SETTING_QUALITY_OPTMIZED = "AN_TAP_EVENT_SETTING_QUALITY_OPTMIZED";
    /**xx-高级设置点击 */
    public static final String TAP_EVENT_SETTING_ADVANCED = "AN_TAP_EVENT_SETTING_ADVANCED";


    /*****************/
    /******打印机/设置/高级设置*****/
    /****************/
    /**A-xx-打印顺序 点击降序 */
    public static final String TAP_EVENT_ADV_SETTING_DESCEND_ORDER = "AN_TAP_EVENT_ADV_SETTING_DESCEND_ORDER";
    /**A-xx-份数拆分 点击校对 */
    public static final String TAP_EVENT_ADV_SETTING_COLLATE = "AN_TAP_EVENT_ADV_SETTING_COLLATE";
    /**A-xx-打印控制 选择双面打印 */
    public static final String TAP_EVENT_ADV_SETTING_DUPLEX = "AN_TAP_EVENT_ADV_SETTING_DUPLEX";
    /**A-xx-高级画质优化选项 开启或关闭 */
    public static final String TAP_EVENT_ADV_SETTING_HIGH_QULLITY = "AN_TAP_EVENT_ADV_SETTING_HIGH_QULLITY";

    /*****************/
    /******打印机/设置/画质优化*****/
    /****************/
    /** A-xx-画质优化设置点击开启优化 */
    public static final String TAP_EVENT_QUALITY_OPTMIZED_START = "AN_TAP_EVENT_QUALITY_OPTMIZED_START";
    /** A-xx-优化结果样例床场弹窗点击按钮确定 */
    public static final String TAP_EVENT_QUALITY_OPTMIZED_SAMPLE_CHOOSE_DILAOG_CONFIRM = "AN_TAP_EVENT_QUALITY_OPTMIZED_SAMPLE_CHOOSE_DILAOG_CONFIRM";
    /** A-xx-优化结果样例床场弹窗点击按钮取消 */
    public static final String TAP_EVENT_QUALITY_OPTMIZED_SAMPLE_CHOOSE_DILAOG_CANCEL = "AN_TAP_EVENT_QUALITY_OPTMIZED_SAMPLE_CHOOSE_DILAOG_CANCEL";
    /** A-xx-优化结果点击下一步按钮 */
    public static final String TAP_EVENT_QUALITY_OPTMIZED_NEXT = "AN_TAP_EVENT_QUALITY_OPTMIZED_NEXT";
    /** A-xx-点击清晰按钮 */
    public static final String TAP_EVENT_QUALITY_OPTMIZED_CLEAR = "AN_TAP_EVENT_QUALITY_OPTMIZED_CLEAR";
    /** A-xx-点击不清晰按钮暂不优化按钮 */
    public static final String TAP_EVENT_QUALITY_OPTMIZED_UNCLEAR = "AN_TAP_EVENT_QUALITY_OPTMIZED_UNCLEAR";
    /** A-xx-点击不清晰按钮取消按钮 */
    public static final String TAP_EVENT_QUALITY_OPTMIZED_CANCEL = "AN_TAP_EVENT_QUALITY_OPTMIZED_CANCEL";



}
