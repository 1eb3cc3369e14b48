package com.gallanor.page;

import android.content.Intent;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.page.activity.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * Process-wide singleton that opens the photo preview of this module and hands the finished
 * images back through the page service's photoPreviewResponse.
 */
public class PageController {
    private static volatile PageController instance;

    public static PageController getInstance() {
        if (instance == null) {
            synchronized (PageController.class) {
                if (instance == null) {
                    instance = new PageController();
                }
            }
        }
        return instance;
    }

    private PageController() {
    }

    /**
     * @param type 0: the photos are edited and printed as photos; otherwise they are cropped and
     *             printed as one PDF
     */
    public void openPhotoPreview(ArrayList<String> imageList, int type) {
        Intent intent = new Intent(ActivityStack.getCurrentActivity(), PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(PhotoPreviewActivity.EXTRA_IMAGES, imageList);
        intent.putExtra(PhotoPreviewActivity.EXTRA_TYPE, type);
        ActivityStack.gotoActivity(intent);
    }

    /**
     * Hands the images to whoever opened the preview.
     */
    public void openPhotoPreviewViaRouter(ArrayList<String> paths, int type) {
        RouterUtil.getPageService().getPhotoPreviewResponse().invoke(paths, type);
    }

    /**
     * Goes back to the preview after printing when it is still open.
     */
    public boolean backToPhotoPreview() {
        if (ActivityStack.isInsideActivity(PhotoPreviewActivity.class)) {
            ActivityStack.backToActivity(PhotoPreviewActivity.class);
            return true;
        }
        return false;
    }
}
