/*
 * Defines the string names of tap and page events raised by the photo picking, album, preview and
 * scanning screens. It also defines a platform key with its Android value and a key for event
 * content.
 */
package com.gallanor.rn.utils;

public class DataEventContants {

    public static final String platformKey = "PLATFORM";

    public static final String platformAndroid = "Android";

    public static final String eventContentKey = "event_content";

    /**
     * Tap events name user actions such as confirm, back, flash or taking a picture.
     */
    public interface TapEvent {
        //点击确认
        String pickPhotoConfirm = "ROSEMARY_TAP_EVENT_PICK_PHOTO_CONFIRM";
        //点击返回
        String pickPhotoBack = "ROSEMARY_TAP_EVENT_PICK_PHOTO_BACK";
        //点击相册
        String pickAlbum = "ROSEMARY_TAP_EVENT_PICK_ALBUM";
        //点击大图预览
        String pickPhotoPreview = "ROSEMARY_TAP_EVENT_PICK_PHOTO_PREVIEW";

        //点击手机扫描时拍照页返回
        String photoScannerBack = "ROSEMARY_TAP_EVENT_PHOTO_SCANNER_BACK";
        //点击手机扫描时拍照拍照
        String photoScannerPicture = "ROSEMARY_TAP_EVENT_PHOTO_SCANNER_PICTURE";
        //点击手机扫描时拍照拾取照片
        String photoScannerPhotoPick = "ROSEMARY_TAP_EVENT_PHOTO_SCANNER_PHOTO_PICK";
        //点击手机扫描时拍照闪光灯
        String photoScannerFlash = "ROSEMARY_TAP_EVENT_PHOTO_SCANNER_FLASH";

    }

    /**
     * Page events name which screen was shown, not which button was pressed.
     */
    public interface PageEvent {
        //手机扫描时选择照片
        String pickPhoto = "ROSEMARY_PAGE_EVENT_PICK_PHOTO";
        //手机扫描时选择照片相册
        String album = "ROSEMARY_PAGE_EVENT_ALUM";
        //手机扫描时选择大图预览
        String pickBigPhotoPreview = "ROSEMARY_PAGE_EVENT_PICK_BIG_PHOTO_PREVIEW";

        //手机扫描时拍摄照片
        String phoneScanPicture = "ROSEMARY_PAGE_EVENT_PHONE_SCAN_PICKTURE";

        //证件照拍摄照片
        String idPhotoPicture = "ROSEMARY_PAGE_EVENT_IDPHOTO_PICTURE";
    }

}
