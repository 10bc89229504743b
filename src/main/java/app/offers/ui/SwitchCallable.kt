/*
 * Runs one of several unrelated actions chosen by kind and casts payload to the type that action
 * needs, so a mismatched payload throws ClassCastException. OffersListItemContent uses kind 0 to
 * wrap its dismiss callback as a remembered lambda.
 */
package app.offers.ui

import classfinder.findKotlinClass
import descriptors.LazyScopeHolder
import javaannotations.AnnotationNames
import javaannotations.TargetAnnotationDescriptor
import javaannotations.TargetMapper
import javamodel.ArrayAnnotationArgument
import javamodel.EnumValueAnnotationArgument
import javapackages.JavaPackageFragment
import jvmnames.InternalClassName
import names.ClassIdentifier
import names.QualifiedName
import reflection.ReflectedCallable
import reflection.ReflectedProperty
import reflection.ReflectedType
import reflection.ReflectedTypeParameter
import reflection.computeAnnotations

internal class SwitchCallable(
    private val kind: Int,
    private val payload: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Calls the payload if it is non-null and always returns Unit, whatever the payload
        // returns.
        0 -> run {
            (payload as (() -> Any?)?)?.invoke()
            Unit
        }
        1 -> run {
            val holder = payload as LazyScopeHolder
            // Calls the holder's scope factory with the holder's own type refiner and returns what
            // the factory builds.
            holder.scopeFactory.invoke(holder.typeRefiner)
        }
        2 -> run {
            // An array argument has all its elements mapped, and a single enum value is wrapped in
            // a one-element list. Any other argument, or a mapping that yields null, gives an
            // empty map.
            val reg = (payload as TargetAnnotationDescriptor).firstArgument
            val channelsStorageType = when (reg) {
                is ArrayAnnotationArgument -> TargetMapper.mapTargets(reg.elements())
                is EnumValueAnnotationArgument -> TargetMapper.mapTargets(listOf(reg))
                else -> null
            }
            if (channelsStorageType != null) mapOf(AnnotationNames.targetArgument to channelsStorageType)
            else emptyMap()
        }
        3 -> run {
            val fragment = payload as JavaPackageFragment
            // Looks up the package parts of this fragment's package, then resolves each one to a
            // Kotlin class, keyed by the part's name string.
            fragment.context.components.packageParts.find(fragment.fqName.asString())
                .mapNotNull { klass ->
                    val className = InternalClassName.parse(klass)
                    // Example: internal name a/b/C becomes a.b.C, which splits into package a.b
                    // and short name C to form the class id.
                    val fqName = QualifiedName(className.internalName.replace('/', '.'))
                    val classId = ClassIdentifier(fqName.parent(), fqName.shortName())
                    val proto = fragment.context.components.classFinder.findKotlinClass(classId, fragment.metadataVersion)
                    // Parts with no class found are dropped, so the map holds only resolved
                    // entries; a repeated part name keeps the last pair.
                    proto?.let { klass to it }
                }
                .toMap()
        }
        // Returns the annotations computed from the descriptor of the callable's data.
        4 -> computeAnnotations((payload as ReflectedCallable.Data).descriptor())
        5 -> run {
            val pt = payload as ReflectedProperty
            // Reads the delegate value from the property's own delegate source, passing null for
            // both remaining arguments.
            pt.delegateValue(pt.delegateSource(), null, null)
        }
        // Wraps each upper bound of the type parameter in a ReflectedType with a null second
        // argument, keeping their order.
        6 -> (payload as ReflectedTypeParameter).descriptor.upperBounds.map { ReflectedType(it, null) }
        else -> run {
            // Sums, over all entries, the value hash XOR the key hash times 127; the sum does not
            // depend on iteration order.
            var hash = 0
            (payload as Map<String, Any>).forEach { (key, value) ->
                val delta = when (value) {
                    is BooleanArray -> java.util.Arrays.hashCode(value)
                    is CharArray -> java.util.Arrays.hashCode(value)
                    is ByteArray -> java.util.Arrays.hashCode(value)
                    is ShortArray -> java.util.Arrays.hashCode(value)
                    is IntArray -> java.util.Arrays.hashCode(value)
                    is FloatArray -> java.util.Arrays.hashCode(value)
                    is LongArray -> java.util.Arrays.hashCode(value)
                    is DoubleArray -> java.util.Arrays.hashCode(value)
                    is Array<*> -> java.util.Arrays.hashCode(value as Array<Any?>)
                    else -> value.hashCode()
                }
                // Primitive and object arrays are hashed by their contents, so equal arrays give
                // equal hashes. Int addition wraps on overflow.
                hash += delta xor (key.hashCode() * 127)
            }
            hash
        }
    }
}
