/*
 * Asks for one runtime permission at a time and shows the explanation and denial UI around that
 * request. requestPermission hands the request to listeners registered in DyPermissionRegistry
 * when there are any. Otherwise defaultRequestPremission lays a PermissionFragment with a title
 * and content over the screen, asks through RxPermissions, then re-checks the grant. On a grant it
 * removes the fragment and runs GrantedCallback. On a denial it shows showPermissionView and
 * removes the fragment when that dialog is dismissed. The other helpers map permission strings to
 * display text, build top snackbars, and open a settings screen chosen by AppUtil.channel, falling
 * back to the app details page.
 */
package com.brirafen.tools.utils

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.androidadvance.topsnackbar.TSnackbar
import com.brirafen.tools.app.ActivityUtil
import com.brirafen.tools.app.AppUtil
import com.brirafen.tools.extension.DensityUtils
import com.jalrorix.tools.StorageAdapterUtil
import com.jalrorix.util.Utils

import diyi.book.R

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import jalrorix.sdk.DyPermissionRegistry

/**
 * 功能描述：权限工具类
 */
object PermissionUtil {

    /**
     * Gives the body text for the snackbar that the private showTopSnackTips builds. A null
     * permission, or any permission not listed, gives empty text, so that snackbar then carries
     * only its title line.
     */
    private fun getPermissionContent(permission: String?): String {
        return if (permission == null) {
            ""
        } else
            when (permission) {
                // The storage wording embeds StorageAdapterUtil.getSpecificName(), so its text
                // follows that helper rather than a fixed string.
                Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    "获得" + StorageAdapterUtil.getSpecificName() + "后，将网络图片保存到本地相册中"
                Manifest.permission.RECORD_AUDIO -> "对孩子的发音进行评测，帮助孩子纠音打分"
                Manifest.permission.CAMERA -> "扫描二维码，用于查看答案解析、兑换优惠券或进行拍照，用于照片上传"
                // The three read-storage and media permissions share one text;
                // WRITE_EXTERNAL_STORAGE has its own branch above.
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.READ_MEDIA_IMAGES ->
                    "识别本地相册二维码，用于查看答案解析、兑换优惠券或获取本地相册照片，用于照片上传"
                Manifest.permission.ACCESS_COARSE_LOCATION -> "自动定位你所在位置，帮助用户快速选择自己所在地区"
                else -> ""
            }
    }

    /**
     * Short label that showTopSnackTips turns into "<label>权限申请说明". A null permission falls into
     * the same "其他" label as any unlisted one. Every storage or media permission takes
     * StorageAdapterUtil.getTipName().
     */
    private fun getPermissionTip(permission: String?): String {
        return if (permission == null) {
            "其他"
        } else
            when (permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES -> StorageAdapterUtil.getTipName()
                Manifest.permission.RECORD_AUDIO -> "录音/麦克风"
                Manifest.permission.CAMERA -> "相机"
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_VIDEO -> StorageAdapterUtil.getTipName()
                Manifest.permission.ACCESS_COARSE_LOCATION -> "位置信息"
                Manifest.permission.READ_PHONE_STATE -> "手机/电话"
                else -> "其他"
            }
    }

    /**
     * Builds the two-slot [title, content] array that defaultRequestPremission passes to
     * PermissionFragment under "title_content". Only camera, microphone and the storage or media
     * permissions fill it; for any other permission both slots stay null.
     */
    private fun getPermissionTipTitleAndContent(permission: String): Array<String?> {
        val tipTitleAndContentArray = arrayOfNulls<String>(2)
        when (permission){
            Manifest.permission.CAMERA -> {
                tipTitleAndContentArray[0] = "相机权限使用说明"
                tipTitleAndContentArray[1] = Utils.getAppName(ActivityUtil.application) +
                        "需要获取您的相机权限，用于扫描二维码、拍照批改、学习打卡、头像设置等功能"}
            Manifest.permission.RECORD_AUDIO -> {
                tipTitleAndContentArray[0] = "麦克风权限使用说明"
                tipTitleAndContentArray[1] = Utils.getAppName(ActivityUtil.application) +
                        "需要获取您的麦克风权限，用于口语评测功能"
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    tipTitleAndContentArray[0] = StorageAdapterUtil.getSpecificName() + "使用说明"
                    tipTitleAndContentArray[1] = Utils.getAppName(AppUtil.app) +
                            "需要获取您的" + StorageAdapterUtil.getSpecificName() + "，用于学习打卡、头像设置等功能"
                }
            else -> {

            }
        }
        return tipTitleAndContentArray
    }

