/*
 * Defines the string ids for user-interface analytics events, grouped by screen: home, photo
 * editing, print queue, printing, print errors, ID photos, documents, camera capture, settings,
 * advanced settings and quality optimisation. Every field is a public static final String set from
 * a literal, so the compiler copies each value into the classes that read it; after a value
 * changes, those classes must be rebuilt or they keep sending the old one. Values starting
 * AN_TAP_EVENT_ name a tap on a control, and AN_WINDOW_EVENT_ ones a dialog appearing. Given to a
 * MobclickAgentUtils log method, a value becomes both the Umeng event id and the event_id
 * property.
 */
package com.gallanor.collect.utils;

/**
 * Only static constants live here, so callers read each value as LogEventId.name and never need an
 * instance.
 */
public class LogEventId {
    //--------------------主页--------------------
    public static final String mainPhoto = "AN_TAP_EVENT_MAIN_PHOTO";//主界面一键打印照片事件
    /**
     * Like mainPhoto above, every home-screen value is AN_TAP_EVENT_MAIN_ plus a feature name, so
     * the prefix alone marks a tap as made on the home screen.
     */
    public static final String mainDoc = "AN_TAP_EVENT_MAIN_DOC";//主界面一键打印文档事件
    public static final String mainIc = "AN_TAP_EVENT_MAIN_IC";//主界面身份证相关事件
    public static final String mainId = "AN_TAP_EVENT_MAIN_ID";//主界面证件照事件
    public static final String mainSnapAndPrint = "AN_TAP_EVENT_MAIN_SNAP_AND_PRINT";//主界面拍照快捷调整并打印
    public static final String mainScanAndSave = "AN_TAP_EVENT_MAIN_SCAN_AND_SAVE";//主界面扫描保存事件
    /**
     * Despite the status wording, this is a fixed tap id and carries no paper level or state; the
     * ink and print status values below are the same.
     */
    public static final String mainPaper = "AN_TAP_EVENT_MAIN_PAPER";// 主界面纸张状态
    public static final String mainInk = "AN_TAP_EVENT_MAIN_INK";//主界面墨量状态
    public static final String mainPrintStatus = "AN_TAP_EVENT_MAIN_PRINT_STATUS";//主界面打印状态
    public static final String mainPrintSet = "AN_TAP_EVENT_MAIN_PRINT_SET";//主界面打印设置

    //--------------------照片--------------------
    public static final String photoEditAdjustRotateLeft = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_ROTATE_LEFT";//点击进入裁剪照片界面左旋
    /**
     * Field names start photoEdit while values start AN_TAP_EVENT_NORMAL_PHOTO_EDIT_, so search
     * received events by the value, since only the string is passed on.
     */
    public static final String photoEditAdjustRotateRight = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_ROTATE_RIGHT";//点击进入裁剪照片界面右旋
    public static final String photoEditAdjustReset = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_RESET";//点击进入裁剪照片界面重置
    public static final String photoEditAdjustConfirm = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_CONFIRM";//点击进入裁剪照片界面确定
    public static final String photoEditAdjustCancel = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ADJUST_CANCEL";//点击进入裁剪照片界面取消
    public static final String photoEditFilter = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_FILTER";//点击进入裁剪照片界面拍照模式
    public static final String photoEditEnhancement = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT";//点击进入裁剪照片界面滤镜调节
    public static final String photoEditSmartEnhancement = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ENHANCEMENT";//点击进入裁剪照片界面智能增强
    public static final String photoEditFilterChoose = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_AFILTER_CHOOSE";//照片智能选择滤镜
    /**
     * The five INCREASE_ values name one adjustment each and hold no amount; a level would have to
     * travel as a property, for example in the map given to logUsageEventWithParams.
     */
    public static final String photoEditIncreaseLight = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_LIGHT";//提高亮度
    public static final String photoEditIncreaseSharpen = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SHARPEN";//提升锐化度
    public static final String photoEditIncreaseContrast = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_CONTRAST";//提高对比度
    public static final String photoEditIncreaseSaturation = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SATURATION";//提升饱和度
    public static final String photoEditIncreaseShadow = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_INCREASE_SHADOW";//提高阴影
    /**
     * The four EDIT_MODEL_ values lack NORMAL_PHOTO_, so a filter on
     * AN_TAP_EVENT_NORMAL_PHOTO_EDIT_ misses these print-layout choices even though their notes
     * place them in the same crop and filter module.
     */
    public static final String editModelNoBorder = "AN_TAP_EVENT_EDIT_MODEL_NOBORDER";//裁剪和滤镜模块选择全版打印
    public static final String editModelBorder = "AN_TAP_EVENT_EDIT_MODEL_BORDER";//裁剪和滤镜模块选择非全版打印
    public static final String editModelPolaroid = "AN_TAP_EVENT_EDIT_MODEL_POLAROID";//裁剪和滤镜模块选择拍立得格式
    public static final String editModelNoCrop = "AN_TAP_EVENT_EDIT_MODEL_NOCROP";//裁剪和滤镜模块选择不需裁剪
    public static final String photoEdit2To3 = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_2_TO_3";//照片2寸变3寸
    public static final String photoEdit3To2 = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_3_TO_2";//照片3寸变2寸
    public static final String photoEditFlip = "AN_TAP_EVENT_NORMAL_PHOTO_EDIT_FILP";//照片放大镜界面事件翻转

