/*
 * Shows a scrollable preview of a document and sends it to the selected printer. A PDF path is
 * rendered directly with PdfRenderer. Any other file is looked up in the cache by its MD5; on a
 * miss it is uploaded to a presigned URL, converted to PDF by a remote service that is polled
 * until it reports a final code, then downloaded and cached before rendering. Network callbacks
 * report failures through runOnUiThread, and a main-thread Handler drives both the simulated
 * progress bar and the conversion polling, while PdfPreviewHelper's timeout flag makes late
 * callbacks give up. Printing runs as a chain: cartridge status check, then the printer's default
 * paper size, then either queuing the job or creating it over IPP and sending the document.
 */
package com.gallanor.ginger.print;

import com.gallanor.mibase.manager.MiAccountManager;
import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.xiaomi.ILearnService;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.DbHelper;
import com.gallanor.ginger.Utils.PdfPreviewHelper;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.Utils.network.GallanorObserver;
import com.gallanor.ginger.Utils.network.OKHttpUtils;
import com.gallanor.ginger.Utils.network.UIProgressListener;
import com.gallanor.ginger.activity.set.PrinterSetUtils;
import com.gallanor.ginger.adapter.PdfPreviewAdapter;
import com.gallanor.ginger.bean.ConsumableStatus;
import com.gallanor.ginger.bean.gson.UploadBean;
import com.gallanor.ginger.common.common.CommonDivider;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.foundation.utils.PhoneUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.ginger.common.widget.CommonDialog;
import com.gallanor.ginger.common.widget.preview.SettingParams;
import com.gallanor.ginger.entity.gson.ConvertPDFEntity;
import com.gallanor.ginger.entity.gson.GetUploadFileUrlEntity;
import com.gallanor.ginger.entity.gson.UserJobsEntity;
import com.gallanor.ginger.fragment.PdfSettingFragment;
import com.gallanor.ginger.printer.GingerPrintUtils;
import com.gallanor.ginger.printer.IppListener;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.Common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import com.gallanor.foundation.utils.NetWorkUtils;

/**
 * Screen state lives in fields shared by UI callbacks, worker threads and network callbacks, and
 * the single helper instance carries the timeout flag that every step of the load chain checks.
 */
