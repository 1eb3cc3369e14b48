/*
 * Shows a text-input dialog whose input passes through FileNameInputFilter. Whenever the filter
 * reports invalid input, a toast with the file-name format message appears. Confirming hands the
 * input to the caller's listener.
 */
package com.gallanor.mibase.utils;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.circledialog.callback.ConfigInput;
import com.gallanor.circledialog.params.InputParams;
import com.gallanor.circledialog.view.listener.OnInputClickListener;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.filter.FileNameInputFilter;
import com.gallanor.mibase.R;

public class InputDialogUtils {

    public static void showInputDialog(FragmentActivity activity, String title, String subTitle, String hint, OnInputClickListener inputClickListener){
        // The chain ends with show(), so the dialog appears at once. Only the confirm button gets
        // a listener; cancel is given null.
        new CircleDialog.Builder(activity)
                .setTitle(title)
                .setSubTitle(subTitle)
                .setInputHint(hint)
                .setInputSize(40)
                .configInput(new ConfigInput(){
                    @Override
                    public void onConfig(InputParams inputParams) {
                        // The listener reacts only when the filter reports invalid input; valid
                        // input shows no message.
                        inputParams.inputFilter = new FileNameInputFilter(new FileNameInputFilter.InputFilterListener() {
                            @Override
                            public void onFilter(boolean isInvalid) {
                                if (isInvalid) {
                                    GallanorToast.toast(activity.getString(R.string.file_name_format_toast));
                                }
                            }
                        });
                    }
                })
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositiveInput(activity.getString(R.string.button_confirm), inputClickListener)
                .show();
    }
}
