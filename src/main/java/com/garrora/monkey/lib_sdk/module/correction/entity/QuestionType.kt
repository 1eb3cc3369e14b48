/*
 * Gives three question kinds their integer codes, read through type.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity

enum class QuestionType(val type: Int) {
    Correct(1),
    Similar(2),
    FullPage(3),
}