    //------------------打印队列--------------------
    public static final String jobQueueJobState = "AN_TAP_EVENT_JOB_QUEUE_JOB_STATE";//点击打印队列
    /**
     * Neither queue value holds a job identity, so which job was opened or cancelled cannot be
     * read from the event id.
     */
    public static final String jobQueueJobCancel = "AN_TAP_EVENT_JOB_QUEUE_JOB_CANCEL";//打印队列界面事件取消

    //------------------打印中----------------------
    public static final String printingCancel = "AN_TAP_EVENT_PRINTING_CANCEL";//打印中界面事件取消打印
    public static final String printingBackToMain = "AN_TAP_EVENT_PRINTING_BACK_TO_MAIN";//打印中界面事件返回一键打印主界面
    public static final String printingBackToQueue = "AN_TAP_EVENT_PRINTING_BACK_TO_QUEUE";//打印中界面事件返回打印队列界面

    //--------------------打印错误页---------------------
    public static final String errorHandled = "AN_TAP_EVENT_ERROR_HANDLED";//打印错误界面事件已处理
    /**
     * Listed between the handled and help values of the print error screen, with no note of its
     * own; its value names a skip-now tap.
     */
    public static final String errorSkipNow = "AN_TAP_EVENT_ERROR_SKIP_NOW";
    public static final String errorHelp = "AN_TAP_EVENT_ERROR_HELP";//打印错误界面事件帮助

