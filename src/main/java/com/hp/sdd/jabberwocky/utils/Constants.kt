/*
 * Groups the server stack identifier strings under the ServerStack object.
 */
package com.hp.sdd.jabberwocky.utils

import kotlin.annotation.AnnotationRetention

/**
 * Shared constants across application.
 */

object Constants {

    /**
     * Annotation with no members, kept only in source and absent from compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ServerStacks

    object ServerStack {
        const val STACK_PROD = "stackProd"
        const val STACK_PIE1 = "stackPie1"
        const val STACK_STAGE = "stackStage1"
    }

}
