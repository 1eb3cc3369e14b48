/*
 * Builds two listen-book playlists for the current book, one by paragraph sections and one by
 * interaction controls, and hands the matching one to the shared ListenBookController player.
 * initData must run first: it fills both lists and the controlId-to-entry map that
 * playListenBookControl, currentControlPlayListenBook and getControlIdToListenBookInfo read. When
 * the listen-book id saved in preferences differs from this book's id, playback is stopped and
 * released so audio from another book does not carry over. addEnergy caps the energy a control
 * earns by the behavior's remaining allowance and the control's total, keeps the running sum in
 * the energy helper's map and posts update events.
 */
package diyi.book.listenBook

import android.text.TextUtils

import com.melvonix.listenbook.ListenBookController
import com.melvonix.listenbook.ListenBookCallbackAdapter
import com.melvonix.listenbook.floatView.ListenBookFloatViewController
import com.brirafen.tools.utils.hasText
import com.jalrorix.util.PreferenceUtil

import core.book.event.DyListenBookEnergyUpdateEvent

import diyi.book.bean.DyNewBook
import diyi.book.bean.ListenBookInfo
import diyi.book.bean.ListenBookInfoList
import diyi.book.bean.PagesDTO
import diyi.book.controller.DyMagicClickReadController

import jalrorix.booksdk.BookSdkManager
import jalrorix.booksdk.bean.BookInitializeBean
import jalrorix.booksdk.event.NewClickEnergyRefreshEvent

import org.greenrobot.eventbus.EventBus

/**
 * 听书
 */

class ListenBookHelper(mController: DyMagicClickReadController) {
    /**
     * Supplies the book id, activity, engine type, book state and energy helper that every method
     * here reads.
     */
    var mController: DyMagicClickReadController

    // 当前书的按自然段数据
    private var sectionsListenBookInfoList: ListenBookInfoList? = null

    // 当前书的按交互点数据
    private var controlInfoListenBookInfoList: ListenBookInfoList? = null

    // 延迟加载能量
    private var delayAddEnergy = 0

    /**
     * Maps controlId to its control-mode entry; it is filled only by initData, so controls are
     * unknown until that call and a repeated controlId keeps the last entry.
     */
    private val controlRelateListenBookInfoMap: MutableMap<Int?, ListenBookInfo> = mutableMapOf()


    init{
        this.mController = mController
    }

