/*
 * Bundles two integers, energy and scoreTotal, with a PagesDTO.ControlInfoBean value.
 */
package diyi.book.event

import diyi.book.bean.PagesDTO

data class DyListenBookEvent(val energy: Int,val scoreTotal:Int, val mControlInfo: PagesDTO.ControlInfoBean)
