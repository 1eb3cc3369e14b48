/*
 * Gives typed, final references to the views of one inflated layout, so a screen can read and
 * update them without repeated lookups. inflate parses the layout resource, may add it to a
 * parent, and passes the root to bind. bind searches the tree for each required id and wraps the
 * included title bar in its own binding class. It returns an instance only when every view is
 * found. The root must be a LinearLayout, because bind casts it, and each field is set once in the
 * private constructor, so an instance stays tied to one view tree.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityWifiDirectPasswordBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTitleBarWhiteBinding commonTitleBar;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etRepeatPassword;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final LinearLayout llRepeatPassword;

    @NonNull
    public final ToggleButton tbPasswdState;

    @NonNull
    public final ToggleButton tbRepeatPasswdState;

    @NonNull
    public final TextView tvChangePw;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private DeviceDetailModuleActivityWifiDirectPasswordBinding(@NonNull LinearLayout rootView,
                                                                @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull EditText etPassword,
                                                                @NonNull EditText etRepeatPassword, @NonNull LinearLayout llPassword,
                                                                @NonNull LinearLayout llRepeatPassword, @NonNull ToggleButton tbPasswdState,
                                                                @NonNull ToggleButton tbRepeatPasswdState, @NonNull TextView tvChangePw) {
        this.rootView = rootView;
        this.commonTitleBar = commonTitleBar;
        this.etPassword = etPassword;
        this.etRepeatPassword = etRepeatPassword;
        this.llPassword = llPassword;
        this.llRepeatPassword = llRepeatPassword;
        this.tbPasswdState = tbPasswdState;
        this.tbRepeatPasswdState = tbRepeatPasswdState;
        this.tvChangePw = tvChangePw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceDetailModuleActivityWifiDirectPasswordBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the returned tree is detached, and the caller must place it in a
        // hierarchy, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceDetailModuleActivityWifiDirectPasswordBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; the parent only supplies layout params.
        // Attaching by hand below keeps the layout's own root for bind, rather than the parent,
        // which inflate would return when attaching.
        View root = inflater.inflate(R.layout.device_detail_module_activity_wifi_direct_password, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws before any
            // view is looked up.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceDetailModuleActivityWifiDirectPasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from this labeled block skips the return and falls through to the throw, with id
        // still holding the id whose lookup failed.
        missingId: {
            id = R.id.common_title_bar;
            View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
            // Unlike the later checks, a missing title bar exits by skipping this if rather than
            // by break; both routes reach the same throw, with id set to common_title_bar.
            if (commonTitleBar != null) {
                // The included title bar is stored as a nested binding rather than a plain view,
                // so its inner views are reached through commonTitleBar.
                CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);
                id = R.id.et_password;
                EditText etPassword = ViewBindings.findChildViewById(rootView, id);
                if (etPassword == null) {
                    break missingId;
                }

                id = R.id.et_repeat_password;
                EditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
                if (etRepeatPassword == null) {
                    break missingId;
                }

                id = R.id.ll_password;
                LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
                if (llPassword == null) {
                    break missingId;
                }

                id = R.id.ll_repeat_password;
                LinearLayout llRepeatPassword = ViewBindings.findChildViewById(rootView, id);
                if (llRepeatPassword == null) {
                    break missingId;
                }

                id = R.id.tb_passwd_state;
                ToggleButton tbPasswdState = ViewBindings.findChildViewById(rootView, id);
                if (tbPasswdState == null) {
                    break missingId;
                }

                id = R.id.tb_repeat_passwd_state;
                ToggleButton tbRepeatPasswdState = ViewBindings.findChildViewById(rootView, id);
                if (tbRepeatPasswdState == null) {
                    break missingId;
                }

                id = R.id.tv_change_pw;
                TextView tvChangePw = ViewBindings.findChildViewById(rootView, id);
                if (tvChangePw == null) {
                    break missingId;
                }

                // The cast assumes the layout root is a LinearLayout; any other root type fails
                // here with a ClassCastException rather than the missing-view message.
                return new DeviceDetailModuleActivityWifiDirectPasswordBinding((LinearLayout) rootView,
                        binding_commonTitleBar, etPassword, etRepeatPassword, llPassword,
                        llRepeatPassword, tbPasswdState, tbRepeatPasswdState, tvChangePw);
            }
        }
        // getResourceName turns the failed id into its package:type/entry name, ending for example
        // in id/et_password, so the message names the absent element.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time keeps the non-null promise of the fields, so a layout without a
        // required view never yields a binding with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
