/*
 * Previews an office document passed in by URL and offers print and share actions, both of which
 * need a local copy of the file. The intent extras are read first, because the extension picks the
 * preview fragment. The first print or share click downloads the file into the temp directory,
 * records `filePath`, then continues with the requested action. Later clicks reuse `filePath` and
 * skip the download. Download callbacks move their work onto the UI thread before they touch the
 * dialog or `filePath`.
 */
package com.gallanor.orion.activity.img2ofc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.setting.DownloadSetting;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityOfc2htmlPreviewBinding;
import com.gallanor.orion.fragment.Ofc2PdfPreviewFragment;
import com.gallanor.orion.fragment.OfficePreviewFragment;

import java.io.File;

import com.gallanor.network.itf.CommonFileListener;

/**
 *  docx、doc 两种格式的预览使用 PDF 预览
 *  其他格式的预览使用 html 预览
 */
public class Ofc2HtmlPreviewActivity extends BaseActivity {
    private static final String TAG = "Ofc2HtmlPreviewActivity";

    /**
     * Extra keys written by `createIntent` and read back by `loadIntentExtras`, so both sides must
     * use these same constants.
     */
    private static final String KEY_DOWNLOAD_URL = "intent_key_download_url";
    private static final String KEY_FILE_NAME = "intent_key_file_name";
    private static final String KEY_EXTENSION = "intent_key_extension";
    
    private String downloadUrl;
    private String fileName;
    private String extension;
    /**
     * Empty until a download succeeds, and then set only in `onSuccess`; its emptiness is what
     * decides whether print or share must download first.
     */
    private String filePath;
    /**
     * A new dialog is created for each `download` call, and both download callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    private OriActivityOfc2htmlPreviewBinding binding;

    /**
     * The extension is compared with `equalsIgnoreCase` in `initView` and appended after a dot to
     * the saved name. For example, "docx" picks the PDF fragment and saves as "name.docx".
     */
    public static Intent createIntent(Context context, String downloadUrl, String fileName, String extension) {
        Intent intent = new Intent(context, Ofc2HtmlPreviewActivity.class);
        intent.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
        intent.putExtra(KEY_FILE_NAME, fileName);
        intent.putExtra(KEY_EXTENSION, extension);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityOfc2htmlPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // Must run before `initView`, which dereferences `extension` to choose the fragment.
        loadIntentExtras();
        initTitleBar();
        initView();
    }

    private void loadIntentExtras() {
        downloadUrl = getIntent().getStringExtra(KEY_DOWNLOAD_URL);
        fileName = getIntent().getStringExtra(KEY_FILE_NAME);
        extension = getIntent().getStringExtra(KEY_EXTENSION);
    }
    

    private void initTitleBar() {
        binding.commonTitleBar.titleBar.setBackgroundColor(getColor(R.color.common_bg_grey));
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.xh_app_doc_print_doc_preview));
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onBackClick);
    }

    private void initView() {

        // Only one fragment is registered, so index 0 in `changeFragment(0)` is always the one
        // just added.
        setFragmentContainer(R.id.fragment_layout);
        if (extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("doc")){
            addFragment(Ofc2PdfPreviewFragment.class);
        }else{
            addFragment(OfficePreviewFragment.class);
        }
        changeFragment(0);
        binding.layoutPrint.setOnClickListener(new DelayedClickListener(this::onPrintClick));
        binding.layoutShare.setOnClickListener(new DelayedClickListener(this::onShareClick));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * With no local file yet, it downloads with action 0, and the print preview then opens from
     * the download's success callback.
     */
    private void onPrintClick(View v) {
        if (TextUtils.isEmpty(filePath)) {
            download(0);
        } else {
            showPrintPreview();
        }
    }

    private void showPrintPreview() {
        PrintPreviewService service = RouterUtil.getPrintPreviewService();
        // The routed service can be null; then only a debug toast appears and nothing is printed.
        if (service == null) {
            GallanorToast.debugToast("PrintPreviewService is null");
            return;
        }
        service.showDocPreview(new DocModuleResultEntity(filePath));
    }
    
    private void onShareClick(View v) {
        if (TextUtils.isEmpty(filePath)) {
            download(1);
        } else {
            shareFile(this, filePath);
        }
    }

    // action: 0 下载后打印，1 下载后分享
    private void download(int action) {
        // Shown before the request starts and dismissed on both success and failure, so the screen
        // is blocked for the whole download.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // For example, temp path "T", name "report" and extension "xlsx" give "T/report.xlsx". A
        // retry after a failure writes to the same path.
        String savePath = FilePathUtil.INSTANCE.getTempPath() + File.separator + fileName + "." + extension;
        HttpClient.download(new DownloadSetting() {
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String savePath() {
                return savePath;
            }

            @Override
            public String url() {
                return downloadUrl;
            }
        }, new CommonFileListener() {
            @Override
            public void onProgress(long current, long total, int percent) {

            }

            @Override
            public void onSuccess() {
                // The UI work is posted with `runOnUiThread` because it touches the dialog and
                // starts UI actions.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // `filePath` is set only here, so later print or share clicks go straight
                        // to the action without another download.
                        filePath = savePath;
                        // Action 1 shares; any other value, including 0, opens the print preview.
                        if (action == 1) {
                            shareFile(Ofc2HtmlPreviewActivity.this, filePath);
                        } else {
                            showPrintPreview();
                        }

                    }
                });

            }

            @Override
            public void onFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // `filePath` stays empty on failure, so the next print or share click
                        // tries the download again.
                        showToast(getString(R.string.toast_handle_failed_));
                    }
                });
            }
        });

    }

    private void shareFile(FragmentActivity activity, String filePath) {
        // The authority is the package name plus ".fileProvider", and it must match the provider
        // declared for the app. `FileProvider` throws `IllegalArgumentException` for files outside
        // its configured paths.
        Uri uri = FileProvider.getUriForFile(
                activity,
                activity.getPackageName() + ".fileProvider",
                new File(filePath)
        );

        if (uri == null) {
            GallanorToast.toast(activity.getString(R.string.toast_no_doc));
            return;
        }

        Intent m_intent = new Intent();

        // A single-file `ACTION_SEND`, with the content URI carried in `EXTRA_STREAM` below.
        m_intent.setAction(Intent.ACTION_SEND);

        //uri是要发送文件的地址，Intent.EXTRA_STREAM是文件地址所对应的key值
        String mimeType = getMimeType(filePath);
        LogUtils.d(TAG,"share mimeType:"+mimeType);
        m_intent.setType(mimeType);

        m_intent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            // The chooser has an empty title. If no app can handle the intent, the error is only
            // logged and the user sees no message.
            activity.startActivity(Intent.createChooser(m_intent, ""));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"找不到支持的activity--分享文件mimeType:"+mimeType);
        }
    }

    private String getMimeType(String filePath) {
        String suffix = FileUtils.getExtension(filePath);
        if (TextUtils.isEmpty(suffix)) {
            return "image/*";
        }

        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        return singleton.getMimeTypeFromExtension(suffix.toLowerCase());
    }
}
