/*
 * Binds a dialog layout with a button, three EditTexts, a RadioGroup and three RadioButtons, two
 * Switches and three TextViews. inflate builds it from R.layout.dialog_net_simulate and passes the
 * root to bind, which resolves the thirteen children by ID in field order and throws on the first
 * missing one. Only when all are found does the private constructor store them in final fields.
 * Each radio button is looked up from the root on its own, so nothing here links them to
 * radioGroup.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

@SuppressWarnings("all")
public final class DialogNetSimulateBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; the children are reached through the public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btn;

    @NonNull
    public final EditText edit1;

    @NonNull
    public final EditText edit2;

    @NonNull
    public final EditText edit3;

    @NonNull
    public final RadioButton radioBtn1;

    @NonNull
    public final RadioButton radioBtn2;

    @NonNull
    public final RadioButton radioBtn3;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Uses the platform android.widget.Switch type, as does switcherRequest.
     */
    @NonNull
    public final Switch switcher;

    @NonNull
    public final Switch switcherRequest;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    /**
     * Private, so the only way to get an instance is bind, after every lookup has succeeded.
     */
    private DialogNetSimulateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
            @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3,
            @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2,
            @NonNull RadioButton radioBtn3, @NonNull RadioGroup radioGroup,
            @NonNull Switch switcher, @NonNull Switch switcherRequest, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView text3) {
        this.rootView = rootView;
        this.btn = btn;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.radioBtn1 = radioBtn1;
        this.radioBtn2 = radioBtn2;
        this.radioBtn3 = radioBtn3;
        this.radioGroup = radioGroup;
        this.switcher = switcher;
        this.switcherRequest = switcherRequest;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNetSimulateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not resolved until it is
        // placed somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNetSimulateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; the attach below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_net_simulate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Thirteen lookups in field order. For example, if the layout has no switcher_request, the
     * first nine succeed, id holds R.id.switcher_request at the break, and the message names that
     * ID.
     */
    @NonNull
    public static DialogNetSimulateBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, named in the error if that view is missing.
        int id;
        missingId: {
            id = R.id.btn;
            Button btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.edit1;
            EditText edit1 = rootView.findViewById(id);
            if (edit1 == null) {
                break missingId;
            }

            id = R.id.edit2;
            EditText edit2 = rootView.findViewById(id);
            if (edit2 == null) {
                break missingId;
            }

            id = R.id.edit3;
            EditText edit3 = rootView.findViewById(id);
            if (edit3 == null) {
                break missingId;
            }

            // Several XML IDs use underscores (radio_btn1, radio_group, switcher_request) and map
            // to camelCase fields.
            id = R.id.radio_btn1;
            RadioButton radioBtn1 = rootView.findViewById(id);
            if (radioBtn1 == null) {
                break missingId;
            }

            id = R.id.radio_btn2;
            RadioButton radioBtn2 = rootView.findViewById(id);
            if (radioBtn2 == null) {
                break missingId;
            }

            id = R.id.radio_btn3;
            RadioButton radioBtn3 = rootView.findViewById(id);
            if (radioBtn3 == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.switcher;
            Switch switcher = rootView.findViewById(id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.switcher_request;
            Switch switcherRequest = rootView.findViewById(id);
            if (switcherRequest == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = rootView.findViewById(id);
            if (text3 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even with all
            // children present.
            return new DialogNetSimulateBinding((ConstraintLayout) rootView, btn, edit1, edit2,
                    edit3, radioBtn1, radioBtn2, radioBtn3, radioGroup, switcher, switcherRequest,
                    text1, text2, text3);
        }
        // Only reached by a break; getResourceName expands id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
