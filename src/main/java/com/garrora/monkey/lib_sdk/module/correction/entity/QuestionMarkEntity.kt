/*
 * Pairs a question id with an integer result, defaulting to empty and zero.
 */
package com.garrora.monkey.lib_sdk.module.correction.entity

class QuestionMarkEntity(var ques_id: String? = "", var result: Int? = 0) {

}
