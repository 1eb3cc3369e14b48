/*
 * Holds one album's display data for the photo picker: folder name, image count, the PhotoBean
 * items in it, and the path and Uri of its thumbnail image. There are only plain getters and
 * setters with no checks, and the count is stored on its own rather than derived from the item
 * list.
 */
package com.gallanor.photopick.entity;

import android.net.Uri;

import java.util.ArrayList;

public class AlbumBean {
    /** 相册名字 */
    private String folderName;

    /** 图片数 */
    private int imageCounts;


    // 文件夹下所有图片对象的集合
    private ArrayList<PhotoBean> imageItems;

    /** 缩略图路径 */
    private String topImagePath;


    private Uri topImageUri;

    public String getFolderName() {
        return folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public ArrayList<PhotoBean> getImageItems() {
        return imageItems;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public Uri getTopImageUri() {
        return topImageUri;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show through
     * getImageItems.
     */
    public void setImageItems(ArrayList<PhotoBean> imageItems) {
        this.imageItems = imageItems;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public void setTopImageUri(Uri topImageUri) {
        this.topImageUri = topImageUri;
    }
}
