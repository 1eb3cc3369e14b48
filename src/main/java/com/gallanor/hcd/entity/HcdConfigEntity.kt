/*
 * Mutable value holder in which model, product and setupName may be null, but the three affix
 * fields may not.
 */
package com.gallanor.hcd.entity

data class HcdConfigEntity(var model: String?, var product: String?, var setupName: String?, var prefix: String, var suffix: String, var modelPrefix: String)
