/*
 * Shows a visa or ID photo passed in by intent and lets the user edit, save or print it, asking
 * before leaving. onCreate builds the views first; then initData reads the image path and CardType
 * extras, picks the tip text and a folder code, and loads the photo. The bitmap field holds the
 * image on screen: loadPhoto and onActivityResult set it, and the save and print paths write it
 * out as JPEG. Edits come back through a callback registered on the photo edit service, which
 * reloads the preview from the edited path. The bitmap is recycled on destroy.
 */
package com.gallanor.visa_photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoEditService;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.visa_photo.R;
import com.gallanor.visa_photo.utils.VisaPhotoUtils;

import java.io.File;

import kotlin.Unit;

@Route(path = "/Visa/PreviewActivity")
public class PreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched against requestCode in onActivityResult, where it is unboxed for the int comparison.
     */
    private static final Integer REQUEST_CODE_EDIT = 1001;
    private String imagePath;
    /**
     * Holds the path returned by the editor or the destination of the last save, and stays empty
     * until one of those happens.
     */
    private String targetPath = "";
    /**
     * Folder name used under the ID photo directory when saving. It defaults to US and is
     * overwritten in initData; for example, VISA_JP gives JP.
     */
    private String cardTypeCode = "US";
    private CardType cardType;

    private ImageView photoImageView;
    private TextView  tipsTextView;

    /**
     * Image currently displayed. Save and print both read this field, so it must be loaded before
     * either button is used. It is recycled in onDestroy.
     */
    private Bitmap bitmap;

    private PhotoEditService photoEditService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // initView must run first, because initData writes into tipsTextView, which is only
        // assigned there.
        initView();
        initData();
    }

    private void initData() {
        photoEditService = RouterUtil.getPhotoEditService();
        imagePath = getIntent().getStringExtra("KEY_VISA_IMAGE_PATH");
        cardType = (CardType) getIntent().getSerializableExtra("KEY_VISA_IMAGE_TYPE");
        // Switching on a null enum throws NullPointerException, so the launching intent must carry
        // KEY_VISA_IMAGE_TYPE. VISA_US and any unlisted type share the default branch, which gives
        // the US tip and the US folder code.
        switch (cardType) {
            case VISA_US:
            default:
                tipsTextView.setText(getString(R.string.visa_us_content));
                cardTypeCode = "US";
                break;
            case VISA_JP:
                tipsTextView.setText(getString(R.string.visa_jp_content));
                cardTypeCode = "JP";
                break;
            case VISA_ONE_INCH:
                tipsTextView.setText(getString(R.string.visa_one_inch_content));
                cardTypeCode = "ONE";
                break;
            case VISA_TWO_INCH:
                tipsTextView.setText(getString(R.string.visa_two_inch_content));
                cardTypeCode = "TWO";
                break;
            case VISA_OTHER:
                tipsTextView.setText(getString(R.string.visa_other_content));
                cardTypeCode = "WORLD";
                break;
        }
        // The tip opens the introduction page in onClick, so it is drawn underlined. setFlags
        // replaces every other paint flag, which is why antialiasing is re-enabled on the next
        // line.
        tipsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);    //下划线
        tipsTextView.getPaint().setAntiAlias(true);//抗锯齿

        loadPhoto(imagePath);
    }

    private void initView() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        title.setText(getString(R.string.visa_preview_title));
        ImageView imageView = (ImageView) findViewById(R.id.iv_return);
        Glide.with(this).load(R.mipmap.ic_cancel).into(imageView);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        tipsTextView = (TextView) findViewById(R.id.tv_visa_tips);
        tipsTextView.setOnClickListener(this);
        photoImageView = (ImageView) findViewById(R.id.iv_visa_photo);
        findViewById(R.id.visa_edit_layout).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_print).setOnClickListener(this);
    }

    private void showPrintPreview() {
        // Each print writes a new JPEG into the temp directory, named by the current time in
        // milliseconds, and hands that file to the print preview together with the card type.
        String path = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
        DocModuleResultEntity doc = new DocModuleResultEntity(path);
        doc.setJobType(2);
        PrintPreviewService printPreviewService = RouterUtil.getPrintPreviewService();
        printPreviewService.showDocPreview(doc, cardType);
    }

    /**
     * 图片编辑回调处理
     */
    private Unit onPhotoEdited(String photoPath) {
        // Remembers the edited file and reloads the preview from it, replacing the bitmap field.
        // The Unit-typed callback returns null rather than Unit.INSTANCE.
        targetPath = photoPath;
        loadPhoto(photoPath);
        return null;
    }

    private void loadPhoto(String path) {
        // The loader is given the card type along with the path, and its result both replaces the
        // field and is shown through Glide.
        bitmap = VisaPhotoUtils.loadVisaPhoto(cardType,path);
        Glide.with(this).load(bitmap).into(photoImageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the edit request code reloads. The reload reads imagePath,
        // the path the activity was started with.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            bitmap = VisaPhotoUtils.loadVisaPhoto(cardType, imagePath);
            Glide.with(this).load(bitmap).into(photoImageView);
        }
    }

    /**
     * Back opens a dialog that cannot be dismissed by the back key or by touching outside it, so
     * the user must pick one of its two buttons. Cancel dismisses it, and only the positive button
     * reaches confirmExit.
     */
    @Override
    public void onBackPressed() {
        //真正退出为确认按钮
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.xh_app_dialog_title_default))
                .setText(getString(R.string.xh_app_dialog_text_sp_exit))
                .setNegative(getString(R.string.cancel), null)
                .setPositive(getString(R.string.button_determine), this::confirmExit)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        // The title bar's return button goes through the same confirmation dialog as the hardware
        // back key.
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (v.getId() == R.id.visa_edit_layout) {
            // The callback is registered on the service held in the field before the editor opens.
            // The editor itself is opened through a service obtained again from RouterUtil. The
            // editor always starts from imagePath, so each edit begins from the image passed in.
            photoEditService.setPhotoEditResponse(this::onPhotoEdited);
            PhotoEditService photoEditService = RouterUtil.getPhotoEditService();
            photoEditService.openVisaPhotoEdit(imagePath, cardType);
        } else if (v.getId() == R.id.btn_save) {
            // Example of a saved path: with cardTypeCode JP it is the uid's ID photo directory,
            // then JP, then the current milliseconds plus .jpg. The confirmation dialog has only
            // an OK button with no action.
            targetPath = FilePathUtil.INSTANCE.getIdPhotoPath(ModuleConfig.getUid())
                    + File.separator + cardTypeCode
                    + File.separator + System.currentTimeMillis() + ".jpg";
            LogUtils.e("targetPath==>" + targetPath);
            BitmapUtils.saveBitmap(bitmap,targetPath, Bitmap.CompressFormat.JPEG);
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_pp_idp_preview_save))
                    .setPositive(getString(R.string.xh_app_dialog_button_ok), null)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else if (v.getId() == R.id.btn_print) {
            // On GINGER devices, printing waits until the user accepts the high ink consumption
            // dialog; other devices go straight to the print preview. The lambda returns null as
            // its callback result.
            if (DeviceType.GINGER.equals(ModuleConfig.getDeviceType())) {
                DialogUtils.showHighInkConsumptionDialog(this, () -> {
                    doPrint(PreviewActivity.this);
                    return null;
                });
            } else {
                showPrintPreview();
            }
        } else if (v.getId() == R.id.tv_visa_tips) {
            // The intro page reads the card type from the same extra key that started this page.
            ARouter.getInstance().build("/Visa/VISAIntroductionActivity").withSerializable("KEY_VISA_IMAGE_TYPE", cardType).navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory, so the bitmap must not be drawn or saved after this.
        if (bitmap != null)
            bitmap.recycle();
    }

    /**
     * Static helper that lets the ink dialog lambda reach showPrintPreview through an explicit
     * activity reference.
     */
    static void doPrint(PreviewActivity previewActivity) {
        previewActivity.showPrintPreview();
    }

    /**
     * Calls the superclass back handling directly, skipping this class's dialog override, so the
     * exit happens only after confirmation.
     */
    private void confirmExit(View v) {
        super.onBackPressed();
    }
}
