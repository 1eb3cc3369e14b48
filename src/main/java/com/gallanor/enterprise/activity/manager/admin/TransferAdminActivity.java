/*
 * Starts an admin transfer, shows a QR code for the receiving user to scan, and polls until the
 * transfer completes. onCreate reads the enterprise from the intent, sets up the views, then calls
 * startTransfer. Its result supplies a transfer id, kept in transferCode, and a verify code that
 * QrCodeUtils builds into the QR content. The first poll is queued on mHandler right away; each
 * handleMessage calls getTransferStatus, which queues itself again every 3000 ms until the status
 * is 1 and then opens TransferAdminSuccessActivity. The quit button closes the transfer on the
 * server and leaves the screen once that succeeds.
 */
package com.gallanor.enterprise.activity.manager.admin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.gallanor.common.qrcode.QrCodeUtils;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.communication.entity.enterprise.StatusEntity;
import com.gallanor.communication.entity.enterprise.TransferAdminEntity;
import com.gallanor.communication.utils.http.EnterpriseManager;
import com.gallanor.comres.view.RatioImageView;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;

public class TransferAdminActivity extends BaseActivity implements View.OnClickListener {
    private EnterpriseInfoEntity enterpriseInfo;

    private TextView transferTitleView;
    private RatioImageView qrCodeView;
    private TextView quitButton;

    private Bitmap qrBitmap;
    /**
     * Transfer id returned by startTransfer and used by every status poll; it is set before the
     * first poll is queued.
     */
    private String transferCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_transfer_admin);

        loadEnterpriseInfo();
        initTitleBar();
        initView();

        requestTransferCode();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));

        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(getString(R.string.transfer_admin_nav_title));
    }

    private void initView() {
        transferTitleView = findViewById(R.id.tv_transfer_title);
        qrCodeView = findViewById(R.id.iv_verify_qrcode);
        quitButton = findViewById(R.id.tv_quit_transfer_admin);

        transferTitleView.setText(String.format(getString(R.string.transfer_admin_sub), enterpriseInfo.getEnterprise_name()));

        quitButton.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * 显示 二维码
     * @param content 二维码内容
     */
    private void showQrCode(String content) {
        // Encodes the content as an 880 px code, black on the qrcode_bg colour, with no logo.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, 880,
                getResources().getColor(R.color.black), getResources().getColor(R.color.qrcode_bg), null);

        // Pads the code onto a 1200 px square of the same background: (1200 - 880) / 2 = 160, so
        // drawing it at (160, 160) centres it with a 160 px margin on each side.
        qrBitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(qrBitmap);
        canvas.drawColor(getResources().getColor(R.color.qrcode_bg));
        canvas.drawBitmap(bitmap, 160, 160, null);

        qrCodeView.setImageBitmap(qrBitmap);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what is not checked, so every message queued on mHandler leads to exactly one status
        // request.
        pollTransferStatus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_quit_transfer_admin) {
            cancelTransfer();
        }
    }

    private void requestTransferCode() {
        EnterpriseManager.startTransfer(enterpriseInfo.getId(), new HtCallback<TransferAdminEntity>() {
            @Override
            protected void onResult(TransferAdminEntity result) {
                transferCode = result.getId();
                // transferCode is assigned before the first poll is queued, so polls from this
                // path always carry the id; polling starts before the QR is drawn.
                mHandler.sendEmptyMessage(0);

                // 生成 二维码
                String qrContent = QrCodeUtils.INSTANCE.getTransferAdminCodeContent(enterpriseInfo.getId(), result.getVerify_code());
                showQrCode(qrContent);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                LogUtils.e(errorMsg);
                // If startTransfer fails, no QR is drawn and no polling starts, and the screen
                // shows only the title text.
                showToast(R.string.toast_handle_failed_);
            }
        });
    }

    private void pollTransferStatus() {
        EnterpriseManager.getTransferStatus(transferCode, new HtCallback<StatusEntity>() {
            @Override
            protected void onResult(StatusEntity result) {
                LogUtils.d(result.toString());
                // Status 1 ends the loop because nothing is queued again; any other status queues
                // the next poll 3000 ms later.
                if (result.getStatus() == 1) {
                    Intent intent = new Intent(TransferAdminActivity.this, TransferAdminSuccessActivity.class);
                    // This screen is not finished when the success screen opens.
                    startActivity(intent);
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                }
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                LogUtils.e(errorMsg);
                // Failed requests also retry after 3000 ms, so only status 1 ends the polling.
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        });
    }

    /**
     * 接受传递过来的参数
     */
    private void loadEnterpriseInfo() {
        Intent intent = getIntent();
        enterpriseInfo = intent.getParcelableExtra("intent_key_enterprise_info");
    }

    /**
     * 退出 转让管理员
     */
    private void cancelTransfer() {
        EnterpriseManager.closeTransfer(enterpriseInfo.getId(), new HtCallback<CountEntity>() {
            @Override
            protected void onResult(CountEntity result) {
                // The screen is left only after the server confirms the close; on failure it stays
                // and shows a toast.
                onBackPressed();
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                showToast(R.string.toast_exit_transfer_admin_fail);
            }
        });
    }
}
