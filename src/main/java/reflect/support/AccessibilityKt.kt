package reflect.support

import kotlin.reflect.KMutableProperty
import reflect.impl.PropertyImpl

/**
 * Returns whether the backing field, the getter and, for a mutable property, the setter of this property
 * are all accessible. A missing field or accessor counts as accessible.
 */
val PropertyImpl<*>.isAccessible: Boolean
    get() {
        // A mutable property also has its setter checked.
        if (this is KMutableProperty<*>) {
            // Each missing field or accessor falls back to true, so only an existing, inaccessible
            // member gives false.
            if (!(javaField?.isAccessible ?: true)) return false
            if (!(getter.javaMethod?.isAccessible ?: true)) return false
            if (!(setter.javaMethod?.isAccessible ?: true)) return false
        } else {
            // A read-only property has no setter to check.
            if (!(javaField?.isAccessible ?: true)) return false
            if (!(getter.javaMethod?.isAccessible ?: true)) return false
        }
        return true
    }
