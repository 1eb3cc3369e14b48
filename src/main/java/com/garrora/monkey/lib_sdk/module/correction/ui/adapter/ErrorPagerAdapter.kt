/*
 * Shows each question as one row that hosts its own vertical list, run by a nested
 * ErrorTopicDetailAdapter that holds only that question. Analysis and similar-question maps arrive
 * later through setAnalyzeData and setSimilarData. They are kept keyed by ques_id and make every
 * row rebind, so convert can hand each nested adapter its matching entry.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.adapter

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.garrora.monkey.lib_sdk.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrora.monkey.lib_sdk.module.correction.customview.CorrectErrorView
import com.garrora.monkey.lib_sdk.module.correction.customview.NestRecyclerView
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.SimilarEntity

class ErrorPagerAdapter(
    var mContext: Context,
    var list: List<QuestionEntity>? = ArrayList(),
    var isSample: Boolean = false,
    var correctionEntity: CorrectionEntity? = null,
    var cardStatusChangedListener: CorrectErrorView.OnCardStatusChangedListener? = null
) : BaseQuickAdapter<QuestionEntity, BaseViewHolder>(R.layout.correction_item_error_list, list as MutableList<QuestionEntity>?) {

    /**
     * Keyed by QuestionEntity.ques_id. It stays null until setAnalyzeData receives a non-null map,
     * and convert skips the lookup while it is null.
     */
    private var analyzeList: HashMap<String, AnalyzeEntity>? = null
    private var similarList: HashMap<String, SimilarEntity>? = null


    fun getAnalyze() = analyzeList

    /**
     * A null map is ignored, so earlier data is kept; otherwise the new map replaces the old one
     * and all rows rebind.
     */
    fun setAnalyzeData(analyzeList: HashMap<String, AnalyzeEntity>?) {
        if (analyzeList == null) return
        try {
            this.analyzeList = analyzeList
            notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setSimilarData(similarList: HashMap<String, SimilarEntity>?) {
        if (similarList == null) return
        try {
            this.similarList = similarList
            notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * A new nested adapter and layout manager are made on every bind, so no nested state survives
     * recycling. The one-element list keeps each row to a single question.
     */
    override fun convert(holder: BaseViewHolder, item: QuestionEntity) {
        val recycleview: NestRecyclerView = holder.getView(R.id.recycleview)
        recycleview.layoutManager = LinearLayoutManager(mContext)
        var adapter = ErrorTopicDetailAdapter(mContext, isSample, correctionEntity, cardStatusChangedListener)
        var dataList = ArrayList<QuestionEntity>()
        dataList.add(item)
        adapter.setNewInstance(dataList)
        recycleview.adapter = adapter

        if (analyzeList != null || isSample) {
            var entity = analyzeList?.get(item.ques_id)
            entity?.let {
                adapter.setAnalyzeEntity(it)
            }
        }
        // The return on a missing entry leaves convert entirely, because let is inline. hasContent
        // becomes 1 when questionArr has at least one element and 0 otherwise, with a null array
        // counted as 0.
        similarList?.let { similar ->
            var entity = similar.get(item.ques_id)
            entity ?: return
            val size = entity.questionArr?.size ?: 0
            item.setHasContent(if (size > 0) 1 else 0)
            adapter.setSimilarEntity(entity)
        }
    }

    /**
     * Counts from list rather than from the base adapter's data, and returns 0 when list is null.
     */
    override fun getItemCount() = list?.size ?: 0
}
