/*
 * Builds PrefProperty delegates over one SharedPreferences file, one factory per value type,
 * pairing its typed getter and putter with the default returned when the key is absent.
 */
package app.prefs

import android.content.SharedPreferences

// Typed getters and setters are handed to PrefProperty as untyped functions.
@Suppress("UNCHECKED_CAST")
class PrefDelegates(val prefs: SharedPreferences) {

    /**
     * prefs.edit() runs once here, so every write through this delegate reuses that one Editor; a
     * null key falls back to the property name.
     */
    fun booleanPref(defaultValue: Boolean, key: String? = null, canBeSaved: (String) -> Boolean = { _ -> true }) = PrefProperty(
        key,
        prefs::getBoolean as (String, Any?) -> Any?,
        defaultValue,
        canBeSaved,
        prefs.edit()::putBoolean as (String, Any?) -> SharedPreferences.Editor
    )

    fun intPref(key: String? = null, canBeSaved: (String) -> Boolean = { _ -> true }) = PrefProperty(
        key,
        prefs::getInt as (String, Any?) -> Any?,
        0,
        canBeSaved,
        prefs.edit()::putInt as (String, Any?) -> SharedPreferences.Editor
    )

    fun longPref(key: String? = null, canBeSaved: (String) -> Boolean = { _ -> true }) = PrefProperty(
        key,
        prefs::getLong as (String, Any?) -> Any?,
        0L,
        canBeSaved,
        prefs.edit()::putLong as (String, Any?) -> SharedPreferences.Editor
    )

    /**
     * A lambda replaces the bound reference so the default casts to String?, and a missing key
     * reads as null.
     */
    fun stringPref(key: String? = null, canBeSaved: (String) -> Boolean = { _ -> true }) = PrefProperty(
        key,
        { name, def -> prefs.getString(name, def as String?) },
        null,
        canBeSaved,
        prefs.edit()::putString as (String, Any?) -> SharedPreferences.Editor
    )
}
