/*
 * Manages the video attachment on the clock-in screen, from picking a video through uploading the
 * video and its cover image with ResumableUploadHelper to showing the upload state. The helper
 * keeps local paths, remote paths and a width/height ratio in its own fields. It copies them into
 * activity.model.videoModel so a saved record can be restored later. In the usual flow,
 * preview(origin) stores the original path and uploads the cover named in the JSON read from that
 * path, then uploadFile(path, duration) uploads the transcoded video. Upload callbacks drive the
 * progress bar, the status views and the remote paths. saveModelLoadUI rebuilds this state and
 * resumes whichever upload is still missing, and the delete click resets everything.
 */
package diyi.book.clockIN

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brirafen.tools.extension.ExtFile
import com.quavatec.os.app.baselib.utils.ToastUtils
import com.brirafen.tools.extension.dp2px
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.ImageLoader
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.Logger
import com.brirafen.tools.utils.StringUtil
import com.jalrorix.commonlib.model.ClockInRequestModel
import core.silicompressor.SilicompressorUtils
import diyi.book.R
import diyi.book.databinding.ActivityClockInactivityBinding
import java.io.File

//summary 视频方案
class ClockINVideoHelper(
    binding: ActivityClockInactivityBinding,
    activity: ClockINActivity,
    interactionNodeId: String
) {

    /**
     * COMPRESS_PERCENTAGE is added to every upload progress value, so the video upload only fills
     * the bar from 50 to 100.
     */
    companion object {
        /* 上传进度换算的起始百分比 */
        private val COMPRESS_PERCENTAGE = 50
    }

    private var coverUploadStatus = false

    var binding: ActivityClockInactivityBinding
    var activity: ClockINActivity

    var interactionNodeId: String

    /**
     * Holds the last state passed to fileUpdateStatusUI. It decides what a click on the status
     * icon does and whether requestVideoTypeRestrictions returns true.
     */
    private var currentVideoUploadStatus: OssUploadTypeUI?

    //本地文件存储地址
    var localVideoPath: String //转码后的视频
    var localCoverPath: String //封面
    var localVideoOrigin: String //原视频路径

    //云端文件存储地址
    var netVideoPath: String //oss 视频
    var netCoverPath: String //oss 封面

    /**
     * Chooses the cover shape: a ratio of 1 or more gives a square cover, and a smaller ratio
     * gives a taller one.
     */
    var whRatio = 1f              //宽高比


    init {
        this.binding = binding
        this.activity = activity
        this.interactionNodeId = interactionNodeId
        fileUpdateStatusUI(OssUploadTypeUI.EMPTY)

        // Makes sure videoModel exists, so the methods below can write its fields without null
        // checks.
        if (this.activity.model.videoModel == null) this.activity.model.videoModel =
            ClockInRequestModel.VideoModel()

        currentVideoUploadStatus = OssUploadTypeUI.EMPTY
        localVideoPath = ""
        localCoverPath = ""
        localVideoOrigin = ""
        netVideoPath = ""
        netCoverPath = ""
        whRatio = 1f
    }


    fun initListener() {
        binding.clEmpty.setOnClickListener(activity)
        binding.ivDel.setOnClickListener(activity)
        binding.ivStatus.setOnClickListener(activity)
    }

    /**
     * A click on the empty area opens the video-only album. A click on the status icon retries the
     * upload after ERROR or opens the preview after SUCCESS, and does nothing in PROGRESS. The
     * delete icon clears all video state.
     */
    fun onClick(v: View?) {
        val tempId = v?.id
        if (tempId == R.id.cl_empty) {
            activity.openAlbumOnlyVideo()
        } else if (tempId == R.id.iv_status) {
            if (currentVideoUploadStatus == OssUploadTypeUI.ERROR) {
                // A retry uses the stored transcoded path and the duration saved in the model.
                uploadFile(localVideoPath, activity.model.videoModel.duration)
            } else if (currentVideoUploadStatus == OssUploadTypeUI.SUCCESS
            ) {
                val intent = Intent(this.activity, PunchVideoPreviewActivity::class.java)
                intent.putExtra("punch_video_preview_path", localVideoPath)
                activity.startActivity(intent)
                activity.trackEvent("预览视频")
            }
        } else if (tempId == R.id.iv_del) {
            // Once the video has a remote path, the remote file is deleted (the true flag is used
            // for video). Before that, the running upload is stopped, keyed by the local path and
            // the node id.
            if (StringUtil.stringIsNotEmpty(netVideoPath))
                ResumableUploadHelper.deleteFile(netVideoPath, true)
            else ResumableUploadHelper.stopUploadFile(
                localVideoPath, interactionNodeId
            )


            if (StringUtil.stringIsNotEmpty(netCoverPath))
                ResumableUploadHelper.deleteFile(netCoverPath, false)

            // Returns the UI and every path field to the same values that init sets.
            fileUpdateStatusUI(OssUploadTypeUI.EMPTY)
            coverUploadStatus = false
            localVideoPath = ""
            localCoverPath = ""
            netVideoPath = ""
            netCoverPath = ""
            localVideoOrigin = ""
            whRatio = 1f
            // Restores the default send background, undoing the style set when an upload succeeds.
            binding.sendTv.setBackgroundResource(R.drawable.bg_clickin_send)
            if (activity.model.videoModel != null)
                activity.model.videoModel = ClockInRequestModel.VideoModel()

            // Clears the compressor's files and state along with the activity's compressed-file
            // cache.
            SilicompressorUtils.clean(activity)
            SilicompressorUtils.clear()
            activity.compressCachedFileClean()
            activity.trackEvent("删除视频")
        }
    }

    /**
     * Restores state from a saved model and resumes work in this order. A remote video path means
     * SUCCESS. Otherwise an existing transcoded file is uploaded again. If only the original file
     * exists, activity.upload restarts from it, and if neither exists the state is EMPTY.
     */
    fun saveModelLoadUI(videoModel: ClockInRequestModel.VideoModel?) {
        CommonLogger.functionEnter("saveModelLoadUI", videoModel.toString())
        if (activity.model.videoModel == null) activity.model.videoModel =
            ClockInRequestModel.VideoModel()
        if (videoModel == null)
            fileUpdateStatusUI(OssUploadTypeUI.EMPTY)
        else {
            localVideoOrigin = videoModel.video_url_local_origin ?: ""
            localVideoPath = videoModel.video_url_local ?: ""
            netVideoPath = videoModel.video_url ?: ""
            localCoverPath = videoModel.img_url_local ?: ""
            netCoverPath = videoModel.img_url ?: ""
            whRatio = videoModel.wh_ratio

            if (StringUtil.stringIsNotEmpty(netVideoPath)) {
                fileUpdateStatusUI(OssUploadTypeUI.SUCCESS)
            } else {
                if (StringUtil.fileExists(localVideoPath)) {
                    fileUpdateStatusUI(OssUploadTypeUI.PROGRESS)
                    uploadVideoRequest()
                } else if (StringUtil.fileExists(localVideoOrigin)) {
                    fileUpdateStatusUI(OssUploadTypeUI.PROGRESS)
                    activity.upload(localVideoOrigin)
                } else fileUpdateStatusUI(OssUploadTypeUI.EMPTY)
            }

            // A saved remote cover URL is shown directly. Otherwise the cover is uploaded only
            // when a transcoded local path was saved.
            if (StringUtil.stringIsNotEmpty(videoModel.img_url)) {
                coverUploadStatus = true
                calculateItemWithImageHeight(whRatio, netCoverPath)
            } else {
                coverUploadStatus = false
                if (StringUtil.stringIsNotEmpty(videoModel.video_url_local))
                    uploadCoverRequest()
            }
        }
    }


    /**
     * @param localPath   本地路径
     * @param duration   视频时长
     */
    fun uploadFile(localPath: String, duration: Long) {
        CommonLogger.functionEnter("localPath", localPath, duration.toString())

        // The path is stored before it is checked, so an empty or missing path still replaces
        // localVideoPath before the early return.
        this.localVideoPath = localPath
        if (!StringUtil.stringIsNotEmpty(localPath)) {
            ToastUtils.toastNormal(activity, "文件路径为空")
            CommonLogger.ifExecute("!StringUtil.stringIsNotEmpty(localPath")
            return
        }

        val file = File(localVideoPath)

        if (!file.exists()) {
            CommonLogger.ifExecute("!file.exists()")
            ToastUtils.toastNormal(activity, "文件不存在，请重新上传")
            return
        }
        // The upload starts before the duration and local path are written to the model.
        fileUpdateStatusUI(OssUploadTypeUI.PROGRESS)
        uploadVideoRequest()
        activity.model.videoModel.duration = duration
        activity.model.videoModel.video_url_local = localVideoPath
    }


    /**
     * @param localPath  视频本地路径
     */
    fun preview(localPath: String) {
        CommonLogger.functionEnter("preview", localPath)
        // The original path is also saved in the model, so saveModelLoadUI can restart from it.
        // The UI switches to PROGRESS at once, before any video upload begins.
        this.localVideoOrigin = localPath
        activity.model.videoModel.video_url_local_origin = this.localVideoOrigin
        fileUpdateStatusUI(OssUploadTypeUI.PROGRESS)
        uploadCoverRequest()
    }


    private fun fileUpdateStatusUI(ossEventType: OssUploadTypeUI) {
        CommonLogger.functionEnter(
            "fileUpdateStatusUI", ossEventType.toString(),
            currentVideoUploadStatus.toString()
        )
        currentVideoUploadStatus = ossEventType
        // PREVIEW shows the same views as SUCCESS. EMPTY and the fallback branch only swap the
        // empty area and the content area.
        when (ossEventType) {
            OssUploadTypeUI.PROGRESS -> {
                binding.clEmpty.letGone()
                binding.clVideoContent.letVisible()
                binding.ivStatus.letInvisible()
                binding.progressBar2.letVisible()
                binding.tvDes.text = binding.tvDes.context.getString(R.string.clock_status_progress)
            }
            OssUploadTypeUI.ERROR -> {
                binding.clEmpty.letGone()
                binding.clVideoContent.letVisible()
                binding.ivStatus.letVisible()
                binding.progressBar2.letGone()
                binding.tvDes.text = binding.tvDes.context.getString(R.string.clock_status_error)
                binding.ivStatus.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(binding.ivStatus.context, R.mipmap.clock_video_content_status_error)
                )
            }
            OssUploadTypeUI.SUCCESS -> {
                binding.clEmpty.letGone()
                binding.clVideoContent.letVisible()
                binding.ivStatus.letVisible()
                binding.progressBar2.letGone()
                binding.ivStatus.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(binding.ivStatus.context, R.mipmap.clock_video_content_status_ok)
                )
                binding.tvDes.text = binding.tvDes.context.getString(R.string.clock_status_ok)
            }
            OssUploadTypeUI.PREVIEW -> {
                binding.clEmpty.letGone()
                binding.clVideoContent.letVisible()
                binding.ivStatus.letVisible()
                binding.progressBar2.letGone()
                binding.ivStatus.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(binding.ivStatus.context, R.mipmap.clock_video_content_status_ok)
                )
                binding.tvDes.text = binding.tvDes.context.getString(R.string.clock_status_ok)
            }
            OssUploadTypeUI.EMPTY -> {
                binding.clEmpty.letVisible()
                binding.clVideoContent.letGone()
            }
            else -> {
                binding.clEmpty.letVisible()
                binding.clVideoContent.letGone()
            }
        }
    }


    fun progress(percentage: Int) {
        Logger.d("percentage $percentage")
        // Writes the value straight to the bar. Video upload callers pass values from 50 to 100.
        binding.progressBar2.progress = percentage
    }


    /**
     * @param imgWhRatio  视频宽高比
     * @param imageUrl   图片URL(本地/远程)
     */
    private fun calculateItemWithImageHeight(imgWhRatio: Float = 1.0f, imageUrl: String) {
        // The cover width is fixed at 150dp. A ratio below 1 makes the height 1.35 times the
        // width: at a density of 2 this gives 300px wide and 405px tall.
        val dimen = activity.dp2px(150f)
        val maxWidth = dimen.toInt()
        val layoutParams = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = maxWidth
        if (imgWhRatio >= 1)
            layoutParams.height = maxWidth
        else
            layoutParams.height = (maxWidth * 1.0f * 1.35).toInt()
        binding.ivCover.layoutParams = layoutParams
        ImageLoader.loadSimple(binding.ivCover.context, imageUrl, binding.ivCover)
    }

    //summary  上传封面到oss
    private fun uploadCoverRequest() {
        // Without a cover path, the path is read from the JSON at the original video path, and the
        // method gives up if it is still empty.
        if (!StringUtil.stringIsNotEmpty(localCoverPath)) {
            videoFirstFrameFile()
            if (!StringUtil.stringIsNotEmpty(localCoverPath)) return
        }

        // If the cover file is missing, the JSON is read again, which can replace localCoverPath.
        // The upload is skipped only if the file that read points to is missing too.
        if (!File(localCoverPath).exists() && !videoFirstFrameFile().exists()) return

        coverUploadStatus = false

        ResumableUploadHelper.ossSendImage(
            localCoverPath, interactionNodeId
        ) {
            coverUploadStatus = true
            netCoverPath = it
            activity.model.videoModel.img_url = netCoverPath
            calculateItemWithImageHeight(whRatio, netCoverPath)
        }
        // The local cover is shown at once and replaced by the remote URL in the success callback.
        calculateItemWithImageHeight(whRatio, localCoverPath)
    }

    //summary 提交视频到oss
    private fun uploadVideoRequest() {
        // The callbacks are, in order, error (sets ERROR), progress and success. For progress,
        // save 30 of total 60 gives 30*100/60/2 = 25, and adding the offset shows 75. Success sets
        // SUCCESS, stores the remote URL and restyles the send button.
        ResumableUploadHelper.ossSendVideo(
            localVideoPath, interactionNodeId, activity, {
                fileUpdateStatusUI(OssUploadTypeUI.ERROR)
            }, { save, total ->
                val progress = (save * 100.0f / total / 2).toInt()
                progress(COMPRESS_PERCENTAGE + progress)
            }
        ) {
                fileUpdateStatusUI(OssUploadTypeUI.SUCCESS)
                netVideoPath = it
                activity.model.videoModel?.video_url = netVideoPath
                if (requestVideoTypeRestrictions())
                    binding.sendTv.setBackgroundResource(R.drawable.bg_good_order_item_3)
            }
    }


    //summary 读取封面路径与宽高比
    private fun videoFirstFrameFile(): File {
        // Reads the JSON stored at the original video path. Its img_url and wh_ratio entries, when
        // present, replace the cover path and the ratio. The values are then copied into the
        // model, and a File for the cover path is returned even if that path is empty.
        val json = ExtFile.readJson(File(localVideoOrigin))
        if (json.has("img_url")) {
            localCoverPath = json["img_url"].asString
        }
        if (json.has("wh_ratio")) {
            whRatio = json["wh_ratio"].asFloat
        }
        val videoModel = activity.model.videoModel
        videoModel.wh_ratio = whRatio
        videoModel.img_url_local = localCoverPath
        return File(localCoverPath)
    }


    fun release() {
        // Cancels the pending work held by ResumableUploadHelper.
        ResumableUploadHelper.cancelDisposable()
    }

    fun requestVideoTypeRestrictions(): Boolean {
        // Returns true only after a successful video upload. The video upload success callback
        // checks it before restyling the send button.
        return currentVideoUploadStatus == OssUploadTypeUI.SUCCESS
    }

}
