/*
 * A debug screen that drives a printer/scanner device through spec calls and shows each raw
 * result. onCreate reads a Device from the launching intent, then binds each button to one method.
 * Each request method sends its call keyed by the device's real ID and routes both success and
 * failure through showResult, which posts the text to the result view via mHandler. A successful
 * print or scan creation stores the returned job ID in jobId, and cancelJob and getJobInfo refuse
 * to run until that has happened. Three buttons use the generic IotApi action and property calls
 * with fixed service and item numbers instead of the MethodSpecApi helpers.
 */
package com.gallanor.debug.activity.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.iot.params.ScanParamsEntity;
import com.gallanor.comres.iot.printer.JobIdListEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.comres.iot.result.PrintJobResultEntity;
import com.gallanor.comres.iot.result.ScanJobResultEntity;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.utils.NetWorkApi;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.MiAccountManager;
import com.gallanor.miotservice.api.IotApi;
import com.gallanor.miotservice.api.MethodSpecApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.mi.iot.common.instance.Device;
import com.lanvirel.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Holds one target device and one remembered job ID for the life of the screen. Network callbacks
 * write results back through showResult rather than setting the text view themselves.
 */
public class RmySpecTestActivity extends BaseActivity {

    /**
     * Read from the "device" intent extra in initDevice. Every request method dereferences it, so
     * those methods assume initDevice found a device.
     */
    private Device device;
    /**
     * -1 means no job has been created yet. It is overwritten by the job ID from the latest
     * successful printJob or scanJob, so cancel and info target the most recent one. Any negative
     * value blocks cancelJob and getJobInfo.
     */
    private int jobId = -1;

    private TextView resultTextView;
    private Button cancelJobButton;
    private Button resumePrinterButton;
    private Button getStatusButton;
    private Button jobIdListButton;
    private Button jobIdListByAccountButton;
    private EditText jobIdInput;
    private Button jobInfoButton;
    private Button scanJobButton;
    private Button printJobButton;
    private Button rnJobIdListByAccountButton;
    private Button rnGetPropButton;
    private Button rnSetPropButton;

    private void cancelJob() {
        // Guard against the -1 sentinel. Without it the cancel request would go out with no real
        // job ID, so the user sees a notice instead.
        if (jobId < 0) {
            showResult("尚未创建任务");
            return;
        }
        // Cancels only the remembered job. On success the empty entity's toString is shown; on
        // failure, the code and error text are shown.
        MethodSpecApi.cancelJob(device.getRealID(), jobId, new IotCallback<EmptyEntity>() {
            @Override
            public void onSuccess(EmptyEntity data) {
                LogUtils.debug("cancelJob onSuccess EmptyEntity = " + data);
                showResult(data.toString());
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug("cancelJob onFailure code = " + code + " error = " + error);
                showResult("cancelJob onFailure code = " + code + " error = " + error);
            }
        });
    }

