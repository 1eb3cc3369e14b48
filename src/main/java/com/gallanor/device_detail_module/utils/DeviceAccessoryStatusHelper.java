/*
 * A singleton helper for the device detail screen that works on whichever device
 * `ModuleConfig.getCurrentDevice()` returns when each method runs. It shows the delete and rename
 * dialogs and carries out those actions. It opens the accessory purchase page and reads firmware,
 * Wi-Fi Direct password, cartridge, OPC and ink status. Results reach the UI in two ways: some go
 * to `DeviceDetailCommonCallback` instances, and others are posted to `LiveDataBus` under fixed
 * `KEY_DEVICE_DETAIL_*` keys. Most methods branch on the device's IoT type or model string and
 * turn the raw status into localized subtitle strings and "jump buy" flags. The context kept by
 * the first `getInstance` call is used for all string and colour lookups, and the asynchronous
 * callbacks that cast it to `FragmentActivity` need it to be an activity.
 */
package com.gallanor.device_detail_module.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigButton;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.ButtonParams;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.PrinterStatusUtil;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.communication.entity.device.MiBindDeviceEntity;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.HpDeviceInterfaceUtils;
import com.gallanor.communication.utils.http.UserInterfaceUtils;
import com.gallanor.comres.entity.FwInfoEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.hp.ConsumableStatus;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.entity.hp.HpSuppliesEntity;
import com.gallanor.comres.entity.hp.HpWifiDirectEntity;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.callback.DeviceDetailCommonCallback;
import com.gallanor.device_detail_module.entity.AccessoryEntity;
import com.gallanor.device_detail_module.entity.AccessoryType;
import com.gallanor.device_detail_module.entity.GingerCartridgeStatusEntity;
import com.gallanor.device_detail_module.entity.LagerOpcStatusEntity;
import com.gallanor.device_detail_module.entity.LambicWifiInfoEntity;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.network.base.Callback;
import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.firmware.MiotFirmware;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备配件状态查询工具类单例模式
 *
 */
public class DeviceAccessoryStatusHelper {

    /**
     * Holds the only instance that `getInstance` hands out. Because it keeps a `Context` in a
     * static field, the StaticFieldLeak lint warning is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private static DeviceAccessoryStatusHelper instance = null;

    /**
     * This is the context from the call that created the instance, and it is used for every
     * resource lookup. Later `getInstance` calls with another context do not replace it.
     */
    private final Context context;
    /**
     * Set by `showRenameDialog` and dismissed by `renameDevice` callbacks, so the rename dialog
     * must have been shown before a rename result arrives.
     */
    private DialogFragment dialog;
    /**
     * Replaced with a fresh entity on each `fetchGingerCartridgeStatus` call; the success callback
     * fills and posts whichever object the field holds when it runs.
     */
    private GingerCartridgeStatusEntity gingerCartridgeStatus;
    /**
     * Replaced at the start of each `fetchLagerOpcStatus` call. The IoT callbacks read this field
     * rather than a local, so overlapping calls share whichever entity was created last.
     */
    LagerOpcStatusEntity lagerOpcStatus;

    /**
     * The constructor is public, so callers can build extra instances that bypass the cached
     * singleton; each keeps its own context and state.
     */
    public DeviceAccessoryStatusHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {

    }