    /**
     * 加载听书数据
     */
    fun initData(book: DyNewBook, bookInitializeBean: BookInitializeBean){
        // 只有专家引擎才能听书
        if(mController.isProExpEngine()) {
            // Nothing below runs unless the controller reports the pro engine, so both lists stay
            // null for other engines.
            val book_id: String = mController.getBookId()
            val uad_item = BookSdkManager.findBookById(book_id)
            var book_name: String?
            var cover: String?
            if(uad_item != null){
                book_name = uad_item.bookname
                cover = uad_item.icon
            }else{
                book_name = bookInitializeBean.update_bookitem.bookname
                cover = bookInitializeBean.update_bookitem.icon
            }
            if(TextUtils.isEmpty(book_name)){
                book_name = book.data.book_name
            }
            if(TextUtils.isEmpty(cover)){
                cover = book.data.img_url
            }
            // The name and cover come from the BookSdkManager entry, then update_bookitem, then
            // the book data. A null value becomes "".
            val bkis = ListenBookInfoList(book_id, book_name?:"", cover?:"", book.data.content_id.toString(), null)

            // 按自然段数据
            if(book.dyListenBookSectionsList?.isNotEmpty() == true){
                // An empty list is stored instead of null so the section playlist always has a
                // list.
                bkis.bookList = book.dyListenBookSectionsList
            }else{
                bkis.bookList = mutableListOf()
            }
            sectionsListenBookInfoList = bkis

            // 按交互点数据
            var controlList: List<ListenBookInfo> = mutableListOf()
            // The map is filled only when control data exists; without it, playListenBookControl
            // finds no control and removes the float view.
            if(book.dyListenBookControlList?.isNotEmpty() == true){
                book.dyListenBookControlList.forEach{
                    controlRelateListenBookInfoMap[it.controlId] = it
                }
                controlList = book.dyListenBookControlList
            }
            // Shares id, name, cover and content id with the section list and differs only in its
            // entries.
            controlInfoListenBookInfoList = bkis.copy(bookList = controlList)

            // 不属于同一本书 停止并释放资源
            val currentListenBookId = PreferenceUtil.getListenBookIdValue(mController.getActivity())
            // The saved id marks which book the player last served; a mismatch pauses any
            // playback, removes the float view and releases the player.
            if(!TextUtils.equals(mController.getBookId(), currentListenBookId)){
                val listenBookController = ListenBookController
                // 非听书状态不停止
                if (listenBookController.isPlaying()) {
                    listenBookController.resumeAndPause(true, false)
                }
                ListenBookFloatViewController.getInstance().removeFloatView()
                listenBookController.release(true)
            }

            // 设置听书资源
            if(ListenBookController.isListenBookSection){
                // The player's current mode picks which playlist it receives; the section list was
                // just set, so the non-null assertion holds.
                ListenBookController.setListenBookDataList(sectionsListenBookInfoList!!)
            }else{
                ListenBookController.setListenBookDataList(controlInfoListenBookInfoList, false)
            }

            // 同步浮标组件的自然段数据
            mController.listenBookComponent?.listenBookFloatComponentView?.apply {
                // The float component receives the section list, not the control list, whatever
                // the player mode is.
                setSectionsListenBookInfoList(this@ListenBookHelper.getListenBookInfoList()!!)
            }
        }
    }

    /**
     * 播放听书控件启动
     * [controlInfoBean]控件信息
     * [simpleListenBookCallBack] 听书控件监听
     */
    fun playListenBookControl(controlInfoBean: PagesDTO.ControlInfoBean,  simpleListenBookCallBack: ListenBookCallbackAdapter){
        val listenBookInstance = ListenBookController
        // Switches the player to this book's control playlist when it holds another book or is in
        // section mode, before any index is played.
        if(listenBookInstance.bookId != mController.getBookId() || listenBookInstance.isListenBookSection){
            listenBookInstance.setListenBookDataList(controlInfoListenBookInfoList, false)
        }
        val currentControlInfoBean = mController.getBaseCurrentPage()
        // 不属于同一本书 释放资源
        val currentListenBookId = PreferenceUtil.getListenBookIdValue(mController.getActivity())
        if(!TextUtils.equals(mController.getBookId(), currentListenBookId)){
            listenBookInstance.release(true)
        }
        // Saves this book as the current listen book, so later calls and initData see matching ids
        // and skip the release.
        PreferenceUtil.setListenBookId(mController.getActivity(),mController.getBookId())

        // Playback only starts for the pro engine in book states 0, 2 or 5; other states do
        // nothing here.
        if(mController.isProExpEngine() && (mController.getBookState() == 0 || mController.getBookState() == 5 || mController.getBookState() == 2)){
            val bookCover = BookSdkManager.findBookById(mController.getBookId())?.icon
            // A control with no entry in the map takes the else branch, which stops playback and
            // removes the float view.
            val hasControlInfoAndEnergy = controlRelateListenBookInfoMap.containsKey(controlInfoBean.control_id)
            if(hasControlInfoAndEnergy) {
                // 当前交互点在播放列表中的序号
                val controlInfoIndex = getControlListenBookInfoList()?.bookList!!.size.run{
                    // Finds the position of the first entry whose controlId equals the tapped
                    // control, e.g. the entry at index 3 gives 3; the result is 0 when no earlier
                    // entry matches.
                    var resultIndex = 0
                    for(i in 0..this){
                        if(getControlListenBookInfoList()?.bookList!![i].controlId == controlInfoBean.control_id){
                            resultIndex = i
                            break
                        }
                    }
                    resultIndex
                }
                // Tapping the control that is already playing toggles pause or resume; tapping
                // another control jumps playback to it.
                if(listenBookInstance.isPlaying()){
                    if(listenBookInstance.getCurrentIndex() == controlInfoIndex){
                        listenBookInstance.resumeAndPause(true, true)
                    }else{
                        listenBookInstance.play(controlInfoIndex)
                    }
                }else{
                    // An existing float view is only expanded; otherwise the index is set before
                    // the view is added so it opens on this control.
                    if(ListenBookFloatViewController.getInstance().floatView?.floatDragView != null){
                        ListenBookFloatViewController.getInstance().expandFloatView()
                    }else{
                        listenBookInstance.setCurrentIndex(controlInfoIndex)
                        ListenBookFloatViewController.getInstance().addFloatView(mController.getActivity(), false, bookCover)
                        ListenBookFloatViewController.getInstance().expandFloatView()
                    }
                    listenBookInstance.play(controlInfoIndex)
                }

                // Registers the callback once, so repeated taps do not add the same listener
                // twice.
                if(!listenBookInstance.containListenBookCallback(simpleListenBookCallBack)){
                    listenBookInstance.setListenBookCallBack(simpleListenBookCallBack)
                }

                if(mController.shouldHideFloatView()){
                    ListenBookFloatViewController.getInstance().goneFloatView(mController.getActivity())
                }

                // In states 5 and 2 the float view is hidden after playback starts, while audio
                // keeps playing.
                if(mController.getBookState() == 5 || mController.getBookState() == 2){
                    ListenBookFloatViewController.getInstance().goneFloatView(mController.getActivity())
                }
            }else{
                // 停止并移除浮标
                if (listenBookInstance.isPlaying()) {
                    listenBookInstance.resumeAndPause(true, false)
                }
                ListenBookFloatViewController.getInstance().removeFloatView()
            }
        }
    }

