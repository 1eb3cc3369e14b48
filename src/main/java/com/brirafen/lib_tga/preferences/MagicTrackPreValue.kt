/*
 * Holds two global, reassignable property maps that start empty and keep insertion order.
 */
package com.brirafen.lib_tga.preferences

object MagicTrackPreValue {
    @JvmStatic
    var bookNodeTrackVideo: Map<String, Any> = LinkedHashMap()
    @JvmStatic
    var bookAnalysisTrackVideo:Map<String,Any> = LinkedHashMap()
}
