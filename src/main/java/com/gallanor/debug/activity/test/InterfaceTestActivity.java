/*
 * Debug screen that sends one printer request per button to the device whose id came with the
 * launching intent, and prints the callback result into a single text view. onClick maps each
 * button id to a method that calls MethodApi with an IotCallback. Both success and failure end in
 * showResult, which posts the text through the inherited mHandler. The only state shared between
 * requests is jobId: createJob stores the id the printer returns, and getJobInfo and cancelJob
 * refuse to run while it is still 0, so a job must be created in this session first.
 */
package com.gallanor.debug.activity.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.iot.printer.JobIdListEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.api.MethodApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.lanvirel.api.MiotManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class InterfaceTestActivity extends BaseActivity implements View.OnClickListener {

    private Button createJobButton;
    private Button getJobInfoButton;
    private Button getJobIdListButton;
    private Button getJobIdListByAccountButton;
    private Button getPrinterStatusButton;
    private Button getPrinterInfoButton;
    private Button resumePrinterButton;
    private Button cancelJobButton;

    /**
     * Read once in onCreate from the "intent_key_device_id" extra. It stays null when the extra is
     * absent, and every request is then sent with null.
     */
    private String deviceId;
    /**
     * 0 means no job has been created since the activity started. Each successful createJob
     * overwrites it.
     */
    private int jobId = 0;

    private TextView resultTextView;

    /**
     * A missing extra only shows a toast; the screen still opens.
     */
    private void readDeviceId() {
        if (getIntent().hasExtra("intent_key_device_id")) {
            deviceId = getIntent().getStringExtra("intent_key_device_id");
        } else {
            showToast("did is null");
        }
    }

    /**
     * Builds a fixed sample job with print range "1-1", so only the first page is printed. The
     * current user's id is set as the account, the same value getJobIdListByAccount filters by.
     */
    private void createJob() {
        PrintJobMiPrintEntity printJobMiPrintEntity = new PrintJobMiPrintEntity();
        // Fixed sample values: the name, format code, quality code, content hash and byte size are
        // sent exactly as written, not read from any file.
        printJobMiPrintEntity.setJob_url("https://cdn.example/printer-static/rosemary/welcome.jpg");
        printJobMiPrintEntity.setDocument_format(9);
        printJobMiPrintEntity.setPrint_quality(4);
        printJobMiPrintEntity.setDocument_name("welcome.jpg");
        printJobMiPrintEntity.setHash_value("74fb375b4ce72c5dd2363ab66491a676b3e5d361");

        printJobMiPrintEntity.setUser_account(MiotManager.getPeople().getUserId());

        printJobMiPrintEntity.setFile_size(1468791);
        printJobMiPrintEntity.setPage_ranges("1-1");
        printJobMiPrintEntity.setJob_type(0);

        // On success the returned job id replaces jobId, which enables getJobInfo and cancelJob.
        // On failure jobId keeps its earlier value.
        MethodApi.startPrintJob(deviceId, printJobMiPrintEntity, new IotCallback<PrintJobResultEntity>() {
            @Override
            public void onSuccess(PrintJobResultEntity printJobResultEntity) {
                LogUtils.log("onSuccess printJobResultEntity = " + printJobResultEntity);
                showResult(InterfaceTestActivity.this, printJobResultEntity.toString());
                setJobId(InterfaceTestActivity.this, printJobResultEntity.getJobid());
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.log("onFailure code = " + code + " error = " + message);
                showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
            }
        });
    }

    /**
     * Queries the last job created here. When jobId is 0 it shows the not-sent message both as a
     * toast and in the result view, and sends no request.
     */
    private void getJobInfo() {
        LogUtils.log("getJobInfo mJobId = " + jobId);

        if (jobId == 0) {
            showToast(getString(R.string.txt_not_send_job));
            postResultText(getString(R.string.txt_not_send_job));
        } else {
            MethodApi.getJobInfo(deviceId, jobId, new IotCallback<JobInfo>() {
                @Override
                public void onSuccess(JobInfo jobInfo) {
                    LogUtils.log("onSuccess jobInfoResultEntity = " + jobInfo);
                    showResult(InterfaceTestActivity.this, jobInfo.toString());
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtils.log("onFailure code = " + code + " error = " + message);
                    showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
                }
            });
        }
    }

    /**
     * Uses the same guard as getJobInfo, then passes jobId through setIntParamWithFallback and
     * shows the empty result entity on success.
     */
    private void cancelJob() {
        LogUtils.log("getJobInfo mJobId = " + jobId);
        if (jobId == 0) {
            showToast(getString(R.string.txt_not_send_job));
            postResultText(getString(R.string.txt_not_send_job));
        } else {
            MethodApi.setIntParamWithFallback(deviceId, jobId, new IotCallback<EmptyEntity>() {
                @Override
                public void onSuccess(EmptyEntity cancelJobResultEntity) {
                    LogUtils.log("onSuccess EmptyEntity = " + cancelJobResultEntity);
                    showResult(InterfaceTestActivity.this, cancelJobResultEntity.toString());
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtils.log("onFailure code = " + code + " error = " + message);
                    showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
                }
            });
        }
    }

    /**
     * Asks the device for all job ids. Besides showing the entity text, it logs the array length
     * and then each id with its index, for example "array[0] = " followed by the first id.
     */
    private void getJobIdList() {
        LogUtils.log("getJobIdList");
        MethodApi.getJobIdList(deviceId, new IotCallback<JobIdListEntity>() {
            @Override
            public void onSuccess(JobIdListEntity jobIdListEntity) {
                LogUtils.log("onSuccess jobIdListEntity = " + jobIdListEntity);
                showResult(InterfaceTestActivity.this, jobIdListEntity.toString());
                LogUtils.log("array = " + jobIdListEntity.getJobIdArray().length);
                for (int i = 0; i < jobIdListEntity.getJobIdArray().length; i++) {
                    LogUtils.log("array[" + i + "] = " + jobIdListEntity.getJobIdArray()[i]);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.log("onFailure code = " + code + " error = " + message);
                showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
            }
        });
    }

    /**
     * Works like getJobIdList but filters by the current user's id, the same value createJob sends
     * as the job's account.
     */
    private void getJobIdListByAccount() {
        LogUtils.log("getJobIdListByAccount");
        MethodApi.getJobIdListFiltered(deviceId, MiotManager.getPeople().getUserId(), new IotCallback<JobIdListEntity>() {
            @Override
            public void onSuccess(JobIdListEntity jobIdListEntity) {
                LogUtils.log("onSuccess jobIdListEntity = " + jobIdListEntity);
                showResult(InterfaceTestActivity.this, jobIdListEntity.toString());
                LogUtils.log("array = " + jobIdListEntity.getJobIdArray().length);
                for (int i = 0; i < jobIdListEntity.getJobIdArray().length; i++) {
                    LogUtils.log("array[" + i + "] = " + jobIdListEntity.getJobIdArray()[i]);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.log("onFailure code = " + code + " error = " + message);
                showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
            }
        });
    }

    /**
     * Requests the current printer status and shows the entity text; it needs no job id.
     */
    private void getPrinterStatus() {
        LogUtils.log("getPrinterStatus");

        MethodApi.getPrinterStatus(deviceId, new IotCallback<PrinterStatusEntity>() {
            @Override
            public void onSuccess(PrinterStatusEntity printerStatusEntity) {
                showResult(InterfaceTestActivity.this, printerStatusEntity.toString());
                LogUtils.log("printerStatusEntity = " + printerStatusEntity);
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.log("onFailure code = " + code + " error = " + message);
                showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
            }
        });
    }

    private void getPrinterInfo() {
        LogUtils.log("getPrinterInfo");

        // The response result is treated as a list of strings. It is cast to a raw ArrayList, and
        // each element is cast to String as it is logged, before the whole response is shown.
        MethodApi.getPrinterInfo(deviceId, new IotCallback<HtResponseEntity>() {

            @Override
            public void onFailure(int code, String message) {
                LogUtils.log("onFailure code = " + code + " error = " + message);
                showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
            }

            @Override
            public void onSuccess(HtResponseEntity htResponseEntity) {
                LogUtils.log("onSuccess htResponseEntity = " + htResponseEntity);
                ArrayList result = (ArrayList) htResponseEntity.getResult();

                for (int i = 0; i < result.size(); i++) {
                    LogUtils.log("result[" + i + "] = " + (String) result.get(i));
                }

                showResult(InterfaceTestActivity.this, htResponseEntity.toString());
            }
        });
    }

    /**
     * Sends a resume request to the device and shows the empty result entity on success.
     */
    private void resumePrinter() {
        LogUtils.log("resumePrinter");


        MethodApi.resumePrinter(deviceId, new IotCallback<EmptyEntity>() {
            @Override
            public void onSuccess(EmptyEntity resumeResultEntity) {
                LogUtils.log("onSuccess htResponseEntity = " + resumeResultEntity);
                showResult(InterfaceTestActivity.this, resumeResultEntity.toString());
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.log("onFailure code = " + code + " error = " + message);
                showResult(InterfaceTestActivity.this, "onFailure code = " + code + " error = " + message);
            }
        });
    }

    /**
     * Single path to the result view, used by the jobId guards and by every callback. setText runs
     * in a Runnable posted to the inherited mHandler instead of running inside the caller.
     */
    private void postResultText(String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                resultTextView.setText(text);
            }
        });
    }

    /**
     * Makes this activity the shared click listener for all eight buttons, then finds the result
     * view that postResultText writes to.
     */
    private void initView() {
        createJobButton = (Button) findViewById(R.id.btn_create_job);
        getJobInfoButton = (Button) findViewById(R.id.btn_get_job_info);
        getJobIdListButton = (Button) findViewById(R.id.btn_get_job_id_list);
        getJobIdListByAccountButton = (Button) findViewById(R.id.btn_get_job_id_list_by_account);
        getPrinterStatusButton = (Button) findViewById(R.id.btn_get_printer_status);
        getPrinterInfoButton = (Button) findViewById(R.id.btn_get_printer_info);
        resumePrinterButton = (Button) findViewById(R.id.btn_resume_printer);

        cancelJobButton = (Button) findViewById(R.id.btn_cancel_job);


        createJobButton.setOnClickListener(this);
        getJobInfoButton.setOnClickListener(this);
        getJobIdListButton.setOnClickListener(this);
        getJobIdListByAccountButton.setOnClickListener(this);
        getPrinterStatusButton.setOnClickListener(this);
        getPrinterInfoButton.setOnClickListener(this);
        resumePrinterButton.setOnClickListener(this);
        cancelJobButton.setOnClickListener(this);

        resultTextView = (TextView) findViewById(R.id.result_textview);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interface_test);

        // The device id is read before the buttons are wired, so it is set before any request can
        // be triggered.
        readDeviceId();
        initView();
    }

    /**
     * Dispatches on the clicked view's id, so the parameter is the button, not a device. An id
     * outside the eight buttons matches no branch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View device) {
        if (device.getId() == R.id.btn_create_job) {
            createJob();
        } else if (device.getId() == R.id.btn_get_job_info) {
            getJobInfo();
        } else if (device.getId() == R.id.btn_get_job_id_list) {
            getJobIdList();
        } else if (device.getId() == R.id.btn_get_job_id_list_by_account) {
            getJobIdListByAccount();
        } else if (device.getId() == R.id.btn_get_printer_status) {
            getPrinterStatus();
        } else if (device.getId() == R.id.btn_get_printer_info) {
            getPrinterInfo();
        } else if (device.getId() == R.id.btn_resume_printer) {
            resumePrinter();
        } else if (device.getId() == R.id.btn_cancel_job) {
            cancelJob();
        }
        // Runs after whichever branch was taken, including none, so every click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(device);
    }


    static TextView getResultTextView(InterfaceTestActivity interfaceTestActivity) {
        return interfaceTestActivity.resultTextView;
    }

    /**
     * Called from createJob's success callback to record the new job id.
     */
    static void setJobId(InterfaceTestActivity interfaceTestActivity, int jobid) {
        interfaceTestActivity.jobId = jobid;
    }

    /**
     * Sends callback results into postResultText of the given activity.
     */
    static void showResult(InterfaceTestActivity interfaceTestActivity, String result) {
        interfaceTestActivity.postResultText(result);
    }
}
