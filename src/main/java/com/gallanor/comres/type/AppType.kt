/*
 * Pairs each app entry with the appId string it carries.
 */
package com.gallanor.comres.type

enum class AppType(val appId: String){
    JiYin("jiyin"),
    XiaoMi("mi_print"),
    LienePhoto("line_photo"),
    JiYinPhoto("jiyin_photo")
}
