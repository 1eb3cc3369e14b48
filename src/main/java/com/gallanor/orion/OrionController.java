/*
 * Central entry point for opening Orion screens from wherever the app currently is. A lazily
 * created singleton exposes methods that take the top activity from ActivityStack. Each method
 * either starts the target screen with an intent from that screen's createIntent factory or jumps
 * back to an activity already on the stack. Camera flows first request the camera permission
 * through EasyPermissionUtil and launch the camera screen from its callback. No state is kept
 * beyond the singleton itself.
 */
package com.gallanor.orion;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.orion.activity.ExamPaperEditActivity;
import com.gallanor.orion.activity.ExamPaperHomeActivity;
import com.gallanor.orion.activity.ExamPaperMyFolderActivity;
import com.gallanor.orion.activity.ExamPaperPreviewActivity;
import com.gallanor.orion.activity.img2ofc.Img2OfcCameraActivity;
import com.gallanor.orion.activity.img2ofc.Img2OfcEditActivity;
import com.gallanor.orion.activity.img2ofc.Img2OfcPreviewActivity;
import com.gallanor.orion.activity.prelesson.PreLessonCameraActivity;
import com.gallanor.orion.activity.prelesson.PreLessonPreviewActivity;

import java.util.ArrayList;

/**
 * Orion 子模块控制类
 */
public class OrionController {
    private OrionController() {

    }

    /**
     * volatile makes the fully built instance visible to other threads in the double-checked
     * locking below.
     */
    private static volatile OrionController instance;

    public static OrionController getInstance() {
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (OrionController.class) {
                if (instance == null) {
                    instance = new OrionController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns to the edit screen if it is on the stack, otherwise to the preview screen, so edit
     * wins when both are present. When neither is open it returns false and does not navigate.
     */
    public boolean backToEditOrPreview() {
        if (ActivityStack.isInsideActivity(ExamPaperEditActivity.class)) {
            ActivityStack.backToActivity(ExamPaperEditActivity.class);
            return true;
        }
        if (ActivityStack.isInsideActivity(ExamPaperPreviewActivity.class)) {
            ActivityStack.backToActivity(ExamPaperPreviewActivity.class);
            return true;
        }
        return false;
    }

    public void openExamPaperMyFolder() {
        ActivityStack.INSTANCE.gotoActivity(ExamPaperMyFolderActivity.class);
    }

    public void openExamPaperMyFolderWithId(int page) {
        // Starts from the current activity, which must be non-null; page is handed to the folder
        // screen's intent factory.
        ActivityStack.getCurrentActivity().startActivity(ExamPaperMyFolderActivity.createIntent(ActivityStack.getCurrentActivity(), page));
    }

    public void requestCameraForImg2Ofc(int captureType) {
        // The cast requires the current activity to be a FragmentActivity, otherwise it throws
        // ClassCastException.
        EasyPermissionUtil.requestCameraPermission((FragmentActivity) ActivityStack.getCurrentActivity(), () -> {
            startImg2OfcCamera(captureType);
        });
    }

    private static void startImg2OfcCamera(int captureType) {
        ActivityStack.getCurrentActivity().startActivity(Img2OfcCameraActivity.createIntent(ActivityStack.getCurrentActivity(), captureType));
    }

    public void startImg2OfcEdit(ArrayList<String> imagesPath, boolean needCompressImgs, int captureType) {
        ActivityStack.getCurrentActivity().startActivity(Img2OfcEditActivity.createIntent(ActivityStack.getCurrentActivity(), imagesPath, needCompressImgs, captureType));
    }

    public void startImg2OfcPreview(String previewPath, String targetFormat, int captureType) {
        ActivityStack.getCurrentActivity().startActivity(Img2OfcPreviewActivity.createIntent(ActivityStack.getCurrentActivity(), previewPath, targetFormat, captureType));
    }

    public void gotoExamPaperHome() {
        ActivityStack.INSTANCE.gotoActivity(ExamPaperHomeActivity.class);
    }

    public void requestCameraForPreLesson() {
        EasyPermissionUtil.requestCameraPermission((FragmentActivity) ActivityStack.getCurrentActivity(), () -> {
            startPreLessonCamera();
        });
    }

    private static void startPreLessonCamera() {
        ActivityStack.getCurrentActivity().startActivity(PreLessonCameraActivity.createIntent(ActivityStack.getCurrentActivity()));
    }

    public void startPreLessonPreview(String previewPath) {
        ActivityStack.getCurrentActivity().startActivity(PreLessonPreviewActivity.createIntent(ActivityStack.getCurrentActivity(), previewPath));
    }
}
