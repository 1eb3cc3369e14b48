/*
 * Builds a bottom-anchored dialog that asks for a Wi-Fi password and hands it to a confirm
 * listener. The setters only store the title, button texts and listeners; createView applies them
 * when BaseCircleDialog builds the view, so they must be set before the dialog is shown. The
 * confirm button is enabled once the input holds at least 8 characters, and the eye icon switches
 * the field between masked and plain text. Both buttons pass the dialog itself to their listener,
 * and neither button closes the dialog on its own.
 */
package com.gallanor.connectdevice.xiaomi.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallanor.circledialog.BaseCircleDialog;
import com.gallanor.connectdevice.R;
import com.lanvirel.common.utils.DisplayUtils;

public class WifiPasswordDialog extends BaseCircleDialog {
    private EditText passwordInput;
    private ImageView eyeIcon;
    private Button cancelButton;
    private Button okButton;
    private TextView titleView;
    private onNegativeListener negativeListener;
    private onPositiveListener positiveListener;
    private String title;
    private String negativeText;
    private String positiveText;

    /**
     * Static factory: a back press or a touch outside closes the dialog, and Gravity.BOTTOM places
     * it at the bottom of the screen.
     */
    public static WifiPasswordDialog create() {
        WifiPasswordDialog dialog = new WifiPasswordDialog();
        dialog.setCanceledBack(true);
        //点击外部是否关闭弹窗
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setWidth(1f);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_wifi_password_dialog, container, false);
        // 10 dp of padding on every side, converted to pixels for the screen density.
        int px = DisplayUtils.dip2px(context,10);
        view.setPadding(px,px,px,px);
        titleView = view.findViewById(R.id.tv_title);
        // title is null unless setTitle ran before the view was created, and a later setTitle does
        // not change the shown text.
        titleView.setText(title);
        passwordInput = view.findViewById(R.id.et_password);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks the full current text, not the changed range: 7 characters disables OK
                // and 8 enables it. This runs only on edits after createView returns, when
                // okButton is already set. Until the first edit the button keeps its state from
                // the inflated layout.
                okButton.setEnabled(passwordInput.getText().length() >= 8);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        eyeIcon = view.findViewById(R.id.iv_look_password);
        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePasswordVisibility();
            }
        });
        cancelButton = view.findViewById(R.id.tv_cancel);
        cancelButton.setText(negativeText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setNegativeButton must have supplied a listener before a click, because it is
                // called without a null check.
                negativeListener.onCancel(WifiPasswordDialog.this);
            }
        });
        okButton = view.findViewById(R.id.tv_ok);
        okButton.setText(positiveText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw field text is passed untrimmed; as with cancel, setPositiveButton must
                // have supplied the listener first.
                positiveListener.onConfirm(WifiPasswordDialog.this,passwordInput.getText().toString());
            }
        });

        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNegativeButton(String text, onNegativeListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    public void setPositiveButton(String text, onPositiveListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void togglePasswordVisibility() {
        // HideReturnsTransformationMethod shows plain text, so finding it means the password is
        // visible and this click masks it. Any other method, including the field's initial one,
        // makes the click reveal the text.
        if (passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeIcon.setImageResource(R.mipmap.ic_password_eye_normal);
        } else {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeIcon.setImageResource(R.mipmap.ic_password_eye_selected);
        }

        passwordInput.postInvalidate();
        CharSequence charSequence = passwordInput.getText();

        // Puts the cursor after the last character, so it does not stay elsewhere after the
        // transformation switch.
        passwordInput.setSelection(charSequence.length());
    }

    /**
     * Receives the dialog and the typed password; the dialog stays open unless the listener closes
     * it.
     */
    public interface onPositiveListener {
        void onConfirm(BaseCircleDialog dialog, String password);
    }

    public interface onNegativeListener {
        void onCancel(BaseCircleDialog dialog);
    }
}
