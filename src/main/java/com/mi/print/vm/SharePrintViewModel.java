/*
 * Routes a share or NFC launch to a print preview. The caller fills the NFC fields with
 * readNfcIntent and sharedUri with parseShareUri, then calls startShareFlow. startShareFlow picks
 * one of three paths: NFC alone hands off to the shared controller, NFC plus content passes the
 * controller a callback, and content alone first checks for a device. Both content paths end in a
 * storage permission request, then openSharedFile. That method copies the URI to a temp file, adds
 * an extension from the MIME type, and opens photo or document preview. Failures finish the
 * activity or send it back to home through the controller.
 */
package com.mi.print.vm;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.DocFileUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.permission.ComponentPermissionUtilKt;
import com.gallanor.common_config.permission.PermissionDialogType;
import com.gallanor.common_config.permission.itf.MultiPermissionListener;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PageService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.comres.type.DocType;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.log.LogUtils;
import com.mi.print.R;
import com.mi.print.utils.SharePrintController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName SharePrintViewModel
 * @Description 用于分享文件到打印
 */
public class SharePrintViewModel extends BaseViewModel {

    private final static String TAG = "SharePrintViewModel";
    /**
     * The four NFC fields are set by readNfcIntent and are empty strings when a key is absent;
     * startShareFlow reads model, did and mac but never type.
     */
    public String nfcModel;
    public String nfcDid;
    public String nfcType;
    public String nfcMac;
    /**
     * Reset on every parseShareUri call; a non-null value selects the content-printing paths in
     * startShareFlow.
     */
    public Uri sharedUri;
    /**
     * Kept so that the cancel callback of the photo print type dialog can dismiss the dialog it
     * belongs to.
     */
    private DialogFragment dialogFragment;

    /**
     * The same keys are used for intent extras and for the JSON in the NFC payload.
     */
    private String modelKey = "model";
    private String didKey = "did";
    private String typeKey = "type";
    private String macKey = "mac";

    public SharePrintController printController;

    public SharePrintViewModel() {
        printController = SharePrintController.getInstance();
    }

