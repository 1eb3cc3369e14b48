package com.garrora.monkey.lib_sdk.module.correction.entity

import com.garrora.monkey.lib_sdk.common.entity.BaseEntity

/**
 * @功能说明 实体类
 */
class SimilarEntity(
        var angle: Int = 0,
        var image_id: String? = null,
        var questionArr: List<SimilarDetailEntity>? = ArrayList()
) :BaseEntity{
}
