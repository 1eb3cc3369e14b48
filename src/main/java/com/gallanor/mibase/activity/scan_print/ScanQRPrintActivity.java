/*
 * Scans a QR code from the camera or from an album photo, checks that it names the currently
 * configured printer, and opens the scan print page. Camera hits arrive through the QRCodeView
 * delegate. Album picks come back in onActivityResult and are decoded on a worker thread. Both
 * paths end in handleScanResult. That method pulls model and sn from the code's query, asks
 * PrintInterfaceUtils.getDeviceConfig for the did, and compares it with ModuleConfig.getDeviceId.
 * On a match, checkBindDevices looks the device up in the IotApi list before routing. Rejections
 * dismiss the loading dialog, show a toast and send restartScanWhat after 3000 ms, and
 * handleMessage then resumes spotting. onStop clears these pending messages.
 */
package com.gallanor.mibase.activity.scan_print;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.api.PhotoPickApi;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.DidEntity;
import com.gallanor.communication.utils.http.PrintInterfaceUtils;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.view.HtQrCodeVIew;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.BaseActivity;
import com.gallanor.mibase.R;
import com.gallanor.miotservice.api.IotApi;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 扫描二维码界面
 **/
@Route(path = "/mibase/activity/ScanQRPrintActivity")
public class ScanQRPrintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Camera preview and decoder; onStart starts it, onStop stops the camera and onDestroy
     * releases it.
     */
    private HtQrCodeVIew qrCodeView;

    private ImageView flashImage;

    private FrameLayout flashButton;

    private FrameLayout albumButton;

    /**
     * Tracks the torch state for the toggle in onClick; onStop resets it to false together with
     * the off icon.
     */
    private boolean flashOn;

    /**
     * Created in initView and shown before the did lookup; every outcome of that lookup shown here
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    // 扫描获得的字符串
    private String scanResult;
    // 官方设备model
    private String deviceModel;
    // 官方设备sn
    private String deviceSn;

    /**
     * Message code that resumes spotting in handleMessage; the three show* helpers send it after
     * 3000 ms.
     */
    private final int restartScanWhat = 0x01;

    /**
     * Request code for the photo picker, matched again in onActivityResult.
     */
    private final int pickPhotoRequestCode = 0x66;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The null check skips a message that arrives before initView has set the view.
        if (msg.what == restartScanWhat && null != qrCodeView) {
            qrCodeView.startSpot();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickPhotoRequestCode) {
                PhotoPickModuleResultEntity result = data.getParcelableExtra("intent_key_module_result");
                // Decoding a full bitmap blocks, so it runs on a new thread; every UI call goes
                // back through runOnUiThread.
                new Thread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void run() {
                        // Only the first picked URI is decoded.
                        Uri uri = result.getUriList().get(0);
                        String text = null;
                        try {
                            Bitmap bitmap = BitmapUtils.decodeStreamAutoRotate(getContentResolver().openInputStream(uri));
                            text = QRCodeDecoder.syncDecodeQRCode(bitmap);
                            LogUtils.log(text);

                            String finalText = text;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Spotting stops so the camera cannot report a second result
                                    // while the album result is handled.
                                    qrCodeView.stopSpot();
                                    if(finalText != null && !finalText.isEmpty()){
                                        handleScanResult(finalText);
                                    }else{
                                        showToast(R.string.enterprise_not_recognition_qrcode);
                                        // 1 equals restartScanWhat (0x01), so camera scanning
                                        // restarts 3000 ms after an unreadable photo.
                                        mHandler.sendEmptyMessageDelayed(1, 3000);
                                    }
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(R.string.enterprise_not_recognition_qrcode);
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    private void chooseFromAlbum() {
        // Permission request code 1007. onDenied shows the lack-permission dialog. onGranted opens the picker
        // with pickPhotoRequestCode, which onActivityResult matches.
        checkAndRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.allow_storage_permission_txt),
                1007,
                new OnPermissionListener() {
                    @Override
                    public void onDenied(int code) {
                        showLackPermissionDialog(getString(R.string.no_storage_permission_txt));
                    }

                    @Override
                    public void onGranted(int code) {
                        PickPhotoEntity argumentEntity = new PickPhotoEntity();
                        PhotoPickApi.startModuleActivityForResult(argumentEntity, ScanQRPrintActivity.this, pickPhotoRequestCode);
                    }
                });
    }

    /**
     * 解析二维码链接
     *
     * @param paramsStr erwm url
     * @return map
     */
    public static Map<String, String> parseQueryParams(String paramsStr) {
        Map<String, String> params = new HashMap<>();
        try {
            paramsStr = URLDecoder.decode(paramsStr, "utf-8");
            if (paramsStr.indexOf('?') != -1) {
                String temp = paramsStr.substring(paramsStr.indexOf('?') + 1);
                String[] keyValue = temp.split("&");
                for (int i = 0; i < keyValue.length; i++) {
                    // Key is the text before the first '=', value the text after it, and a
                    // repeated key keeps its last value. For "x?model=gallanor.printer.lager&sn=123"
                    // this gives {model=gallanor.printer.lager, sn=123}. A pair without '=' throws,
                    // and the catch returns only the pairs read before it.
                    params.put(keyValue[i].substring(0, keyValue[i].indexOf("=")),
                            keyValue[i].substring(keyValue[i].indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Stores the raw text in scanResult; empty text goes straight to the failure toast.
     */
    private void handleScanResult(String result) {
        LogUtils.e("handleResult result = " + result);
        scanResult = result;
        if (TextUtils.isEmpty(scanResult)) {
            showScanFailed(false);
            return;
        }
        Map<String, String> params = parseQueryParams(scanResult);
        deviceModel = params.get("model");
        deviceSn = params.get("sn");
        LogUtils.e("handleResult mModel = " + deviceModel + " mSn = " + deviceSn + " mScanResult = " + scanResult);
        // Only model "gallanor.printer.lager" (any case) with a non-empty sn goes on to the did
        // lookup; everything else counts as a failed scan.
        if (!TextUtils.isEmpty(deviceModel) && !TextUtils.isEmpty(deviceSn) && deviceModel.equalsIgnoreCase("gallanor.printer.lager")) {
            loadingDialog.show();
            // Every outcome goes through helpers that post their UI work to mHandler.
            PrintInterfaceUtils.getDeviceConfig(deviceSn, new HtCallback<DidEntity>() {
                @Override
                protected void onResult(DidEntity didEntity) {
                    // 如果扫一扫的did与自己的did一致
                    if (ModuleConfig.getDeviceId().equals(didEntity.getDid())) {
                        checkBindDevices();
                    } else {
                        showNotSelectedDevice();
                    }
                }

                @Override
                protected void onFailure(int code, String desc) {
                    LogUtils.e("getDidFromSn error = " + desc + " code = " + code);
                    // Code -1 shows the network error text; any other code shows the generic scan
                    // failure text.
                    showScanFailed(code == -1);
                }
            });
        } else {
            showScanFailed(false);
        }
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.scan_qr_title);
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Shown when the did belongs to another device; it dismisses the dialog, shows a toast and
     * restarts scanning after 3000 ms.
     */
    private void showNotSelectedDevice() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(R.string.qr_scan_not_the_selected_device_txt);
                mHandler.sendEmptyMessageDelayed(restartScanWhat, 3000);
            }
        });
    }

    /**
     * Shown when the did matches but the device is missing from the bound list; same dismiss,
     * toast and restart steps.
     */
    private void showNoPrinterPermission() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(R.string.no_printer_permission_sub);
                mHandler.sendEmptyMessageDelayed(restartScanWhat, 3000);
            }
        });
    }

    private void showScanFailed(boolean jsonParseFail) {
        LogUtils.e("showScanFailed");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                // true maps to network_error and false to qr_scan_fail_text; the restart follows
                // in both cases.
                showToast(jsonParseFail ? R.string.network_error : R.string.qr_scan_fail_text);
                mHandler.sendEmptyMessageDelayed(restartScanWhat, 3000);
            }
        });
    }

    /**
     * Confirms that the configured device id appears in the bound list, compared
     * case-insensitively. The first match is routed to ScanPrintActivity as "intent_device", and
     * no match shows the no-permission toast.
     */
    private void checkBindDevices() {
        IotApi.getDeviceList(new DeviceManager.DeviceHandler() {
            @Override
            public void onFailed(int code, String error) {
                LogUtils.e("getBindDeviceList error = " + error);
                // A list failure passes true, so the user sees the network error text.
                showScanFailed(true);
            }

            @Override
            public void onSucceed(List<AbstractDevice> list) {
                boolean bind = false;
                AbstractDevice abstractDevice = null;
                for (AbstractDevice device : list) {
                    if (device.getDeviceId().equalsIgnoreCase(ModuleConfig.getDeviceId())) {
                        bind = true;
                        abstractDevice = device;
                        break;
                    }
                }
                if (bind) {
                    loadingDialog.dismiss();
                    ARouter.getInstance()
                            .build("/mibase/activity/ScanPrintActivity")
                            .withParcelable("intent_device", abstractDevice)
                            .navigation();
                } else {
                    showNoPrinterPermission();
                }
            }
        });
    }

    private void initView() {
        qrCodeView = findViewById(R.id.hqrv_qrcode);
        albumButton = findViewById(R.id.fl_qrcode_album);
        flashButton = findViewById(R.id.fl_qrcode_flash);
        flashImage = findViewById(R.id.iv_flash);
        // 相册入口
        albumButton.setOnClickListener(new DelayedClickListener(this));
        // 闪光灯入口
        flashButton.setOnClickListener(new DelayedClickListener(this));
        // 摄像
        qrCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                LogUtils.d(result);
                handleScanResult(result);
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }
        });
        // Must exist before any scan result arrives, because handleScanResult shows it.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (R.id.title_bar_return == v.getId()) {
            finish();
        } else if (v.getId() == R.id.fl_qrcode_album) {
            chooseFromAlbum();
        } else if (v.getId() == R.id.fl_qrcode_flash) {
            // Flips flashOn, the torch and the icon together, so the three stay in step.
            if (flashOn) {
                flashOn = false;
                qrCodeView.closeFlashlight();
                flashImage.setImageResource(R.drawable.mi_scan_flash_off);
            } else {
                flashOn = true;
                qrCodeView.openFlashlight();
                flashImage.setImageResource(R.drawable.mi_scan_flash_on);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_flow_activity_scan_qr_code);
        initTitleBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The view is released before super.onDestroy.
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and spotting restart each time the page becomes visible again.
        qrCodeView.startCamera();
        qrCodeView.startSpotAndShowRect();
        // With false, the whole preview frame is decoded, not just the drawn scan box.
        qrCodeView.getScanBoxView().setOnlyDecodeScanBoxArea(false);

    }

    @Override
    protected void onStop() {
        qrCodeView.stopCamera();
        flashOn = false;
        flashImage.setImageResource(R.drawable.mi_scan_flash_off);
        // Drops pending scan restarts and posted toasts so none of them runs while the page is
        // stopped.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
