/*
 * Shows the progress screen for one print job: it reads the job from the launching intent, loops a
 * scanning animation over a preview of the page, and polls the printer's job status through the
 * handler every three seconds until the job ends. Each poll runs on a pool thread and applies its
 * result on the UI thread. There it sets the processing, completed, canceled or aborted flags,
 * updates the page ticker through MSG_SET_PAGE and uploads a job report. The next MSG_POLL_STATUS
 * tick reads those flags and switches to the flip exit and finished layout, or to the canceled or
 * aborted layout. Polling runs only while the screen is resumed, and onResume restarts it unless
 * the print request came back canceled.
 */
package com.gallanor.ginger.print;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gallanor.mibase.manager.MiAccountManager;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.FullScreenBaseActivity;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.DbHelper;
import com.gallanor.ginger.Utils.dataupload.DataUploadHelper;
import com.gallanor.ginger.bean.AbortEntity;
import com.gallanor.ginger.bean.PinterStatusEntity;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.mi.print.widget.BookPageView;
import com.gallanor.ginger.common.widget.RightMarkView;
import com.gallanor.pdl.RenderUtils;
import com.gallanor.ginger.printer.GingerPrintUtils;
import com.gallanor.ginger.printer.IppJobStatusListener;
import com.gallanor.ginger.printer.IppListener;
import com.gallanor.ginger.widget.viewanimator.AnimationBuilder;
import com.gallanor.ginger.widget.viewanimator.AnimationListener;
import com.gallanor.ginger.widget.viewanimator.ViewAnimator;
import com.gallanor.log.LogUtils;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.util.Map;

/**
 * Registers itself as the click listener, so the cancel, queue and home layouts all reach onClick
 * and are told apart by view id.
 */
public class PrintingActivity extends FullScreenBaseActivity implements View.OnClickListener {
    private static final String TAG = "PrintingActivity";
    /**
     * Request code whose canceled result sets skipPolling in onActivityResult, which stops this
     * screen from querying the printer's job status.
     */
    public static final int REQUEST_PRINT = 101;

    /**
     * Intent extra key for the PrintJobEntity parcelable. readJobFromIntent uses the result
     * without a null check, so every launch must supply it.
     */
    public static final String EXTRA_PRINT_JOB = "print_job_entity";

    /**
     * What codes for mHandler. MSG_SET_PAGE carries the page number to show in msg.obj, and
     * MSG_POLL_STATUS drives the three-second status loop in handleMessage.
     */
    private static final int MSG_SET_PAGE = 0;
    private static final int MSG_POLL_STATUS = MSG_SET_PAGE + 1;

    private String imagePath;

    private BookPageView bookPageView;
    private ImageView scanLeft;
    private ImageView scanRight;
    /**
     * Horizontal dp end points of the two scan bars. Each sweep moves the right bar from
     * startOffset to endOffset and the left bar back the other way.
     */
    private float startOffset = -240f;
    private float endOffset = 320f;
    private AnimationBuilder animationBuilder;
    /**
     * Current vertical dp position of the page preview. The reveal starts at -400 and adds 80, and
     * each sweep adds 40. Sweeps repeat while it stays at or below -120, so one cycle reaches -80
     * before the fade and is then reset to -400 for the next cycle.
     */
    private int scanOffset = -400;
    /**
     * Length in ms of one full reveal, sweep and fade cycle. The builders take fixed fractions of
     * it: a 750 ms reveal, six 1500 ms sweeps and a 2250 ms fade add up to 12000.
     */
    private int animationDuration = 12000;

    private LoadingDialog loadingDialog;


