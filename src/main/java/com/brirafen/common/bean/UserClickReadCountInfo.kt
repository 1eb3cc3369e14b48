package com.brirafen.common.bean

/**
 * track_node_id is -1 when built from a list, so check track_node_ids first. The primary
 * constructor can set both.
 */
data class UserClickReadCountInfo(
    val bookid: String,
    val section_id: Int,
    val page_id: Int,
    val track_node_id: Int,
    val track_node_ids: List<String>?,
    val scene_node_id: String?
) {
    // Several track nodes; the single track_node_id is left as -1
    constructor(bookid: String, section_id: Int, page_id: Int, track_node_ids: List<String>?, scene_node_id: String?) : this(
        bookid, section_id, page_id, -1, track_node_ids, scene_node_id)

    // A single track node, without track_node_ids or scene_node_id
    constructor(bookid: String, section_id: Int, page_id: Int, track_node_id: Int) : this(
        bookid, section_id, page_id, track_node_id, null, null)
}
