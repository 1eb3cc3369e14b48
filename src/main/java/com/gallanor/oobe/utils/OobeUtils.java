/*
 * Turns printer status reported through IotInterface into checks, message text and CircleDialog
 * prompts for the setup flow. queryOobeState parses a semicolon-separated key:value string into an
 * OobeStateEntity. That entity's head fields (phk, phcmy) and ink flags (inkc, inkm, inky, inkk)
 * feed hasPrinterHeadError, hasInkMissing, getPrinterHeadErrorText and getInkNames. The dialog
 * builders bind their buttons to private static click handlers, most of which only invoke a
 * caller-supplied Function0. Every method is static and no state is kept between calls; results
 * from IotInterface come back through OobeCallback.
 */
package com.gallanor.oobe.utils;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.comres.iot.result.OobeStateEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.oobe.R;
import com.gallanor.oobe.activity.OobeActivity;
import com.gallanor.oobe.itf.OobeCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public class OobeUtils {
    private static final String TAG = "OobeUtils";

    /**
     * A head counts as faulty when its state is in 1..7, the same range getPrinterHeadErrorText
     * branches on, while 0, negatives and values above 7 count as no error. For example, phk=0
     * with phcmy=4 gives true, and phk=8 with phcmy=0 gives false.
     */
    public static boolean hasPrinterHeadError(OobeStateEntity entity) {
        return (entity.getPhk() > 0 && entity.getPhk() <= 7) || (entity.getPhcmy() > 0 && entity.getPhcmy() <= 7);
    }

    /**
     * One ink flag equal to exactly 1 is enough, and other values such as 0 or 2 are not treated
     * as missing; these are the same flags getInkNames lists.
     */
    public static boolean hasInkMissing(OobeStateEntity entity) {
        return entity.getInkc() == 1 || entity.getInkm() == 1 || entity.getInky() == 1 || entity.getInkk() == 1;
    }

    /**
     * Picks one title/content pair by testing states in a fixed priority order: 1, then 7, 2, 3,
     * 4, 5 and 6. For states 1, 4, 5, 6 and 7 it tests the both-heads case before the single-head
     * ones. An earlier state wins, so phk=4 with phcmy=2 gives the poor-contact text, and phk=1
     * with phcmy=7 gives the missing-head text naming only pen1Name.
     */
    public static Pair<String, String> getPrinterHeadErrorText(FragmentActivity activity, OobeStateEntity entity) {
        String headTitle;
        String headContent;
        // These names are substituted into the format strings: pen1Name for phk, pen2Name for
        // phcmy, and penBwName when both heads share the same state.
        String pen1Name = activity.getString(R.string.printer_head_color_1);
        String pen2Name = activity.getString(R.string.printer_head_color_2);
        String penBwName = activity.getString(R.string.pen_bw_color_txt);
        int pen1State = entity.getPhk();
        int pen2State = entity.getPhcmy();
        // The both-head branches need the two states to be equal, so mixed values fall through to
        // the single-head tests that follow.
        if (pen1State == 1 && pen2State == 1) {
            LogUtils.e(TAG, "两个打印头缺失");
            headTitle = activity.getString(R.string.no_printer_head);
            // For state 1, and also for state 4, the content joins two strings with a newline:
            // first a line naming the head, then a shared follow-up line.
            headContent = activity.getString(R.string.rosemary_error_sub_content_2007_2009, penBwName) + "\n"
                    + activity.getString(R.string.rosemary_error_content_2007_2009);
        } else if (pen1State == 1) {
            LogUtils.e(TAG, "黑色打印头缺失");
            headTitle = activity.getString(R.string.no_printer_head);
            headContent = activity.getString(R.string.rosemary_error_sub_content_2007_2009, pen1Name) + "\n"
                    + activity.getString(R.string.rosemary_error_content_2007_2009);
        } else if (pen2State == 1) {
            LogUtils.e(TAG, "彩色打印头缺失");
            headTitle = activity.getString(R.string.no_printer_head);
            headContent = activity.getString(R.string.rosemary_error_sub_content_2007_2009, pen2Name) + "\n"
                    + activity.getString(R.string.rosemary_error_content_2007_2009);
        } else if (pen1State == 7 && pen2State == 7) {
            LogUtils.e(TAG, "两个打印头非原装");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, penBwName);
        } else if (pen1State == 7) {
            LogUtils.e(TAG, "黑色打印头非原装");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, pen1Name);
        } else if (pen2State == 7) {
            LogUtils.e(TAG, "彩色打印头非原装");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, pen2Name);
        } else if (pen1State == 2 || pen2State == 2) {
            LogUtils.e(TAG, "打印头接触不良");
            headTitle = activity.getString(R.string.printer_head_poor_contact);
            headContent = activity.getString(R.string.rosemary_error_content_2006);
        } else if (pen1State == 3 || pen2State == 3) {
            LogUtils.e(TAG, "打印头损坏");
            headTitle = activity.getString(R.string.printer_head_short_circuit);
            headContent = activity.getString(R.string.rosemary_error_content_2006);
        } else if (pen1State == 4 && pen2State == 4) {
            LogUtils.e(TAG, "两个打印头温度过高");
            headTitle = activity.getString(R.string.printer_head_temperature_too_high);
            headContent = activity.getString(R.string.wait_pen_cool_down_sub, penBwName) + "\n"
                    + activity.getString(R.string.rosemary_error_content_2010_2012);
        } else if (pen1State == 4) {
            LogUtils.e(TAG, "黑色打印头温度过高");
            headTitle = activity.getString(R.string.printer_head_temperature_too_high);
            headContent = activity.getString(R.string.wait_pen_cool_down_sub, pen1Name) + "\n"
                    + activity.getString(R.string.rosemary_error_content_2010_2012);
        } else if (pen2State == 4) {
            LogUtils.e(TAG, "彩色打印头温度过高");
            headTitle = activity.getString(R.string.printer_head_temperature_too_high);
            headContent = activity.getString(R.string.wait_pen_cool_down_sub, pen2Name) + "\n"
                    + activity.getString(R.string.rosemary_error_content_2010_2012);
        } else if (pen1State == 5 && pen2State == 5) {
            LogUtils.e(TAG, "两个打印头故障");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, penBwName);
        } else if (pen1State == 5) {
            LogUtils.e(TAG, "黑色打印头故障");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, pen1Name);
        } else if (pen2State == 5) {
            LogUtils.e(TAG, "彩色打印头故障");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, pen2Name);
        } else if (pen1State == 6 && pen2State == 6) {
            LogUtils.e(TAG, "两个打印头未知状态");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, penBwName);
        } else if (pen1State == 6) {
            LogUtils.e(TAG, "黑色打印头未知状态");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, pen1Name);
        } else if (pen2State == 6) {
            LogUtils.e(TAG, "彩色打印头未知状态");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, pen2Name);
        } else {
            LogUtils.e(TAG, "不应该出现的情况");
            headTitle = activity.getString(R.string.printer_head_error);
            headContent = activity.getString(R.string.oobe_printer_head_error_txt, penBwName);
        }
        return new Pair<>(headTitle, headContent);
    }

    /**
     * Builds install_ink_txt followed by each flagged colour in the order cyan, magenta, yellow,
     * black, each with a trailing 、 separator. For example, inkc=1 with inky=1 gives the prefix,
     * then cyan、yellow after trimming.
     */
    public static String getInkNames(FragmentActivity activity, OobeStateEntity entity) {
        StringBuffer nameBuffer = new StringBuffer(activity.getString(R.string.install_ink_txt));
        if (entity.getInkc() == 1) {
            nameBuffer.append(activity.getString(R.string.ink_cyan));
            nameBuffer.append("、");
        }

        if (entity.getInkm() == 1) {
            nameBuffer.append(activity.getString(R.string.ink_magenta));
            nameBuffer.append("、");
        }

        if (entity.getInky() == 1) {
            nameBuffer.append(activity.getString(R.string.ink_yellow));
            nameBuffer.append("、");
        }

        if (entity.getInkk() == 1) {
            nameBuffer.append(activity.getString(R.string.ink_black));
            nameBuffer.append("、");
        }

        // Dropping the last character removes the final separator only when at least one ink flag
        // equals 1, which is the condition hasInkMissing tests.
        return nameBuffer.substring(0, nameBuffer.length() - 1);
    }

    /**
     * Passes the Boolean or the error code and message from IotInterface.isDeviceReady straight
     * through to callback, logging each outcome. callback is used without a null check in both
     * branches, so it must be non-null.
     */
    public static void checkOobeComplete(OobeCallback<Boolean> callback) {
        IotInterface.isDeviceReady(new IotCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean oobeComplete) {
                LogUtils.w(TAG, "oobeComplete:" + oobeComplete);
                callback.onSuccess(oobeComplete);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.e(TAG, "oobeComplete:" + errorCode + errorMsg);
                callback.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * Reads the device status string from IotInterface.getDeviceName and turns it into a
     * Map<String, Integer>. The map then goes through JsonUtil, serialized and parsed back, to
     * build an OobeStateEntity, so the map's keys act as the JSON property names for the entity.
     */
    public static void queryOobeState(OobeCallback<OobeStateEntity> callback) {
        IotInterface.getDeviceName(new IotCallback<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.e(TAG, "oobeState:" + errorCode + errorMsg);
                callback.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String state) {
                LogUtils.w(TAG, "oobeState:" + state);
                // TextUtils.isEmpty treats null and "" alike, so both skip parsing and take the
                // failure path.
                if (!TextUtils.isEmpty(state)) {
                    // State arrives as "key:value;key:value", converted to an entity via JSON
                    Map<String, Integer> oobeMap = new HashMap<>();
                    // String.split drops trailing empty strings, so a trailing semicolon does no
                    // harm: "phk:0;inkc:1;" yields two segments and the map {phk=0, inkc=1}.
                    String[] states = state.split(";");
                    for (int i = 0; i < states.length; i++) {
                        LogUtils.e(TAG, "status--->" + states[i] + "---" + i);
                        // Each segment needs a colon with an integer after it. A segment with no
                        // colon makes infoStr[1] throw ArrayIndexOutOfBoundsException, and a
                        // non-numeric value makes Integer.valueOf throw NumberFormatException.
                        // Both exceptions are raised inside onSuccess rather than reported through
                        // callback.onFailure.
                        String[] infoStr = states[i].split(":");
                        // A repeated key overwrites the earlier entry, so only its last value
                        // reaches the entity.
                        oobeMap.put(infoStr[0], Integer.valueOf(infoStr[1]));
                    }
                    String jsonStr = JsonUtil.toJson(oobeMap);
                    OobeStateEntity oobeState = JsonUtil.parseJson(jsonStr, OobeStateEntity.class);
                    callback.onSuccess(oobeState);
                } else {
                    // An empty or null status string is reported with code -2 and a fixed message.
                    callback.onFailure(-2, "oobeState is null");
                }
            }
        });
    }

    /**
     * The ignore button runs onIgnoreClick, which does nothing; only the processed button invokes
     * functionProcessed, through DelayedClickListener.
     */
    public static DialogFragment createCarrierBlockedDialog(FragmentActivity context, final Function0 functionProcessed) {
        // The buttons are bound to method references and lambdas, so the click logic sits in the
        // private on...Click handlers at the end of the class.
        return new CircleDialog.Builder(context)
                .setTitle(context.getString(R.string.printer_driver_error))
                .setText(context.getString(R.string.carrier_blocked_error_txt))
                .setNegative(context.getString(R.string.set_off_txt), OobeUtils::onIgnoreClick)
                .setPositive(context.getString(R.string.button_processed), new DelayedClickListener((v) -> OobeUtils.onCarrierProcessedClick(functionProcessed, v)))
                .show();
    }

    /**
     * Has a single OK button with a null listener, and the DialogFragment returned by show is
     * passed back to the caller.
     */
    public static DialogFragment createScannerOpenDialog(FragmentActivity context) {
        return new CircleDialog.Builder(context)
                .setTitle(context.getString(R.string.printer_scanner_open))
                .setText(context.getString(R.string.printer_scanner_open_content))
                .setPositive(context.getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    /**
     * Same shape as createScannerOpenDialog: the default title, the handle-failed text and one OK
     * button with no listener.
     */
    public static DialogFragment createHandleFailedDialog(FragmentActivity context) {
        return new CircleDialog.Builder(context)
                .setTitle(context.getString(R.string.xh_app_dialog_title_default))
                .setText(context.getString(R.string.toast_handle_failed_))
                .setPositive(context.getString(R.string.xh_app_dialog_button_ok), null)
                .show();
    }

    /**
     * The return button has no listener; only the processed button invokes functionProcessed.
     */
    public static void showInkMissingDialog(FragmentActivity activity, String content, Function0 functionProcessed) {
        // Unlike the create...Dialog builders, this returns nothing and passes false to
        // setCancelable.
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ink_miss_title))
                .setText(content)
                .setNegative(activity.getString(R.string.button_return_install_ink), null)
                .setPositive(activity.getString(R.string.button_processed), new DelayedClickListener((v) -> OobeUtils.onInkMissingProcessedClick(functionProcessed, v)))
                .setCancelable(false)
                .show();
    }

    /**
     * The negative slot carries the confirm label and runs onExitConfirmClick, while the positive
     * slot carries the cancel label with no listener. The button roles are therefore the reverse
     * of the other dialogs.
     */
    public static DialogFragment createOobeExitDialog(FragmentActivity activity) {
        return new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(activity.getString(R.string.xh_app_dialog_text_oobe_exit))
                .setNegative(activity.getString(R.string.button_confirm), OobeUtils::onExitConfirmClick)
                .setPositive(activity.getString(R.string.button_cancel), null)
                .show();
    }

    /**
     * Both buttons run caller-supplied functions through DelayedClickListener: functionReturn on
     * the return-to-install button and functionProcessed on the processed button. Neither function
     * is null-checked, so both must be non-null.
     */
    public static void showPenMissingDialog(FragmentActivity activity,
                                            String title,
                                            String content,
                                            Function0 functionReturn,
                                            Function0 functionProcessed) {
        new CircleDialog.Builder(activity)
                .setTitle(title)
                .setText(content)
                .setNegative(activity.getString(R.string.button_return_install_pen), new DelayedClickListener((v) -> OobeUtils.onPenReturnClick(functionReturn, v)))
                .setPositive(activity.getString(R.string.button_processed), new DelayedClickListener((v) -> OobeUtils.onPenProcessedClick(functionProcessed, v)))
                .setCancelable(false)
                .show();
    }

    /**
     * Delegates straight to ModuleConfig.getDeviceId with no caching.
     */
    public static String getDeviceId() {
        return ModuleConfig.getDeviceId();
    }

    /**
     * Its View parameter fits the click-listener signature, so it can be passed as
     * OobeUtils::onIgnoreClick.
     */
    private static void onIgnoreClick(View view) {
    }

    /**
     * function must be non-null: it is invoked only on click, where null would throw.
     */
    private static void onCarrierProcessedClick(Function0 function, View view) {
        function.invoke();
    }

    /**
     * Same shape as onCarrierProcessedClick; view is accepted only to fit the listener lambda and
     * is never read.
     */
    private static void onInkMissingProcessedClick(Function0 function, View view) {
        function.invoke();
    }

    /**
     * Passes OobeActivity.class to ActivityStack.backToBeforeActivity, and unlike the pen and ink
     * handlers it takes no caller function.
     */
    private static void onExitConfirmClick(View view) {
        ActivityStack.backToBeforeActivity(OobeActivity.class);
    }

    /**
     * Receives functionReturn from showPenMissingDialog; view is unused.
     */
    private static void onPenReturnClick(Function0 function, View view) {
        function.invoke();
    }

    /**
     * Runs functionProcessed for the processed button of showPenMissingDialog.
     */
    private static void onPenProcessedClick(Function0 function, View view) {
        function.invoke();
    }
}