public class PdfPreviewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PdfPreviewActivity";

    /**
     * Result codes read in handleConvertResult: 0 means finished, or not ready yet when the link
     * is missing, and 1, 2, 4, 5 and 6 all mean poll again.
     */
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_WAITING = 1;
    private static final int RESULT_PROCESSING = 2;
    private static final int RESULT_QUEUED = 4;
    private static final int RESULT_RUNNING = 5;
    private static final int RESULT_PENDING = 6;

    private static final int RESULT_SECRET_FILE = -7;       // 加密文件不能操作
    /**
     * Besides -7 and -8, which each get their own dialog, every other code, including -1 to -5,
     * falls through to the generic load-failure dialog.
     */
    private static final int RESULT_ERROR = -1;
    private static final int RESULT_TIMEOUT = -2;
    private static final int RESULT_BUSY = -3;
    private static final int RESULT_FAILED = -4;
    private static final int RESULT_CANCELLED = -5;
    private static final int RESULT_UNSUPPORTED = -8;

    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_DISABLED = 0;

    private static final int POLL_INTERVAL_MS = 500;
    /**
     * Shared directory for converted PDFs and temporary downloads; a converted file is stored as
     * its MD5 plus .pdf, so a second preview of the same content skips upload and conversion.
     */
    private static final String CACHE_DIR = ExternalPathManager.getInstance().getCacheDir();

    /**
     * Comma-separated suffix lists, split on each call of isSupportedSuffix; entries are lower
     * case, so matching relies on lowercasing the incoming suffix.
     */
    private String officeExts = "xls,xlt,et,xlsx,xltx,csv,xlsm,xltm";
    private String wordExts = "doc,dot,wps,wpt,docx,dotx,docm,dotm";
    private String pptExts = "ppt,pptx,pptm,ppsx,ppsm,pps,potx,potm,dpt,dps";


    /**
     * PDF that is rendered and printed: the source itself for .pdf or .PDF names, otherwise the
     * MD5-named file in CACHE_DIR, which exists only after a finished download has been copied
     * there.
     */
    private String cachePdfPath;
    /**
     * Both hold the intent's imagePath extra; imagePath is compared with the learn path on print,
     * while sourcePath is checked, uploaded and recorded in the job.
     */
    private String sourcePath, imagePath;
    private boolean isEducation;
    private String eduContent, eduCategory;
    /**
     * MD5 of the source file; names the cached PDF and the download temp file and is sent with the
     * upload and conversion requests.
     */
    private String fileMd5;

    /**
     * Starts as the rendered page count but onRangeSelected overwrites it with the end page, so at
     * print time it holds the last page to print rather than a total.
     */
    private int pageCount;
    private FrameLayout nextButton;
    private TextView pageNumberView;
    /**
     * Set by checkFileSize and passed to the upload URL request.
     */
    private boolean isLargeFile = false;
    private RecyclerView recyclerView;
    private PdfPreviewAdapter adapter;
    private FrameLayout coverView;
    private PdfSettingFragment settingFragment;
    private PdfRenderer pdfRenderer;

    private LoadingDialog loadingDialog;
    private CommonDialog progressDialog;

    /**
     * Non-null once the load-failure dialog has been shown, so repeated failure callbacks show it
     * only once.
     */
    private CircleDialog.Builder loadFailDialogBuilder;

    /**
     * Conversion task key and cookie from the latest conversion response; pollRunnable sends them
     * back to ask for the current status.
     */
    private String convertKey, cookie;

    private PdfPreviewHelper helper = new PdfPreviewHelper();

    /**
     * Print settings, updated from the settings fragment and copied into PrintJobEntity by
     * startPrintJob; checkConsumables also compares colorMode with the cartridge status.
     */
    private int colorMode = 1;
    private int paperSize = 0;
    private int copies = 1;
    private int quality = 4;
    private int paperType = 1;
    private int direction = 0;
    private int adaptation = 0;

    /**
     * First page to print, 1-based as passed by onRangeSelected.
     */
    private int startPage = 1;

    /**
     * Millisecond timings attached to the print job as upload, download, conversion and rendering
     * times; a step that did not run, as for a local PDF, leaves its value at 0.
     */
    private long renderDuration;
    private long downloadDuration;
    private long uploadDuration;
    private long convertDuration;
    /**
     * Start of the current conversion request; handleConvertResult measures its success or failure
     * report from here, so the time includes all polling.
     */
    private long startTime = 0L;

    /**
     * Created in showProgressDialog, so it exists only on the conversion path; it handles message
     * 100 for the fake progress and runs pollRunnable, both on the main thread.
     */
    private Handler uiHandler = null;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Asks the service again for the conversion status using the stored key and cookie. It is
     * scheduled by handleConvertResult after the server's wait time, so each response either
     * schedules another poll or ends the loop.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                convertToPdf(convertKey, cookie);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handler callback for message 100 that moves the bar forward while upload and conversion
     * report no real progress. Each tick adds 0 to 2 points and reschedules itself 0 to 149 ms
     * later, stopping at 80 so the download can fill the rest: at 79 a step of 2 gives 81, which
     * is clamped to 80 and ends the ticks. Returning false lets the Handler's own handleMessage
     * run too.
     */
    private boolean updateFakeProgress(Message msg) {
        if (uiHandler != null && progressBar != null) {
            int progress = progressBar.getProgress() + new Random().nextInt(3);
            if (progress >= 80) {
                progressBar.setProgress(80);
                progressText.setText("80%");
                uiHandler.removeMessages(100);
            } else {
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
                uiHandler.sendEmptyMessageDelayed(100, new Random().nextInt(150));
            }
        }
        return false;
    }


    /**
     * init must run first because loadPreview needs the sourcePath, fileMd5 and settings fragment
     * it sets up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_preview_layout);
        init();
        initTitleBar();
        loadPreview();
    }

    /**
     * Drops queued fake-progress ticks and any scheduled poll, then closes the renderer, which
     * releases the open PDF.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        loadFailDialogBuilder = null;
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        if (helper != null) {
            helper.cancel();
        }
    }

    /**
     * Page-view timing for analytics: endPage here pairs with startPage in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }

    @Override
    public void onClick(View v) {
        // The print button first reports to the learning service when the file lies under the
        // learn path, then starts the cartridge, paper and print chain; the return button just
        // closes the screen.
        int i = v.getId();
        if (i == R.id.title_bar_next) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PDF_PREVIEW_PRINTER");

            // Learning files are recognised by path prefix only, and the service is looked up
            // through ARouter by its route on each tap.
            if (imagePath.startsWith(FilePathUtil.INSTANCE.getLearnPath())) {
                ILearnService learnService = (ILearnService) ARouter.getInstance().build("/learn/service/LearnServie").navigation();
                learnService.report();
            }

            checkConsumables();
        } else if (i == R.id.title_bar_return) {
            finish();
        }
    }

    /**
     * Builds the non-cancellable loading dialog used during the print checks, reads the intent,
     * hashes the file, attaches the settings fragment and wires the scroll and settings listeners.
     */
    private void init() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        recyclerView = activity().findViewById(R.id.pdf_container);
        pageNumberView = findViewById(R.id.page_number);
        coverView = findViewById(R.id.cover_view);

        readIntentExtras();
        // Education prints start with colorMode 0, which checkConsumables then checks against the
        // color cartridge.
        if (isEducation) {
            colorMode = 0;
        }

        MobclickAgentUtils.logUsageEvent(activity(), "GINGER_RESULT_UPLOAD_FILE_PATH", sourcePath);
        // Hashing reads the whole file on the main thread, and the hash must exist before
        // loadPreview builds the cache file name.
        fileMd5 = Common.getFileMd5(new File(sourcePath));

        // The settings fragment lives in the cover view, which showPdfPages makes visible once
        // pages can be shown.
        setFragmentContainer(R.id.cover_view);
        settingFragment = addFragment(PdfSettingFragment.class);
        changeFragment(0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Updates the page label from the visible positions, turning 0-based adapter
                // positions into 1-based page numbers.
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int fvisItemPos = manager.findFirstCompletelyVisibleItemPosition();
                int lvisItemPos = manager.findLastCompletelyVisibleItemPosition();
                int lastItemPos = manager.findLastVisibleItemPosition();
                int firstItemPos = manager.findFirstVisibleItemPosition();
                LogUtils.debug("FirstCompletelyVisibleItemPosition = " + fvisItemPos + " LastCompletelyVisibleItemPosition = " + lvisItemPos + " LastVisibleItemPosition = " + lastItemPos + " FirstVisibleItemPosition = " + firstItemPos);
                if (lvisItemPos != RecyclerView.NO_POSITION) {//找到最后一个完全可见的item
                    // With 0-based position 3 as the last fully visible item, the label reads 4
                    // over the total.
                    lastItemPos = lvisItemPos + 1;
                } else if (fvisItemPos == RecyclerView.NO_POSITION) {
                    if (firstItemPos == lastItemPos) {
                        lastItemPos = lastItemPos + 1;
                    }
                } else {
                    // Only a first fully visible item was found, so its number is shown.
                    lastItemPos = fvisItemPos + 1;
                }

                // The renderer exists only after showPdfPages, so scrolling before then leaves the
                // label unchanged.
                if (pdfRenderer != null) {
                    pageNumberView.setText(lastItemPos + "/" + pdfRenderer.getPageCount());
                }
            }
        });

        // The fragment reports each choice here. Values are only stored and take effect when the
        // print job is built, except the fit mode, which redraws the preview at once.
        settingFragment.setSelectListener(new PdfSettingFragment.SelectListener() {
            @Override
            public void onRangeSelected(int start, int end) {
                LogUtils.info("从第" + start + "页开始，于第" + end + "页结束");
                // pageCount is reused to hold the end page.
                startPage = start;
                pageCount = end;
            }

            @Override
            public void onCopiesSelected(int selectPos) {
                // The selected position is stored directly as the copy count.
                copies = selectPos;
                LogUtils.info("打印份数 => " + copies + "份");
            }

            @Override
            public void onSettingSelected(SettingParams params, int selectedPos) {
                LogUtils.info("选择结果为：" + params.getName() + "份 selectedPos = " + selectedPos);
                if (params instanceof SettingParams.ColorParams) {
                    colorMode = params.getValue();
                    LogUtils.info("colorSelectPos = " + selectedPos);
                } else if (params instanceof SettingParams.SizeParams) {
                    paperSize = params.getValue();
                    LogUtils.info("sizeSelectPos = " + paperSize);
                } else if (params instanceof SettingParams.TypeParams) {
                    paperType = params.getValue();
                    LogUtils.info("paperTypeSelectPos = " + selectedPos);
                } else if (params instanceof SettingParams.QualityParams) {
                    quality = params.getValue();
                    LogUtils.info("qualitySelectPos = " + selectedPos);
                } else if (params instanceof SettingParams.DirectionParams) {
                    direction = params.getValue();
                    LogUtils.info("directionSelectPos = " + selectedPos);
                } else if (params instanceof SettingParams.AdaptationParams && adapter != null) {
                    // Only MATCH_PARENT fits pages to the view width; every other adaptation value
                    // turns fitting off.
                    adapter.setFitWidth(params == SettingParams.AdaptationParams.MATCH_PARENT);
                    adapter.notifyDataSetChanged();
                    adaptation = params.getValue();
                    LogUtils.info("adaptationSelectPos = " + selectedPos);
                }
            }
        });
    }

    /**
     * Education jobs also carry a category and a content string, later sent with the job record in
     * startPrintJob.
     */
    private void readIntentExtras() {
        imagePath = sourcePath = getIntent().getStringExtra("imagePath");
        isEducation = getIntent().getBooleanExtra("intent_key_is_education", false);
        if (isEducation) {
            eduCategory = getIntent().getStringExtra("intent_key_edu_category");
            eduContent = getIntent().getStringExtra("intent_key_edu_content");
        }
    }

    /**
     * The next button reaches the activity's onClick through a DelayedClickListener, while the
     * return button is wired directly.
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.print_preview_title);
        nextButton = findViewById(R.id.title_bar_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(new DelayedClickListener(this));
        activity().<ImageView>findViewById(R.id.iv_next).setImageResource(R.drawable.selector_print_button);
    }

    /**
     * Stops at once when the file is too large, otherwise picks the rendering path. A PDF is
     * rendered directly. Any other file reuses the cached MD5-named PDF when present; if not, it
     * shows the progress dialog and starts the upload chain on a new thread, leaving rendering to
     * the download callback.
     */
    private void loadPreview() {
        if (!checkFileSize(sourcePath)) {
            return;
        }

        // A helper timeout leads to the same load-failure dialog as other errors, and after it
        // each network step checks isTimedOut and stops.
        helper.setTimeOutListener(new PdfPreviewHelper.TimeOutListener() {
            @Override
            public void onTimeout() {
                handleLoadFailure();
            }
        });

        // Only the exact endings .pdf and .PDF are rendered directly; every other name goes
        // through the cache check.
        if (sourcePath.endsWith(".pdf") || sourcePath.endsWith(".PDF")) {
            cachePdfPath = sourcePath;
        } else {
            File target = new File(CACHE_DIR, fileMd5 + ".pdf");
            cachePdfPath = target.getAbsolutePath();
            if (!target.exists()) {
                // The progress dialog must come before the upload thread, because it creates
                // uiHandler and the progress views that uploadFile and downloadPdf use.
                showProgressDialog();
                new Thread(() -> requestUploadUrl()).start();
                return;
            }
        }
        showPdfPages();
    }

    /**
     * Opens cachePdfPath with PdfRenderer and binds it to the list. It is called directly for a
     * local or cached PDF, and on the UI thread after a download. An IOException leads to the
     * load-failure dialog. A SecurityException, which PdfRenderer throws for password-protected
     * PDFs, shows the encrypted-file dialog, whose button closes the screen.
     */
    private void showPdfPages() {
        try {
            LogUtils.info("---》执行预览《---");
            long st = System.currentTimeMillis();
            if (helper != null) {
                helper.cancel();
            }
            // The descriptor stays open while the renderer uses it, and the renderer is closed in
            // onDestroy.
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(cachePdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                pdfRenderer = new PdfRenderer(fd);
            } catch (IOException | SecurityException e) {
                fd.close();
                throw e;
            }
            pageCount = pdfRenderer.getPageCount();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            pageNumberView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            recyclerView.addItemDecoration(new CommonDivider(
                    activity(), LinearLayout.VERTICAL,
                    ContextCompat.getDrawable(activity(), R.drawable.pdf_preview_item_divider)));
            adapter = new PdfPreviewAdapter(pdfRenderer);
            adapter.setFitWidth(true);
            // The fragment gets the total so its page range can offer every page.
            settingFragment.setPageCount(pdfRenderer.getPageCount());
            recyclerView.setAdapter(adapter);
            // record the time until the first layout pass of the pages
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // renderDuration is measured from the start of this method, so it covers
                    // opening the file and the first layout. The listener removes itself so only
                    // the first pass counts.
                    renderDuration = System.currentTimeMillis() - st;
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (IOException e) {
            LogUtils.info("logger --> 文件传输异常");
            e.printStackTrace();
            handleLoadFailure();
        } catch (SecurityException e) {
            e.printStackTrace();
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.secret_file_txt))
                    .setPositive(getString(R.string.button_ok), v -> onSecurityErrorConfirm(v))
                    .setCancelable(false).show();
        }
    }

    /**
     * Dismissing can throw if the window is gone, so the error is logged instead.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polling request that asks about an existing conversion by key and cookie. Results go through
     * handleConvertResult like the first conversion response, so a pending code schedules another
     * poll, and failures show the same dialogs as the other network steps.
     */
    private void convertToPdf(String convertKey, final String cookie) throws Exception {
        helper.convertPdfByUrl(convertKey, cookie,
                new GallanorObserver<ConvertPDFEntity>() {
                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        LogUtils.debug("code ==" + code + ", error message == " + errorMessage);
                        handleLoadFailure();
                    }

                    @Override
                    protected void onNetworkError() throws Exception {
                        super.onNetworkError();
                        LogUtils.debug("*********网络问题**********");
                        // A network error with no connection shows the poor-network dialog; with a
                        // connection it shows the generic load-failure dialog.
                        if (!NetWorkUtils.isNetworkAvailable(activity())) {
                            showNetError();
                        } else {
                            handleLoadFailure();
                        }
                    }

                    @Override
                    protected void onSuccess(ConvertPDFEntity obj) {
                        // A response that arrives after the helper has timed out is dropped,
                        // because the failure dialog is already up.
                        if (helper.isTimedOut()) {
                            return;
                        }
                        handleConvertResult(obj);
                    }
                });
    }

    /**
     * Stops helper work, hides the progress dialog if it is showing, and shows the load-failure
     * dialog, whose button closes the screen. It must run on the UI thread, which
     * handleLoadFailure ensures.
     */
    private void showLoadFailDialog() {
        if (helper != null) {
            helper.cancel();
        }
        if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
            try {
                progressDialog.getDialog().dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Several callbacks can fail during one load, and the stored builder keeps the dialogs
        // from stacking.
        if (loadFailDialogBuilder == null) {
            loadFailDialogBuilder = new CircleDialog.Builder(this)
                    .setText(getString(R.string.doc_loadfail_pc_txt))
                    .setTitle(getString(R.string.default_alert_title))
                    .setCancelable(false)
                    .setNegative(getString(R.string.set_off_txt), v -> onOffDialogConfirm(v));
            loadFailDialogBuilder.show();
        }
    }

    /**
     * Same cleanup as showLoadFailDialog, but it shows the weak-network message and has no builder
     * guard, so each call shows a new dialog.
     */
    private void showPoorNetworkDialog() {
        if (helper != null) {
            helper.cancel();
        }
        if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
            try {
                progressDialog.getDialog().dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new CircleDialog.Builder(this)
                .setText(getString(R.string.toast_poor_wlan_phone))
                .setTitle(getString(R.string.default_alert_title))
                .setCancelable(false)
                .setNegative(getString(R.string.set_off_txt), v -> onPoorWlanConfirm(v))
                .show();
    }

    /**
     * Failure callbacks may run on worker threads, so the dialog is posted to the UI thread.
     */
    private void handleLoadFailure() {
        runOnUiThread(this::showLoadFailDialog);
    }

    private void showNetError() {
        runOnUiThread(this::showPoorNetworkDialog);
    }


    /**
     * Creates the main-thread Handler for fake progress and polling. It then builds a bottom
     * dialog as wide as the screen less 20 dp and 86 dp tall, holding the progress bar and its
     * label.
     */
    @SuppressLint("SetTextI18n")
    private void showProgressDialog() {
        // A Handler built this way binds to the calling thread's looper, so this must run on the
        // main thread, as loadPreview does from onCreate.
        uiHandler = new Handler(this::updateFakeProgress);

        int progressWidth = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(this, 20f);
        int progressHeight = DisplayUtils.dp2px(this, 86f);
        progressDialog = new CommonDialog.Builder(activity())
                .setLayoutRes(R.layout.dialog_progress_bar_layout)
                .setGravity(Gravity.BOTTOM)
                .setWidth(progressWidth)
                .setHeight(progressHeight)
                .setCancelable(true)
                .build();
        // The dialog's views are looked up right after build, and the fields keep them for
        // updateFakeProgress and downloadPdf.
        Dialog dialog = progressDialog.getDialog();
        progressBar = dialog.findViewById(R.id.progressbar);
        progressText = dialog.findViewById(R.id.tv_progress);
        progressBar.setProgress(0);
        // Only the release of Back is forwarded to onBackPressed. Back is consumed; other keys
        // are left unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        progressDialog.show();
    }

    /**
     * Sends one analytics event whose only parameter, spendTime, is the duration in milliseconds.
     */
    private void reportDuration(String event, long duration) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("spendTime", duration);
        MobclickAgentUtils.logUsageEventWithParams(activity(), event, map);
    }

    /**
     * Runs on the worker thread started by loadPreview. It takes the text after the last dot, or
     * the whole name when there is no dot, and stops on an unsupported type. Otherwise it asks for
     * a presigned upload URL and hands it to uploadFile.
     */
    private void requestUploadUrl() {
        LogUtils.debug("start");
        try {
            final long start = System.currentTimeMillis();
            String sourceName = new File(sourcePath).getName();
            String suffix = sourceName.substring(sourceName.lastIndexOf(".") + 1);
            LogUtils.info("start --> " + suffix);
            MobclickAgentUtils.logUsageEvent(activity(), "GINGER_RESULT_UPLOAD_FILE_SUFFIX", suffix);

            // On an unsupported suffix the helper is cancelled, the progress dialog closed, and
            // the chain stops here.
            if (!isSupportedSuffix(suffix)) {
                LogUtils.debug("*************文件后缀名不符合文件要求**********");
                if (helper != null) {
                    helper.cancel();
                }
                if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
                    try {
                        progressDialog.getDialog().dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // isLargeFile comes from checkFileSize, which loadPreview has already run.
            helper.getUploadUrl("0", sourceName, fileMd5, "print_file", isLargeFile, new GallanorObserver<GetUploadFileUrlEntity>() {
                @Override
                protected void onFailure(int code, String errorMessage) {
                    LogUtils.debug("code ==" + code + ", error message == " + errorMessage);

                    reportDuration("GINGER_RESULT_GET_UPLOAD_FILE_URL_FAILED", System.currentTimeMillis() - start);
                    handleLoadFailure();
                }

                @Override
                protected void onNetworkError() throws Exception {
                    super.onNetworkError();
                    LogUtils.debug("*********网络问题**********");
                    if (!NetWorkUtils.isNetworkAvailable(activity())) {
                        showNetError();
                    } else {
                        handleLoadFailure();
                    }
                }

                @Override
                protected void onSuccess(GetUploadFileUrlEntity obj) throws Exception {
                    LogUtils.debug("smartHomeApi spend time == " + (System.currentTimeMillis() - start));

                    reportDuration("GINGER_RESULT_GET_UPLOAD_FILE_URL_SUCCESS", System.currentTimeMillis() - start);
                    // Timing is reported before this check, so it is logged even when the result
                    // is then ignored after a timeout.
                    if (helper.isTimedOut()) {
                        return;
                    }

                    String url = obj.getPresigned_url();
                    uploadFile(url, sourcePath, suffix);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handleLoadFailure();
        }
    }

    /**
     * Starts the fake progress 200 ms later, then uploads the file with the helper. On success,
     * the response's key id, expiry and signature replace the query of the presigned URL to form
     * the address passed to conversion. On failure, connection-type exceptions or a missing
     * network show the poor-network dialog, and anything else the load-failure dialog.
     */
    private void uploadFile(String url, String path, final String suffix) {
        final long start = System.currentTimeMillis();
        LogUtils.debug("uploadfile start time == " + start);

        // uiHandler must exist here, which showProgressDialog guarantees on this path.
        uiHandler.sendEmptyMessageDelayed(100, 200);
        helper.uploadFileAsync(url, path, new PdfPreviewHelper.UploadProgressListener() {
            @Override
            public void onProgress(long total, long current, int rate) {
                // Upload progress is only logged; the bar is moved by the fake ticks instead.
                if (helper.isTimedOut()) {
                    return;
                }
                LogUtils.debug("上传进度 -->> " + rate);
            }

            @Override
            public void onSuccess(String body) {
                uploadDuration = System.currentTimeMillis() - start;
                reportDuration("GINGER_RESULT_UPLOAD_FILE_DATA_SUCCESS", uploadDuration);
                LogUtils.info("upload --> " + body);
                if (helper.isTimedOut()) {
                    return;
                }

                try {
                    UploadBean bean = new Gson().fromJson(body, UploadBean.class);
                    LogUtils.info(bean.toString());
                    String convertUrl = url.split("\\?")[0] + "?GalaxyAccessKeyId=" + bean.getAccessKeyId() + "&Expires=" + bean.getExpires() + "&Signature=" + bean.getSignature();
                    convertFile(convertUrl, suffix, fileMd5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String errorMessage, Exception e) {
                LogUtils.debug("code ==" + code + ", error message == " + errorMessage + ";e == " + e);

                reportDuration("GINGER_RESULT_UPLOAD_FILE_DATA_FAILED", System.currentTimeMillis() - start);
                // These exception types mean the request never reached the server, so the
                // weak-network message is shown whatever the current connectivity.
                if (e instanceof ConnectException ||
                        e instanceof TimeoutException ||
                        e instanceof NetworkErrorException ||
                        e instanceof UnknownHostException
                        || e instanceof SSLException) {
                    showNetError();
                } else if (!NetWorkUtils.isNetworkAvailable(activity())) {
                    showNetError();
                } else {
                    handleLoadFailure();
                }
            }
        });
    }

    /**
     * Starts server-side conversion of the uploaded file, identified by URL, suffix and MD5.
     * startTime is reset here so conversion timing covers this request and every later poll, and
     * each response goes to handleConvertResult.
     */
    private void convertFile(String url, String ext, String md5) throws Exception {
        startTime = System.currentTimeMillis();

        helper.convertPdf(url, ext, md5,
                new GallanorObserver<ConvertPDFEntity>() {
                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        LogUtils.debug("code ==" + code + ", error message == " + errorMessage);
                        reportDuration("GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED", System.currentTimeMillis() - startTime);
                        handleLoadFailure();
                    }

                    @Override
                    protected void onNetworkError() throws Exception {
                        super.onNetworkError();
                        LogUtils.debug("*********网络问题**********");
                        if (!NetWorkUtils.isNetworkAvailable(activity())) {
                            showNetError();
                        } else {
                            handleLoadFailure();
                        }
                    }

                    @Override
                    protected void onSuccess(ConvertPDFEntity convertPDFEntity) throws Exception {
                        if (helper.isTimedOut()) {
                            return;
                        }
                        handleConvertResult(convertPDFEntity);
                    }
                });
    }

    /**
     * Downloads the converted PDF to a temporary file, then copies it over cachePdfPath and
     * renders it on the UI thread. The fake ticks stop first and the bar continues from where it
     * stood: with the bar at 80 of a maximum of 100, half the bytes received gives 80 + 20 × 0.5 =
     * 90%.
     */
    private void downloadPdf(String pdfHttpLink, long startTime) {
        uiHandler.removeMessages(100);

        int startPos = progressBar.getProgress();
        int remainingDistance = progressBar.getMax() - startPos;

        // Downloading into a separate -cache file and copying only after success keeps
        // cachePdfPath from holding a partial PDF that a later load would reuse.
        File tempFile = new File(CACHE_DIR, fileMd5 + "-cache.pdf");

        helper.downloadFile(pdfHttpLink, tempFile.getPath(), new UIProgressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress2(long progress, long total, boolean done) {
                if (helper.isTimedOut()) {
                    return;
                }
                // The fraction is computed on the callback's thread, but the views are updated on
                // the UI thread.
                double realProgress = progress * 1.0 / total;
                int progressDelta = (int) (remainingDistance * realProgress);
                runOnUiThread(() -> {
                    progressBar.setProgress(startPos + progressDelta);
                    progressText.setText((startPos + progressDelta) + "%");
                });
                // The dialog closes once the listener reports done, before the copy and render in
                // onSuccess.
                if (done && progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new OKHttpUtils.DownLoadCallBack() {
            @Override
            public void onSuccess(int status, String filePath) {
                downloadDuration = System.currentTimeMillis() - startTime;
                reportDuration("GINGER_RESULT_PDF_FILE_DOWNLOAD_SUCCESS", downloadDuration);
                if (helper.isTimedOut()) {
                    return;
                }
                File file = new File(filePath);
                // If the reported file is missing the copy is skipped, and showPdfPages then fails
                // to open the cache file and takes its IOException path.
                if (file.exists()) {
                    FileUtils.copyFile(tempFile.getAbsolutePath(), cachePdfPath);
                }
                runOnUiThread(() -> showPdfPages());
            }

            @Override
            public void onFailure(int status, String errorMessage, Exception e) {
                LogUtils.debug("code ==" + status + ", error message == " + errorMessage);

                reportDuration("GINGER_RESULT_PDF_FILE_DOWNLOAD_FAILED", System.currentTimeMillis() - startTime);
                if (e instanceof ConnectException ||
                        e instanceof TimeoutException
                        || e instanceof NetworkErrorException ||
                        e instanceof UnknownHostException
                        || e instanceof SSLException) {
                    showNetError();
                } else if (!NetWorkUtils.isNetworkAvailable(activity())) {
                    showNetError();
                } else {
                    handleLoadFailure();
                }
            }
        });
    }


    /**
     * 转换结果
     */
    private void handleConvertResult(ConvertPDFEntity convertPDFEntity) {
        // Every response refreshes convertKey and cookie so the next poll uses the latest task.
        // Code 0 with both a SHA-1 and a download link finishes: conversion time is recorded and
        // the PDF downloaded. Code 0 without them, or any pending code, schedules pollRunnable
        // after the server's wait in ms. Codes -7, -8 and all others show a dialog whose button
        // closes the screen, close the progress dialog and report a failed conversion.
        convertKey = convertPDFEntity.getConvertkey();
        cookie = convertPDFEntity.getCookie();
        // The wait is used as given, so a value of 0 polls on the next turn of the main loop.
        long waitTime = convertPDFEntity.getWait();

        if (convertPDFEntity.getResultcode() == RESULT_SUCCESS) {
            String sha1 = convertPDFEntity.getPdfsha1();
            String url = convertPDFEntity.getDest();
            if (!TextUtils.isEmpty(sha1) && !TextUtils.isEmpty(url)) {
                reportDuration("GINGER_RESULT_TRANSFORM_FILE_DATA_SUCCESS", System.currentTimeMillis() - startTime);
                convertDuration = System.currentTimeMillis() - startTime;

                ensureCacheDirAndDownload(url);
                return;
            }
            // The task reports success but has no result yet, so it is polled again like a pending
            // code.
            uiHandler.postDelayed(
                    pollRunnable,
                    waitTime
            );
            return;
        } else if (convertPDFEntity.getResultcode() == RESULT_WAITING
                || convertPDFEntity.getResultcode() == RESULT_PROCESSING
                || convertPDFEntity.getResultcode() == RESULT_QUEUED
                || convertPDFEntity.getResultcode() == RESULT_RUNNING
                || convertPDFEntity.getResultcode() == RESULT_PENDING) {
            // Polling runs on the main thread through uiHandler and ends only on a final code, a
            // failure, a timeout or onDestroy clearing the handler.
            uiHandler.postDelayed(
                    pollRunnable,
                    waitTime
            );
            return;
        } else if (convertPDFEntity.getResultcode() == RESULT_SECRET_FILE) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.secret_file_txt))
                    .setPositive(getString(R.string.button_ok), v -> onSecretFileConfirm(v))
                    .show();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (convertPDFEntity.getResultcode() == RESULT_UNSUPPORTED) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.doc_unsupport_txt))
                    .setPositive(getString(R.string.button_ok), v -> onUnsupportedConfirm(v))
                    .show();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.doc_loadfail_pc_txt))
                    .setPositive(getString(R.string.button_ok), v -> onLoadFailConfirm(v))
                    .show();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only the final error branches reach here, since success and pending codes return early.
        LogUtils.debug("officeTask spend time == " + (System.currentTimeMillis() - startTime));
        reportDuration("GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED", System.currentTimeMillis() - startTime);
    }

    private void ensureCacheDirAndDownload(String pdfHttpLink) {
        // Creates CACHE_DIR when missing before downloading; the start time taken here is what
        // downloadDuration is measured from.
        long startTime = System.currentTimeMillis();
        File cacheDir = new File(CACHE_DIR);
        if (!cacheDir.exists()) {
            if (cacheDir.mkdirs()) {
                downloadPdf(pdfHttpLink, startTime);
            }
        } else {
            downloadPdf(pdfHttpLink, startTime);
        }
    }

    /**
     * First step of the print chain: shows the loading dialog, then asks the current printer for
     * its cartridge status. A missing cartridge that matches colorMode stops with the ink warning.
     * A missing device, a failed request, an unreadable body or a null status all move on to
     * queryPaperSize.
     */
    private void checkConsumables() {
        try {
            //检测墨盒
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GallanorDevice device = GingerConstant.currentDevice;
        if (device == null) {
            LogUtils.debug("GingerConstant.currentDevice == null");
            queryPaperSize();
            return;
        }

        PrinterSetUtils.getResource(device.getHostName(), new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.debug("获取状态失败");
                queryPaperSize();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String content = response.body().string();
                        LogUtils.debug("response -> " + content);
                        ConsumableStatus consumableStatus = PrinterSetUtils.parseConsumableStatus(new ByteArrayInputStream(content.getBytes()));
                        LogUtils.debug("consumableStatus = " + consumableStatus);
                        if (consumableStatus != null) {
                            // Status strings are compared with missing, ignoring case; any other
                            // value counts as present.
                            boolean colorMissing = "missing".equalsIgnoreCase(consumableStatus.getColorStatus());
                            boolean blackMissing = false;

                            if (colorMissing) {
                                LogUtils.debug("当前缺失彩色墨盒");
                            }

                            if ("missing".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                                LogUtils.debug("当前缺失黑色墨盒");
                                blackMissing = true;
                            }

                            // Each mode checks one cartridge, mode 0 the color one and mode 1 the
                            // black one, so with only color missing in mode 1 printing continues.
                            if (colorMode == 0 && colorMissing) {
                                runOnUiThread(PdfPreviewActivity.this::showInkWarning);
                                return;
                            }
                            if (colorMode == 1 && blackMissing) {
                                runOnUiThread(PdfPreviewActivity.this::showInkWarning);
                                return;
                            }
                        }
                    } else {
                        LogUtils.debug("获取状态失败1");
                        // Unsuccessful responses are closed here; on success, string() reads the
                        // body to the end.
                        response.close();
                    }
                    queryPaperSize();
                } catch (IOException e) {
                    LogUtils.debug("e = " + e.getMessage());
                    queryPaperSize();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step: reads the printer's media list and treats its first entry as the loaded paper.
     * paperSize 1 accepts the 4x6 in or 100x150 mm media names and otherwise offers the mismatch
     * dialog with a continue button. paperSize 0 accepts only the A4 name and otherwise shows an
     * error with OK only. Any other paperSize, and any request failure, go straight to
     * startPrintJob. An empty list leaves the default null, which fails both size checks.
     */
    private void queryPaperSize() {
        LogUtils.debug("getPaperSizeInfo()");
        if (GingerConstant.currentDevice == null) {
            LogUtils.debug("GingerConstant.currentDevice == null");
            startPrintJob();
            return;
        }
        PrinterSetUtils.fetchStatusWithHost(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                LogUtils.debug("error -> " + e.getMessage());
                startPrintJob();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    LogUtils.debug("error -> " + response.code());
                    response.close();
                    startPrintJob();
                    return;
                }
                String content = response.body().string();
                LogUtils.debug("response -> " + content);
                List<String> sizes = PrinterSetUtils.parseStringList(new ByteArrayInputStream(content.getBytes()));
                String defaultSize = null;
                if (sizes != null && sizes.size() > 0) {
                    defaultSize = sizes.get(0);
                }

                if (paperSize == 1 && !"na_index-4x6_4x6in".equalsIgnoreCase(defaultSize)
                        && !"om_small-photo_100x150mm".equalsIgnoreCase(defaultSize)) {
                    runOnUiThread(PdfPreviewActivity.this::showPaperMismatchDialog);
                } else if (paperSize == 0 && !"iso_a4_210x297mm".equalsIgnoreCase(defaultSize)) {
                    runOnUiThread(PdfPreviewActivity.this::showPaperSizeError);
                } else {
                    startPrintJob();
                }
            }
        });
    }

    /**
     * Ends the print attempt: closes the loading dialog and shows the cartridge message. OK only
     * logs a tap, so the user must press print again.
     */
    private void showInkWarning() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.single_color_txt))
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PDF_PREVIEW_INK_ALERT_KNOWN");
                    }
                })
                .show();
    }

    /**
     * Cancel only logs; continue logs and goes on to startPrintJob despite the mismatch.
     */
    private void showPaperMismatchDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.paper_error_title))
                .setText(getString(R.string.psize_error_txt))
                .setNegative(getString(R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PDF_PREVIEW_PAPER_ALERT_CANCEL");
                    }
                })
                .setPositive(getString(R.string.button_continue_print), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PDF_PREVIEW_PAPER_ALERT_CONTINUE");
                        startPrintJob();
                    }
                })
                .show();
    }

    /**
     * Unlike the mismatch dialog, this one has no continue choice, and OK only closes it, so no
     * job is sent.
     */
    private void showPaperSizeError() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.paper_error_title))
                .setText(getString(R.string.psize_error_txt))
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * Last step of the print chain. It shows the loading dialog, then on a new thread uploads an
     * education job record when needed and builds the PrintJobEntity from the current settings. If
     * the queue already holds jobs, the new one is stored in the database, appended, and the queue
     * screen opened. Otherwise the job is created over IPP: on success the document is sent while
     * the printing screen opens, and on failure the job is queued and an error dialog shown.
     */
    private void startPrintJob() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isEducation) {
                    // The record counts pages as pageCount - startPage + 1, where pageCount is the
                    // end page, so a range of 2 to 5 gives 4 pages.
                    UserJobsEntity entity = new UserJobsEntity(
                            UUID.randomUUID().toString(),
                            "",
                            "",
                            "",
                            PhoneUtils.getDeviceId(),
                            10,
                            2,
                            eduCategory,
                            eduContent,
                            copies,
                            pageCount - startPage + 1,
                            System.currentTimeMillis()
                    );
                    DataUploadHelper.getInstance().uploadUserJobs(entity);
                }

                // A negative value raises this worker thread slightly above the default priority
                // of 0.
                android.os.Process.setThreadPriority(-1);
                PrintJobEntity printJobEntity = new PrintJobEntity(cachePdfPath, sourcePath, 3, copies, MiAccountManager.getUserId(), colorMode, paperSize, paperType, quality, startPage, pageCount, adaptation);
                // Education jobs are marked duplex, all others not.
                printJobEntity.setDuplex(isEducation);
                // Any entry in the shared queue, whatever its state, sends the new job to wait
                // behind it instead of straight to the printer.
                if (hasPendingJobs()) {
                    //有任务 加入打印队列
                    int jobId = DbHelper.getInstance(PdfPreviewActivity.this).insertJob(MiAccountManager.getUserId(), printJobEntity);
                    // The database id is stored on the entity so the queue entry and its row
                    // match.
                    printJobEntity.setJobId(jobId);
                    QueueActivity.getPrintJobList().add(printJobEntity);
                    runOnUiThread(PdfPreviewActivity.this::dismissLoading);
                    startActivity(null, QueueActivity.class.getName());
                } else {
                    LogUtils.debug("printJobEntity = " + printJobEntity);
                    // Timing fields are filled only on the direct path; queued jobs keep their
                    // defaults.
                    printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                    printJobEntity.setUploadSpendTime(String.valueOf(uploadDuration));
                    printJobEntity.setDownloadTime(String.valueOf(downloadDuration));
                    printJobEntity.setRenderingSpendTime(String.valueOf(convertDuration));
                    printJobEntity.setLoadLocalFileTime(String.valueOf(renderDuration));
                    File file = new File(sourcePath);
                    String sourceName = file.getName();
                    int dot = sourceName.lastIndexOf(".");
                    GingerPrintUtils.createJob(printJobEntity, new IppListener() {
                        @Override
                        public void onResult(boolean success, String responseMessage, int responseCode) {
                            try {
                                LogUtils.debug("createJob isSuccess = " + success + " responseStatus = " + responseMessage + " responseCode = " + responseCode);
                                dismissLoading();

                                // On success the job goes to the front of the queue with status 1
                                // and the printing flag set, then the printing screen opens and
                                // the document upload starts; the upload result is only logged.
                                if (success) {
                                    LogUtils.trace("createJob 成功");
                                    printJobEntity.setJobStatus(1);
                                    QueueActivity.getPrintJobList().add(0, printJobEntity);
                                    QueueActivity.setPrinting(true);
                                    Intent intent = new Intent();
                                    intent.putExtra("imagePath", cachePdfPath);
                                    intent.putExtra("print_job_entity", printJobEntity);
                                    startActivity(intent, PrintingActivity.class.getName());

                                    //任务创建成功，继续传输文件
                                    GingerPrintUtils.sendDocument(PdfPreviewActivity.this, printJobEntity, new IppListener() {
                                        @Override
                                        public void onResult(boolean success, String responseMessage, int responseCode) {
                                            LogUtils.debug("sendDocument isSuccess = " + success + " responseStatus = " + responseMessage + " responseCode = " + responseCode);
                                        }
                                    });
                                } else {
                                    LogUtils.trace("printJpg 打印失败");
                                    // A failed create still keeps the job: it is stored and
                                    // appended to the queue, and the dialog's OK opens the queue
                                    // screen.
                                    int jobId = DbHelper.getInstance(PdfPreviewActivity.this).insertJob(MiAccountManager.getUserId(), printJobEntity);
                                    printJobEntity.setJobId(jobId);
                                    QueueActivity.getPrintJobList().add(printJobEntity);

                                    //展示弹窗
                                    String message;
                                    // server-error-busy, compared ignoring case, selects the
                                    // busy-queue text; any other failure selects the generic
                                    // send-failed queue text.
                                    if ("server-error-busy".equalsIgnoreCase(responseMessage)) {
                                        message = getString(R.string.busy_queue_txt);
                                    } else {
                                        message = getString(R.string.send_fail_queue_txt);
                                    }
                                    showPrintErrorDialog(responseCode, responseMessage, message);
                                }
                            } catch (Exception e) {
                                LogUtils.debug("createJob " + e.getMessage());
                                showPrintErrorDialog(responseCode, responseMessage, getString(R.string.send_fail_txt));
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * The dialog cannot be dismissed by touch or Back, and OK always opens the queue screen.
     */
    private void showPrintErrorDialog(int responseCode, String responseStatus, String message) {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(message)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositive(getString(R.string.button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(null, QueueActivity.class.getName());
                    }
                })
                .show();
    }


    /**
     * Matches the suffix exactly, or after lowercasing, against the spreadsheet, document and
     * presentation lists, so DOCX and docx both pass. PDF is accepted only as pdf or PDF. An empty
     * suffix, from a name ending in a dot, matches nothing.
     */
    private boolean isSupportedSuffix(String suffix) {
        // 定义允许的Office后缀集合
        List<String> officeList = Arrays.asList(officeExts.split(","));
        List<String> wordList = Arrays.asList(wordExts.split(","));
        List<String> pptList = Arrays.asList(pptExts.split(","));
        // 检查是否符合文件要求
        return officeList.contains(suffix)
                || wordList.contains(suffix)
                || pptList.contains(suffix)
                || "pdf".equals(suffix) ||
                officeList.contains(suffix.toLowerCase()) ||
                wordList.contains(suffix.toLowerCase()) ||
                pptList.contains(suffix.toLowerCase()) ||
                "PDF".equals(suffix);
    }

    /**
     * Reads the shared in-memory list owned by QueueActivity; any entry counts as pending.
     */
    private boolean hasPendingJobs() {
        return QueueActivity.getPrintJobList().size() > 0;
    }

    /**
     * Each dialog confirm handler below closes the screen.
     */
    private void onOffDialogConfirm(View v) {
        finish();
    }

    private void onPoorWlanConfirm(View v) {
        finish();
    }

    private void onSecurityErrorConfirm(View v) {
        finish();
    }

    private void onLoadFailConfirm(View v) {
        finish();
    }

    private void onUnsupportedConfirm(View v) {
        finish();
    }

    private void onSecretFileConfirm(View v) {
        finish();
    }

    /**
     * Rounds the size up to whole MiB before comparing: 14.2 MiB becomes 15 and is flagged large,
     * 20.0 stays 20 and passes, 20.1 becomes 21 and is rejected with a dialog whose button closes
     * the screen. An accepted size is logged as an analytics event.
     */
    private boolean checkFileSize(String path) {
        long size = FileUtils.getFileSize(path);
        LogUtils.trace("checkFileSize == " + size);
        double fileSize = Math.ceil(size * 1.0 / (1024 * 1024));
        boolean isOk = true;
        if (fileSize < 15) {
            isLargeFile = false;
        } else {
            isLargeFile = true;
        }
        if (fileSize > 20) {
            isOk = false;
        }
        if (!isOk) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(getString(R.string.doc_size_ad_txt))
                    .setPositive(getString(R.string.button_ok), v -> onSizeLimitConfirm(v))
                    .show();
        } else {
            MobclickAgentUtils.logUsageEvent(activity(), "GINGER_RESULT_UPLOAD_FILE_SIZE", fileSize);
        }
        return isOk;
    }

    /**
     * Closing the screen is the only way on after a size rejection, since loadPreview has already
     * returned.
     */
    private void onSizeLimitConfirm(View v) {
        finish();
    }

}