    /**
     * Replaced by the job's copies in readJobFromIntent. Together with totalPages it gates the
     * call to showPageCount.
     */
    private int copies = 2;
    private int totalPages;
    private int pageIndex;
    private String jobDescription = "";
    private boolean grayscale;
    private String[] jobTypes;
    private int jobTypeIndex;
    private String printInfo;
    private String abortedText;
    private int fileType;
    /**
     * Set on the first processing(5) response so that the reveal animation is started only once
     * per job.
     */
    private boolean processing;
    /**
     * completed, canceled and aborted are terminal flags. The poll loop, the animation callbacks
     * and the cancel button all read them.
     */
    private boolean completed;
    private boolean canceled;
    private boolean aborted;
    private int pendingCount;
    private int retryCount;
    private boolean flagUnused = false;
    /**
     * Mirrors onResume and onPause. handleMessage drops every message while it is false.
     */
    private boolean resumed;
    private int pollCount;
    private DialogFragment abortDialog;
    /**
     * Guards the offline dialog in onResume so that it is shown at most once per activity
     * instance.
     */
    private boolean offline = false;
    private boolean reviewed;
    private boolean confirmed;
    private DialogFragment offlineDialog;
    /**
     * Page number shown on the ticker. It is one past the printer's reported completed pages,
     * capped at totalPages.
     */
    private int completedPages;
    private int lastPageCount;
    private PrintJobEntity printJob;
    private boolean stopped;
    private boolean paused;
    /**
     * Set when the REQUEST_PRINT result is canceled. Both pollPrintStatus and onResume check it
     * before polling.
     */
    private boolean skipPolling;
    /**
     * Keeps buildExitAnimation from starting twice, because onResume posts a fresh MSG_POLL_STATUS
     * even after the job has completed.
     */
    private boolean exitStarted;
    private PinterStatusEntity.AlertsBean alert;
    private String lastStatus;

    private RightMarkView rightMark;
    private ImageView errorOrCancelIcon;
    private TextView completeText;

    private LinearLayout printingContainer;
    private RelativeLayout printingLayout;
    private RelativeLayout finishedLayout;

    private TickerView printPageTicker;
    /**
     * Last value posted as MSG_SET_PAGE. A new message is sent only when the shown page changes.
     */
    private int lastCompletedPages;
    private TickerView totalPagesTicker;

    private TextView printInfoView;

    private ImageView cancelJobIcon;
    private ImageView printQueueIcon;
    private TextView cancelJobText;
    private TextView printQueueText;

    private LinearLayout cancelJobLayout;
    private LinearLayout printQueueLayout;
    private LinearLayout returnHomeLayout;

