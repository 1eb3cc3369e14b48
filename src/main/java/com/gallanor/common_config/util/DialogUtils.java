/*
 * Builds and shows the app's modal prompts on CircleDialog.Builder: each static method sets title,
 * text, buttons and sometimes a check box or a custom body view, then calls show() and usually
 * returns the resulting DialogFragment. Several prompts offer a "no longer remind" check box whose
 * callback writes a static flag; the positive button reads that flag and stores a boolean key
 * through MMKVUtil, and some methods read such a key back first to skip the prompt entirely.
 * Choice dialogs keep the current pick in static fields, seeded from the caller's argument,
 * changed by body-view listeners and read when the positive button fires. "Add device" buttons
 * either call goToAddDevice or repeat its steps inline, installing callbacks on the connect-device
 * service before opening it.
 */
package com.gallanor.common_config.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.CheckBoxListener;
import com.gallanor.circledialog.callback.ConfigDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.CheckBoxParams;
import com.gallanor.circledialog.params.DialogParams;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.res.values.TitleChoiceLine;
import com.gallanor.circledialog.view.listener.OnCreateBodyViewListener;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.circledialog.view.listener.choice.SingleChoiceProcessor;
import com.gallanor.common_config.R;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.ExamPaperTime;
import com.gallanor.common_config.entity.ExamPaperTimeOrder;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.ConnectDeviceService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.filter.FileNameInputFilter;
import com.gallanor.comres.plugin.model.InkConsumption;
import com.gallanor.comres.plugin.model.TipDialogInfo;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.comres.view.RadioGroupX;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.design.ScreenKt;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static members, so every piece of selection and check-box state below is shared by
 * all dialogs built here, not kept per dialog.
 */
public class DialogUtils {

    /**
     * Log tag passed to LogUtils by the ink-consumption and colour/quality prompts.
     */
    private static final String TAG = "DialogUtils";

    /**
     * Index chosen in showFileFormat; seeded from positionTemp, overwritten by the single-choice
     * callback and used on confirm to index a two-entry list, so it must stay 0 or 1 there.
     */
    private static int sSelectPosition;

    /**
     * Shared "no longer remind" flag for showPrinterSwitch, the colour and quality prompts,
     * showAfterPrintDialog and showDeleteCurrentPhotoDialog. Each of these resets it to false
     * before building its dialog, so a previous dialog's tick does not carry over; the value read
     * on OK is whatever that dialog's check box last reported.
     */
    private static boolean check;

    /**
     * Check-box state for checkLaserDevice only, written through setChecked2 and read through
     * isChecked(); unlike check, nothing in checkLaserDevice resets it before the dialog opens.
     */
    private static boolean isChecked;

    /**
     * Selected index for showNewFileFormatDialog, using 0 for "all", 1 for PDF and 2 for JPG,
     * matching the order of that method's string list.
     */
    private static int mPosition;

    /**
     * Time filter picked in showImportTimeDialog; the initial value only matters until that method
     * first overwrites it with the caller's argument.
     */
    private static ExamPaperTime sSelectedTime = ExamPaperTime.EXAM_PAPER_TIME_ALL;
    /**
     * Sort order picked in showImportTimeDialog; likewise replaced by the caller's argument every
     * time that dialog opens.
     */
    private static ExamPaperTimeOrder sSelectedTimeOrder = ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE;

