package com.gallanor.photopick;

import com.gallanor.photopick.entity.AlbumBean;
import com.gallanor.photopick.entity.PhotoBean;

import java.util.Comparator;

/**
 * Orders albums newest first by the timestamp of each album's second image. Either side named
 * exactly "Camera" or "WeiXin" compares equal to anything. Albums reaching the timestamp check
 * need at least two items.
 */
public class AlbumComparator implements Comparator<AlbumBean> {
    private static final String cameraFolderName = "Camera";
    private static final String weiXinFolderName = "WeiXin";
    @Override
    public int compare(AlbumBean albumBean, AlbumBean t1) {
        if (albumBean.getFolderName().equals(cameraFolderName) || albumBean.getFolderName().equals(weiXinFolderName)) {
            return 0;
        }

        if (t1.getFolderName().equals(cameraFolderName) || t1.getFolderName().equals(weiXinFolderName)) {
            return 0;
        }

        // A newer timestamp on the first argument returns -1, so it sorts earlier.
        if (albumBean.getImageItems().get(1).getmLastModifyTimeStampt() == t1.getImageItems().get(1).getmLastModifyTimeStampt()) {
            return 0;
        } else if (albumBean.getImageItems().get(1).getmLastModifyTimeStampt() < t1.getImageItems().get(1).getmLastModifyTimeStampt()) {
            return 1;
        } else {
            return -1;
        }
    }
}
