package reflect.support

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import reflect.impl.ReflectionLookup

/**
 * Returns a `java.lang.reflect.Field` instance which corresponds to the backing field of this Kotlin property.
 * `null` is returned when this property has no backing field.
 */
val KProperty<*>.javaField: Field?
    get() = ReflectionLookup.asPropertyImpl(this)?.javaFieldLazy?.value

/**
 * Returns a `java.lang.reflect.Method` instance which corresponds to this Kotlin function.
 * `null` is returned if there's no method which corresponds to this Kotlin function.
 */
val KFunction<*>.javaMethod: Method?
    get() = ReflectionLookup.asCallableImpl(this)?.caller?.member as? Method
