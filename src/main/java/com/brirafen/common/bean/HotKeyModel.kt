/*
 * Pairs a title with keyword strings; as a plain class, equality is by identity.
 */
package com.brirafen.common.bean

class HotKeyModel (val title: String, val keywords: List<String>)
