/*
 * Shows the user's mark notes in a bottom panel whose list is capped in height. The panel slides
 * up when its view is built. When it closes it slides down, fades out, and asks the controller to
 * remove it after a delay. Attaching the panel hides the listen-book float view and clears
 * bookOrderFloatShowing, and hide restores both. The list must be supplied through create before
 * initView, because the adapter is built only from a list that is already present and non-empty.
 */
package diyi.book.componnet

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.utils.getScreenHeight
import com.brirafen.view.view.MaxHeightRecyclerView
import com.melvonix.listenbook.floatView.ListenBookFloatViewController
import com.jalrorix.commonlib.dialog.DialogUtil
import com.jalrorix.tools.HandlerUtils
import diyi.book.R
import diyi.book.adapter.DyMarkNoteAdapter
import diyi.book.bean.MarkNoteBean
import diyi.book.controller.DyBaseClickReadController
import diyi.book.controller.DyMagicClickReadController
import diyi.book.listener.MarkNoteListener
import diyi.book.componnet.DyDirectoryAbstractComponent.SimpleAnimationListener
import jalrorix.booksdk.view.ClickReadTabView

class DyMarkNoteComponent(private val context: Context) : DyBaseComponent(context), MarkNoteListener {
    private var mRv:MaxHeightRecyclerView? = null
    private var adapter:DyMarkNoteAdapter? = null
    private var backIv: ClickReadTabView? = null
    private var contentView: ConstraintLayout? = null
    private var mlist: ArrayList<MarkNoteBean>? = null
    fun getContext(): Context = context
    companion object {
        fun create(context: Context, mlist:ArrayList<MarkNoteBean>): DyMarkNoteComponent {
            val dyMarkNoteComponent = DyMarkNoteComponent(context)
            dyMarkNoteComponent.mlist = mlist
            return dyMarkNoteComponent
        }
    }

    /**
     * The list may use 80% of the screen height minus 57dp and 18sp, truncated to an int. For
     * example, with a 2000px screen and a density and font scale of 3, this is 1600 - 171 - 54 =
     * 1375px.
     */
    private val maxHeight: Int
        get() = (context.getScreenHeight() * 0.8f - DensityUtils.dp2px(
            context,
            57f
        ) - DensityUtils.sp2px(context, 18f)).toInt()

    override fun getLayoutId(): Int = R.layout.dy_marknote_layout


    /**
     * Back starts the animated close instead of removing the panel at once. The actual removal
     * happens later, inside hide.
     */
    override fun onBackPressed(): Boolean {
        hide()
        return false
    }


    override fun edit(position: Int, bean: MarkNoteBean, yinyong: String?) {

        // Note parameters are collected but not sent anywhere
        val mapp = mutableMapOf<String, Any>().apply {
            // A null quote is stored as an empty string, so the map never holds null for this key.
            put("yinyong_text", yinyong ?: "")
            put("content_text", bean.user_note)
            put("mark_id", bean.id)
            put("unitSecond", mController.currentPage.unitSecond ?: "")
            put("Thinking_page_name", mController.enginTypeName)
        }
        hide()

    }

    /**
     * Taps that arrive while the panel is not showing are ignored, so no confirmation dialog opens
     * for a panel that is closing.
     */
    override fun del(position: Int, bean: MarkNoteBean) {
        if (!isShowing) return
        DialogUtil.showButtonDialog(mController.activity,"删除笔记","确认删除此条笔记内容吗？",
            "确认",{

                // The note is removed from the current page's note list and from the controller.
                // The cast means this path throws ClassCastException unless the controller is a
                // DyMagicClickReadController.
                mController.currentPage.let {  page->
                    page.note_list.remove(bean)
                    (mController as DyMagicClickReadController).deleteMarkNote(bean)
                }
                mlist?.remove(bean)
                // Deleting the last note closes the panel. Otherwise the whole adapter is
                // refreshed, because the removed item's position is not tracked here.
                if(mlist != null && mlist!!.size==0){
                    hide()

                }else{
                    adapter?.notifyDataSetChanged()
                }

            },"取消",null,null)
    }

    /**
     * The float view and the bookOrderFloatShowing flag are restored before the animation, so they
     * return even while the panel is still sliding away.
     */
    fun hide() {
        ListenBookFloatViewController.getInstance().visibleFloatView(context)
        mController.bookOrderFloatShowing = true
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.up_to_bottom)
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out))
                // The 300 ms delay lets the fade-out run before the component is removed. Removing
                // it earlier would cut the animation short.
                HandlerUtils.postDelayed({
                    mController.removeComponent2(this@DyMarkNoteComponent)
                }, 300)
            }
        })
        view.startAnimation(animation)
    }
    /**
     * Nothing is wired when the view is null, so the panel then has no adapter and no close
     * handlers.
     */
    override fun initView(view: View?) {
        if(view!=null){
            backIv = view?.findViewById(R.id.back)
            contentView = view?.findViewById(R.id.contentView)
            mRv = view?.findViewById(R.id.mRecyclerview)
            mRv?.setMaxHeight(maxHeight)
            if(mRv!=null){
                mRv?.layoutManager = LinearLayoutManager(mContext)
            }
            // A null or empty list leaves the recycler without an adapter, so nothing is drawn.
            if(mlist!=null && mlist!!.size>0){
                adapter = DyMarkNoteAdapter(mlist!!,this)
                mRv?.adapter = adapter
            }
            // A tap anywhere on the root view closes the panel, as does the back tab below.
            view?.setOnClickListener {
                hide()
            }
            backIv?.setOnTouchListener(object : ClickReadTabView.OnTouchSimpleListener() {
                override fun onClick() {
                    super.onClick()
                    hide()
                }
            })
            view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.bottom_to_up))
        }
    }

    /**
     * This undoes what hide restores: the float view is hidden and bookOrderFloatShowing is set to
     * false while the panel is attached.
     */
    override fun attach(controller: DyBaseClickReadController) {
        super.attach(controller)
        mController.onPanelAttached()
        mController.bookOrderFloatShowing = false

        ListenBookFloatViewController.getInstance().goneFloatView(mContext)
    }

    override fun onItemClick(position: Int, bean: MarkNoteBean) {

    }

}
