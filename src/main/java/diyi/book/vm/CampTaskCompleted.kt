/*
 * Builds the parameter map for the camp task completion request, then suspends while the
 * WisdomComponentVm's apiHandler sends it and returns the server's model.
 */
package diyi.book.vm

import com.brirafen.common.bean.StudyCampTaskDialogInfo
import com.brirafen.lib_net.model.CommonBaseModel

suspend fun WisdomComponentVm.campTaskCompleted(
    behavior: String,
    bookid: String,
    sectionId: String,
    pageId: Int,
    cycleTaskId: Int
): CommonBaseModel<StudyCampTaskDialogInfo> {
    val params = mutableMapOf<String, Any>()
    params["behavior"] = behavior
    params["bookid"] = bookid
    // Keys are snake_case on the wire, so sectionId is sent as section_id, while bookid keeps its
    // own name.
    params["section_id"] = sectionId
    params["page_id"] = pageId
    params["cycle_task_id"] = cycleTaskId
    return apiHandler.getCampTaskCompleted(params)
}
