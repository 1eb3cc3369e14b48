/*
 * Groups devices under one category name; each nested Device carries a connect type, icon, model
 * and name.
 */
package com.gallanor.comres.iot.hiot

data class CategoryList(
    var category: String,
    var list: List<Device>
) {
    data class Device(
        var connect_type: Int,
        var icon: String,
        var model: String,
        var name: String
    )
}