    //-----------------------证件照模块------------------------
    /***证件照设置*/
    public static final String idPrintSetColorChooseDialog = "AN_WINDOW_EVENT_IDPRINT_SET_COLOR_CHOOSE_DIALOG";//证件照设置界面弹出颜色模式选择框
    /**
     * With idPrintSetColorChooseDialog above, the three chooser values use AN_WINDOW_EVENT_, so
     * they mark a chooser opening, not the option picked.
     */
    public static final String idPrintSetSizeChooseDialog = "AN_WINDOW_EVENT_IDPRINT_SET_SIZE_CHOOSE_DIALOG";//证件照设置界面弹出纸型选择框
    public static final String idPrintSetCountChooseDialog = "AN_WINDOW_EVENT_IDPRINT_SET_COUNT_CHOOSE_DIALOG";//证件照设置界面弹出打印数量选择框
    /**
     * Unlike every other value here, this one has neither the AN_ prefix nor a TAP or WINDOW
     * marker, so a filter on AN_ leaves it out.
     */
    public static final String idPrintSetSave = "EVENT_IDPRINT_SET_SAVE";
    /**证件照签证*/
    public static final String idCardVisaUs = "AN_TAP_EVENT_IDCARD_VISA_US";//证件照签证美国签证
    /**
     * Together with idCardVisaUs, six IDCARD_VISA_ values each name one spec: US and Japan visas,
     * other, one inch, two inch and the user's own ID card, so the spec is read from the id.
     */
    public static final String idCardVisaJp = "AN_TAP_EVENT_IDCARD_VISA_JP";//证件照签证日本签证
    public static final String idCardVisaOther = "AN_TAP_EVENT_IDCARD_VISA_OTHER";//证件照签证打印其他
    public static final String idCardVisaOneInch = "AN_TAP_EVENT_IDCARD_VISA_ONE_INCH";//证件照签证一寸照
    public static final String idCardVisaTwoInch = "AN_TAP_EVENT_IDCARD_VISA_TWO_INCH";//证件照签证两寸照
    public static final String idCardVisaMyIdCard = "AN_TAP_EVENT_IDCARD_VISA_MY_IDCARD";//证件照签证我的身份证
    /**选择照片*/
    public static final String idCardPhotoChoose = "AN_TAP_EVENT_IDCARD_PHOTO_CHOOSE"; //证件照模块选择照片
    /**相机*/
    public static final String idCardCamera = "AN_TAP_EVENT_IDCARD_CAMERA";//证件照相机界面
    /**
     * idCardCamera names the camera screen as a whole, while this and the next three name single
     * controls on it.
     */
    public static final String idCardCameraStandard = "AN_TAP_EVENT_IDCARD_CAMERA_STANDARD";//证件照相机界面点击标准证件照
    public static final String idCardCameraFlashlight = "AN_TAP_EVENT_IDCARD_CAMERA_FLASHLIGHT";//证件照相机界面闪光灯
    public static final String idCardCameraSwitching = "AN_TAP_EVENT_IDCARD_CAMERA_SWITCHING";//证件照相机界面切换相机
    public static final String idCardCameraCapture = "AN_TAP_EVENT_IDCARD_CAMERA_CAPTURE";//证件照相机界面拍照
    public static final String idCardCameraPreviewConfirm = "AN_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CONFIRM";//证件照相机预览界面 确认
    public static final String idCardCameraPreviewCancel = "AN_TAP_EVENT_IDCARD_SCAMERA_PREVIEW_CANCEL";//证件照相机预览界面 取消
    /**裁剪照片*/
    public static final String idCardEditAdjust = "AN_TAP_EVENT_IDCARD_EDIT_ADJUST";//裁剪照片调整位置
    /**
     * ID photo crop values mirror the general photo ones under AN_TAP_EVENT_IDCARD_EDIT_, but
     * rotation is one value with no left or right, unlike photoEditAdjustRotateLeft and
     * photoEditAdjustRotateRight.
     */
    public static final String idCardEditIncrease = "AN_TAP_EVENT_IDCARD_EDIT_INCREASE";//点击裁剪照片界面增强
    public static final String idCardEditStandard = "AN_TAP_EVENT_IDCARD_EDIT_STANDARD";//点击裁剪照片界面标准
    public static final String idCardEditRotate = "AN_TAP_EVENT_IDCARD_EDIT_ROTATE";//点击裁剪照片界面旋转
    public static final String idCardEditFlip = "AN_TAP_EVENT_IDCARD_EDIT_FILP";//点击裁剪照片界面翻转
    /**
     * As with the photo INCREASE_ values, these five name the adjustment only and hold no amount.
     */
    public static final String idCardEditLight = "AN_TAP_EVENT_IDCARD_EDIT_LIGHT";//点击裁剪照片界面亮度
    public static final String idCardEditSharpen = "AN_TAP_EVENT_IDCARD_EDIT_SHARPEN";//点击裁剪照片界面锐度
    public static final String idCardEditContrast = "AN_TAP_EVENT_IDCARD_EDIT_CONTRAST";//点击裁剪照片界面对比度增强
    public static final String idCardEditSaturation = "AN_TAP_EVENT_IDCARD_EDIT_SATURATION";//点击裁剪照片界面饱和度增强
    public static final String idCardEditShadow = "AN_TAP_EVENT_IDCARD_EDIT_SHADOW";//点击裁剪照片界面阴影增强
    public static final String idCardEditRestore = "AN_TAP_EVENT_IDCARD_EDIT_RESTORE";//恢复
    /*裁剪界面放大镜*/
    public static final String idCardEditConfirm = "AN_TAP_EVENT_IDCARD_EDIT_CONFIRM";//点击裁剪确认
    public static final String idCardEditCancel = "AN_TAP_EVENT_IDCARD_EDIT_CANCEL";//点击裁剪取消
    public static final String idCardEditPrint = "AN_TAP_EVENT_IDCARD_EDIT_PRINT";//点击裁剪打印
    /**我的身份证*/
    public static final String myIdCardChoose = "AN_TAP_EVENT_MY_IDCARD_CHOOSE";//正反面启动相机
    /**
     * Edit and delete are plain taps; the removal dialog below is logged apart, as its appearance
     * plus its confirm or cancel.
     */
    public static final String myIdCardEdit = "AN_TAP_EVENT_MY_IDCARD_EDIT";//重新裁剪
    public static final String myIdCardDelete = "AN_TAP_EVENT_MY_IDCARD_DELETE";//删除
    public static final String myIdCardRemoveConfirm = "AN_TAP_EVENT_MY_IDCARD_REMOVE_CONFIRM";//确定删除身份证
    public static final String myIdCardRemoveCancel = "AN_TAP_EVENT_MY_IDCARD_REMOVE_CANCEL";//取消删除身份证
    public static final String removeIdCardDialog = "AN_WINDOW_EVENT_REMOVE_IDCARD_DIALOG";//弹出删除身份证对话框事件

