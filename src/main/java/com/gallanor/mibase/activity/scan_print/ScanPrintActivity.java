/*
 * Shows the scan-code print jobs waiting on the server for one device passed in the intent, lets
 * the user tick or swipe-delete them, and sends the ticked ones to the printer one at a time.
 * onCreate binds the views, initData reads the device, and showDeviceInfo fetches the job list,
 * fills the swipe list and starts polling printer status every three seconds. waitingJobs backs
 * the adapter and removableJobs mirrors it for deletions. currentJobIndex drives the print chain:
 * printNextJob sends a job, and markJobPrinted reports it to the server before the next index is
 * tried. View updates from callbacks go through mHandler or runOnUiThread.
 */
package com.gallanor.mibase.activity.scan_print;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.res.values.SubtitleChoiceLine;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PrintErrorService;
import com.gallanor.common_config.util.PrinterStatusUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.utils.http.PrintInterfaceUtils;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.scancode.ScanCodeJobEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.miot.PrinterStateEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.JobListEntity;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.BaseActivity;
import com.gallanor.mibase.R;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.miotservice.callback.IotCallback;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 扫码打印
 */
@Route(path = "/mibase/activity/ScanPrintActivity")
public class ScanPrintActivity extends BaseActivity implements View.OnClickListener {

    public static final int resultCode = 1;
    private static final int defaultCode = 0;

    /**
     * Intent key for the Parcelable AbstractDevice; without it no job list is loaded and polling
     * never starts.
     */
    public static final String EXTRA_DEVICE = "intent_device";

    private RelativeLayout scanPrintLayout;
    private ImageView statusDot;
    private TextView deviceNameView;
    private TextView deviceStateView;
    private RelativeLayout waitingJobsLayout;
    private SwipeRecyclerView jobsRecyclerView;
    private ScanPrintJobAdapter jobAdapter;
    private Button startPrintButton;
    private RelativeLayout emptyLayout;
    private boolean showingEmpty = false;
    private LoadingDialog loadingDialog;
    /**
     * Latest status from the poller, or one built from a failure code. It stays null until the
     * first poll answers, and while it is null the start button prints without any status check.
     */
    private PrinterStatusEntity printerStatus;
    /**
     * A new executor is created on each startStatusPolling call; onDestroy shuts down the one held
     * here.
     */
    private ScheduledThreadPoolExecutor scheduler;
    private AbstractDevice device;