    /**
     * Build the animation for the sweep loop
     */
    private AnimationBuilder buildSweepAnimation() {
        // Each sweep moves the page down 40 dp across its keyframes. The right bar crosses in the
        // first step and the left bar returns in a later one. Starting from -320, sweeps run at
        // -320, -280, -240, -200, -160 and -120, and the fade then starts at -80.
        AnimationBuilder temp = ViewAnimator
                .animate(bookPageView)
                .dp()
                .translationY(scanOffset, scanOffset, scanOffset + 20, scanOffset + 20, scanOffset + 40)
                .andAnimate(scanRight)
                .dp()
                .translationX(startOffset, endOffset, endOffset, endOffset, endOffset)
                .andAnimate(scanLeft)
                .dp()
                .translationX(endOffset, endOffset, endOffset, startOffset, startOffset)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // A cancel ends the chain here. Without this check every onStop would
                        // build and start the next stage even after the job ended.
                        if (!canceled) {
                            scanOffset += 40;
                            animationBuilder = scanOffset <= -120 ? buildSweepAnimation() : buildFadeAnimation();
                            animationBuilder.start();
                        }
                    }
                });
        // With the default 12000 this gives 1500 ms per sweep.
        return temp.duration(animationDuration / 8);
    }

    /**
     * Build the animation for the fade out at end of sweep
     */
    private AnimationBuilder buildFadeAnimation() {
        // Slides the page the final 80 dp, which is from -80 to 0 in a normal cycle. Both scan
        // bars are hidden when it stops.
        AnimationBuilder temp = ViewAnimator
                .animate(bookPageView)
                .dp()
                .translationY(scanOffset, scanOffset + 80)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (!canceled) {
                            scanRight.setVisibility(View.INVISIBLE);
                            scanLeft.setVisibility(View.INVISIBLE);
                            // While the job is still running the cycle starts again from -400.
                            // Once completed is set, the loop stops here and the exit animation
                            // started from handleMessage takes over.
                            if (!completed) {
                                scanOffset = -400;
                                animationBuilder = buildRevealAnimation();
                                animationBuilder.start();
                            }
                        }
                    }
                });
        // 3/16 of 12000, so the fade takes 2250 ms.
        return temp.duration(animationDuration * 3 / 16);
    }

    /**
     * Build the animation which reveals the page
     */
    private AnimationBuilder buildRevealAnimation() {
        // Moves the page 80 dp down from scanOffset, from -400 to -320 at the start of a cycle,
        // with no sideways move or tilt. It then shows both scan bars and starts the first sweep.
        AnimationBuilder temp = ViewAnimator
                .animate(bookPageView)
                .dp()
                .translationY(scanOffset, scanOffset + 80)
                .dp()
                .translationX(0f, 0f)
                .rotation(0f, 0f)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (!canceled) {
                            scanOffset += 80;
                            scanRight.setVisibility(View.VISIBLE);
                            scanLeft.setVisibility(View.VISIBLE);
                            animationBuilder = buildSweepAnimation();
                            animationBuilder.start();
                        }
                    }
                });
        // 1/16 of 12000, so the reveal takes 750 ms.
        return temp.duration(animationDuration / 16);
    }

    /**
     * Build the final animation, pulling the page out of the printer
     */
    private AnimationBuilder buildFinalAnimation() {
        // Slides the page 1000 dp to the right with a 5 degree tilt over 1500 ms, then shows the
        // finished layout.
        AnimationBuilder temp = ViewAnimator
                .animate(bookPageView)
                .dp()
                .translationY(0f, 0f)
                .dp()
                .translationX(0f, 1000f)
                .rotation(0f, 5f)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        showFinishedLayout();
                    }
                });
        return temp.duration(animationDuration * 2 / 16);
    }

    /**
     * Writes views, so the work is posted to the UI thread. The info line joins the job type name,
     * the paper description, copies and total pages with vertical bars. A jobTypeIndex outside
     * jobTypes falls back to entry 5 of the array.
     */
    private void showPageCount(final int copies, final int totalPages) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                totalPagesTicker.setText(String.valueOf(totalPages), false);
                if (jobTypeIndex < 0 || jobTypeIndex >= jobTypes.length) {
                    jobTypeIndex = 5;
                }
                printInfo = jobTypes[jobTypeIndex]
                        + "  |  "
                        + jobDescription + "  |  "
                        + getString(R.string.copy_set_sub, String.valueOf(copies))
                        + "  |  "
                        + getString(R.string.id_navi_main_sub, String.valueOf(totalPages));
                printInfoView.setText(printInfo);
            }
        });
    }

    /**
     * Does nothing unless the entity asks for a dialog. Type 1 gets a button that dials the
     * service line and a second button that returns to GingerMainActivity. Any other type gets a
     * single button whose listener does nothing. The shown dialog is kept in abortDialog.
     */
    private void showAbortDialog(AbortEntity entity) {
        if (entity.isShowDialog()) {
            if (entity.getType() == 1) {
                abortDialog = new CircleDialog.Builder(this)
                        .setTitle(entity.getTitle())
                        .setText(entity.getMessage())
                        .setNegative(entity.getButtonText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // call the service hotline
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:4000000000"));
                                startActivity(intent);
                            }
                        })
                        .setPositive(getString(R.string.button_no_processing), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityStack.backTo(GingerMainActivity.class);
                            }
                        }).show();
            } else {
                abortDialog = new CircleDialog.Builder(this)
                        .setTitle(entity.getTitle())
                        .setText(entity.getMessage())
                        .setNegative(entity.getButtonText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
        }
    }

    /**
     * Show the final display for a completed job
     */
    private void showFinishedLayout() {
        // Clearing the builder records that no loop animation is running any more.
        animationBuilder = null;
        printingLayout.setVisibility(View.GONE);
        finishedLayout.setVisibility(View.VISIBLE);
        rightMark.setVisibility(View.VISIBLE);
        errorOrCancelIcon.setVisibility(View.INVISIBLE);
        completeText.setText(R.string.print_done_txt);
        // Greys out the cancel and queue actions now that the job is over, then plays the check
        // mark animation.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disableActions();
                rightMark.startAnimation();
            }
        });
    }

    /**
     * Puts both tickers back to "-" and the info line back to the status loading text.
     */
    private void resetDisplay() {
        printPageTicker.setText("-");
        totalPagesTicker.setText("-", false);
        printInfoView.setText(R.string.get_status_title);
    }

    /**
     * Fetches the window's decor view before onCreate calls setContentView.
     */
    protected void initDecorView() {
        getWindow().getDecorView();
    }

    /**
     * Loads imagePath and scales it down only when it is larger than the screen in both
     * directions. It divides by the smaller of the two ratios, so one side just fits the screen.
     * For a 4000x3000 image on a 1080x2340 screen the ratios are 3.70 and 1.28, so the image
     * becomes about 3120x2340.
     */
    private void loadPhotoPreview(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.debug(TAG, "the file path for the photo to be displayed is empty");
            return;
        }
        Bitmap bitmap = BitmapUtils.loadBitmap(imagePath);
        int hPixels = getResources().getDisplayMetrics().heightPixels;
        int wPixels = getResources().getDisplayMetrics().widthPixels;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float hScale = (float) height / (float) hPixels;
        float wScale = (float) width / (float) wPixels;
        Bitmap newBitmap = bitmap;
        if (wScale > 1 && hScale > 1) {
            float scale = Math.min(wScale, hScale);
            Matrix matrix = new Matrix();
            matrix.postScale(1 / scale, 1 / scale);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        // sameAs compares pixels, so the source is recycled only when scaling produced a different
        // bitmap. In the unscaled case the shown bitmap is kept.
        if (!newBitmap.sameAs(bitmap)) {
            bitmap.recycle();
        }
        // Colour type 1 sets grayscale in readJobFromIntent, so the preview matches a monochrome
        // print.
        if (grayscale) {
            newBitmap = BitmapUtils.toGrayscale(newBitmap);
        }
        bookPageView.setImageBitmap(newBitmap);
    }

    /**
     * Called once per MSG_POLL_STATUS tick from handleMessage. It queries the job's attributes on
     * the thread pool and applies the response on the UI thread. It sets the state flags and page
     * count, but the layout switch waits for the next tick.
     */
    private void pollPrintStatus() {
        if (canceled || completed || skipPolling) {
            return;
        }

        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked again on the worker thread because the job can end between
                    // scheduling and running. Only this check includes aborted.
                    if (canceled || aborted || completed) {
                        LogUtils.print("任务已经结束，不再查询状态");
                        return;
                    }
                    GingerPrintUtils.getJobAttributes(new IppJobStatusListener() {
                        @Override
                        public void onJobStatus(boolean isSuccess, String responseName, int responseCode, String jobState, String jobStateReasons, int completedPages) {
                            LogUtils.verbose(TAG, "打印动画页面轮询打印任务状态 isSuccess = " + isSuccess + " responseName = " + responseName + " responseCode = " + responseCode + " jobState = " + jobState + " jobStateReasons = " + jobStateReasons
                                    + " completedPages = " + completedPages + ",id = " + (printJob == null ? 100 : printJob.getJobId()));
                            // Failed queries change nothing, and the next tick tries again.
                            if (isSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first processing response starts the reveal. From
                                        // then on the animation keeps itself going through the
                                        // onStop chain.
                                        if ("processing(5)".equals(jobState) && !processing) {
                                            processing = true;
                                            // start the scanning animation
                                            animationBuilder = buildRevealAnimation();
                                            animationBuilder.start();
                                        } else if ("completed(9)".equals(jobState)) { // if job has been completed
                                            // Reported once only, since later ticks return early
                                            // in pollPrintStatus once completed is set.
                                            completed = true;
                                            if (animationBuilder != null) {
                                                animationBuilder.cancel();
                                            }
                                            // Passes this response's page count, adjusted the same
                                            // way as the field stored further down.
                                            reportPrintJob(jobState, jobStateReasons, completedPages == totalPages ? totalPages : completedPages + 1);
                                        } else if ("aborted(8)".equals(jobState)) {
                                            aborted = true;
                                            // For job type 3 the render started by RenderUtils is
                                            // canceled as well.
                                            if (printJob.getJobType() == 3) {
                                                RenderUtils.cancelRender(true);
                                            }
                                            // Passes the page count stored from the previous
                                            // response, because the field is only updated further
                                            // down.
                                            reportPrintJob(jobState, jobStateReasons, PrintingActivity.this.completedPages);
                                        } else if ("canceled(7)".equals(jobState)) {
                                            canceled = true;
                                            if (printJob.getJobType() == 3) {
                                                RenderUtils.cancelRender(true);
                                            }
                                            reportPrintJob(jobState, jobStateReasons, PrintingActivity.this.completedPages);
                                        }
                                        // A cancel-at-device reason stops the render for job type
                                        // 3, whatever job state came with it.
                                        if ("job-canceled-at-device".equals(jobStateReasons)) {
                                            if (printJob.getJobType() == 3) {
                                                RenderUtils.cancelRender(true);
                                            }
                                        }
                                        // Shows the page in progress rather than pages done. With
                                        // 6 total pages, a report of 2 shows 3, a report of 6
                                        // shows 6 and a report of 0 shows 1.
                                        PrintingActivity.this.completedPages = completedPages == totalPages ? totalPages : completedPages + 1;
                                        // Posts to the handler only when the page changed, so
                                        // repeated responses do not re-run the ticker animation.
                                        if (PrintingActivity.this.completedPages != lastCompletedPages) {
                                            lastCompletedPages = PrintingActivity.this.completedPages;
                                            Message msg = Message.obtain();
                                            msg.obj = PrintingActivity.this.completedPages;
                                            msg.what = MSG_SET_PAGE;
                                            PrintingActivity.this.mHandler.sendMessage(msg);
                                        }

                                        // show the page count for the job in progress
                                        if (copies > 0 && totalPages > 0 && (processing || completed || canceled || aborted)) {
                                            showPageCount(copies, totalPages);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception ex) {
                    LogUtils.print("动画页面查询job状态异常 e = " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!resumed) {
            return;
        }
        switch (msg.what) {
            case MSG_SET_PAGE:
                try {
                    // msg.obj holds the boxed Integer posted by pollPrintStatus. Any other payload
                    // throws, and the exception is caught and logged.
                    int page = (int) msg.obj;
                    printPageTicker.setText(String.valueOf(page));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case MSG_POLL_STATUS:
                if (completed) { // job has completed
                    if (animationBuilder != null) {
                        animationBuilder.cancel();
                        Log.d(TAG, "handleMessage: ");
                    }
                    // Plays the exit only once, even if another tick arrives after completion, for
                    // example after onResume.
                    if (!exitStarted) {
                        exitStarted = true;
                        buildExitAnimation().start();
                    }
                } else if (canceled || aborted) {
                    if (animationBuilder != null) {
                        animationBuilder.cancel();
                        Log.d(TAG, "handleMessage: ");
                    }
                    // Canceled and aborted jobs skip the exit animation and go straight to the
                    // finished layout, with the error icon in place of the check mark.
                    printingLayout.setVisibility(View.GONE);
                    finishedLayout.setVisibility(View.VISIBLE);
                    rightMark.setVisibility(View.INVISIBLE);
                    errorOrCancelIcon.setVisibility(View.VISIBLE);
                    disableActions();
                    if (canceled) {
                        completeText.setText(R.string.toast_canceled);
                    } else {
                        completeText.setText(abortedText);
                    }
                } else {
                    if (resumed) {
                        pollPrintStatus();
                        // Only one tick is pending at a time, because onResume removes any pending
                        // MSG_POLL_STATUS before posting a new one.
                        mHandler.sendEmptyMessageDelayed(MSG_POLL_STATUS, 3000);
                    }
                }
                break;
        }
    }

    /**
     * Greys out the cancel and queue actions and makes their layouts unclickable. The return-home
     * action stays enabled.
     */
    private void disableActions() {
        cancelJobIcon.setImageResource(R.mipmap.ic_cancel_job_unable);
        printQueueIcon.setImageResource(R.mipmap.ic_print_queue_unable);
        printQueueText.setTextColor(getResources().getColor(R.color.sub_text_color_black));
        cancelJobText.setTextColor(getResources().getColor(R.color.sub_text_color_black));
        cancelJobLayout.setClickable(false);
        printQueueLayout.setClickable(false);
    }

    /**
     * Hides the scan bars and slides the page from wherever the loop left it back to 0 in 200 ms.
     * It then plays the page flip and shows the finished layout when the flip completes.
     */
    private AnimationBuilder buildExitAnimation() {
        scanRight.setVisibility(View.INVISIBLE);
        scanLeft.setVisibility(View.INVISIBLE);
        AnimationBuilder temp = ViewAnimator
                .animate(bookPageView)
                .dp()
                .translationY(scanOffset, 0f)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        bookPageView.startFlipAnimation(new BookPageView.PageFlipListener() {
                            @Override
                            public void onComplete() {
                                showFinishedLayout();
                            }
                        });
                    }
                });
        return temp.duration(200);
    }

    /**
     * Must run before the view setup in onCreate. It sets imagePath, fileType and grayscale for
     * the preview, and totalPages, copies, jobTypeIndex and jobDescription for showPageCount.
     */
    private void readJobFromIntent() {
        Intent intent = getIntent();
        printJob = intent.getParcelableExtra(EXTRA_PRINT_JOB);
        imagePath = printJob.getPath();
        // Job type 0 counts one page per copy. Other types multiply copies by the inclusive page
        // range, so 2 copies of pages 3 to 5 give 6 pages.
        totalPages = printJob.getJobType() == 0 ? printJob.getCopies() : printJob.getCopies() * (printJob.getPageRangeEnd() - printJob.getPageRangeStart() + 1);
        LogUtils.debug(TAG, "imagePath = " + imagePath);
        if (imagePath != null) {
            fileType = FileUtils.getFileType(imagePath);
        }
        copies = printJob.getCopies();
        jobTypeIndex = printJob.getJobType();
        //Paper size
        jobDescription += printJob.getPaperSize() == 1 ? getString(R.string.button_6inch) : printJob.getPaperSize() == 0 ? getString(R.string.set_region_a4_sub) : printJob.getPaperSize() == 2 ? getString(R.string.photo_size_7inch) : getString(R.string.set_region_a4_sub);
        //Paper type
        jobDescription += printJob.getPaperType() == 1 ? (LanguageUtils.isChinese() ? getString(R.string.button_material_plain) : " " + getString(R.string.button_material_plain)) : printJob.getPaperType() == 0 ? (LanguageUtils.isChinese() ? getString(R.string.set_material_photo_sub) : " " + getString(R.string.set_material_photo_sub)) : (LanguageUtils.isChinese() ? getString(R.string.button_material_plain) : " " + getString(R.string.button_material_plain));
        //color type
        if (printJob.getColorType() == 1) {
            grayscale = true;
        }
    }

    /**
     * Logs a usage event that names the file. It uses the print path for job type 0; for other
     * types it uses the original path when that is set and falls back to the print path otherwise.
     * Only the file name is sent, along with the type, copies, paper and colour settings.
     */
    private void reportUsage() {
        Map<String, Object> paramsMap = new ArrayMap<>();
        File file;
        if (printJob.getJobType() == 0) {
            file = new File(printJob.getPath());
        } else {
            file = new File(TextUtils.isEmpty(printJob.getOriginalPath()) ? printJob.getPath() : printJob.getOriginalPath());
        }
        String fileName = file.getName();
        paramsMap.put("GINGER_RESULT_JOB_NAME", fileName);
        paramsMap.put("GINGER_RESULT_JOB_TYPE", printJob.getJobType());
        paramsMap.put("GINGER_RESULT_JOB_COPIES", printJob.getCopies());
        paramsMap.put("GINGER_RESULT_JOB_PAPER_TYPE", printJob.getPaperType());
        paramsMap.put("GINGER_RESULT_JOB_PAPER_SIZE", printJob.getPaperSize());
        paramsMap.put("GINGER_RESULT_JOB_COLOR", printJob.getColorType());
        MobclickAgentUtils.logUsageEventWithParams(activity(), "print_job_usage_event", paramsMap);
    }

    @Override
    public void initImmersionBar() {
        setImmersionBar(findViewById(R.id.layout_top));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRINT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                LogUtils.info(TAG, "resultCode" + resultCode);
                skipPolling = true;
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                startActivity(null, QueueActivity.class.getName());
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        int wLocation[] = new int[2];
        view.getLocationOnScreen(wLocation);
        int id = view.getId();
        if (id == R.id.print_queue) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTING_BACK_TO_QUEUE");
            startActivity(null, QueueActivity.class.getName());
        } else if (id == R.id.return_home) {
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTING_BACK_TO_MAIN");
            ActivityStack.backTo(GingerMainActivity.class);
        } else if (id == R.id.cancel_job) {//Cancel the print job
            MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_PRINTING_CANCEL");
            // Cancel is ignored once the job has ended.
            if (canceled || completed) {
                return;
            }
            new CircleDialog.Builder(PrintingActivity.this)
                    .setText(getString(R.string.job_cancel_txt)).configText(new ConfigText() {
                @Override
                public void onConfig(TextParams params) {
                    // Fixed pixel height and padding for the confirmation text.
                    params.height = 210;
                    params.padding = new int[]{108, 75, 108, 75};
                }
            })
                    .setNegative(getString(R.string.button_print_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The animation is stopped before the printer answers. If the cancel
                            // fails, nothing here restarts it.
                            if (animationBuilder != null) {
                                animationBuilder.cancel();
                            }
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // The result touches the loading dialog and views, so it is applied
                            // through runOnUiThread.
                            GingerPrintUtils.cancelJob(new IppListener() {
                                @Override
                                public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                                    LogUtils.debug(TAG, "cancel isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(loadingDialog != null && loadingDialog.isShowing()){
                                                try {
                                                    loadingDialog.cancel();
                                                }catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                            if (isSuccess) {
                                                // Only a successful cancel on the printer marks
                                                // the job canceled. The next MSG_POLL_STATUS tick then
                                                // switches to the canceled layout.
                                                RenderUtils.cancelRender(true);
                                                showToast(getString(R.string.toast_canceled));
                                                canceled = true;
                                                disableActions();
                                            } else {
                                                showToast(getString(R.string.toast_cancel_job_fail));
                                            }
                                        }
                                    });


                                }
                            });
                        }
                    }).setPositive(getString(R.string.button_continue_print), null).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDecorView();
        setContentView(R.layout.activity_printing);

        // The job is read first because the preview set up below needs imagePath, fileType and
        // grayscale.
        readJobFromIntent();

        abortedText = getString(R.string.print_aborted_txt);

        // Initialize completed/cancelled page
        rightMark = (RightMarkView) activity().findViewById(R.id.activity_right_mark_rmv);

        rightMark.setColor(0xFF0099FF);

        rightMark.setStrokeWidth(DisplayUtils.dp2px(activity(), 2.0f));
        errorOrCancelIcon = (ImageView) activity().findViewById(R.id.iv_error_or_cancel);

        completeText = (TextView) activity().findViewById(R.id.tv_complete);

        // Initialize printing page
        printingContainer = (LinearLayout) activity().findViewById(R.id.ll_printing);
        printPageTicker = (TickerView) activity().findViewById(R.id.print_page);
        printPageTicker.setCharacterLists("");
        printPageTicker.setAnimationDuration(500);
        printPageTicker.setText("-");
        bookPageView = (BookPageView) activity().findViewById(R.id.image_view);
        if (imagePath != null) {
            // file type 1 is a picture, anything else shows the document icon
            if (fileType == 1) {
                // A missing picture file shows the not-found image instead of trying to load it.
                if ((new File(imagePath)).exists()) {
                    loadPhotoPreview(imagePath);
                } else {
                    bookPageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_not_found_pic));
                }
            } else {
                bookPageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.printing_document));
            }
        }
        scanLeft = (ImageView) activity().findViewById(R.id.scan_left);
        scanRight = (ImageView) activity().findViewById(R.id.scan_right);
        totalPagesTicker = (TickerView) activity().findViewById(R.id.total_pages);
        totalPagesTicker.setCharacterLists("");
        totalPagesTicker.setAnimationDuration(500);
        totalPagesTicker.setText("-", false);
        printInfoView = (TextView) activity().findViewById(R.id.print_info);

        cancelJobIcon = (ImageView) activity().findViewById(R.id.img_print_cancel);
        printQueueIcon = (ImageView) activity().findViewById(R.id.iv_print_queue);
        cancelJobText = (TextView) activity().findViewById(R.id.tv_print_cancel);
        printQueueText = (TextView) activity().findViewById(R.id.tv_print_queue);


        printingLayout = (RelativeLayout) activity().findViewById(R.id.layout_printing);
        printingLayout.setVisibility(View.VISIBLE);
        finishedLayout = (RelativeLayout) activity().findViewById(R.id.layout_print_finished);
        finishedLayout.setVisibility(View.INVISIBLE);

        cancelJobLayout = (LinearLayout) activity().findViewById(R.id.cancel_job);
        cancelJobLayout.setOnClickListener(this);
        returnHomeLayout = (LinearLayout) activity().findViewById(R.id.return_home);
        returnHomeLayout.setOnClickListener(this);
        printQueueLayout = (LinearLayout) activity().findViewById(R.id.print_queue);
        printQueueLayout.setOnClickListener(this);

        // Loaded last. showPageCount reads it only when poll responses arrive, and polling starts
        // in onResume.
        jobTypes = getResources().getStringArray(R.array.job_type_list);
        // Shown while a cancel request is in flight and closed when its result comes back.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_PRINTER_ANIMATION");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_PRINTER_ANIMATION");
        startPolling(new BaseActivity.StatusListener() {
            @Override
            public void onStatusResult(boolean isSuccess, HpStatusEntity pinterStatusEntity, String msg) {
                if (isSuccess) {
                    handlePrinterStates(pinterStatusEntity);
                } else {
                    LogUtils.error("动画页面获取打印机状态失败");
                    // The failure message is compared with the offline title text. The offline
                    // flag keeps the dialog from appearing more than once.
                    if (!offline && getString(R.string.offline_title).equalsIgnoreCase(msg)) {
                        LogUtils.print("打印机离线");
                        offline = true;
                        new CircleDialog.Builder(PrintingActivity.this)
                                .setTitle(getString(R.string.offline_title))
                                .setText(getString(R.string.offline_tips_txt))
                                .setPositive(getString(R.string.button_home), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RenderUtils.cancelRender(true);
                                        // A job whose id is 0 is saved to the local database for
                                        // the current user before returning home, and the new id
                                        // is stored on printJob.
                                        if (printJob.getJobId() == 0) {
                                            int jobId = DbHelper.getInstance(PrintingActivity.this).insertJob(MiAccountManager.getUserId(), printJob);
                                            printJob.setJobId(jobId);
                                        }
                                        ActivityStack.backTo(GingerMainActivity.class);
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void onResponseOneFail() {

            }
        });
        resumed = true;
        pollCount = 0;
        if (!skipPolling) {
            // Removing pending ticks before posting keeps a single poll chain, so pausing and
            // resuming does not double the polling rate.
            mHandler.removeMessages(MSG_POLL_STATUS);
            mHandler.sendEmptyMessage(MSG_POLL_STATUS);
        }
    }

    /**
     * Called from pollPrintStatus when a job reaches a terminal state. It logs usage, stamps the
     * job with its state, reasons and page, and uploads it with the reverse-order and collate
     * settings, both of which default to true when unset.
     */
    private void reportPrintJob(String jobState, String jobStateReasons, int completedPages) {
        reportUsage();
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper("ginger_printer_set");
        boolean reverse = (Boolean) sharedPreferencesHelper.get("ReverseOrderPrinting", Boolean.TRUE);
        boolean collate = (Boolean) sharedPreferencesHelper.get("Collate", Boolean.TRUE);
        printJob.setPrintStatus(jobState);
        printJob.setPrintMessage(jobStateReasons);
        printJob.setCurrentlyPrintingPage(completedPages);
        DataUploadHelper.getInstance().uploadPrintJobInfo(printJob, reverse, collate);
    }
}
