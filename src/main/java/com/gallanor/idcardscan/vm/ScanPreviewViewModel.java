/*
 * Runs the scan preview screen. It draws the front and back card images into one picture with
 * watermark text, lets the user choose PDF or JPG, saves the pages into a per-user folder, and
 * then opens the scan-finished screen. Shared state lives in the IdCardScanController singleton:
 * its mode picks the save folder and decides whether the composite picture replaces the pages, and
 * its copies value holds the chosen format index. init must run before the other calls, because it
 * sets the activity and fills the format choices. The page list is replaced by init, by a
 * sort-screen result and, in mode 0, by the saved composite.
 */
package com.gallanor.idcardscan.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ScanResService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.component.print_preview.itf.PreviewCommonInterface;
import com.gallanor.comres.entity.DocumentPreviewEntity;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.comres.entity.orion.Img2OfcTaskEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.idcard.utils.ICSynthesizer;
import com.gallanor.idcardscan.IdCardScanController;
import com.gallanor.idcardscan.R;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;
import com.gallanor.network.base.Callback;
import com.gallanor.scanres.activity.ScanSortActivity;
import com.gallanor.scanres.utils.Img2OfcController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ScanPreviewViewModel extends BaseViewModel {
    private final static String TAG = "ScanPreviewViewModel";
    /**
     * A format's position in this list is the index stored in the controller's copies. The same
     * index selects the choice in formatChoices and the code in formatCodes, so all three lists
     * must stay in the same order.
     */
    public static final List<String> FORMATS = Arrays.asList("PDF",  "JPG");
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Read once from the controller's card type when this object is built; updatePreview draws its
     * current value onto the composite.
     */
    public MutableLiveData<String> watermark = new MutableLiveData<>(IdCardScanController.getInstance().getCardType());
    /**
     * The pages that are saved, converted or sent to the sort screen; init replaces this reference
     * with the controller's preview list.
     */
    public ArrayList<PreviewImageBean> images = new ArrayList<>();
    public MutableLiveData<Bitmap> previewBitmap = new MutableLiveData<>();
    public MutableLiveData<String> format = new MutableLiveData<>("PDF");
    /**
     * Registered against whatever activity is on top of ActivityStack when this object is built.
     * AndroidX only allows registration before that activity reaches STARTED, so this view model
     * must be created early in the activity's lifecycle.
     */
    private ActivityResultLauncher<Intent> resultLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onScanResult);
    // save format codes, indexed like FORMATS: PDF, JPG
    private int[] formatCodes = {
            0,
            1};
    /**
     * Filled by init in PDF, JPG order; calling init twice appends duplicate choices.
     */
    private ArrayList<TitleChoiceLine> formatChoices = new ArrayList<>();
    /**
     * The pick pending in the open format dialog; it reaches the controller only when the user
     * presses confirm.
     */
    public int selectedFormat = 0;
    /**
     * Must be set by the screen before a sort result arrives, because onScanResult pushes the new
     * page paths into it.
     */
    public PreviewCommonInterface previewInterface;

    /**
     * Handles the sort screen's result. For any code other than RESULT_OK, the pages and the
     * preview stay unchanged. For example, if three beans come back in a new order, images holds
     * those three and the preview gets their three edited paths in that order, marked as a scan
     * preview.
     */
    private void onScanResult(ActivityResult result) {
        if (result.getResultCode()== Activity.RESULT_OK){
            ArrayList<PreviewImageBean> resultImages = result.getData().getParcelableArrayListExtra("imageList");
            // Clearing and refilling keeps the same list object, so anything else holding this
            // list also sees the new order.
            images.clear();
            images.addAll(resultImages);
            ArrayList<String> previewImages = new ArrayList<>();
            for (PreviewImageBean image : images) {
                previewImages.add(image.getEditImagePath());
            }
            DocumentPreviewEntity documentPreviewEntity = new DocumentPreviewEntity(previewImages, true);
            documentPreviewEntity.setScanPreview(true);
            previewInterface.setData(documentPreviewEntity);
        }
    }

    /**
     * Does nothing unless both card sides are present, so previewBitmap keeps its old value.
     * postValue lets this run off the main thread.
     */
    public void updatePreview() {
        if (IdCardScanController.getInstance().getFrontBitmap() != null && IdCardScanController.getInstance().getBackBitmap() != null){
            LogUtils.d(TAG, "mWaterMark.getValue() = " + watermark.getValue());
            previewBitmap.postValue(ICSynthesizer.composeCardsWithText(IdCardScanController.getInstance().getFrontBitmap(),IdCardScanController.getInstance().getBackBitmap(),watermark.getValue()));
        }
    }

    /**
     * Opens the dialog on the last confirmed format taken from copies. Cancel leaves copies
     * unchanged, and the next opening resets selectedFormat again.
     */
    public void showFormatDialog(FragmentActivity activity) {
        selectedFormat = IdCardScanController.getInstance().copies;

        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.doc_format_sub))
                .setSingleChoiceItems(formatChoices, new SingleChoiceProcessor(IdCardScanController.getInstance().copies) {
                    @Override
                    public void onItemSelectChanged(int position) {
                        LogUtils.e("position = " + position);
                        selectedFormat = position;
                    }
                })
                .setPositive(activity.getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Commits the pick, then looks up the label by the same index; for
                        // example, position 1 becomes copies 1 and posts "JPG".
                        IdCardScanController.getInstance().setCopies(selectedFormat);
                        format.postValue(FORMATS.get(IdCardScanController.getInstance().copies));
                    }
                })
                .setNegative(activity.getString(R.string.cancel), null)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Keeps the activity for later finish calls and builds the two choices in the same order as
     * FORMATS.
     */
    public void init(FragmentActivity activity) {
        this.activity = activity;
        images = IdCardScanController.getInstance().getPreviewImages();

        formatChoices.add(new TitleChoiceLine(ApplicationKt.getApplication().getString(R.string.button_pdf)));
        formatChoices.add(new TitleChoiceLine(ApplicationKt.getApplication().getString(R.string.button_jpg)));
    }

    /**
     * Stores the given type as the controller's edit index and closes the screen; this relies on
     * init having set the activity.
     */
    public void setSaveTypeAndFinish(int type) {
        IdCardScanController.getInstance().setEditIndex(type);
        activity.finish();
    }

    /**
     * Saves the pages on the calling thread, then hands the result to onSaveFinished. In mode 0
     * the composite picture is first written as a JPEG to the temp folder under a millisecond-time
     * name. If that write fails, the loading dialog is dismissed, a toast is shown and nothing
     * else happens.
     */
    public void saveDocument(FragmentActivity activity, String fileName) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        if (IdCardScanController.getInstance().getMode() == 0) {
            FilePathUtil filePathUtil = FilePathUtil.INSTANCE;
            String saveRoute = filePathUtil.getTempPath() + File.separator + filePathUtil.getMsecTimeName() + ".jpg";
            boolean saveStatus = BitmapUtils.saveBitmap(previewBitmap.getValue(), saveRoute, Bitmap.CompressFormat.JPEG);
            if (!saveStatus) {
                loadingDialog.dismiss();
                GallanorToast.toast(R.string.toast_save_fail);
                return;
            }
            // In mode 0 the composite becomes the only page, which is why the save report counts
            // one page for that mode.
            images.clear();
            images.add(new PreviewImageBean(saveRoute));
        }

        SaveResult saveResult;
        // modes 0 to 3 are certificate scans
        if (IdCardScanController.getInstance().getMode() == 0
                || IdCardScanController.getInstance().getMode() == 1
                || IdCardScanController.getInstance().getMode() == 2
                || IdCardScanController.getInstance().getMode() == 3) {
            FilePathUtil filePathUtil = FilePathUtil.INSTANCE;
            String pdfSaveFolder = filePathUtil.getIdCardPath(ModuleConfig.getUid());
            // The format code comes from the confirmed index: copies 0 gives code 0 (PDF) and
            // copies 1 gives code 1 (JPG).
            saveResult = DocumentSaveUtils.saveDocument(images, pdfSaveFolder, fileName, formatCodes[IdCardScanController.getInstance().copies]);
        } else {
            FilePathUtil filePathUtil = FilePathUtil.INSTANCE;
            String pdfSaveFolder = filePathUtil.getScanPath(ModuleConfig.getUid());
            saveResult = DocumentSaveUtils.saveDocument(images, pdfSaveFolder, fileName, formatCodes[IdCardScanController.getInstance().copies]);
        }
        onSaveFinished(activity, saveResult);
    }

    /**
     * Rejects more than 20 pages with a toast before any dialog appears. For example, 21 pages are
     * refused and 20 are sent.
     */
    public void convertToOfficeDocument(FragmentActivity activity, int ofcType) {
        if (images.size() > 20){
            GallanorToast.toast(activity.getString(R.string.img2ofc_upper_limit_txt));
            return;
        }
        LoadingDialog dialog = new LoadingDialog(activity);
        // Only outside touches are blocked; the dialog stays up until one of the callbacks
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // Both callbacks move their work to the UI thread before touching the dialog, so the
        // converter may call back from another thread.
        Img2OfcController.getInstance().convert(activity, ofcType, images, true, new Callback<Img2OfcTaskEntity>() {
            @Override
            public void onSuccess(final Img2OfcTaskEntity img2OfcTaskEntity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        //转换成功，跳转到预览界面
                        RouterUtil.getOrionService().openImg2OfcPreview(img2OfcTaskEntity.getSourceUrl(), img2OfcTaskEntity.getTargetUrl(), ofcType);

                    }
                });
            }

            @Override
            public void onFailed(String code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        //转换失败
                        GallanorToast.toast(activity.getString(R.string.xh_app_toast_save_fail));
                    }
                });
            }
        });
    }

    /**
     * Posts to the UI thread because saveDocument may run elsewhere. On failure it shows the
     * result message and keeps this screen open so the user can retry. On success it reports the
     * save, wires the print and back-home callbacks, opens the finished screen and closes this
     * one.
     */
    private void onSaveFinished(FragmentActivity activity, SaveResult saveResult) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                if (saveResult.success) {
                    // 埋点，扫描文档或证件保存
                    if (RouterUtil.getGingerReportService() != null){
                        // Mode 0 reports one page and code 71, while other modes report the page
                        // count and code 70. The format label is "PDF" when copies is 0 and "JPEG"
                        // otherwise.
                        RouterUtil.getGingerReportService().scanJobSaveReport(
                                IdCardScanController.getInstance().getMode() == 0 ? 1 : images.size(),
                                IdCardScanController.getInstance().getMode() == 0 ? 71 : 70,
                                IdCardScanController.getInstance().getCopies() == 0 ? "PDF" : "JPEG",
                                "Complete"
                                );
                        RouterUtil.getGingerReportService().resetScanData();
                    }else {
                        LogUtils.e(TAG, "RouterUtil.getGingerReportService() == null");
                    }

                    //--------------scanResService start----------------------
                    ScanResService scanResService = RouterUtil.getScanResService();
                    // The print callback tags the job before passing it to the controller: modes 0
                    // to 3 get job type 1 and any other mode gets 3, so mode 4 prints as 3.
                    scanResService.setPrintResponse(new Function1<DocModuleResultEntity, Unit>() {
                        @Override
                        public Unit invoke(DocModuleResultEntity entity) {
                            if (IdCardScanController.getInstance().getMode() == 0
                                    || IdCardScanController.getInstance().getMode() == 1
                                    || IdCardScanController.getInstance().getMode() == 2
                                    || IdCardScanController.getInstance().getMode() == 3) {
                                entity.setJobType(1);
                            }else {
                                entity.setJobType(3);
                            }
                            IdCardScanController.getInstance().print(entity);
                            return null;
                        }
                    });

                    scanResService.setBackHomeResponse(new Function1<Context, Unit>() {
                        @Override
                        public Unit invoke(Context context) {
                            IdCardScanController.getInstance().backHome(context);
                            return null;
                        }
                    });

                    // Gives the finished screen the saved path and share path; only modes 0 to 3
                    // add the certificate save tip.
                    ScanFinishArgumentsEntity scanFinishArgumentsEntity = new ScanFinishArgumentsEntity(saveResult.savePath, saveResult.getSharePath());
                    if (IdCardScanController.getInstance().getMode() == 0
                            || IdCardScanController.getInstance().getMode() == 1
                            || IdCardScanController.getInstance().getMode() == 2
                            || IdCardScanController.getInstance().getMode() == 3) {
                        scanFinishArgumentsEntity.setSaveTips(activity.getString(R.string.scan_certificate_save_txt));
                    }
                    scanResService.openScanFinished(activity, scanFinishArgumentsEntity);
                    //--------------scanResService end----------------------
                    activity.finish();

                } else {
                    GallanorToast.toast(saveResult.msg);
                }
            }
        });
    }

    /**
     * Closes the screen kept by init.
     */
    public void finish2() {
        activity.finish();
    }

    /**
     * Sends the current pages to the sort screen; the reordered list comes back through
     * onScanResult.
     */
    public void openSortActivity() {
        resultLauncher.launch(ScanSortActivity.createIntent(ActivityStack.getCurrentActivity(), images));
    }

    /**
     * Asks for confirmation first. Only when the user confirms is the controller reset and the
     * screen closed; dismissing the dialog leaves everything as it was.
     */
    public void onBackPressed() {
        DialogUtils.showExitScanDialog(activity, new Function0() {
            @Override
            public Object invoke() {
                IdCardScanController.getInstance().reset();
                activity.finish();
                return null;
            }
        });
    }
}
