/*
 * Builds CircleDialog input dialogs for a person's name, email and phone and for a team name, and
 * shares one Toast for feedback. The class is a lazily created singleton reached through
 * getInstance. The two name dialogs toast an error when their filter reports emoji and hand the
 * text to the caller's OnInputClickListener. The email and phone dialogs stay open on confirm and
 * check the text with RegexUtils. Only on a match do they pass it to the InputDialogCallback and
 * close themselves, using the dialog held in their field.
 */
package com.gallanor.enterprise.utils;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.util.EditInputFilter;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.utils.RegexUtils;

public class TeamInputDialogManager {

    private static TeamInputDialogManager instance;

    /**
     * Each holds the dialog returned by the latest show() of its kind, so that its confirm
     * listener, which does not auto-dismiss, can close it after valid input.
     */
    private DialogFragment phoneDialog;
    private DialogFragment emailDialog;

    private Toast toast;
    /**
     * The null check is repeated inside the lock so that two threads racing past the first check
     * do not both create an instance.
     */
    public static TeamInputDialogManager getInstance() {
        if (instance == null) {
            synchronized (TeamInputDialogManager.class) {
                if (instance == null) {
                    instance = new TeamInputDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The 30-character counter and the emoji check are the only constraints here. No validation
     * runs before inputClickListener gets the text.
     */
    public void showNameInput(final FragmentActivity activity, String defContent, OnInputClickListener inputClickListener) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.name_title))
                .setInputCounter(30)
                .setInputHint(activity.getString(R.string.input_admin_name_hint))
                .setInputText(defContent)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        // The filter calls back with whether the typed text contained emoji. Only
                        // a true result raises the error toast.
                        params.inputFilter = new EditInputFilter(new EditInputFilter.InputFilterListener() {
                            @Override
                            public void onFilter(boolean isHasEmoji) {
                                if (isHasEmoji) {
                                    showResToast(activity, R.string.error_character_txt);
                                }
                            }
                        });
                    }
                })
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInput(activity.getString(R.string.button_confirm), inputClickListener)
                .show();
    }

    /**
     * Uses a 40-character counter and the email input variation. Validation happens in the confirm
     * handler, not while typing.
     */
    public void showEmailInput(final FragmentActivity activity, String defContent, InputDialogCallback callback) {
        emailDialog = new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.work_email_title_new))
                .setInputCounter(40)
                .setInputHint(activity.getString(R.string.input_admin_email_hint))
                .setInputText(defContent)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                    }
                })
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInputAutoDismiss(activity.getString(R.string.button_confirm), new OnInputClickListener() {
                    @Override
                    public void onClick(String content, View callbackView) {
                        // The false passed to setPositiveInputAutoDismiss keeps the dialog open.
                        // An invalid address leaves it up with a toast so the user can correct it,
                        // while a match runs the callback first and then dismisses.
                        if (matchesEmail(content)) {
                            callback.onInput(content);
                            emailDialog.dismiss();
                        } else {
                            showToast(activity, activity.getString(R.string.toast_work_email_input_wrong));
                        }
                    }
                }, false)
                .show();
    }

    /**
     * Uses an 11-character counter and a numeric keyboard. RegexUtils.isMobile alone decides
     * whether the number is accepted.
     */
    public void showPhoneInput(final FragmentActivity activity, String defContent, InputDialogCallback callback) {
        phoneDialog = new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.phone_num_title))
                .setInputCounter(11)
                .setInputHint(activity.getString(R.string.input_admin_phone_hint))
                .setInputText(defContent)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputType = InputType.TYPE_CLASS_NUMBER;
                    }
                })
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInputAutoDismiss(activity.getString(R.string.button_confirm), new OnInputClickListener() {
                    @Override
                    public void onClick(String content, View callbackView) {
                        // As with email, the callback runs before dismiss, and a mismatch keeps
                        // the dialog open with a toast.
                        if (matchesPhone(content)) {
                            callback.onInput(content);
                            phoneDialog.dismiss();
                        } else {
                            showToast(activity, activity.getString(R.string.toast_phone_num_input_wrong));
                        }
                    }
                }, false)
                .show();
    }

    /**
     * Same shape as showNameInput, but with the team name title and hint. The text goes
     * unvalidated to inputClickListener.
     */
    public void showTeamNameInput(final FragmentActivity activity, String defContent, OnInputClickListener inputClickListener) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.team_name_title))
                .setInputCounter(30)
                .setInputHint(activity.getString(R.string.input_team_name_hint))
                .setInputText(defContent)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.inputFilter = new EditInputFilter(new EditInputFilter.InputFilterListener() {
                            @Override
                            public void onFilter(boolean isHasEmoji) {
                                if (isHasEmoji) {
                                    showResToast(activity, R.string.error_character_txt);
                                }
                            }
                        });
                    }
                })
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInput(activity.getString(R.string.button_confirm), inputClickListener)
                .show();
    }

    /**
     * One Toast is reused and only its text is swapped, so quick successive messages replace each
     * other instead of queueing. The toast keeps the application context from the first call.
     */
    public void showToast(Context context, String msg) {
        if (toast == null) {
            // Holding the application context rather than the activity keeps this long-lived
            // singleton from retaining a finished activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    /**
     * Both checks delegate to RegexUtils, so the accepted formats are defined there.
     */
    private boolean matchesEmail(String value) {
        return RegexUtils.isEmail(value);
    }

    private boolean matchesPhone(String value) {
        return RegexUtils.isMobile(value);
    }

    /**
     * Resolves the string resource against the given context and then routes the text through the
     * shared toast.
     */
    private void showResToast(Context context, int messageRes) {
        String msg = context.getString(messageRes);
        showToast(context, msg);
    }

    /**
     * Receives only text that has passed the dialog's check, and is called before the dialog is
     * dismissed.
     */
    public interface InputDialogCallback {
        void onInput(String content);
    }
}
