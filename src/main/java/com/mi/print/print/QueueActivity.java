/*
 * Shows the print queue. A static job list, filled from outside through setPrintJobs, is bound to
 * a RecyclerView adapter, and each row's cancel button opens a confirmation dialog. A job with
 * status 1 is cancelled through PrintJobSender, and one with status 0 is only dropped locally.
 * Printer status arrives through the "last_device_status" extra, through handleDeviceStatus and
 * through the status listener set in onResume, and updateStatusView redraws the status bar from
 * it. The status button routes by the stored state to an error dialog, an error or offline-help
 * screen, or a reprint of the first job. onCreate must read the intent extras before initViews,
 * and PrintJobEvent posts received between onStart and onStop refresh the list.
 */
package com.mi.print.print;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.TextParamsListener;
import com.gallanor.circledialog.params.TextParams;
import com.gallanor.common.android.event.PrintJobEvent;
import com.gallanor.common.android.entity.AlertInfoEntity;
import com.gallanor.common.android.entity.PrintJobEntity;
import com.gallanor.common.android.entity.PrinterInfo;
import com.gallanor.common.android.utils.EventTracker;
import com.gallanor.common.android.utils.Logger;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.gallanor.common.android.widget.LoadingDialog;
import com.mi.print.BaseActivity;
import com.mi.print.MainActivity;
import com.mi.print.R;
import com.mi.print.activity.error.ErrorActivity;
import com.mi.print.activity.error.OfflineHelpActivity;
import com.mi.print.helper.PrinterStateHelper;
import com.mi.print.job.CancelCallback;
import com.mi.print.job.PrintJobSender;
import com.mi.print.store.PrintHistoryStore;
import com.mi.print.state.PrinterState;
import com.mi.print.widget.PrintQueueAnimation;
import com.mi.print.status.PrintErrorInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueueActivity extends BaseActivity implements View.OnClickListener {
    private PrintQueueAnimation queueAnimation;
    public JobAdapter jobAdapter;
    private DebounceClickListener clickListener;
    private FrameLayout homeContainer;
    private RecyclerView jobList;
    /**
     * Static, so every instance of this activity shares one list. The adapter keeps the list
     * object it was given in resetOobeState, so assigning a new list through setPrintJobs
     * afterwards does not change what an existing adapter shows.
     */
    private static ArrayList<PrintJobEntity> printJobs = new ArrayList<>();
    private Button homeButton;
    /**
     * Set only by updateStatusView. It is true only for state 4 when the first job has status 1 or
     * 2, and onClick checks it before starting a reprint of the first job.
     */
    private boolean printable;
    private RelativeLayout emptyView;
    private RelativeLayout statusButton;
    private PrinterInfo deviceEntity;
    private TextView statusText;
    private ImageView statusIcon;
    private TextView headerText;

    private LoadingDialog loadingDialog;
    private ImageView logoView;
    /**
     * Latest printer status. It comes first from the "last_device_status" extra, is then replaced
     * by each handleDeviceStatus call, and stays null until one of those supplies it.
     */
    private PrintErrorInfo deviceStatus;
    /**
     * Alerts from the last handleDeviceStatus call, forwarded to ErrorActivity as the
     * "intent_error_markercolors" extra.
     */
    private ArrayList<AlertInfoEntity> alerts;

    /**
     * Replaces the shared list. It should be called before this activity is created, because the
     * adapter binds to whichever list this field holds when resetOobeState runs.
     */
    public static void setPrintJobs(ArrayList<PrintJobEntity> printJobs) {
        QueueActivity.printJobs = printJobs;
    }

    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * Returns the shared list object itself, so callers read and change the same queue the adapter
     * shows.
     */
    public static ArrayList<PrintJobEntity> observeCalibrationEvent() {
        return printJobs;
    }

    /**
     * Sets up the job list adapter and the cancel handling of its items.
     */
    private void resetOobeState() {
        // The adapter holds the printJobs list referenced at this moment, so removals made through
        // the adapter also shrink the shared static list.
        jobAdapter = new JobAdapter(R.layout.item_print_job_new,
                printJobs, this);
        jobList.setAdapter(jobAdapter);
        jobAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cancel_print:
                        EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_JOB_QUEUE_JOB_CANCEL");
                        CircleDialog.Builder builder = new CircleDialog.Builder(QueueActivity.this);
                        builder.setMessage(getString(R.string.cancel_print_job));
                        builder.setTextParams(new TextParamsListener() {
                            @Override
                            public void configure(TextParams params) {
                                params.textSize = 210;
                                params.padding = new int[]{108, 75, 108, 75};
                            }
                        });
                        builder.setPositive(getString(R.string.btn_yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The item is read only when Yes is pressed, using the position
                                // captured when the row was tapped. A null item ends the handler
                                // without touching history or the list.
                                final PrintJobEntity photoBean = (PrintJobEntity) adapter.getItem(position);
                                if (photoBean == null) {
                                    Logger.d("QueueActivity", "photoBean == null return");
                                    return;
                                }
                                // Status 1 goes through a remote cancel behind the loading dialog,
                                // and status 0 is removed locally at once. Any other status leaves
                                // everything unchanged.
                                if (photoBean.getJobStatus() == 1) {
                                    if (loadingDialog != null) {
                                        if (!loadingDialog.isShowing()) {
                                            loadingDialog.show();
                                        }
                                    }
                                    // All dialog, history and list work inside the result is
                                    // posted with runOnUiThread, so the callback may be delivered
                                    // on any thread.
                                    PrintJobSender.cancelPrintJob(new CancelCallback() {
                                        @Override
                                        public void onCancelResult(boolean isSuccess, final String responseStatus, int responseCode) {
                                            Logger.d("QueueActivity", "cancel isSuccess = " + isSuccess + " responseStatus = " + responseStatus + " responseCode = "+responseCode);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The loading dialog is closed first on every
                                                    // outcome, including a failed cancel. A failure
                                                    // while cancelling it is caught so the result
                                                    // handling below still runs.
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
                                                        showHintText(getString(R.string.cancel_job_success));
                                                        PrintHistoryStore.getInstance(QueueActivity.this).removeJob(photoBean.getId());
                                                        try {
                                                            // Removes by looking up the job's current index
                                                            // instead of reusing the captured position, because
                                                            // rows can shift while the cancel request is in
                                                            // flight.
                                                            removeJobRow(adapter, photoBean);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // These two response statuses are handled like
                                                        // success: the job leaves both the history store and
                                                        // the list, so it does not stay in the queue.
                                                        if ("client-error-not-possible".equals(responseStatus) || "client-error-not-found".equals(responseStatus)) {
                                                            //when client-error-not-possible or client-error-not-found keep clean job list
                                                            showHintText(getString(R.string.cancel_job_success));
                                                            PrintHistoryStore.getInstance(QueueActivity.this).removeJob(photoBean.getId());
                                                            try {
                                                                removeJobRow(adapter, photoBean);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } else {
                                                            showHintText(getString(R.string.cancel_job_fail));
                                                            // Returning here skips setProcessing, so a failed
                                                            // cancel leaves that flag as it was.
                                                            return;
                                                        }
                                                    }
                                                    // Reached only after a successful cancel or one of
                                                    // the two statuses treated as success.
                                                    PrinterStateHelper.setProcessing(true);
                                                }
                                            });
                                        }
                                    });
                                } else if (photoBean.getJobStatus() == 0) {
                                    // No remote request is sent for this status. The job is
                                    // dropped from history and then removed by the position
                                    // captured at tap time.
                                    PrintHistoryStore.getInstance(QueueActivity.this).removeJob(photoBean.getId());
                                    try {
                                        adapter.remove(position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        builder.setNegative(getString(R.string.repeat_cancel), null);
                        builder.show();
                        break;
                    case R.id.iv_photo:
                        PrintJobEntity photoBean = (PrintJobEntity) adapter.getItem(position);
                        break;
                }
            }
        });
    }

    private void removeJobRow(BaseQuickAdapter adapter, PrintJobEntity job) {
        // indexOf compares with equals against the adapter's current data. Example: if row 0 was
        // removed while the request ran, a job tapped at position 3 is now found at index 2 and
        // that row is removed. If the job is already gone, the result is -1 and nothing is
        // removed.
        int index = adapter.getData().indexOf(job);
        if (index >= 0) {
            adapter.remove(index);
        }
    }

    private void readIntentExtras() {
        // Either extra may be absent, leaving its field null. initViews draws the status only for
        // a non-null deviceStatus, and the offline-help path passes deviceEntity on unchanged.
        deviceStatus = (PrintErrorInfo) getIntent().getSerializableExtra("last_device_status");
        deviceEntity = (PrinterInfo) getIntent().getSerializableExtra("device_entity");
    }

    private void initViews() {
        StatusBarHelper.applyStatusBar(false, getActivity(), getActivity().findViewById(R.id.status_bar_top));
        // Clicks on the home button, the back area and the status button all go through this
        // wrapper, not straight to onClick.
        clickListener = new DebounceClickListener(this, 1000);
        ((TextView) getActivity().findViewById(R.id.tv_title)).setText(R.string.title_print_queue);

        queueAnimation = getActivity().findViewById(R.id.queue_animation);
        statusText = getActivity().findViewById(R.id.status_text);
        TextView errorMessage = getActivity().findViewById(R.id.tv_message);
        statusIcon = getActivity().findViewById(R.id.iv_status);
        emptyView = getActivity().findViewById(R.id.empty_view);
        // The empty view gets an opaque black background here. Its visibility is decided later in
        // onResume and onPrintJobChange.
        emptyView.setBackgroundColor(0xFF000000);

        headerText = getActivity().findViewById(R.id.tv_hint);
        headerText.setTextColor(getResources().getColor(com.mi.print.R.color.white));
        headerText.setText(R.string.let_me_finish_the_rest);
        homeButton = (Button) getActivity().findViewById(R.id.go_home);
        homeButton.setOnClickListener(clickListener);
        homeContainer = (FrameLayout) getActivity().findViewById(R.id.btn_back);
        homeContainer.setOnClickListener(clickListener);
        jobList = (RecyclerView) getActivity().findViewById(R.id.job_list);
        jobList.setLayoutManager(new LinearLayoutManager(this));

        // Must run after jobList is found and given its layout manager, because it sets the
        // adapter on jobList.
        resetOobeState();
        // Created after the adapter is set up. It is used only in the cancel handler, which needs
        // a tapped row first.
        loadingDialog = new LoadingDialog(this);
        statusButton = (RelativeLayout) getActivity().findViewById(R.id.status_button);
        statusButton.setOnClickListener(clickListener);
        // Without a status extra, the bar keeps its layout state until the first status arrives
        // through handleDeviceStatus or the status listener.
        if (deviceStatus != null) {
            updateStatusView();
        }
        logoView = findViewById(R.id.printer_logo);
        logoView.setImageResource(R.drawable.icon_ginger);
    }

    private void updateStatusView() {
        // Posted to the UI thread, so callers on any thread may use it. It reads the deviceStatus
        // field at run time, not at call time.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The device message is the default text, and states 4 and 0 overwrite it below.
                statusText.setText(deviceStatus.getMessage());
                queueAnimation.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                // The animation and icon start hidden. States 5 and 3 show the icon, state 4 shows
                // the animation and may show the icon, and states 2 and 1 keep only the message.
                if (deviceStatus.getState() == 5 || deviceStatus.getState() == 3) {
                    statusIcon.setVisibility(View.VISIBLE);
                } else if (deviceStatus.getState() == 2){
                } else if (deviceStatus.getState() == 4) {

                    // Example: with state 4 and a first job of status 2, printable becomes true
                    // and the text asks to retry. With an empty list or a first job of status 0,
                    // the text says printing is paused.
                    if (printJobs.size() > 0 && (printJobs.get(0).getJobStatus() == 1
                            || printJobs.get(0).getJobStatus() == 2)) {
                        printable = true;
                        statusText.setText(R.string.retry_print);
                        statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        printable = false;
                        statusText.setText(getString(R.string.print_is_paused));
                    }
                    queueAnimation.setVisibility(View.VISIBLE);
                    // Returning keeps printable as set above. Every other state reaches the line
                    // that clears it.
                    return;
                } else if (deviceStatus.getState() == 1) {
                } else if (deviceStatus.getState() == 0) {
                    statusText.setText(getString(R.string.unknown));
                }
                // Cleared for every state except 4, so the status button cannot start a reprint in
                // those states.
                printable = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintJobChange(PrintJobEvent event) {
        // Delivered on the main thread because of the subscription mode, and only while registered
        // between onStart and onStop.
        Logger.d("QueueActivity", "onPrintJobChange " + printJobs.size());
        if (printJobs.size() > 0) {
            // Only hides the empty view. It is shown again only by onResume when the list is
            // empty.
            emptyView.setVisibility(View.GONE);
        }
        if (jobAdapter != null) {
            // The event's contents are not used. The adapter redraws every row from the shared
            // list.
            jobAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void handleDeviceStatus(PrintErrorInfo deviceStatus, ArrayList<AlertInfoEntity> notices) {
        // Base handling runs first. Storing the status and alerts then lets onClick route the
        // status button by the same values the bar shows.
        super.handleDeviceStatus(deviceStatus, notices);
        this.deviceStatus = deviceStatus;
        this.alerts = notices;
        updateStatusView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue);
        readIntentExtras();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Calls jobAdapter, which exists once onCreate has run.
        Logger.d("onBackPressed " + jobAdapter.getItemCount());
        // Starts MainActivity and does not call super, so the default back handling does not run.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_home:
                EventTracker.trackEvent(getActivity(), "GINGER_TAP_EVENT_JOB_QUEUE_BACK_HOME");
                onBackPressed();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.status_button:
                // Order of checks: state 5 with a type picks an error dialog by type, or
                // ErrorActivity for any other type; state 6 opens offline help; otherwise a
                // reprint starts only if printable is set.
                if (deviceStatus != null && deviceStatus.getState() == 5 && deviceStatus.getType() != null) {
                    if (deviceStatus.getType().equals("printerError")) {
                        showErrorDialog(deviceStatus.getCode(), getString(R.string.printer_error),
                                getString(R.string.reprint_bottom));
                    } else if (deviceStatus.getType().equals("copyJobError")) {
                        showErrorDialog(deviceStatus.getCode(), getString(R.string.copy_error),
                                getString(R.string.reprint_bottom));
                    } else if (deviceStatus.getType().equals("scannerError")) {
                        showErrorDialog(deviceStatus.getCode(), getString(R.string.copy_error),
                                getString(R.string.title_scan));
                    } else {
                        Intent intent = new Intent(this, ErrorActivity.class);
                        intent.putExtra("intent_error_type", deviceStatus.getType());
                        intent.putExtra("intent_error_markercolors", alerts);
                        // Sends the stored alerts along with the error type.
                        startActivityByClassName(intent, ErrorActivity.class.getName());
                    }
                } else if (deviceStatus != null && deviceStatus.getState() == 6) {
                    Intent intent = new Intent(this, OfflineHelpActivity.class);
                    // Forwards the device entity read from this activity's own intent, which may
                    // be null.
                    intent.putExtra("device_entity", deviceEntity);
                    startActivity(intent);
                } else if (printable){
                    // Taps fail without a crash if the list emptied after printable was computed,
                    // because get(0) then throws and the catch handles it.
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", "");
                        intent.putExtra("print_job_entity", printJobs.get(0));
                        startActivityByClassName(intent, PrintingActivity.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register to listen to the event bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregister so events will stop coming.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        stopPolling();
        super.onPause();
        EventTracker.pageEnd("GINGER_PAGE_EVENT_QUEUE");
    }

    @Override
    public void onResume() {
        // Installed before super.onResume. Results are handled on the UI thread: a printer state
        // goes to handleDeviceStatusList, and otherwise the error text replaces the status
        // message.
        setStatusListener(new StatusListener() {
            @Override
            public void onStatusResult(boolean success, PrinterState printer, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (printer != null) {
                            handleDeviceStatusList(printer);
                        } else {
                            statusText.setText(error);
                        }
                    }
                });
            }

            @Override
            public void onStatusFailed() {

            }
        });
        // The empty view is shown for an empty list and hidden otherwise.
        if (printJobs.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The empty view is set before the base class resumes.
        super.onResume();
        EventTracker.pageStart("GINGER_PAGE_EVENT_QUEUE");
    }

}
