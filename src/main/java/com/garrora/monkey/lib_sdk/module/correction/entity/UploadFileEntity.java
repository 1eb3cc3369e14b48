/*
 * Carries the absolute local path of an image to upload.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity;

public class UploadFileEntity {
    public String path;//图片所在本地的绝对路径
}
