/*
 * Drives the exam paper capture screen. Camera shots are saved as JPEGs and collected in
 * imagePaths, while gallery picks and scanner results skip that list and go straight to the edit
 * screen. setup must run before the other methods, because it stores the host activity, decides
 * between a new paper and adding pages to an existing one, and sets the page limits that the
 * picker and scanner receive. Each route forward opens ExamPaperEditActivity with images or a PDF
 * and then finishes the host activity.
 */
package com.gallanor.orion.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.activity.ExamPaperEditActivity;
import com.gallanor.orion.activity.ExamPaperScannedActivity;
import com.gallanor.orion.utils.ExamPaperUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public class ExamPaperCameraViewModel extends BaseViewModel {
    private static final String TAG = "CameraScanViewModel";

    //图片路径集合
    public MutableLiveData<ArrayList<String>> imagePaths = new MutableLiveData<>(new ArrayList<>());

    /**
     * The host activity from setup, used to start the next screens; it is finished after the
     * handoff.
     */
    private FragmentActivity activity;

    /**
     * The number of pages the paper may still take: 99 for a new paper, otherwise 99 minus its
     * existing pages.
     */
    private int totalLimit;
    /**
     * The most pages per pick or scan: 20, lowered to totalLimit when fewer pages remain.
     */
    private int batchLimit;
    /**
     * True when setup received a null paper; it chooses which edit intent is built.
     */
    private boolean isNewPaper;
    private ExamPaperEntity examPaper;

    //相机回调
    public CameraListener cameraListener = new CameraListener() {
        private void saveBitmap(String path, Bitmap bitmap) {
            //把bitmap保存为文件
            BitmapUtils.saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG, 70);
            // The list is changed in place and posted again so observers see the new path;
            // postValue can be called from any thread.
            ArrayList<String> paths = imagePaths.getValue();
            paths.add(path);
            imagePaths.postValue(paths); // ui 上面显示图片
        }

        //拍照结束回调
        @Override
        public void onPictureTaken(@NonNull @NotNull PictureResult result) {
            super.onPictureTaken(result);
            LogUtils.d("CameraScanViewModelonPictureTaken: ");
            //把bitmap保存为文件
            String filePath = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";

            // The bitmap is decoded asynchronously, so the path joins imagePaths only after the
            // file has been written.
            result.toBitmap(bitmap -> saveBitmap(filePath, bitmap));
        }
    };

    /**
     * 启动扫描startActivityForResult callback
     */
    private ActivityResultLauncher<Intent> scanLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity())
            .registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanResult);

    /**
     * Results other than RESULT_OK are ignored. An imageList extra means the scanner returned page
     * images; without it, the pdfPath extra is sent to the edit screen instead.
     */
    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data.hasExtra("imageList")) {
                openEditPage(data.getStringArrayListExtra("imageList"), true);
            } else {
                String pdfPath = data.getStringExtra("pdfPath");
                if (isNewPaper) {
                    activity.startActivity(ExamPaperEditActivity.createPdfIntent(activity, pdfPath));
                } else {
                    activity.startActivity(ExamPaperEditActivity.createIntentWithTaskAndPdf(activity, examPaper, pdfPath));
                }
                activity.finish();
            }
        }
    }

    /**
     * 是否可以继续添加图片
     *
     * @param totalCount 当前添加完之后的试卷总页数
     * @return 是否可以继续添加
     */
    public boolean canAddPhoto(int totalCount) {
        // The total limit is checked first, so when both limits are reached the remove-pages toast
        // wins. For example, an existing paper with 90 pages has totalLimit 9 and batchLimit 9, so
        // a totalCount of 9 fails the first check.
        if (totalCount >= totalLimit) {
            ExamPaperUtils.showRemovePagesLimitToast();
            return false;
        }
        if (totalCount >= batchLimit) {
            ExamPaperUtils.showChoosePhotosLimitToast();
            return false;
        }
        return true;
    }

    /**
     * 选择相册
     */
    public void pickPhotosFromGallery() {
        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
        // The result handler is set before openPhotoPick so the picked URIs reach it.
        photoPickService.setPhotoPickForResultResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity activity, PhotoPickModuleResultEntity photoPickModuleResultEntity) {
                List<Uri> uriList = photoPickModuleResultEntity.getUriList();
                ArrayList<String> paths = new ArrayList<>();
                for (Uri uri : uriList) {
                    // Each picked URI is turned into a File so the edit screen receives absolute
                    // paths.
                    File file = FileOperateUtil.INSTANCE.uri2File(uri, null);
                    paths.add(file.getAbsolutePath());
                }
                openEditPage(paths, true);
                // Returning null satisfies the Unit return type when implementing Function2 from
                // Java.
                return null;
            }
        });

        PickPhotoEntity entity = new PickPhotoEntity();
        // The picker allows up to batchLimit photos per pick.
        entity.setMaxNumber(batchLimit);
        entity.setFinish(true);
        entity.setImageWidth(0);
        entity.setImageHeight(0);
        photoPickService.openPhotoPick(entity);
    }

    //确认进行下一步操作:检测网络
    public void confirmImages(FragmentActivity activity) {
        // Without a network, only a dialog is shown and the captured images stay in imagePaths.
        if (NetWorkUtils.isNetworkAvailable(activity)) {
            openEditPage(imagePaths.getValue(), false);
        } else {
            new CircleDialog.Builder(activity)
                    .setTitle(activity.getString(com.gallanor.orion.R.string.xh_app_dialog_title_default))
                    .setText(activity.getString(com.gallanor.orion.R.string.xh_app_dialog_text_rh_all_no_network))
                    .setPositive(activity.getString(com.gallanor.orion.R.string.xh_app_dialog_button_ok), null)
                    .show();
        }
    }

    public void openEditPage(ArrayList<String> paths, boolean isFromCamera) {
        // A new paper gets an images-only intent; an existing paper's intent also carries
        // examPaper so the pages are added to it.
        if (isNewPaper) {
            activity.startActivity(ExamPaperEditActivity.createImagesIntent(activity, paths, isFromCamera));
        } else {
            activity.startActivity(ExamPaperEditActivity.createIntentWithTaskAndImages(activity, examPaper, paths, isFromCamera));
        }
        activity.finish();
    }

    public void setup(FragmentActivity activity, ExamPaperEntity examPaper) {
        this.activity = activity;
        // A null paper means a new one is being created.
        isNewPaper = examPaper == null;
        this.examPaper = examPaper;
        if (isNewPaper) {
            batchLimit = 20;
            totalLimit = 99;
        } else {
            // For example, 85 existing pages leave totalLimit 14 and batchLimit 14, while 50 pages
            // leave totalLimit 49 and batchLimit 20.
            totalLimit = 99 - examPaper.getData().size();
            batchLimit = Math.min(20, totalLimit);
        }
    }

    public void startScan() {
        // The scanner receives both limits, and its result comes back through onScanResult.
        scanLauncher.launch(ExamPaperScannedActivity.createIntent(activity, batchLimit, totalLimit));
    }
}