    //-------------------------文档模块-----------------
    /**选择文档类型*/
    public static final String docTypeChooseDoc = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_DOC";//文档类型选择doc格式
    /**
     * With docTypeChooseDoc above there are four format values; a format other than doc, xls, ppt
     * or pdf has none, and the chosen format is read from the id itself.
     */
    public static final String docTypeChooseXls = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_XLS";//文档类型选择xls格式
    public static final String docTypeChoosePpt = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_PPT";//文档类型选择ppt格式
    public static final String docTypeChoosePdf = "AN_TAP_EVENT_DOC_TYPE_CHOOSE_PDF";//文档类型选择pdf格式

    //--------------------拍照--------------------
    public static final String icCameraSnap = "AN_TAP_EVENT_IC_CAMERA_SNAP";//点击进入IC卡拍照模块系统相机拍照按钮
    /**
     * Each IC preview dialog comes as three values: an AN_WINDOW_EVENT_ for the dialog appearing
     * and AN_TAP_EVENT_ values for its confirm and cancel; the abandon dialog below follows the
     * same layout.
     */
    public static final String icPreviewChangePhotoDialog = "AN_WINDOW_EVENT_IC_PREVIEW_CHANGE_PHOTO_DIALOG";//ic卡拍照预览界面弹出切换照片对话框
    public static final String icPreviewChangePhotoConfirm = "AN_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CONFIRM";//ic卡拍照预览界面切换照片对话框确认
    public static final String icPreviewChangePhotoCancel = "AN_TAP_EVENT_IC_PREVIEW_CHANGE_PHOTO_CANCEL";//ic卡拍照预览界面切换照片对话框取消
    public static final String icPreviewAbandonPhotoDialog = "AN_WINDOW_EVENT_IC_PREVIEW_ABANDON_PHOTO_DIALOG";//ic卡拍照预览界面弹出放弃对话框
    public static final String icPreviewAbandonPhotoConfirm = "AN_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CONFIRM";//ic卡拍照预览界面放弃对话框确认
    public static final String icPreviewAbandonPhotoCancel = "AN_TAP_EVENT_IC_PREVIEW_ABANDON_PHOTO_CANCEL";//ic卡拍照预览界面放弃对话框取消
    public static final String snapPhotoChoose = "AN_TAP_EVENT_SNAP_PHOTO_CHOOSE";//拍一拍点击选择照片
    public static final String snapCameraFlashlight = "AN_TAP_EVENT_SNAP_CAMERA_FLASHLIGHT";//快拍快打系统相机闪光灯事件
    public static final String snapCameraPicture = "AN_TAP_EVENT_SNAP_CAMERA_PICTURE";//快拍快打系统相机拍照事件
    /**
     * The snap edit values name one control each, rotate left or right, flip, scale up or down,
     * cancel, confirm, restore and next, with no angle or scale factor.
     */
    public static final String snapEditRotateLeft = "AN_TAP_EVENT_SNAP_EDIT_ROTATE_LEFT";//快拍快打调整位置界面左旋转事件
    public static final String snapEditRotateRight = "AN_TAP_EVENT_SNAP_EDIT_ROTATE_RIGHT";//快拍快打调整位置界面右旋转事件
    public static final String snapEditFlip = "AN_TAP_EVENT_SNAP_EDIT_FLIP";//快拍快打调整位置界面翻转事件
    public static final String snapEditScaleUp = "AN_TAP_EVENT_SNAP_EDIT_SCALE_UP";//快拍快打调整位置界面放大事件
    public static final String snapEditScaleDown = "AN_TAP_EVENT_SNAP_EDIT_SCALE_DOWN";//快拍快打调整位置界面缩小事件
    public static final String snapEditCancel = "AN_TAP_EVENT_SNAP_EDIT_CANCEL";//快拍快打调整位置界面取消事件
    public static final String snapEditConfirm = "AN_TAP_EVENT_SNAP_EDIT_CONFIRM";//快拍快打调整位置界面确认事件
    public static final String snapEditRestore = "AN_TAP_EVENT_SNAP_EDIT_RESTORE";//快拍快打调整位置界面还原事件
    public static final String snapEditNext = "AN_TAP_EVENT_SNAP_EDIT_NEXT";//快拍快打调整位置界面下一步事件
    /**
     * Only the two buttons of this abandon dialog have values; unlike icPreviewAbandonPhotoDialog,
     * no AN_WINDOW_EVENT_ value marks the dialog appearing.
     */
    public static final String snapAbandonConfirm = "AN_TAP_EVENT_SNAP_ABANDON_CONFIRM";//快拍快打预览图片界面"放弃"对话框点击确认
    public static final String snapAbandonCancel = "AN_TAP_EVENT_SNAP_ABANDON_CANCEL";//快拍快打预览图片界面"放弃"对话框点击取消
    public static final String snapAndSaveAddMore = "AN_TAP_EVENT_SNAP_AND_SAVE_ADD_MORE";//拍照保存界面点击继续添加
    public static final String snapAndSaveNamed = "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED";//拍照保存界面点击命名
    public static final String snapAndSaveNamedDialogConfirm = "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CONFIRM";//拍照保存界面点击命名对话框确定
    public static final String snapAndSaveNamedDialogCancel = "AN_TAP_EVENT_SNAP_AND_SAVE_NAMED_DIALOG_CANCEL";//拍照保存界面点击命名对话框取消
    /**
     * The file type dialog's cancel, PDF and JPG buttons each have a value, so the chosen format
     * is read from the event id itself.
     */
    public static final String snapAndSaveTypeDialogCancel = "AN_TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_CANCEL";//拍照保存界面选择文件类型对话框取消按钮事件
    public static final String snapAndSaveTypeDialogPdf = "AN_TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_PDF";//拍照保存界面选择文件类型对话框PDF按钮事件
    public static final String snapAndSaveTypeDialogJpg = "AN_TAP_EVENT_SNAP_AND_SAVE_TYPE_DIALOG_JPG";//拍照保存界面选择文件类型对话框JPG按钮事件
    public static final String snapAndSaveRemoveDialogConfirm = "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CONFIRM";//拍照保存界面删除文档对话框确认按钮事件
    public static final String snapAndSaveRemoveDialogCancel = "AN_TAP_EVENT_SNAP_AND_SAVE_REMOVE_DIALOG_CANCEL";//拍照保存界面删除文档对话框取消按钮事件
    public static final String snapAndSaveSave = "AN_TAP_EVENT_SNAP_AND_SAVE_SAVE";//拍照保存界面保存按钮事件
    public static final String snapAndSavePrint = "AN_TAP_EVENT_SNAP_AND_SAVE_PRINT";//拍照保存界面打印按钮事件
    public static final String snapAndSaveShare = "AN_TAP_EVENT_SNAP_AND_SAVE_SHARE";//拍照保存界面分享按钮事件
    public static final String snapAndSaveHome = "AN_TAP_EVENT_SNAP_AND_SAVE_HOME";//拍照保存界面返回首页按钮事件
    /**
     * The naming, file type and removal dialogs get their AN_WINDOW_EVENT_ values here, apart from
     * the button values they pair with above.
     */
    public static final String snapAndSaveEditNamedDocDialog = "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_NAMED_DOC_DIALOG";//拍照保存界面命名弹出对话框事件
    public static final String snapAndSaveEditTypeDocDialog = "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_TYPE_DOC_DIALOG";//拍照保存界面选择文件类型对话框事件
    public static final String snapAndSaveEditRemoveDialog = "AN_WINDOW_EVENT_SNAP_AND_SAVE_EDIT_REMOVE_DIALOG";//拍照保存界面删除文档对话框事件

