/*
 * Puts bookId, sectionId and campProductId into a parameter map and suspends on the view model's
 * getCampCycleTasks, returning its wrapped response.
 */
package diyi.book.vm

import com.brirafen.lib_net.model.CommonBaseModel
import diyi.book.bean.StudyCampTaskInfo

/**
 * 获取学习任务信息 - 请求
 */
internal suspend fun studyTaskDataRequest(
    bookId:String,
    sectionId:String,
    campProductId:Int,
    vm:WisdomComponentVm): CommonBaseModel<StudyCampTaskInfo> {
    val map = mutableMapOf<String, Any>().apply {
        this["bookid"] = bookId
        this["section_id"] = sectionId
        // Kept as an Int, which is why the map values are typed Any.
        this["camp_product_id"] = campProductId
    }
    return vm.apiHandler.getCampCycleTasks(map)
}
