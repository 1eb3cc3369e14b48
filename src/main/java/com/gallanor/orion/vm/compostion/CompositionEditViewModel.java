/*
 * Keeps the list of composition photo pages the user is editing and turns it into an upload that
 * opens a web page. loadImages fills the list and starts background trimming on a copy. startCrop,
 * the sort screen and delete change single pages and refresh the shared adapter, so setAdapter
 * must run before any of them. uploadAll compresses large crops and then uploads each file in two
 * steps: it first gets an upload link, then sends the file to that link. Each callback fills its
 * page's slot and calls onAllUploadsDone, which acts only after the last callback has returned.
 */
package com.gallanor.orion.vm.compostion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.CameraScanService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.comres.entity.OrionUploadResult;
import com.gallanor.comres.entity.orion.ExamPaperEditEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.setting.UploadSetting;
import com.gallanor.orion.adapter.CompositionEditAdapter;
import com.gallanor.orion.utils.CompositionController;
import com.gallanor.orion.utils.ImageCacheUtils;
import com.gallanor.scanner_sdk.utils.PointTransferUtils;
import com.gallanor.scanres.activity.ScanSortActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CompositionEditViewModel extends BaseViewModel {
    /**
     * Registered in the constructor; the sort screen's result comes back through onSortResult.
     */
    private ActivityResultLauncher<Intent> sortResultLauncher;
    private static final String TAG = "CompositionEditViewModel";

    /**
     * Positions here match adapter positions. Each task id is set by loadImages, and onSortResult
     * uses it to match sorted pages back to these objects.
     */
    public ArrayList<ExamPaperEditEntity> entities = new ArrayList<>();

    /**
     * Index of the page being cropped or deleted. startCrop and deleteCurrent read it directly, so
     * the caller must keep it between 0 and size minus 1.
     */
    public int currentIndex = 0;

    /**
     * Every signal is sent with postValue, so upload and download callbacks can set it from any
     * thread.
     */
    public MutableLiveData<Boolean> uploadingLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> entityCountLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteEnabledLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteRequestLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteConfirmLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> networkErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> uploadDoneLiveData = new MutableLiveData<>();

    /**
     * Reset to 0 in loadImages, so the task ids of a fresh list are 0 to n minus 1.
     */
    private int baseTaskId;

    private CompositionEditAdapter adapter;

    /**
     * registerForActivityResult is an AndroidX call that must run before the activity reaches
     * STARTED. The view model therefore has to be built while a FragmentActivity is the current
     * activity and has not yet started.
     */
    public CompositionEditViewModel() {
        sortResultLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity())
            .registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onSortResult(result));
    }

    /**
     * Both timings, in milliseconds, are sent as the upload and compress query parameters of the
     * result page URL.
     */
    private long uploadStartTime = 0;
    private long compressDuration = 0;

    /**
     * successCount counts returned callbacks, failures included, not successful uploads. With 3
     * files, the first two calls do nothing and only the third goes on to check the URLs.
     */
    private void onAllUploadsDone(List<String> urlList, int successCount, int totalFiles) {
        if (successCount == totalFiles) {
            LogUtils.d(TAG, "所有上传请求已完成，urlList大小: " + urlList.size());

            // [关键日志1] 检查每一个图片是否都有值
            for (int i = 0; i < urlList.size(); i++) {
                // A failed page leaves an empty string in its slot. One such slot stops the whole
                // batch with a toast, and no page is opened.
                if (TextUtils.isEmpty(urlList.get(i))) {
                    GallanorToast.toast(ApplicationKt.getApplication().getString(com.gallanor.camera.scan.R.string.toast_upload_file_fail));
                    uploadingLiveData.postValue(false);
                    return;
                }
            }

            // 对URL进行编码处理
            StringBuilder encodedUrlsBuilder = new StringBuilder();
            for (int i = 0; i < urlList.size(); i++) {
                String url = urlList.get(i);
                try {
                    // 使用URLEncoder对URL进行编码
                    String encodedUrl = java.net.URLEncoder.encode(url, "UTF-8");
                    encodedUrlsBuilder.append(encodedUrl);

                    // 如果不是最后一个URL，添加分号
                    if (i < urlList.size() - 1) {
                        encodedUrlsBuilder.append(";");
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run; if it did, that URL would be left out.
                    LogUtils.e(TAG, "encode failed e = " + e);
                }
            }

            String encodedUrls = encodedUrlsBuilder.toString();
            // [关键日志2] 打印编码后的URL
            LogUtils.w(TAG, "编码后的URLs: " + encodedUrls);
            // The upload value is the time from uploadStartTime until the last callback returned,
            // so it covers the whole network phase.
            String url = RouterUtil.getMiHomeService().getBaseStudyUrl() + "/orion/ai-composition/pending?fileUrl=" + encodedUrls + "&upload=" + (System.currentTimeMillis() - uploadStartTime) + "&compress=" + compressDuration + "&_ht_hideNav=true&_ht_navColor=ffffff";
            LogUtils.e(TAG, "url:" + url);
            uploadingLiveData.postValue(false);

            ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                    .withString("intent_key_web_url", url)
                    .navigation();

            // Posted after navigation has been requested, so observers react once the web page is
            // on its way.
            uploadDoneLiveData.postValue(true);
        }
    }

    /**
     * Returns false and raises networkErrorLiveData when no network is available, so callers can
     * stop before doing any work.
     */
    private boolean checkNetwork() {
        if (NetWorkUtils.isNetworkAvailable(ApplicationKt.getContext())) {
            return true;
        }
        networkErrorLiveData.postValue(true);
        return false;
    }

    /**
     * Rebuilds the list in the order returned by the sort screen by matching task ids. The old
     * objects are kept, not the parceled copies, so crop paths and state stay. A sorted entry with
     * no match is dropped.
     */
    private void onSortResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            ArrayList<ExamPaperEditEntity> sortedEntities = data.getParcelableArrayListExtra("imageList");
            ArrayList<ExamPaperEditEntity> newList = new ArrayList<>();
            for (ExamPaperEditEntity entity : sortedEntities) {
                for (ExamPaperEditEntity oldEntity : entities) {
                    if (entity.getTaskId() == oldEntity.getTaskId()) {
                        newList.add(oldEntity);
                        break;
                    }
                }
            }
            entities.clear();
            entities.addAll(newList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The trim callback is set first and reads currentIndex when it fires, so the result goes to
     * whichever page is current at that moment. The callback closes the trim screen, stores the
     * new local crop and clears cropUrl so the earlier remote crop no longer applies, then sets
     * state 1.
     */
    public void startCrop() {
        CameraScanService cameraScanService = RouterUtil.getCameraScanService();
        cameraScanService.setTrimResponse((imagePath, points, rotation) -> {
            ActivityStack.finishCurrent();
            ExamPaperEditEntity editEntity = entities.get(currentIndex);
            editEntity.setCropPath(imagePath);
            editEntity.setCropUrl("");
            editEntity.setCropPoints(PointTransferUtils.pointsToLists(points));
            editEntity.setRotateDegrees(rotation);
            editEntity.setState(1);
            adapter.notifyItemChanged(currentIndex);
            return null;
        });
        Point[] points = PointTransferUtils.listsToPoints(entities.get(currentIndex).getCropPoints());
        int rotateDegrees = entities.get(currentIndex).getRotateDegrees();

        // An empty origin path means the original image is not cached yet. The user gets a toast
        // and a download starts, but the trim screen does not open. The page has to be tapped
        // again once the download has filled originPath.
        if (entities.get(currentIndex).getOriginPath().isEmpty()) {
            // Capturing the page lets the download result reach the right page even if
            // currentIndex changes in the meantime.
            final ExamPaperEditEntity downloadEntity = entities.get(currentIndex);
            showUnloadCompleted();
            ImageCacheUtils.downloadImageToCache(entities.get(currentIndex).getOriginUrl(), new Callback<String>() {
                @Override
                public void onSuccess(String data) {
                    downloadEntity.setOriginPath(data);
                }

                @Override
                public void onFailed(String errorMessage) {

                }
            });
        } else {
            CropTransformEntity cropTransformEntity = new CropTransformEntity(
                    entities.get(currentIndex).getOriginPath(), points);
            cropTransformEntity.setRotateDegrees(rotateDegrees);
            cameraScanService.openTrim(ActivityStack.getCurrentActivity(), cropTransformEntity);
        }
    }

    /**
     * With a single page left, the choice is passed to the UI through deleteRequestLiveData.
     * Otherwise the page is deleted at once if the stored "not remind" flag is true, or a
     * confirmation is asked for.
     */
    public void onDeleteClick() {
        if (entities.size() == 1) {
            deleteRequestLiveData.postValue(true);
        } else {
            if (Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("key_delete_current_photo_not_remind", false))) {
                deleteCurrent();
            } else {
                deleteConfirmLiveData.postValue(true);
            }
        }
    }

    /**
     * currentIndex is left unchanged here, so the caller must move it if it now points past the
     * end. Delete stays enabled only while more than one page remains.
     */
    public void deleteCurrent() {
        entities.remove(currentIndex);
        adapter.notifyItemRemoved(currentIndex);
        entityCountLiveData.postValue(entities.size());
        deleteEnabledLiveData.postValue(entities.size() > 1);
    }

    /**
     * Task ids are assigned from position, so list index and id match for a fresh load.
     */
    public void loadImages(Activity activity, ArrayList<String> imageUrlList) {
        entities.clear();
        baseTaskId = 0;
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            for (int i = 0; i < imageUrlList.size(); ++i) {
                entities.add(new ExamPaperEditEntity(baseTaskId + i, imageUrlList.get(i)));
            }
        }
        deleteEnabledLiveData.postValue(entities.size() > 1);
        // Trimming works on a copy, so later edits to entities do not change the list the
        // background thread walks.
        final ArrayList<ExamPaperEditEntity> pages = new ArrayList<>(entities);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread over a copy of the list the UI shows.
                CompositionController.getInstance().trimAll(pages, baseTaskId);
            }
        }).start();
    }

    /**
     * The adapter is shared with CompositionController so that background trimming refreshes the
     * same view.
     */
    public void setAdapter(CompositionEditAdapter adapter) {
        this.adapter = adapter;
        CompositionController.getInstance().setAdapter(adapter);
    }

    public void uploadAll() {
        if (!checkNetwork()) {
            return;
        }
        uploadingLiveData.postValue(true);
        final ArrayList<String> finalCloudUrlList = new ArrayList<>();

        // A one-element array lets the callbacks increment a count that the enclosing method still
        // holds.
        final int[] totalReturn = {0};
        final int totalFiles = entities.size();
        if (totalFiles == 0) {
            uploadingLiveData.postValue(false);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // 这里要分两个for循环
        // 第一个循环 完成图片的压缩
        // 第二个循环 完成图片上传ks3
        for (int i = 0; i < entities.size(); i++) {
            String finalFilePath = entities.get(i).getCropPath();
            // Size is in KB. A 3,000,000-byte file is 2929 KB, which is over 1024, so it gets
            // compressed into the temp folder under a name made from the current time.
            long length = FileUtils.getFileSize(finalFilePath) / 1024;
            LogUtils.d(TAG, "compress:" + i + "  " + finalFilePath + "  " + length);
            if (length > 1024) {
                finalFilePath = BitmapUtils.compressFilePath(finalFilePath, FilePathUtil.INSTANCE.getTempPath(), String.valueOf(System.currentTimeMillis()), 1024);
                // Storing the compressed path means the upload loop below, and any later upload,
                // uses the smaller file.
                entities.get(i).setCropPath(finalFilePath);
            }
        }
        compressDuration = System.currentTimeMillis() - currentTimeMillis;
        uploadStartTime = System.currentTimeMillis();
        //构建上传请求
        for (int i = 0; i < entities.size(); i++) {
            final String finalFilePath = entities.get(i).getCropPath();
            final int finalI = i;
            File file = new File(finalFilePath);

            // The slot is added before the request starts, so set(finalI, ...) always has a slot
            // to fill. Results therefore stay in page order whatever order they come back in.
            finalCloudUrlList.add(null);

            // The first response gives both the upload link and the download link. The download
            // link is the one recorded on success.
            OrionInterfaceUtils.requestUploadUrl(file, "app/correction", new HtCallback<OrionUploadResult>() {
                @Override
                protected void onFailure(int code, String message) {
                    LogUtils.e(TAG, "获取KS3上传链接失败 code= " + code + " message= " + message);
                    totalReturn[0]++;
                    // An empty string marks failure, and onAllUploadsDone turns it into a toast.
                    finalCloudUrlList.set(finalI, "");
                    onAllUploadsDone(finalCloudUrlList, totalReturn[0], totalFiles);
                }

                @Override
                protected void onResult(OrionUploadResult orionUploadResult) {
                    HttpClient.upload(new UploadSetting() {
                        @Override
                        public String filePath() {
                            return finalFilePath;
                        }

                        @Override
                        public String url() {
                            return orionUploadResult.getUrl();
                        }
                    }, null, new Callback<String>() {

                        @Override
                        public void onFailed(String errorMessage) {
                            LogUtils.e(TAG, "KS3上传失败" + errorMessage);
                            totalReturn[0]++;
                            finalCloudUrlList.set(finalI, "");
                            onAllUploadsDone(finalCloudUrlList, totalReturn[0], totalFiles);
                        }

                        @Override
                        public void onSuccess(String data) {
                            LogUtils.e(TAG, "KS3上传成功");
                            LogUtils.e(TAG, "orionUploadResult.getDownloadUrl() = " + orionUploadResult.getDownloadUrl());
                            String url = orionUploadResult.getDownloadUrl();
                            finalCloudUrlList.set(finalI, url);
                            totalReturn[0]++;
                            onAllUploadsDone(finalCloudUrlList, totalReturn[0], totalFiles);
                        }
                    });
                }
            });
        }
    }

    private void showUnloadCompleted() {
        GallanorToast.toast(ApplicationKt.getContext().getString(com.gallanor.orion.R.string.unload_completed));
    }

    public void launchSortActivity() {
        // Passes the current pages to the sort screen. The reordered list comes back through
        // sortResultLauncher to onSortResult.
        Intent sortIntent = ScanSortActivity.createIntent(ActivityStack.getCurrentActivity(), entities);
        sortResultLauncher.launch(sortIntent);
    }
}
