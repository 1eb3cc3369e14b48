/*
 * Process-wide controller for the document module that drives picking and scanning and routes the
 * picked file back through the router service. startPick and startScan store the size and page
 * limits that checkFileLimit later applies. On Android 11 and up, picking goes through the system
 * document picker, sometimes preceded by a guide dialog. Older versions instead request storage
 * permission and open DocumentActivity. The picker needs registerPickLauncher to have run first,
 * since that callback turns the returned URI into a file and passes it to onPicked.
 */
package com.gallanor.module_doc.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigDialog;
import com.gallanor.circledialog.params.DialogParams;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.permission.itf.EasyPermissionListener;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.utils.FileLimitUtils;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.log.LogUtils;
import com.gallanor.module_doc.R;
import com.gallanor.module_doc.xiaomi.activity.DocPreviewActivity;
import com.gallanor.module_doc.xiaomi.activity.DocumentActivity;
import com.gallanor.module_doc.xiaomi.activity.DocumentScannedActivity;
import com.gallanor.module_doc.xiaomi.activity.DocumentTypeActivity;
import com.gallanor.module_doc.xiaomi.activity.MyDocumentScannedActivity;
import com.gallanor.module_doc.xiaomi.activity.SafGuideActivity;

import java.io.File;

public class DocController {

    private static final String TAG = "DocController";

    /**
     * Created on the first getInstance call and held in a static field, so the limits, dialog and
     * launcher live on this one instance for every caller.
     */
    private static DocController instance;
    private DocController(){}
    public static DocController getInstance(){
        if (instance == null){
            instance = new DocController();
        }
        return instance;
    }

    /**
     * Limits are 0 and 0 until startPick, startScan or setDocArguments replaces them.
     */
    private DocArgumentsEntity arguments = new DocArgumentsEntity(false, 0, 0);

    /**
     * Replaces the limits checkFileLimit uses without starting a pick or a scan.
     */
    public void setDocArguments(DocArgumentsEntity arguments) {
        this.arguments = arguments;
    }

    /**
     * Uses the size and page limits from the most recent startPick, startScan or setDocArguments.
     */
    public boolean checkFileLimit(String fileName) {
        return FileLimitUtils.checkFileLimitWithDialog(fileName,
                arguments.getMaxSize(), arguments.getMaxPages());
    }

    /**
     * Pops back to the nearest document screen, trying the preview first, then the document list,
     * then the scanner. It returns false and does nothing if none is on the stack. For the preview
     * it returns to the activity before it, not to the preview itself.
     */
    public boolean returnToDocumentPage() {
        if (ActivityStack.isInsideActivity(DocPreviewActivity.class)) {
            ActivityStack.backToBeforeActivity(DocPreviewActivity.class);
            return true;
        } else if (ActivityStack.isInsideActivity(DocumentActivity.class)) {
            ActivityStack.backToActivity(DocumentActivity.class);
            return true;
        } else if (ActivityStack.isInsideActivity(DocumentScannedActivity.class)) {
            ActivityStack.backToActivity(DocumentScannedActivity.class);
            return true;
        } else {
            return false;
        }
    }


    public void openMyDocumentScanned(Integer source) {
        Intent intent = new Intent(ActivityStack.getCurrentActivity(), MyDocumentScannedActivity.class);
        // Passed as an Integer object, so it goes in as a Serializable extra under the key
        // "source".
        intent.putExtra("source", source);
        ActivityStack.getCurrentActivity().startActivity(intent);
    }


