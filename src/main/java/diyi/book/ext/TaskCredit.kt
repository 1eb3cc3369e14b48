/*
 * Returns the 任务学分 entry of control_detail as an Int, or 0 when the map or entry is absent.
 */
package diyi.book.ext

import diyi.book.bean.PagesDTO

fun PagesDTO.ControlInfoBean.taskCredit(): Int {
    return if (this.control_detail != null && this.control_detail?.get("任务学分") != null) {
        this.control_detail?.get("任务学分")!!.toInt()
    } else {
        0
    }
}
