/*
 * Shows two CircleDialog text-input prompts, each with a title, hint and preset text. Both have a
 * cancel button with no listener and a confirm button that hands the input to the caller's
 * listener. The file-name variant caps input at 40 characters and installs a FileNameInputFilter,
 * whose callback shows a warning toast when it reports a format character. The plain variant sets
 * no filter or length cap and calls setInputStyle(-1, 14) instead.
 */
package com.gallanor.idcard.utils;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.filter.FileNameInputFilter;
import com.gallanor.idcard.R;

public class InputDialogUtils {
    public static void showFileNameInputDialog(FragmentActivity activity, String title, String hint, String text, OnInputClickListener listener) {
        new CircleDialog.Builder(activity)
                .setTitle(title)
                .setInputHint(hint)
                .setInputText(text)
                .setInputMaxLength(40)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        // The filter decides what counts as a format character; this callback only
                        // turns its report into the file-name warning toast.
                        params.inputFilter = new FileNameInputFilter(new FileNameInputFilter.InputFilterListener() {
                            @Override
                            public void onFilter(boolean containFormatChar) {
                                if (containFormatChar) {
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

    public static void showInputDialog(FragmentActivity activity, String title, String hint, String text, OnInputClickListener listener) {
        new CircleDialog.Builder(activity)
                .setTitle(title)
                .setInputHint(hint)
                .setInputText(text)
                .setInputStyle(-1, 14)
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInput(activity.getString(R.string.button_confirm), listener)
                .show();
    }
}
