/*
 * Sends one record request and reports the outcome through LiveData and the event bus. sendDaka
 * first flattens the nested video details into the request's own video fields, but only when kind
 * is 2. It then posts the request on an IO thread and handles the reply on the main thread. A
 * reply that is successful and carries data is published on the default EventBus and signalled
 * with 2 on EventLiveData. A failed reply, or one with no data, hides the loading state and passes
 * the server message to errorMessageLiveData.
 */
package diyi.book.vm

import com.brirafen.tools.utils.CommonLogger
import com.quavatec.os.app.baselib.base.NewBaseViewModel
import com.quavatec.os.app.baselib.base.StateLiveData
import com.jalrorix.commonlib.common.Api
import com.brirafen.common.api.ApiHandler
import com.jalrorix.commonlib.model.BookgetDakaResponeDataModel
import com.jalrorix.commonlib.model.ClockInRequestModel
import com.brirafen.lib_net.model.CommonBaseModel
import diyi.book.bean.ClockInChangeImgPositionModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class ClockInVM : NewBaseViewModel() {

    val preViewLiveData = StateLiveData<Int>()
    val changeImgPosLiveData = StateLiveData<ClockInChangeImgPositionModel>()
    /**
     * Gets the server message when the reply is unsuccessful or successful but empty; a network
     * error (onError) posts nothing here.
     */
    val errorMessageLiveData = StateLiveData<Any>()

    /**
     * Changes data in place before sending it, so the caller's request object ends up holding the
     * copied video fields.
     */
    fun sendDaka(data: ClockInRequestModel) {
        CommonLogger.functionEnter("sendDaka", "kind:" + data.kind)
        // Only kind 2 copies video details; when kind is 2 but videoModel is null, the flat video
        // fields keep whatever values they already had.
        if (data.kind == 2) {
            val videoModel = data.videoModel
            if (videoModel != null) {
                data.video_url = videoModel.video_url
                data.video_img_url = videoModel.img_url
                data.video_wh_ratio = videoModel.wh_ratio
                data.video_duration = videoModel.duration
                CommonLogger.commonLogger(
                    "sendDaka video_url " + data.video_url +
                            " video_img_url " + data.video_img_url +
                            "video_wh_ratio " + data.video_wh_ratio +
                            "video_duration " + data.video_duration +
                            "kind " + data.kind
                )
            }
        }
        // The request runs on Schedulers.io() and the callbacks run on the Android main thread, so
        // the LiveData and loading calls below happen on the main thread.
        ApiHandler.getBaseApi(Api::class.java)
            .postClickIn(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<CommonBaseModel<BookgetDakaResponeDataModel>>() {
                override fun onError(e: Throwable) {
                    hideLoading()
                    // Only the false status is posted on a thrown error; errorMessageLiveData is
                    // left untouched.
                    netWorkRequestStatus.postSuccess(false)
                }

                override fun onNext(t: CommonBaseModel<BookgetDakaResponeDataModel>) {
                    // The status follows the server's success flag even when data turns out to be
                    // null below.
                    netWorkRequestStatus.postSuccess(t.isSuccess())
                    if (t.isSuccess) {
                        CommonLogger.functionEnter("sendDaka", "接口成功：t.data：" + (t.data != null))
                        t.data?.let {
                            // The section and page ids from the request are written onto the
                            // response before it is posted, so subscribers can match the reply to
                            // the page that sent it.
                            t.data!!.sectionid = data.section_id
                            t.data!!.pageid = data.page_id
                            CommonLogger.functionEnter("sendDaka", "发送EventBus")
                            EventBus.getDefault().post(t.data)
                            // Loading is not hidden on this path; that is left to onComplete once
                            // the stream finishes normally.
                            EventLiveData.postSuccess(2)
                        } ?: let {
                            hideLoading()
                            errorMessageLiveData.postSuccess(t.message)
                        }

                    } else {
                        CommonLogger.functionEnter("sendDaka", "接口失败")
                        hideLoading()
                        errorMessageLiveData.postSuccess(t.message)
                    }
                }

                override fun onComplete() {
                    hideLoading()
                }
            })
    }
}
