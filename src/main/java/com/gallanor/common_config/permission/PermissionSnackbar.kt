/*
 * Builds the custom permission-explanation Snackbar. snackbar() maps a manifest permission string
 * to a PermissionInfo holding the title and body. It then hands that to createSnackbar, which
 * turns a stock Snackbar into a transparent, unpadded host for layout_permission_snack_bar. The
 * result is returned unshown and with indefinite length, so the caller must call show() and later
 * dismiss it.
 */
package com.gallanor.common_config.permission

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.gallanor.common_config.R
import com.gallanor.common_config.permission.other.PermissionInfo

object PermissionSnackbar {

    /**
     * SnackbarLayout is a restricted Material API, hence the lint suppression. The method strips
     * the stock bar's look so that only the inflated layout is visible.
     */
    @SuppressLint("RestrictedApi")
    private fun createSnackbar(activity: FragmentActivity, info: PermissionInfo): Snackbar {
        // The default message is empty because the inflated layout carries the text.
        // LENGTH_INDEFINITE keeps the bar up until the caller dismisses it.
        val snackBar = Snackbar.make(
            activity.findViewById(android.R.id.content),
            "",
            Snackbar.LENGTH_INDEFINITE
        )
        // Fading replaces the default slide-in animation.
        snackBar.animationMode = Snackbar.ANIMATION_MODE_FADE
        val snackBarLayout: Snackbar.SnackbarLayout = snackBar.view as Snackbar.SnackbarLayout
        // The background colour and padding are cleared so that the bar adds no colour or inset
        // around the inflated layout.
        snackBarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackBarLayout.setPadding(0,0,0,0)
        val inflater = LayoutInflater.from(activity)
        // inflate with a non-null root attaches the layout to snackBarLayout and returns that
        // root. So customView is the snackbar layout itself, and the layout params changed below
        // belong to the whole bar.
        val customView: View = inflater.inflate(R.layout.layout_permission_snack_bar, snackBarLayout)

        val titleTv: TextView = customView.findViewById(R.id.tv_snack_title)
        // The title is set on the view's first global layout, not immediately. The listener
        // removes itself, so it runs once, and the text stays empty until the bar has been laid
        // out.
        titleTv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                titleTv.text = info.title
                titleTv.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        val messageTv: TextView = customView.findViewById(R.id.tv_snack_message)
        // Same one-shot deferred assignment as the title, for the body text.
        messageTv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                messageTv.text = info.content
                messageTv.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        val params = customView.layoutParams as FrameLayout.LayoutParams
        // MATCH_PARENT and CENTER_HORIZONTAL stretch the bar across its parent and centre it
        // horizontally.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER_HORIZONTAL
        // The background tint Material applies is cleared too, so the transparent background is
        // not recoloured.
        snackBar.setBackgroundTint(Color.TRANSPARENT)
        return snackBar
    }


    /**
     * Public entry point. It picks the text for the permission, then builds the bar without
     * showing it.
     */
    fun snackbar(activity: FragmentActivity, permission: String): Snackbar {
        val info = when (permission) {
            android.Manifest.permission.ACCESS_FINE_LOCATION -> {
                PermissionInfo(
                    activity.getString(R.string.allow_location_permission_title),
                    activity.getString(R.string.allow_location_permission_txt)
                )
            }

            // All three Bluetooth permissions share one title and message. For example,
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT produce identical bars.
            android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.BLUETOOTH_ADVERTISE,
            android.Manifest.permission.BLUETOOTH_SCAN  -> {
                PermissionInfo(
                    activity.getString(R.string.allow_bluetooth_permission_title),
                    activity.getString(R.string.allow_bluetooth_permission_txt)
                )
            }

            // Read and write storage share the storage text.
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                PermissionInfo(
                    activity.getString(R.string.allow_storage_permission_title),
                    activity.getString(R.string.allow_storage_permission_txt)
                )
            }

            android.Manifest.permission.CAMERA -> {
                PermissionInfo(
                    activity.getString(R.string.allow_camera_permission_title),
                    activity.getString(R.string.allow_camera_permission_txt)
                )
            }

            android.Manifest.permission.RECORD_AUDIO -> {
                PermissionInfo(
                    activity.getString(R.string.allow_mic_permission_title),
                    activity.getString(R.string.allow_mic_permission_txt)
                )
            }

            else ->{
                // The fallback for any unmapped permission embeds the raw permission string in
                // literal text rather than string resources. For example,
                // "android.permission.READ_CONTACTS" appears verbatim in both title and body.
                PermissionInfo(
                    "获取${permission}权限",
                    "权限申请说明:${permission}"
                )
            }
        }
        return createSnackbar(activity, info)
    }

}