    /**
     * 打开权限设置页
     */
    private fun openPermissionSetting(activity: Activity) {
        // Chooses a settings screen by matching AppUtil.channel exactly. Any other value goes to
        // the standard app details page. Each channel method also falls back to settingCommon when
        // its own launch throws.
        when (AppUtil.channel) {
            "Huawei" -> settingHUAWEI(activity)
            "XiaoMi" -> settingXiaomi(activity)
            "Oppo" -> settingOPPO(activity)
            "Vivo" -> settingvivo(activity)
            else -> settingCommon(activity)
        }
    }

    /**
     * 合理化建议提示文本
     */
    private fun rationalTip(permission: String, application: String): String {
        // Builds the rationale sentence for the denial dialog by putting application (the app
        // name) before a purpose for each permission. For example, CAMERA with the name "X" gives
        // "X需要获取您的相机权限…". Unlisted permissions return "其他" with no app name.
        return when (permission) {
            Manifest.permission.CAMERA -> "$application" + "需要获取您的相机权限，用于扫描二维码、拍照批改、学习打卡、头像设置等功能"
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE -> "$application" + "需要获取您的" + StorageAdapterUtil.getSpecificName() + "，用于学习打卡、头像设置等功能"
            Manifest.permission.RECORD_AUDIO -> application + "需要获取您的麦克风权限，用于口语评测功能"
            Manifest.permission.ACCESS_COARSE_LOCATION -> application + "需要获取您的地理位置权限，以便记录您分享时的位置状态"
            Manifest.permission.READ_PHONE_STATE -> application + "需要获取您的电话权限，以便保证您的账户安全"
            "xuanfukuang" -> "$application" + "需要获取您的悬浮框权限，以便我们能够在锁屏时显示您的书籍音频"
            "suoping" -> ""
            else -> "其他"
        }
    }

    /**
     * 打开当前应用的“应用信息”
     */
    private fun settingCommon(activity: Activity) {
        // Targets the system app details page for this package through a "package" URI. A launch
        // failure is only printed, so the user stays on the current screen.
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 华为
    private fun settingHUAWEI(activity: Activity) {
        // Launches one fixed system-manager activity by explicit component. If that activity is
        // missing or refuses to start, startActivity throws and the catch falls back to
        // settingCommon.
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("packageName", activity.packageName)
            val comp = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            settingCommon(activity)
        }

    }

    // 魅族
    private fun settingMeizu(activity: Activity) {
        // Starts through a custom action instead of a component, with the package name in the
        // "packageName" extra. It falls back to settingCommon on any exception.
        try {
            val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.putExtra("packageName", activity.packageName)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            settingCommon(activity)
        }
    }

