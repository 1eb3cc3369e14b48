package com.hp.sdd.library.charon

import kotlin.jvm.JvmStatic

/**
 * Class that holds some various constants and ENUMs.
 */
object MiscConstants  {

    /**
     * Status of a Capability, feature, message, etc.
     */
    enum class KeyStatus(value: Int) {
        /**
         * Don't have information yet to determine if it's supported or not.
         */
        UNKNOWN(0),

        /**
         * Device supports this.
         */
        SUPPORTED(1),

        /**
         * Device does not support this.
         */
        NOT_SUPPORTED(2);

        /**
         * Get actual value of the enumeration.
         */
        val mValue: Int

        companion object {
            /**
             * Converts a specific int value to the KeyStatus enum value.
             *
             * @param value Integer value to convert.
             * @return KeyStatus that corresponds to the int value.
             */
            @JvmStatic
            fun fromValue(value: Int): KeyStatus {
                // Linear scan over every constant. Any int that matches no mValue, including
                // negatives, maps to UNKNOWN instead of throwing.
                for (keyStatus in values()) {
                    if (value == keyStatus.mValue) {
                        return keyStatus
                    }
                }
                return UNKNOWN
            }
        }

        /**
         * mValue always equals the constructor argument, which is what fromValue matches against.
         */
        init {
            mValue = value
        }
    }
}
