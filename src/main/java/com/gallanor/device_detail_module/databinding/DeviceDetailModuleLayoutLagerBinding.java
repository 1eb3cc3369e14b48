/*
 * Gives typed access to the views of the device_detail_module_layout_lager layout so callers don't
 * repeat id lookups. A caller gets an instance in one of two ways: inflate builds the view tree
 * from the layout resource and passes its root to bind, or bind is called directly on a tree that
 * is already inflated. bind looks up each required child by id in a fixed order. Only when every
 * child is found does it hand them all to the private constructor, which stores them in final
 * fields. getRoot then returns the LinearLayout root, ready to be used as a content view or
 * attached elsewhere.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.device_detail_module.R;

/**
 * Implements ViewBinding so that code working with any binding can call getRoot without knowing
 * this class. Each field is final and set once, so an instance is a fixed snapshot of the tree it
 * was bound to. If views in that tree are later replaced, the fields still point at the old ones.
 */
public final class DeviceDetailModuleLayoutLagerBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. bind casts the root to LinearLayout, so binding
     * a tree whose root is another view class fails with a ClassCastException, and only after all
     * child lookups have passed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * findChildViewById returns an unchecked generic type. If the view with this id is not a
     * LinearLayout, bind fails with a ClassCastException at the assignment instead of returning
     * null. The same holds for every typed field below.
     */
    @NonNull
    public final LinearLayout functionListLayout;

    @NonNull
    public final LinearLayout inkLayout;

    /**
     * The ImageView fields from here down are filled by bind only after a non-null check, so none
     * is null on a built binding.
     */
    @NonNull
    public final ImageView ivDeviceAboutArrow;

    @NonNull
    public final ImageView ivDeviceCodeArrow;

    @NonNull
    public final ImageView ivDeviceDeleteArrow;

    @NonNull
    public final ImageView ivDeviceNameArrow;

    @NonNull
    public final ImageView ivDeviceOwner;

    @NonNull
    public final ImageView ivDeviceShareArrow;

    @NonNull
    public final ImageView ivFwversionArrow;

    @NonNull
    public final ImageView ivFwversionLoading;

    @NonNull
    public final ImageView ivOpcLifeArrow;

    @NonNull
    public final ImageView ivOpcLifeLoading;

    @NonNull
    public final ImageView ivPointFwVersion;

    @NonNull
    public final ImageView ivPointOpcLife;

    @NonNull
    public final ImageView ivPointTonerLife;

    @NonNull
    public final ImageView ivTonerLifeArrow;

    @NonNull
    public final ImageView ivTonerLifeLoading;

    /**
     * The RelativeLayout fields are each found by their own id under the root. bind requires all
     * of them, even if a caller never uses some.
     */
    @NonNull
    public final RelativeLayout layoutDeviceAbout;

    @NonNull
    public final RelativeLayout layoutDeviceCode;

    @NonNull
    public final RelativeLayout layoutDeviceDelete;

    @NonNull
    public final RelativeLayout layoutDeviceName;

    @NonNull
    public final RelativeLayout layoutDeviceShare;

    @NonNull
    public final RelativeLayout layoutFwVersion;

    @NonNull
    public final RelativeLayout opcLifeLayout;

    @NonNull
    public final RelativeLayout tonerLifeLayout;

    /**
     * The TextView fields follow the same rule: a layout lacking any one of these ids cannot
     * produce a binding at all.
     */
    @NonNull
    public final TextView tvDeviceDelete;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceNameTitle;

    @NonNull
    public final TextView tvFwVersion;

    @NonNull
    public final TextView tvOpcLife;

    @NonNull
    public final TextView tvSet;

    @NonNull
    public final TextView tvSuppliesInfo;

    @NonNull
    public final TextView tvTonerLife;

    /**
     * Private, so bind is the only way to create an instance, and the non-null promise on every
     * field rests on bind's checks. Many parameters share a type, so swapping two arguments in
     * bind's call would still compile but would wire the wrong view to a field.
     */
    private DeviceDetailModuleLayoutLagerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout functionListLayout, @NonNull LinearLayout inkLayout,
            @NonNull ImageView ivDeviceAboutArrow, @NonNull ImageView ivDeviceCodeArrow,
            @NonNull ImageView ivDeviceDeleteArrow, @NonNull ImageView ivDeviceNameArrow,
            @NonNull ImageView ivDeviceOwner, @NonNull ImageView ivDeviceShareArrow,
            @NonNull ImageView ivFwversionArrow, @NonNull ImageView ivFwversionLoading,
            @NonNull ImageView ivOpcLifeArrow, @NonNull ImageView ivOpcLifeLoading,
            @NonNull ImageView ivPointFwVersion, @NonNull ImageView ivPointOpcLife,
            @NonNull ImageView ivPointTonerLife, @NonNull ImageView ivTonerLifeArrow,
            @NonNull ImageView ivTonerLifeLoading, @NonNull RelativeLayout layoutDeviceAbout,
            @NonNull RelativeLayout layoutDeviceCode, @NonNull RelativeLayout layoutDeviceDelete,
            @NonNull RelativeLayout layoutDeviceName, @NonNull RelativeLayout layoutDeviceShare,
            @NonNull RelativeLayout layoutFwVersion, @NonNull RelativeLayout opcLifeLayout,
            @NonNull RelativeLayout tonerLifeLayout, @NonNull TextView tvDeviceDelete,
            @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNameTitle,
            @NonNull TextView tvFwVersion, @NonNull TextView tvOpcLife, @NonNull TextView tvSet,
            @NonNull TextView tvSuppliesInfo, @NonNull TextView tvTonerLife) {
        // Plain assignments with no copying or validation. The binding holds the same view objects
        // that live in the tree.
        this.rootView = rootView;
        this.functionListLayout = functionListLayout;
        this.inkLayout = inkLayout;
        this.ivDeviceAboutArrow = ivDeviceAboutArrow;
        this.ivDeviceCodeArrow = ivDeviceCodeArrow;
        this.ivDeviceDeleteArrow = ivDeviceDeleteArrow;
        this.ivDeviceNameArrow = ivDeviceNameArrow;
        this.ivDeviceOwner = ivDeviceOwner;
        this.ivDeviceShareArrow = ivDeviceShareArrow;
        this.ivFwversionArrow = ivFwversionArrow;
        this.ivFwversionLoading = ivFwversionLoading;
        this.ivOpcLifeArrow = ivOpcLifeArrow;
        this.ivOpcLifeLoading = ivOpcLifeLoading;
        this.ivPointFwVersion = ivPointFwVersion;
        this.ivPointOpcLife = ivPointOpcLife;
        this.ivPointTonerLife = ivPointTonerLife;
        this.ivTonerLifeArrow = ivTonerLifeArrow;
        this.ivTonerLifeLoading = ivTonerLifeLoading;
        this.layoutDeviceAbout = layoutDeviceAbout;
        this.layoutDeviceCode = layoutDeviceCode;
        this.layoutDeviceDelete = layoutDeviceDelete;
        this.layoutDeviceName = layoutDeviceName;
        this.layoutDeviceShare = layoutDeviceShare;
        this.layoutFwVersion = layoutFwVersion;
        this.opcLifeLayout = opcLifeLayout;
        this.tonerLifeLayout = tonerLifeLayout;
        this.tvDeviceDelete = tvDeviceDelete;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceNameTitle = tvDeviceNameTitle;
        this.tvFwVersion = tvFwVersion;
        this.tvOpcLife = tvOpcLife;
        this.tvSet = tvSet;
        this.tvSuppliesInfo = tvSuppliesInfo;
        this.tvTonerLife = tvTonerLife;
    }

    /**
     * Returns exactly the view bind received, narrowed from View to LinearLayout so callers can
     * use LinearLayout methods without a cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has nothing to build layout params from. The layout_*
     * attributes on the layout's root element are therefore dropped until the caller adds the view
     * to a container.
     */
    @NonNull
    public static DeviceDetailModuleLayoutLagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the method calls parent.addView itself.
     * With a null parent and true, it fails with a NullPointerException.
     */
    @NonNull
    public static DeviceDetailModuleLayoutLagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. With true, LayoutInflater
        // returns the parent rather than the layout's root, and bind would then search the wrong
        // tree. Passing the parent still lets the inflater build fitting layout params for the
        // root.
        View root = inflater.inflate(R.layout.device_detail_module_layout_lager, parent, false);
        // The view is added before bind runs. If bind then throws for a missing child, the new
        // view remains attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks 33 child ids in turn, then casts the root and builds the binding. Lookups search
     * below rootView. The order of the checks only decides which missing id is reported first; it
     * does not affect the result when all views are present.
     */
    @NonNull
    public static DeviceDetailModuleLayoutLagerBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id kept for the error message.
        int id;
        // Breaking out of this block skips the return and lands on the throw below, with id still
        // holding the lookup that failed. For example, if function_list_layout is found but
        // ink_layout is not, id equals R.id.ink_layout at the break, and the message names that
        // resource. Only the first missing id is reported, even if several are absent.
        missingId: {
            // Each step sets id before the lookup so the value is already in place if the
            // following null check breaks out.
            id = R.id.function_list_layout;
            LinearLayout functionListLayout = ViewBindings.findChildViewById(rootView, id);
            if (functionListLayout == null) {
                break missingId;
            }

            id = R.id.ink_layout;
            LinearLayout inkLayout = ViewBindings.findChildViewById(rootView, id);
            if (inkLayout == null) {
                break missingId;
            }

            // The ImageView lookups come next, each with the same break on null.
            id = R.id.iv_device_about_arrow;
            ImageView ivDeviceAboutArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceAboutArrow == null) {
                break missingId;
            }

            id = R.id.iv_device_code_arrow;
            ImageView ivDeviceCodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceCodeArrow == null) {
                break missingId;
            }

            id = R.id.iv_device_delete_arrow;
            ImageView ivDeviceDeleteArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceDeleteArrow == null) {
                break missingId;
            }

            id = R.id.iv_device_name_arrow;
            ImageView ivDeviceNameArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceNameArrow == null) {
                break missingId;
            }

            id = R.id.iv_device_owner;
            ImageView ivDeviceOwner = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceOwner == null) {
                break missingId;
            }

            id = R.id.iv_device_share_arrow;
            ImageView ivDeviceShareArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceShareArrow == null) {
                break missingId;
            }

            id = R.id.iv_fwversion_arrow;
            ImageView ivFwversionArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivFwversionArrow == null) {
                break missingId;
            }

            id = R.id.iv_fwversion_loading;
            ImageView ivFwversionLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivFwversionLoading == null) {
                break missingId;
            }

            id = R.id.iv_opc_life_arrow;
            ImageView ivOpcLifeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivOpcLifeArrow == null) {
                break missingId;
            }

            id = R.id.iv_opc_life_loading;
            ImageView ivOpcLifeLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivOpcLifeLoading == null) {
                break missingId;
            }

            id = R.id.iv_point_fw_version;
            ImageView ivPointFwVersion = ViewBindings.findChildViewById(rootView, id);
            if (ivPointFwVersion == null) {
                break missingId;
            }

            id = R.id.iv_point_opc_life;
            ImageView ivPointOpcLife = ViewBindings.findChildViewById(rootView, id);
            if (ivPointOpcLife == null) {
                break missingId;
            }

            id = R.id.iv_point_toner_life;
            ImageView ivPointTonerLife = ViewBindings.findChildViewById(rootView, id);
            if (ivPointTonerLife == null) {
                break missingId;
            }

            id = R.id.iv_toner_life_arrow;
            ImageView ivTonerLifeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTonerLifeArrow == null) {
                break missingId;
            }

            id = R.id.iv_toner_life_loading;
            ImageView ivTonerLifeLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivTonerLifeLoading == null) {
                break missingId;
            }

            // The RelativeLayout row containers come next. A missing row stops the bind here even
            // though all earlier views were found.
            id = R.id.layout_device_about;
            RelativeLayout layoutDeviceAbout = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceAbout == null) {
                break missingId;
            }

            id = R.id.layout_device_code;
            RelativeLayout layoutDeviceCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceCode == null) {
                break missingId;
            }

            id = R.id.layout_device_delete;
            RelativeLayout layoutDeviceDelete = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceDelete == null) {
                break missingId;
            }

            id = R.id.layout_device_name;
            RelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceName == null) {
                break missingId;
            }

            id = R.id.layout_device_share;
            RelativeLayout layoutDeviceShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceShare == null) {
                break missingId;
            }

            id = R.id.layout_fw_version;
            RelativeLayout layoutFwVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutFwVersion == null) {
                break missingId;
            }

            id = R.id.opc_life_layout;
            RelativeLayout opcLifeLayout = ViewBindings.findChildViewById(rootView, id);
            if (opcLifeLayout == null) {
                break missingId;
            }

            id = R.id.toner_life_layout;
            RelativeLayout tonerLifeLayout = ViewBindings.findChildViewById(rootView, id);
            if (tonerLifeLayout == null) {
                break missingId;
            }

            // The TextView lookups come last, so a layout missing only a text view gets through
            // every other check before failing.
            id = R.id.tv_device_delete;
            TextView tvDeviceDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceDelete == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_name_title;
            TextView tvDeviceNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNameTitle == null) {
                break missingId;
            }

            id = R.id.tv_fw_version;
            TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvFwVersion == null) {
                break missingId;
            }

            id = R.id.tv_opc_life;
            TextView tvOpcLife = ViewBindings.findChildViewById(rootView, id);
            if (tvOpcLife == null) {
                break missingId;
            }

            id = R.id.tv_set;
            TextView tvSet = ViewBindings.findChildViewById(rootView, id);
            if (tvSet == null) {
                break missingId;
            }

            id = R.id.tv_supplies_info;
            TextView tvSuppliesInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSuppliesInfo == null) {
                break missingId;
            }

            id = R.id.tv_toner_life;
            TextView tvTonerLife = ViewBindings.findChildViewById(rootView, id);
            if (tvTonerLife == null) {
                break missingId;
            }

            // Reached only when all 33 lookups returned views. The root cast is the last thing
            // that can fail before the instance is returned.
            return new DeviceDetailModuleLayoutLagerBinding((LinearLayout) rootView,
                    functionListLayout, inkLayout, ivDeviceAboutArrow, ivDeviceCodeArrow,
                    ivDeviceDeleteArrow, ivDeviceNameArrow, ivDeviceOwner, ivDeviceShareArrow,
                    ivFwversionArrow, ivFwversionLoading, ivOpcLifeArrow, ivOpcLifeLoading,
                    ivPointFwVersion, ivPointOpcLife, ivPointTonerLife, ivTonerLifeArrow,
                    ivTonerLifeLoading, layoutDeviceAbout, layoutDeviceCode, layoutDeviceDelete,
                    layoutDeviceName, layoutDeviceShare, layoutFwVersion, opcLifeLayout,
                    tonerLifeLayout, tvDeviceDelete, tvDeviceName, tvDeviceNameTitle, tvFwVersion,
                    tvOpcLife, tvSet, tvSuppliesInfo, tvTonerLife);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // reads as the layout's id, e.g. ending in id/ink_layout. If the id is not known to the
        // root's resources, this call throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so inflate and bind declare no throws clause. A
        // caller with a layout mismatch gets no partial binding, only this exception naming the
        // first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
