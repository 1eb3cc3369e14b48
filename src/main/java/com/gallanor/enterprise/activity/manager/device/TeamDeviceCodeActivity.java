/*
 * Shows a device QR code for team scanning. onCreate reads the device from the launching intent,
 * binds the views, and shows a loading dialog while it requests a string from IotInterface. On a
 * non-empty result it strips the "sn=" text, builds the QR content from the device model and that
 * value, draws it onto a padded background bitmap and displays it. On an empty result or a failure
 * it shows the not-obtained layout instead. The drawn bitmap is kept in a field so the save button
 * can write it to a temp file and add it to the system image gallery.
 */
package com.gallanor.enterprise.activity.manager.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common.qrcode.QrCodeUtils;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.miotservice.callback.IotCallback;
import com.lanvirel.common.abstractdevice.AbstractDevice;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * <p>
 *  团队扫码 二维码
 *  根据请求成功和失败回调显示不同的页面
 * </p>
 *
 */
@Route(path = "/enterprise/manager/device/TeamDeviceCodeActivity")
public class TeamDeviceCodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView qrCodeView;
    private LinearLayout notObtainedLayout;
    private LinearLayout normalLayout;
    /**
     * Only createQrCode sets this, so it stays null until the code has been drawn, and saving does
     * nothing before then.
     */
    private Bitmap qrCodeBitmap;
    private String savedImagePath;
    private Button saveButton;
    private LoadingDialog loadingDialog;
    private AbstractDevice device;

    private void saveQrCodeToAlbum() {
        if (qrCodeBitmap != null) {
            // The file name is the current time in milliseconds inside the temp directory, so each
            // save writes a new file.
            savedImagePath = ExternalPathManager.getInstance().getTmpDir() + File.separator + System.currentTimeMillis() + ".jpg";
            BitmapUtils.saveBitmap(qrCodeBitmap, savedImagePath, Bitmap.CompressFormat.JPEG);
            try {
                // The saved JPEG is then inserted into the system image store, and a null returned
                // URI counts as a failed save.
                String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), savedImagePath, FileUtils.getFileName(savedImagePath), null);
                if (insertedUri == null) {
                    showToast(getString(R.string.toast_save_fail));
                    return;
                }
                showToast(R.string.xh_app_toast_photo_local_save_successful);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast(getString(R.string.toast_save_fail));
            }
        }
    }

    /**
     * The callbacks may arrive off the main thread, so both branches post their view changes
     * through runOnUiThread. On success, createQrCode dismisses the loading dialog rather than
     * this method.
     */
    private void initData() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        IotInterface.getFirmwareVersion(new IotCallback<String>() {
            @Override
            public void onSuccess(String sn) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sn == null || sn.isEmpty()) {
                            LogUtils.e("getDeviceSn:"+"sn is null");
                            notObtainedLayout.setVisibility(View.VISIBLE);        //显示获取失败的页面
                            loadingDialog.dismiss();
                        } else {
                            normalLayout.setVisibility(View.VISIBLE);             //显示正常的二维码的页面
                            // Removes every "sn=" occurrence; for example, "sn=ABC" becomes "ABC".
                            String deviceSn = sn.replace("sn=",""); //截取sn号
                            //创建设备二维码内容
                            String qrCodeContent = QrCodeUtils.INSTANCE.getDeviceCodeContent(device.getDeviceModel(), deviceSn);
                            //生成二维码
                            createQrCode(qrCodeContent);
                            LogUtils.w("getDeviceSn:" + qrCodeContent);
                        }
                    }
                });

            }

            @Override
            public void onFailure(final int error, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("getDeviceSn:"+"failed:"+error+message);
                        loadingDialog.dismiss();
                        notObtainedLayout.setVisibility(View.VISIBLE);        //显示获取失败的页面
                    }
                });
            }
        });
    }

    private void initTitleBar() {
        View titleBarView = findViewById(R.id.title_bar);
        setImmersionBar(titleBarView);

        View returnButton = findViewById(R.id.title_bar_return);
        returnButton.setOnClickListener(new DelayedClickListener(this));

        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(getString(R.string.device_qr_code));
    }

    private void initView() {
        qrCodeView = findViewById(R.id.iv_device_qrcode);
        normalLayout = findViewById(R.id.ll_normal);
        // Stays hidden until a non-empty result arrives, while notObtainedLayout is made visible
        // only on the empty or failure paths.
        normalLayout.setVisibility(View.GONE);
        notObtainedLayout = findViewById(R.id.ll_not_obtained);
        saveButton = findViewById(R.id.btn_save_qrcode);
        saveButton.setOnClickListener(this);
    }

    private void createQrCode(String deviceCodeContent) {
        // 在二维码四周留白后绘制到背景图上
        Bitmap qrCode;
        // Worked sizes: the background is 1100 px (880 × 1.25) and the margin is 110 px, so the
        // 880 px code is drawn at x = 110 and y = 1100 − 55 − 880 = 165. That leaves 110 px on the
        // left and right, 165 px above and 55 px below.
        int backgroundLength = (int) (880 * 1.25f);
        int margin = (backgroundLength - 880) / 2;
        int qrCodeTopY = backgroundLength - margin / 2 - 880;
        qrCode = QRCodeEncoder.syncEncodeQRCode(deviceCodeContent,
                880,
                getResources().getColor(R.color.black),
                getResources().getColor(R.color.qrcode_bg),
                null);
        // RGB_565 has no alpha channel, and the canvas is filled with the QR background color
        // first so the margins match the code's own background.
        qrCodeBitmap = Bitmap.createBitmap(backgroundLength, backgroundLength, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(qrCodeBitmap);
        canvas.drawColor(getResources().getColor(R.color.qrcode_bg));
        canvas.drawBitmap(qrCode, margin, qrCodeTopY, null);

        qrCodeView.setImageBitmap(qrCodeBitmap);
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title bar's return button uses a DelayedClickListener that wraps this activity, so
        // its clicks also arrive here.
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.btn_save_qrcode) {
            saveQrCodeToAlbum();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_team_device_code);
        // The device must be loaded before initData's success callback reads its model, and the
        // views must be bound before either callback toggles layout visibility.
        loadDeviceFromIntent();
        initTitleBar();
        initView();
        initData();
    }

    private void loadDeviceFromIntent() {
        Intent intent = getIntent();
        Parcelable extra = intent.getParcelableExtra("intent_key_team_mi_device");
        device = (AbstractDevice) extra;

    }
}
