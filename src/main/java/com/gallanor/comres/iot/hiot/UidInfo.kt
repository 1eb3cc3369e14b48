/*
 * Groups three mutable strings, avatar, nick_name and uid, in a data class whose equality compares
 * all three values.
 */
package com.gallanor.comres.iot.hiot

data class UidInfo(
    var avatar:String,
    var nick_name:String,
    var uid:String
)
