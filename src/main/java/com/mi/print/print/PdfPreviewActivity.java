/*
 * Shows a preview of a chosen file as PDF pages and turns the user's print settings into a print
 * job. A file ending in ".pdf" or ".PDF" is opened directly with PdfRenderer. Any other file is
 * size-checked and suffix-checked, given an upload URL, uploaded, submitted for conversion, polled
 * until a converted PDF is ready, downloaded into the cache and only then previewed.
 * ConvertTaskManager runs those network steps, and most of its callbacks return early once it is
 * cancelled, so an error dialog, the preview or onDestroy can stop the chain. The printer button
 * runs a separate chain on background callbacks: ink status, then paper size, then job creation,
 * ending either in the print queue or on the printing screen.
 */
package com.mi.print.print;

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
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.common.DividerDecoration;
import com.gallanor.common.android.entity.DeviceInfo;
import com.gallanor.common.android.entity.PrintJobEntity;
import com.gallanor.common.android.entity.gson.ConvertPDFEntity;
import com.gallanor.common.android.entity.gson.GetUploadFileUrlEntity;
import com.gallanor.common.android.entity.gson.UploadBean;
import com.gallanor.common.android.entity.gson.UserJobsEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.HashUtils;
import com.gallanor.common.android.utils.http.FileDownload;
import com.gallanor.common.android.utils.http.ProgressListener;
import com.gallanor.common.android.utils.http.ResultCallback;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog;
import com.gallanor.common.android.widget.ProgressDialogWrapper;
import com.gallanor.common.android.widget.choice.ChoiceItem;
import com.mi.print.AppState;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.activity.set.PrinterApi;
import com.mi.print.adapter.PdfPageAdapter;
import com.mi.print.job.CancelCallback;
import com.mi.print.job.PrintJobSender;
import com.mi.print.model.ConsumableResponse;
import com.mi.print.options.PrintOptionsView;
import com.mi.print.task.ConvertTaskManager;
import com.mi.print.task.PrintHistoryStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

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

/**
 * Pdf 打印预览界面
 */