    /**
     * Jobs shown by the adapter. printNextJob sends an item only if it is ticked and its status is
     * 0; markJobPrinted sets status 1 once the printer accepts it.
     */
    private List<ScanCodeJobEntity> waitingJobs = new ArrayList<>();
    /**
     * Copy of waitingJobs with the same indices. The swipe-delete handler reads job ids from it,
     * and a failed delete rebuilds waitingJobs from it.
     */
    private List<ScanCodeJobEntity> removableJobs = new ArrayList<>();
    /**
     * Position in waitingJobs that the print chain has reached; printSelectedJobs resets it to 0.
     */
    private int currentJobIndex = 0;
    private ArrayList<SubtitleChoiceLine> choiceLines = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // With status code 60 and at least one error alert, the first alert goes to the error
        // service instead of printing. Any code other than 20 or 30 asks for confirmation first.
        // Codes 20 or 30, or no status yet, print at once.
        if (R.id.bt_start_print == v.getId()) {
            if (printerStatus != null && printerStatus.getPrinterStateEntity().getStatusCode() == 60 && printerStatus.getErrorAlerts().length > 0) {
                PrintErrorService errorService = RouterUtil.getPrintErrorService();

                // The router can return no service, and then the tap does nothing.
                if (errorService != null) {
                    errorService.openError(printerStatus.getErrorAlerts()[0], ModuleConfig.getDeviceType(), printerStatus.getJobType());
                }
            } else if (printerStatus != null && printerStatus.getPrinterStateEntity().getStatusCode() != 20 && printerStatus.getPrinterStateEntity().getStatusCode() != 30) {
                CircleDialog.Builder builder = new CircleDialog.Builder(this);
                builder.setTitle(getString(R.string.xh_app_dialog_title_default)).setText(getString(R.string.device_busy_continue_print))
                        .setNegative(getString(com.gallanor.mibase.R.string.button_print_cancel), null)
                        .setPositive(getString(R.string.button_continue_print), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                printSelectedJobs();
                            }
                        }).show();
            } else {
                printSelectedJobs();
            }
        } else if (R.id.title_bar_return == v.getId()) {
            finish();
        }
    }

    /**
     * Prints only when at least one job is ticked. The chain then starts at index 0 and skips
     * unticked jobs itself, so this scan only chooses between starting the chain and showing the
     * toast.
     */
    private void printSelectedJobs() {
        boolean hasSelected = false;
        for (int i = 0; i < waitingJobs.size(); i++) {
            if (waitingJobs.get(i).isChecked()) {
                hasSelected = true;
                break;
            }
        }
        if (hasSelected) {
            currentJobIndex = 0;
            printNextJob();
        } else {
            showToast(getString(R.string.toast_not_select_job));
        }
    }

    /**
     * Builds a fresh adapter over the current waitingJobs and gives every row one right-side
     * delete item. Also used to rebind the list after a failed delete.
     */
    private void setupJobList() {
        jobAdapter = new ScanPrintJobAdapter(this, waitingJobs);
        jobsRecyclerView.setSwipeItemMenuEnabled(true);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem menuItem = new SwipeMenuItem(ScanPrintActivity.this);
                menuItem.setImage(R.drawable.print_flow_ic_job_delete);
                menuItem.setWidth(DisplayUtils.dp2px(ScanPrintActivity.this, 72));
                // -1 is MATCH_PARENT, so the delete item fills the row's height.
                menuItem.setHeight(-1);
                rightMenu.addMenuItem(menuItem);
            }
        };
        jobsRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        OnItemMenuClickListener listener = new OnItemMenuClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

                menuBridge.closeMenu();
                // The id comes from removableJobs at the swiped position. Neither list is trimmed
                // until the server confirms, so both keep matching indices.
                PrintInterfaceUtils.removeJob(removableJobs.get(adapterPosition).getId(), new HtCallback<CountEntity>() {

                    protected void onResult(CountEntity countEntity) {
                        LogUtils.e("removeScanCodeJob onResult countEntity = " + countEntity);
                        // Both lists drop the same index so later positions still line up.
                        removableJobs.remove(adapterPosition);

                        waitingJobs.remove(adapterPosition);
                        if (jobAdapter != null) {
                            jobAdapter.notifyDataSetChanged();
                        }
                        // When the last job is removed, the empty view replaces the list and the
                        // print button is hidden.
                        if (waitingJobs.size() == 0) {
                            showEmptyView();
                        }
                    }

                    protected void onFailure(int code, String description) {
                        LogUtils.e("removeScanCodeJob onFailure code = " + code + " error = " + description);
                        // On failure, waitingJobs is rebuilt from removableJobs and a new adapter
                        // is bound, so the swiped row shows again.
                        waitingJobs = new ArrayList<>(removableJobs);
                        setupJobList();
                    }
                });
            }
        };
        jobsRecyclerView.setOnItemMenuClickListener(listener);
        jobsRecyclerView.setAdapter(jobAdapter);
    }

    /**
     * Runs on the poller thread. The status field is stored at once and the views are updated on
     * mHandler. An online device gets the text and dot level computed from the status; an offline
     * one gets the offline text and level 4.
     */
    private void updatePrinterStatus(PrinterStatusEntity printerStatusEntity) {
        LogUtils.e("获取打印机状态成功 printerStatusEntity = " + printerStatusEntity);
        printerStatus = printerStatusEntity;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                deviceStateView.setText(device.isOnline() ? PrinterStatusUtil.getStatusText(printerStatusEntity) :
                        getString(R.string.offline_title));
                if (device != null && device.isOnline()) {
                    statusDot.getDrawable().setLevel(PrinterStatusUtil.getStatusLevel(printerStatusEntity));
                } else {
                    statusDot.getDrawable().setLevel(4);
                }
            }
        });
    }

    private void showJobsView() {
        LogUtils.e("showJobsView");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                waitingJobsLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                showingEmpty = false;
                startPrintButton.setVisibility(View.VISIBLE);
                startPrintButton.setText(R.string.btn_print);
            }
        });
    }

    /**
     * A single worker thread queries printer status 100 ms after start and then every 3000 ms.
     * Success and failure both end in updatePrinterStatus; a failure is wrapped as a status whose
     * state holds the error code.
     */
    private void startStatusPolling() {
        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                IotInterface.queryPrinterStatus(new IotCallback<PrinterStatusEntity>() {
                    @Override
                    public void onSuccess(PrinterStatusEntity entity) {
                        updatePrinterStatus(entity);
                    }

                    @Override
                    public void onFailure(int code, String description) {
                        LogUtils.e("onFailure code = " + code + " error = " + description);
                        PrinterStateEntity printerStateEntity = new PrinterStateEntity(code);
                        PrinterStatusEntity printerStatusEntity = new PrinterStatusEntity(printerStateEntity);
                        updatePrinterStatus(printerStatusEntity);
                    }
                });
            }
        }, 100, 3000, TimeUnit.MILLISECONDS);
    }

    /**
     * Walks waitingJobs from currentJobIndex. A job that is unticked or whose status is not 0 is
     * skipped by recursion. A sendable job is converted from its params JSON and sent, and the
     * index advances only after markJobPrinted's server update answers. Example: three jobs, only
     * index 1 ticked with status 0. Index 0 is skipped, 1 is sent and marked, 2 is skipped, and
     * index 3 hits the end, which closes the dialog and opens the print queue.
     */
    private void printNextJob() {
        /**
         * 所有任务都创建完毕后显示打印队列
         */
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        LogUtils.e("startPrint mCurrentJonIndex = " + currentJobIndex);
        if (currentJobIndex >= waitingJobs.size()) {
            LogUtils.e("所有任务都已创建完毕");
            loadingDialog.dismiss();
            MiRouterManager.openPrintQueue2();
            return;
        }
        // Local copy so the callbacks, which run later, log and mark the job this call sent, even
        // after currentJobIndex has moved on.
        int count = currentJobIndex;
        LogUtils.w("开始创建第" + count + "个任务");
        if (waitingJobs.get(count).isChecked() && waitingJobs.get(count).getStatus() == 0) {
            PrintJobMiPrintEntity miprintJob = new Gson().fromJson(waitingJobs.get(count).getParams().toString(), PrintJobMiPrintEntity.class);
            IotInterface.sendPrintDocument(device.getDeviceId(), miprintJob, new IotCallback<PrintJobResultEntity>() {
                @Override
                public void onSuccess(PrintJobResultEntity printJobResultEntity) {
                    LogUtils.e("printJob onSuccess printJobResultEntity = " + printJobResultEntity + " count = " + count);
                    markJobPrinted(count);
                }

                @Override
                public void onFailure(int code, String description) {
                    LogUtils.w("printJob onFailure code = " + code + " error = " + description);
                    // A send failure shows the job's zero-based index in the toast and closes the
                    // dialog without advancing the index, so no later job is attempted in this
                    // run.
                    showToast(String.format(getString(R.string.print_flow_toast_create_job_fail), String.valueOf(count)));
                    loadingDialog.dismiss();
                }
            });
        } else {
            currentJobIndex++;
            printNextJob();
        }
    }

    /**
     * Sets status 1 locally at once, so a redraw hides the row's checkbox and a later run skips
     * the job, then reports the same status to the server. Server success and failure both move
     * the chain to the next index; failure only adds a toast.
     */
    private void markJobPrinted(final int count) {
        waitingJobs.get(count).setStatus(1);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jobAdapter.notifyDataSetChanged();
            }
        });
        PrintInterfaceUtils.updateJobStatus(waitingJobs.get(count).getId(), 1, new HtCallback<ScanCodeJobEntity>() {
            @Override
            protected void onResult(ScanCodeJobEntity scanCodeJobEntity) {
                LogUtils.e("updateScanCodeJob onResult count = " + count + " scanCodeJobEntity = " + scanCodeJobEntity);
                currentJobIndex++;
                printNextJob();
            }

            @Override
            protected void onFailure(int code, String description) {
                LogUtils.e("updateScanCodeJob onFailure code = " + code + " error = " + description + " count = " + count);
                showToast(R.string.print_flow_toast_update_server_fail);
                currentJobIndex++;
                printNextJob();
            }
        });
    }

    /**
     * Builds the two subtitled choice lines, then reads the device extra. With no device, nothing
     * is fetched and no polling starts.
     */
    private void initData() {
        choiceLines.add(new SubtitleChoiceLine(getString(R.string.xh_app_doc_print_button_print_now), getString(R.string.button_print_succeed_txt)));
        choiceLines.add(new SubtitleChoiceLine(getString(R.string.button_scan_print_secure), getString(R.string.button_scan_print_secure_txt)));
        device = getIntent().getParcelableExtra(EXTRA_DEVICE);
        if (device != null) {
            showDeviceInfo();
        }
    }

    /**
     * Binds views and click handlers. The status dot starts at level 0. The loading dialog is
     * created here, but in this file only printNextJob shows it.
     */
    private void initView() {
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(getResources().getColor(com.gallanor.mibase.R.color.common_bg_grey));
        setImmersionBar(titleBar);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.scan_print_title);
        loadingDialog = new LoadingDialog(this);
        scanPrintLayout = (RelativeLayout) findViewById(R.id.scan_print_layout);
        deviceNameView = (TextView) findViewById(R.id.tv_device_name);
        deviceStateView = (TextView) findViewById(R.id.tv_device_state);

        statusDot = (ImageView) findViewById(R.id.iv_status_dot);
        statusDot.setImageLevel(0);

        waitingJobsLayout = (RelativeLayout) findViewById(R.id.layout_waiting_jobs);
        jobsRecyclerView = findViewById(R.id.rv_waiting_jobs);
        jobsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        startPrintButton = (Button) findViewById(R.id.bt_start_print);
        startPrintButton.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData may post showDeviceInfo, which uses
        // the bound views.
        setContentView(com.gallanor.mibase.R.layout.print_flow_activity_scan_print);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            // shutdown stops the periodic status query, so it no longer runs once the activity is
            // destroyed.
            scheduler.shutdown();
        }
    }

    private void showEmptyView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                waitingJobsLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                showingEmpty = true;
                startPrintButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the device name and the online or offline text, then fetches the job list. A non-empty
     * list replaces waitingJobs, seeds removableJobs with a copy, and on mHandler rebuilds the
     * adapter and shows the list. An empty list or a failed request shows the empty view. In every
     * case, status polling starts only after this answer.
     */
    private void showDeviceInfo() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scanPrintLayout.setVisibility(View.VISIBLE);
                deviceNameView.setText(device.getName());
                deviceStateView.setText(device.isOnline() ? getString(R.string.online_title) :
                        getString(R.string.offline_title));
                PrintInterfaceUtils.getJobList(new HtCallback<JobListEntity<ScanCodeJobEntity>>() {
                    protected void onResult(JobListEntity<ScanCodeJobEntity> scanCodeJobEntityJobListEntity) {
                        LogUtils.e("getScanCodeJobList onResult scanCodeJobEntityJobListEntity = " + scanCodeJobEntityJobListEntity);
                        loadingDialog.dismiss();
                        List<ScanCodeJobEntity> jobs = scanCodeJobEntityJobListEntity.getJobs();
                        if (jobs.size() == 0) {
                            showEmptyView();
                        } else {
                            waitingJobs = jobs;
                            removableJobs = new ArrayList<>();
                            removableJobs.addAll(waitingJobs);
                            LogUtils.e("mWaitingJobs = " + waitingJobs.size() + waitingJobs.getClass().getSimpleName());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setupJobList();
                                    showJobsView();
                                }
                            });
                        }
                        startStatusPolling();
                    }

                    protected void onFailure(int code, String description) {
                        LogUtils.e("getScanCodeJobList onFailure code = " + code + " error = " + description);
                        loadingDialog.dismiss();
                        showEmptyView();
                        startStatusPolling();
                    }
                });
            }
        });
    }
}
