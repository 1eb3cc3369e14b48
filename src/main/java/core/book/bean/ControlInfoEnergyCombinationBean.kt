/*
 * Bundles two page control-info entries, the second optional, with an energy flag and a mutable
 * count starting at 0.
 */
package core.book.bean

import diyi.book.bean.PagesDTO

class ControlInfoEnergyCombinationBean(
    val supportEnergy: Boolean = false,
    val controlInfo: PagesDTO.ControlInfoBean,
    val mXueFenControlInfo: PagesDTO.ControlInfoBean?
) {
    var energy = 0
}
