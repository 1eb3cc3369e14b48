/*
 * Decides what happens when a printer model and MAC arrive through a share or NFC entry. It runs a
 * chain of checks joined by &&: the app must support the model, the account must have at least one
 * printer, and for startSharePrint the account must hold this exact printer. Each check that fails
 * shows a dialog that cannot be dismissed and returns false, so later checks run only after
 * earlier ones pass. When all checks pass, the MAC is compared with the current device, and the
 * code either proceeds, offers to switch devices, or explains that switching isn't possible,
 * depending on the activity stack. Dialog buttons lead to exitToHome, the connect-device flow,
 * switchToDevice or a caller-supplied print callback, and the single shared instance comes from
 * getInstance.
 */
package com.mi.print.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ConnectDeviceService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.component.print_preview.ui.PrintPreviewActivity;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.mibase.utils.MiRouterManager;
import com.gallanor.usercenter.activity.SoftwareVersionActivity;
import com.mi.print.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class SharePrintController {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * reference to an object that is only partly constructed.
     */
    private static volatile SharePrintController instance;

    //检查当前应用是否支持改型号的打印机
    private boolean checkModelSupported(FragmentActivity activity, boolean fromNfc, String deviceModel) {
        // The model must match an entry in the plugin service's list exactly, because contains
        // uses equals.
        List<String> modelList = RouterUtil.getPluginService().getModelList();
        if (!modelList.contains(deviceModel)) {
            DataCollectAgent.onEvent("GINGER_EVENT_NFC_NOT_SUPPORT_MODEL");
            // Both buttons go through exitToHome first, so the calling activity is always finished
            // whichever button the user picks.
            new CircleDialog.Builder(activity)
                    .setTitle(activity.getString(com.mi.print.R.string.xh_app_dialog_title_default))
                    .setText(activity.getString(com.mi.print.R.string.xh_app_dialog_text_nfc_app_version_unsupported))
                    .setNegative(activity.getString(com.mi.print.R.string.button_no_upgrade), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitToHome(activity, fromNfc);
                        }
                    })
                    .setPositive(activity.getString(com.mi.print.R.string.button_upgrade), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitToHome(activity, fromNfc);
                            // Starting the version screen after finish still works, because finish
                            // only schedules the activity's teardown and does not block new
                            // intents.
                            activity.startActivity(SoftwareVersionActivity.newIntent(activity));
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .show();
            // Returning false short-circuits the caller's && chain, so this dialog is the only
            // visible result.
            return false;
        }
        return true;
    }

    //账户中是否有该型号打印机
    private boolean checkAccountDevice(FragmentActivity activity, boolean fromNfc, String deviceModel, String mac) {
        // The device counts as present only when one account entry has both the same model and a
        // matching MAC.
        if (!isDeviceBound(deviceModel, mac)) {
            showAddDeviceDialog(activity, activity.getString(com.mi.print.R.string.xh_app_dialog_text_nfc_account_no_this_device), new Function0() {
                        @Override
                        public java.lang.Object invoke() {
                            exitToHome(activity, fromNfc);
                            return null;
                        }
                    },
                    new Function0() {
                        @Override
                        public java.lang.Object invoke() {
                            exitToHome(activity, fromNfc);
                            // Exiting first and then opening the connect flow with deviceModel
                            // lets the user register the missing printer from a clean stack.
                            openConnectDeviceFlow(deviceModel);
                            return null;
                        }
                    });
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a single account entry passes both tests; a null or empty list gives
     * false. For example, with entries (model A, id X) and (model B, id Y), model B with MAC Y is
     * bound, but model A with MAC Y is not.
     */
    private boolean isDeviceBound(String deviceModel, String mac) {
        List<MiDeviceEntity> deviceList = ModuleConfig.getDeviceList();
        if (deviceList == null || deviceList.isEmpty()) {
            return false;
        }
        boolean isBind = false;
        for (MiDeviceEntity deviceEntity : deviceList) {
            // The entry's device id is the value compared against the MAC.
            if (deviceModel.equals(deviceEntity.getDeviceModel()) && checkDeviceOnline(mac, deviceEntity.getDeviceId())) {
                isBind = true;
                break;
            }
        }
        return isBind;
    }

    //检查是否有打印机，如果没有跳转到注册流程。
    public boolean checkHasDevice(FragmentActivity activity, boolean fromNfc, String deviceModel) {
        // Only checks whether the account has any device, whatever its model; the model itself is
        // checked by checkAccountDevice or isDeviceBound.
        List<MiDeviceEntity> deviceList = ModuleConfig.getDeviceList();
        if (null == deviceList || deviceList.isEmpty()) {
            String message = activity.getString(com.mi.print.R.string.xh_app_dialog_text_nfc_account_no_device);
            // A null or empty deviceModel switches the dialog to the share-printing "no printer"
            // message instead of the NFC one.
            if (TextUtils.isEmpty(deviceModel)) {
                message = activity.getString(com.mi.print.R.string.xh_app_dialog_text_share_printing_no_printer);
            }
            showAddDeviceDialog(activity, message, new Function0() {
                        @Override
                        public java.lang.Object invoke() {
                            exitToHome(activity, fromNfc);
                            return null;
                        }
                    },
                    new Function0() {
                        @Override
                        public java.lang.Object invoke() {
                            exitToHome(activity, fromNfc);
                            openConnectDeviceFlow(deviceModel);
                            return null;
                        }
                    });
            return false;
        }
        return true;
    }

    private void openConnectDeviceFlow(String model) {
        ConnectDeviceService connectDeviceService = RouterUtil.getConnectDeviceService();
        connectDeviceService.finishAllActivity();
        // Both callbacks are registered before openConnectDevice, so they are in place when the
        // flow reports completion or a return home.
        connectDeviceService.setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity currentActivity, ConnectDeviceResultEntity result) {
                // A completed connection is passed on to the MiHome service together with the
                // activity that was current at that moment.
                RouterUtil.getMiHomeService().connectDeviceCompleted(currentActivity, result);
                return null;
            }
        });
        connectDeviceService.setBackHomeResponse(new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context context) {
                MiRouterManager.openMainActivity(context);
                return null;
            }
        });
        // The model is handed to the connect flow as its argument entity.
        connectDeviceService.openConnectDevice(new ConnectDeviceArgumentsEntity(model));
    }

    /**
     * Neither a tap outside nor the back key can close this dialog, so every path ends in exactly
     * one of noAdd or add. Only the positive button is wrapped in DelayedClickListener.
     */
    private void showAddDeviceDialog(FragmentActivity activity, String message, Function0 noAdd, Function0 add) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(com.mi.print.R.string.xh_app_dialog_title_default))
                .setText(message)
                .setNegative(activity.getString(com.mi.print.R.string.button_not_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noAdd.invoke();
                    }
                })
                .setPositive(activity.getString(com.mi.print.R.string.button_add), new DelayedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        add.invoke();
                    }
                }))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * This dialog has a single button, so confirm is the only way out.
     */
    private void showCannotSwitchDialog(FragmentActivity activity, Function0 confirm) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(com.mi.print.R.string.xh_app_dialog_title_default))
                .setText(activity.getString(com.mi.print.R.string.xh_app_dialog_text_nfc_cannot_switch_page))
                .setPositive(activity.getString(com.mi.print.R.string.xh_app_dialog_button_ok), new DelayedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirm.invoke();
                    }
                }))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * Cancel and switch map to the two callbacks; like the other dialogs, it can only be closed
     * through its buttons.
     */
    private void showSwitchDeviceDialog(FragmentActivity activity, Function0 cancelCallBack, Function0 switchDeviceCallback) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(com.mi.print.R.string.xh_app_dialog_title_default))
                .setText(activity.getString(com.mi.print.R.string.xh_app_dialog_text_nfc_device_switch))
                .setNegative(activity.getString(com.mi.print.R.string.button_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelCallBack.invoke();
                    }
                })
                .setPositive(activity.getString(com.mi.print.R.string.button_switch), new DelayedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchDeviceCallback.invoke();
                    }
                }))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * Returns whatever HpDeviceManager.isSameMac decides for the given MAC and the account device
     * id; the method name aside, this is a MAC comparison.
     */
    private boolean checkDeviceOnline(String mac, String onlineDeviceMac) {
        return HpDeviceManager.getInstance().isSameMac(mac, onlineDeviceMac);
    }

    /**
     * Picks the first account device whose id matches the MAC, ignoring the model. If nothing
     * matches, the current device is unchanged and no toast is shown.
     */
    private void switchToDevice(String mac) {
        MiDeviceEntity deviceEntity = null;
        List<MiDeviceEntity> deviceList = ModuleConfig.getDeviceList();
        if (deviceList != null && !deviceList.isEmpty()) {
            for (MiDeviceEntity entity : deviceList) {
                if (checkDeviceOnline(mac, entity.getDeviceId())) {
                    deviceEntity = entity;
                    break;
                }
            }
        }
        if (deviceEntity != null) {
            // The new current device is stored before the refresh event is posted, so anything
            // handling REFRESH_HOME_DEVICE sees the updated value.
            ModuleConfig.setCurrentDevice(deviceEntity);
            LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").postStickData(deviceEntity);
            // The toast uses the application context, because callers finish the activity right
            // after this method returns.
            GallanorToast.toast(ApplicationKt.getApplication().getString(com.mi.print.R.string.xh_app_toast_all_device_switch, deviceEntity.getDeviceName()));
        }
    }

    /**
     * With fromNfc set, the main screen is always opened. Otherwise it is opened only when
     * MainActivity isn't already in the stack. For example, a share launched above an existing
     * MainActivity with fromNfc false just finishes and falls back to that stack. In all cases the
     * activity is finished.
     */
    public void exitToHome(FragmentActivity activity, boolean fromNfc) {
        if (fromNfc) {
            MiRouterManager.openMainActivity(activity);
        } else if (!ActivityStack.isInsideActivity(MainActivity.class)) {
            MiRouterManager.openMainActivity(activity);
        }
        activity.finish();
    }

    public void startSharePrint(FragmentActivity activity, String deviceModel, String mac) {
        // Passes fromNfc false to every check and to every exit path below.
        if (checkModelSupported(activity, false, deviceModel) && checkHasDevice(activity, false, deviceModel) && checkAccountDevice(activity, false, deviceModel, mac)) {
            // currentDevice is dereferenced without a null check, so this path depends on
            // ModuleConfig having a current device once the account has devices.
            MiDeviceEntity currentDevice = ModuleConfig.getCurrentDevice();
            boolean deviceOnline = checkDeviceOnline(mac, currentDevice.getDeviceId());
            // A MAC that already matches the current device needs no switch; the user is told it
            // is in use and sent home.
            if (deviceOnline) {
                //当前设备，返回Home页并提示
                GallanorToast.toast(activity.getString(com.mi.print.R.string.xh_app_toast_nfc_device_using));
                exitToHome(activity, false);
            } else {
                // Switching is offered only when isSecondLastActivityMatch accepts MainActivity,
                // DeviceDetailActivity or PrintPreviewActivity; any other stack gets the
                // cannot-switch dialog. Every branch here ends in exitToHome.
                if (ActivityStack.isSecondLastActivityMatch(MainActivity.class, DeviceDetailActivity.class, PrintPreviewActivity.class)) {
                    showSwitchDeviceDialog(activity, new Function0() {
                        @Override
                        public java.lang.Object invoke() {
                            exitToHome(activity, false);
                            return null;
                        }
                    }, new Function0() {
                        @Override
                        public java.lang.Object invoke() {
                            // The switch happens before exiting, so home opens with the new
                            // current device already set.
                            switchToDevice(mac);
                            exitToHome(activity, false);
                            return null;
                        }
                    });
                } else {
                    showCannotSwitchDialog(activity, new Function0() {
                        @Override
                        public java.lang.Object invoke() {
                            exitToHome(activity, false);
                            return null;
                        }
                    });
                }
            }
        }
    }

    /**
     * Differs from startSharePrint: fromNfc is true, checkAccountDevice is replaced by a direct
     * isDeviceBound call, and most outcomes run printCallback instead of exiting. If the model is
     * unsupported or the account has no devices, printCallback never runs. The only other path
     * that skips it is choosing "add", which exits and opens the connect flow.
     */
    public void shareToPrint(FragmentActivity activity, String deviceModel, String mac, Function0 printCallback) {
        if (checkModelSupported(activity, true, deviceModel) && checkHasDevice(activity, true, deviceModel)) {
            if (isDeviceBound(deviceModel, mac)) {
                MiDeviceEntity currentDevice = ModuleConfig.getCurrentDevice();
                boolean deviceOnline = checkDeviceOnline(mac, currentDevice.getDeviceId());
                if (deviceOnline) {
                    printCallback.invoke();
                } else {
                    if (ActivityStack.isSecondLastActivityMatch(MainActivity.class, DeviceDetailActivity.class, PrintPreviewActivity.class)) {
                        showSwitchDeviceDialog(activity, new Function0() {
                            @Override
                            public java.lang.Object invoke() {
                                // Cancelling the switch still prints, leaving the current device
                                // unchanged.
                                printCallback.invoke();
                                return null;
                            }
                        }, new Function0() {
                            @Override
                            public java.lang.Object invoke() {
                                // Switching first means printCallback runs with the new current
                                // device in ModuleConfig.
                                switchToDevice(mac);
                                printCallback.invoke();
                                return null;
                            }
                        });
                    } else {
                        showCannotSwitchDialog(activity, new Function0() {
                            @Override
                            public java.lang.Object invoke() {
                                printCallback.invoke();
                                return null;
                            }
                        });
                    }
                }
            } else {
                showAddDeviceDialog(activity, activity.getString(com.mi.print.R.string.xh_app_dialog_text_nfc_account_no_this_device), new Function0() {
                            @Override
                            public java.lang.Object invoke() {
                                // Declining to add the unknown printer still lets the print go
                                // ahead.
                                printCallback.invoke();
                                return null;
                            }
                        },
                        new Function0() {
                            @Override
                            public java.lang.Object invoke() {
                                exitToHome(activity, true);
                                openConnectDeviceFlow(deviceModel);
                                return null;
                            }
                        });
            }
        }
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the controller.
     */
    private SharePrintController() {
    }

    /**
     * Checking before and inside the lock avoids synchronizing on every call once the instance
     * exists, while still creating at most one instance.
     */
    public static SharePrintController getInstance() {
        if (null == instance) {
            synchronized (SharePrintController.class) {
                if (null == instance) {
                    instance = new SharePrintController();
                }
            }
        }
        return instance;
    }
}
