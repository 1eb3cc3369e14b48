/*
 * Shares the page images of an exam paper from an activity. shareExamPaperWithCallback shows a
 * loading dialog and downloads every page's target image through ImageDownLoadController. On
 * success it opens a dialog offering PDF, pictures or saving to the album. PDF and picture sharing
 * build a file in the temp directory on a pool thread, then return to the UI thread to dismiss the
 * dialog and open a send chooser through FileProvider; saving to the album writes MediaStore rows
 * directly. The singleton keeps the loading dialog and the chosen menu position in fields, so each
 * share call overwrites them, and the share methods rely on the dialog created by the latest call.
 */
package com.gallanor.orion.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.entity.ExamPaperShareMethod;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperPageEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.jvm.functions.Function0;

public class OrionShareController {
    private final static String logTag = "OrionShareController";
    private volatile static OrionShareController instance;
    /**
     * Holds the selected menu position and is compared against ExamPaperShareMethod ordinals, so
     * the menu items must be added in the enum's order.
     */
    private int shareMethod = 0;
    /**
     * Created anew by each shareExamPaperWithCallback call and shown again by shareAsPdf and
     * shareAsPictures, which need that call to have run first.
     */
    private LoadingDialog loadingDialog;

    private OrionShareController() {

    }

    /**
     * Double-checked creation, with the volatile field making the finished instance visible to
     * other threads.
     */
    public static OrionShareController getInstance() {
        if (instance == null) {
            synchronized (OrionShareController.class) {
                if (instance == null) {
                    instance = new OrionShareController();
                }
            }
        }
        return instance;
    }

    /**
     * Each entry name is the text from the last "/" onward, so "/a/b/p1.jpg" becomes "/p1.jpg". A
     * path with no "/" makes substring(-1) throw. Every exception is printed and the partial
     * archive is deleted.
     */
    private void writeZipArchive(List<String> filePaths, String zipArchivePath) {
        try (FileOutputStream fos = new FileOutputStream(zipArchivePath);
             ZipOutputStream zos = new ZipOutputStream(fos)) {
            // Files are copied in 4096-byte chunks; read returns -1 at end of file, which ends the
            // loop.
            byte[] bytes = new byte[4096];
            for (String filePath : filePaths) {
                try (FileInputStream fis = new FileInputStream(filePath)) {
                    zos.putNextEntry(new ZipEntry(filePath.substring(filePath.lastIndexOf("/"))));
                    int length;
                    while ((length = fis.read(bytes)) > 0) {
                        zos.write(bytes, 0, length);
                    }
                    fis.close();
                }
            }
            zos.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            new File(zipArchivePath).delete();
        }
    }

