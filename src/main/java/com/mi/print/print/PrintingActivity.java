/*
 * Shows the progress screen for one print job and ends on a result view once the job stops. It
 * reads the job from the launching Intent and shows a preview page. While the screen is in the
 * foreground it polls the job's state every three seconds and loops a page animation until the job
 * ends. Control runs through the activity's handler: onResume posts message 1, and handling it
 * calls queryPrintStatus on a background executor. That callback sets the processing, finished,
 * canceled and aborted flags on the UI thread, and the next message 1 turns them into the finish
 * animation or the canceled/aborted result. Completed-page counts reach the UI as message 0, and
 * each animation stage builds the next one in its onStop listener.
 */
package com.mi.print.print;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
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

import core.debug.log.Logger;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.entity.PrintJobEntity;
import com.gallanor.common.android.utils.BitmapUtils;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.common.android.utils.DeviceUtils;
import com.gallanor.common.android.utils.FileUtils;
import com.gallanor.common.android.utils.Preferences;
import com.gallanor.common.android.utils.TaskExecutor;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.LogUtils;
import com.gallanor.common.android.widget.LoadingDialog;
import com.mi.print.BaseActivity;
import com.mi.print.FullScreenBaseActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.Utils.dataupload.DataUploadHelper;
import com.mi.print.history.PrintHistoryStore;
import com.mi.print.job.CancelCallback;
import com.mi.print.job.PrintJobSender;
import com.mi.print.job.PrintStatusCallback;
import com.mi.print.model.PrinterState;
import com.mi.print.printer.PrinterStateHelper;
import com.mi.print.widget.BookPageView;
import com.mi.print.widget.RightMarkView;
import com.mi.print.widget.animator.AnimationEndListener;
import com.mi.print.widget.animator.AnimatorFactory;
import com.mi.print.widget.animator.ScrollAnimator;
import com.robinhood.ticker.TickerView;

import java.io.File;
import java.util.Map;

/**
 * 打印动画的界面，用于展示打印中的状态
 */
public class PrintingActivity extends FullScreenBaseActivity implements View.OnClickListener {

