package com.gallanor.photopick;

import com.gallanor.photopick.entity.AlbumBean;
import com.gallanor.photopick.entity.PhotoBean;

import java.util.Comparator;

/**
 * Orders albums newest first by the timestamp of each album's second image. Albums named
 * exactly "Camera" or "WeiXin" sort before all others and equal to each other. Albums reaching the timestamp check
 * need at least two items.
 */
public class AlbumComparator implements Comparator<AlbumBean> {
    private static final String cameraFolderName = "Camera";
    private static final String weiXinFolderName = "WeiXin";
    @Override
    public int compare(AlbumBean albumBean, AlbumBean t1) {
        boolean leftSpecial = albumBean.getFolderName().equals(cameraFolderName) || albumBean.getFolderName().equals(weiXinFolderName);
        boolean rightSpecial = t1.getFolderName().equals(cameraFolderName) || t1.getFolderName().equals(weiXinFolderName);
        if (leftSpecial || rightSpecial) {
            return leftSpecial == rightSpecial ? 0 : (leftSpecial ? -1 : 1);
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
