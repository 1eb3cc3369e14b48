/*
 * Marks whether a picked image is an ordinary photo or an ID photo.
 */
package com.gallanor.comres.type;

public enum PickPhotoType {

    /**
     *普通照片（拍照和照片导入）
     */
    PHOTO,

    /**
     * 证件照（拍照和照片导入）
     */
    ID_PHOTO

}
