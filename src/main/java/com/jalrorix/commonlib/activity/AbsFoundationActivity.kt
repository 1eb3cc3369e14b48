package com.jalrorix.commonlib.activity

import androidx.appcompat.app.AppCompatActivity

/** The root of the book screens. */
abstract class AbsFoundationActivity : AppCompatActivity()