    //--------------------设置--------------------
    public static final String settingPaper = "AN_TAP_EVENT_SETTING_PAPER";//设置中文件纸张设置事件
    public static final String settingQualityOptimized = "AN_TAP_EVENT_SETTING_QUALITY_OPTMIZED";//打印机图片质量优化事件
    public static final String settingAdvanced = "AN_TAP_EVENT_SETTING_ADVANCED";//进入高级设置界面事件

    //--------------------高级设置界面--------------------
    public static final String advSettingDescendOrder = "AN_TAP_EVENT_ADV_SETTING_DESCEND_ORDER";//输出文件交换序列事件
    /**
     * These four values name the setting touched but not its new state, so switching it on and
     * switching it off produce the same event.
     */
    public static final String advSettingCollate = "AN_TAP_EVENT_ADV_SETTING_COLLATE";//输出文件分序保存事件
    public static final String advSettingDuplex = "AN_TAP_EVENT_ADV_SETTING_DUPLEX";//设置双面打印
    public static final String advSettingHighQuality = "AN_TAP_EVENT_ADV_SETTING_HIGH_QULLITY";//设置高质量打印

    //--------------------质量优化界面--------------------
    public static final String qualityOptimizedStart = "AN_TAP_EVENT_QUALITY_OPTMIZED_START";//图片质量开始打印事件
    /**
     * With qualityOptimizedStart above, the quality flow values name its steps, sample dialog
     * confirm or cancel, next, clear or unclear, and cancel, each as its own tap.
     */
    public static final String qualityOptimizedSampleChooseDialogConfirm = "AN_TAP_EVENT_QUALITY_OPTMIZED_SAMPLE_CHOOSE_DILAOG_CONFIRM";//质量优化功能打印样纸选择确认按钮事件
    public static final String qualityOptimizedSampleChooseDialogCancel = "AN_TAP_EVENT_QUALITY_OPTMIZED_SAMPLE_CHOOSE_DILAOG_CANCEL";//质量优化功能打印样纸选择取消按钮事件
    public static final String qualityOptimizedNext = "AN_TAP_EVENT_QUALITY_OPTMIZED_NEXT";//质量优化功能下一步按钮事件
    public static final String qualityOptimizedClear = "AN_TAP_EVENT_QUALITY_OPTMIZED_CLEAR";//图片质量优化清晰按钮事件
    public static final String qualityOptimizedUnclear = "AN_TAP_EVENT_QUALITY_OPTMIZED_UNCLEAR";//图片质量优化不清晰事件
    public static final String qualityOptimizedCancel = "AN_TAP_EVENT_QUALITY_OPTMIZED_CANCEL";//图片质量优化取消事件
}
