package com.hp.sdd.common.library

import android.content.Context
import java.util.UUID

/**
 * A wrapper for an instance IID that is kept in SharedPreferences
 */
class InstanceIID private constructor(context: Context) {

    val id: String

    init {
        val sp = context.getSharedPreferences(INSTANCE_IID_PREF_FILE, Context.MODE_PRIVATE)
        val idFromPrefs = sp.getString(INSTANCE_IID_PREF, null)
        id = if (idFromPrefs.isNullOrBlank()) UUID.randomUUID().toString() else idFromPrefs
        if (id != idFromPrefs) {
            sp.edit().putString(INSTANCE_IID_PREF, id).apply()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is InstanceIID) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return id
    }

    companion object {

        private const val INSTANCE_IID_PREF_FILE = "instance_iid_pref"
        private const val INSTANCE_IID_PREF = "instance_iid"

        /**
         * Creates a new [InstanceIID]
         *
         * @param context for accessing SharedPreferences
         * @return a new [InstanceIID] holding the stored IID, or a newly generated one if none is stored
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): InstanceIID {
            return InstanceIID(context)
        }
    }
}
