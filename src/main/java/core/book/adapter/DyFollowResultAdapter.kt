/*
 * Shows a list of follow-read tracks as one flat list, with one row for each entry in each track's
 * track_contents. A flat position is mapped to a track index and a child index. If that track's
 * evaluationInfoMap holds an entry for the child index, the row shows the scores, a star image, a
 * wrapping per-word breakdown and a play button. Otherwise it shows the content text alone. Play
 * state lives in the isPlaying flags of the shared EvaluationInfo objects: a click flips the
 * clicked entry's flag, clears all others, tells the listener and then rebinds every row.
 */
package core.book.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirafen.core_evaluation.bean.EvalResult
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jalrorix.commonlib.view.MaxHeightRecyclerView
import com.jalrorix.greendao.entity.ReciteInfo
import com.jalrorix.util.LogUtil
import com.jalrorix.util.Utils

import core.book.bean.DyFollowReadTrackInfo

import diyi.book.R

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A null trackInfos gives zero rows. isEnglishLesson is passed unchanged to every nested word
 * adapter.
 */
class DyFollowResultAdapter(private val trackInfos: CopyOnWriteArrayList<DyFollowReadTrackInfo>?, private val onItemClickLitener: OnItemClickListener?, private val isEnglishLesson: Boolean) : RecyclerView.Adapter<DyFollowResultAdapter.WordHolder>() {

    /**
     * Set in onCreateViewHolder, so it stays null until the first holder is created; result
     * binding passes it to Utils.isPad.
     */
    private var context: Context? = null
    /**
     * Replaced on every setData call, so it holds only the manager from the most recent bind.
     */
    private var flexboxLayoutManager: FlexboxLayoutManager? = null

    /**
     * Row count is the sum of all content list sizes, e.g. tracks with 3 and 2 contents give 5
     * rows. Each track needs a non-null trackInfoBean, or the !! throws.
     */
    override fun getItemCount(): Int {
        var result = 0
        trackInfos?.forEach {
            result += it.trackInfoBean?.track_contents!!.size
        }
        return result
    }

