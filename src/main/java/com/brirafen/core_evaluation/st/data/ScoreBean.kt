/*
 * Groups five integer scores for one evaluation, each zero until assigned.
 */
package com.brirafen.core_evaluation.st.data

data class ScoreBean(
        //重音
        var prominence: Int = 0,
        //总体评分
        var overall: Int = 0,
        //总体发音
        var pronunciation: Int = 0,
        //语调
        var tone: Int = 0,
        //总体发音水平
        var overall_pron: Int = 0
)
