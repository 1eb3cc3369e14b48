/*
 * Renders one row per evaluation result, showing a position counter, three optional percentage
 * metrics, a three-slot star rating, a play/pause icon and a wrapped list of per-word scores. For
 * each row, convert fills these views and hands the row's detail list to a new
 * DyFollowResultViewWordAdapter inside a flexbox RecyclerView. The isPlaying flags in dataList are
 * the state that all rows share. Tapping a row's icon flips its flag, clears the others, reports
 * the row to OnItemPlayListener and rebinds the list, while notifyPlayerStatus clears every flag.
 */
package core.book.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.brirafen.view.view.MaxHeightRecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jalrorix.greendao.entity.EvaluationInfo
import com.brirafen.tools.app.ActivityUtil
import com.jalrorix.util.CommonLogger
import com.jalrorix.util.Utils
import diyi.book.R
import extra.com.chad.library.adapter.base.base.BaseQuickAdapter
import extra.com.chad.library.adapter.base.base.BaseViewHolder

/**
 * dataList is both the base adapter's data and the list walked by the click handler and
 * notifyPlayerStatus, so all of them act on the same objects; englishLesson is only passed on to
 * each word adapter.
 */
class DyFollowResultViewAdapter(
    val dataList: MutableList<EvaluationInfo.EvalInfo>,
    private val englishLesson: Boolean,
    val onItemClickListener: OnItemPlayListener
) :
    BaseQuickAdapter<EvaluationInfo.EvalInfo, BaseViewHolder>(
        R.layout.dy_follow_result_item_layout,
        dataList
    ) {

    /**
     * Called after the tapped row's isPlaying has already been flipped, so the receiver can read
     * it to decide whether to start or stop.
     */
    interface OnItemPlayListener {
        fun onItemPlay(trackInfo: EvaluationInfo.EvalInfo)
    }

    private fun bindStar(
        leftStar: ImageView, centerStar: ImageView, rightStar: ImageView,
        score: Int
    ) {

        // Chooses the three images from the label Utils.getStarText returns, filling slots left to
        // right with full and half stars, so "1星半" gives full, half, empty; a label outside these
        // seven cases sets no image and the views keep what they showed before.
        when (Utils.getStarText(score)) {
            "0星" -> {
                leftStar.setImageResource(R.drawable.dy_start_empty)
                centerStar.setImageResource(R.drawable.dy_start_empty)
                rightStar.setImageResource(R.drawable.dy_start_empty)
            }
            "1星" -> {
                leftStar.setImageResource(R.drawable.dy_star_all)
                centerStar.setImageResource(R.drawable.dy_start_empty)
                rightStar.setImageResource(R.drawable.dy_start_empty)
            }
            "2星" -> {
                leftStar.setImageResource(R.drawable.dy_star_all)
                centerStar.setImageResource(R.drawable.dy_star_all)
                rightStar.setImageResource(R.drawable.dy_start_empty)
            }
            "3星" -> {
                leftStar.setImageResource(R.drawable.dy_star_all)
                centerStar.setImageResource(R.drawable.dy_star_all)
                rightStar.setImageResource(R.drawable.dy_star_all)
            }
            "半星" -> {

                leftStar.setImageResource(R.drawable.dy_star_half)
                centerStar.setImageResource(R.drawable.dy_start_empty)
                rightStar.setImageResource(R.drawable.dy_start_empty)
            }
            "1星半" -> {

                leftStar.setImageResource(R.drawable.dy_star_all)
                centerStar.setImageResource(R.drawable.dy_star_half)
                rightStar.setImageResource(R.drawable.dy_start_empty)
            }
            "2星半" -> {

                leftStar.setImageResource(R.drawable.dy_star_all)
                centerStar.setImageResource(R.drawable.dy_star_all)
                rightStar.setImageResource(R.drawable.dy_star_half)
            }


        }
    }


    /***
     * 转换单词评分的详情
     */
    private fun convertScoreDetail(words: List<EvaluationInfo.DyWordBean>): String {
        // Appends each score followed by "_", so scores 90 and 65 give "90_65_" with a trailing
        // separator, and an empty list gives an empty string.
        val scoreBuilder = StringBuilder()
        for (item in words) {
            scoreBuilder.append(item.score)
            scoreBuilder.append("_")
        }
        return scoreBuilder.toString()
    }

    /***
     * 转换单词详情
     */
    private fun convertWordDetail(words: List<EvaluationInfo.DyWordBean>): String {
        // Joins the words the same way, so "a" and "b" give "a_b_".
        val wordBuilder = StringBuilder()
        for (item in words) {
            wordBuilder.append(item.word)
            wordBuilder.append("_")
        }
        return wordBuilder.toString()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun convert(holer: BaseViewHolder, data: EvaluationInfo.EvalInfo?) {
        val tvIndex = holer.getView<TextView>(R.id.tvIndex)
        val followResultRecycleView = holer.getView<MaxHeightRecyclerView>(R.id.followResultRecycleView)
        val ivRecord = holer.getView<ImageView>(R.id.ivRecord)
        val leftStar = holer.getView<ImageView>(R.id.leftStar)
        val centerStar = holer.getView<ImageView>(R.id.centerStar)
        val rightStar = holer.getView<ImageView>(R.id.rightStar)
        val fluency = holer.getView<TextView>(R.id.fluency)
        val fluencyDesc = holer.getView<TextView>(R.id.fluencyDesc)
        val integrity = holer.getView<TextView>(R.id.integrity)
        val integrityDesc = holer.getView<TextView>(R.id.integrityDesc)
        val accuracy = holer.getView<TextView>(R.id.accuracy)
        val accuracyDesc = holer.getView<TextView>(R.id.accuracyDesc)
        // The counter is one-based against the full item count, so the third of ten rows reads
        // "3/10".
        val position = holer.bindingAdapterPosition
        tvIndex.text = String.format("%d/%d", position + 1, itemCount)
        if (data != null) {

            // A value of -1 hides both the metric and its label, and any other value shows both
            // with a percent sign, so 85 reads "85%"; integrity and pron follow the same rule, and
            // both branches set visibility so nothing is left from an earlier binding of these
            // views.
            if (data.fluency != -1) {
                fluency.letVisible()
                fluencyDesc.letVisible()
                fluency.text = "${data.fluency}%"
            } else {
                fluencyDesc.letGone()
                fluency.letGone()
            }

            if (data.integrity != -1) {
                integrity.letVisible()
                integrityDesc.letVisible()
                integrity.text = "${data.integrity}%"
            } else {
                integrityDesc.letGone()
                integrity.letGone()
            }


            if (data.pron != -1) {
                accuracy.letVisible()
                accuracyDesc.letVisible()
                accuracy.text = "${data.pron}%"
            } else {
                accuracyDesc.letGone()
                accuracy.letGone()
            }


            bindStar(leftStar, centerStar, rightStar, data.score)

            // The icon follows the stored flag, so after a rebind each row shows whatever the
            // click handler left in dataList.
            ivRecord.setImageResource(if (data.isPlaying) R.drawable.recite_record_pause else R.drawable.recite_record_play)

            // A new word adapter and layout manager are built on every bind, so the inner list
            // always shows this row's detail.
            val adapter = DyFollowResultViewWordAdapter(data.detail, englishLesson)
            //设置布局管理器
            val layoutManager = FlexboxLayoutManager(ActivityUtil.application)
            //设置主轴排列方式  水平
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = JustifyContent.FLEX_START
            followResultRecycleView.layoutManager = layoutManager
            followResultRecycleView.adapter = adapter
            //  零散词列表最大宽度设置
            val screenSize = Utils.getScreenSize(ActivityUtil.application)
            // Scales the first value from Utils.getScreenSize by 290/375 and truncates, so 1080
            // gives a maximum width of 835.
            followResultRecycleView.setMaxWidth((screenSize[0] * 290f / 375f).toInt())

        }



        ivRecord.setOnClickListener {
            if (data != null) {
                // Each entry with the tapped row's track_id flips the tapped row's flag, and
                // entries with any other track_id are cleared; if two entries share that track_id,
                // the flag flips twice and ends unchanged.
                for (info in dataList) {
                    if (info.track_id == data.track_id) {
                        data.setPlaying(!data.isPlaying)
                        CommonLogger.commonLogger("===currentRecite.isPlaying ==${data.isPlaying}")
                    } else {
                        info.setPlaying(false)
                    }
                }
                ivRecord.setImageResource(if (data.isPlaying) R.drawable.recite_record_pause else R.drawable.recite_record_play)
                // The listener sees the new flag before notifyDataSetChanged rebinds every row to
                // match.
                onItemClickListener.onItemPlay(data)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 使所有条目录音状态恢复为stop
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyPlayerStatus() {
        // Clears every flag and rebinds all rows, so every icon goes back to the play image.
        for (data in dataList) {
            data.isPlaying = false
        }
        notifyDataSetChanged()
    }
}
