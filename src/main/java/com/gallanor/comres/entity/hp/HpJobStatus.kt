/*
 * Enumerates nine job status values, UNDEFINED included, with no codes attached.
 */
package com.gallanor.comres.entity.hp

enum class HpJobStatus {
    UNSTART,
    WAITING,
    SENDING,
    PROCESSING,
    PENDING,
    ABORT,
    COMPLETED,
    CANCELED,
    UNDEFINED;
}
