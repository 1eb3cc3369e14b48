/*
 * Decodes QR codes from the live camera or from a picked album image and acts on what QrCodeParser
 * finds. Enterprise codes open enterprise screens. Printer codes go through two remote steps:
 * getDeviceConfig turns the productId into a did, then matchBoundDevice looks for that did in the
 * account's remote device list and opens ScanPrintActivity with the matching device. Each failure
 * shows a toast and queues an empty message on mHandler with a 3000 ms delay, and handleMessage
 * then restarts spotting. onStart starts the camera, and onStop stops it and clears pending
 * handler work so no restart fires while the activity is hidden.
 */
package com.gallanor.mibase.activity.scan_print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common.CommonActivity;
import com.gallanor.common.qrcode.QrCodeCallBack;
import com.gallanor.common.qrcode.QrCodeParser;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.entity.DidEntity;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.utils.http.PrintInterfaceUtils;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.view.HtQrCodeVIew;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.R;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.io.FileNotFoundException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title-bar back, album and flash clicks are all routed to onClick through DelayedClickListener
 * wrappers.
 */
public class ScanQrCodeActivity extends CommonActivity implements View.OnClickListener {

    private HtQrCodeVIew qrCodeView;
    private FrameLayout albumButton;
    private FrameLayout flashButton;
    private ImageView flashIcon;
    /**
     * Mirrors the flashlight state shown by flashIcon. onClick flips it, and onStop resets it to
     * off when the camera stops.
     */
    private boolean flashOn;