    //获取文件MimeType
    private String getMimeType(String filePath) {
        String mimeType = "image/*";
        String fileType = FileUtils.getFileExtension(filePath);
        if (!TextUtils.isEmpty(fileType)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.toLowerCase());
        }
        return mimeType;
    }


    /**
     * Runs on the calling thread, which is the dialog's click handler. Each file becomes a new
     * MediaStore image row under Pictures, named after the file, and its bytes are then streamed
     * into that row.
     */
    private void saveImagesToAlbum(FragmentActivity activity, List<String> paths) {
        boolean allSaved = true;
        for (String path : paths) {
            File file = new File(path);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(path));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver contentResolver = activity.getContentResolver();
            // When insert returns null the file is skipped without changing allSaved, so the
            // success toast can still appear.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                try (OutputStream outputStream = contentResolver.openOutputStream(uri);
                     FileInputStream inputStream = new FileInputStream(file)) {
                    // The output stream is cast to FileOutputStream so the whole input size can be
                    // copied in one channel transfer.
                    FileChannel inputChannel = inputStream.getChannel();
                    ((FileOutputStream) outputStream).getChannel().transferFrom(inputChannel, 0, inputChannel.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    contentResolver.delete(uri, null, null);
                    allSaved = false;
                }
            }
        }
        // Shown once after the loop; a failed copy removes its row and turns this into a failure.
        if (allSaved) {
            GallanorToast.toast(activity.getString(R.string.toast_save_success));
        } else {
            GallanorToast.toast(activity.getString(R.string.toast_save_fail));
        }
    }

    private void shareAsPdf(final FragmentActivity activity, final String name, final List<String> paths) {
        // The dialog is shown on the calling thread before the work moves to the pool.
        loadingDialog.show();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(FilePathUtil.INSTANCE.getTempPath(), name + ".pdf");
                // An earlier file of the same name is removed so the PDF is written from scratch;
                // the name Paper gives <temp>/Paper.pdf.
                if (file.exists()) {
                    file.delete();
                }
                List<PreviewImageBean> imageList = new ArrayList<>();
                for (String path : paths) {
                    imageList.add(new PreviewImageBean(path));
                }
                // Pages keep the order of paths, which is the order of the exam paper's pages.
                SaveResult saveResult = DocumentSaveUtils.savePdf(imageList, new File(file.getPath()));
                // Dismissing the dialog and starting the chooser are UI work and must run on the
                // main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (saveResult.success) {
                            // The chooser gets the path reported by the save result, not the path
                            // built above.
                            startShareIntent(activity, saveResult.savePath);
                        } else {
                            GallanorToast.toast(activity.getString(R.string.enterprise_share_fail));
                        }
                    }
                });
            }
        });
    }

    private void shareAsPictures(final FragmentActivity activity, final String name, final List<String> paths) {
        loadingDialog.show();
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //单页试卷，创建图片副本
                final String sharePath;
                // A single page is shared as a renamed copy that keeps its extension: /c/p1.png
                // with the name Paper gives <temp>/Paper.png. Two or more pages are zipped into
                // <temp>/Paper.zip.
                if (paths.size() == 1) {
                    File file = new File(FilePathUtil.INSTANCE.getTempPath(), name + "." + FileUtils.getFileExtension(paths.get(0)));
                    if (file.exists()) {
                        file.delete();
                    }
                    sharePath = file.getPath();
                    FileUtils.copyFile(paths.get(0), sharePath);
                } else {
                    //多页试卷，创建压缩包
                    File file = new File(FilePathUtil.INSTANCE.getTempPath(), name + ".zip");
                    if (file.exists()) {
                        file.delete();
                    }
                    sharePath = file.getPath();
                    writeZipArchive(paths, sharePath);
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // Neither copyFile nor writeZipArchive reports success here, so the file's
                        // existence decides. writeZipArchive deletes a partial archive on error,
                        // which leads to the failure toast.
                        if (new File(sharePath).exists()) {
                            startShareIntent(activity, sharePath);
                        } else {
                            GallanorToast.toast(activity.getString(R.string.enterprise_share_fail));
                        }
                    }
                });
            }
        });
    }

    private void showShareChoiceDialog(final FragmentActivity activity, final String name, final List<String> paths, Function0 onComplete) {
        // Reset so the dialog opens with the first item selected, even after an earlier choice.
        shareMethod = 0;
        List<TitleChoiceLine> menuDate = new ArrayList<>();
        menuDate.add(new TitleChoiceLine(activity.getString(R.string.xh_app_pr_share_with_pdf)));
        menuDate.add(new TitleChoiceLine(activity.getString(R.string.xh_app_pr_share_with_pic)));
        menuDate.add(new TitleChoiceLine(activity.getString(R.string.xh_app_pr_save_to_album)));


        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_pr_choose_sharing_method))
                .setItems(menuDate, new SingleChoiceProcessor(shareMethod) {
                    @Override
                    public void onItemSelectChanged(int position) {
                        // Only records the position; nothing happens until confirm is pressed.
                        shareMethod = position;
                    }
                })
                .setPositive(activity.getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareMethod == ExamPaperShareMethod.EXAM_PAPER_SHARE_WITH_PDF.ordinal()) {
                            shareAsPdf(activity, name, paths);
                        } else if (shareMethod == ExamPaperShareMethod.EXAM_PAPER_SHARE_WITH_PIC.ordinal()) {
                            shareAsPictures(activity, name, paths);
                        } else if (shareMethod == ExamPaperShareMethod.EXAM_PAPER_SAVE_TO_ALBUM.ordinal()) {
                            // onComplete is called only after saving to the album, not after PDF
                            // or picture sharing.
                            saveImagesToAlbum(activity, paths);
                            if (onComplete != null) {
                                onComplete.invoke();
                            }
                        }
                    }
                })
                .setNegative(activity.getString(R.string.cancel), null)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    private void startShareIntent(FragmentActivity activity, String path) {
        // The authority is the package name plus .fileProvider and must match the provider
        // declared for the app. FileProvider throws IllegalArgumentException for a file outside
        // its configured paths.
        Uri externalUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(path));
        if (externalUri == null) {
            GallanorToast.toast(activity.getString(R.string.toast_no_doc));
            return;
        }

        Intent outer = new Intent(Intent.ACTION_SEND);
        String mimeType = getMimeType(path);
        LogUtils.d(logTag, "share mimeType:" + mimeType);
        outer.setType(mimeType);
        outer.putExtra(Intent.EXTRA_STREAM, externalUri);
        try {
            // Started for a result with request code 1002 and an empty chooser title; if no app
            // handles the type, the error is only logged.
            activity.startActivityForResult(Intent.createChooser(outer, ""), 1002);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(logTag, "找不到支持的activity--分享文件mimeType:" + mimeType);
        }
    }

    public void shareExamPaperWithCallback(FragmentActivity activity, ExamPaperEntity entity, Function0 onComplete) {
        // A fresh dialog bound to this activity replaces the one the singleton held before.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        List<ExamPaperPageEntity> data = entity.getData();
        List<String> targetImages = new ArrayList<>();
        // Page order is kept, so image i of the result belongs to page i.
        for (ExamPaperPageEntity examPaperPageEntity : data) {
            targetImages.add(examPaperPageEntity.getTargetImage());
        }

        //下载全部图片
        ImageDownLoadController.getInstance().downloadImages(targetImages, new Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> images) {
                //显示分享方式对话框
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        showShareChoiceDialog(activity, ExamPaperUtils.getPaperDisplayName(activity, entity), images, onComplete);
                    }
                });

            }

            @Override
            public void onFailed(String failType) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        GallanorToast.toast(activity.getString(R.string.enterprise_share_fail));
                    }
                });
            }
        });
    }

    public void shareExamPaper(FragmentActivity activity, ExamPaperEntity entity) {
        // Same flow with no completion action.
        shareExamPaperWithCallback(activity, entity, null);
    }


}