    /**
     * Stores the limits first so checkFileLimit applies them to whatever file this pick produces.
     */
    public void startPick(DocArgumentsEntity arguments) {
        this.arguments = arguments;

        // android 11
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 只提示一次，后面禁止了就不提示
            boolean notRemind = Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("key_saf_not_remind", false));
            // Once the user has chosen not to be reminded, the guide dialog is skipped and the
            // picker opens directly. The flag defaults to false, so the dialog keeps appearing
            // until it is set.
            if (notRemind) {
                // 不再提示
                openSystemDocumentPicker();
            } else {
                showSafGuideDialog((FragmentActivity)ActivityStack.getCurrentActivity());
            }

        } else {
            // Below Android 11 the module's own document list opens, started only from the granted
            // callback of the read/write storage permission request.
            EasyPermissionUtil.requestWRPermission((FragmentActivity) ActivityStack.getCurrentActivity(), new EasyPermissionListener() {
                @Override
                public void onGranted() {
                    ActivityStack.getCurrentActivity().startActivity(new Intent(ActivityStack.getCurrentActivity(), DocumentActivity.class));
                }
            });
        }
    }

    public void openSystemDocumentPicker() {
        // CATEGORY_OPENABLE limits results to documents that can be opened as a stream. The broad
        // type set next is then narrowed by EXTRA_MIME_TYPES to PDF and the listed
        // word-processing, presentation and spreadsheet formats.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //设置可以选择的文件的MIME类型
        intent.setType("*/*");
        // Intent.EXTRA_MIME_TYPES，您可以优化文档提供方对您的应用能够识别的文档类型的检索。
        String[] supportedMimeTypes = new String[]{
                "application/pdf",
                "application/msword", // Microsoft Word (.doc)
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // Microsoft Word (.docx)
                "application/vnd.ms-powerpoint", // Microsoft PowerPoint (.ppt)
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // Microsoft PowerPoint (.pptx)
                "application/vnd.ms-excel", // Microsoft Excel (.xls)
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"}; // Microsoft Excel (.xlsx)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, supportedMimeTypes);
        //仅从系统检索打开文件
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            // If registerPickLauncher has not been called, the launch is skipped and only an error
            // is logged.
            if (mPickLauncher != null) {
                mPickLauncher.launch(intent);
            } else {
                LogUtils.e(TAG, "mPickLauncher is null");
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Stores the limits, then opens the scanner screen from the current activity.
     */
    public void startScan(DocArgumentsEntity arguments) {
        this.arguments = arguments;
        ActivityStack.getCurrentActivity().startActivity(new Intent(ActivityStack.getCurrentActivity(), DocumentScannedActivity.class));
    }

    /**
     * Held in a field so the body view's click handlers can dismiss the dialog they belong to.
     */
    private DialogFragment dialog;
    public void showSafGuideDialog(FragmentActivity activity) {
        // Read before the next line writes false, so this is true only for the first dialog ever
        // shown; every later call sees false.
        boolean isFirstAlert = Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("key_saf_first_alert", true));
        MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("key_saf_first_alert", Boolean.FALSE);

        // The first showing cannot be cancelled with back because setCancelable gets
        // !isFirstAlert; later showings can be, but outside touches never dismiss it.
        dialog = new CircleDialog.Builder(activity)
                .setBodyView(R.layout.doc_dialog_saf,
                        new OnCreateBodyViewListener() {
                            @Override
                            public void onCreateBodyView(View holder) {

                                ((TextView) holder.findViewById(R.id.tv_saf_guide)).setOnClickListener(new DelayedClickListener(view -> onGuideClick(view)));
                                TextView ntvNoRemind = holder.findViewById(R.id.tv_no_longer_remind);
                                ntvNoRemind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                ntvNoRemind.getPaint().setAntiAlias(true);//抗锯齿
                                ntvNoRemind.setOnClickListener(new DelayedClickListener(view -> onNoRemindClick(view)));
                                ((ImageView) holder.findViewById(R.id.iv_close)).setOnClickListener(new DelayedClickListener(view -> onCloseClick(view)));

                                // The "no longer remind" link is hidden on the first showing and
                                // visible on every later one.
                                if (isFirstAlert) {
                                    ntvNoRemind.setVisibility(View.GONE);
                                } else {
                                    ntvNoRemind.setVisibility(View.VISIBLE);
                                }

                            }

                            // Closing still opens the picker, so dismissing the guide does not
                            // cancel the pick.
                            private void onCloseClick(View view) {
                                dialog.dismissAllowingStateLoss();
                                openSystemDocumentPicker();
                            }

                            // Sets the flag that makes startPick skip this dialog on later calls.
                            private void onNoRemindClick(View view) {
                                dialog.dismissAllowingStateLoss();
                                openSystemDocumentPicker();
                                MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("key_saf_not_remind", Boolean.TRUE);
                            }

                            // Unlike the other two handlers, this one opens the guide screen and
                            // does not start the picker.
                            private void onGuideClick(View view) {
                                dialog.dismissAllowingStateLoss();
                                ActivityStack.getCurrentActivity().startActivity(new Intent(ActivityStack.getCurrentActivity(), SafGuideActivity.class));
                            }

                        })
                .setCancelable(!isFirstAlert)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.width = 0.9f;
                        params.backgroundColor = activity.getResources().getColor(R.color.transparent);
                    }
                })
                .show();

    }

    public void openDocumentType() {
        // Uses ActivityStack's own navigation helper rather than building an Intent here.
        ActivityStack.INSTANCE.gotoActivity(DocumentTypeActivity.class);
    }


    // doc module return response
    public void onPicked(DocModuleResultEntity result) {
        // Hands the result to the response callback of the doc pick service from RouterUtil; the
        // launcher callback below calls this for each picked file.
        RouterUtil.getDocPickService().getPickedResponse().invoke(result);
    }

    private ActivityResultLauncher mPickLauncher;
    /**
     * Must be called on an activity or fragment before it reaches the started state, as
     * registerForActivityResult requires. Each call replaces the launcher, so results go to the
     * most recently registered caller.
     */
    public void registerPickLauncher(ActivityResultCaller activity) {
        mPickLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Cancelled or failed picks return a code other than RESULT_OK and never
                        // reach onPicked.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent resultData = result.getData();
                            if (resultData != null) {
                                // The document selected by the user won't be returned in the intent.
                                // Instead, a URI to that document will be contained in the return intent
                                // provided to this method as a parameter.
                                // Pull that URI using resultData.getData().
                                Uri uri = resultData.getData();
                                // uri2File turns the URI into a File. The display name read from
                                // the URI is preferred, and the file's own name is used when that
                                // is empty.
                                File file = FileOperateUtil.INSTANCE.uri2File(uri, null);
                                String fileName = FileOperateUtil.INSTANCE.filenameWithUri(uri);
                                if (TextUtils.isEmpty(fileName)){
                                    fileName = file.getName();
                                }
                                // The result pairs the file's absolute path with the chosen
                                // display name.
                                onPicked(new DocModuleResultEntity(file.getAbsolutePath(), fileName));
                            }
                        }
                    }
                });
    }
}
