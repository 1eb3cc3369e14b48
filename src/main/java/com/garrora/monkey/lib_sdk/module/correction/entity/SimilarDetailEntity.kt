/*
 * Holds one similar question with its answer, hint and id; each is nullable and null by default.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity

import com.garrora.monkey.lib_sdk.common.entity.BaseEntity

class SimilarDetailEntity(
        var answer: String? = null,
        var hint: String? = null,
        grade_id: Int = 0,
        var question: String? = null,
        var question_id: String? = null
) :BaseEntity{
}
