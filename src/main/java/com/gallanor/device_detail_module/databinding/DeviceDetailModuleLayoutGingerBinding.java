/*
 * Gives typed, final references to 36 views of one inflated layout, so a screen can read and
 * update them directly. inflate parses the layout, may add it to a parent, and passes the root to
 * bind. bind looks up each id in turn and builds an instance only when all of them are found. The
 * first absent id stops the search and is reported in a NullPointerException. The root must be a
 * LinearLayout, since bind casts it, and the fields are set once in the private constructor, so
 * one instance stays tied to one view tree.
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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the root through
 * getRoot.
 */
public final class DeviceDetailModuleLayoutGingerBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed only through getRoot; it is the same view handed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and non-null once construction succeeds, so callers can use these
     * views without null checks while they hold this binding.
     */
    @NonNull
    public final RelativeLayout cartridgeBlackLayout;

    @NonNull
    public final RelativeLayout cartridgeCmyLayout;

    @NonNull
    public final LinearLayout functionListLayout;

    @NonNull
    public final LinearLayout inkLayout;

    @NonNull
    public final ImageView ivCartridgeBlackArrow;

    @NonNull
    public final ImageView ivCartridgeBlackLoading;

    @NonNull
    public final ImageView ivCartridgeCmyArrow;

    @NonNull
    public final ImageView ivCartridgeCmyLoading;

    @NonNull
    public final ImageView ivDeviceAboutArrow;

    @NonNull
    public final ImageView ivDeviceDeleteArrow;

    @NonNull
    public final ImageView ivDeviceNameArrow;

    @NonNull
    public final ImageView ivFwVersionArrow;

    @NonNull
    public final ImageView ivFwVersionLoading;

    @NonNull
    public final ImageView ivPointCartridgeBlack;

    @NonNull
    public final ImageView ivPointCartridgeCmy;

    @NonNull
    public final ImageView ivPointFwVersion;

    @NonNull
    public final ImageView ivPointWifiDirect;

    @NonNull
    public final ImageView ivQualityArrow;

    @NonNull
    public final ImageView ivWifiDirectArrow;

    @NonNull
    public final RelativeLayout layoutDeviceAbout;

    @NonNull
    public final RelativeLayout layoutDeviceDelete;

    @NonNull
    public final RelativeLayout layoutDeviceName;

    @NonNull
    public final RelativeLayout layoutFwVersion;

    @NonNull
    public final RelativeLayout layoutQuality;

    @NonNull
    public final RelativeLayout layoutQuietModel;

    @NonNull
    public final RelativeLayout layoutWifiDirect;

    @NonNull
    public final TextView tvCartridgeBlack;

    @NonNull
    public final TextView tvCartridgeCmy;

    @NonNull
    public final TextView tvDeviceDelete;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceNameTitle;

    @NonNull
    public final TextView tvFwVersion;

    /**
     * Typed as SwitchButton from the kyleduo switchbutton library rather than a platform widget,
     * so its checked state and listeners come from that class.
     */
    @NonNull
    public final SwitchButton tvQuietModel;

    @NonNull
    public final TextView tvSet;

    @NonNull
    public final TextView tvSuppliesInfo;

    @NonNull
    public final TextView tvWifiDirect;

    /**
     * The 37 parameters arrive in the order bind passes them. Adding or removing a view therefore
     * means changing the field, the parameter, the assignment and the call in bind together.
     */
    private DeviceDetailModuleLayoutGingerBinding(@NonNull LinearLayout rootView,
                                                  @NonNull RelativeLayout cartridgeBlackLayout, @NonNull RelativeLayout cartridgeCmyLayout,
                                                  @NonNull LinearLayout functionListLayout, @NonNull LinearLayout inkLayout,
                                                  @NonNull ImageView ivCartridgeBlackArrow, @NonNull ImageView ivCartridgeBlackLoading,
                                                  @NonNull ImageView ivCartridgeCmyArrow, @NonNull ImageView ivCartridgeCmyLoading,
                                                  @NonNull ImageView ivDeviceAboutArrow, @NonNull ImageView ivDeviceDeleteArrow,
                                                  @NonNull ImageView ivDeviceNameArrow, @NonNull ImageView ivFwVersionArrow,
                                                  @NonNull ImageView ivFwVersionLoading, @NonNull ImageView ivPointCartridgeBlack,
                                                  @NonNull ImageView ivPointCartridgeCmy, @NonNull ImageView ivPointFwVersion,
                                                  @NonNull ImageView ivPointWifiDirect, @NonNull ImageView ivQualityArrow,
                                                  @NonNull ImageView ivWifiDirectArrow, @NonNull RelativeLayout layoutDeviceAbout,
                                                  @NonNull RelativeLayout layoutDeviceDelete, @NonNull RelativeLayout layoutDeviceName,
                                                  @NonNull RelativeLayout layoutFwVersion, @NonNull RelativeLayout layoutQuality,
                                                  @NonNull RelativeLayout layoutQuietModel, @NonNull RelativeLayout layoutWifiDirect,
                                                  @NonNull TextView tvCartridgeBlack, @NonNull TextView tvCartridgeCmy,
                                                  @NonNull TextView tvDeviceDelete, @NonNull TextView tvDeviceName,
                                                  @NonNull TextView tvDeviceNameTitle, @NonNull TextView tvFwVersion,
                                                  @NonNull SwitchButton tvQuietModel, @NonNull TextView tvSet,
                                                  @NonNull TextView tvSuppliesInfo, @NonNull TextView tvWifiDirect) {
        this.rootView = rootView;
        this.cartridgeBlackLayout = cartridgeBlackLayout;
        this.cartridgeCmyLayout = cartridgeCmyLayout;
        this.functionListLayout = functionListLayout;
        this.inkLayout = inkLayout;
        this.ivCartridgeBlackArrow = ivCartridgeBlackArrow;
        this.ivCartridgeBlackLoading = ivCartridgeBlackLoading;
        this.ivCartridgeCmyArrow = ivCartridgeCmyArrow;
        this.ivCartridgeCmyLoading = ivCartridgeCmyLoading;
        this.ivDeviceAboutArrow = ivDeviceAboutArrow;
        this.ivDeviceDeleteArrow = ivDeviceDeleteArrow;
        this.ivDeviceNameArrow = ivDeviceNameArrow;
        this.ivFwVersionArrow = ivFwVersionArrow;
        this.ivFwVersionLoading = ivFwVersionLoading;
        this.ivPointCartridgeBlack = ivPointCartridgeBlack;
        this.ivPointCartridgeCmy = ivPointCartridgeCmy;
        this.ivPointFwVersion = ivPointFwVersion;
        this.ivPointWifiDirect = ivPointWifiDirect;
        this.ivQualityArrow = ivQualityArrow;
        this.ivWifiDirectArrow = ivWifiDirectArrow;
        this.layoutDeviceAbout = layoutDeviceAbout;
        this.layoutDeviceDelete = layoutDeviceDelete;
        this.layoutDeviceName = layoutDeviceName;
        this.layoutFwVersion = layoutFwVersion;
        this.layoutQuality = layoutQuality;
        this.layoutQuietModel = layoutQuietModel;
        this.layoutWifiDirect = layoutWifiDirect;
        this.tvCartridgeBlack = tvCartridgeBlack;
        this.tvCartridgeCmy = tvCartridgeCmy;
        this.tvDeviceDelete = tvDeviceDelete;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceNameTitle = tvDeviceNameTitle;
        this.tvFwVersion = tvFwVersion;
        this.tvQuietModel = tvQuietModel;
        this.tvSet = tvSet;
        this.tvSuppliesInfo = tvSuppliesInfo;
        this.tvWifiDirect = tvWifiDirect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that an activity or fragment attaches or passes to
        // setContentView; every child field lives inside it.
        return rootView;
    }

    @NonNull
    public static DeviceDetailModuleLayoutGingerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent with no attaching leaves the returned tree detached, so the caller must
        // add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceDetailModuleLayoutGingerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. The parent only lends its layout
        // params, and attaching is done by hand below, so bind receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.device_detail_module_layout_ginger, parent, false);
        // A true attachToParent with a null parent throws here, before any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Routing through bind means a freshly inflated tree gets exactly the same presence checks
        // as one bound directly.
        return bind(root);
    }

    /**
     * Public, so an already inflated tree, such as one included in a larger layout, can be bound
     * without inflating again; rootView must be that layout's root element.
     */
    @NonNull
    public static DeviceDetailModuleLayoutGingerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Leaving this block by break skips the return and reaches the throw below. id then names
        // the failed view, because each step assigns id before searching.
        missingId: {
            id = R.id.cartridge_black_layout;
            // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
            // itself, so an id placed on the root element would never match.
            RelativeLayout cartridgeBlackLayout = ViewBindings.findChildViewById(rootView, id);
            if (cartridgeBlackLayout == null) {
                break missingId;
            }

            id = R.id.cartridge_cmy_layout;
            RelativeLayout cartridgeCmyLayout = ViewBindings.findChildViewById(rootView, id);
            if (cartridgeCmyLayout == null) {
                break missingId;
            }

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

            // Lookups run in alphabetical order of id name, so when several views are absent only
            // the first is reported. With both iv_fw_version_loading and tv_set missing, the
            // message names iv_fw_version_loading, and tv_set is never searched.
            id = R.id.iv_cartridge_black_arrow;
            ImageView ivCartridgeBlackArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCartridgeBlackArrow == null) {
                break missingId;
            }

            id = R.id.iv_cartridge_black_loading;
            ImageView ivCartridgeBlackLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivCartridgeBlackLoading == null) {
                break missingId;
            }

            id = R.id.iv_cartridge_cmy_arrow;
            ImageView ivCartridgeCmyArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCartridgeCmyArrow == null) {
                break missingId;
            }

            // A lookup only proves the view exists; nothing here sets images, visibility or
            // animation on the loading views, which stay as the layout declares them until the
            // caller changes them.
            id = R.id.iv_cartridge_cmy_loading;
            ImageView ivCartridgeCmyLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivCartridgeCmyLoading == null) {
                break missingId;
            }

            id = R.id.iv_device_about_arrow;
            ImageView ivDeviceAboutArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceAboutArrow == null) {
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

            id = R.id.iv_fw_version_arrow;
            ImageView ivFwVersionArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivFwVersionArrow == null) {
                break missingId;
            }

            id = R.id.iv_fw_version_loading;
            ImageView ivFwVersionLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivFwVersionLoading == null) {
                break missingId;
            }

            id = R.id.iv_point_cartridge_black;
            ImageView ivPointCartridgeBlack = ViewBindings.findChildViewById(rootView, id);
            if (ivPointCartridgeBlack == null) {
                break missingId;
            }

            id = R.id.iv_point_cartridge_cmy;
            ImageView ivPointCartridgeCmy = ViewBindings.findChildViewById(rootView, id);
            if (ivPointCartridgeCmy == null) {
                break missingId;
            }

            id = R.id.iv_point_fw_version;
            ImageView ivPointFwVersion = ViewBindings.findChildViewById(rootView, id);
            if (ivPointFwVersion == null) {
                break missingId;
            }

            id = R.id.iv_point_wifi_direct;
            ImageView ivPointWifiDirect = ViewBindings.findChildViewById(rootView, id);
            if (ivPointWifiDirect == null) {
                break missingId;
            }

            id = R.id.iv_quality_arrow;
            ImageView ivQualityArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivQualityArrow == null) {
                break missingId;
            }

            id = R.id.iv_wifi_direct_arrow;
            ImageView ivWifiDirectArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiDirectArrow == null) {
                break missingId;
            }

            // If two descendants share this id, the lookup returns whichever the tree search meets
            // first, and the other stays unreachable through this binding.
            id = R.id.layout_device_about;
            RelativeLayout layoutDeviceAbout = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceAbout == null) {
                break missingId;
            }

            id = R.id.layout_device_delete;
            RelativeLayout layoutDeviceDelete = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceDelete == null) {
                break missingId;
            }

            // Each lookup walks the tree from rootView again, so the cost grows with both the view
            // count and the tree size; keeping one binding per tree avoids repeating this work.
            id = R.id.layout_device_name;
            RelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceName == null) {
                break missingId;
            }

            id = R.id.layout_fw_version;
            RelativeLayout layoutFwVersion = ViewBindings.findChildViewById(rootView, id);
            if (layoutFwVersion == null) {
                break missingId;
            }

            id = R.id.layout_quality;
            RelativeLayout layoutQuality = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuality == null) {
                break missingId;
            }

            id = R.id.layout_quiet_model;
            RelativeLayout layoutQuietModel = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuietModel == null) {
                break missingId;
            }

            id = R.id.layout_wifi_direct;
            RelativeLayout layoutWifiDirect = ViewBindings.findChildViewById(rootView, id);
            if (layoutWifiDirect == null) {
                break missingId;
            }

            id = R.id.tv_cartridge_black;
            TextView tvCartridgeBlack = ViewBindings.findChildViewById(rootView, id);
            if (tvCartridgeBlack == null) {
                break missingId;
            }

            id = R.id.tv_cartridge_cmy;
            TextView tvCartridgeCmy = ViewBindings.findChildViewById(rootView, id);
            if (tvCartridgeCmy == null) {
                break missingId;
            }

            // Each check breaks out on null at once, so the views after a missing one are never
            // looked up and no partial binding is ever returned.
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

            // tv_device_name_title is searched after tv_device_name because the longer name sorts
            // after its prefix, and the error order follows this sequence.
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

            id = R.id.tv_quiet_model;
            // The local variable's type decides the cast, so the element with this id must be a
            // SwitchButton; a plain TextView here would fail with a ClassCastException instead of
            // the missing-view error.
            SwitchButton tvQuietModel = ViewBindings.findChildViewById(rootView, id);
            if (tvQuietModel == null) {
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

            // This is the last required view; passing this check means all 36 lookups succeeded.
            id = R.id.tv_wifi_direct;
            TextView tvWifiDirect = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiDirect == null) {
                break missingId;
            }

            // The root cast runs only after every child has been found, so a root that is not a
            // LinearLayout fails here with a ClassCastException, not with the missing-view
            // message.
            return new DeviceDetailModuleLayoutGingerBinding((LinearLayout) rootView,
                    cartridgeBlackLayout, cartridgeCmyLayout, functionListLayout, inkLayout,
                    ivCartridgeBlackArrow, ivCartridgeBlackLoading, ivCartridgeCmyArrow,
                    ivCartridgeCmyLoading, ivDeviceAboutArrow, ivDeviceDeleteArrow, ivDeviceNameArrow,
                    ivFwVersionArrow, ivFwVersionLoading, ivPointCartridgeBlack, ivPointCartridgeCmy,
                    ivPointFwVersion, ivPointWifiDirect, ivQualityArrow, ivWifiDirectArrow,
                    layoutDeviceAbout, layoutDeviceDelete, layoutDeviceName, layoutFwVersion,
                    layoutQuality, layoutQuietModel, layoutWifiDirect, tvCartridgeBlack,
                    tvCartridgeCmy, tvDeviceDelete, tvDeviceName, tvDeviceNameTitle, tvFwVersion,
                    tvQuietModel, tvSet, tvSuppliesInfo, tvWifiDirect);
        }
        // Turns the failed id into its package:type/entry resource name, ending for example in
        // id/tv_set, so the message says which layout element is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the non-null contract of every field: a layout that lacks any
        // required view cannot produce a binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