    /**
     * Clears isPlaying on every evaluation in every track, then rebinds all rows so each play icon
     * shows the idle image. Tracks with a null or empty map are skipped, but trackInfos itself
     * must be non-null.
     */
    fun notifyPlayStatus(){
        trackInfos!!.forEach {
            it.evaluationInfoMap?.takeUnless {
                it.isNullOrEmpty()
            }?.let {
                it.forEach {
                    it.value.isPlaying = false
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        // Marks the holder as not recyclable for as long as this flag stays false.
        holder.setIsRecyclable(false)
        // Map the flat position to a track and the content index inside that track
        var count = 0
        // Running totals locate the track. With sizes 3 and 2, position 4 fails at index 0 (count
        // 3 < 5) and matches at index 1 (count 5), giving childPosition 4 - 5 + 2 = 1.
        trackInfos?.forEachIndexed { index, it ->
            count += it.trackInfoBean?.track_contents!!.size
            if (count >= position + 1) {
                val childPosition = position - count + it.trackInfoBean?.track_contents!!.size
                // evaluationInfoMap is keyed by child index, so a missing key means that content
                // has not been evaluated yet.
                if (trackInfos[index].evaluationInfoMap != null && trackInfos[index].evaluationInfoMap!![childPosition] != null){
                    onBindViewHolderEvalResult(holder, index, childPosition)
                    holder.clEmpty.visibility = View.GONE
                    holder.clResult.visibility = View.VISIBLE
                }else{
                    onBindViewHolderEvalEmpty(holder, index, childPosition)
                    holder.clEmpty.visibility = View.VISIBLE
                    holder.clResult.visibility = View.GONE
                }
                // Non-local return from the inline forEachIndexed, so binding stops at the first
                // matching track.
                return
            }
        }
    }
    
    fun onBindViewHolderEvalEmpty(holder: WordHolder, index: Int, position: Int){
        // Key combines track_id with the 1-based child index, e.g. track_id 7 and position 0 give
        // "7_1".
        val key = trackInfos!![index].trackInfoBean!!.track_id.toString() + "_" + (position+1)
        val showContent = trackInfos[index].trackInfoBean!!.track_contents[position][key]
        holder.tvEmptyContent.text = showContent.asString;
    }
    
    fun onBindViewHolderEvalResult(holder: WordHolder, index: Int, position: Int){
        holder.setIsRecyclable(false)
        val item  = trackInfos!![index].evaluationInfoMap!![position]!!
        // A negative accuracy hides both the value and its label. Otherwise the value is shown as
        // its toInt() result followed by "%". Integrity and fluency below follow the same rule.
        if (item.accuracy.toInt() < 0){
            holder.tvAccurate.letGone()
            holder.tvAccurateTip.letGone()
        }else{
            holder.tvAccurate.letVisible()
            holder.tvAccurateTip.letVisible()
            holder.tvAccurate.text = item.accuracy.toInt().toString() + "%"
        }
        if (item.integrity.toInt() < 0){
            holder.tvComplete.letGone()
            holder.tvCompleteTip.letGone()
        }else{
            holder.tvComplete.letVisible()
            holder.tvCompleteTip.letVisible()
            holder.tvComplete.text = item.integrity.toInt().toString() + "%"
        }
        if (item.fluencyOverall.toInt() < 0){
            holder.tvFluency.letGone()
            holder.tvFluencyTip.letGone()
        }else{
            holder.tvFluency.letVisible()
            holder.tvFluencyTip.letVisible()
            holder.tvFluency.text = item.fluencyOverall.toInt().toString() + "%"
        }
        // Each star status picks its pad or phone drawable from Utils.isPad. A status not listed
        // here leaves the image unchanged.
        val score = Utils.getStarStatus(item.score.toDouble())
        when (score) {
            Utils.STAR_STATUS.STAR0 -> holder.tvScore.setImageResource(if (Utils.isPad(context)) R.drawable.recite_star_zero1_pad else R.drawable.recite_star_zero1)
            Utils.STAR_STATUS.STAR05 -> holder.tvScore.setImageResource(if (Utils.isPad(context)) R.drawable.recite_star_half1_pad else R.drawable.recite_star_half1)
            Utils.STAR_STATUS.STAR10 -> holder.tvScore.setImageResource(if (Utils.isPad(context)) R.drawable.recite_star_one1_pad else R.drawable.recite_star_one1)
            Utils.STAR_STATUS.STAR15 -> holder.tvScore.setImageResource(if (Utils.isPad(context)) R.drawable.recite_star_onehalf1_pad else R.drawable.recite_star_onehalf1)
            Utils.STAR_STATUS.STAR20 -> holder.tvScore.setImageResource(if (Utils.isPad(context)) R.drawable.recite_star_two1_pad else R.drawable.recite_star_two1)
            Utils.STAR_STATUS.STAR25 -> holder.tvScore.setImageResource(if (Utils.isPad(context)) R.drawable.recite_star_twohalf_pad else R.drawable.recite_star_twohalf)
            Utils.STAR_STATUS.STAR30 -> holder.tvScore.setImageResource(if (Utils.isPad(context)) R.drawable.recite_star_three_pad else R.drawable.recite_star_three)
        }
        val result = EvalResult()
        result.score = item.score.toFloat()
        result.integrity = item.integrity
        result.fluency = item.fluencyOverall
        result.pron = item.accuracy
        val beans: MutableList<ReciteInfo.DyWordBean> = ArrayList()
        // scoreDetail and wordDetail are parallel underscore-separated lists with trailing empty
        // parts dropped, e.g. "80_95_" and "I_am_" pair 80 with "I" and 95 with "am".
        val ss = item.scoreDetail.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val words = item.wordDetail.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in ss.indices) {
            // A score that is not an integer, or a score with no matching word, is logged and only
            // that pair is skipped. Words beyond the number of scores are ignored.
            try {
                val score = Integer.parseInt(ss[i])
                val word = words[i]
                beans.add(ReciteInfo.DyWordBean(word, score))
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.error(TAG, e, "转换integer时报错")
            }
        }
        
        setData(holder, beans, isEnglishLesson)
        holder.ivRecord.setImageResource(if (item.isPlaying) R.drawable.recite_record_pause else R.drawable.recite_record_play)
        holder.ivRecord.setOnClickListener { v: View? ->
            if (onItemClickLitener == null || (item.audioPath.isNullOrEmpty() && item.localPath.isNullOrEmpty())) return@setOnClickListener
            // Across all tracks, only the clicked entry (matched by ==) flips its flag and every
            // other entry is set to false, so at most one entry is marked playing.
            trackInfos.forEach {
                it.evaluationInfoMap.takeUnless { it.isNullOrEmpty() }?.let {
                    it.iterator().forEach {
                        if (it.value == item){
                            it.value.isPlaying = !item.isPlaying
                        }else{
                            it.value.isPlaying = false
                        }
                    }
                }
            }
            // Updates this icon at once, before the listener is called and before the full
            // refresh.
            holder.ivRecord.setImageResource(if (item.isPlaying) R.drawable.recite_record_pause else R.drawable.recite_record_play)
            onItemClickLitener.onItemPlay(item)
            notifyDataSetChanged()
        }

    }

    /**
     * Builds a new word adapter and flexbox manager on each bind: a left-aligned row that wraps.
     * words must be non-null.
     */
    fun setData(holder: WordHolder, words: List<ReciteInfo.DyWordBean>?, englishLesson: Boolean) {
        val adapter = DyReciteWordAdapter(words!!, englishLesson)
        flexboxLayoutManager = FlexboxLayoutManager(holder.itemView.context)
        flexboxLayoutManager!!.flexDirection = FlexDirection.ROW
        flexboxLayoutManager!!.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager!!.justifyContent = JustifyContent.FLEX_START
        holder.recite_result_rv!!.layoutManager = flexboxLayoutManager
        holder.recite_result_rv!!.adapter = adapter
        if (holder.recite_result_rv != null) {
            // Max width is 290/375 of the screen width, e.g. 1080 px gives (1080 * 290 /
            // 375).toInt() = 835.
            val screenWidth = Utils.getScreenSize(holder.itemView.context)[0]
            holder.recite_result_rv!!.setMaxWidth((screenWidth * 290f / 375f).toInt())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder {
        // Captured here for later isPad checks during binding.
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.dy_follow_result_item, parent, false)
        return WordHolder(view)
    }

    inner class WordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recite_result_rv: MaxHeightRecyclerView? = itemView.findViewById(R.id.recite_result_rv)
        var ivRecord: ImageView = itemView.findViewById(R.id.ivRecord)
        var tvScore: ImageView = itemView.findViewById(R.id.tvScore)
        var clResult: View = itemView.findViewById(R.id.clResult)
        var clEmpty: View = itemView.findViewById(R.id.clEmpty)
        var tvEmptyContent: TextView = itemView.findViewById(R.id.tv_empty_content)
        var tvFluency: TextView = itemView.findViewById(R.id.tvFluency)
        var tvFluencyTip: TextView = itemView.findViewById(R.id.tvFluencyTip)
        var tvComplete: TextView = itemView.findViewById(R.id.tvComplete)
        var tvCompleteTip: TextView = itemView.findViewById(R.id.tvCompleteTip)
        var tvAccurate: TextView = itemView.findViewById(R.id.tvAccurate)
        var tvAccurateTip: TextView = itemView.findViewById(R.id.tvAccurateTip)

    }

    interface OnItemClickListener {
        /**
         * Called after the play flags have been updated, with the clicked entry, whose isPlaying
         * now holds the new state.
         */
        fun onItemPlay(evaluationInfo: DyFollowReadTrackInfo.EvaluationInfo)
    }

    companion object{
        /**
         * Tag passed to LogUtil when a score fails to parse.
         */
        private const val TAG = "ReciteResultAdapter"
    }


}