    /**
     * The update is posted to mHandler, inherited from BaseActivity, so the view is set on that
     * handler's thread whichever thread the callback fired on. Each call replaces the previous
     * text rather than appending to it.
     */
    private void showResult(String result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted runnables run in posting order, so the last showResult call posted is the
                // text that stays visible.
                resultTextView.setText(result);
            }
        });
    }

    private void getJobIdList() {
        // Asks for the job IDs known to the device with no account filter, unlike
        // getJobIdListByAccount.
        MethodSpecApi.getJobIdList(device.getRealID(), new IotCallback<JobIdListEntity>() {
            @Override
            public void onSuccess(JobIdListEntity data) {
                LogUtils.debug("getJobIdList onSuccess jobIdListEntity = " + data);
                showResult(data.toString());
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug("getJobIdList onFailure code = " + code + " error = " + error);
                showResult("getJobIdList onFailure code = " + code + " error = " + error);
            }
        });
    }


    private void getJobIdListByAccount() {
        // Same kind of request, filtered by the user ID of MiotManager's current people entry.
        MethodSpecApi.getJobIdListForAccount(device.getRealID(), MiotManager.getPeople().getUserId(), new IotCallback<JobIdListEntity>() {
            @Override
            public void onSuccess(JobIdListEntity data) {
                LogUtils.debug("getJobIdListByAccount onSuccess jobIdListEntity = " + data);
                showResult(data.toString());
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug("getJobIdListByAccount onFailure code = " + code + " error = " + error);
                showResult("getJobIdListByAccount onFailure code = " + code + " error = " + error);
            }
        });


    }

    private void getJobInfo() {
        // Same sentinel guard as cancelJob: info is only requested for a job this screen created.
        if (jobId < 0) {
            showResult("尚未创建任务");
            return;
        }
        // On success the JobInfo's toString is shown as-is, with no field extraction.
        MethodSpecApi.getJobInfo(device.getRealID(), jobId, new IotCallback<JobInfo>() {
            @Override
            public void onSuccess(JobInfo data) {
                LogUtils.debug("getJobInfo onSuccess jobInfoResultEntity = " + data);
                showResult(data.toString());
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug("getJobInfo onFailure code = " + code + " error = " + error);
                showResult("getJobInfo onFailure code = " + code + " error = " + error);
            }
        });
    }

    /**
     * Draws length characters, each chosen by a nextInt index into the 36-symbol
     * lowercase-and-digit alphabet. For example, indices 0, 26 and 35 for length 3 give "a09". A
     * zero or negative length skips the loop and returns an empty string. A fresh Random is
     * created on each call.
     */
    public static String randomString(int length) {
        String randomString = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(randomString.charAt(random.nextInt(randomString.length())));
        }
        return stringBuffer.toString();
    }


    private void getStatus() {
        // Needs no job ID, so it can run before any print or scan has been created.
        MethodSpecApi.getPrinterStatus(device.getRealID(), new IotCallback<PrinterStatusEntity>() {
            @Override
            public void onSuccess(PrinterStatusEntity data) {
                LogUtils.debug("getStatus onSuccess printerStatusEntity = " + data);
                showResult(data.toString());
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug("getStatus onFailure code = " + code + " error = " + error);
                showResult("getStatus onFailure code = " + code + " error = " + error);
            }
        });
    }

    private void initDevice() {
        // getParcelableExtra returns null when the extra is absent, which the next check handles
        // by logging and closing the screen.
        device = getIntent().getParcelableExtra("device");
        if (device == null) {
            LogUtils.debug("abstractDevice error");
            // finish only schedules the activity to close; onCreate still continues into initView
            // afterwards.
            finish();
        }
    }

    private void printJob() {
        // Fills a print job with fixed sample values. The format, quality and type codes are
        // passed through as literal integers, and the account field is taken from the current
        // MiotManager user.
        PrintJobMiPrintEntity printJobMiPrintEntity = new PrintJobMiPrintEntity();
        printJobMiPrintEntity.setJob_url("https://storage.example/print-static/welcome.jpg");
        printJobMiPrintEntity.setDocument_format(9);
        printJobMiPrintEntity.setPrint_quality(4);
        printJobMiPrintEntity.setDocument_name("welcome.jpg");
        printJobMiPrintEntity.setHash_value("74fb375b4ce72c5dd2363ab66491a676b3e5d361");
        printJobMiPrintEntity.setUser_account(MiotManager.getPeople().getUserId());
        printJobMiPrintEntity.setFile_size(1468791);
        printJobMiPrintEntity.setPage_ranges("1-1");
        printJobMiPrintEntity.setJob_type(0);
        MethodSpecApi.createPrintJob(device.getRealID(), printJobMiPrintEntity, new IotCallback<PrintJobResultEntity>() {
            @Override
            public void onSuccess(PrintJobResultEntity data) {
                LogUtils.debug("scanJob onSuccess printJobResultEntity = " + data);
                showResult(data.toString());
                // Stored only on success, so a failed print leaves the previous job ID (or -1) in
                // place.
                jobId = data.getJobid();
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug("printJob onFailure code = " + code + " error = " + error);
                showResult("printJob onFailure code = " + code + " error = " + error);
            }
        });
    }


    private void resumePrinter() {
        // Takes no job ID, so it works without a prior print or scan.
        MethodSpecApi.resumePrinter(device.getRealID(), new IotCallback<EmptyEntity>() {
            @Override
            public void onSuccess(EmptyEntity data) {
                LogUtils.debug("resumePrinter onSuccess emptyEntity = " + data);
                showResult(data.toString());
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug("resumePrinter onFailure code = " + code + " error = " + error);
                showResult("resumePrinter onFailure code = " + code + " error = " + error);
            }
        });
    }

    /* 云打印 */
    private void doAction() {
        // Targets service 5, action 2 on the device. The values below are passed as the action's
        // argument list.
        int siid = 5;
        int aiid = 2;
        // Entries have no keys, so each one is identified only by its position. Inserting,
        // removing or reordering an entry shifts every later argument. The list mixes strings and
        // integers, hence List<Object>, and holds 24 entries in total.
        List<Object> paramsList = new ArrayList<>();
        paramsList.add("https://storage.example/print_file/20211215/190513_sample.jpg?GalaxyAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1642158315309&Signature=YOUR_SIGNATURE");
        paramsList.add(9);
        paramsList.add(5);
        paramsList.add("1639566311051.jpg");
        paramsList.add("35b6fe3a4cfadecb7c1b85b70f9e31ce845ffa8c");
        paramsList.add(528);
        paramsList.add("3d3b0dbef47d11e8a60e320efed24cc9");
        paramsList.add(3);
        paramsList.add("1-1");
        paramsList.add(1);
        paramsList.add(8562014);
        paramsList.add(1);
        paramsList.add(1007);
        paramsList.add(2000);
        paramsList.add(0);
        paramsList.add(2000);
        paramsList.add(0);
        paramsList.add(0);
        paramsList.add(2);
        paramsList.add(0);
        paramsList.add(0);
        paramsList.add(-1);
        paramsList.add(1);
        paramsList.add(0);

        // List.toString prints the entries bracketed and comma-separated in list order, so the
        // exact argument sequence appears in the log.
        LogUtils.debug("doAction==>" + paramsList.toString());
        // The raw String result is shown without parsing.
        IotApi.doAction(device.getRealID(), siid, aiid, paramsList, new IotCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.debug(data);
                showResult(data);
            }

            @Override
            public void onFailure(int code, String error) {
                // Failure is logged and shown in the result view.
                LogUtils.debug(code + error);
                showResult("doAction onFailure code = " + code + " error = " + error);
            }
        });
    }

    private void getProp() {
        // Reads properties 46 and 47 of service 5 in one request. The property IDs are passed as
        // strings, not ints.
        int siid = 5;
        String[] paramsList = new String[2];
        paramsList[0] = "46";
        paramsList[1] = "47";

        IotApi.getProperties(device.getRealID(), siid, paramsList, new IotCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.debug(data);
                showResult(data);
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug(code + error);
                showResult("getProp onFailure code = " + code + " error = " + error);
            }
        });
    }

    private void setProp() {
        int siid = 5;
        // HashMap does not keep insertion order, so the two properties may be handed over in
        // either order. Each value is keyed by its property ID string under service 5.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("78",0);
        paramsMap.put("45",1);


        // As with getProp, success and failure text are shown raw.
        IotApi.setProperties(device.getRealID(), siid, paramsMap, new IotCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.debug(data);
                showResult(data);
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.debug(code + error);
                showResult("setProp onFailure code = " + code + " error = " + error);
            }
        });
    }


    private void scanJob() {
        LogUtils.debug("scanJob");
        // A two-step chain. First a presigned URL is requested for a timestamp-named .jpg, with a
        // 40-character random string from randomString. The scan job is created only inside that
        // request's success callback, so a failed URL request means no scan request is sent.
        NetWorkApi.getPresignedUrl(MiAccountManager.getUserId(),
                "ginger",
                System.currentTimeMillis() + ".jpg",
                randomString(40),
                new com.gallanor.network.base.Callback<HtResponseEntity<PresignedUrlEntity>>() {
                    @Override
                    public void onFailed(String error) {
                        // A URL failure shows a fixed notice and logs the error at error level.
                        showResult("获取url失败");
                        LogUtils.error(error);
                    }

                    @Override
                    public void onSuccess(HtResponseEntity<PresignedUrlEntity> data) {
                        LogUtils.debug("start scan");
                        // The scan parameters use the same account ID as the URL request, then are
                        // pointed at the presigned URL from the response.
                        ScanParamsEntity scanParamsEntity = new ScanParamsEntity(MiAccountManager.getUserId());
                        scanParamsEntity.setJobUrl(data.getResult().getPresigned_url());
                        MethodSpecApi.createScanJob(device.getRealID(), scanParamsEntity, new IotCallback<ScanJobResultEntity>() {
                            @Override
                            public void onSuccess(ScanJobResultEntity data) {
                                LogUtils.debug("scanJob onSuccess scanJobResultEntity = " + data);
                                showResult(data.toString());
                                // Like printJob, this stores the new job ID only on success. The
                                // inner data parameter shadows the outer URL response, which is no
                                // longer needed at this point.
                                jobId = data.getJobid();
                            }

                            @Override
                            public void onFailure(int code, String error) {
                                LogUtils.debug("scanJob onFailure code = " + code + " error = " + error);
                                showResult("scanJob onFailure code = " + code + " error = " + error);
                            }
                        });
                    }
                });
    }

    private void initView() {
        // These lookups must follow setContentView in onCreate; otherwise findViewById returns
        // null and setOnClickListener throws.
        resultTextView = findViewById(R.id.result_textview);
        cancelJobButton = findViewById(R.id.btn_cancel_job);
        cancelJobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelJob();
            }
        });
        resumePrinterButton = findViewById(R.id.btn_resume_printer);
        resumePrinterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumePrinter();
            }
        });
        getStatusButton = findViewById(R.id.btn_get_status);
        getStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStatus();
            }
        });
        jobIdListButton = findViewById(R.id.btn_get_job_id_list);
        jobIdInput = findViewById(R.id.rt_job_id);
        jobInfoButton = findViewById(R.id.btn_get_job_info);
        // Each listener only forwards to one request method. The methods do their own checks, such
        // as the jobId guard.
        jobIdListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJobIdList();
            }
        });
        jobIdListByAccountButton = findViewById(R.id.btn_get_job_id_list_by_account);
        jobIdListByAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJobIdListByAccount();
            }
        });
        jobInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJobInfo();
            }
        });
        scanJobButton = findViewById(R.id.btn_scan_job);
        scanJobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanJob();
            }
        });

        printJobButton = findViewById(R.id.btn_print_job);
        printJobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printJob();
            }
        });

        // This button runs doAction.
        rnJobIdListByAccountButton = findViewById(R.id.btn_rn_get_job_id_list_by_account);
        rnJobIdListByAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction();
            }
        });

        // Runs getProp, the fixed two-property read on service 5.
        rnGetPropButton = findViewById(R.id.btn_rn_get_prop);
        rnGetPropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProp();
            }
        });

        // Runs setProp, the fixed two-property write on service 5.
        rnSetPropButton = findViewById(R.id.btn_rn_set_prop);
        rnSetPropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProp();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set first so initView finds its views, and initDevice runs
        // before any click can reach a request method.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmy_spec_test);
        initDevice();
        initView();
    }
}
