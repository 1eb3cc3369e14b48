/*
 * Models one comment and its replies as a tree: the reply lists hold child items, and parent
 * points back up. Alongside the JSON-style fields it keeps paging and expansion state as mutable
 * properties.
 */
package com.jalrorix.commonlib.model

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * Keep stops code shrinking from renaming or removing these properties, so reflection-based
 * mapping such as Gson can still match them by name.
 */
@Keep
data class MarketResponseCommentItem(
    var children_count:Int=0,
    var all_children_count:Int=0,
    var content:String="",
    var create_time:String="",
    var direct_parent_user_name:String="",
    var id:Int=0,
    var is_like:Boolean=false,
    var is_own:Boolean=false,
    var is_top:Boolean = false,//是否置顶,
    var parent_id:String="",
    var direct_parent_id:String="",
    var status:Int=0,
    var user_img:String="",
    var user_like_count:Int=0,
    var user_location:String="",
    var user_name:String="",
    var children:MutableList<MarketResponseCommentItem>?=null,
    var children_list:MutableList<MarketResponseCommentItem>?=null,
    var isExpand:ExpandStatus=ExpandStatus.Shrink,
    var parent: MarketResponseCommentItem?=null,
    var lastId:Int=-1,
    var isSecondLoadFinish:Boolean=false,
    var rank_level:Int=-1,
    var filterList: List<Int> = ArrayList(),
    var lastCommentData: MarketResponseCommentItem? = null,//存放上一条评论数据
    var bind_phone_action: JsonElement? = null
)
