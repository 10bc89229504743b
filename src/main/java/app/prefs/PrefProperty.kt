/*
 * Routes property reads and writes to the stored getter and setter, keyed by key or the property
 * name.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PrefProperty(
    val key: String?,
    val getter: (name: String, defaultValue: Any?) -> Any?,
    val defaultValue: Any?,
    val canBeSaved: (String) -> Boolean,
    val setter: (name: String, newValue: Any?) -> SharedPreferences.Editor
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): Any? = getter(key ?: property.name, defaultValue)

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        val key = key ?: property.name
        // Rejected keys are dropped silently; accepted writes go through apply(), which saves
        // without blocking.
        if (canBeSaved(key)) setter(key, value).apply()
    }
}