    /**
     * 交互点是否正在播放
     */
    fun currentControlPlayListenBook(controlId: Int?): Boolean{
        // 当前交互点在播放列表中的序号
        val listenBookInstance = ListenBookController
        // In section mode a control is never reported as playing.
        if(!listenBookInstance.isListenBookSection){
            // The control's entry is looked up in the control list; the fallback 0 applies only
            // when that list is null, and an unknown control gives indexOf's -1, so it matches
            // only if the player index is -1.
            val index = getControlListenBookInfoList()?.bookList?.indexOf(controlRelateListenBookInfoMap[controlId]) ?: 0
            if(listenBookInstance.getCurrentIndex() == index){
                return true
            }
        }
        return false
    }
    fun getControlIdToListenBookInfo(controlId: Int?): ListenBookInfo?{
        return controlRelateListenBookInfoMap[controlId]
    }

    /**
     * 根据交互点获取封面
     */
    fun controlInfoCover(controlInfo: PagesDTO.ControlInfoBean?): String{
        // Starts from the book's icon, or "" when there is none, and uses the control's img_url
        // detail instead when it has text.
        var cover = mController?.getBookItem()?.getIcon() ?: ""
        controlInfo?.apply{
            if(getDetail("img_url").hasText()){
                cover = getDetail("img_url")
            }
        }
        return cover
    }

