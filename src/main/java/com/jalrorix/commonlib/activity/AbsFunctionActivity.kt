package com.jalrorix.commonlib.activity

/** Base of the book screens that offer the shared functions (evaluation, media, menus). */
abstract class AbsFunctionActivity : AbsFoundationActivity()