public class PdfPreviewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cache folder for converted PDFs, stored as "<fileHash>.pdf", with a "<fileHash>-cache.pdf"
     * sibling that receives the download before it is copied over.
     */
    private static final String cacheDir = AppPaths.cacheDir;
    /**
     * Source path from the "imagePath" intent extra; it may be a PDF or an office document, and it
     * goes into each PrintJobEntity next to pdfPath.
     */
    private String imagePath;
    private RecyclerView pageList;
    private PdfPageAdapter pageAdapter;
    private PrintOptionsView optionsView;
    private TextView pageCountView;
    /**
     * Computed from imagePath in initViews; it names the cache files and is passed to the
     * upload-URL and convert requests.
     */
    private String fileHash;
    /**
     * File the preview and the print job read: imagePath itself for PDFs, otherwise the cached
     * converted copy.
     */
    private String pdfPath;
    private ProgressDialogWrapper progressDialog;
    /**
     * Stays null until the first conversion error; showConvertError uses it as a guard so that
     * dialog appears at most once.
     */
    private CircleDialog.Builder errorDialogBuilder;
    private TextView progressText;
    private LoadingDialog waitDialog;
    private ImageView printerButton;
    private FrameLayout previewContainer;

    private PdfRenderer pdfRenderer;

    /**
     * Comma-separated lists that isSupportedSuffix splits; together with "pdf"/"PDF" they decide
     * which non-PDF files may be uploaded.
     */
    private String excelSuffixes = "xls,xlt,et,xlsx,xltx,csv,xlsm,xltm";
    private String wordSuffixes = "doc,dot,wps,wpt,docx,dotx,docm,dotm";
    private String pptSuffixes = "ppt,pptx,pptm,ppsx,ppsm,pps,potx,potm,dpt,dps";

    /**
     * Read from the intent; when true the default colour mode becomes 0 and startPrintJob also
     * uploads a usage record with the category and content extras.
     */
    private boolean isEducation;

    /**
     * Set by reportPermission when the rounded-up size is 15 MiB or more, and passed to
     * getUploadUrl.
     */
    private boolean largeFile = false;

    /**
     * Elapsed milliseconds of the converted-PDF download, stored into the print job by
     * startPrintJob.
     */
    private long downloadTime;

    /**
     * Shared by every upload, convert, poll and download call, so one cancel() silences all
     * callbacks that check isCancelled().
     */
    private ConvertTaskManager convertTask = new ConvertTaskManager();

    private ProgressBar progressBar;

    /**
     * Print settings start at these defaults, are overwritten by the options listener in
     * initViews, and are copied into PrintJobEntity in startPrintJob; colorMode is also compared
     * with ink status in checkPrinterStatus.
     */
    private int colorMode = 1;
    private int paperSize = 0;
    private int copies = 1;
    private int quality = 4;
    private int paperType = 1;
    private int direction;
    private int adaptation = 0;
    /**
     * 1-based page range; endPage is set to the page count in showPreview, so with no range picked
     * the whole document prints.
     */
    private int startPage = 1;
    private int endPage;
    /**
     * Set when the convert request is sent; the elapsed time since then is reported on every
     * conversion success or failure.
     */
    private long convertStartTime = 0;

    /**
     * Created only in initProgressDialog on the main thread; it drives the simulated progress with
     * message 100 and schedules pollRunnable, and onDestroy clears it.
     */
    private Handler handler3 = null;

    /**
     * Returned by every convert or query response and reused by pollRunnable for the next status
     * query.
     */
    private String convertKey;
    private String cookie;
    /**
     * Step timings in milliseconds (upload, conversion, first layout of the preview) attached to
     * the print job for reporting.
     */
    private long uploadTime;
    private long convertTime;
    private long renderTime;

    /**
     * Only read from the intent when isEducation is true; they go into the UserJobsEntity.
     */
    private String eduCategory;
    private String eduContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up in initViews, and prepareFile needs them plus fileHash, so the
        // layout must be set first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);

        initViews();
        prepareFile();
    }

    /**
     * Binds views, reads the intent, attaches the options fragment and wires the scroll and option
     * listeners; readIntentExtras must run before fileHash and the education colour override.
     */
    private void initViews() {
        // The first argument is passed as false; the helper's meaning of it is not shown here.
        StatusBarHelper.setupStatusBar(false, getActivity(), findViewById(R.id.header_view));
        getActivity().findViewById(R.id.header_back).setOnClickListener(this);
        printerButton = (ImageView) getActivity().findViewById(R.id.header_printer);
        // Only the printer button is debounced, so quick taps do not start several status checks
        // and jobs.
        printerButton.setOnClickListener(new DebounceClickListener(this));
        waitDialog = new LoadingDialog(this);
        // The wait dialog cannot be dismissed by the user; it is closed by the alert methods or by
        // dismissWaitDialog.
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        pageList = (RecyclerView) getActivity().findViewById(R.id.list_preview);
        pageCountView = (TextView) findViewById(R.id.tv_page_count);
        previewContainer = (FrameLayout) findViewById(R.id.preview_container);
        readIntentExtras();
        if (isEducation) {
            colorMode = 0;
        }
        EventTracker.track(getActivity(), "GINGER_RESULT_UPLOAD_FILE_PATH", imagePath);
        // Must follow readIntentExtras, because the hash is computed from imagePath.
        fileHash = HashUtils.hash(imagePath);

        initFragmentHost(R.id.preview_container);
        // optionsView is used by showPreview and by the listener below, so the fragment has to be
        // found before either runs.
        optionsView = findFragment(PrintOptionsView.class);
        selectFragment(0);

        // Updates the "current/total" page label as the user scrolls; nothing is shown until
        // pdfRenderer exists.
        pageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int mCurrentItem;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                Logger.b("FirstCompletelyVisibleItemPosition = " + firstVisiblePosition
                        + " LastCompletelyVisibleItemPosition = "
                        + lastVisiblePosition
                        + " LastVisibleItemPosition = " + lastVisibleItemPosition
                        + " FirstVisibleItemPosition = " + firstVisibleItemPosition);

                //当RecyclerView最顶端完整子项与最底端完整子项都为-1时，说明没有完全可见的，要通过可见的子项来计算
                if (lastVisiblePosition != -1) {
                    // A fully visible bottom page wins: if positions 2 and 3 are complete the
                    // label reads "4/N", the 1-based number of position 3.
                    mCurrentItem = lastVisiblePosition + 1;
                } else if (firstVisiblePosition == -1) {
                    //firstVisibleItemPosition与lastVisibleItemPosition相等时说明两个都不完整，都可以用
                    if (firstVisibleItemPosition == lastVisibleItemPosition) {
                        // A single page fills the screen partly, e.g. position 6 alone gives "7".
                        mCurrentItem = lastVisibleItemPosition + 1;
                    } else {
                        //否则说明有一个还是完整的，直接用lastVisibleItemPosition，这里不能用firstVisibleItemPosition，因为有可能大图片跨越了三屏幕，只显示中间一部分
                        // 内容，这样显示firstVisibleItemPosition就不准确了
                        mCurrentItem = lastVisibleItemPosition;
                    }
                } else {
                    //有完整的都根据完整的来计算
                    mCurrentItem = firstVisiblePosition + 1;
                }
                // The label uses the renderer's page count as total, so it is only set after
                // showPreview has opened the file.
                if (pdfRenderer != null) {
                    pageCountView.setText(mCurrentItem + "/" + pdfRenderer.getPageCount());
                }
            }
        });

        // Receives choices from PrintOptionsView and keeps them in fields; nothing is sent until
        // startPrintJob reads them.
        optionsView.setOptionListener(new PrintOptionsView.OptionListener() {
            @Override
            public void onPageRangeChanged(int startPage, int endPage) {
                Logger.a("从第" + startPage + "页开始，于第" + endPage + "页结束");
                PdfPreviewActivity.this.startPage = startPage;
                PdfPreviewActivity.this.endPage = endPage;
            }

            @Override
            public void onOptionSelected(ChoiceItem item, int selectPos) {
                Logger.a("选择结果为：" + item.getName() + "份 selectedPos = " + selectPos);
                // Each ChoiceItem subtype maps to one setting field and stores item.getValue();
                // selectPos is only logged.
                if (item instanceof ChoiceItem.ColorItem) {
                    colorMode = item.getValue();
                    Logger.a("colorSelectPos = " + selectPos);
                } else if (item instanceof ChoiceItem.SizeItem) {
                    paperSize = item.getValue();
                    Logger.a("sizeSelectPos = " + paperSize);
                } else if (item instanceof ChoiceItem.PaperTypeItem) {
                    paperType = item.getValue();
                    Logger.a("paperTypeSelectPos = " + selectPos);
                } else if (item instanceof ChoiceItem.CopiesItem) {
                    copies = item.getValue();
                    Logger.a("打印份数 => " + copies + "份");
                } else if (item instanceof ChoiceItem.QualityItem) {
                    quality = item.getValue();
                    Logger.a("qualitySelectPos = " + selectPos);
                } else if (item instanceof ChoiceItem.DirectionItem) {
                    direction = item.getValue();
                    Logger.a("directionSelectPos = " + selectPos);
                } else if (item instanceof ChoiceItem.AdaptationItem) {
                    // Adaptation changes the page layout, so it needs the adapter; a choice made
                    // before the preview exists is ignored, adaptation included.
                    if (pageAdapter != null) {
                        // Fit-to-width only for MATCH_PARENT, and the whole list is redrawn so
                        // every page picks up the new sizing.
                        pageAdapter.setFitWidth(item == ChoiceItem.AdaptationItem.MATCH_PARENT);
                        pageAdapter.notifyDataSetChanged();
                        adaptation = item.getValue();
                        Logger.a("adaptationSelectPos = " + selectPos);
                    }
                }
            }
        });
    }

    /**
     * Category and content are read only for education jobs and stay null otherwise.
     */
    private void readIntentExtras() {
        imagePath = getIntent().getStringExtra("imagePath");
        isEducation = getIntent().getBooleanExtra("intent_key_is_education", false);
        if (isEducation) {
            eduCategory = getIntent().getStringExtra("intent_key_edu_category");
            eduContent = getIntent().getStringExtra("intent_key_edu_content");
        }
    }

    /**
     * Decides between opening a PDF directly, reusing a cached conversion, or starting the upload
     * chain on a worker thread.
     */
    private void prepareFile() {
        // Files over the size limit stop here; the dialog shown by reportPermission finishes the
        // activity.
        if (!reportPermission(imagePath)) {
            return;
        }
        // A cancellation reported by the task manager is shown with the same dialog as a failed
        // conversion.
        convertTask.setOnCancelListener(new ConvertTaskManager.OnCancelListener() {
            @Override
            public void onCancel() {
                showConvertError();
            }
        });
        // Only these two exact endings count as PDF; any other name, e.g. "report.docx", goes
        // through conversion.
        if (!imagePath.endsWith(".pdf") && !imagePath.endsWith(".PDF")) {
            File pdfCacheFile = new File(cacheDir, fileHash + ".pdf");
            pdfPath = pdfCacheFile.getAbsolutePath();
            // A cached "<fileHash>.pdf" means an earlier conversion finished, so upload and
            // conversion are skipped; the final name is only written after a complete download.
            if (!pdfCacheFile.exists()) {
                // The progress dialog also creates handler3, which uploadFile, downloadPdf and the
                // poll loop all use, so it must exist before the upload thread starts.
                initProgressDialog();
                new Thread(this::startUpload).start();
                return;
            }
        } else {
            pdfPath = imagePath;
        }
        showPreview();
    }

    /**
     * Opens pdfPath with PdfRenderer and binds the page list; it is reached from prepareFile on
     * the main thread or from the download callback through runOnUiThread.
     */
    private void showPreview() {
        try {
            Logger.a("---》执行预览《---");
            final long startTime = System.currentTimeMillis();
            if (convertTask != null) {
                // Cancelling marks the conversion chain finished, so late callbacks that check
                // isCancelled() do nothing once the preview is up.
                convertTask.cancel();
            }
            // Read-only descriptor; on success it stays with pdfRenderer, which onDestroy closes.
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                pdfRenderer = new PdfRenderer(fd);
            } catch (IOException | SecurityException e) {
                // Closes the descriptor only when the renderer could not take it, then rethrows to
                // the catch blocks below.
                fd.close();
                throw e;
            }
            // The default print range ends at the last page, matching startPage's default of 1.
            endPage = pdfRenderer.getPageCount();
            pageList.setLayoutManager(new LinearLayoutManager(this));
            pageCountView.setVisibility(View.VISIBLE);
            previewContainer.setVisibility(View.VISIBLE);
            pageList.addItemDecoration(new DividerDecoration(getActivity(), 1, ContextCompat.getDrawable(getActivity(), R.drawable.divider)));
            pageAdapter = new PdfPageAdapter(pdfRenderer);
            pageAdapter.setFitWidth(true);
            // Lets the options fragment bound its page-range choices to the real page count.
            optionsView.setPageCount(pdfRenderer.getPageCount());
            pageList.setAdapter(pageAdapter);
            ViewTreeObserver vto = pageList.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//添加观察者
                @Override
                public void onGlobalLayout() {
                    // renderTime runs from the start of showPreview to the first layout pass;
                    // removing the listener makes sure it is recorded once.
                    renderTime = System.currentTimeMillis() - startTime;
                    pageList.getViewTreeObserver().removeOnGlobalLayoutListener(this);//移除观察者
                }
            });
        } catch (IOException e) {
            // Any read or open failure is shown as the conversion error dialog.
            Logger.a("logger --> 文件传输异常");
            e.printStackTrace();
            showConvertError();
        } catch (SecurityException e) {
            e.printStackTrace();
            // PdfRenderer throws SecurityException for password-protected PDFs, so the
            // encrypted-file text is shown and the only button closes the screen.
            CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
            builder.setTitle(getString(R.string.txt_open_file_failed));
            builder.setText(getString(R.string.txt_the_file_is_encrypted));
            builder.setPositive(getString(R.string.txt_i_know), view -> finish());
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Downloads the converted PDF into the temporary cache file and, once it succeeds, copies it
     * to pdfPath and opens the preview; it needs handler3 from initProgressDialog.
     */
    private void downloadPdf(String downloadUrl, final long startTime) {
        // Stops the simulated progress so the real download progress can take over the bar.
        handler3.removeMessages(100);
        final int startProgress = progressBar.getProgress();
        // The download fills the rest of the bar from wherever the simulated progress stopped.
        final int progressRange = progressBar.getMax() - startProgress;
        final File cacheFile = new File(cacheDir, fileHash + "-cache.pdf");
        convertTask.download(downloadUrl, cacheFile.getPath(), new ProgressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (convertTask.isCancelled()) return;
                // Scales the downloaded fraction into the remaining range; at 80 of a maximum of
                // 100, half the bytes gives 80 + 10 = 90.
                final int progress = (int) (progressRange * (bytesRead * 1.0D / contentLength));
                runOnUiThread(() -> {
                    progressBar.setProgress(startProgress + progress);
                    progressText.setText((startProgress + progress) + "%");
                });
                // The progress dialog closes as soon as the last bytes arrive, before the copy and
                // preview in onSuccess.
                if (done) {
                    if (progressDialog != null) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new FileDownload.Callback() {
            @Override
            public void onSuccess(int statusCode, String filePath) {
                downloadTime = System.currentTimeMillis() - startTime;
                // The success event is reported before the cancel check, so the timing is sent
                // even when the result is dropped.
                reportEvent("GINGER_RESULT_PDF_FILE_DOWNLOAD_SUCCESS", downloadTime);
                if (convertTask.isCancelled()) return;
                File file = new File(filePath);
                if (file.exists()) {
                    // Copies from the temporary file to "<fileHash>.pdf", so the cached name only
                    // appears for a complete file that later launches can reuse.
                    FileUtils.copyFile(cacheFile.getAbsolutePath(), pdfPath);
                }
                // The preview touches views, so it is posted to the main thread.
                runOnUiThread(() -> showPreview());
            }

            @Override
            public void onFailure(int statusCode, String response, Exception e) {
                Logger.b("code ==" + statusCode + ", error message == " + response);
                reportEvent("GINGER_RESULT_PDF_FILE_DOWNLOAD_FAILED", System.currentTimeMillis() - startTime);
                // These exception types are treated as network failures outright; any other
                // failure is classed by the current connectivity.
                if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException ||
                        e instanceof UnknownHostException || e instanceof SSLException) {
                    showNetworkError();
                } else {
                    if (!AppPaths.isNetworkAvailable(getActivity())) {
                        showNetworkError();
                    } else {
                        showConvertError();
                    }
                }
            }
        });
    }

    /**
     * Asks for the status of a running conversion with the key and cookie from the last response;
     * results go through handleConvertResult, which may schedule another poll.
     */
    private void queryConvertResult(String convertKey, String cookie) throws Exception {
        convertTask.queryConvert(convertKey, cookie, new ResultCallback<ConvertPDFEntity>() {
            @Override
            protected void onSuccess(ConvertPDFEntity entity) {
                // A cancelled chain drops the answer, so no new poll is scheduled.
                if (convertTask.isCancelled()) return;
                handleConvertResult(entity);
            }

            @Override
            protected void onFailure(int statusCode, String response) {
                Logger.b("code ==" + statusCode + ", error message == " + response);
                showConvertError();
            }

            @Override
            protected void onNetworkError() throws Exception {
                super.onNetworkError();
                Logger.b("*********网络问题**********");
                // With no connectivity the network dialog is shown; otherwise the failure is
                // treated as a conversion error.
                if (!AppPaths.isNetworkAvailable(getActivity())) {
                    showNetworkError();
                } else {
                    showConvertError();
                }
            }


        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the printer button starts the status → paper → job chain.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_printer:
                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_PRINTER");
                checkPrinterStatus();
                break;
        }
    }

    /**
     * Routes each convert or query response: finished results start the download, the listed
     * pending codes poll again after the server's wait time, and the remaining codes close the
     * progress dialog and show a dialog that finishes the screen.
     */
    private void handleConvertResult(ConvertPDFEntity entity) {
        // Key and cookie are stored before any branch, so the next pollRunnable run uses the
        // newest values.
        convertKey = entity.getConvertkey();
        cookie = entity.getCookie();
        // Delay in milliseconds before the next poll, as given by the server.
        long millisCount = entity.getWait();
        if (entity.getResultcode() == 0) {
            String pdfsha1 = entity.getPdfsha1();
            String dest = entity.getDest();
            // Code 0 alone is not enough; both the PDF hash and the download address must be
            // present, or the result is polled again.
            if (!TextUtils.isEmpty(pdfsha1) && !TextUtils.isEmpty(dest)) {
                reportEvent("GINGER_RESULT_TRANSFORM_FILE_DATA_SUCCESS", System.currentTimeMillis() - convertStartTime);
                // convertTime covers the span from submitConvert to this finished answer,
                // including all polls.
                convertTime = System.currentTimeMillis() - convertStartTime;
                convertWithCache(dest);
            } else {
                handler3.postDelayed(pollRunnable, millisCount);
            }
        } else if (entity.getResultcode() == 1 || entity.getResultcode() == 2 || entity.getResultcode() == 4
                || entity.getResultcode() == 5 || entity.getResultcode() == 6) {
            // These codes count as still in progress and lead to another poll after the wait time.
            handler3.postDelayed(pollRunnable, millisCount);
        } else if (entity.getResultcode() == -7) {
            // Code -7 shows the encrypted-file text.
            CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
            builder.setTitle(getString(R.string.txt_prompt));
            builder.setText(getString(R.string.txt_the_file_is_encrypted));
            builder.setPositive(getString(R.string.txt_i_know), view -> {
                finish();
            });
            builder.show();
            try {
                // Dismissal is wrapped because the dialog may already be gone or the window
                // detached.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.b("officeTask spend time == " + (System.currentTimeMillis() - convertStartTime));
            reportEvent("GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED", System.currentTimeMillis() - convertStartTime);
        } else if (entity.getResultcode() == -8) {
            // Code -8 shows the password-protected text.
            CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
            builder.setTitle(getString(R.string.txt_prompt));
            builder.setText(getString(R.string.password_protected));
            builder.setPositive(getString(R.string.txt_i_know), view -> {
                finish();
            });
            builder.show();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.b("officeTask spend time == " + (System.currentTimeMillis() - convertStartTime));
            reportEvent("GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED", System.currentTimeMillis() - convertStartTime);
        } else {
            // Any other code is reported as a generic processing failure.
            CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
            builder.setTitle(getString(R.string.txt_prompt));
            builder.setText(getString(R.string.txt_failed_to_process_file));
            builder.setPositive(getString(R.string.txt_i_know), view -> {
                finish();
            });
            builder.show();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.b("officeTask spend time == " + (System.currentTimeMillis() - convertStartTime));
            reportEvent("GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED", System.currentTimeMillis() - convertStartTime);
        }
    }

    /**
     * Sends the uploaded file's signed URL, its suffix and hash for conversion and starts the
     * conversion clock; the first answer goes through handleConvertResult like every poll.
     */
    private void submitConvert(String downloadUrl, String suffix, String fileHash) throws Exception {
        // Set before the request, so each later success or failure timing counts from here.
        convertStartTime = System.currentTimeMillis();
        convertTask.convert(downloadUrl, suffix, fileHash, new ResultCallback<ConvertPDFEntity>() {

            @Override
            protected void onSuccess(ConvertPDFEntity entity) throws Exception {
                // Once cancelled, the first answer is ignored and no poll starts.
                if (convertTask.isCancelled()) return;
                handleConvertResult(entity);
            }

            @Override
            protected void onFailure(int statusCode, String response) {
                Logger.b("code ==" + statusCode + ", error message == " + response);
                reportEvent("GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED", System.currentTimeMillis() - convertStartTime);
                showConvertError();
            }

            @Override
            protected void onNetworkError() throws Exception {
                super.onNetworkError();
                Logger.b("*********网络问题**********");
                if (!AppPaths.isNetworkAvailable(getActivity())) {
                    showNetworkError();
                } else {
                    showConvertError();
                }
            }
        });
    }

    /**
     * Each poll runs on handler3 and reschedules itself only through handleConvertResult. An
     * exception thrown while sending the query ends with the conversion error dialog.
     */
    private Runnable pollRunnable = new Runnable() {
        // Reads convertKey and cookie at run time, so the values stored by the latest
        // handleConvertResult are used.
        @Override
        public void run() {
            try {
                queryConvertResult(convertKey, cookie);
            } catch (Exception e) {
                e.printStackTrace();
                showConvertError();
            }
        }
    };

    /**
     * Tells the user the job went to the queue or that the printer is busy; the only button opens
     * the queue screen and the dialog cannot be dismissed otherwise.
     */
    private void showQueueDialog(int code, String status, String txt) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle(getString(R.string.txt_prompt));
        builder.setText(txt);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setPositive(getString(R.string.txt_i_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityByClassName(null, QueueActivity.class.getName());
            }
        });
        builder.show();
    }

    /**
     * Sends one timing event with the elapsed milliseconds under the "spendTime" key.
     */
    private void reportEvent(String event, long spendTime) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("spendTime", spendTime);
        EventTracker.track(getActivity(), event, map);
    }

    /**
     * Uploads the source file to the presigned URL, then builds a signed URL from the upload
     * response and submits it for conversion.
     */
    private void uploadFile(final String uploadUrl, String filePath, final String suffix) {
        final long uploadStartTime = System.currentTimeMillis();
        Logger.b("uploadfile start time == " + uploadStartTime);
        // Starts the simulated progress 200 ms after the upload begins; downloadPdf stops it
        // later.
        handler3.sendEmptyMessageDelayed(100, 200);
        convertTask.upload(uploadUrl, filePath, new ConvertTaskManager.UploadCallback() {

            @Override
            public void onFailure(int statusCode, String response, Exception e) {
                Logger.b("code ==" + statusCode + ", error message == " + response + ";e == " + e);
                reportEvent("GINGER_RESULT_UPLOAD_FILE_DATA_FAILED", System.currentTimeMillis() - uploadStartTime);
                if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException ||
                        e instanceof UnknownHostException || e instanceof SSLException) {
                    //网络连不上，以此为标准来定判断网络问题
                    showNetworkError();
                } else {
                    if (!AppPaths.isNetworkAvailable(getActivity())) {
                        showNetworkError();
                    } else {
                        showConvertError();
                    }
                }

            }

            @Override
            public void onProgress(long bytesUploaded, long contentLength, int progress) {
                // Upload progress is only logged; the bar keeps showing the simulated value.
                if (convertTask.isCancelled()) return;
                Logger.b("上传进度 -->> " + progress);
            }

            @Override
            public void onSuccess(String response) {
                uploadTime = System.currentTimeMillis() - uploadStartTime;
                // As with the download, the success event is sent before the cancel check.
                reportEvent("GINGER_RESULT_UPLOAD_FILE_DATA_SUCCESS", uploadTime);
                if (convertTask.isCancelled()) return;
                try {
                    UploadBean uploadBean = new Gson().fromJson(response, UploadBean.class);
                    // Keeps the part of the upload URL before the first "?" and replaces its query
                    // with the key id, expiry and signature parsed from the response JSON.
                    final String uploadResult = uploadUrl.split("\\?")[0] + "?" + "GalaxyAccessKeyId=" + uploadBean.getAccessKeyId() + "&Expires=" + (uploadBean.getExpires()) + "&Signature=" + uploadBean.getSignature();
                    // A parse failure or missing field throws here and ends in the conversion
                    // error dialog.
                    submitConvert(uploadResult, suffix, fileHash);
                } catch (Exception e) {
                    e.printStackTrace();
                    showConvertError();
                }

            }
        });
    }

    /**
     * Checks the file size: the size in MiB is rounded up, so 14.2 MiB counts as 15 and sets
     * largeFile, and 20.3 MiB counts as 21 and is refused. Returns false only when the dialog was
     * shown.
     */
    private boolean reportPermission(String imagePath) {
        boolean result = true;
        long size = FileUtils.getFileSize(imagePath);
        Logger.e("checkFileSize == " + size);
        double fileSize = Math.ceil(size * 1.0 / (1024 * 1024));
        if (fileSize < 15) {
            largeFile = false;
        } else {
            largeFile = true;
        }
        if (fileSize > 20) {
            result = false;
            CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
            builder.setTitle(getString(R.string.txt_prompt));
            builder.setText(getString(R.string.txt_file_over_size_limitation));
            // The only way out of the over-size dialog closes the screen.
            builder.setPositive(getString(R.string.txt_i_know), view -> {
                finish();
            });
            builder.show();
        } else {
            // The size is reported only for accepted files.
            EventTracker.track(getActivity(), "GINGER_RESULT_UPLOAD_FILE_SIZE", fileSize);
        }
        return result;
    }

    /**
     * Matches the suffix exactly or in lower case against the office lists, so "DOCX" passes; the
     * PDF test accepts only "pdf" or "PDF" exactly.
     */
    private boolean isSupportedSuffix(String sufff) {
        List<String> excelSuffixList = Arrays.asList(excelSuffixes.split(","));
        List<String> wordSuffixList = Arrays.asList(wordSuffixes.split(","));
        List<String> pptSuffixList = Arrays.asList(pptSuffixes.split(","));
        return excelSuffixList.contains(sufff) || wordSuffixList.contains(sufff)
                || pptSuffixList.contains(sufff) || "pdf".equals(sufff) ||
                excelSuffixList.contains(sufff.toLowerCase()) || wordSuffixList.contains(sufff.toLowerCase()) ||
                pptSuffixList.contains(sufff.toLowerCase()) || "PDF".equals(sufff);
    }

    /**
     * Makes sure the cache folder exists before downloading into it.
     */
    private void convertWithCache(String downloadUrl) {
        final long startTime = System.currentTimeMillis();
        File file = new File(cacheDir);
        if (!file.exists()) {
            // When the folder cannot be created, no download starts.
            if (file.mkdirs()) {
                downloadPdf(downloadUrl, startTime);
            }
        } else {
            downloadPdf(downloadUrl, startTime);
        }
    }

    /**
     * Builds handler3 and the bottom progress dialog; the handler moves the bar by 0–2 points at
     * random intervals under 150 ms until it reaches 80, leaving the rest for the real download.
     */
    private void initProgressDialog() {
        Handler.Callback handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Null checks let ticks that arrive after onDestroy do nothing.
                if (handler3 != null && progressBar != null) {
                    Random progress = new Random();
                    int progressRandom = progress.nextInt(3);
                    int progressData = progressBar.getProgress() + progressRandom;
                    // Caps the simulated progress at 80 and stops ticking, e.g. 79 + 2 shows 80
                    // instead of 81.
                    if (progressData >= 80) {
                        progressBar.setProgress(80);
                        progressText.setText("80%");
                        handler3.removeMessages(100);
                    } else {
                        progressBar.setProgress(progressData);
                        progressText.setText(progressData + "%");
                        Random randInt = new Random();
                        int time = randInt.nextInt(150);
                        handler3.sendEmptyMessageDelayed(100, time);
                    }
                }
                // Returning false lets the Handler carry on with its usual message handling after
                // this callback.
                return false;
            }
        };
        // Built in a method that runs on the main thread here, so handler3 ticks and polls execute
        // there.
        handler3 = new Handler(handlerCallback);

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Screen width minus 20 dp, 86 dp tall.
        int dialogWidth = widthPixels - DisplayUtils.dp2px(this, 20f);
        int dialogHeight = DisplayUtils.dp2px(this, 86f);

        ProgressDialogWrapper.Builder builder = new ProgressDialogWrapper.Builder(getActivity());
        builder.setLayout(R.layout.view_progress_dialog);
        // 80 is Gravity.BOTTOM, which places the dialog at the bottom of the screen.
        builder.setGravity(80);
        builder.setWidth(dialogWidth);
        builder.setHeight(dialogHeight);
        builder.setCancelable(true);
        progressDialog = builder.build();
        Dialog progressDialogB = progressDialog.getDialog();
        // Both views come from R.layout.view_progress_dialog and are used by the handler and by
        // downloadPdf.
        progressBar = progressDialogB.findViewById(R.id.tv_progress_second);
        progressText = progressDialogB.findViewById(R.id.tv_progress_bar_text);
        progressBar.setProgress(0);
        // Back key events on the dialog are forwarded to onBackPressed.
        progressDialogB.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    PdfPreviewActivity.this.onBackPressed();
                }
                // Returning false leaves the key event unconsumed by the listener.
                return false;
            }
        });
        progressDialog.show();
    }

    /**
     * True when the shared queue list on QueueActivity holds any job.
     */
    private boolean hasQueuedJobs() {
        List<PrintJobEntity> jobs = QueueActivity.getJobs();
        return jobs.size() > 0;
    }

    /**
     * Compares the chosen paper size with the printer's loaded paper before printing; without a
     * printer, or when the request fails, it prints without the check.
     */
    private void checkPaperSize() {
        Logger.b("getPaperSizeInfo()");
        if (AppState.printerInfo == null) {
            Logger.b("GingerConstant.currentDevice == null");
            startPrintJob();
            return;
        }
        PrinterApi.requestPaperSize(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.b("error -> " + e.getMessage());
                startPrintJob();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the HTTP client's callback thread, so dialogs below are posted with
                // runOnUiThread.
                String result = response.c().string();
                Logger.b("response -> " + result);
                List<String> paperSizes = PrinterApi.parsePaperSizes(new ByteArrayInputStream(result.getBytes()));
                // Only the first reported paper size is compared; an empty or missing list leaves
                // it null.
                String currentSize = null;
                if (paperSizes != null && paperSizes.size() > 0) {
                    currentSize = paperSizes.get(0);
                }
                // paperSize 1 needs one of the two named media; any other loaded size, or none,
                // shows the paper alert instead of printing.
                if (paperSize == 1 && !"na_index-4x6_4x6in".equalsIgnoreCase(currentSize) && !"om_small-photo_100x150mm".equalsIgnoreCase(currentSize)) {
                    runOnUiThread(() -> showPaperAlert());
                } else if (paperSize == 0 && !"iso_a4_210x297mm".equalsIgnoreCase(currentSize)) {
                    runOnUiThread(() -> showUnsupportedDialog());
                } else {
                    startPrintJob();
                }
            }
        });
    }

    /**
     * Shows the wait dialog and asks the current printer for its supply status; a missing
     * cartridge that matches colorMode stops with an alert, and every other outcome moves on to
     * checkPaperSize.
     */
    private void checkPrinterStatus() {
        try {
            // Wrapped because showing a dialog can throw when the window is not attached.
            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DeviceInfo printerInfo = AppState.printerInfo;
        // Without a selected printer the supply check is skipped, and checkPaperSize then prints
        // directly.
        if (printerInfo == null) {
            Logger.b("GingerConstant.currentDevice == null");
            checkPaperSize();
            return;
        }
        PrinterApi.requestConsumableStatus(printerInfo.getIp(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.b("获取状态失败");
                checkPaperSize();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.w()) {
                        String result = response.c().string();
                        LogUtils.debug("response -> " + result);
                        ConsumableResponse consumableStatus = PrinterApi.parseConsumableStatus(new ByteArrayInputStream(result.getBytes()));
                        Logger.b("consumableStatus = " + consumableStatus);
                        if (consumableStatus != null) {
                            boolean missingColorInk = false;
                            boolean missingBlackInk = false;
                            if ("missing".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                                missingColorInk = true;
                                Logger.b("当前缺失彩色墨盒");
                            }
                            if ("missing".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                                missingBlackInk = true;
                                Logger.b("当前缺失黑色墨盒");
                            }
                            // colorMode 0 is stopped by a missing colour cartridge and colorMode 1
                            // by a missing black one; other combinations pass.
                            if (colorMode == 0 && missingColorInk) {
                                runOnUiThread(() -> showInkAlert());
                                return;
                            }
                            if (colorMode == 1 && missingBlackInk) {
                                runOnUiThread(() -> showInkAlert());
                                return;
                            }
                        }
                    } else {
                        Logger.b("获取状态失败1");
                        response.close();
                    }
                    // Reached when supplies are fine, the status could not be parsed, or the
                    // response failed the check above.
                    checkPaperSize();
                } catch (IOException e) {
                    Logger.b("e = " + e.getMessage());
                    checkPaperSize();
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Runs on the worker thread from prepareFile: takes the suffix, refuses unsupported types, and
     * requests an upload URL whose success starts uploadFile.
     */
    private void startUpload() {
        Logger.b("start");
        try {
            final long startTime = System.currentTimeMillis();
            final String fileName = new File(imagePath).getName();
            final int index = fileName.lastIndexOf(".");
            // Text after the last dot, e.g. "report.docx" gives "docx"; a name with no dot yields
            // the whole name.
            final String suffix = fileName.substring(index + 1);
            Logger.a("start --> " + suffix);
            //埋点上报给使用方
            EventTracker.track(getActivity(), "GINGER_RESULT_UPLOAD_FILE_SUFFIX", suffix);
            // Unsupported suffixes cancel the chain and close the progress dialog without showing
            // an error dialog.
            if (!isSupportedSuffix(suffix)) {
                //当文件后缀名不符合Office文件和pdf文件时候不进行上传后台
                LogUtils.debug("*************文件后缀名不符合文件要求**********");
                if (convertTask != null) {
                    convertTask.cancel();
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
            // The "0" and "print_file" arguments are passed as given; largeFile comes from
            // reportPermission.
            convertTask.getUploadUrl("0", fileName, fileHash, "print_file", largeFile, new ResultCallback<GetUploadFileUrlEntity>() {

                @Override
                protected void onSuccess(GetUploadFileUrlEntity entity) throws Exception {
                    Logger.b("smartHomeApi spend time == " + (System.currentTimeMillis() - startTime));
                    reportEvent("GINGER_RESULT_GET_UPLOAD_FILE_URL_SUCCESS", System.currentTimeMillis() - startTime);
                    // The event is reported first; a cancelled chain then stops before uploading.
                    if (convertTask.isCancelled()) return;
                    String uploadUrl = entity.getPresigned_url();
                    uploadFile(uploadUrl, imagePath, suffix);
                }

                @Override
                protected void onFailure(int statusCode, String response) {
                    Logger.b("code ==" + statusCode + ", error message == " + response);
                    reportEvent("GINGER_RESULT_GET_UPLOAD_FILE_URL_FAILED", System.currentTimeMillis() - startTime);
                    showConvertError();
                }

                @Override
                protected void onNetworkError() throws Exception {
                    super.onNetworkError();
                    Logger.b("*********网络问题**********");
                    if (!AppPaths.isNetworkAvailable(getActivity())) {
                        showNetworkError();
                    } else {
                        showConvertError();
                    }
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
            showConvertError();
        }

    }

    /**
     * Cancels the chain, closes the progress dialog and, only the first time, shows a dialog whose
     * confirm button finishes the screen; safe to call from any thread because it posts to the UI
     * thread.
     */
    private void showConvertError() {
        runOnUiThread(() -> {
            if (convertTask != null) {
                convertTask.cancel();
            }
            if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
                try {
                    progressDialog.getDialog().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The builder is kept in a field, so repeated failures from several callbacks open
            // only one dialog.
            if (errorDialogBuilder == null) {
                errorDialogBuilder = new CircleDialog.Builder(PdfPreviewActivity.this);
                errorDialogBuilder.setText(getString(R.string.txt_failed_to_process_file));
                errorDialogBuilder.setTitle(getString(R.string.txt_open_file_failed));
                errorDialogBuilder.setCancelable(false);
                errorDialogBuilder.setNegative(getString(R.string.txt_confirm), view -> finish());
                errorDialogBuilder.show();
            }
        });
    }

    /**
     * Same cleanup as showConvertError, but it builds a new connectivity dialog on every call.
     */
    private void showNetworkError() {
        runOnUiThread(() -> {
            if (convertTask != null) {
                convertTask.cancel();
            }
            if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
                try {
                    progressDialog.getDialog().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
            builder.setText(getString(R.string.txt_check_your_internet));
            builder.setTitle(getString(R.string.txt_open_file_failed));
            builder.setCancelable(false);
            builder.setNegative(getString(R.string.txt_confirm), view -> finish());
            builder.show();
        });
    }

    @Override
    public void onResume() {
        // Starts and ends page timing for the preview page with resume and pause.
        super.onResume();
        EventTracker.pageStart("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.pageEnd("GINGER_PAGE_EVENT_PDF_PREVIEW");
    }

    @Override
    public void onDestroy() {
        // Releases everything a late callback could touch: dialogs, pending handler messages, the
        // conversion chain and the renderer.
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        if (handler3 != null) {
            // Drops pending poll and progress messages; nulling the field makes any tick already
            // running skip its work.
            handler3.removeCallbacksAndMessages(null);
            handler3 = null;
        }

        // Cleared together with the cancel below, so the error-dialog guard no longer holds a
        // reference to this activity.
        errorDialogBuilder = null;
        if (convertTask != null) {
            convertTask.cancel();
        }
        if (pdfRenderer != null) {
            // Closing the renderer also releases the PDF opened in showPreview.
            pdfRenderer.close();
            pdfRenderer = null;
        }
    }

    /**
     * Closes the wait dialog and tells the user to buy supplies; the button only tracks the tap,
     * so no job is started.
     */
    private void showInkAlert() {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
        builder.setTitle(getString(R.string.txt_prompt));
        builder.setText(getString(R.string.txt_buy_the_supplies_tip));
        builder.setPositive(getString(R.string.txt_i_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_INK_ALERT_KNOWN");
            }
        });
        builder.show();
    }

    /**
     * Paper alert after a failed size check: cancel only tracks, continue tracks and prints
     * anyway.
     */
    private void showPaperAlert() {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
        builder.setTitle(getString(R.string.txt_paper_not_enough));
        builder.setText(getString(R.string.txt_paper_checking_tips));
        builder.setNegative(getString(R.string.txt_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_PAPER_ALERT_CANCEL");
            }
        });
        builder.setPositive(getString(R.string.txt_continue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(getActivity(), "GINGER_TAP_EVENT_PDF_PREVIEW_PAPER_ALERT_CONTINUE");
                startPrintJob();
            }
        });
        builder.show();
    }

    /**
     * Shown for an A4 mismatch; its button does nothing further, so no job is started from here.
     */
    private void showUnsupportedDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CircleDialog.Builder builder = new CircleDialog.Builder(PdfPreviewActivity.this);
        builder.setTitle(getString(R.string.txt_paper_not_enough));
        builder.setText(getString(R.string.txt_paper_checking_tips));
        builder.setPositive(getString(R.string.txt_i_know), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.show();
    }

    /**
     * Builds the job off the main thread; if other jobs are already queued it joins the queue,
     * otherwise it asks the printer to create the job and routes by the answer.
     */
    private void startPrintJob() {
        try {
            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isEducation) {
                    // Education jobs also upload a usage record; the page count is endPage -
                    // startPage + 1, e.g. pages 3–7 give 5.
                    UserJobsEntity entity = new UserJobsEntity(UUID.randomUUID().toString(), "", "",
                            "", DeviceUtils.getDeviceId(PdfPreviewActivity.this), 10, 2, eduCategory, eduContent,
                            copies, endPage - startPage + 1, System.currentTimeMillis());
                    DataUploadHelper.getInstance().uploadUserJobs(entity);
                }
                Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);
                // Takes a snapshot of the current settings and page range; later changes in the
                // options view do not affect this job.
                PrintJobEntity printJobEntity = new PrintJobEntity(pdfPath, imagePath, 3, copies, userIdentity.userId, colorMode, paperSize, paperType, quality, startPage, endPage, adaptation);
                printJobEntity.setPrintingFlag(isEducation);
                // A non-empty queue means this job must wait behind others: it is saved to history
                // with its new id, appended and the queue screen opened.
                if (hasQueuedJobs()) {
                    int jobId = PrintHistoryStore.getInstance(PdfPreviewActivity.this).save(userIdentity.userId, printJobEntity);
                    printJobEntity.setId(jobId);
                    QueueActivity.getJobs().add(printJobEntity);
                    startActivityByClassName(null, QueueActivity.class.getName());
                    return;
                }
                Logger.b("printJobEntity = " + printJobEntity);
                // Timings from the earlier steps are attached as strings only on the direct-print
                // path.
                printJobEntity.setStartTime(String.valueOf(System.currentTimeMillis()));
                printJobEntity.setUploadSpendTime(String.valueOf(uploadTime));
                printJobEntity.setDownloadTime(String.valueOf(downloadTime));
                printJobEntity.setRenderingSpendTime(String.valueOf(convertTime));
                printJobEntity.setLoadLocalFileTime(String.valueOf(renderTime));
                final int index = new File(imagePath).getName().lastIndexOf(".");
                PrintJobSender.createJob(printJobEntity, new CancelCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                        try {
                            Logger.b("createJob isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                            // The wait dialog closes for every outcome before the result is
                            // handled.
                            dismissWaitDialog();
                            if (isSuccess) {
                                Logger.e("createJob 成功");
                                printJobEntity.setJobStatus(1);
                                // A created job goes to the front of the shared queue with status
                                // 1 before the printing screen opens.
                                QueueActivity.getJobs().add(0, printJobEntity);
                                QueueActivity.setDebugMode(true);
                                Intent intent = new Intent();
                                intent.putExtra("imagePath", pdfPath);
                                intent.putExtra("print_job_entity", printJobEntity);
                                startActivityByClassName(intent, PrintingActivity.class.getName());
                                // The document is sent after the printing screen has been started;
                                // its result is only logged.
                                PrintJobSender.sendDocument(PdfPreviewActivity.this, printJobEntity, new CancelCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                                        Logger.b("sendDocument isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                    }
                                });
                            } else {
                                Logger.e("printJpg 打印失败");
                                // A refused job is saved and appended to the queue so it can be
                                // retried from there.
                                int jobId = PrintHistoryStore.getInstance(PdfPreviewActivity.this).save(userIdentity.userId, printJobEntity);
                                printJobEntity.setId(jobId);
                                QueueActivity.getJobs().add(printJobEntity);
                                String txt;
                                // "server-error-busy" selects the busy text; any other status says
                                // the job was queued.
                                if ("server-error-busy".equalsIgnoreCase(responseStatus)) {
                                    txt = getString(R.string.txt_printer_busy);
                                } else {
                                    txt = getString(R.string.txt_has_been_added_to_queue);
                                }
                                showQueueDialog(responseCode, responseStatus, txt);
                            }
                        } catch (Exception e) {
                            Logger.b("createJob " + e.getMessage());
                            // Any exception while handling the result shows the create-failed text
                            // in the same queue dialog.
                            showQueueDialog(responseCode, responseStatus, getString(R.string.txt_create_job_failed));

                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Dismissal is guarded and wrapped, since the dialog may be closed already or its window gone.
     */
    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