    /**
     * Uses the same explicit-component and fallback pattern as settingHUAWEI, pointed at a
     * different security-permission activity.
     */
    private fun settingOPPO(activity: Activity) {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("packageName", activity.packageName)
            val comp = ComponentName(
                "com.coloros.securitypermission",
                "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity"
            )
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            settingCommon(activity)
        }

    }

    // 小米
    private fun settingXiaomi(activity: Activity) {
        try {
            // This editor receives the package under "extra_pkgname", not the "packageName" extra
            // that the other channel methods use.
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.putExtra("extra_pkgname", activity.packageName)
            intent.component =
                ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            settingCommon(activity)
        }

    }

    private fun settingvivo(activity: Activity) {
        try {
            val intent = Intent()
            // Picks the target by Build.MODEL. "vivo Y85" opens PurviewTabActivity with tabId "1".
            // "vivo Y85A" skips that branch and, not being "vivo Y53L", opens
            // SoftPermissionDetailActivity with its action. "vivo Y53L" opens PurviewTabActivity
            // again. Every branch passes the package as "packagename".
            val model = Build.MODEL
            if(model.contains("Y85") && !model.contains("Y85A")){
                intent.setClassName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.PurviewTabActivity"
                )
                intent.putExtra("tabId", "1")
                intent.putExtra("packagename", activity.packageName)
                activity.startActivity(intent)
            }else {
                if (!model.contains("vivo Y53L")) {
                    intent.setClassName(
                            "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                    )
                    intent.action = "secure.intent.action.softPermissionDetail"
                } else {
                    intent.setClassName(
                            "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.PurviewTabActivity"
                    )
                    intent.putExtra("tabId", "1")
                }
                intent.putExtra("packagename", activity.packageName)
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            settingCommon(activity)
        }

    }

    /**
     * Shows an indefinite top snackbar that explains one permission: an 18sp bold title line, a
     * 7sp spacer, then the body at 15sp. The snackbar is returned because LENGTH_INDEFINITE keeps
     * it visible until the caller dismisses it.
     */
    private fun showTopSnackTips(activity: Activity, permission: String): TSnackbar {
        val tip = getPermissionTip(permission) + "权限申请说明"
        val content = getPermissionContent(permission)
        val snackText = SpannableStringBuilder()
        val spannStr = "$tip\n"
        snackText.append(spannStr)
        snackText.setSpan(
            AbsoluteSizeSpan(18, true),
            0,
            spannStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置粗体的样式
        snackText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Span ranges use L = spannStr.length, which includes the title's trailing newline. The
        // title covers [0, L), the "\n " spacer covers [L, L+2), and the content starts at L+2.
        // For example, "相机权限申请说明\n" has L = 9, so the spacer is [9, 11) and the content starts at
        // 11.
        snackText.append("\n ")
        // 标题与内容之间的间隔使用较小的固定字号
        snackText.setSpan(
            AbsoluteSizeSpan(7, true),
            spannStr.length,
            1 + spannStr.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        snackText.append(content)
        snackText.setSpan(
            AbsoluteSizeSpan(15, true),
            1 + spannStr.length + 1,
            1 + spannStr.length + 1 + content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Anchors to the view with id R.id.content from diyi.book.R, not android.R.id.content, so
        // the activity's layout has to contain that view.
        val snackbar = TSnackbar.make(
            activity.findViewById(R.id.content),
            snackText,
            TSnackbar.LENGTH_INDEFINITE
        )
        val layout = snackbar.view
        // Centers the bar horizontally only when its parent gives it FrameLayout params; any other
        // parent keeps the default placement.
        if (layout.layoutParams is FrameLayout.LayoutParams) {
            val params = layout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL
            layout.layoutParams = params
        }
        // Clears the top padding and sets a white background with black text. Up to 10 lines are
        // allowed so a long explanation can wrap.
        layout.setPadding(layout.paddingLeft, 0, layout.paddingRight, layout.paddingBottom)
        layout.setBackgroundColor(Color.parseColor("#ffffffff"))

        layout.findViewById<TextView>(com.androidadvance.topsnackbar.R.id.snackbar_text).setTextColor(Color.BLACK)
        layout.findViewById<TextView>(com.androidadvance.topsnackbar.R.id.snackbar_text).maxLines = 10
        snackbar.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        snackbar.show()
        return snackbar
    }

    /**
     * 检测权限
     */
    fun checkPermission(permission: String): Boolean {
        // Checks against the application context, so the answer does not depend on which activity
        // asks. It is true only for PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(ActivityUtil.application, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 默认的权限申请
     */
    fun defaultRequestPremission(
        permission: String,
        activity: Activity,
        grantedCallback: GrantedCallback?
    ) {

        // 没有权限时，申请期间展示权限用途说明
        var permissionFragment:PermissionFragment? = null
        // The activity must be a FragmentActivity, because it is cast here and in every callback.
        // The overlay is added only when the permission is missing. For a permission already
        // granted, fragment stays null and each fragment?. call below does nothing.
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state.
        if (!checkPermission(permission)) {
            val args = Bundle()
            val pair = getPermissionTipTitleAndContent(permission)
            args.putStringArray("title_content", pair)
            permissionFragment = PermissionFragment().apply {
                arguments = args
            }
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(android.R.id.content, permissionFragment)
                .commitAllowingStateLoss()
        }
        // Copies the var into a val so the anonymous observer captures a fixed reference.
        val fragment = permissionFragment

        // fromArray with one permission yields one RxPermissions request, and toList emits once
        // that stream completes. The map ignores the Boolean result and re-checks checkPermission,
        // so the list is empty exactly when the permission is granted at that moment.
        Observable.fromArray(permission).concatMap { s ->
            RxPermissions(activity).request(s)
        }.toList().map {
            val deniedList: MutableList<String> = ArrayList()
            if (!checkPermission(permission)) {
                deniedList.add(permission)
            }
            deniedList
        }.subscribe(object : SingleObserver<List<String>>{
            override fun onSubscribe(d: Disposable) {

            }

            // On an error the overlay is removed and grantedCallback is not called.
            override fun onError(e: Throwable) {
                Logger.e(e,"onError")
                fragment?.let {
                    (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                        .remove(it)
                        .commitAllowingStateLoss()
                }
            }

            // tipGone runs first in both outcomes. When granted, the fragment is removed and then
            // the callback runs. When denied, the dialog opens and the fragment stays under it
            // until the dialog is dismissed.
            override fun onSuccess(permissions: List<String>) {
                fragment?.tipGone()
                if (permissions.isEmpty()) {
                    fragment?.let {
                        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                            .remove(it)
                            .commitAllowingStateLoss()
                    }
                    grantedCallback?.action()
                } else {
                    val permissionView = showPermissionView(activity, permission)
                    permissionView.setOnDismissListener {
                        fragment?.let {
                            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                                .remove(it)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }
        })
    }

    /**
     * 权限提示
     */
    fun permissionTip(permission: String): String {
        // Public label lookup. Unlike getPermissionTip, it also maps the custom keys
        // "NOTIFICATION_PERMISSION", "xuanfukuang" and "suoping", which are not Manifest
        // permissions.
        return when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> StorageAdapterUtil.getTipName()
            Manifest.permission.CAMERA -> "相机"
            Manifest.permission.READ_EXTERNAL_STORAGE -> StorageAdapterUtil.getTipName()
            Manifest.permission.RECORD_AUDIO -> "录音/麦克风"
            Manifest.permission.READ_PHONE_STATE -> "手机/电话"
            Manifest.permission.ACCESS_COARSE_LOCATION -> "位置信息"
            Manifest.permission.READ_MEDIA_VIDEO -> StorageAdapterUtil.getTipName()
            Manifest.permission.READ_MEDIA_IMAGES -> StorageAdapterUtil.getTipName()
            "NOTIFICATION_PERMISSION" -> "通知"
            "xuanfukuang" -> "悬浮框"
            "suoping" -> "锁屏显示"
            else -> "其他"
        }
    }

    /**
     * 申请权限
     * @activity 申请权限的Activity
     * @grantedCallback 权限申请返回结果的处理
     * @permisson 需要申请的权限
     */
    fun requestPermission(
        activity: Activity,
        grantedCallback: GrantedCallback?,
        permission: String
    ) {
        // Registered listeners take over the request completely. The default flow, with its
        // overlay and denial dialog, runs only when the registry returns no listeners.
        val dyPermissionListeners = DyPermissionRegistry.getListeners()
        if (dyPermissionListeners.isNotEmpty()) {
            dyPermissionListeners.forEach {
                // Every non-null listener receives the request. grantedCallback runs once for each
                // listener that reports success while the permission is also granted, so two such
                // listeners would call action() twice.
                it?.requestPermission(activity, { isRequestSuccess ->
                    if (checkPermission(permission) && isRequestSuccess) {
                        grantedCallback?.action()
                    }
                }, permission)
            }
        } else {
            defaultRequestPremission(permission, activity, grantedCallback)
        }
    }

    /**
     * 权限申请结果弹窗展示
     */
    fun showPermissionView(activity: Activity, permission: String): AlertDialog {
        // Inflated with a null root, so the size comes from the window attributes set below rather
        // than from the XML root's layout params.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.permission_layout, null)

        val builder = AlertDialog.Builder(activity,R.style.permission_dialog)
        // setCancelable(false) blocks back-press and outside-touch dismissal. Only openSetting and
        // close dismiss the dialog, and in defaultRequestPremission dismissal is what removes the
        // overlay fragment.
        val mDialog = builder.setView(dialogView).setCancelable(false).create()
        val permissionItemList = dialogView.findViewById<LinearLayout>(R.id.permissionItemList)
        permissionItemList.setBackgroundResource(R.drawable.permission_base_bg)
        val window = mDialog.window
        if (window != null) {
            // An empty BitmapDrawable as the window background draws nothing, so only the
            // backgrounds inside the inflated layout are visible.
            val bitmapDrawable = BitmapDrawable()
            window.setBackgroundDrawable(bitmapDrawable)
        }
        mDialog.show()
        // Attributes are changed after show(), once the window exists. Height wraps the content,
        // width is R.integer.dialog_width taken as dp and converted to pixels, and dimAmount 0
        // leaves the screen behind undimmed.
        if (window != null) {
            val lp = window.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.width = DensityUtils.dp2px(
                activity,
                activity.resources.getInteger(R.integer.dialog_width).toFloat()
            ).toInt()
            lp.dimAmount = 0f
            window.attributes = lp
        }
        val openSetting = dialogView.findViewById<TextView>(R.id.openSetting)

        val configuration = activity.resources.configuration
        // In landscape, vertical space is tightened: openSetting gets 10dp top and bottom margins
        // and the item list loses its top margin. Both views need MarginLayoutParams, or the casts
        // throw.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val openSettingParams = openSetting.layoutParams as MarginLayoutParams
            openSettingParams.topMargin = DensityUtils.dp2px(activity, 10f).toInt()
            openSettingParams.bottomMargin = DensityUtils.dp2px(activity, 10f).toInt()
            openSetting.layoutParams = openSettingParams

            val permissionItemListParams = permissionItemList.layoutParams as MarginLayoutParams
            permissionItemListParams.topMargin = 0
            permissionItemList.layoutParams = permissionItemListParams
        }
        // Dismisses first, then opens app details through a "package:" URI. A failed launch is
        // only printed.
        openSetting.setOnClickListener { v ->
            mDialog.dismiss()
            try {
                val packageURI =
                    Uri.parse("package:" + activity.packageName)
                val intent = Intent(
                    ACTION_APPLICATION_DETAILS_SETTINGS,
                    packageURI
                )
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val close = dialogView.findViewById<View>(R.id.close)
        close.visibility = View.VISIBLE
        close.setOnClickListener { mDialog.dismiss() }
        // Adds one PermissionItemView row for the requested permission.
        permissionItemList.addView(PermissionItemView(activity,permission))
        // The rationale takes the app name from AppUtil.app. For example, RECORD_AUDIO gives
        // "<name>需要获取您的麦克风权限，用于口语评测功能".
        var application = Utils.getAppName(AppUtil.app)
        var rationalTip = rationalTip(permission, application)

        //合理化建议提示文字
        val tip = dialogView.findViewById<TextView>(R.id.tip)
        tip.text = rationalTip + ""
        // Returns the dialog already shown, so callers can attach a dismiss listener, as
        // defaultRequestPremission does.
        return mDialog
    }

    /**
     * One-method callback that the request flows run only after the permission is found granted.
     */
    interface GrantedCallback{
        fun action()
    }

    /**
     * Variant with a caller-supplied title and content, using the same spans as the private
     * version; start is always 0 here. For example, title "相机" gives a tip of length 9, a spacer
     * at [9, 11), and content from index 11.
     */
    fun showTopSnackTips(activity: Activity, title: String, content: String):TSnackbar{
        val tip = "${title}权限申请说明" + "\n"
        val snackText = SpannableStringBuilder()
        val start = 0
        snackText.append(tip)
        snackText.setSpan(
            AbsoluteSizeSpan(18, true),
            start,
            tip.length+start,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置粗体的样式
        snackText.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            tip.length + start,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        snackText.append("\n ")
        // 标题与内容之间的间隔使用较小的固定字号
        snackText.setSpan(
            AbsoluteSizeSpan(7, true),
            tip.length,
            1 + tip.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        snackText.append(content)
        snackText.setSpan(
            AbsoluteSizeSpan(15, true),
            1 + tip.length + 1,
            1 + tip.length + 1 + content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val snackbar = TSnackbar.make(activity.findViewById(R.id.content), snackText, TSnackbar.LENGTH_INDEFINITE)
        val layout = snackbar.view
        if (layout.layoutParams is FrameLayout.LayoutParams) {
            val params = layout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL
            layout.layoutParams = params
        }
        layout.setPadding(layout.paddingLeft, 0, layout.paddingRight, layout.paddingBottom)
        layout.setBackgroundColor(Color.parseColor("#ffffffff"))

        layout.findViewById<TextView>(com.androidadvance.topsnackbar.R.id.snackbar_text).setTextColor(Color.BLACK)
        layout.findViewById<TextView>(com.androidadvance.topsnackbar.R.id.snackbar_text).maxLines = 10
        snackbar.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        snackbar.show()
        return snackbar
    }

    /**
     * Stacks several title and content pairs in one snackbar. contentList needs at least as many
     * entries as titleList, or contentList[index] throws; any extra content entries are ignored.
     * start holds the builder length before each pair.
     */
    fun showTopSnackTips(activity: Activity, titleList: List<String>, contentList: List<String>):TSnackbar{
        val snackText = SpannableStringBuilder()
        var start = 0
        titleList.forEachIndexed { index, title ->
            var tip = (if (index!=0) {
                ""+"\n"
            }else{
                ""
            }) + "${title}权限申请说明" + "\n"
            snackText.append(tip)
            snackText.setSpan(
                AbsoluteSizeSpan(18, true),
                start,
                tip.length+start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //设置粗体的样式
            snackText.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                tip.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            snackText.append("\n ")
            // 标题与内容之间的间隔使用较小的固定字号
            snackText.setSpan(
                AbsoluteSizeSpan(7, true),
                tip.length+start,
                1 + tip.length + 1+start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            snackText.append(contentList[index])
            snackText.setSpan(
                AbsoluteSizeSpan(15, true),
                1 + tip.length + 1+start,
                1 + tip.length + 1 + contentList[index].length +start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Moves start to the current end so the next pair's spans begin after this content.
            start = snackText.length
        }

        val snackbar = TSnackbar.make(activity.findViewById(R.id.content), snackText, TSnackbar.LENGTH_INDEFINITE)
        val layout = snackbar.view
        if (layout.layoutParams is FrameLayout.LayoutParams) {
            val params = layout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL
            layout.layoutParams = params
        }
        layout.setPadding(layout.paddingLeft, 0, layout.paddingRight, layout.paddingBottom)
        layout.setBackgroundColor(Color.parseColor("#ffffffff"))

        layout.findViewById<TextView>(com.androidadvance.topsnackbar.R.id.snackbar_text).setTextColor(Color.BLACK)
        layout.findViewById<TextView>(com.androidadvance.topsnackbar.R.id.snackbar_text).maxLines = 10
        snackbar.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        snackbar.show()
        return snackbar
    }

    /**
     * 通知权限
     */
    fun isNotificationEnabled():Boolean{
        // Reads the app-level notification switch through NotificationManagerCompat for the
        // application context. It does not go through checkPermission.
        return NotificationManagerCompat.from(ActivityUtil.application).areNotificationsEnabled()
    }

}
