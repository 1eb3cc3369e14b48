/*
 * Shows an enterprise's name, invitation code and a QR code built from that code, and lets the
 * user share or save an image of the invite card or go back. onCreate must read the intent extras
 * before initView, because initView shows the enterprise info and decides whether the return-home
 * button is visible. The card image is rendered to a JPEG on the first share or save, and its path
 * in qrCodePath is reused afterwards. Returning home posts a TeamChangedEvent so a team list lower
 * in the stack reloads when it resumes.
 */
package com.gallanor.enterprise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.gallanor.common.qrcode.QrCodeUtils;
import com.gallanor.communication.entity.enterprise.EnterpriseInfoEntity;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.EnterpriseConstants;
import com.gallanor.enterprise.R;
import com.gallanor.enterprise.event.TeamChangedEvent;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.gallanor.mibase.utils.MiRouterManager;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请成员
 */
public class InviteMemberActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout titleBarReturnView;
    private TextView enterpriseNameView;
    private ImageView qrCodeView;
    private TextView inviteCodeView;
    private LinearLayout shareInviteCodeLayout;
    private LinearLayout saveQrCodeLayout;
    private LinearLayout returnHomeLayout;
    /**
     * Null until saveQrCodeImage first runs; after that it names the JPEG that both share and save
     * use.
     */
    private String qrCodePath;
    private LinearLayout inviteCodeLayout;
    private EnterpriseInfoEntity enterpriseInfo;
    /**
     * Read from the intent with a default of false, so the return-home button shows unless the
     * caller asks otherwise.
     */
    private boolean hideReturnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_member);
        loadIntentExtras();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        View titleBarView = findViewById(R.id.title_bar);
        setImmersionBar(titleBarView);
        titleBarView.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        TextView titleTV = (TextView) findViewById(R.id.title_bar_title);
        titleTV.setText(R.string.invite_menber_title);
        titleBarReturnView = (FrameLayout) findViewById(R.id.title_bar_return);
        // DelayedClickListener wraps this activity's onClick, so every button here is handled by
        // the view-id branches in onClick.
        titleBarReturnView.setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        enterpriseNameView = (TextView) findViewById(R.id.tv_enterprise_name);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        inviteCodeView = (TextView) findViewById(R.id.tv_invite_code);
        shareInviteCodeLayout = (LinearLayout) findViewById(R.id.ll_share_invite_code);
        saveQrCodeLayout = (LinearLayout) findViewById(R.id.ll_save_qrcode);
        returnHomeLayout = (LinearLayout) findViewById(R.id.ll_return_home);
        if (hideReturnHome) {
            returnHomeLayout.setVisibility(View.GONE);
        } else {
            returnHomeLayout.setVisibility(View.VISIBLE);
        }
        shareInviteCodeLayout.setOnClickListener(new DelayedClickListener(this));
        saveQrCodeLayout.setOnClickListener(new DelayedClickListener(this));
        returnHomeLayout.setOnClickListener(new DelayedClickListener(this));

        // This layout is the area captured as the shared and saved image, so its contents define
        // the picture.
        inviteCodeLayout = (LinearLayout) findViewById(R.id.ll_invite_code_layout);

        enterpriseNameView.setText(enterpriseInfo.getEnterprise_name());
        inviteCodeView.setText(enterpriseInfo.getInvitation_code());
        // The QR content comes from QrCodeUtils.getInviteCodeContent applied to the invitation
        // code, while the text view shows the code itself.
        showInviteQrCode(QrCodeUtils.INSTANCE.getInviteCodeContent(enterpriseInfo.getInvitation_code()));
    }

    private void showInviteQrCode(String content) {
        // Builds the QR bitmap on the calling thread at 1000 pixels per side with black modules.
        Bitmap shareQrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(
                content,
                1000,
                getResources().getColor(R.color.black));
        qrCodeView.setImageBitmap(shareQrCodeBitmap);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_share_invite_code) {
            // 分享二维码图片
            if (qrCodePath == null) {
                saveQrCodeImage();
            }
            // FileProvider turns the file path into a content URI that other apps can read; the
            // authority is the package name plus .fileProvider and has to match a declared
            // provider.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(qrCodePath));
            if (contentUri == null) {
                showToast(getString(R.string.toast_no_doc));
                return;
            }
            // ACTION_SEND with an image MIME type and EXTRA_STREAM lets the chooser list the apps
            // that accept a shared image.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, ""));
        } else if (viewId == R.id.ll_save_qrcode) {
            // 保存二维码图片
            if (qrCodePath == null) {
                saveQrCodeImage();
            }
            try {
                // insertImage copies the file into the system image store; a null result and a
                // FileNotFoundException are both reported to the user as a save failure.
                if (MediaStore.Images.Media.insertImage(InviteMemberActivity.this.getContentResolver(), qrCodePath, FileUtils.getFileName(qrCodePath),
                        null) == null) {
                    showToast(R.string.xh_app_toast_save_fail);
                    return;
                }
                showToast(R.string.xh_app_toast_photo_local_save_successful);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                showToast(R.string.xh_app_toast_save_fail);
            }
        } else if (viewId == R.id.ll_return_home) {
            // 返回首页
            EventBus.getDefault().post(new TeamChangedEvent());
            // If a TeamListActivity is already in the activity stack, navigation goes back to it;
            // otherwise the router returns to the home screen.
            if (ActivityStack.isInsideActivity(TeamListActivity.class)) {
                ActivityStack.backToActivity(TeamListActivity.class);
            } else {
                MiRouterManager.backToHome(this);
            }
        } else if (viewId == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    private void loadIntentExtras() {
        hideReturnHome = getIntent().getBooleanExtra(EnterpriseConstants.INVITE_CODE_HIDE_RETURN_HOME_KEY, false);
        enterpriseInfo = getIntent().getParcelableExtra(EnterpriseConstants.ENTERPRISE_INFO_KEY);
    }

    /**
     * 保存邀请码二维码图片
     */
    private void saveQrCodeImage() {
        Bitmap shareBitmap = BitmapUtils.viewToBitmap(inviteCodeLayout);
        // 将视图保存到图片文件中
        qrCodePath = ExternalPathManager.getInstance().getImageDirPath() + File.separator + System.currentTimeMillis() + ".jpg";
        BitmapUtils.saveBitmap(shareBitmap, qrCodePath, Bitmap.CompressFormat.JPEG);
    }

}
