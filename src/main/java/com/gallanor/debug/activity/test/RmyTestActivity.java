/*
 * Debug screen that takes a device from its launching intent and binds buttons to one-off test
 * calls: a print job, a job-info query, a firmware upgrade query, an upload address request and
 * sharing the device with a user. Calls aimed at the device go through IotApi.callMethod with a
 * method name and a JSON parameter object. Account and cloud calls go through MiotManager's device
 * manager and answer through CommonHandler or CompletionHandler callbacks. onCreate must set the
 * layout, read the device and then bind the buttons, because the click handlers read the device
 * field. Results are only logged or ignored, and nothing is shown on screen.
 */
package com.gallanor.debug.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity;
import com.gallanor.comres.iot.printer.JobInfo;
import com.gallanor.debug.R;
import com.gallanor.debug.activity.BaseActivity;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.miotservice.api.IotApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.lanvirel.api.CommonHandler;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.firmware.MiotFirmware;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.people.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RmyTestActivity extends BaseActivity {
    private static final String TAG = "RmyTestActivity";

    private Button singleParamButton;

    /**
     * 打印任务
     */
    private Button printJobButton;

    /**
     * 获取设备任务信息
     */
    private Button getJobInfoButton;

    /**
     * 获取设备 OTA 信息
     */
    private Button getOtaInfoButton;

    private Button pickDocumentButton;

    /**
     * 接口测试
     */
    private Button interfaceTestButton;

    /**
     * 打印任务队列
     */
    private Button printerQueueButton;

    /**
     * 分享设备
     */
    private Button shareDeviceButton;

    /**
     * 获取上传文件的 url
     */
    private Button getUploadUrlButton;

    /**
     * The device this screen acts on, read once from the "device" extra. The device calls below
     * either read its id or pass the whole object.
     */
    private AbstractDevice device;

    private void singleParamTest() {

    }

    /**
     * Sends "get-job-info" with an empty parameter object. The callback type expects a JobInfo
     * wrapped in HtResponseEntity, but both outcomes only write a log line and never read the
     * reply.
     */
    private void getJobInfo() {

        IotApi.callMethod(device.getDeviceId(), "get-job-info",  new JSONObject(), new IotCallback<HtResponseEntity<JobInfo>>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onSuccess(HtResponseEntity<JobInfo> response) {
                Log.d(TAG, "onSuccess: ");
            }
        });
    }

    /**
     * 调用 /user/device_new，上报 ssid、bssid 和 NewDeviceMac。
     */
    private void registerNewDevice() {
        JSONObject params = new JSONObject();
        // A JSONException from put is only printed, so the request still goes out with whatever
        // keys were added before it.
        try {
            params.put("ssid", "APP");
            params.put("bssid", "00:00:5E:00:53:01");
            params.put("NewDeviceMac", "00:00:5E:00:53:02");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // callSmarthomeApi can throw MiotException before any handler runs, so it needs its own
        // try block. Replies arrive later through the CommonHandler.
        try {
            MiotManager.getDeviceManager().callSmarthomeApi("/user/device_new", params, new CommonHandler<String>() {
                @Override
                public void onSucceed(String s) {

                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks /home/genpresignedurl for an address tied to this device's id and the "jpg" suffix. The
     * reply arrives as a raw String in onSucceed.
     */
    private void getUploadUrl() {
        JSONObject params = new JSONObject();
        try {
            params.put("did", device.getDeviceId());
            params.put("suffix", "jpg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            MiotManager.getDeviceManager().callSmarthomeApi("/home/genpresignedurl", params, new CommonHandler<String>() {
                @Override
                public void onSucceed(String s) {

                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the device Parcelable from the "device" extra. If it is absent, it logs an error and
     * asks the activity to finish.
     */
    private void readDeviceFromIntent() {
        Intent intent = this.getIntent();
        device = intent.getParcelableExtra("device");
        if (device == null) {
            Log.e(TAG, "abstractDevice error");
            finish();
        }
    }
    /**
     * Each button is bound to one action. interfaceTestButton opens InterfaceTestActivity, and
     * printerQueueButton opens the print queue through MiRouterManager.
     */
    private void initView() {
        singleParamButton = findViewById(R.id.btn_single_param);
        singleParamButton.setOnClickListener(view -> singleParamTest());

        getUploadUrlButton = findViewById(R.id.btn_get_upload_url);
        getUploadUrlButton.setOnClickListener(view -> getUploadUrl());

        printJobButton = findViewById(R.id.btn_print_job);
        printJobButton.setOnClickListener(view -> sendPrintJob());

        pickDocumentButton = findViewById(R.id.btn_pick_document);
        pickDocumentButton.setOnClickListener(view -> {

        });

        interfaceTestButton = findViewById(R.id.btn_interface_test);
        interfaceTestButton.setOnClickListener(view -> {
            Intent intent = new Intent(RmyTestActivity.this, InterfaceTestActivity.class);
            startActivity(intent);
        });

        printerQueueButton = findViewById(R.id.btn_printer_queue);
        printerQueueButton.setOnClickListener(view -> {
            MiRouterManager.openPrintQueue2();
        });

        getJobInfoButton = findViewById(R.id.btn_get_job_info);
        getJobInfoButton.setOnClickListener(view -> getJobInfo());

        getOtaInfoButton = findViewById(R.id.btn_get_ota_info);
        getOtaInfoButton.setOnClickListener(view -> checkFirmwareUpgrade());

        shareDeviceButton = findViewById(R.id.btn_share_device);
        shareDeviceButton.setOnClickListener(view -> {

            // Both one-entry lists are built before the asynchronous calls and are captured by the
            // callbacks. shareBatchDevice takes lists, and here each holds a single entry.
            List<AbstractDevice> deviceList = new ArrayList<>();
            deviceList.add(device);

            List<String> userIds = new ArrayList<>();
            userIds.add("1234567890");
            try {

                // 先查询目标用户信息，成功后再批量分享设备
                MiotManager.getDeviceManager().getUserProfile("1234567890", new CommonHandler<UserInfo>() {
                    @Override
                    public void onSucceed(UserInfo userInfo) {
                        LogUtils.logWithTag(TAG, "onSucceed: " + userInfo.toString());
                        // shareBatchDevice is only reached from the profile lookup's success
                        // callback. It can throw MiotException itself, hence the nested try.
                        try {
                            MiotManager.getDeviceManager().shareBatchDevice(deviceList, userIds, new CompletionHandler() {
                                @Override
                                public void onSucceed() {
                                    LogUtils.logWithTag(TAG, "onSucceed: ");

                                }

                                @Override
                                public void onFailed(int code, String errorMessage) {

                                }
                            });
                        } catch (MiotException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed profile lookup ends the flow here, so the share is never attempted.
                    @Override
                    public void onFailed(int code, String message) {

                    }
                });

            } catch (MiotException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Joins the firmware fields into one multi-line report, each line ending in \r\n, and writes
     * it as a single log message so the fields stay together.
     */
    private void logFirmwareInfo(MiotFirmware miotFirmware) {
        StringBuilder logMessage = new StringBuilder();

        logMessage.append(String.format("isUpgrading: %s\r\n", Boolean.toString(miotFirmware.isUpgrading())));
        logMessage.append(String.format("currentVersion: %s\r\n", miotFirmware.getCurrentVersion()));
        logMessage.append(String.format("latestVersion: %s\r\n", miotFirmware.getLatestVersion()));
        logMessage.append(String.format("isLatestVersion: %s\r\n", miotFirmware.isLatestVersion()));
        // %d needs getOtaProgress to return an integer type; any other type would make
        // String.format throw IllegalFormatConversionException.
        logMessage.append(String.format("ota_progress: %d\r\n", miotFirmware.getOtaProgress()));
        logMessage.append(String.format("ota_status: %s\r\n", miotFirmware.getOtaStatus()));
        logMessage.append(String.format("description: %s\r\n", miotFirmware.getDescription()));

        LogUtils.logMessage(logMessage.toString());
    }

    /**
     * Fixed address of the file that the test print job asks the device to fetch. It is sent under
     * "job-url".
     */
    private static final String printFileUrl = "https://files.example/print_file/test.pdf?GalaxyAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1627370503489&Signature=YOUR_SIGNATURE";
    /**
     * Builds the "print-job" parameters from fixed test values plus two live ones: the channel of
     * a newly built PrintJobMiPrintEntity and the signed-in user id. It then logs the object and
     * sends it to the device.
     */
    private void sendPrintJob() {
        PrintJobMiPrintEntity printJobEntity = new PrintJobMiPrintEntity();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("job-url", printFileUrl);
            jsonObject.put("document-format", 1);
            jsonObject.put("print-quality", 4);
            jsonObject.put("document-name", "test.pdf");
            jsonObject.put("hash-value", "5da2881706abd0be90871871ade1c99bafecdf43");
            // The channel is whatever a freshly constructed PrintJobMiPrintEntity reports; nothing
            // else is set on the entity first.
            jsonObject.put("channel", printJobEntity.getChannel());
            jsonObject.put("user-account", MiotManager.getPeople().getUserId());
            jsonObject.put("print-color-mode", 3);
            jsonObject.put("page-ranges", "1-1");
            jsonObject.put("copies", 1);

            jsonObject.put("file-size", 1);
            jsonObject.put("hash-method", 1);
            jsonObject.put("media-size", 1007);
            jsonObject.put("linkage-type", 1);
            jsonObject.put("job-type", 3);
            jsonObject.put("media-type", 1000);
            jsonObject.put("order", 1);
            jsonObject.put("orientation", 0);
            jsonObject.put("scale", 2);
            jsonObject.put("collate", 0);
            jsonObject.put("fidelity", 0);
            jsonObject.put("rotation", -1);
            jsonObject.put("fullbleed", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logging the whole object before the call puts the exact request in the log, even when
        // the callback later reports failure.
        LogUtils.logDetail("jsonObject = " + jsonObject.toString());
        // The reply is typed as a plain Object because only success or failure is logged.
        IotApi.callMethod(device.getDeviceId(), "print-job", jsonObject, new IotCallback<Object>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onSuccess(Object response) {
                Log.d(TAG, "onSuccess: ");
            }
        });
    }

    /**
     * Queries upgrade info for the whole device object. On success it logs an OK line followed by
     * the report from logFirmwareInfo; on failure it logs the code and message.
     */
    private void checkFirmwareUpgrade() {
        try {
            MiotManager.getDeviceManager().queryFirmwareUpgradeInfo(device, new DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(MiotFirmware miotFirmware) {
                    LogUtils.logMessage("queryFirmwareUpgradeInfo: OK");
                    logFirmwareInfo(miotFirmware);
                }

                @Override
                public void onFailed(int code, String message) {
                    LogUtils.logMessage(String.format("queryFirmwareUpgradeInfo Failed, code: %d %s", code, message));
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "scan-job" with fixed region, format, colour and resolution values plus the signed-in
     * user id. Unlike sendPrintJob, the channel here is a fixed number rather than one read from
     * an entity.
     */
    private void sendScanJob() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel", 528);
            jsonObject.put("user-account", MiotManager.getPeople().getUserId());

            jsonObject.put("region-unit", 1);
            jsonObject.put("height", 3507);
            jsonObject.put("width", 2480);

            jsonObject.put("x-offset", 0);
            jsonObject.put("y-offset", 0);

            jsonObject.put("document-format", 9);
            jsonObject.put("scan-source", 1);
            jsonObject.put("scan-color-mode", 3);
            jsonObject.put("x-resolution", 300);
            jsonObject.put("y-resolution", 300);
            jsonObject.put("job-url", "https://files.example/scan/scan_result.jpg?GalaxyAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=1623838585000&Signature=YOUR_SIGNATURE");
            jsonObject.put("transfer-mode", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IotApi.callMethod(device.getDeviceId(), "scan-job", jsonObject, new IotCallback<Object>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Log.d(TAG, "onFailure: ");
            }

            @Override
            public void onSuccess(Object response) {
                Log.d(TAG, "onSuccess: ");
            }
        });
    }
    /**
     * The layout must be set before initView looks up the buttons. readDeviceFromIntent runs
     * before initView so the device field is filled before any button can be pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmy_test);

        readDeviceFromIntent();

        initView();
    }
}