    /**
     * 黑白打印机使用该功能前的提示，勾选不再提醒后不再弹出
     *
     * @param activity 触发Activity
     * @param nextFun  继续执行的回调
     */
    public static void checkLaserDevice(FragmentActivity activity, Function0 nextFun) {
        // Without a current device there is nothing to check the model against, so the caller's
        // action runs straight away and no prompt is shown.
        MiDeviceEntity currentDevice = ModuleConfig.getCurrentDevice();
        if (currentDevice == null) {
            nextFun.invoke();
            return;
        }
        // Only the two models named here get the prompt; for any other model the action continues
        // immediately. The key is read from the default instance returned by getMmkv(), not the
        // APP or USER stores the other methods use, so it must be written back to the same
        // instance.
        if (!currentDevice.getDeviceModel().equals(DeviceType.LAGER.getModel())
                && !currentDevice.getDeviceModel().equals(DeviceType.LAMBIC.getModel())) {
            nextFun.invoke();
        } else if (!MMKVUtil.Companion.getMmkv().decodeBoolean("KEY_VISA_PHOTO_DEVICE")) {
            // The dialog can be closed neither by back nor by an outside tap, so the positive
            // button is the only way out and nextFun runs exactly once per shown prompt.
            new CircleDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                    .setText(activity.getString(R.string.xh_app_dialog_text_pp_mono_printer_use_features))
                    .setCheckBox(new CheckBoxParams(activity.getString(R.string.no_longer_remind_txt), false, new CheckBoxListener() {
                        @Override
                        public void onCheckChange(boolean checked) {
                            // Stores the tick in the static isChecked field because the
                            // positive-button lambda is a separate callback and reads it from
                            // there.
                            setChecked2(checked);
                        }
                    }))
                    .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), v -> {
                        // Only a ticked box persists the flag; nextFun runs either way, so the
                        // prompt never blocks the action, it only announces it.
                        if (isChecked()) {
                            MMKVUtil.Companion.getMmkv().encode("KEY_VISA_PHOTO_DEVICE", true);
                        }
                        nextFun.invoke();
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else {
            nextFun.invoke();
        }
    }

    /**
     * 退出校准
     *
     * @param activity           触发
     * @param confirmFun 点击确定事件
     * @return DialogFragment
     */
    public static DialogFragment exitAlignment(FragmentActivity activity, Function0 confirmFun) {
        // The roles are swapped relative to the labels: the negative slot carries the confirm
        // label and runs confirmFun, while the positive slot carries the cancel label and has no
        // listener, so it just closes the dialog.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_aligment_exit))
                .setNegative(activity.getString(R.string.button_confirm), view -> confirmFun.invoke())
                .setPositive(activity.getString(R.string.button_cancel), null)
                .show();
    }

    /**
     * 展示校准失败的弹窗
     *
     * @param activity           触发Activity
     * @param positiveFun 点击确定回调
     * @return DialogFragment
     */
    public static DialogFragment showGingerCalibrateFailedDialog(FragmentActivity activity, Function0 positiveFun) {
        // Single-button alert; the "go to handle" button is the only action and hands control to
        // positiveFun.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_alert))
                .setText(activity.getString(R.string.xh_app_dialog_text_aligment_ginger_print))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_go_to_handle), view -> positiveFun.invoke())
                .show();
    }

    /**
     * 展示校准失败的弹窗
     *
     * @param activity           触发Activity
     * @param positiveFun 点击确定回调
     * @return DialogFragment
     */
    public static DialogFragment showRmyCalibrateFailedDialog(FragmentActivity activity, Function0 positiveFun) {
        // Same shape as showGingerCalibrateFailedDialog, differing only in the message string
        // resource.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_alert))
                .setText(activity.getString(R.string.xh_app_dialog_text_aligment_rosemary_print))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_go_to_handle), view -> positiveFun.invoke())
                .show();
    }

    /**
     * 展示关闭公用设置的弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showCloseCommonSetDialog(FragmentActivity activity) {
        // Purely informational: the OK listener is an empty lambda, so tapping it only closes the
        // dialog.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_ps_fixed_value_off))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), view -> {
                })
                .show();
    }

    /**
     * 展示打开公用设置的弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showOpenCommonSetDialog(FragmentActivity activity) {
        // Counterpart of showCloseCommonSetDialog with the "on" message; OK again does nothing
        // beyond closing.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_ps_fixed_value_on))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), view -> {
                })
                .show();
    }

    /**
     * 展示是否切换设备的弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showPrinterSwitch(FragmentActivity activity) {
        // Clear the shared flag first so a tick left from another dialog cannot cause this one to
        // store its key.
        check = false;
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_ps_printer_switch))
                .setCheckBox(new CheckBoxParams(activity.getString(R.string.no_longer_remind_txt), false, new CheckBoxListener() {
                    @Override
                    public void onCheckChange(boolean check) {
                        // Assigns to the static field explicitly because the parameter of the same
                        // name shadows it inside this callback.
                        DialogUtils.check = check;
                    }
                }))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), view -> {
                    // This method only ever writes KEY_PRINTER_SWITCH to the APP store; it never
                    // reads it, so deciding whether to show the prompt is up to its callers.
                    if (check) {
                        MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_PRINTER_SWITCH", Boolean.TRUE);
                    }
                })
                .show();
    }

    /**
     * 展示首页没有打印机无法使用打印等功能的弹窗
     *
     * @param activity            触发Activity
     * @param notAddClickFunction not add click function
     * @return DialogFragment
     */
    public static DialogFragment showHomeNoPrinterUsePrintFeatures(FragmentActivity activity, Function0 notAddClickFunction) {
        // Two-way choice: "not add" runs the optional caller function, "add" starts the
        // connect-device flow through goToAddDevice.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_home_no_printer_use_print_features))
                .setNegative(activity.getString(R.string.button_not_add), v -> {
                    // notAddClickFunction may be null here, in which case the negative button just
                    // closes the dialog.
                    if (notAddClickFunction != null) {
                        notAddClickFunction.invoke();
                    }
                })
                .setPositive(activity.getString(R.string.button_add), v -> goToAddDevice())
                .show();
    }

    /**
     * 展示还未准备好使用的弹窗
     *
     * @param activity           触发Activity
     * @param positiveFun 点击回调
     * @return DialogFragment
     */
    public static DialogFragment showNoReadyDialog(FragmentActivity activity, Function0 positiveFun) {
        // "Later" has no listener and only closes; the handle button passes control to
        // positiveFun.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_ps_printer_no_ready))
                .setNegative(activity.getString(R.string.xh_app_dialog_button_later), null)
                .setPositive(activity.getString(R.string.xh_app_dialog_button_go_to_handle), view -> positiveFun.invoke())
                .show();
    }

    /**
     * 无设备打印
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showNoPrinterPrinting(FragmentActivity activity) {
        // Same add-or-not choice as showHomeNoPrinterUsePrintFeatures but with no caller callback;
        // declining just closes.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_share_printing_no_printer))
                .setNegative(activity.getString(R.string.button_not_add), null)
                .setPositive(activity.getString(R.string.button_add), view -> goToAddDevice())
                .show();
    }

    /**
     * 高耗墨的弹窗
     *
     * @param activity           触发Activity
     * @param positiveFun 点击回调
     */
    public static void showHighInkConsumptionDialog(FragmentActivity activity, final Function0 positiveFun) {
        // The dialog text comes from the current model's plugin; when no ink-consumption info
        // exists the print continues silently without a prompt.
        InkConsumption inkConsumption = getInkConsumption();
        if (inkConsumption == null) {
            positiveFun.invoke();
            return;
        }
        // A plugin can switch the prompt off with getShowView(); printing then continues exactly
        // as if the user had tapped continue.
        TipDialogInfo dialogInfo = inkConsumption.getHighInkConsumptionDialog();
        if (!dialogInfo.getShowView()) {
            positiveFun.invoke();
            return;
        }
        // Three buttons: the neutral one opens a help page, cancel closes without printing, and
        // only "continue print" calls positiveFun, so cancelling drops the print.
        new CircleDialog.Builder(activity)
                .setTitle(dialogInfo.getTitle())
                .setText(dialogInfo.getContent())
                .setNeutral(activity.getString(R.string.show_explanation_txt), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The help URL is the service's base web URL with a fixed path appended,
                        // so it follows whatever host that service reports.
                        String baseUrl = RouterUtil.getMiHomeService().getBaseWebUrl();
                        String url = baseUrl + "/hybird/ink_help";
                        LogUtils.d(TAG, "showHighInkConsumptionDialog->url:" + url);
                        // Opens the web-view activity by its ARouter path, passing the URL as a
                        // string extra; the dialog itself stays as it is.
                        ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                                .withString("intent_key_web_url", url)
                                .navigation();
                    }
                })
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositive(activity.getString(R.string.button_continue_print), v -> positiveFun.invoke())
                .show();
    }

    //GINGER 展示彩色打印
    public static void showColorPrintDialog(FragmentActivity activity) {
        // Reset the shared flag before any early return so no earlier tick is left behind.
        check = false;
        //存在本地存储显示过时，直接跳过
        if (Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("KEY_GINGER_COLOR_PRINT", false))) {
            // A stored true means the user asked not to be reminded; Boolean.TRUE.equals makes
            // only that exact stored value skip, and the skip is only logged as a warning.
            LogUtils.w(TAG, "showColorPrintDialog");
            return;
        }
        InkConsumption inkConsumption = getInkConsumption();
        // When the model has no ink-consumption info, or its colour-print dialog is switched off,
        // nothing is shown and nothing else happens, since this prompt has no follow-up callback.
        if (inkConsumption != null) {
            TipDialogInfo dialogInfo = inkConsumption.getColorPrintDialog();
            if (!dialogInfo.getShowView()) {
                return;
            }
            new CircleDialog.Builder(activity)
                    .setTitle(dialogInfo.getTitle())
                    .setText(dialogInfo.getContent())
                    .setCheckBox(new CheckBoxParams(activity.getString(R.string.no_longer_remind_txt), false, new CheckBoxListener() {
                        @Override
                        public void onCheckChange(boolean check) {
                            DialogUtils.check = check;
                        }
                    }))
                    .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), v -> {
                        // OK persists the colour-print key only when ticked; there is no caller
                        // action to resume, so OK otherwise just closes.
                        if (check) {
                            MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_GINGER_COLOR_PRINT", Boolean.TRUE);
                        }
                    })
                    .show();
        }

    }

    //GINGER 展示高质量打印
    public static void showQualityPrintDialog(FragmentActivity activity) {
        // Same flow as showColorPrintDialog, but keyed on KEY_GINGER_QUALITY_PRINT and reading the
        // plugin's quality-print dialog info.
        check = false;
        //存在本地存储显示过时，直接跳过
        if (Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("KEY_GINGER_QUALITY_PRINT", false))) {
            LogUtils.w(TAG, "showQualityPrintDialog");
            return;
        }
        InkConsumption inkConsumption = getInkConsumption();
        if (inkConsumption != null) {
            TipDialogInfo dialogInfo = inkConsumption.getQualityPrintDialog();
            if (!dialogInfo.getShowView()) {
                return;
            }
            new CircleDialog.Builder(activity)
                    .setTitle(dialogInfo.getTitle())
                    .setText(dialogInfo.getContent())
                    .setCheckBox(new CheckBoxParams(activity.getString(R.string.no_longer_remind_txt), false, new CheckBoxListener() {
                        @Override
                        public void onCheckChange(boolean check) {
                            DialogUtils.check = check;
                        }
                    }))
                    .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), v -> {
                        // Ticked check box plus OK is the only path that writes the quality-print
                        // key.
                        if (check) {
                            MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_GINGER_QUALITY_PRINT", Boolean.TRUE);
                        }
                    })
                    .show();
        }

    }

    /**
     * GINGER 打印完成
     *
     * @param activity           触发Activity
     * @param positiveFun 点击回调
     */
    public static DialogFragment showAfterPrintDialog(FragmentActivity activity, final Function0 positiveFun) {
        // Reset the shared flag; this dialog is not cancelable, so OK always runs and positiveFun
        // is always reached.
        check = false;
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_ps_printing))
                .setCheckBox(new CheckBoxParams(activity.getString(R.string.no_longer_remind_txt), false, new CheckBoxListener() {
                    @Override
                    public void onCheckChange(boolean check) {
                        DialogUtils.check = check;
                    }
                }))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), v -> {
                    if (check) {
                        // Writes KEY_AFTER_PRINT when ticked; reading it to suppress the prompt is
                        // left to the callers.
                        MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("KEY_AFTER_PRINT", Boolean.TRUE);
                    }
                    positiveFun.invoke();
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 无扫描仪的弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showScannerNoScanner(FragmentActivity activity) {
        // Informational single-button dialog; OK has no listener and only closes.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_scanner_no_scanner))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    /**
     * GINGER 无法使用
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showScannerNoReady(FragmentActivity activity) {
        // Shows the same "scanner cannot work" string as showScannerCannotWorkDialog, so the two
        // produce identical dialogs.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_scanner_cannot_work))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    /**
     * 扫描仪无法工作的弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showScannerCannotWorkDialog(FragmentActivity activity) {
        // Same content as showScannerNoReady.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_scanner_cannot_work))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    /**
     * GINGER 重新刷新
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showPrinterRefresh(FragmentActivity activity) {
        // One-button notice; no callback is attached.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_md_refresh))
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    /**
     * 展示耗材不匹配的弹窗
     *
     * @param activity 触发Activity
     */
    public static void showIncompatibleConsumables(FragmentActivity activity, final Function0 cancelJobListener, final Function0 continuePrintListener) {
        // Cancel-job and continue-print are separate callbacks; neither is optional, since both
        // are invoked without a null check.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_warn))
                .setText(activity.getString(R.string.xh_app_dialog_text_md_consumable_no_compliance))
                .setNegative(activity.getString(R.string.button_cancel_job), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelJobListener.invoke();
                    }
                })
                .setPositive(activity.getString(R.string.button_continue_print), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        continuePrintListener.invoke();
                    }
                })
                .show();
    }

    private static InkConsumption getInkConsumption() {
        // Looks up the plugin for the current device model and returns its ink-consumption info;
        // callers treat a null result as "no prompt" and carry on.
        return RouterUtil.getPluginService().findPluginByModel(ModuleConfig.getDeviceModel()).getInkConsumption();
    }

    /**
     * Starts the connect-device flow used by the home screen's add buttons, returning home through
     * the home service when the flow asks to go back.
     */
    private static void goToAddDevice() {
        ConnectDeviceService connectDeviceService = RouterUtil.getConnectDeviceService();
        // Both callbacks are installed before openConnectDevice, so the flow already has them when
        // it finishes or backs out; the completion result is forwarded to the home service.
        connectDeviceService.setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity activity, ConnectDeviceResultEntity connectDeviceResultEntity) {
                RouterUtil.getMiHomeService().connectDeviceCompleted(activity, connectDeviceResultEntity);
                return null;
            }
        });
        // On "back home" the home service's back2Home is used; the Context passed in is ignored.
        connectDeviceService.setBackHomeResponse(new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context context) {
                RouterUtil.getMiHomeService().back2Home();
                return null;
            }
        });
        // Opens the flow with a default-constructed argument entity, i.e. no preset device options
        // from this caller.
        connectDeviceService.openConnectDevice(new ConnectDeviceArgumentsEntity());
    }

    /**
     * 首页无打印设备使用扫描弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showNoPrinterUseScanner(FragmentActivity activity) {
        // Same prompt text as showHomeNoPrinterUseScanner, but the add button wires the
        // connect-device callbacks inline instead of via goToAddDevice.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_home_no_printer_use_scanner))
                .setNegative(activity.getString(R.string.button_not_add), null)
                .setPositive(activity.getString(R.string.button_add), v -> {
                    // Completion is handled as in goToAddDevice; only the back-home handling
                    // differs below.
                    ConnectDeviceService connectDeviceService = RouterUtil.getConnectDeviceService();
                    connectDeviceService.setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
                        @Override
                        public Unit invoke(Activity activity, ConnectDeviceResultEntity connectDeviceResultEntity) {
                            RouterUtil.getMiHomeService().connectDeviceCompleted(activity, connectDeviceResultEntity);
                            return null;
                        }
                    });
                    connectDeviceService.setBackHomeResponse(new Function1<Context, Unit>() {
                        @Override
                        public Unit invoke(Context context) {
                            // Navigates to the main activity by ARouter path with CLEAR_TOP and
                            // SINGLE_TOP, so an existing instance is brought forward and the
                            // activities above it are removed rather than a new copy being
                            // stacked.
                            ARouter.getInstance().build("/mi_home/activity/MainActivity")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .navigation(context);
                            return null;
                        }
                    });
                    connectDeviceService.openConnectDevice(new ConnectDeviceArgumentsEntity());
                })
                .show();
    }

    /**
     * 首页无打印设备使用扫描弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showHomeNoPrinterUseScanner(FragmentActivity activity) {
        // Identical text and buttons to showNoPrinterUseScanner; the add button goes through
        // goToAddDevice, so backing out calls back2Home.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_home_no_printer_use_scanner))
                .setNegative(activity.getString(R.string.button_not_add), null)
                .setPositive(activity.getString(R.string.button_add), v -> goToAddDevice())
                .show();
    }

    /**
     * Confirms deleting the current photo, with a "no longer remind" box stored under its own key
     * in the APP store.
     */
    public static DialogFragment showDeleteCurrentPhotoDialog(FragmentActivity activity, final Function0<Unit> confirmFun) {
        check = false;
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.photo_preview_delete_txt))
                .setCheckBox(new CheckBoxParams(activity.getString(R.string.no_longer_remind_txt), false, new CheckBoxListener() {
                    @Override
                    public void onCheckChange(boolean checked) {
                        // The parameter is named differently here, so the static flag can be
                        // assigned without the class prefix.
                        check = checked;
                    }
                }))
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositive(activity.getString(R.string.button_confirm), v -> {
                    // The key is written before confirmFun runs, so the preference is saved even
                    // if the delete action fails.
                    if (check) {
                        MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("key_delete_current_photo_not_remind", Boolean.TRUE);
                    }
                    confirmFun.invoke();
                })
                .show();
    }

    /**
     * 展示文件格式的弹窗
     *
     * @param activity           触发Activity
     * @param positionTemp       默认选择的index
     * @param positiveFun        点击确定回调
     * @return DialogFragment
     */
    public static DialogFragment showFileFormat(FragmentActivity activity, int positionTemp,
                                                Function2<Integer, String, Unit> positiveFun) {
        // Seed the shared index from the caller so tapping confirm without changing the choice
        // returns the preselected entry.
        sSelectPosition = positionTemp;
        // Two entries in fixed order: index 0 is the PDF title and index 1 the JPG title, both
        // read from the application's resources.
        ArrayList<TitleChoiceLine> mSupportFormatStr = new ArrayList<>();
        mSupportFormatStr.add(new TitleChoiceLine(ApplicationKt.getApplication().getString(R.string.button_pdf)));
        mSupportFormatStr.add(new TitleChoiceLine(ApplicationKt.getApplication().getString(R.string.button_jpg)));
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.doc_format_sub))
                .setItems(mSupportFormatStr, new SingleChoiceProcessor(positionTemp) {
                    @Override
                    public void onItemSelectChanged(int position) {
                        // Each selection change is logged and stored; the last change before
                        // confirm wins.
                        LogUtils.e("position = " + position);
                        sSelectPosition = position;
                    }
                })
                .setPositive(activity.getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns both the index and its displayed title. For example, with
                        // positionTemp 0 and the user picking the second row, the callback
                        // receives (1, JPG title). An index outside 0..1 would make the list
                        // lookup throw.
                        positiveFun.invoke(sSelectPosition, mSupportFormatStr.get(sSelectPosition).getTitle());
                    }
                })
                .setNegative(activity.getString(R.string.cancel), null)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 展示删除确认的弹窗
     *
     * @param activity           触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showDeleteDialog(FragmentActivity activity,
                                                  final Function0<Unit> confirmFun) {
        // Plain confirm dialog that may be dismissed by back or an outside tap without calling
        // confirmFun.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_de_delete))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmFun.invoke();
                    }
                })
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 展示新的文件格式的弹窗
     *
     * @param activity           触发Activity
     * @param positionTemp       默认选择的index
     * @param positiveFun        点击确定回调
     * @return DialogFragment
     */
    public static DialogFragment showNewFileFormatDialog(FragmentActivity activity, int positionTemp,
                                                         Function2<Integer, String, Unit> positiveFun) {
        // Seed the selection so confirming without touching the radios returns the caller's index.
        mPosition = positionTemp;
        // The order all, PDF, JPG must match the 0/1/2 values set by the radio listener below,
        // because confirm indexes this list with mPosition.
        ArrayList<String> mSupportFormatStr = new ArrayList<>(Arrays.asList(activity.getString(R.string.xh_app_pr_all),
                activity.getString(R.string.xh_app_pr_pdf), activity.getString(R.string.xh_app_pr_jpg)));
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_pr_title_choose))
                .setBodyView(R.layout.dialog_document_format, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View dialogBodyView) {
                        int id;
                        // Maps the stored index to its radio button; any value other than 1 or 2
                        // checks the "all" button.
                        if (getPosition() == 1) {
                            id = R.id.rb_pdf;
                        } else if (getPosition() == 2) {
                            id = R.id.rb_jpg;
                        } else {
                            id = R.id.rb_all;
                        }

                        // The initial check is made before the listener is attached, so it does
                        // not write mPosition.
                        RadioButton myRadioGroup = dialogBodyView.findViewById(id);
                        myRadioGroup.setChecked(true);
                        RadioGroup rg = dialogBodyView.findViewById(R.id.rg_doc_format);
                        rg.setOnCheckedChangeListener((radioGroup, i) -> {
                            // Any checked id other than PDF or JPG maps to 0, the "all" entry.
                            if (i == R.id.rb_pdf) {
                                setPosition(1);
                            } else if (i == R.id.rb_jpg) {
                                setPosition(2);
                            } else {
                                setPosition(0);
                            }
                        });
                    }
                })
                .setPositive(activity.getString(R.string.button_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: the user picks JPG, the listener sets 2, and confirm passes (2,
                        // JPG string) to positiveFun.
                        positiveFun.invoke(getPosition(),
                                mSupportFormatStr.get(getPosition()));
                    }
                })
                .setNegative(activity.getString(R.string.cancel), null)
                .show();
    }

    public static DialogFragment showImportTimeDialog(FragmentActivity activity, ExamPaperTime time, ExamPaperTimeOrder order,
                                                      Function2<ExamPaperTime, ExamPaperTimeOrder, Unit> confirmFun) {
        // Both selections are reset from the arguments each time, so a value picked in an earlier
        // import dialog never leaks into a new one.
        sSelectedTime = time;
        sSelectedTimeOrder = order;
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_time, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View dialogBodyView) {
                        // Splits the width left after 322 dp between the columns as a right
                        // margin. For example, on a 1080 px screen at density 3, dp2px gives 966,
                        // so the margin is (1080 - 966) / 2 = 57 px with integer division.
                        int margin = (ScreenKt.getScreenWidth() - DisplayUtils.dp2px(activity, 322f)) / 2;
                        RadioGroupX timeGroup = dialogBodyView.findViewById(R.id.time_rg);
                        RadioGroupX orderGroup = dialogBodyView.findViewById(R.id.time_order_rg);
                        // Only the three views set here get the margin; the cast assumes their
                        // parent is a GridLayout.
                        GridLayout.LayoutParams params = (GridLayout.LayoutParams) dialogBodyView.findViewById(R.id.exam_paper_time_all).getLayoutParams();
                        params.rightMargin = margin;
                        dialogBodyView.findViewById(R.id.exam_paper_time_all).setLayoutParams(params);
                        params = (GridLayout.LayoutParams) dialogBodyView.findViewById(R.id.exam_paper_time_today).getLayoutParams();
                        params.rightMargin = margin;
                        dialogBodyView.findViewById(R.id.exam_paper_time_today).setLayoutParams(params);
                        params = (GridLayout.LayoutParams) dialogBodyView.findViewById(R.id.exam_paper_time_order_reverse).getLayoutParams();
                        params.rightMargin = margin;
                        dialogBodyView.findViewById(R.id.exam_paper_time_order_reverse).setLayoutParams(params);
                        // Switches on the time parameter, which equals sSelectedTime at this point
                        // since it was just copied; unknown values fall back to "all".
                        switch (time) {
                            case EXAM_PAPER_TIME_ALL:
                                timeGroup.check(R.id.exam_paper_time_all);
                                break;
                            case EXAM_PAPER_TIME_TODAY:
                                timeGroup.check(R.id.exam_paper_time_today);
                                break;
                            case EXAM_PAPER_TIME_WITHIN_7_DAY:
                                timeGroup.check(R.id.exam_paper_time_7_day);
                                break;
                            case EXAM_PAPER_TIME_WITHIN_15_DAY:
                                timeGroup.check(R.id.exam_paper_time_15_day);
                                break;
                            case EXAM_PAPER_TIME_WITHIN_30_DAY:
                                timeGroup.check(R.id.exam_paper_time_30_day);
                                break;
                            default:
                                timeGroup.check(R.id.exam_paper_time_all);
                                break;
                        }

                        // Attached after the initial check, so only user taps update
                        // sSelectedTime; an id not listed leaves the previous value in place.
                        timeGroup.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_time_all) {
                                    setSelectedTime(ExamPaperTime.EXAM_PAPER_TIME_ALL);
                                } else if (checkedId == R.id.exam_paper_time_today) {
                                    setSelectedTime(ExamPaperTime.EXAM_PAPER_TIME_TODAY);
                                } else if (checkedId == R.id.exam_paper_time_7_day) {
                                    setSelectedTime(ExamPaperTime.EXAM_PAPER_TIME_WITHIN_7_DAY);
                                } else if (checkedId == R.id.exam_paper_time_15_day) {
                                    setSelectedTime(ExamPaperTime.EXAM_PAPER_TIME_WITHIN_15_DAY);
                                } else if (checkedId == R.id.exam_paper_time_30_day) {
                                    setSelectedTime(ExamPaperTime.EXAM_PAPER_TIME_WITHIN_30_DAY);
                                }
                            }
                        });

                        // Reverse order is both the explicit case and the fallback for anything
                        // else.
                        switch (order) {
                            case EXAM_PAPER_TIME_ORDER_REVERSE:
                                orderGroup.check(R.id.exam_paper_time_order_reverse);
                                break;
                            case EXAM_PAPER_TIME_ORDER_POSITIVE:
                                orderGroup.check(R.id.exam_paper_time_order_positive);
                                break;
                            default:
                                orderGroup.check(R.id.exam_paper_time_order_reverse);
                                break;
                        }

                        // As with the time group, only ids listed here change the stored order.
                        orderGroup.setOnCheckedChangeListener(new RadioGroupX.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(@Nullable RadioGroupX group, int checkedId) {
                                if (checkedId == R.id.exam_paper_time_order_reverse) {
                                    setSelectedTimeOrder(ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE);
                                } else if (checkedId == R.id.exam_paper_time_order_positive) {
                                    setSelectedTimeOrder(ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_POSITIVE);
                                }
                            }
                        });

                    }
                })
                .setTitle(activity.getString(R.string.xh_app_pr_title_choose))
                .setPositive(activity.getString(R.string.xh_app_pr_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the last values the listeners stored, or the arguments if the
                        // user changed nothing.
                        confirmFun.invoke(getSelectedTime(), getSelectedTimeOrder());
                    }
                })
                .setNegative(activity.getString(R.string.xh_app_pr_cancel), null)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 退出扫描
     *
     * @param activity           触发
     * @param confirmFun 点击确定事件
     * @return DialogFragment
     */
    public static DialogFragment showExitScanDialog(FragmentActivity activity, Function0 confirmFun) {
        // Exit prompt for scanning; the negative button only closes, the positive one runs
        // confirmFun.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_sp_exit))
                .setNegative(activity.getString(R.string.scan_cacel), null)
                .setPositive(activity.getString(R.string.button_confirm), view -> confirmFun.invoke())
                .show();
    }

    /**
     * 取消扫描
     *
     * @param activity           触发
     * @param confirmFun 点击确定事件
     * @return DialogFragment
     */
    public static DialogFragment showCancelScanningDialog(FragmentActivity activity, Function0 confirmFun) {
        // Same layout as showExitScanDialog with the cancel-scanning text.
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_scanner_scanning_cancel))
                .setNegative(activity.getString(R.string.scan_cacel), null)
                .setPositive(activity.getString(R.string.button_confirm), view -> confirmFun.invoke())
                .show();
    }

    /**
     * 展示水印编辑的的弹窗
     *
     * @param activity 触发Activity
     */
    public static void showFileWaterMarkDialog(FragmentActivity activity, String title, String initText,
                                               String hint, OnInputClickListener listener) {
        // Unlike the file-name dialog, no input filter is installed, so any characters may be
        // typed.
        new CircleDialog.Builder(activity)
                .setTitle(title)
                .setInputText(initText)
                .setInputHint(hint)
                .setInputLimit(-1, 14)
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInput(activity.getString(R.string.button_confirm), listener)
                .show();
    }

    public static void showFileNameDialog(FragmentActivity activity, String title, String initText,
                                          OnInputClickListener listener) {
        // Uses the default file-name hint and does not turn on name-only selection.
        showFileNameDialog(activity, title, initText,
                activity.getString(R.string.input_file_name_hint_txt),
                false, listener);
    }

    public static void showFileNameDialog(FragmentActivity activity, String title, String initText,
                                          boolean selectNameOnly, OnInputClickListener listener) {
        // Same as the three-argument overload but lets the caller choose selectNameOnly.
        showFileNameDialog(activity, title, initText,
                activity.getString(R.string.input_file_name_hint_txt),
                selectNameOnly, listener);
    }

    private static void showFileNameDialog(FragmentActivity activity, String title, String initText,
                                           String hint, boolean selectNameOnly, OnInputClickListener listener) {
        // The builder is held in a variable so setSelectNameOnly can be applied conditionally
        // before the rest of the chain.
        CircleDialog.Builder builder = new CircleDialog.Builder(activity);
        if (selectNameOnly) {
            builder.setSelectNameOnly();
        }
        builder.setTitle(title)
                .setInputText(initText)
                .setInputHint(hint)
                .setInputMaxLength(40)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputFilter = new FileNameInputFilter(new FileNameInputFilter.InputFilterListener() {
                            @Override
                            public void onFilter(boolean filter) {
                                // When the filter reports it rejected input, a toast explains the
                                // allowed name format.
                                if (filter) {
                                    GallanorToast.toast(activity.getString(R.string.file_name_format_toast));
                                }
                            }
                        });
                    }
                })
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInput(activity.getString(R.string.button_confirm), listener)
                .show();
    }


    /**
     * 展示导学试题的指导示例图片
     *
     * @param activity 触发Activity
     * @param title    标题
     * @param resId    示例图片资源
     * @return DialogFragment
     */
    public static DialogFragment showCameraSampleDialog(FragmentActivity activity, String title, int resId) {
        // Uses a custom body layout for the title and sample image, so no builder title or text is
        // set.
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_exam_paper_sample, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View dialogBodyView) {
                        // Title and image come from the caller; resId must be a drawable resource
                        // for setImageResource.
                        TextView titleTxt = dialogBodyView.findViewById(R.id.dialog_title);
                        titleTxt.setText(title);
                        ImageView rightImg = dialogBodyView.findViewById(R.id.iv_right_sample);
                        rightImg.setImageResource(resId);
                    }
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER)
                .setPositive(activity.getString(R.string.prelesson_dialog_button_ok), null)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        // Only width and padding are overridden; the other dialog parameters keep
                        // the builder's values.
                        params.width = 0.90f;
                        params.padding = new int[]{180, 60, 180, 96};
                    }
                })
                .show();
    }

    /**
     * 展示选择照片打印、扫描弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showPhotoPrintTypeDialog(FragmentActivity activity,
                                                          Function0 cancelFun, Function0 photoPrintFun,
                                                          Function0 docPrintFun, Function0 restorationPrintFun) {
        // Delegates with restoration support switched on, so all three print options are shown.
        return showPhotoPrintTypeDialog(activity, true, cancelFun, photoPrintFun, docPrintFun, restorationPrintFun);
    }

    /**
     * 展示选择照片打印、扫描弹窗(不含修复打印)
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showPhotoPrintTypeDialogNoRestoration(FragmentActivity activity,
                                                                       Function0 cancelFun, Function0 photoPrintFun, Function0 docPrintFun) {
        // Hides the restoration row and supplies a no-op callback, so the shared builder never
        // receives null for that button.
        return showPhotoPrintTypeDialog(activity, false, cancelFun, photoPrintFun, docPrintFun, new Function0() {
            @Override
            public Object invoke() {
                return null;
            }
        });

    }

    /**
     * 展示选择照片打印、扫描弹窗
     *
     * @param activity 触发Activity
     * @return DialogFragment
     */
    public static DialogFragment showPhotoPrintTypeDialog(FragmentActivity activity, boolean isSupportRestoration,
                                                          Function0 cancelFun, Function0 photoPrintFun,
                                                          Function0 docPrintFun, Function0 restorationPrintFun) {
        // Not cancelable by back or an outside tap, and none of the body listeners dismiss it in
        // this method, so closing depends on the callbacks or on the caller holding the returned
        // DialogFragment.
        return new CircleDialog.Builder(activity)
                .setBodyView(R.layout.dialog_select_photo_print_type, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View dialogBodyView) {
                        ImageView ivCancel = dialogBodyView.findViewById(R.id.iv_cancel);
                        TextView tvPhotoPrintBtn = dialogBodyView.findViewById(R.id.tv_photo_print_btn);
                        TextView tvDocPrintBtn = dialogBodyView.findViewById(R.id.tv_doc_print_btn);
                        TextView tvRestorationBtn = dialogBodyView.findViewById(R.id.tv_restoration_print_btn);
                        ConstraintLayout clRestoration = dialogBodyView.findViewById(R.id.cl_restoration_print);
                        // Restoration visibility is toggled on the whole row, so GONE also removes
                        // its space from the layout.
                        if (isSupportRestoration) {
                            clRestoration.setVisibility(View.VISIBLE);
                        } else {
                            clRestoration.setVisibility(View.GONE);
                        }
                        // Each body view forwards its tap straight to the matching callback and
                        // nothing else.
                        ivCancel.setOnClickListener(view -> cancelFun.invoke());
                        tvPhotoPrintBtn.setOnClickListener(v -> photoPrintFun.invoke());
                        tvDocPrintBtn.setOnClickListener(v -> docPrintFun.invoke());
                        tvRestorationBtn.setOnClickListener(v -> restorationPrintFun.invoke());
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.width = 0.90f;
                    }
                })
                .show();
    }

    /**
     * Package-private accessor used by showNewFileFormatDialog's body, listener and confirm
     * callbacks.
     */
    static int getPosition() {
        return mPosition;
    }

    static void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Accessor for the showFileFormat index; that method reads and writes the field directly
     * rather than through this pair.
     */
    static int getSelectPosition() {
        return sSelectPosition;
    }

    static void setSelectPosition(int selectPosition) {
        sSelectPosition = selectPosition;
    }

    /**
     * Read by checkLaserDevice's positive button to decide whether to persist its key.
     */
    static boolean isChecked() {
        return isChecked;
    }

    /**
     * Written by checkLaserDevice's check-box callback.
     */
    static void setChecked2(boolean checked) {
        isChecked = checked;
    }

    /**
     * Read on confirm in showImportTimeDialog.
     */
    static ExamPaperTime getSelectedTime() {
        return sSelectedTime;
    }

    /**
     * Called only from the time radio listener with one of the five listed periods.
     */
    static void setSelectedTime(ExamPaperTime selectedTime) {
        DialogUtils.sSelectedTime = selectedTime;
    }

    static ExamPaperTimeOrder getSelectedTimeOrder() {
        return sSelectedTimeOrder;
    }

    /**
     * Called only from the order radio listener.
     */
    static void setSelectedTimeOrder(ExamPaperTimeOrder selectedTimeOrder) {
        DialogUtils.sSelectedTimeOrder = selectedTimeOrder;
    }

    /**
     * 展示免责声明提醒，确认后不再弹出
     *
     * @param activity 触发Activity
     */
    public static void showHomeOrionDisclaimer(FragmentActivity activity) {
        // Reads from the USER store rather than APP, with a default of false, so the disclaimer
        // shows until OK is tapped in the store that USER selects.
        if (Boolean.FALSE.equals(MMKVUtil.Companion.get(MMKV_TYPE.USER).decodeBoolean("KEY_HOME_ORION_DISCLAIMER", false))) {
            new CircleDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.xh_app_dialog_title_disclaimer))
                    .setText(activity.getString(R.string.xh_app_dialog_text_orion_disclaimer))
                    .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only tapping OK records the acknowledgement; closing the dialog any
                            // other way leaves it to show again next time.
                            MMKVUtil.Companion.get(MMKV_TYPE.USER).encode("KEY_HOME_ORION_DISCLAIMER", Boolean.TRUE);
                        }
                    })
                    .show();
        }
    }

}
