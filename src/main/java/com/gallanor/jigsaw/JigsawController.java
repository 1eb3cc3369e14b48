/*
 * Shared entry point for starting a collage. startPhotoPick asks the photo picker for two to four
 * images, converts each picked Uri to an absolute file path and opens the template screen with
 * those paths. openJigsaw hands the path of a finished collage to the jigsaw service's response
 * callback. Both methods reach their services through RouterUtil, and the single instance holds no
 * state of its own.
 */
package com.gallanor.jigsaw;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.jigsaw.activity.JigsawTemplateActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class JigsawController {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile JigsawController instance;

    public static JigsawController getInstance() {
        if (instance == null) {
            synchronized (JigsawController.class) {
                // This second check, made under the lock, stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new JigsawController();
                }
            }
        }
        return instance;
    }

    private JigsawController() {

    }

    public void openJigsaw(FragmentActivity activity, String jigsawPath) {
        RouterUtil.getJigsawService().getJigsawResponse().invoke(activity, jigsawPath);
    }

    public void startPhotoPick() {
        PickPhotoEntity entity = new PickPhotoEntity();
        // Asks the picker for at least 2 and at most 4 photos.
        entity.setMaxNumber(4);
        entity.setMinNumber(2);
        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
        // The result arrives through this callback, which is set before openPhotoPick is called.
        // It builds one absolute path per Uri, in the order the picker lists them, and starts the
        // template screen from the activity the picker passes in.
        photoPickService.setPhotoPickResponse(new Function2<Activity, PhotoPickModuleResultEntity,
                Unit>() {
            @Override
            public Unit invoke(Activity activity, PhotoPickModuleResultEntity resultEntity) {
                ArrayList<String> pathList = new ArrayList<>();
                for (int i = 0; i < resultEntity.getUriList().size(); i++) {
                    Uri uri = resultEntity.getUriList().get(i);
                    File file = FileOperateUtil.INSTANCE.uri2File(uri, null);
                    pathList.add(file.getAbsolutePath());
                }
                activity.startActivity(JigsawTemplateActivity.newIntent(activity, pathList));
                return null;
            }
        });
        photoPickService.openPhotoPick(entity);
    }
}
