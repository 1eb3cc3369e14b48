/*
 * Holds a title, subtitle and enabled flag, all as mutable properties.
 */
package com.gallanor.comres.entity

data class PermissionData(var title: String, var subTitle: String, var enable: Boolean)
