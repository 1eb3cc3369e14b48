/*
 * Groups book-reading services behind one shared instance. Cache directory setup and byte
 * decryption go through DecryptCachesBookHelper. Study time and page energy reports go to a lazily
 * created DyComponentEnergyHelper. Listen-book energy is posted on the default EventBus. The
 * controller checks inspect the view or activity passed in. The energy methods take Any, check the
 * runtime types first, and do nothing when a type does not match. A fixed group of methods returns
 * constant key strings.
 */
package jalrorix.booksdk

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import com.jalrorix.commonlib.model.EnergyInfo

import diyi.book.bean.PagesDTO
import diyi.book.controller.DyBaseClickReadController
import diyi.book.event.DyListenBookEvent
import diyi.book.helper.DyComponentEnergyHelper
import diyi.book.helper.DecryptCachesBookHelper
import diyi.book.preferences.WisdomBookPreferences
import diyi.book.views.DyComponentClickReadActivity

import jalrorix.booksdk.bean.NewBook

import org.greenrobot.eventbus.EventBus

class DyWisdomBookServiceImp {
    var dyComponentEnergyHelper: DyComponentEnergyHelper? = null
        get() {
            // The helper is built on first read, so every read returns an instance, even after
            // null was assigned. The ?. calls below therefore always run.
            if (field == null) {
                field = DyComponentEnergyHelper()
            }
            return field
        }

    fun decryptChchesBookHelperInit(context: Context) {
        DecryptCachesBookHelper.getInstance().initDirs(context)
    }

    fun decryptChchesBookHelperReadAndDecrypt3(bytes: ByteArray?, name: String?): ByteArray? {
        DecryptCachesBookHelper.getInstance()
        return DecryptCachesBookHelper.decryptBytes(bytes, name)
    }


    /**
     * Callers must pass null or a DyBaseClickReadController, since any other FrameLayout makes the
     * cast throw. Null gives true. A controller gives the negation of its isShumeiEngine.
     */
    fun isDigitalVersion(mController: FrameLayout?): Boolean {
        if (mController == null) {
            return true
        }
        if (mController != null && !(mController as DyBaseClickReadController).isShumeiEngine()) {
            return true
        }
        return false
    }

    fun clearNoPublicNote() {
        // Both stored note values are overwritten with empty strings rather than removed.
        WisdomBookPreferences.saveNoteList = ""
        WisdomBookPreferences.saveNoteEdit = ""
    }

    /**
     * The result is false unless the activity is a DyComponentClickReadActivity with a non-null
     * controller. In that case the controller's own isCubeCampVersion answers.
     */
    fun isCubeCampVersion(mActivity: Activity): Boolean {
        var isCubeCampVersion = false
        if (mActivity != null && mActivity is DyComponentClickReadActivity) {
            if (mActivity.mController != null) {
                isCubeCampVersion = mActivity.mController!!.isCubeCampVersion()
            }
        }
        return isCubeCampVersion
    }


    fun isDyController(mController: FrameLayout?): Boolean {
        // A null controller gives false, because an is check fails on null.
        return mController is DyBaseClickReadController
    }

    /**
     * Each of these key methods returns the same fixed string on every call.
     */
    fun CLICK_READ_TYPE(): String {
        return "click_read"
    }

    fun HAPPY_REMEBER_CHINESE(): String {
        return "remeber_chinese"
    }

    fun HAPPY_REMEBER_CHINESE_PK(): String {
        return "remeber_chinese_pk"
    }

    fun KEGUANTI(): String {
        return "practice"
    }

    fun KOUSUAN(): String {
        return "oral_travel"
    }

    fun KOUSUAN_PK(): String {
        return "oral_travel_pk"
    }

    fun RECITE_WORD(): String {
        return "recite_word"
    }

    fun RECITE_WORD_PK(): String {
        return "recite_word_pk"
    }

    fun STUDY_FOLLOW_TYPE(): String {
        return "follow"
    }

    fun STUDY_RECITE_TYPE(): String {
        return "recite"
    }

    fun STUDY_TIME_TYPE(): String {
        return "study_duration"
    }

    fun STUDY_VIDEO_TYPE(): String {
        return "magic_class"
    }

    fun STUDY_WEIKE_PRICTICE(): String {
        return "magic_class_prictice"
    }

    fun TIKU_LIANXI(): String {
        return "shumei_pk"
    }

    fun TONGBUKEKELIAN(): String {
        return "sync_prictice"
    }

    fun postStudyTime(bookid: String?, duration: Int) {
        dyComponentEnergyHelper?.postStudyTime(bookid, duration)
    }

    /**
     * The event is posted only when mControlInfo is a PagesDTO.ControlInfoBean. Any other type is
     * dropped without an event or an error.
     */
    fun addEnergyListenBook(mControlInfo: Any, energy: Int, scoreTotal: Int) {
        if (mControlInfo is PagesDTO.ControlInfoBean) {
            EventBus.getDefault()
                .post(
                    DyListenBookEvent(
                        energy,
                        scoreTotal,
                        mControlInfo
                    )
                );

        }
    }


    fun postOtherPageEnergy(
        energyNum: Int, printPagesDTO: Any, bookid: String,
        mContext: Context,
        behavior: String?,
        energyInfo: Any
    ) {
        // The call is forwarded only when both Any arguments have the expected types. Otherwise
        // nothing is posted and the caller gets no signal.
        if (printPagesDTO is PagesDTO && energyInfo is EnergyInfo) {
            dyComponentEnergyHelper?.postOtherPageEnergy(
                energyNum,
                printPagesDTO,
                bookid,
                mContext,
                behavior,
                energyInfo
            )
        }
    }

    fun postOtherPageEnergyHasControllInfo(
        energyNum: Int,
        printPagesDTO: Any,
        bookid: String,
        mContext: Context,
        controlInfo: Any,
        energyInfo: Any,
        milessionId: String
    ) {
        // All three Any arguments must match. controlInfo must be a
        // NewBook.BookpageBean.ControlInfoBean, which is not the PagesDTO.ControlInfoBean that
        // addEnergyListenBook expects.
        if (printPagesDTO is PagesDTO && controlInfo is NewBook.BookpageBean.ControlInfoBean && energyInfo is EnergyInfo) {
            dyComponentEnergyHelper?.postOtherPageEnergyHasControllInfo(
                energyNum, printPagesDTO, bookid, mContext,
                controlInfo, energyInfo, milessionId
            )
        }
    }

    companion object {
        @JvmField
        val dyWisdomBookServiceImp = DyWisdomBookServiceImp()
    }

}