    /**
     * This method is synchronized, so concurrent first calls create only one instance. The context
     * argument matters only on the very first call.
     */
    public synchronized static DeviceAccessoryStatusHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceAccessoryStatusHelper(context);
        }
        return instance;
    }

    /**
     * 删除设备
     */
    private void deleteDevice(Context context, DeviceDetailCommonCallback callback, View v) {
        // The loading dialog is modal: it cannot be cancelled by back or by an outside touch.
        // Every branch below closes it again, either directly or in its callback.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(context.getString(R.string.toast_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // The device is read once here and captured by the callbacks for logging. The LiveDataBus
        // posts re-read `getCurrentDevice()`, so they send whatever device is current at posting
        // time.
        MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
        // MIOT devices are removed by giving up ownership of their abstract device. Every other
        // device type falls through to the local or HTTP paths below.
        if (miDeviceEntity != null && miDeviceEntity.getIotType() == MiDeviceEntity.IOT_TYPE_MIOT) {
            MiDeviceManager.getInstance().disclaimOwnership2(miDeviceEntity.getAbstractDevice(), new CompletionHandler() {
                @Override
                public void onSucceed() {
                    ((FragmentActivity) context).runOnUiThread(() -> {
                        // SDK callbacks may arrive off the main thread, so UI work is posted
                        // through `runOnUiThread`. This requires the `context` parameter to be a
                        // `FragmentActivity`.
                        LogUtils.e("删除 miDeviceEntity成功，当前设备信息==》" + miDeviceEntity);
                        loadingDialog.cancel();
                        // The post is sticky, so an observer that subscribes after the deletion
                        // still receives this event.
                        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_DELETE").postStickData(ModuleConfig.getCurrentDevice());
                        callback.onSuccess(true);
                    });
                }

                @Override
                public void onFailed(int code, String msg) {
                    ((FragmentActivity) context).runOnUiThread(() -> {
                        // On failure, the code and message from the SDK are passed to the caller
                        // unchanged, and no bus event is posted.
                        LogUtils.e("删除 miDeviceEntity 失败==》" + msg + "  当前设备信息==》" + miDeviceEntity);
                        loadingDialog.cancel();
                        callback.onFailed(code, msg);
                    });
                }
            });
        } else {
            // 从数据库删除数据
            if (miDeviceEntity != null && miDeviceEntity.getGallanorDevice() != null && TextUtils.isEmpty(miDeviceEntity.getGallanorDevice().getDid())) {
                // A device with an empty did is removed only from the local database by its MAC.
                // This path is synchronous, so success is reported at once, with no network call.
                LogUtils.e("删除 miDeviceEntity成功，当前设备信息==》" + miDeviceEntity);
                MiDeviceDbManager.delete(miDeviceEntity.getGallanorDevice().getMac());
                LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_DELETE").postStickData(ModuleConfig.getCurrentDevice());
                loadingDialog.cancel();
                callback.onSuccess(true);
            } else if (miDeviceEntity != null && miDeviceEntity.getGallanorDevice() != null) {
                // If there is no current device or no Gallanor device, neither branch runs. The
                // loading dialog is then closed and the callback reports a failure.
                HpDeviceManager.getInstance().deleteDevice(miDeviceEntity.getGallanorDevice(), new CommonCallback() {
                    @Override
                    public void onSucceed() {
                        ((FragmentActivity) context).runOnUiThread(() -> {
                            // A device that has a did is deleted through `HpDeviceManager`, and
                            // the outcome is sent back to the UI thread the same way as on the
                            // MIOT path.
                            LogUtils.e("删除 miDeviceEntity成功，当前设备信息==》" + miDeviceEntity);
                            loadingDialog.cancel();
                            LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_DELETE").postStickData(ModuleConfig.getCurrentDevice());
                            callback.onSuccess(true);
                        });
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ((FragmentActivity) context).runOnUiThread(() -> {
                            LogUtils.e("删除 miDeviceEntity失败==>" + msg + "，当前设备信息==》" + miDeviceEntity);
                            loadingDialog.cancel();
                            callback.onFailed(code, msg);
                        });
                    }
                });
            } else {
                // This branch is reached when there is no current device or its inner device is
                // null. It reports code -1 with an empty message.
                loadingDialog.cancel();
                callback.onFailed(-1, "");
            }
        }
    }

    /**
     * 展示配件视图
     */
    public void showWithAnimation(View v, Animation showAnimation) {
        // The animation is attached to the view rather than started here. Making the view visible
        // lets it play as the view is drawn.
        v.setAnimation(showAnimation);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转配件购买链接
     */
    public void openAccessoryPurchaseUrl(FragmentActivity activity) {
        // Without a current device nothing happens: no dialog is shown and no request is made.
        MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
        if (miDeviceEntity != null) {
            String model = miDeviceEntity.getDeviceModel();
            String lowerModel = miDeviceEntity.getDeviceModel();
            // Any model not listed in the switch keeps this default accessory type. The device
            // model must be non-null, because a switch on a null String throws.
            String accessory = "ca";
            // The switch uses the full model string. For example, a model that ends in `.lambic`
            // is sent with accessory `supplies`.
            switch (lowerModel) {
                case "gallanor.printer.rmy":
                    accessory = "ca_ink";
                    break;
                case "gallanor.printer.ginger":
                    accessory = "ca_ink";
                    break;
                case "gallanor.printer.lager":
                    accessory = "toner_cartridge";
                    break;
                case "gallanor.printer.lambic":
                    accessory = "supplies";
                    break;
                default:
                    break;
            }
            // The model is split with an escaped dot, because split takes a regex. The last
            // segment is sent, so "gallanor.printer.lager" becomes "lager". For any non-null model
            // the array has at least one element.
            String[] deviceModelArray = model.split("\\.");
            if(deviceModelArray.length > 0) {
                model = deviceModelArray[deviceModelArray.length - 1];
            }
            // The loading dialog is owned by the given activity, but its message comes from the
            // singleton's context.
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage(context.getString(R.string.toast_loading));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            // This is an effectively final copy of the dialog, made so the anonymous callback can
            // capture it.
            LoadingDialog finalLoadingDialog = loadingDialog;
            // The request takes the shortened model and the accessory type. Both outcomes first
            // dismiss the loading dialog on the UI thread.
            UserInterfaceUtils.fetchBuyLink(model, accessory, new HtCallback<UrlEntity>() {

                @Override
                protected void onResult(UrlEntity entity) {
                    activity.runOnUiThread(() -> {
                        finalLoadingDialog.dismiss();
                        // The returned URL is handed to the web view route as the
                        // `intent_key_web_url` extra.
                        ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                                .withString("intent_key_web_url", entity.getUrl()).navigation();
                    });

                }

                @Override
                protected void onFailure(int code, String msg) {
                    activity.runOnUiThread(() -> {
                        // On failure the user sees a generic failure toast, and no page is opened.
                        finalLoadingDialog.dismiss();
                        GallanorToast.toast(context.getString(R.string.toast_handle_failed_));
                    });
                }
            });
        }
    }

    /**
     * 隐藏配件视图
     */
    public void hideWithAnimation (View view) {
        // Any attached animation is cancelled before the view is set to GONE, so the view
        // disappears at once and no longer takes layout space.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    /**
     * 显示删除确认对话框
     */
    public void showDeleteConfirmDialog(Context context, String title, String description, DeviceDetailCommonCallback<Boolean> callback) {
        // The negative button, labelled confirm, starts `deleteDevice`. The positive button,
        // labelled cancel, has no listener. The passed context is cast to `FragmentActivity` and
        // is also used for `deleteDevice`'s UI-thread callbacks.
        new CircleDialog.Builder((FragmentActivity) context)
                .setTitle(title)
                .setText(description)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative(context.getString(R.string.button_confirm), (v) -> deleteDevice(context, callback, v))
                .setPositive(this.context.getString(R.string.button_cancel), null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // Only the confirm (negative) button is tinted with the refuse red colour;
                        // its colour comes from the singleton's context.
                        params.textColor = DeviceAccessoryStatusHelper.this.context.getColor(R.color.red_refuse);
                    }
                }).show();
    }

    /**
     * 显示设备重命名对话框
     */
    public void showRenameDialog(FragmentActivity activity, DeviceDetailCommonCallback<String> callback) {
        // Without a current device no dialog is shown, and the callback is never called.
        MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();

        if (miDeviceEntity != null) {
            LogUtils.e("miDeviceEntity 信息==》" + miDeviceEntity);
            // The dialog is kept in a field so that `renameDevice` can dismiss it after the rename
            // result arrives.
            dialog = new CircleDialog.Builder(activity)
                    .setTitle(context.getString(R.string.set_print_sub))
                    .setInputText(miDeviceEntity.getDeviceName())
                    .setInputHint(context.getString(R.string.enter_device_name))
                    .setInputCounter(40)
                    .configInput(new ConfigInput() {
                        @Override
                        public void onConfig(InputParams params) {
                            // The filter's callback shows a toast each time it reports invalid
                            // input; valid input produces no message.
                            params.inputFilter = new EditInputFilter(
                                    isInvalid -> {
                                        if (isInvalid) {
                                            GallanorToast.toast(context.getString(R.string.error_character_txt));
                                        }
                                    }
                            );
                        }
                    })
                    .setNegative(context.getString(R.string.button_cancel), null)
                    .setPositiveInput(context.getString(R.string.button_determine), (text, v) -> renameDevice(activity, callback, text, v), false)
                    .show();
        }
    }

    /**
     * 修改设备名称
     */
    private void renameDevice(FragmentActivity activity, DeviceDetailCommonCallback callback, String newName, View v) {
        // The device is read again when the rename is confirmed and dereferenced right away, so a
        // current device must still exist at that point.
        MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
        // MIOT devices are renamed through the SDK on their abstract device, and other devices
        // through the HTTP API. Both paths dismiss the dialog and report the result on the UI
        // thread.
        if (miDeviceEntity.getIotType() == MiDeviceEntity.IOT_TYPE_MIOT) {
            MiDeviceManager.getInstance().renameDevice2(miDeviceEntity.getAbstractDevice(), newName, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    activity.runOnUiThread(() -> {
                        // Dismissal relies on the `dialog` field that `showRenameDialog` set, so
                        // it must have been assigned.
                        dialog.dismiss();
                        callback.onSuccess(newName);
                        // The sticky `true` event tells late observers that a rename happened; the
                        // new name itself is sent only through the callback.
                        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_RENAME").postStickData(true);
                    });
                }

                @Override
                public void onFailed(int code, String error) {
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        callback.onFailed(code, error);
                    });
                }
            });
        } else {
            // Non-MIOT devices are renamed by their did, so getGallanorDevice() must be non-null.
            HpDeviceInterfaceUtils.setDeviceName(miDeviceEntity.getGallanorDevice().getDid(), newName, new HtCallback<MiBindDeviceEntity>() {
                @Override
                protected void onResult(MiBindDeviceEntity entity) {
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        callback.onSuccess(newName);
                        LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_RENAME").postStickData(true);
                    });
                }

                @Override
                protected void onFailure(int code, String msg) {
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        callback.onFailed(code, msg);
                    });
                }
            });
        }
    }

    /**
     * 获取固件信息
     */
    public void fetchFirmwareInfo(Context context) {
        // The device model is compared with four `DeviceType` models, and each match posts to its
        // own bus key. Any other model, or no current device, posts nothing. The model must be
        // non-null for `equals` to work.
        MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
        // Both Rosemary and Lager go through `queryFirmwareInfo`, which reports failures as a
        // placeholder success. Their `onFailed` handlers below are therefore left empty.
        if (miDeviceEntity != null && miDeviceEntity.getDeviceModel().equals(DeviceType.ROSEMARY.getModel())) {
            queryFirmwareInfo(miDeviceEntity.getAbstractDevice(), new DeviceDetailCommonCallback<FwInfoEntity>() {
                @Override
                public void onSuccess(FwInfoEntity data) {
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_ROSEMARY_FW_INFO").postData(data);
                }

                @Override
                public void onFailed(int code, String error) {

                }
            });
        } else if (miDeviceEntity != null && miDeviceEntity.getDeviceModel().equals(DeviceType.LAGER.getModel())) {
            queryFirmwareInfo(miDeviceEntity.getAbstractDevice(), new DeviceDetailCommonCallback<FwInfoEntity>() {
                @Override
                public void onSuccess(FwInfoEntity data) {
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAGER_FW_INFO").postData(data);
                }

                @Override
                public void onFailed(int code, String error) {

                }
            });
        } else if(miDeviceEntity != null && miDeviceEntity.getDeviceModel().equals(DeviceType.GINGER.getModel())) {
            // On failure, a placeholder entity is still posted, so the observer always gets a
            // value to show.
            HpPrinterSetUtils.getFwInfoWithSettings(new DeviceDetailCommonCallback<FwInfoEntity>() {
                @Override
                public void onSuccess(FwInfoEntity data) {
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_GINGER_FW_INFO").postData(data);
                }

                @Override
                public void onFailed(int code, String error) {
                    // The placeholder shows the unknown-version string and no upgrade, with quiet
                    // print mode turned off.
                    FwInfoEntity data = new FwInfoEntity();
                    data.setCurrentFwVersion(context.getString(R.string.device_detail_ink_unknow));
                    data.setNewFwVersion("");
                    data.setQuietPrintMode(false);
                    data.setUpgrade(false);
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_GINGER_FW_INFO").postData(data);
                }
            });
        } else if (miDeviceEntity != null && miDeviceEntity.getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            // Lambic is queried by host name, so getGallanorDevice() must be non-null.
            HpPrinterSetUtils.queryUpgrade(miDeviceEntity.getGallanorDevice().getHostName(), new DeviceDetailCommonCallback<FwInfoEntity>() {
                @Override
                public void onSuccess(FwInfoEntity data) {
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_FW_INFO").postData(data);
                }

                @Override
                public void onFailed(int code, String error) {
                    // Same placeholder as Ginger's, except that the quiet print mode is not set.
                    FwInfoEntity data = new FwInfoEntity();
                    data.setCurrentFwVersion(context.getString(R.string.device_detail_ink_unknow));
                    data.setNewFwVersion("");
                    data.setUpgrade(false);
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_FW_INFO").postData(data);
                }
            });
        }
    }

    /**
     * 构建固件更新 URL 路径
     * 根据传入的固件信息实体，拼接出用于更新的 URL 字符串。
     * 包含设备型号、当前固件版本、可用版本以及界面语言设置等参数。
     *
     * @param data 当前设备的固件信息，包括当前版本号和最新版本号
     * @return 拼接后的固件更新页面 URL
     */
    public String buildFwUpdateUrl(FwInfoEntity data) {
        // 校验传入的数据是否为空，若为空则直接返回空字符串
        if (data != null) {
            // 初始化 URL 参数字符串构建器
            StringBuilder updateParams = new StringBuilder("https://firmware.example/h5/fw_update.html?");

            // 如果当前设备信息不为空，拼接设备型号到 URL 参数中
            if (ModuleConfig.getCurrentDevice() != null) {
                // Each parameter is appended with a leading `&`. For model m, current version 1.0
                // and new version 1.1 in a non-Chinese locale, the base is followed by
                // `&model=m&current=1.0&last=1.1&language=en&theme=light`. Empty versions are left
                // out, while the language and theme are always added.
                updateParams.append("&");
                updateParams.append("model");
                updateParams.append("=");
                updateParams.append(ModuleConfig.getCurrentDevice().getDeviceModel());
            }

            // 如果当前固件版本号不为空，拼接当前版本号到 URL 参数中
            if (!TextUtils.isEmpty(data.getCurrentFwVersion())) {
                updateParams.append("&");
                updateParams.append("current");
                updateParams.append("=");
                updateParams.append(data.getCurrentFwVersion());
            }

            // 如果最新固件版本号不为空，拼接最新版本号到 URL 参数中
            if (!TextUtils.isEmpty(data.getNewFwVersion())) {
                updateParams.append("&");
                updateParams.append("last");
                updateParams.append("=");
                updateParams.append(data.getNewFwVersion());
            }

            // 主题设置为浅色主题
            String theme = "&theme=light";
            // 初始化语言设置，默认为英文
            String language = "&language=en";

            // 根据当前语言环境设置对应的语言参数（中文或英文）
            if (LanguageUtils.isChinese()) {
                // The language is `zh` only when `LanguageUtils.isChinese()` is true; every other
                // locale keeps `en`.
                language = "&language=zh";
            }

            // 返回最终拼接完成的固件更新 URL
            return updateParams.toString() + language + theme;
        } else {
            // 如果传入的数据为空，返回空字符串
            return "";
        }
    }

    private void queryFirmwareInfo(AbstractDevice abstractDevice, DeviceDetailCommonCallback<FwInfoEntity> callback) {
        // Converts the SDK firmware result into an `FwInfoEntity`. Callers receive `onSuccess` in
        // both outcomes.
        MiDeviceManager.getInstance().queryFirmwareInfo2(
                abstractDevice,
                new DeviceManager.QueryFirmwareHandler() {
                    @Override
                    public void onSucceed(MiotFirmware miotFirmware) {
                        FwInfoEntity data = new FwInfoEntity();
                        data.setCurrentFwVersion(miotFirmware.getCurrentVersion());
                        data.setNewFwVersion(miotFirmware.getLatestVersion());
                        // An upgrade is offered exactly when the SDK says the current version is
                        // not the latest.
                        data.setUpgrade(!miotFirmware.isLatestVersion());
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // A failure is turned into a placeholder: the unknown-version string, an
                        // empty new version and no upgrade. It is then passed to `onSuccess`.
                        FwInfoEntity data = new FwInfoEntity();
                        data.setCurrentFwVersion(context.getString(R.string.device_detail_ink_unknow));
                        data.setNewFwVersion("");
                        data.setUpgrade(false);
                        callback.onSuccess(data);
                    }
                }
        );
    }

    /**
     * 处理配件状态
     */
    @Deprecated
    public AccessoryEntity setInkStatusByBit(AccessoryEntity accessoryEntity,    int format, int i) {
        // Deprecated; it updates the given entity in place from one bit of `format`.
        if (i >= i - 2) {
            // `(int) Math.pow(2, i)` is the mask for bit i. For example, i = 3 gives 8, and 8 &
            // 0b1010 = 8 > 0, so the low-ink subtitle is set.
            if ((((int) Math.pow(2, i)) & format) > 0) {// 当前bit为 1
                accessoryEntity.setSubTitle("余量低，建议补充");
            } else if ((((int) Math.pow(2, i)) & format) > 0) {
                if ((((int) Math.pow(2, i)) & format) > 0) {// 当前bit为 1
                    accessoryEntity.setSubTitle("用尽，建议更换");
                } else {
                    accessoryEntity.setSubTitle("未检测到墨量");
                }
            } else if ((((int) Math.pow(2, i)) & format) > 0) {// 当前bit为 1
                accessoryEntity.setSubTitle("余量充足");
                accessoryEntity.setJumpBuy(false);
            } else {
                accessoryEntity.setSubTitle("墨水量未知");
            }
        }
        // The same object that was passed in is returned, so callers may chain the call or ignore
        // the return value.
        return accessoryEntity;
    }

    /**
     * 查询无线直连密码信息
     */
    public void fetchWifiDirectPassword() {
        // Both outcomes post to the same Lambic Wi-Fi password key, and observers tell them apart
        // with the `onSuccess` flag.
        MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
        // Without a current Gallanor device nothing is posted. On failure, only the success flag is
        // set and no Wi-Fi Direct info is attached.
        if (miDeviceEntity != null && miDeviceEntity.getGallanorDevice() != null) {
            // The password is requested by the printer's host name through the printer status
            // service that `RouterUtil` provides.
            RouterUtil.getPrinterStatusService().getWifiDirectPw(miDeviceEntity.getGallanorDevice().getHostName(), new Callback<HpWifiDirectEntity>() {
                @Override
                public void onSuccess(HpWifiDirectEntity data) {
                    LambicWifiInfoEntity lambicWifiInfoEntity = new LambicWifiInfoEntity();
                    lambicWifiInfoEntity.setHpWifiDirectEntity(data);
                    lambicWifiInfoEntity.setOnSuccess(true);
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_WIFI_PASSWORD").postData(lambicWifiInfoEntity);
                }

                @Override
                public void onFailed(String error) {
                    LambicWifiInfoEntity lambicWifiInfoEntity = new LambicWifiInfoEntity();
                    lambicWifiInfoEntity.setOnSuccess(false);
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_LAMBIC_WIFI_PASSWORD").postData(lambicWifiInfoEntity);
                }
            });
        }
    }

    /**
     * Cartridge status is requested by host name. The colour result fills cartridgeSerial and
     * pageCount, and the black result fills cartridgeModel and inkLevel, each as a level from 0 to
     * 3. `hpStatus` may be null, in which case the incompatibility checks are skipped.
     */
    public void fetchGingerCartridgeStatus(HpStatusEntity hpStatus) {
        MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
        // A fresh entity is created even when no request is sent. In that case nothing is posted.
        gingerCartridgeStatus = new GingerCartridgeStatusEntity();
        if (miDeviceEntity != null && miDeviceEntity.getGallanorDevice() != null) {
            RouterUtil.getPrinterStatusService().getCartridgeStatus(miDeviceEntity.getGallanorDevice().getHostName(), new Callback<ConsumableStatus>() {
                @Override
                public void onSuccess(ConsumableStatus consumableStatus) {
                    LogUtils.e("consumableStatus==>" + consumableStatus);
                    // A null status leaves both levels at their defaults but shows the unknown
                    // text for both colour groups.
                    if (null == consumableStatus) {
                        gingerCartridgeStatus.setCartridgeSerial(context.getString(R.string.device_detail_ink_unknow));
                        gingerCartridgeStatus.setCartridgeModel(context.getString(R.string.device_detail_ink_unknow));
                    } else {
                        // "missing" and "unknown" are matched case-insensitively and are both
                        // shown as not installed with level 3. An incompatible-cartridge error
                        // comes next. Only after those does the remaining amount decide.
                        if ("missing".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                            gingerCartridgeStatus.setPageCount(3);
                            gingerCartridgeStatus.setCartridgeSerial(context.getString(R.string.device_detail_opc_not_install));
                        } else if ("unknown".equalsIgnoreCase(consumableStatus.getColorStatus())) {
                            gingerCartridgeStatus.setPageCount(3);
                            gingerCartridgeStatus.setCartridgeSerial(context.getString(R.string.device_detail_opc_not_install));
                        } else if (hpStatus != null && PrinterStatusUtil.containIncompatibleConsumablesError(hpStatus, "CyanMagentaYellow")){
                            gingerCartridgeStatus.setPageCount(3);
                            gingerCartridgeStatus.setCartridgeSerial(context.getString(R.string.device_detail_opc_not_original));
                        } else {
                            // `true` routes the result to the colour fields.
                            updateGingerInkStatus(gingerCartridgeStatus, true, consumableStatus.getFirstRemaining());
                        }
                        // The black cartridge is checked in the same order as colour, but its
                        // results go to the model and ink-level fields.
                        if ("missing".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                            gingerCartridgeStatus.setInkLevel(3);
                            gingerCartridgeStatus.setCartridgeModel(context.getString(R.string.device_detail_opc_not_install));
                        } else if ("unknown".equalsIgnoreCase(consumableStatus.getBlackStatus())) {
                            gingerCartridgeStatus.setInkLevel(3);
                            gingerCartridgeStatus.setCartridgeModel(context.getString(R.string.device_detail_opc_not_install));
                        } else if (hpStatus != null && PrinterStatusUtil.containIncompatibleConsumablesError(hpStatus, "Black")) {
                            gingerCartridgeStatus.setInkLevel(3);
                            gingerCartridgeStatus.setCartridgeModel(context.getString(R.string.device_detail_opc_not_original));
                        } else {
                            updateGingerInkStatus(gingerCartridgeStatus, false, consumableStatus.getSecondRemaining());
                        }
                    }
                    // The shared field is posted whole, after both colour groups have been filled
                    // in.
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GINGER_GET_INK_LIFE").postData(gingerCartridgeStatus);
                }

                @Override
                public void onFailed(String error) {
                    LogUtils.e("consumableStatus==>" + error);
                    // On failure a separate entity is posted with the unknown text for both
                    // groups; the `gingerCartridgeStatus` field is left as it is.
                    GingerCartridgeStatusEntity gingerCartridgeStatusEntity = new GingerCartridgeStatusEntity();
                    gingerCartridgeStatusEntity.setCartridgeSerial(context.getString(R.string.device_detail_ink_unknow));
                    gingerCartridgeStatusEntity.setCartridgeModel(context.getString(R.string.device_detail_ink_unknow));
                    LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GINGER_GET_INK_LIFE").postData(gingerCartridgeStatusEntity);
                }
            });
        }
    }

    /**
     * Maps a remaining-ink string to text and a level: 0 gives empty (3), 1–10 gives low (2),
     * 11–50 gives economize (1), and anything else, including above 50 or negative, stays normal
     * (0). For example, "30" gives economize with level 1.
     */
    private void updateGingerInkStatus(GingerCartridgeStatusEntity gingerCartridgeStatus, boolean isColorStatus, String inkStatus) {
        String status = context.getString(R.string.device_detail_ink_normal);
        int inkStatusLevel = 0;

        if (!TextUtils.isEmpty(inkStatus)) {
            // `Integer.parseInt` throws NumberFormatException for a non-numeric string, so
            // `inkStatus` must be empty or an integer.
            int ink = Integer.parseInt(inkStatus);
            if (ink == 0) {
                status = context.getString(R.string.device_detail_ink_empty_ginger);
                inkStatusLevel = 3;
            } else if (ink >= 1 && ink <= 10) {
                status = context.getString(R.string.device_detail_ink_low_ginger);
                inkStatusLevel = 2;
            } else if (ink >= 11 && ink <=50) {
                status = context.getString(R.string.device_detail_economize_ink_txt);
                inkStatusLevel = 1;
            }
        } else {
            // An empty or null string counts as out of ink, using a different empty-ink text from
            // the "0" case.
            status = context.getString(R.string.device_detail_ink_empty);
            inkStatusLevel = 3;
        }
        // The flag decides which pair of fields receives the result, so the colour and black
        // results never overwrite each other.
        if (isColorStatus) {
            gingerCartridgeStatus.setCartridgeSerial(status);
            gingerCartridgeStatus.setPageCount(inkStatusLevel);
        } else {
            gingerCartridgeStatus.setCartridgeModel(status);
            gingerCartridgeStatus.setInkLevel(inkStatusLevel);
        }
    }

    /**
     * The result is posted to the OPC-life key. Without a status it posts unknown, and with a
     * cartridge-missing error it posts not-installed with buy enabled. Otherwise it queries
     * supplies by host name.
     */
    public void fetchOpcLife(HpStatusEntity hpStatusEntity) {
        if (null == hpStatusEntity) {
            LagerOpcStatusEntity lagerOpcStatusEntity = new LagerOpcStatusEntity();
            lagerOpcStatusEntity.setTonerStatus(context.getString(R.string.device_detail_ink_unknow));
            lagerOpcStatusEntity.setTonerJumpBuy(false);
            LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_OPC_LIFE").postData(lagerOpcStatusEntity);
        } else {
            // The missing-cartridge error short-circuits the supplies request, because there is
            // nothing to measure.
            if (PrinterStatusUtil.containSpecifiedError(hpStatusEntity, "cartridgeMissing")) {
                LagerOpcStatusEntity lagerOpcStatusEntity = new LagerOpcStatusEntity();
                lagerOpcStatusEntity.setTonerStatus(context.getString(R.string.device_detail_opc_not_install));
                lagerOpcStatusEntity.setTonerJumpBuy(true);
                LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_OPC_LIFE").postData(lagerOpcStatusEntity);
            } else {
                // Without a current device or inner device nothing is posted on this path.
                MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
                if (miDeviceEntity != null && miDeviceEntity.getGallanorDevice() != null) {
                    RouterUtil.getPrinterStatusService().getSupplies(miDeviceEntity.getGallanorDevice().getHostName(), new Callback<HpSuppliesEntity>() {
                        @Override
                        public void onSuccess(HpSuppliesEntity data) {
                            // The black toner's remaining value is passed to `buildOpcStatus`; the
                            // supplies response and its black toner entry must both be non-null.
                            LagerOpcStatusEntity lagerOpcStatusEntity = buildOpcStatus(data.getToner_black().getRemaining());
                            LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_OPC_LIFE").postData(lagerOpcStatusEntity);
                        }

                        @Override
                        public void onFailed(String error) {
                            LagerOpcStatusEntity lagerOpcStatusEntity = new LagerOpcStatusEntity();
                            lagerOpcStatusEntity.setTonerStatus(context.getString(R.string.device_detail_ink_unknow));
                            lagerOpcStatusEntity.setTonerJumpBuy(false);
                            LiveDataBus.INSTANCE.with("KEY_DEVICE_DETAIL_GET_OPC_LIFE").postData(lagerOpcStatusEntity);
                        }
                    });
                }
            }
        }

    }

    /**
     * Maps the remaining toner value: 0 gives empty and 1–10 gives low, both with buy enabled.
     * Anything else shows normal and leaves the buy flag at the entity's default. `opcLife` must
     * be non-null, because it is unboxed for the comparisons.
     */
    private LagerOpcStatusEntity buildOpcStatus(Integer opcLife) {
        LagerOpcStatusEntity lagerOpcStatusEntity = new LagerOpcStatusEntity();
        // For example, 7 passes the 1–10 test and gives the low text with buy enabled, while 40
        // gives normal.
        if (opcLife == 0) {
            lagerOpcStatusEntity.setTonerStatus(context.getString(R.string.device_detail_ink_empty));
            lagerOpcStatusEntity.setTonerJumpBuy(true);
        } else if (opcLife > 0 && opcLife <= 10) {
            lagerOpcStatusEntity.setTonerStatus(context.getString(R.string.device_detail_ink_low));
            lagerOpcStatusEntity.setTonerJumpBuy(true);
        } else {
            lagerOpcStatusEntity.setTonerStatus(context.getString(R.string.device_detail_ink_normal));
        }
        return lagerOpcStatusEntity;
    }

    /**
     * Builds the OPC and toner status for a Lager printer, starting with both set to normal. When
     * the printer is not in a readable state the result is unknown. A 2401 error marks both as not
     * installed. Otherwise both life values are requested over IoT. `printerStatusHTEntity` must
     * be non-null.
     */
    public void fetchLagerOpcStatus(PrinterStatusHTEntity printerStatusHTEntity, DeviceDetailCommonCallback<LagerOpcStatusEntity> callback) {

        PrinterStatusEntity printerStatus = printerStatusHTEntity.getPrinterStatusEntity();
        // Both fields start as normal text, so a value the response omits keeps normal.
        lagerOpcStatus = new LagerOpcStatusEntity(context.getString(R.string.device_detail_ink_normal), context.getString(R.string.device_detail_ink_normal));
        // Alerts are read only when the printer shows status 1, 2 or 4 and has a status entity.
        // Any other status gives unknown for both values.
        if ((printerStatusHTEntity.getPrintShowedStatus() == 1
            || printerStatusHTEntity.getPrintShowedStatus() == 2
            || printerStatusHTEntity.getPrintShowedStatus() == 4) && printerStatus != null) {
            // With error 2401 both parts report not installed with buy enabled, and no IoT request
            // is sent.
            if (PrinterStatusUtil.containSpecifiedError(printerStatus, 2401)) {
                lagerOpcStatus.setOpcStatus(context.getString(R.string.device_detail_opc_not_install));
                lagerOpcStatus.setOpcJumpBuy(true);
                lagerOpcStatus.setTonerStatus(context.getString(R.string.device_detail_opc_not_install));
                lagerOpcStatus.setTonerJumpBuy(true);
                callback.onSuccess(lagerOpcStatus);
            } else {
                // Both life values are requested in one command, and the response is read as a map
                // keyed by these same strings.
                List<String> cmd = new ArrayList<>();
                cmd.add("opc-life");
                cmd.add("toner-life");

                MiDeviceEntity miDeviceEntity = ModuleConfig.getCurrentDevice();
                // Without a current device or abstract device no command is sent, and the callback
                // is never invoked.
                if (miDeviceEntity != null && miDeviceEntity.getAbstractDevice() != null) {
                    // Both outcomes call `onSuccess`. A failure shows unknown for both values, and
                    // both run on the UI thread through the singleton context cast to
                    // `FragmentActivity`.
                    IotInterface.sendCommand(cmd, new IotCallback<HtResponseEntity>() {
                        @Override
                        public void onFailure(int code, String message) {
                            LogUtils.d(message);
                            ((FragmentActivity)context).runOnUiThread(() -> {
                                // Unknown text replaces both values, but the buy flags keep their
                                // defaults.
                                lagerOpcStatus.setOpcStatus(context.getString(R.string.device_detail_ink_unknow));
                                lagerOpcStatus.setTonerStatus(context.getString(R.string.device_detail_ink_unknow));
                                callback.onSuccess(lagerOpcStatus);
                            });
                        }

                        @Override
                        public void onSuccess(HtResponseEntity response) {
                            LogUtils.w(response.toString());
                            ((FragmentActivity)context).runOnUiThread(() -> {
                                // The result must be a Map holding Integer values. Each life value
                                // must be present, because `updateLagerStatus` unboxes it.
                                Integer opcLife = (Integer) ((Map) response.getResult()).get("opc-life");
                                updateLagerStatus(lagerOpcStatus, opcLife, "opc-life");
                                Integer tonerLife = (Integer) ((Map) response.getResult()).get("toner-life");
                                updateLagerStatus(lagerOpcStatus, tonerLife, "toner-life");
                                callback.onSuccess(lagerOpcStatus);
                            });
                        }
                    });
                }
            }
        } else {
            // A state that cannot be read reports unknown at once and synchronously, with no IoT
            // request.
            lagerOpcStatus.setOpcStatus(context.getString(R.string.device_detail_ink_unknow));
            lagerOpcStatus.setTonerStatus(context.getString(R.string.device_detail_ink_unknow));
            callback.onSuccess(lagerOpcStatus);
        }
    }

    /**
     * Same thresholds as `buildOpcStatus`: 0 gives empty and 1–10 gives low, both with buy
     * enabled. Any other value gives normal with buy disabled. `lifePercent` must be non-null.
     */
    private void updateLagerStatus(LagerOpcStatusEntity lagerOpcStatus, Integer lifePercent, String type) {
        String status = context.getString(R.string.device_detail_ink_normal);
        boolean toCheckMore = false;
        // For example, a toner-life value of 0 sets the empty text and turns on toner buy; a value
        // of 55 sets normal and turns buy off.
        if (lifePercent == 0) {
            status = context.getString(R.string.device_detail_ink_empty);
            toCheckMore = true;
        } else if (lifePercent > 0 && lifePercent <= 10) {
            status = context.getString(R.string.device_detail_ink_low);
            toCheckMore = true;
        }

        // Only "toner-life" updates the toner fields; any other type string updates the OPC
        // fields.
        if (type.equals("toner-life")) {
            lagerOpcStatus.setTonerStatus(status);
            lagerOpcStatus.setTonerJumpBuy(toCheckMore);
        } else {
            lagerOpcStatus.setOpcStatus(status);
            lagerOpcStatus.setOpcJumpBuy(toCheckMore);
        }
    }

    /**
     * Returns four ink entries in the order cyan, magenta, yellow, black, each starting as normal.
     * Warning alert codes mark colours low, and error alert codes mark them empty.
     * `printerStatusHTEntity` must be non-null.
     */
    public List<AccessoryEntity> buildRosemaryAccessories(PrinterStatusHTEntity printerStatusHTEntity) {
        List<AccessoryEntity> entityList = new ArrayList<>();
        // Each entry starts with the normal subtitle, which stays unless a matching alert changes
        // it.
        AccessoryEntity cyanEntity = new AccessoryEntity(AccessoryType.ROSEMARY_INK_CYAN, context.getString(R.string.device_detail_ink_normal));
        AccessoryEntity magentaEntity = new AccessoryEntity(AccessoryType.ROSEMARY_INK_MAGENTA, context.getString(R.string.device_detail_ink_normal));
        AccessoryEntity yellowEntity = new AccessoryEntity(AccessoryType.ROSEMARY_INK_YELLOW, context.getString(R.string.device_detail_ink_normal));
        AccessoryEntity blackEntity = new AccessoryEntity(AccessoryType.ROSEMARY_INK_BLACK, context.getString(R.string.device_detail_ink_normal));
        // The inner status entity may be null, and that case is handled by the condition below.
        PrinterStatusEntity printerStatusEntity = printerStatusHTEntity.getPrinterStatusEntity();
        // Alerts are parsed only for shown status 1, 2 or 4 with a state code between 10 and 60
        // inclusive. Anything else makes all four entries unknown.
        if((printerStatusHTEntity.getPrintShowedStatus() == 1
                || printerStatusHTEntity.getPrintShowedStatus() == 2
                || printerStatusHTEntity.getPrintShowedStatus() == 4)
                && printerStatusEntity != null
                && printerStatusEntity.getPrinterStateEntity() != null && printerStatusEntity.getPrinterStateEntity().getStatusCode() >= 10 && printerStatusEntity.getPrinterStateEntity().getStatusCode() <= 60) {// 设备处于正常可操作状态下采取解析墨盒状态，否则显示耗材未知
            // When a warning alert hits the same colour more than once, the later alert sets the
            // same low text, so the order of alerts in the array does not change the result.
            if (printerStatusEntity.getWarningAlerts() != null) {
                PrinterStateAlertEntity[] warningAlerts = printerStatusEntity.getWarningAlerts();
                if (warningAlerts != null && warningAlerts.length > 0) {
                    for (PrinterStateAlertEntity state : warningAlerts) {
                        // Only codes 2101–2115 are considered, and each code can mark several
                        // colours at once. For example, 2115 marks all four, while 2107 marks
                        // black, cyan and magenta but not yellow.
                        if (state.getCode() >= 2101 && state.getCode() <= 2115) {
                            // These black warning codes set the low subtitle and enable buying for
                            // black.
                            if (state.getCode() == 2101 || state.getCode() == 2103 || state.getCode() == 2106 || state.getCode() == 2107 || state.getCode() == 2109 || state.getCode() == 2111 || state.getCode() == 2113 || state.getCode() == 2115) {
                                blackEntity.setJumpBuy(true);
                                blackEntity.setSubTitle(context.getString(R.string.device_detail_ink_low));
                            }

                            // These codes mark cyan as low with buying enabled; 2103, 2107, 2111
                            // and 2115 also match the black list.
                            if (state.getCode() == 2102 || state.getCode() == 2103 || state.getCode() == 2104 || state.getCode() == 2107 || state.getCode() == 2110 || state.getCode() == 2111 || state.getCode() == 2114 || state.getCode() == 2115) {
                                cyanEntity.setJumpBuy(true);
                                cyanEntity.setSubTitle(context.getString(R.string.device_detail_ink_low));
                            }

                            // These codes mark magenta as low with buying enabled.
                            if (state.getCode() == 2104 || state.getCode() == 2105 || state.getCode() == 2106 || state.getCode() == 2107 || state.getCode() == 2112 || state.getCode() == 2113 || state.getCode() == 2114 || state.getCode() == 2115) {
                                magentaEntity.setJumpBuy(true);
                                magentaEntity.setSubTitle(context.getString(R.string.device_detail_ink_low));
                            }

                            // Yellow uses a plain range: every warning code from 2108 to 2115
                            // marks it low.
                            if (state.getCode() >= 2108 && state.getCode() <= 2115) {
                                yellowEntity.setJumpBuy(true);
                                yellowEntity.setSubTitle(context.getString(R.string.device_detail_ink_low));
                            }
                        }
                    }
                }
            }

            // Errors are processed after warnings, so a colour hit by both ends with the empty
            // subtitle. For example, warning 2101 followed by error 2201 leaves black at empty.
            if (printerStatusEntity.getErrorAlerts() != null) {
                PrinterStateAlertEntity[] errorAlerts = printerStatusEntity.getErrorAlerts();
                if (errorAlerts != null && errorAlerts.length > 0) {
                    for (PrinterStateAlertEntity state : errorAlerts) {
                        // Error codes 2201–2215 follow the same per-colour pattern as the
                        // warnings, offset by 100, and set the empty text with buy enabled.
                        if (state.getCode() >= 2201 && state.getCode() <= 2215) {
                            if (state.getCode() == 2201 || state.getCode() == 2203 || state.getCode() == 2206 || state.getCode() == 2207 || state.getCode() == 2209 || state.getCode() == 2211 || state.getCode() == 2213 || state.getCode() == 2215) {
                                blackEntity.setJumpBuy(true);
                                blackEntity.setSubTitle(context.getString(R.string.device_detail_ink_empty));
                            }

                            if (state.getCode() == 2202 || state.getCode() == 2203 || state.getCode() == 2204 || state.getCode() == 2207 || state.getCode() == 2210 || state.getCode() == 2211 || state.getCode() == 2214 || state.getCode() == 2215) {
                                cyanEntity.setJumpBuy(true);
                                cyanEntity.setSubTitle(context.getString(R.string.device_detail_ink_empty));
                            }

                            if (state.getCode() == 2204 || state.getCode() == 2205 || state.getCode() == 2206 || state.getCode() == 2207 || state.getCode() == 2212 || state.getCode() == 2213 || state.getCode() == 2214 || state.getCode() == 2215) {
                                magentaEntity.setJumpBuy(true);
                                magentaEntity.setSubTitle(context.getString(R.string.device_detail_ink_empty));
                            }

                            if (state.getCode() >= 2208 && state.getCode() <= 2215) {
                                yellowEntity.setJumpBuy(true);
                                yellowEntity.setSubTitle(context.getString(R.string.device_detail_ink_empty));
                            }
                        }
                    }
                }
            }
        } else {
            // 设备状态未知时，墨盒状态不可知
            cyanEntity.setSubTitle(context.getString(R.string.device_detail_ink_unknow));
            magentaEntity.setSubTitle(context.getString(R.string.device_detail_ink_unknow));
            yellowEntity.setSubTitle(context.getString(R.string.device_detail_ink_unknow));
            blackEntity.setSubTitle(context.getString(R.string.device_detail_ink_unknow));
        }

        // The list is always built in the same fixed order, even when every subtitle is unknown,
        // so callers can rely on its positions.
        entityList.add(cyanEntity);
        entityList.add(magentaEntity);
        entityList.add(yellowEntity);
        entityList.add(blackEntity);

        return entityList;
    }
}
