/*
 * Shows one row per recitation evaluation, with its position, three percentage scores, a row of
 * star images, a wrapping list of per-word results and a play/pause button. Play state is kept in
 * the isPlaying flag of each EvalInfo object. The base adapter holds a new list that contains the
 * same objects as dataList, so flags changed through dataList show up in the bound rows. A tap on
 * a row's button turns its flag on or off, clears every other row's flag, tells the listener and
 * redraws all rows. notifyPlayerStatus clears all flags.
 */
package diyi.book.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.brirafen.view.view.MaxHeightRecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jalrorix.greendao.entity.ReciteInfo
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.util.CommonLogger
import com.jalrorix.util.Utils

import core.book.adapter.DyReciteWordAdapter

import diyi.book.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description: 背诵结果适配器
 */
class DyReciteResultAdapter(
    val dataList: List<ReciteInfo.EvalInfo>,
    private val englishLesson: Boolean,
    val onItemClickListener: OnItemClickListener
) : BaseQuickAdapter<ReciteInfo.EvalInfo, BaseViewHolder>(R.layout.dy_recite_result_item_layout, dataList.toMutableList()) {

    /**
     * Puts an underscore after each word, so words "a" and "b" give "a_b_". An empty list gives an
     * empty result.
     */
    private fun convertWordDetail(words: List<ReciteInfo.DyWordBean>): String {
        val sb = StringBuilder()
        for (word in words) {
            sb.append(word.word)
            sb.append("_")
        }
        return sb.toString()
    }

    /**
     * Sets the images for the label that Utils.getStarText returns for the score. A label not
     * matched here sets no image, so a reused row keeps the stars of the item it showed before.
     */
    private fun bindStar(leftStar: ImageView, centerStar: ImageView, rightStar: ImageView, score: Int) {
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

    /**
     * Builds the same underscore-ended string as convertWordDetail, from each word's score, so
     * scores 80 and 95 give "80_95_".
     */
    private fun convertScoreDetail(words: List<ReciteInfo.DyWordBean>): String {
        val sb = StringBuilder()
        for (word in words) {
            sb.append(word.score)
            sb.append("_")
        }
        return sb.toString()
    }


    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun convert(holer: BaseViewHolder, data: ReciteInfo.EvalInfo) {
        val tvIndex = holer.getView<TextView>(R.id.tvIndex)
        val reciteResultRecycleView = holer.getView<MaxHeightRecyclerView>(R.id.reciteResultRecycleView)
        val recordImageView = holer.getView<ImageView>(R.id.ivRecord)

        val leftStar = holer.getView<ImageView>(R.id.leftStar)
        val centerStar = holer.getView<ImageView>(R.id.centerStar)
        val rightStar = holer.getView<ImageView>(R.id.rightStar)
        val fluency = holer.getView<TextView>(R.id.fluency)
        val integrity = holer.getView<TextView>(R.id.integrity)
        val accuracy = holer.getView<TextView>(R.id.accuracy)

        // Position and count are read at bind time, so the third of five rows shows "3/5".
        tvIndex.text = String.format("%d/%d", holer.bindingAdapterPosition + 1, itemCount)

        if (data != null) {
            fluency.text = "${data.fluency}%"
            integrity.text = "${data.integrity}%"
            accuracy.text = "${data.pron}%"

            // Star images are set again on every bind because holders are reused between rows.
            bindStar(leftStar, centerStar, rightStar, data.score)

            // The icon follows the stored flag, so a reused holder shows this item's state and not
            // the state of the item it showed before.
            recordImageView.setImageResource(if (data.isPlaying) R.drawable.recite_record_pause else R.drawable.recite_record_play)

            // A new word adapter and flex layout manager are made on each bind, so the nested list
            // always shows this item's detail words.
            val wordAdapter = DyReciteWordAdapter(data.detail, englishLesson)
            val layoutManager = FlexboxLayoutManager(ActivityTracker.getApplication())
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = JustifyContent.FLEX_START
            reciteResultRecycleView.layoutManager = layoutManager
            reciteResultRecycleView.adapter = wordAdapter
            // The width is the first value from Utils.getScreenSize times 290/375, so 1080 becomes
            // 835.2 and is cut to 835.
            reciteResultRecycleView.setMaxWidth((Utils.getScreenSize(ActivityTracker.getApplication())[0] * 290f / 375f).toInt())
        }

        recordImageView.setOnClickListener {
            if (data != null) {
                // Walks the shared list so that at most the tapped item can stay in the playing
                // state, matching rows by track_id.
                for (currentRecite in dataList) {
                    if (currentRecite.track_id == data.track_id) {
                        data.setPlaying(!data.isPlaying)
                        CommonLogger.commonLogger("===currentRecite.isPlaying ==${data.isPlaying}")
                    } else {
                        currentRecite.setPlaying(false)
                    }
                }
                recordImageView.setImageResource(if (data.isPlaying) R.drawable.recite_record_pause else R.drawable.recite_record_play)
                onItemClickListener.onItemPlay(data)
                // Redraws every row so that buttons of items that were just cleared go back to the
                // play icon.
                notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyPlayerStatus() {
        for (currentRecite in dataList) {
            currentRecite.isPlaying = false
        }
        notifyDataSetChanged()
    }

    /**
     * Implemented by the caller to start or stop audio for the item. It is called after the item's
     * flag has changed, so isPlaying tells which of the two to do.
     */
    interface OnItemClickListener {
        fun onItemPlay(trackInfo: ReciteInfo.EvalInfo)
    }
}
