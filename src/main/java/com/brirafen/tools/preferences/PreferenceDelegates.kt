/*
 * Each delegate reads and writes the BasePreference's kv store, keyed by the property's name.
 * PreferenceDelegate picks the MMKV call from the runtime type of the default when reading and of
 * the value when writing. ParcelableDelegate decodes with a class captured through a reified type.
 * Writing null removes the key in both.
 */
package com.brirafen.tools.preferences

import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value kept in the preference object's MMKV store under the property's name. The default's
 * type picks the MMKV type (Boolean, Int, Long, Float, String or a String set).
 */
fun <T> BasePreference.preference(default: T): ReadWriteProperty<BasePreference, T> = PreferenceDelegate(default)

/** A nullable String kept under the property's name; null removes it. */
fun BasePreference.preference(): ReadWriteProperty<BasePreference, String?> = PreferenceDelegate(null)

/** A Parcelable kept under the property's name. */
inline fun <reified T : Parcelable> BasePreference.mmkvParcelable(default: T): ReadWriteProperty<BasePreference, T> =
    ParcelableDelegate(T::class.java, default)

/**
 * With this variant, a missing key reads as null.
 */
inline fun <reified T : Parcelable> BasePreference.mmkvParcelable(): ReadWriteProperty<BasePreference, T?> =
    ParcelableDelegate(T::class.java, null)

class PreferenceDelegate<T>(private val default: T) : ReadWriteProperty<BasePreference, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: BasePreference, property: KProperty<*>): T {
        val kv = thisRef.kv
        val key = property.name
        // The default's type chooses the decoder: preference(0) reads through decodeInt(key, 0). A
        // null default, as from preference(), falls through to decodeString.
        return when (default) {
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            is Long -> kv.decodeLong(key, default)
            is Float -> kv.decodeFloat(key, default)
            is Set<*> -> kv.decodeStringSet(key, default as Set<String>)
            else -> kv.decodeString(key, default as String?)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: BasePreference, property: KProperty<*>, value: T) {
        val kv = thisRef.kv
        val key = property.name
        // The value's type chooses the encoder, and null removes the key instead of storing
        // anything.
        when (value) {
            null -> kv.removeValueForKey(key)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Set<*> -> kv.encode(key, value as Set<String>)
            else -> kv.encode(key, value as String)
        }
    }
}

/**
 * The class is passed in because T is erased at runtime, and decodeParcelable needs it to build
 * the object.
 */
class ParcelableDelegate<T : Parcelable?>(private val cls: Class<out Parcelable>, private val default: T) :
    ReadWriteProperty<BasePreference, T> {

    /**
     * A missing key gives the default.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: BasePreference, property: KProperty<*>): T =
        (thisRef.kv.decodeParcelable(property.name, cls as Class<Parcelable>) ?: default) as T

    override fun setValue(thisRef: BasePreference, property: KProperty<*>, value: T) {
        if (value == null) thisRef.kv.removeValueForKey(property.name) else thisRef.kv.encode(property.name, value)
    }
}