    /**
     * NFC counts as present only when did, mac and model are all non-empty, so a tag that yields
     * only a mac falls through to the content-only or unsupported branch.
     */
    public void startShareFlow(FragmentActivity activity) {
        if (!TextUtils.isEmpty(nfcDid)
                && !TextUtils.isEmpty(nfcMac)
                && !TextUtils.isEmpty(nfcModel)) {
            if (sharedUri == null) {//使用 NFC 的情况下 直接启动 NFC 相关流程
                printController.startSharePrint(activity, nfcModel, nfcMac);
            } else {//NFC 流程 + 分享内容到打印相关流程
                // The controller gets the mac, except for the LAGER model, which is addressed by
                // did instead.
                String target = nfcMac;
                if (nfcModel.equals(DeviceType.LAGER.getModel())) {
                    target = nfcDid;
                }
                // Storage permission is requested only when the controller invokes this callback,
                // not right away.
                printController.shareToPrint(activity, nfcModel, target, new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        requestStoragePermissions(activity);
                        return null;
                    }
                });
            }
        } else if (sharedUri != null) {//非 NFC 的情况下 直接进行分享内容到打印流程
            // The flow goes on only when checkHasDevice returns true; otherwise it stops here and
            // leaves the activity as the controller left it.
            if (printController.checkHasDevice(activity, true, "")) {
                requestStoragePermissions(activity);
            }
        } else {//非支持的调用情况
            // Neither NFC data nor a shared URI is present, so the user is told the share failed
            // and the app returns to home.
            LogUtils.e(TAG, "not support case");
            GallanorToast.toast(activity.getString(R.string.xh_app_toast_share_print_fail));
            printController.exitToHome(activity, true);
        }
    }

    /**
     * Both storage permissions must be granted before the file is opened; any partial grant or
     * denial finishes the activity.
     */
    public void requestStoragePermissions(FragmentActivity activity) {
        ComponentPermissionUtilKt.requestPermissionsWithDialog(activity,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new MultiPermissionListener() {
                    @Override
                    public void onPermissionResult(boolean isAllGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList, @NonNull List<String> alwaysDeniedList) {
                        if (isAllGranted) {
                            openSharedFile(activity);
                        } else {
                            activity.finish();
                        }
                    }

                    @Override
                    public void dialogCallback(@NonNull PermissionDialogType dialogType) {
                        // Refusing, dismissing without action, or leaving for the settings screen
                        // all finish the activity; other dialog types keep it open.
                        if (dialogType == PermissionDialogType.REFUSE ||
                                dialogType == PermissionDialogType.NO_PROCESSING
                                || dialogType == PermissionDialogType.GO_TO_SETTING) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Reads only the first record of the first NDEF message and expects its payload to be a JSON
     * object.
     */
    public void parseNfcMessage(Intent intent) {
        LogUtils.e(TAG, "handleNFC");
        Parcelable[] rawMsgs = intent
                .getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // With no NDEF extra, the values read from plain intent extras stay in place.
        if (rawMsgs == null) {
            return;
        }
        LogUtils.e(TAG, "msgs.length = " + rawMsgs.length);
        if (rawMsgs.length > 0) {
            NdefMessage ndefMessage = (NdefMessage) rawMsgs[0];// 默认获取的是第0个
            NdefRecord[] records = ndefMessage.getRecords();
            if (records.length > 0) {
                NdefRecord record = records[0];
                byte[] payloads = record.getPayload();
                String content = new String(payloads);// 默认是utf8编码
                LogUtils.e(TAG, "content = " + content);
                JSONObject jsonObject1;
                try {
                    // Malformed JSON is caught below and leaves all four fields unchanged. Valid
                    // JSON overwrites all four, so a missing key becomes an empty string even if
                    // an intent extra had set it.
                    jsonObject1 = new JSONObject(content);
                    LogUtils.e(TAG, "jsonObject1 = " + jsonObject1);
                    nfcModel = getJsonString(jsonObject1, modelKey);
                    nfcDid = getJsonString(jsonObject1, didKey);
                    nfcType = getJsonString(jsonObject1, typeKey);
                    nfcMac = getJsonString(jsonObject1, macKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Intent extras are read first and the NDEF payload second, so tag data wins whenever it
     * parses.
     */
    public void readNfcIntent(Intent intent) {
        nfcModel = getIntentString(intent, modelKey);
        nfcDid = getIntentString(intent, didKey);
        nfcType = getIntentString(intent, typeKey);
        nfcMac = getIntentString(intent, macKey);
        parseNfcMessage(intent);
        LogUtils.w(TAG, "NFCInfo=>model: " + nfcModel + "did: " + nfcDid + "type: " + nfcType + "mac: " + nfcMac);
    }

    public void parseShareUri(Intent itt) {
        String action = itt.getAction();
        String mimeType = itt.getType();
        LogUtils.w(TAG, "type:" + mimeType);
        // Cleared first so that a URI from an earlier intent is not reused when this intent
        // carries none.
        sharedUri = null;
        // Both SEND and VIEW need a non-null MIME type. SEND takes the URI from EXTRA_STREAM and
        // VIEW from the intent data; any other action leaves sharedUri null.
        if (Intent.ACTION_SEND.equals(action) && mimeType != null) {
            sharedUri = itt.getParcelableExtra(Intent.EXTRA_STREAM);
        } else if (Intent.ACTION_VIEW.equals(action) && mimeType != null) {
            sharedUri = itt.getData();
        }
        LogUtils.e(TAG, "mUri = " + sharedUri);
    }

    private void openSharedFile(final FragmentActivity activity) {

        // The MIME type is read again from the activity's current intent, not kept from
        // parseShareUri.
        Intent itt = activity.getIntent();
        String mime = itt.getType();

        FileOperateUtil operate = FileOperateUtil.INSTANCE;
        // The shared content is copied into the temp directory. The display name comes from the
        // URI and falls back to the copied file's name.
        File mcopyFille = operate.uri2File(sharedUri, FilePathUtil.INSTANCE.getTempPath());
        String filename = operate.filenameWithUri(sharedUri);
        if (TextUtils.isEmpty(filename) && mcopyFille != null) {
            filename = mcopyFille.getName();
        }
        // A failed copy and an unreadable copy get the same dialog, which finishes the activity.
        if (mcopyFille == null) {
            showNoPermissionDialog(activity);
        } else if (!mcopyFille.canRead()) {
            showNoPermissionDialog(activity);
        } else {
            String filePath = mcopyFille.getAbsolutePath();
            String type = android.webkit.MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(mime);
            LogUtils.w(TAG, "extension:" + type);
            // The file is renamed only when the MIME type maps to an extension that the path
            // lacks. For example, a copy named "abc" with MIME "application/pdf" gets extension
            // "pdf", becomes "<msec>.pdf", and the display name becomes "abc.pdf". The check uses
            // the bare extension with no dot.
            if (!TextUtils.isEmpty(type) && !filePath.endsWith(type)) {
                LogUtils.e(TAG, "filePath no extension:" + filePath);
                File oldFile = new File(filePath);
                String dir = oldFile.getParent();
                String newName = FilePathUtil.INSTANCE.getMsecTimeName() + "." + type;
                // If the rename fails, the original path and name are kept and classified as they
                // are.
                if (FileUtils.rename(oldFile, newName)) {
                    filePath = dir + File.separator + newName;
                    filename += "." + type;
                } else {
                    LogUtils.w("rename failed");
                }
            }
            LogUtils.e("filePath:" + filePath);
            DocType docType = DocFileUtils.getFileType(filePath);
            if (docType == DocType.UNSUPPORTED) {//不支持的类型
                GallanorToast.toast(activity.getString(R.string.xh_app_toast_share_print_photos_unsupported), Toast.LENGTH_SHORT, 20, Gravity.BOTTOM, DisplayUtils.dp2px(activity, 200f));
                printController.exitToHome(activity, true);
            } else if (docType == DocType.IMAGE) {
                PageService pageService = RouterUtil.getPageService();
                // Registered before the dialog opens. Index 0 shows all paths in photo preview;
                // any other index shows only the first path in document preview. The two helpers
                // below open with index 0 and 1 respectively.
                pageService.setPhotoPreviewResponse((pathList, index) -> {
                    if (index == 0) {
                        RouterUtil.getPrintPreviewService().showPhotoPreview(pathList, 0);
                    } else {
                        DocModuleResultEntity resultEntity = new DocModuleResultEntity(pathList.get(0));
                        RouterUtil.getPrintPreviewService().showDocPreview(resultEntity);
                    }
                    return null;
                });
                ArrayList<String> picList = new ArrayList<>();
                picList.add(filePath);
                // The three callbacks are, in order, cancel (dismiss and go home), print as
                // photos, and print as document.
                dialogFragment = DialogUtils.showPhotoPrintTypeDialogNoRestoration(activity, () -> {
                    dialogFragment.dismissAllowingStateLoss();
                    printController.exitToHome(activity, true);
                    return null;
                }, () -> {
                    previewPhotosAsPhotos(activity, pageService, picList);
                    return null;
                }, () -> {
                    previewPhotosAsDocument(activity, pageService, picList);
                    return null;
                });
            } else {//文档
                // Documents skip the dialog: the app returns to home and then the document preview
                // opens with the copied path and the display name.
                printController.exitToHome(activity, true);
                DocModuleResultEntity resultEntity = new DocModuleResultEntity(filePath, filename);
                RouterUtil.getPrintPreviewService().showDocPreview(resultEntity);
            }
        }
    }

    /**
     * Returns to home before the photo preview opens with start index 0.
     */
    private Object previewPhotosAsPhotos(FragmentActivity activity, PageService pageService, ArrayList<String> picList) {
        printController.exitToHome(activity, true);
        pageService.openPhotoPreview(picList, 0);
        return null;
    }

    /**
     * Same as the photo path, but opens with index 1, which the registered response turns into a
     * document preview.
     */
    private Object previewPhotosAsDocument(FragmentActivity activity, PageService pageService, ArrayList<String> picList) {
        printController.exitToHome(activity, true);
        pageService.openPhotoPreview(picList, 1);
        return null;
    }

    /**
     * The dialog cannot be cancelled or dismissed by touching outside it, so OK is the only way
     * out, and it finishes the activity.
     */
    private void showNoPermissionDialog(FragmentActivity activity) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_share_printing_no_document_perissions))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), view -> activity.finish())
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Returns an empty string when the key is absent or its value cannot be read as a string,
     * never throwing.
     */
    private String getJsonString(JSONObject jo, String key) {
        String val = "";
        if (jo.has(key)) {
            try {
                val = jo.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return val;
    }

    /**
     * Returns an empty string only when the extra is absent; a present extra is returned as
     * getStringExtra gives it.
     */
    private String getIntentString(Intent data, String key) {
        String val = "";
        if (data.hasExtra(key)) {
            val = data.getStringExtra(key);
        }
        return val;
    }
}