    /**
     * 计算能量
     * @param mControlInfo 交互点信息
     * @param energy 本次能量
     * @param scoreTotal 交互点总能量
     */
    fun addEnergy(mControlInfo: PagesDTO.ControlInfoBean, energy: Int, scoreTotal: Int) {
        // Returns at once when no controller is set.
        mController?:return
        var finalEnergy = energy
        val controller = mController
        // Energy is summed per related control id, taken from the control's detail, not per tapped
        // control.
        val drawReadControlId = mControlInfo.getDetail("关联交互点id")
        val userBehavior: String = controller.getEnergyHelper().getUserBehavior(
            mControlInfo.control_type, mControlInfo.getDetail("内容类型")
        )
        // The sum earned so far for the related control, 0 when it has no entry yet.
        val sumControlIdEnergy = (if(controller.getEnergyHelper().controlInfoEnergyMap.containsKey(drawReadControlId)) controller.getEnergyHelper().controlInfoEnergyMap.get(drawReadControlId) else 0) ?: 0

        sumControlIdEnergy.let {
            // 已达上限不能再加
            if(!controller.getEnergyHelper().isgetMaxEnergy(userBehavior)){
                val shengyuEnergy = controller.getEnergyHelper().getShengyuEnergy(userBehavior)
                if (shengyuEnergy != -1 && finalEnergy > shengyuEnergy) {
                    finalEnergy = shengyuEnergy
                }
            }else{
                finalEnergy = 0
            }

            if(controller.getEnergyHelper().controlInfoEnergyMap.containsKey(drawReadControlId)){
                // Keeps the stored sum within scoreTotal, e.g. 18 stored plus 6 exceeds 20, so
                // finalEnergy becomes 2 and 20 is stored.
                if((it + finalEnergy) > scoreTotal){
                    finalEnergy = scoreTotal - it
                    controller.getEnergyHelper().controlInfoEnergyMap.put(drawReadControlId, scoreTotal)
                }else{
                    controller.getEnergyHelper().controlInfoEnergyMap.put(drawReadControlId, it + finalEnergy)
                }
            }else{
                // The first entry for a control stores the energy without checking scoreTotal.
                controller.getEnergyHelper().controlInfoEnergyMap.put(drawReadControlId, it + finalEnergy)
            }

            // 获取当前控件累计能量数值
            val sumControlIdEnergyAfterAdd = controller.getEnergyHelper().controlInfoEnergyMap.get(drawReadControlId) ?: 0
            // Posts the stored sum with the control total, e.g. 20 of 20.
            EventBus.getDefault().post(DyListenBookEnergyUpdateEvent(sumControlIdEnergyAfterAdd, scoreTotal))
        }

        // 当前交互点是否在页面的关联能量表中
        val isCurrentBehaviorIncludeInteractiveMsg = mController.getCurrentPage().listenBookControlInfoEnergyRelateMap.containsKey(mControlInfo.control_id)

        // Controls in the page's energy relation map send a per-control refresh event; other
        // controls update the total energy directly and add to delayAddEnergy.
        if(isCurrentBehaviorIncludeInteractiveMsg){
            EventBus.getDefault().post(
                NewClickEnergyRefreshEvent(
                    NewClickEnergyRefreshEvent.EVENT_SINGLE_CONTROL_ENERGY,
                    drawReadControlId,
                    finalEnergy,
                    true
                )
            )
        }else{
            controller.getEnergyHelper().updateEnergy(finalEnergy)
            delayAddEnergy += finalEnergy
        }

        // Today's class energy grows by the capped amount in both branches.
        controller.getEnergyHelper().energyInfo.todayClassEnergy += finalEnergy

        // Reports energy only when something was actually added, so capped or zero amounts send
        // nothing.
        if(finalEnergy > 0){
            controller.getEnergyHelper().postEnergy(mControlInfo, finalEnergy, false, userBehavior)
        }
    }


    // ************************************************************ Setter / Getter **********************************************************************

    fun setSectionsListenBookInfoList(sectionsListenBookInfoList: ListenBookInfoList?) {
        this.sectionsListenBookInfoList = sectionsListenBookInfoList
    }

    /**
     * Returns the same field as getSectionsListenBookInfoList.
     */
    fun getListenBookInfoList(): ListenBookInfoList?{
        return sectionsListenBookInfoList
    }
    fun getControlListenBookInfoList(): ListenBookInfoList?{
        return controlInfoListenBookInfoList
    }

    fun getSectionsListenBookInfoList(): ListenBookInfoList?{
        return sectionsListenBookInfoList
    }

    /**
     * A single map shared by all instances, keyed by string.
     */
    companion object{
        // 总的能量缓存
        private var mapBookEnergy = mutableMapOf<String, DyMagicClickReadController>()
    }
}
