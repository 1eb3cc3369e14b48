/*
 * Drives a materials menu bar with menu, print and share tabs. All three tabs use one touch
 * listener that dispatches on the view id and records a click event for each tap. initView finds
 * the views, decides from the book's init data whether the share tab is shown, and then attaches
 * the listener. On each page change, the print tab is enabled or disabled from the current page's
 * support_print flag. Visibility changes run the supplied animation on the menu parent and then
 * show or hide it.
 */
package diyi.book.componnet

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.lib_tga.TgaHelper
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.google.gson.JsonObject
import diyi.book.R
import jalrorix.booksdk.view.ClickReadTabView

class DyMenuMaterialsComponent(context: Context) : DyMenuBaseComponentSimple(context) {

    private var materialsMenu: ClickReadTabView? = null
    private var materialsPrint: ClickReadTabView? = null
    private var materialsShare: ClickReadTabView? = null
    private var menuParent: ConstraintLayout? = null
    private var shareAction: JsonObject? = null

    private val touchListener = object : ClickReadTabView.OnTouchSimpleListener() {
        // enabled is the tapped tab's current state. Only the print tab acts on it.
        override fun onClick(id: Int, enabled: Boolean) {
            when (id) {
                R.id.materialsMenu -> {
                    mController?.onEngineReady()
                    clickEventTrack(mController.enginTypeName, "目录")

                }
                R.id.materialsPrint -> {
                    if (enabled){
                        // The answer state is set to "from_menu" before the current position is
                        // printed. A disabled tab only shows a toast.
                        mController.setAnswerState("from_menu",null)
                        mController.printPage(mController.currentPosition)
                    }else {
                        mController.showToast2("本页暂不支持该功能")
                    }
                    clickEventTrack(mController.enginTypeName, "打印")
                }
                R.id.materialsShare -> {
                    // A missing share action is looked up again on each tap. If the lookup still
                    // finds nothing, handleAction receives null.
                    if(shareAction==null)
                        shareAction = getShareData()
                    mController.handleAction(shareAction)
                    clickEventTrack(mController.enginTypeName, "分享")
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dy_menu_materials_component_layout

    /**
     * The share tab is hidden whenever the book's init data has no menu entry named "share".
     */
    private fun checkShareIcon() {
        shareAction = getShareData()
        if (shareAction == null) {
            materialsShare?.let {
                it.letGone()
            }

        } else {
            materialsShare?.let {
                it.letVisible()
            }

        }
    }

    /**
     * Each tap is sent as an "nb_app_click" event carrying the page name and the button label.
     */
    private fun clickEventTrack(page: String, button: String) {

        val mMap = mutableMapOf<String, String>().apply {
            put("page", page)
            put("button", button)
        }
        TgaHelper.trackEvent("nb_app_click", mMap)
    }

    /**
     * Walks bookInitializeBean, then current_init_info, then menu_list, and returns the action of
     * the first entry named "share". A null link at any step, or no matching entry, gives null.
     */
    private fun getShareData(): JsonObject? {
            mController.activity?.bookInitializeBean?.let {
            it.current_init_info?.let { info ->
                info.menu_list?.let { list ->
                    list.forEach {
                        if (TextUtils.equals("share", it.name)) {
                            return it.action
                        }
                    }
                }
            }
        }
        return null
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        super.onVisibilityChanged(isVisible, anim)
        // The animation starts on the parent in both directions, before the parent is made visible
        // or gone.
        menuParent?.startAnimation(anim)
        if (isVisible) {
            menuParent?.let {
                it.letVisible()
            }

        } else {
            menuParent?.let {
                it.letGone()
            }

        }
    }



    override fun initView(view: View?) {
        menuParent = view?.findViewById(R.id.menuParent)
        materialsMenu = view?.findViewById(R.id.materialsMenu)
        materialsPrint = view?.findViewById(R.id.materialsPrint)
        materialsShare = view?.findViewById(R.id.materialsShare)
        checkShareIcon()
        initListener()
    }

    private fun initListener() {
        materialsMenu?.setOnTouchListener(touchListener)
        materialsPrint?.setOnTouchListener(touchListener)
        materialsShare?.setOnTouchListener(touchListener)

    }


    override fun onPageChanged(position: Int, isManualControl: Boolean) {
        super.onPageChanged(position, isManualControl)
        // Print support is read again from each new current page, so the tab's enabled state
        // follows the page the user is on.
        materialsPrint?.enabled(mController.currentPage.support_print)
    }


}
