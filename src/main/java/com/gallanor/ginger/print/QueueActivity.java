/*
 * Shows the printer's job queue and its current status, and lets the user cancel queued jobs or
 * open error, offline-help or printing screens. The job list and a printing flag are static, so
 * other code can read, replace or change them through the static accessors while this screen shows
 * the same list through its adapter. Status arrives first from an intent extra, then from the
 * polling started in onResume; each update lands in deviceInfo and redraws the status bar through
 * refreshStatus, which also sets canPrint. EventBus updates are received only between onStart and
 * onStop and make the adapter redraw the shared list.
 */
package com.gallanor.ginger.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigText;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpAlertInfoEntity;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.comres.entity.hp.HpPrinterStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.Utils.DbHelper;
import com.gallanor.ginger.activity.error.ErrorActivity;
import com.gallanor.ginger.activity.error.OfflineHelpActivity;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.ginger.common.event.UpdateQueueEvent;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.pdl.RenderUtils;
import com.gallanor.ginger.printer.GingerPrintUtils;
import com.gallanor.ginger.printer.IppListener;
import com.mi.print.widget.PrintQueueAnimation;
import com.gallanor.log.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the print job queue and the current printer status.
 */
public class QueueActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "QueueActivity";
    /**
     * App-wide flag, read and written only through isPrinting and setPrinting; no method in this
     * class changes it by itself.
     */
    private static boolean printing = false;
    /**
     * One list shared by every instance and by outside callers; getPrintJobList hands out this
     * same reference, and setJobList swaps it for another.
     */
    private static ArrayList<PrintJobEntity> jobList = new ArrayList<>();
    /**
     * One listener instance is set on the return button, the back-home button and the status bar,
     * so all three clicks take the same route into onClick.
     */
    private DelayedClickListener clickListener;


    public PrintAbortJobAdapter jobAdapter;
    /**
     * Intent extra key for the last known device status, read in readIntentExtras so the status
     * bar can be filled before the first poll answers.
     */
    public static final String LAST_DEVICE_STATUS_KEY = "last_device_status";

    private FrameLayout titleBarReturn;
    private TextView statusText;
    private TextView emptyText;
    private Button backHomeButton;
    private ImageView arrowImage;
    private RelativeLayout statusLayout;
    private TextView descriptionText;
    private PrintQueueAnimation printingAnimation;
    private RelativeLayout emptyLayout;
    private RecyclerView jobListView;
    private LoadingDialog loadingDialog;
    private ImageView emptyPhoto;
    private GallanorDevice gallanorDevice;
    /**
     * Stays null until the intent extra or a status callback supplies it; refreshStatus
     * dereferences it, so callers must only refresh when it is set.
     */
    private HpDeviceInfoEntity deviceInfo = null;
    private ArrayList<HpAlertInfoEntity> alertInfoList;
    /**
     * Written only by refreshStatus; when true, tapping the status bar opens the printing screen
     * for the first job.
     */
    private boolean canPrint;

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout, and after
     * readIntentExtras, because the status refresh near the end depends on deviceInfo from the
     * intent.
     */
    private void initView(){
        setImmersionBar(findViewById(R.id.title_bar));

        clickListener = new DelayedClickListener(this,1000);
        final TextView title = activity().findViewById(R.id.title_bar_title);
        title.setText(R.string.button_job_list);
        printingAnimation = activity().findViewById(R.id.iv_printing);
        statusText= activity().findViewById(R.id.tv_prop_status);
        descriptionText= activity().findViewById(R.id.tv_prop_description);
        arrowImage= activity().findViewById(R.id.iv_arrow_right);
        emptyLayout = activity().findViewById(R.id.layout_empty);
        emptyLayout.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        emptyText=activity().findViewById(R.id.tv_empty);
        emptyText.setTextColor(getResources().getColor(R.color.black_60_transparent));
        emptyText.setText(R.string.no_print_job_sub);
        backHomeButton = activity().findViewById(R.id.back_home);
        backHomeButton.setOnClickListener(clickListener);
        titleBarReturn = activity().findViewById(R.id.title_bar_return);
        titleBarReturn.setOnClickListener(clickListener);
        jobListView = activity().findViewById(R.id.abort_job_list);
        jobListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter needs jobListView, so it is created only after the RecyclerView and its
        // layout manager are set.
        initJobAdapter();
        loadingDialog = new LoadingDialog(this);
        statusLayout = activity().findViewById(R.id.layout_prop_status);
        statusLayout.setOnClickListener(clickListener);
        // Without a status from the intent the bar stays as inflated until the first poll calls
        // handleDeviceStatus.
        if (deviceInfo != null) {
            //拿到状态码
            refreshStatus();
        }
        emptyPhoto = findViewById(R.id.iv_empty_photo);
        emptyPhoto.setImageResource(R.mipmap.ginger_empty);

    }

    /**
     * Keeps the latest status and alert list for later clicks on the status bar, then redraws the
     * bar from them.
     */
    @Override
    protected void handleDeviceStatus(HpDeviceInfoEntity status, ArrayList<HpAlertInfoEntity> list) {
        super.handleDeviceStatus(status, list);
        this.deviceInfo = status;
        this.alertInfoList = list;
        refreshStatus();
    }

    public static ArrayList<PrintJobEntity> getPrintJobList() {
        return jobList;
    }

    /**
     * Binds the shared static job list to the adapter and handles taps on each row's close and
     * start views; only views registered with addChildClickViewIds report child clicks.
     */
    private void initJobAdapter(){
        jobAdapter = new PrintAbortJobAdapter(R.layout.layout_print_queue_item2,jobList,this);
        jobAdapter.addChildClickViewIds(R.id.tv_close);
        jobAdapter.addChildClickViewIds(R.id.tv_start);
        jobListView.setAdapter(jobAdapter);

        jobAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_close) {
                    MobclickAgentUtils.logTapEvent(activity(),"GINGER_TAP_EVENT_JOB_QUEUE_JOB_CANCEL");
                    // Cancelling asks first; the negative button does the cancel, while the
                    // positive button only closes the dialog and keeps the job.
                    new CircleDialog.Builder(QueueActivity.this)
                            .setText(getString(R.string.job_cancel_txt))
                            .configText(new ConfigText() {
                                @Override
                                public void onConfig(TextParams params) {
                                    // Fixed height and padding for the dialog's message text.
                                    params.height = 210;
                                    params.padding = new int[]{108, 75, 108, 75};
                                }
                            })
                            .setNegative(getString(R.string.button_print_cancel), new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    // The row is read again when the user confirms, so a list that
                                    // changed while the dialog was open yields null here instead
                                    // of a wrong job.
                                    PrintJobEntity printJobEntity = (PrintJobEntity) adapter.getItemOrNull(position);
                                    if (printJobEntity == null) {
                                        LogUtils.d(TAG,"photoBean == null return");
                                        // The click is recorded before the early return so every
                                        // path through this handler reports it once.
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        return;
                                    }
                                    // status 1: the job was already sent to the printer and has to be cancelled there
                                    if (printJobEntity.getJobStatus() == 1) {
                                        // The loading dialog is shown only when not already
                                        // visible and stays up until the IPP answer comes back.
                                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                                            loadingDialog.show();
                                        }
                                        GingerPrintUtils.cancelJob(new IppListener() {
                                            @Override
                                            public void onResult(boolean isSuccess, String responseStatus, int responseCode) {
                                                LogUtils.d(TAG,"cancel" + " isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = " + responseCode);
                                                // The IPP result may arrive off the main thread, so
                                                // dialog, toast and adapter work are moved to the UI
                                                // thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (loadingDialog != null) {
                                                            if (loadingDialog.isShowing()) {
                                                                try {
                                                                    loadingDialog.cancel();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }

                                                        if (isSuccess) {
                                                            showToast(getString(R.string.toast_canceled));
                                                            // The job is removed from the database and then from
                                                            // the adapter by entity, not by position, so the
                                                            // right row goes even if rows moved while the
                                                            // request was pending.
                                                            DbHelper.getInstance(QueueActivity.this).deleteJobById(printJobEntity.getJobId());
                                                            try {
                                                                adapter.remove(printJobEntity);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            // the printer no longer knows the job, so it counts as cancelled
                                                            if ("client-error-not-possible".equals(responseStatus) || "client-error-not-found".equals(responseStatus)) {
                                                                showToast(getString(R.string.toast_canceled));
                                                                DbHelper.getInstance(QueueActivity.this).deleteJobById(printJobEntity.getJobId());
                                                                try {
                                                                    adapter.remove(printJobEntity);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }

                                                            } else {
                                                                // Returning here skips RenderUtils.cancelRender,
                                                                // so the flag is set only when the job was dropped
                                                                // locally.
                                                                showToast(getString(R.string.toast_cancel_job_fail));
                                                                return;
                                                            }

                                                        }
                                                        // Reached only after a success or one of the two
                                                        // statuses above, so rendering is cancelled only
                                                        // once the job has left the queue.
                                                        RenderUtils.cancelRender(true);

                                                    }
                                                });
                                            }
                                        });
                                    } else if (printJobEntity.getJobStatus() == 0) {
                                        DbHelper.getInstance(QueueActivity.this).deleteJobById(printJobEntity.getJobId());
                                        try {
                                            adapter.remove(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            })
                            .setPositive(getString(R.string.button_continue_print), null)
                            .show();
                } else if (view.getId() == R.id.tv_start) {
                    PrintJobEntity jobEntity = (PrintJobEntity) adapter.getItem(position);
                }
            }
        });
    }

    /**
     * Both extras may be absent, leaving deviceInfo and gallanorDevice null.
     */
    private void readIntentExtras() {
        deviceInfo = (HpDeviceInfoEntity) getIntent().getSerializableExtra(LAST_DEVICE_STATUS_KEY);
        gallanorDevice = (GallanorDevice) getIntent().getParcelableExtra("device_entity");
    }

    public static boolean isPrinting() {
        return printing;
    }

    public static void setPrinting(boolean isPrinting) {
        printing = isPrinting;
    }

    public static void setJobList(ArrayList<PrintJobEntity> list) {
        jobList = list;
    }

    /**
     * The return button and the back-home button lead to the same place; back-home only adds a tap
     * event first.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return){
            onBackPressed();
        }else if (id == R.id.back_home){
            MobclickAgentUtils.logTapEvent(activity(),"GINGER_TAP_EVENT_JOB_QUEUE_BACK_HOME");
            onBackPressed();
        }else if (id == R.id.layout_prop_status){
            // An error status with a level code picks a screen by that code: the three known codes
            // open an error dialog with matching title and text, and any other code opens
            // ErrorActivity with the code and the alert list.
            if (deviceInfo != null && deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_ERROR.getCode() &&
                    deviceInfo.getStatusLevelCode() != null) {
                if (deviceInfo.getStatusLevelCode().equals("printerError")) {
                    showErrorDialog(deviceInfo.getStatusCode(),getString(R.string.printer_error_title),getString(R.string.print_error_txt));
                } else if (deviceInfo.getStatusLevelCode().equals("copyJobError")) {
                    String title = getString(R.string.scanner_error_sub);
                    String description = getString(R.string.print_error_txt);
                    showErrorDialog(deviceInfo.getStatusCode(),title,description);
                } else if (deviceInfo.getStatusLevelCode().equals("scannerError")) {
                    String title = getString(R.string.scanner_error_sub);
                    String description = getString(R.string.scan_restart_txt);
                    showErrorDialog(deviceInfo.getStatusCode(),title,description);
                } else {
                    Intent intent = new Intent(QueueActivity.this, ErrorActivity.class);
                    intent.putExtra("intent_error_type", deviceInfo.getStatusLevelCode());
                    intent.putExtra("intent_error_markercolors",alertInfoList);
                    startActivity(intent,ErrorActivity.class.getName());
                }
            } else if (deviceInfo != null && deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_OFFLINE.getCode()){
                Intent intent = new Intent(QueueActivity.this, OfflineHelpActivity.class);
                intent.putExtra("device_entity",gallanorDevice);
                startActivity(intent);
            } else{
                // The if guards the whole try, so nothing happens unless refreshStatus found our
                // own job printing; if the list is empty by now, get(0) throws and the catch just
                // logs it.
                if (canPrint)
                try{
                    Intent intent = new Intent();
                    intent.putExtra("imagePath","");
                    intent.putExtra("print_job_entity", jobList.get(0));
                    startActivity(intent,PrintingActivity.class.getName());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets canPrint and the bar's text, arrow and animation from deviceInfo.getStatusType(); it
     * posts to the UI thread because status callbacks may come from other threads.
     */
    private void refreshStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(deviceInfo.getStatusInfo());
                // Animation and arrow are hidden first, so each branch only has to show what it
                // needs.
                printingAnimation.setVisibility(View.GONE);
                arrowImage.setVisibility(View.GONE);
                // Errors and warnings show the arrow, since tapping the bar then opens error
                // details in onClick.
                if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_ERROR.getCode() || deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_WARNING.getCode()) {
                    arrowImage.setVisibility(View.VISIBLE);
                    canPrint = false;
                } else if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_STATUS.getCode() ) {
                    canPrint = false;
                }else if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_BUSY.getCode()){
                    // the printer is busy with our own first job when its status is 1 or 2
                    if (jobList.size()>0 && (jobList.get(0).getJobStatus() == 1 || jobList.get(0).getJobStatus() == 2)) {
                        canPrint = true;
                        statusText.setText(R.string.printing_my_title);
                        arrowImage.setVisibility(View.VISIBLE);
                    } else {
                        canPrint = false;
                        statusText.setText(getString(R.string.printing_others_title));
                    }
                    printingAnimation.setVisibility(View.VISIBLE);

                } else if (deviceInfo.getStatusType() == HpPrinterStatus.GINGER_PRINTER_INFO.getCode()) {
                    canPrint = false;
                } else if (deviceInfo.getStatusType() == HpPrinterStatus.PRINTER_STATUS_UNKNOWN.getCode()) {
                    statusText.setText(getString(R.string.get_status_title));
                    canPrint = false;
                } else {
                    canPrint = false;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        LogUtils.log("onBackPressed " + jobAdapter.getItemCount());
        ActivityStack.backTo(GingerMainActivity.class);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_job_queue);
        // Extras are read before initView because initView may refresh the status bar from
        // deviceInfo.
        readIntentExtras();
        initView();

    }

    public void onPause() {
        // Polling stops before super.onPause and starts again in onResume, so status callbacks do
        // not run while the screen is paused.
        stopPolling();
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_QUEUE");
    }

    /**
     * Delivered on the main thread, so the adapter can be redrawn here directly; the null check
     * covers events that come in before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintJobChange(UpdateQueueEvent event) {
        LogUtils.d(TAG,"onPrintJobChange " + jobList.size());
        if (jobAdapter!=null) {
            jobAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        // Each poll result is passed on the UI thread; a null status shows the raw response status
        // text in the bar instead.
        startPolling(new StatusListener() {
            @Override
            public void onResponseOneFail() {

            }

            @Override
            public void onStatusResult(boolean isSuccess, HpStatusEntity status, String responseStatus) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status != null) {
                            handlePrinterStates(status);
                        }else{
                            statusText.setText(responseStatus);
                        }
                    }
                });
            }
        });
        // The empty view is only made visible here, never hidden, so it shows when the list is
        // empty at resume time.
        if (jobList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_QUEUE");
    }

    @Override
    public void onStart() {
        // Registration in onStart and removal in onStop are a pair; queue events are received only
        // while the screen is started.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the given description under the default alert title with a single OK button whose
     * click is only recorded.
     */
    private void showAlertDialog(int errorCode,String title, String description){
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.default_alert_title))
                .setText(description)
                .setPositive(getString(R.string.button_ok),  new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .show();
    }




}