    /**待打印的文件的路径*/
    private String imagePath;
    /**打印任务*/
    private PrintJobEntity printJob;
    /**文件类型*/
    private int fileType;
    /**待打印的任务的类型*/
    private int jobType;
    /**
     * Set by readIntentExtras when the job's color type is 1; showImage then hands the
     * horizontally mirrored bitmap to bookPageView instead of the decoded one.
     */
    private boolean mirrored;
    /**阴影的偏移量*/
    private float leftOffset = -240.0f;
    /**阴影的偏移量*/
    private float rightOffset = 320.0f;
    /**bookPageView的偏移量*/
    private int pageOffset = -400;
    /**翻页的间隔时间*/
    private int flipDuration = 12000;
    /**动画的执行者*/
    private ScrollAnimator animator;
    /**页面是否处于前台*/
    private boolean resumed;
    /**是否处于处理状态*/
    private boolean processing;
    /**是否已取消*/
    private boolean canceled;
    /**是否在处于结束状态*/
    private boolean finished;
    /**是否在放弃状态*/
    private boolean aborted;
    /**总页数*/
    private int totalPages;
    /**拷贝的份数*/
    private int copies = 2;
    /**任务类型名称数组*/
    private String[] statusNames;
    /**显示的说明数据*/
    private String headerText;
    /**显示的说明数据*/
    private String infoText = "";
    /**已完成的页数*/
    private int completedPages;
    /**完成页数的临时记录*/
    private int lastCompletedPages;
    /**打印中的布局*/
    private RelativeLayout printingLayout;
    /**结果展示图*/
    private RelativeLayout resultLayout;
    /**完成时的对勾图标*/
    private RightMarkView rightMarkView;
    /**显示打印结果的图标*/
    private ImageView resultIcon;
    /**显示结果的文本*/
    private TextView resultText;
    /**默认失败的字段*/
    private String abortedText;
    /**封面页面View*/
    private BookPageView bookPageView;
    /**右侧折角的阴影*/
    private ImageView rightShadow;
    /**左侧折角的阴影*/
    private ImageView leftShadow;
    /**已经完成任务数量的UI*/
    private TickerView completedTicker;
    /**总页数*/
    private TickerView totalTicker;
    /**任务状态显示的文字*/
    private TextView statusText;
    /**打印图标*/
    private ImageView printerIcon;
    /**替代的打印图件*/
    private ImageView printerIconAlt;
    /**进度显示标签*/
    private TextView labelText;
    /**进度显示数值*/
    private TextView valueText;
    /**取消按钮*/
    private LinearLayout cancelButton;
    /**返回按钮*/
    private LinearLayout backButton;
    /**查看队列按钮*/
    private LinearLayout queueButton;
    /**完成动画执行的标志*/
    private boolean finishAnimStarted;
    /**进度条*/
    private LoadingDialog loadingDialog;
    /**为true时不再轮询任务状态*/
    private boolean resultReturned = false;
    /**标志是否已经因为打印机离线弹出对话框*/
    private boolean offlineDialogShown = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_printing);
        // Must run before the views are filled in, because the preview choice below reads
        // imagePath and fileType, and later steps rely on printJob, totalPages, copies and
        // infoText being set here.
        readIntentExtras();
        abortedText = getString(R.string.ginger_printing_aborted);

        // All views are found through getActivity() after setContentView, so they belong to the
        // activity_printing layout; the fields assigned here are used later without null checks.
        rightMarkView = (RightMarkView) getActivity().findViewById(R.id.right_icon);
        rightMarkView.setColor(0xFF0099FF);
        rightMarkView.setStrokeWidth(DisplayUtils.dp2px(getActivity(), 2.0f));
        resultIcon = (ImageView) getActivity().findViewById(R.id.result_icon);
        resultText = (TextView) getActivity().findViewById(R.id.result_text);

        LinearLayout completedLayout = (LinearLayout) getActivity().findViewById(R.id.layout_completed);
        completedTicker = (TickerView) getActivity().findViewById(R.id.completed_ticker);
        completedTicker.setCharacterLists("");
        completedTicker.setAnimationDuration(500L);
        // The ticker shows a dash until the first poll posts a message 0 with a real page count.
        completedTicker.setText("-");

        bookPageView = (BookPageView) getActivity().findViewById(R.id.dialog_book_page);
        // Preview choice: with no path nothing is set; a file type other than 1 gets the generic
        // placeholder; type 1 decodes the real image when the file exists and shows the no-picture
        // drawable when it does not.
        if (null != imagePath) {
            if (fileType != 1) {
                bookPageView.setImageBitmap((BitmapFactory.decodeResource(getResources(), R.drawable.icon_placeholder)));
            } else {
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {
                    showImage(imagePath);
                } else {
                    bookPageView.setImageBitmap((BitmapFactory.decodeResource(getResources(), R.drawable.non_picture)));
                }
            }
        }

        rightShadow = (ImageView) getActivity().findViewById(R.id.right_shadow);
        leftShadow = (ImageView) getActivity().findViewById(R.id.left_shadow);

        totalTicker = (TickerView) getActivity().findViewById(R.id.total_ticker);
        totalTicker.setCharacterLists("");
        totalTicker.setAnimationDuration(500L);
        // The total stays a dash until updateProgress writes the job's page count after the job is
        // seen in a known state.
        totalTicker.setText("-", false);

        statusText = (TextView) getActivity().findViewById(R.id.status_text);

        printerIcon = (ImageView) getActivity().findViewById(R.id.printer_icon);
        printerIconAlt = (ImageView) getActivity().findViewById(R.id.printer_icon_alt);
        labelText = (TextView) getActivity().findViewById(R.id.text_left);
        valueText = (TextView) getActivity().findViewById(R.id.text_right);

        printingLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_printing);
        // The screen starts in the printing layout; the result layout is only revealed by
        // showResult or by the canceled/aborted branch of message 1.
        printingLayout.setVisibility(android.view.View.VISIBLE);
        resultLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_result);
        resultLayout.setVisibility(android.view.View.INVISIBLE);

        cancelButton = (LinearLayout) getActivity().findViewById(R.id.button_left);
        cancelButton.setOnClickListener(this);
        backButton = (LinearLayout) getActivity().findViewById(R.id.button_center);
        backButton.setOnClickListener(this);
        queueButton = (LinearLayout) getActivity().findViewById(R.id.button_right);
        queueButton.setOnClickListener(this);
        // Indexed by jobType in updateProgress to build the header line.
        statusNames = getResources().getStringArray(R.array.ginger_free_copy_names);
        // Shown while a cancel request is in flight and dismissed in the cancel callback.
        loadingDialog = new LoadingDialog(this);
    }

    /**设置状态栏*/
    @Override
    public void observeCalibrationEvent() {
        statusBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.status_bar));
    }

    protected void hideSystemUi() {
        // Applies a system UI visibility flag only on API levels 12 through 18.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request 101 result with code 0 (RESULT_CANCELED) sets resultReturned, which makes
        // queryPrintStatus return early and keeps onResume from restarting the polling loop.
        if (requestCode == 101) {
            if (resultCode == 0) {
                LogUtils.verbose("PrintingActivity", "resultCode" + resultCode);
                resultReturned = true;
            }
        } else if (requestCode == 102) {
            // A request 102 result of RESULT_OK opens the print queue screen.
            if (resultCode == RESULT_OK) {
                startActivityByClassName(null, QueueActivity.class.getName());
            }
        }
    }

    /**
     * Left empty so the hardware back key does nothing; the user leaves only through the on-screen
     * back-to-main and queue buttons or the offline dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // The on-screen tap position is only used by the back-to-main tap log.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.button_left:
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_PRINTING_CANCEL");
                // Cancel is offered only while the job is still running; once canceled or
                // finished, a tap records the event and does nothing else.
                if (!canceled && !finished) {
                    CircleDialog.Builder builder = new CircleDialog.Builder(this);
                    builder.setText(getString(R.string.ginger_print_cancel_warning));
                    builder.configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 210;
                            params.padding = new int[]{108, 75, 108, 75};
                        }
                    });
                    builder.setPositive(getString(R.string.ginger_dialog_continue), new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Stops the looping page animation before the request so the page does
                            // not keep moving while the loading dialog is up.
                            if (null != animator) {
                                animator.cancel();
                            }

                            if (null != loadingDialog && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }

                            // The cancel request is asynchronous and its callback may arrive off
                            // the UI thread, so all view changes are posted through runOnUiThread.
                            PrintJobSender.cancelJob(new CancelCallback() {
                                @Override
                                public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                                    LogUtils.info("PrintingActivity", "cancel isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != loadingDialog && loadingDialog.isShowing()) {
                                                try {
                                                    // Wrapped in try because the dialog may no longer be
                                                    // attached to a live window when the callback
                                                    // arrives.
                                                    loadingDialog.cancel();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // On success only flags and controls change here; the
                                            // next message 1 sees canceled and switches to the
                                            // canceled result view. On failure the job keeps
                                            // running and the polling loop continues.
                                            if (isSuccess) {
                                                PrinterStateHelper.setNeedRefresh(true);
                                                showHintText(getString(R.string.ginger_print_cancel_succ));
                                                canceled = true;
                                                disableControls();
                                            } else {
                                                showHintText(getString(R.string.ginger_print_cancel_fail));
                                            }
                                        }
                                    });
                                }
                            });

                        }
                    });

                    builder.setNegative(getString(R.string.ginger_button_cancel), null);

                    builder.show();
                }
                break;
            case R.id.button_center:
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_PRINTING_BACK_TO_MAIN");
                LogUtils.logTap(tag, "AN_TAP_EVENT_PRINTING_BACK_TO_MAIN", PrintingActivity.class.getName(), location[0], location[1]);
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.button_right:
                EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_PRINTING_BACK_TO_QUEUE");
                startActivityByClassName(null, QueueActivity.class.getName());
                break;
            default:
                break;
        }

    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // Every message, including page-count updates, is ignored while the activity is paused;
        // the polling loop therefore stops at its next tick after onPause and is restarted by
        // onResume.
        if (resumed) {
            switch (msg.what) {
                case 0:
                    try {
                        // Message 0 carries the adjusted completed-page count as a boxed Integer
                        // from queryPrintStatus; the try covers any other object type.
                        int completedPages = (int) msg.obj;
                        completedTicker.setText(String.valueOf(completedPages));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Message 1 is the polling tick. A finished job stops the loop and runs the
                    // end animation once, guarded by finishAnimStarted; canceled or aborted shows
                    // the static result view; otherwise it polls and reschedules itself.
                    if (finished) {
                        if (null != animator) {
                            animator.cancel();
                            Log.d("PrintingActivity", "handleMessage: ");
                        }

                        if (!finishAnimStarted) {
                            finishAnimStarted = true;
                            buildEndAnimation().start();
                        }
                    } else if (canceled || aborted) {
                        if (null != animator) {
                            animator.cancel();
                            Log.d("PrintingActivity", "handleMessage: ");
                        }
                        // Canceled and aborted share one layout: the check mark stays hidden and
                        // resultIcon is shown, with only the text differing.
                        printingLayout.setVisibility(android.view.View.GONE);
                        resultLayout.setVisibility(android.view.View.VISIBLE);
                        rightMarkView.setVisibility(android.view.View.INVISIBLE);
                        resultIcon.setVisibility(android.view.View.VISIBLE);
                        disableControls();
                        if (canceled) {
                            resultText.setText(R.string.ginger_print_canceled);
                        } else {
                            resultText.setText(abortedText);
                        }
                    } else if (resumed) {
                        // 任务仍在进行，继续轮询状态
                        queryPrintStatus();
                        // Reschedules the tick in three seconds; this chain stops once a terminal
                        // flag is set or the activity is paused.
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The Intent must carry a print_job_entity extra; printJob is dereferenced at once, so a
        // missing extra fails here.
        printJob = intent.getParcelableExtra("print_job_entity");
        imagePath = printJob.getPath();
        // Job type 0 counts one page per copy; other types multiply copies by the inclusive page
        // range, e.g. 2 copies of pages 3 to 5 give 2 * (5 - 3 + 1) = 6 pages.
        if (printJob.getJobType() == 0) {
            totalPages = printJob.getCopies();
        } else {
            totalPages = (printJob.getCopies() * (printJob.getPageRangeEnd() - printJob.getPageRangeStart() + 1));
        }
        LogUtils.info("PrintingActivity", "imagePath = " + imagePath);
        // fileType stays 0 when there is no path, which later selects the placeholder branch only
        // if a path exists, so no preview is set in that case.
        if (null != imagePath) {
            fileType = FileUtils.getFileType(imagePath);
        }

        copies = printJob.getCopies();
        jobType = printJob.getJobType();

        // Paper size 1, 0 and 2 map to their own labels; any other value falls back to the A4
        // label.
        if (printJob.getPaperSize() == 1) {
            infoText += getString(R.string.ginger_a3);
        } else if (printJob.getPaperSize() == 0) {
            infoText += getString(R.string.ginger_a4);
        } else if (printJob.getPaperSize() == 2) {
            infoText += getString(R.string.ginger_letter);
        } else {
            infoText += getString(R.string.ginger_a4);
        }

        // Paper type 0 gets the common label and every other value the glossy one; outside a
        // Chinese locale a space is inserted before it so the size and type words do not run
        // together.
        if (printJob.getPaperType() == 1) {
            if (!DeviceUtils.isChineseLocale()) {
                infoText += " " + getString(R.string.ginger_glossy);
            } else {
                infoText += getString(R.string.ginger_glossy);
            }
        } else if (printJob.getPaperType() == 0) {
            if (DeviceUtils.isChineseLocale()) {
                infoText += getString(R.string.ginger_common);
            } else {
                infoText += " " + getString(R.string.ginger_common);
            }
        } else {
            if (!DeviceUtils.isChineseLocale()) {
                infoText += " " + getString(R.string.ginger_glossy);
            } else {
                infoText += getString(R.string.ginger_glossy);
            }
        }

        if (printJob.getColorType() == 1) {
            mirrored = true;
        }
    }

    private void showImage(String uri) {
        if (TextUtils.isEmpty(uri)) {
            LogUtils.info("PrintingActivity", "the file path for the photo to be displayed is empty");
            return;
        }
        // Decodes the imagePath field; the argument is only checked for emptiness above.
        Bitmap image = BitmapUtils.decodeFile(imagePath);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int height = image.getHeight();
        int width = image.getWidth();
        float heightRatio = (float) height / (float) screenHeight;
        float widthRatio = (float) width / (float) screenWidth;

        float coeff = 1;
        Bitmap scaledImage;
        // Scales down only when both dimensions exceed the screen, dividing by the smaller ratio
        // so the image just covers the screen. Example: 4000x3000 on 1080x1920 gives ratios 3.70
        // and 1.5625, scale 1/1.5625 = 0.64, result 2560x1920. If only one side is larger, the
        // bitmap is used as decoded.
        if (widthRatio > 1 && heightRatio > 1) {
            coeff = Math.min(widthRatio, heightRatio);
            // 图片宽高都大于屏幕时按较小的比例缩小
            Matrix matrix = new Matrix();
            coeff = 1 / coeff;
            matrix.postScale(coeff, coeff);
            scaledImage = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
        } else {
            scaledImage = image;
        }
        // The source is recycled only when the scaled bitmap differs from it, so the unscaled path
        // never recycles the bitmap that is about to be displayed.
        if (!scaledImage.sameAs(image)) {
            image.recycle();
        }
        if (mirrored) {
            scaledImage = BitmapUtils.mirror(scaledImage);
            bookPageView.setImageBitmap(scaledImage);
        } else {
            bookPageView.setImageBitmap(scaledImage);
        }
    }

    /**
     * Called from the poll callback; posts to the UI thread and rewrites the total ticker and the
     * status header each time.
     */
    private void updateProgress(final int copies, final int totalPages) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                totalTicker.setText(String.valueOf(totalPages), false);
                // A jobType outside the statusNames array is replaced by 5 and stored back in the
                // field, so later calls use the same index.
                if (jobType < 0 || jobType >= statusNames.length) {
                    jobType = 5;
                }
                // Header format is status name, paper info, copies and pages separated by vertical
                // bars, e.g. name | size type | copies | pages.
                headerText = statusNames[jobType] + "  |  " + infoText
                        + "  |  " + getString(R.string.ginger_queue_status_copy_value, String.valueOf(copies))
                        + "  |  " + getString(R.string.ginger_queue_status_page_value, String.valueOf(totalPages));
                statusText.setText(headerText);
            }
        });
    }

    /**
     * First stage of one animation cycle, started by the first processing poll and by each
     * completed slide. It moves the page down by 80 from pageOffset over flipDuration/16 = 750 ms.
     */
    private ScrollAnimator buildIntroAnimation() {
        ScrollAnimator scrollAnimator = AnimatorFactory.animate(bookPageView);
        scrollAnimator.dp();
        scrollAnimator.translationY(pageOffset, pageOffset + 80);
        scrollAnimator.dp();
        scrollAnimator.translationX(0, 0);
        scrollAnimator.rotation(0, 0);
        scrollAnimator.onStop(new AnimationEndListener() {
            @Override
            public void onStop() {
                // On a normal stop the offset is advanced to where the page ended, from -400 to
                // -320, before the fold stages build on it; a cancel leaves the chain stopped.
                if (!canceled) {
                    pageOffset += 80;
                    leftShadow.setVisibility(View.VISIBLE);
                    rightShadow.setVisibility(View.VISIBLE);
                    animator = buildFoldAnimation();
                    animator.start();
                }
            }
        });
        scrollAnimator.duration(flipDuration / 16);
        return scrollAnimator;
    }

    /**
     * Fold stage: the page steps down by 40 while the left shadow sweeps from leftOffset to
     * rightOffset and the right shadow sweeps back, over flipDuration/8 = 1500 ms.
     */
    private ScrollAnimator buildFoldAnimation() {
        ScrollAnimator scrollAnimator = AnimatorFactory.animate(bookPageView);
        scrollAnimator.dp();
        scrollAnimator.translationY(pageOffset, pageOffset, pageOffset + 20, pageOffset + 20, pageOffset + 40);
        scrollAnimator = scrollAnimator.andAnimate(leftShadow);
        scrollAnimator.dp();
        scrollAnimator.translationX(leftOffset, rightOffset, rightOffset, rightOffset, rightOffset);
        scrollAnimator = scrollAnimator.andAnimate(rightShadow);
        scrollAnimator.dp();
        scrollAnimator.translationX(rightOffset, rightOffset, rightOffset, leftOffset, leftOffset);
        scrollAnimator.onStop(new AnimationEndListener() {
            @Override
            public void onStop() {
                if (!canceled) {
                    // Each fold advances the offset by 40, and folds repeat while the new offset
                    // is at most -120. From -320 this runs folds at -320, -280, -240, -200, -160
                    // and -120, six in all, then a slide from -80.
                    pageOffset += 40;
                    if (pageOffset <= -120) {
                        animator = buildFoldAnimation();
                    } else {
                        animator = buildSlideAnimation();
                    }
                    animator.start();
                }
            }
        });
        scrollAnimator.duration(flipDuration / 8);
        return scrollAnimator;
    }

    /**
     * Slide stage moves the page down another 80 over flipDuration*3/16 = 2250 ms; with the intro
     * and six folds a whole cycle lasts 750 + 6*1500 + 2250 = 12000 ms, the value of flipDuration.
     */
    private ScrollAnimator buildSlideAnimation() {
        ScrollAnimator scrollAnimator = AnimatorFactory.animate(bookPageView);
        scrollAnimator.dp();
        scrollAnimator.translationY(pageOffset, pageOffset + 80);
        scrollAnimator.onStop(new AnimationEndListener() {
            @Override
            public void onStop() {
                if (canceled) {
                    return;
                }
                leftShadow.setVisibility(View.INVISIBLE);
                rightShadow.setVisibility(View.INVISIBLE);
                // A finished job ends the loop here; otherwise the offset is reset to -400 so the
                // next intro starts the page from the top again.
                if (finished) {
                    return;
                } else {
                    pageOffset = -400;
                    animator = buildIntroAnimation();
                    animator.start();
                }
            }
        });
        scrollAnimator.duration(flipDuration * 3 / 16);
        return scrollAnimator;
    }

    /**
     * Last step of the finish sequence, reached only from the page flip callback in
     * buildEndAnimation; clearing animator drops the reference to the canceled animation chain.
     */
    private void showResult() {
        animator = null;
        printingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        rightMarkView.setVisibility(View.VISIBLE);
        resultIcon.setVisibility(View.INVISIBLE);
        resultText.setText(R.string.ginger_print_finished);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disableControls();
                rightMarkView.startAnimation();
            }
        });
    }

    /**
     * Built once when message 1 sees finished: the shadows are hidden and the page slides from its
     * current offset back to 0 in 200 ms, then the book page flips and showResult runs when the
     * flip completes.
     */
    private ScrollAnimator buildEndAnimation() {
        leftShadow.setVisibility(android.view.View.INVISIBLE);
        rightShadow.setVisibility(android.view.View.INVISIBLE);
        ScrollAnimator scrollAnimator = AnimatorFactory.animate(bookPageView);
        scrollAnimator.dp();
        scrollAnimator.translationY(pageOffset, 0);
        scrollAnimator.onStop(new AnimationEndListener() {
            @Override
            public void onStop() {
                bookPageView.startFlipAnimation(new BookPageView.PageFlipListener() {
                    @Override
                    public void onComplete() {
                        showResult();
                    }
                });
            }
        });
        scrollAnimator.duration(200L);
        return scrollAnimator;
    }

    private void queryPrintStatus() {
        // Skips the request once the job is canceled or finished or a request 101 result has
        // stopped polling; aborted is checked only inside the task.
        if (canceled || finished || resultReturned) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rechecks on the executor thread because the flags may have changed between
                    // posting the task and running it.
                    if (canceled || aborted || finished) {
                        Logger.log("任务已经结束，不再查询状态");
                        return;
                    }

                    PrintJobSender.queryJobStatus(new PrintStatusCallback() {
                        @Override
                        public void onResult(final boolean isSuccess, final String responseName, final int responseCode, final String jobState,
                                             final String jobStateReasons, final int completedPages) {
                            LogUtils.d("PrintingActivity", "打印动画页面轮询打印任务状态 isSuccess = " + isSuccess + " responseName = " + responseName + " responseCode = " + responseCode
                                    + " jobState = " + jobState + " jobStateReasons = " + jobStateReasons
                                    + " completedPages = " + completedPages + ",id = " + (null == printJob ? 100 : printJob.getId()));
                            // A failed query changes nothing; the next tick simply asks again.
                            if (!isSuccess) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The first processing state starts the animation loop;
                                    // processing stays true afterwards, so later processing polls
                                    // do not restart it.
                                    if ("processing(5)".equals(jobState) && !processing) {
                                        processing = true;
                                        animator = buildIntroAnimation();
                                        animator.start();
                                    } else if ("completed(9)".equals(jobState)) {
                                        finished = true;
                                        if (null != animator) {
                                            animator.cancel();
                                        }
                                        // reportPrintStatus receives the page count stored by an
                                        // earlier poll, because this block updates the field
                                        // further down.
                                        reportPrintStatus(jobState, jobStateReasons, PrintingActivity.this.completedPages);
                                    } else if ("aborted(8)".equals(jobState)) {
                                        // 异常中止
                                        aborted = true;
                                        // For job type 3, aborted, canceled and canceled-at-device
                                        // outcomes all mark printer state for refresh.
                                        if (printJob.getJobType() == 3) {
                                            PrinterStateHelper.setNeedRefresh(true);
                                        }
                                        reportPrintStatus(jobState, jobStateReasons, PrintingActivity.this.completedPages);
                                    } else if ("canceled(7)".equals(jobState)) {
                                        // 手动中止
                                        canceled = true;
                                        if (printJob.getJobType() == 3) {
                                            PrinterStateHelper.setNeedRefresh(true);
                                        }
                                        reportPrintStatus(jobState, jobStateReasons, PrintingActivity.this.completedPages);
                                    }

                                    if ("job-canceled-at-device".equals(jobStateReasons)) {
                                        if (printJob.getJobType() == 3) {
                                            PrinterStateHelper.setNeedRefresh(true);
                                        }
                                    }
                                    // 返回的页数等于总页数时保持不变，否则加一
                                    if (completedPages == totalPages) {
                                        PrintingActivity.this.completedPages = totalPages;
                                    } else {
                                        PrintingActivity.this.completedPages = completedPages + 1;
                                    }
                                    // A message 0 is posted only when the shown count changes, so
                                    // repeated identical polls do not restart the ticker
                                    // animation.
                                    if (PrintingActivity.this.completedPages != lastCompletedPages) {
                                        lastCompletedPages = PrintingActivity.this.completedPages;
                                        Message msg = Message.obtain();
                                        msg.obj = PrintingActivity.this.completedPages;
                                        msg.what = 0;
                                        handler.sendMessage(msg);
                                    }
                                    // The total and header are written only with positive counts
                                    // and once the job has reached processing or a terminal state;
                                    // before that the tickers keep their dashes.
                                    if (copies > 0 && totalPages > 0) {
                                        if (processing || finished || canceled || aborted) {
                                            updateProgress(copies, totalPages);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Logger.log("动画页面查询job状态异常 e = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the UI thread from the poll callback for each terminal state it handles, after the
     * flag is set. Usage tracking goes first, then the job object is stamped with state, reason
     * and page count before the upload.
     */
    private void reportPrintStatus(String status, String reason, int pages) {
        // 上报使用情况
        reportJobUsage();
        // 数据埋点
        Preferences preferences = new Preferences(getActivity(), "ginger_printer_set");
        // Both printer settings default to true when no value has been stored.
        boolean reverse = (boolean) preferences.get("ReverseOrderPrinting", true);
        boolean collation = (boolean) preferences.get("Collate", true);
        printJob.setPrintStatus(status);
        printJob.setPrintMessage(reason);
        printJob.setCurrentlyPrintingPage(pages);
        DataUploadHelper.getInstance().uploadPrintJobInfo(printJob, reverse, collation);
    }

    private void reportJobUsage() {
        Map<String, Object> params = new ArrayMap();
        String path = printJob.getOriginalPath();
        File file = null;
        // Only the file name is reported. Job type 0 always uses the print path; other types use
        // the original path when one is set and fall back to the print path otherwise.
        if (printJob.getJobType() == 0) {
            file = new File(printJob.getPath());
        } else {
            if (TextUtils.isEmpty(path)) {
                file = new File(printJob.getPath());
            } else {
                file = new File(printJob.getOriginalPath());
            }
        }
        params.put("GINGER_RESULT_JOB_NAME", file.getName());
        params.put("GINGER_RESULT_JOB_TYPE", printJob.getJobType());
        params.put("GINGER_RESULT_JOB_COPIES", printJob.getCopies());
        params.put("GINGER_RESULT_JOB_PAPER_TYPE", printJob.getPaperType());
        params.put("GINGER_RESULT_JOB_PAPER_SIZE", printJob.getPaperSize());
        params.put("GINGER_RESULT_JOB_COLOR", printJob.getColorType());
        EventTracker.onEvent(getActivity(), "print_job_usage_event", params);
    }

    /**
     * Switches the printer art and status text to the disabled look and blocks the cancel and
     * queue buttons; the back-to-main button stays usable in every state.
     */
    private void disableControls() {
        printerIcon.setImageResource(R.drawable.img_printer_dis);
        printerIconAlt.setImageResource(R.drawable.img_printer_sprite);
        valueText.setTextColor(getResources().getColor(R.color.ginger_status_blue_gray));
        labelText.setTextColor(getResources().getColor(R.color.ginger_status_blue_gray));
        cancelButton.setClickable(false);
        queueButton.setClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面事件统计打点
        EventTracker.onPageStart("GINGER_PAGE_EVENT_PRINTER_ANIMATION");
        // The listener is installed on each resume. A successful status goes to
        // handleDeviceStatusList, and a failure whose message equals the offline string opens the
        // offline dialog.
        setStatusListener(new BaseActivity.StatusListener() {
            @Override
            public void onStatusResult(boolean isSuccess, PrinterState printerState, String errorInfo) {
                if (isSuccess) {
                    handleDeviceStatusList(printerState);
                } else {
                    LogUtils.error("动画页面获取打印机状态失败");
                    // offlineDialogShown is never reset, so the offline dialog appears at most
                    // once per instance of this screen.
                    if (!offlineDialogShown && getString(R.string.ginger_printer_offline).equalsIgnoreCase(errorInfo)) {
                        Logger.log("打印机离线");
                        offlineDialogShown = true;
                        CircleDialog.Builder builder = new CircleDialog.Builder(PrintingActivity.this);
                        builder.setTitle(getString(R.string.ginger_printer_offline));
                        builder.setText(getString(R.string.ginger_printer_offline_request));
                        builder.setNegative(getString(R.string.ginger_close_main), new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                PrinterStateHelper.setNeedRefresh(true);
                                // A job with id 0 is saved to the print history for the current
                                // user first, and the id returned by the store is written back
                                // into printJob.
                                if (printJob.getId() == 0) {
                                    PrintHistoryStore historyStore = PrintHistoryStore.getInstance(PrintingActivity.this);
                                    int id = historyStore.save(userIdentity.userId, printJob);
                                    printJob.setId(id);
                                }
                                Intent intent = new Intent(PrintingActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        });
                        builder.show();
                    }
                }
            }

            // Status request failures that report no details are ignored.
            @Override
            public void onStatusFailed() {
            }
        });
        // resumed must be true before the first tick is posted, because onHandlerMessage drops
        // every message while it is false.
        resumed = true;
        if (!resultReturned) {
            // Removing pending ticks first ensures only one polling chain runs after repeated
            // pause and resume cycles.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed stops the polling chain at its next tick and makes page-count messages
        // that arrive while paused be dropped.
        resumed = false;
        // 页面事件统计打点
        EventTracker.onPageEnd("GINGER_PAGE_EVENT_PRINTER_ANIMATION");
    }

}
