/*
 * Parcelable record for one listenable book section, holding its identifiers plus playback state
 * such as seek time, lock and finish flags. Control, track and audio details are attached
 * afterwards through mutable properties that parceling skips.
 */
package diyi.book.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListenBookInfo(
    val section: String,
    val chapterName: String,
    val url: String,
    val sectionId: Int,
    val startPageId: Int,
    //听力时长
    val duration: Long,
    //阅读的次数
    var readCount: String = "已读0",
    //学习进度   根据 seekTime和 duration 算出
    var studyProgress: Int = 0,
    //播放状态 是否播放完
    var state: Boolean = false,
    //是否要锁住不能播放
    var isLock: Boolean = false,
    //进度条时间
    var seekTime: Long = 0,
    //是否听力结束，结束后播放下一章节
    var isListenFinish: Boolean = false,
    val pageNo: Int,
    //总节数
    val sectionsCount: Int,
    //是否展开当前小节，控制播放的时候，播放下一个小节的时候不要都展开了
    var isShowSections: Boolean
) : Parcelable {

    /**
     * IgnoredOnParcel properties are not written to the Parcel, so a rebuilt copy holds their
     * initial values again.
     */
    @IgnoredOnParcel
    var controlInfoBean: PagesDTO.ControlInfoBean? = null

    @IgnoredOnParcel
    var controlInfoEnergyBean: PagesDTO.ControlInfoBean? = null

    @IgnoredOnParcel
    var trackInfoBean: PagesDTO.TrackInfoBean? = null

    @IgnoredOnParcel
    var audioName: String? = ""
    @IgnoredOnParcel
    var controlId: Int = -1
    @IgnoredOnParcel
    var pageId: Int = -1

    fun calculateCurrentStudyProgress(): Float {
        if (duration > 0) {
            // Long division runs before toFloat, so the fraction is dropped: seekTime 4999 with
            // duration 100 gives 4999 / 1000 = 4, returned as 4.0.
            return (seekTime / (10 * duration)).toFloat()
        }
        return 0f
    }

    /**
     * 感知控制点类型
     */
    fun geEnergyBeanControlId(): Int {
        // Returns 0 instead of a control id when no energy control bean is set.
        if (controlInfoEnergyBean == null) {
            return 0
        }
        return controlInfoEnergyBean!!.control_id
    }

}
