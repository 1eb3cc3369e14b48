/*
 * Routes a shared document to the chosen printer. sharePrintToDevice checks the file type of a
 * non-empty path and can optionally check size and page limits against the device plugin's print
 * config. It then switches on the device model string to one of four hand-off methods. Subclasses
 * must set docModuleResult and device before calling it, and copies is read only on the rmy path.
 * Three hand-offs finish this activity right away; the rmy path finishes it only when the plugin
 * load reports success.
 */
package com.mi.print.activity.shareprint;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.DocFileUtils;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.plugin.model.PrintConfigModel;
import com.gallanor.comres.type.DocType;
import com.gallanor.comres.utils.FileLimitUtils;
import com.gallanor.ginger.Utils.RnHandleUtil;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.entity.device.MiDeviceEntity;
import com.gallanor.mires.event.SharePrintEntity;
import com.mi.print.R;
import com.mi.print.activity.LambicDeviceActivity;
import com.mi.print.base.BaseActivity;
import com.lanvirel.common.abstractdevice.AbstractDevice;

public class BasePrintServiceActivity extends BaseActivity {

    protected final static String logPrefix = "SharePrint ->";

    protected DocModuleResultEntity docModuleResult;
    protected RelativeLayout emptyView;
    protected MiDeviceEntity device;
    protected LoadingDialog loadingDialog;
    protected int copies;

    protected void gotoLagerDevice(MiDeviceEntity deviceEntity) {
        // With no file path this only opens the lager device screen. With a path, the device id
        // and model go into ModuleConfig before the preview is requested.
        if (TextUtils.isEmpty(docModuleResult.getFilePath())) {
            ARouter.getInstance()
                    .build("/mi_home/activity/LagerDeviceActivity")
                    .withParcelable("intent_key_device", deviceEntity.getAbstractDevice())
                    .navigation();
        } else {
            ModuleConfig.setDeviceId(deviceEntity.getAbstractDevice().getDeviceId());
            ModuleConfig.setDeviceModel(deviceEntity.getAbstractDevice().getDeviceModel());
            RouterUtil.getPrintPreviewService().showDocPreview(docModuleResult);
        }
        closeActivity();
    }

    protected void gotoLambicDevice(MiDeviceEntity device) {
        Intent intent = new Intent(this, LambicDeviceActivity.class);
        intent.putExtra("intent_key_device", device);
        // The whole DocModuleResultEntity travels under the file-path key, not just the path
        // string.
        intent.putExtra("intent_key_share_file_path", docModuleResult);
        startActivity(intent);
        closeActivity();
    }

    protected void gotoGingerDevice(MiDeviceEntity deviceEntity) {
        ARouter.getInstance()
                .build("/ginger/GingerMainActivity")
                .withParcelable("intent_key_device", deviceEntity.getGallanorDevice())
                .withString("shareFilePath", docModuleResult.getFilePath())
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
        closeActivity();
    }

    /**
     * Opens the shared file in the device's RN plugin.
     */
    protected void gotoRmyPreview(MiDeviceEntity deviceEntity) {
        LogUtils.log("-----------gotoRmyPreview--------------");
        AbstractDevice abstractDevice = deviceEntity.getAbstractDevice();
        SharePrintEntity sharePrintEntity = new SharePrintEntity(docModuleResult.getFilePath(), copies, docModuleResult.getJobType());
        // onLoadFailure does nothing, so on failure this activity stays open; only onSuccess
        // closes it.
        RnHandleUtil.getInstance(this).loadPluginAndOpen(BasePrintServiceActivity.this, abstractDevice, sharePrintEntity, new RnHandleUtil.LoadPluginCallback() {
            @Override
            public void onLoadFailure() {

            }

            @Override
            public void onSuccess() {
                finishFromCallback(BasePrintServiceActivity.this);
            }
        });
    }

    private void closeActivity() {
        this.finish();
    }


    protected void sharePrintToDevice(boolean checkFileSize) {
        LogUtils.log(logPrefix + "shareFilePath:" + docModuleResult.getFilePath());
        // Type checks run only for a non-empty path. A null type shows the unsupported-format
        // toast, and an IMAGE type whose extension is not an image extension shows the
        // wrong-format toast; both stop routing.
        if (!TextUtils.isEmpty(docModuleResult.getFilePath())) {
            if (DocFileUtils.getFileType(docModuleResult.getFilePath()) == null) {
                showToast(R.string.toast_file_format_support);
                return;
            } else if (DocFileUtils.getFileType(docModuleResult.getFilePath()) == DocType.IMAGE) {
                if (!FileUtils.isImageExtension(FileUtils.getFileExtension(docModuleResult.getFilePath()))) {
                    showToast(getString(R.string.toast_wrong_format));
                    return;
                }
            }
        }

        // device must already be assigned by the subclass, since its model is read right away.
        MiDeviceEntity deviceEntity = this.device;
        String deviceModel = deviceEntity.getDeviceModel();

        if (checkFileSize) {
            // Limits come from the device's plugin config, with defaults when it has none
            int gAllowPrintMaxSize = 20;
            int gAllowPrintMaxPages = 50;
            PrintConfigModel printConfigModel = RouterUtil.getPluginService().findPluginByModel(deviceModel).getPrintConfigModel();
            // When the plugin has a config, both of its values replace the defaults of 20 and 50.
            if (printConfigModel != null) {
                gAllowPrintMaxSize = printConfigModel.getAllowPrintMaxSize();
                gAllowPrintMaxPages = printConfigModel.getAllowPrintMaxPages();
            }
            // A failed limit check ends routing here, and no hand-off runs.
            if (!FileLimitUtils.checkFileLimitWithDialog(docModuleResult.getFilePath(), gAllowPrintMaxSize, gAllowPrintMaxPages)) {
                return;
            }
        }

        // An unknown model shows a toast and leaves this activity open.
        switch (deviceModel) {
            case "gallanor.printer.rmy":
                gotoRmyPreview(deviceEntity);
                break;
            case "gallanor.printer.ginger":
                gotoGingerDevice(deviceEntity);
                break;
            case "gallanor.printer.lager":
                gotoLagerDevice(deviceEntity);
                break;
            case "gallanor.printer.lambic":
                gotoLambicDevice(deviceEntity);
                break;
            default:
                showToast("UnSupport Device");
                break;
        }
    }

    protected void initEmptyView() {
        // The view is inflated without a parent so that subclasses can hand it to their list
        // adapter as the empty view.
        emptyView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty_desc);
        textView.setText(R.string.no_device_sub);
    }

    /**
     * Lets the plugin callback close the given activity through closeActivity.
     */
    static void finishFromCallback(BasePrintServiceActivity activity) {
        activity.closeActivity();
    }
}