    /**
     * Created in onCreate and shown only for the printer path. Every outcome of that path
     * dismisses it: the scan-failed toast, the no-permission toast, or the successful match.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shared by the camera and album paths. Branches that navigate queue no restart, while every
     * branch that shows a toast queues message 0 so scanning resumes 3 s later.
     */
    private void parseQrCodeResult (String result) {
        LogUtils.d(result);
        QrCodeParser.INSTANCE.parseResultXiaoMi(result, new QrCodeCallBack() {
            @Override
            public void onTransferCode(String enterpriseId, String verifyCode) {
                ARouter.getInstance().build("/enterprise/manager/admin/AcceptTransferActivity")
                        .withString("intent_key_enterprise_id", enterpriseId)
                        .withString(QrCodeParser.INSTANCE.getQRCODE_CONTENT_VERIFY_CODE(), verifyCode)
                        .navigation();
            }

            @Override
            public void onInvitationCode(EnterpriseInfoEntity enterpriseInfoEntity) {
                ARouter.getInstance().build("/enterprise/join/InputMemberInfoActivity")
                        .withParcelable("intent_key_enterprise_info", enterpriseInfoEntity)
                        .navigation();
            }

            @Override
            public void onHasJoined() {
                showToast(R.string.enterprise_join_team_repeat_txt);
                // The 3000 ms delay leaves the toast visible before handleMessage restarts
                // spotting.
                mHandler.sendEmptyMessageDelayed(0,3000);
            }

            @Override
            public void onHasRequested() {
                showToast(R.string.enterprise_apply_repeat_txt);
                mHandler.sendEmptyMessageDelayed(0,3000);
            }

            @Override
            public void onHasRefuse(String requestId) {
                ARouter.getInstance().build("/enterprise/history/JoinDetailActivity")
                        .withString("intent_key_join_request_id", requestId)
                        .navigation();
            }

            @Override
            public void onUnSupportContent() {
                showToast(R.string.enterprise_not_support_qrcode_txt);
                mHandler.sendEmptyMessageDelayed(0,3000);
            }

            @Override
            public void onUnSupportAction() {
                showToast(R.string.enterprise_not_support_qrcode_txt);
                mHandler.sendEmptyMessageDelayed(0,3000);
            }

            @Override
            public void onInvitationCodeError() {
                showToast(R.string.toast_identity_fail);
                mHandler.sendEmptyMessageDelayed(0,3000);
            }

            @Override
            public void onHttpFailed(int code, String reason) {
                // A code of -1 is shown as a network error, and any other code as an identity
                // failure.
                showToast(code == -1 ? R.string.network_error : R.string.toast_identity_fail);
                mHandler.sendEmptyMessageDelayed(0,3000);
            }

            // Device transfer and share codes are accepted silently: no toast and no queued
            // restart.
            @Override
            public void transferDevice(@Nullable String accountId, @Nullable String deviceId, @Nullable String productId, @Nullable String verifyCode, @Nullable String sign) {
            }

            @Override
            public void shareDevice(@Nullable String deviceId, @Nullable String verifyCode) {
            }

            @Override
            public void scanQrCodePrint(@NonNull String type, @NonNull String productId) {
                // Only the type "gallanor.printer.lager", compared ignoring case, with a non-empty
                // productId goes on to the server. Anything else fails here without a request.
                if(TextUtils.isEmpty(type) || TextUtils.isEmpty(productId) || !type.equalsIgnoreCase("gallanor.printer.lager")){
                    // Takes the non-network branch of showScanFailedToast, so the generic
                    // scan-failed text is shown.
                    showScanFailedToast(false);
                }else {
                    // Shown before the request and dismissed by whichever failure or match branch
                    // ends the flow.
                    loadingDialog.show();
                    PrintInterfaceUtils.getDeviceConfig(productId, new HtCallback<DidEntity>() {
                        @Override
                        protected void onFailure(int code, String msg) {
                            LogUtils.e("getDidFromSn error = " + msg + " code = " + code);
                            // As elsewhere, a code of -1 selects the network-error text.
                            showScanFailedToast(code == -1);
                        }

                        @Override
                        protected void onResult(DidEntity e) {
                            // The did from the server is compared against the account's device
                            // list, not used directly.
                            matchBoundDevice(e.getDid());
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts through mHandler so it can be called from network callbacks. It dismisses the dialog,
     * shows network_error when isNetWorkError is true and qr_scan_fail_text otherwise, then queues
     * the 3 s restart.
     */
    private void showScanFailedToast(boolean isNetWorkError) {
        LogUtils.e("showScanFailed");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(isNetWorkError ? R.string.network_error : R.string.qr_scan_fail_text);
                mHandler.sendEmptyMessageDelayed(0,3000);
            }
        });
    }

    private void initTitleBar() {
        // Applies the immersion bar to the title bar view.
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.scan_qr_title);
        View titleBack = findViewById(R.id.title_bar_return);
        titleBack.setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        qrCodeView = findViewById(R.id.hqrv_qrcode);
        albumButton = findViewById(R.id.fl_qrcode_album);
        flashButton = findViewById(R.id.fl_qrcode_flash);
        flashIcon = findViewById(R.id.iv_flash);

        albumButton.setOnClickListener(new DelayedClickListener(this));
        flashButton.setOnClickListener(new DelayedClickListener(this));

        // Only successful decodes are acted on. Brightness changes and camera-open errors are
        // ignored, so the flashlight is only toggled by hand.
        qrCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                LogUtils.d(result);
                parseQrCodeResult(result);
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }

            @Override
            public void onScanQRCodeOpenCameraError() {


            }
        });
    }
    /**
     * Ignores the message contents and always restarts spotting. This class only ever sends empty
     * message 0.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        qrCodeView.startSpot();
    }
    /**
     * The response callback must be registered before openPhotoPick, because the picker delivers
     * its result through that callback.
     */
    private void pickQrCodeFromAlbum() {
        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
        photoPickService.setPhotoPickForResultResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity activity, PhotoPickModuleResultEntity photoPickModuleResultEntity) {
                // Decode the picked image off the UI thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first picked image is decoded.
                        Uri uri = photoPickModuleResultEntity.getUriList().get(0);
                        try {
                            // Reading and decoding the bitmap run on this worker thread, and all
                            // view work is handed back through runOnUiThread.
                            Bitmap bitmap = BitmapUtils.decodeStreamAutoRotate(getContentResolver().openInputStream(uri));
                            String content = QRCodeDecoder.syncDecodeQRCode(bitmap);
                            LogUtils.d(content);
                            ScanQrCodeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Camera spotting is stopped before the album result is
                                    // parsed, so a camera decode cannot trigger a second parse. An
                                    // empty or null decode shows the failure toast and queues the
                                    // usual 3 s restart.
                                    qrCodeView.stopSpot();
                                    if(content != null && !content.isEmpty()) {
                                        parseQrCodeResult(content);
                                    } else {
                                        showToast(R.string.xh_app_toast_tm_scan_code_fail);
                                        mHandler.sendEmptyMessageDelayed(0,3000);
                                    }
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ScanQrCodeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An unreadable file only shows the toast.
                                    showToast(R.string.xh_app_toast_tm_scan_code_fail);
                                }
                            });
                        }
                    }
                }).start();
                // The decoded result is delivered from the thread above, not through this return
                // value.
                return null;
            }
        });
        PickPhotoEntity arg = new PickPhotoEntity();
        arg.setFinish(true);
        photoPickService.openPhotoPick(arg);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The flash branch updates flashOn, the flashlight and the icon
        // together so the three stay in step.
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.fl_qrcode_album) {
            pickQrCodeFromAlbum();
        } else if (id == R.id.fl_qrcode_flash) {
            if (flashOn) {
                flashOn = false;
                qrCodeView.closeFlashlight();
                flashIcon.setImageResource(R.drawable.mi_scan_flash_off);
            } else {
                flashOn = true;
                qrCodeView.openFlashlight();
                flashIcon.setImageResource(R.drawable.mi_scan_flash_on);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        initTitleBar();
        initView();
        // Created after the views, since it is needed only once a scan result arrives.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the activity is torn down.
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, paired with stopCamera in onStop.
        qrCodeView.startCamera();
        qrCodeView.startSpotAndShowRect();
        // Passing false lets the whole preview be decoded, not only the drawn scan box.
        qrCodeView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
    }

    @Override
    protected void onStop() {
        // Stopping the camera turns the flashlight off, so flashOn and the icon are reset to
        // match.
        qrCodeView.stopCamera();
        flashOn = false;
        flashIcon.setImageResource(R.drawable.mi_scan_flash_off);
        // Removes queued restart messages and posted runnables, so spotting cannot restart after
        // the camera has stopped.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Follows the same pattern as showScanFailedToast (dismiss, toast, 3 s restart) but uses the
     * no-printer-permission text.
     */
    private void showNoPrinterPermission() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToast(R.string.no_printer_permission_sub);
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        });
    }



    /**
     * Fetches the account's remote device list and takes the first device whose id equals did,
     * ignoring case; for example, a did of "AB12" matches a device id of "ab12". A match opens
     * ScanPrintActivity with that device as a parcelable. No match shows the no-permission toast,
     * and a failed fetch shows the network-error toast.
     */
    private void matchBoundDevice(String did) {
        MiDeviceManager.getInstance().getRemoteAllDeviceList2(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> deviceList) {
                AbstractDevice deviceTarget = null;
                boolean isMatch = false;
                for (AbstractDevice device : deviceList) {
                    if (device.getDeviceId().equalsIgnoreCase(did)) {
                        isMatch = true;
                        deviceTarget = device;
                        break;
                    }
                }

                // isMatch is set only together with deviceTarget, so deviceTarget is non-null
                // whenever this branch navigates.
                if (isMatch) {
                    loadingDialog.dismiss();
                    ARouter.getInstance().build("/mibase/activity/ScanPrintActivity")
                            .withParcelable("intent_device", deviceTarget)
                            .navigation();
                } else {
                    showNoPrinterPermission();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.e("getBindDeviceList error = " + message);
                // Every list-fetch failure is reported as a network error, whatever the code.
                showScanFailedToast(true);
            }
        });
    }
}
