/*
 * Gathers small helpers for resources, Compose UI, navigation and time, plus the copying of
 * generic type parameters into a new declaration. The type-parameter code works in two passes. The
 * first pass creates one fresh descriptor per parameter and maps each old type constructor to the
 * new parameter's default type. The second pass substitutes every upper bound through a chained
 * substitutor and then marks each new descriptor initialized. The nullable overload reports
 * failure as null, and the non-null overload turns that null into an AssertionError.
 */
package app.compat

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import app.cards.IconLabel
import app.vitae.AppColorsLocal
import com.google.android.gms.internal.measurement.W4_2
import com.google.android.gms.internal.measurement.X4_2
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import descriptorsimpl.TypeParameterDescriptorImpl
import iconlabel.IconLabelSlots
import java.io.Closeable
import navigation.NavBuilder
import navigation.NavigationOptions
import sources.SessionIdSource
import types.DelegatingTypeSubstitution
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.TypeSubstitutor
import types.Variance
import types.isError
import typeutils.hasTypeParameterRecursiveBounds

/**
 * Closes without hiding an earlier failure. With no pending throwable, an exception from close
 * propagates. With one, the close exception is attached to it as suppressed. A null closeable is
 * ignored.
 */
inline fun closeWithSuppression(closeable: Closeable?, e: Throwable?) {
    if (closeable == null) return
    if (e == null) {
        closeable.close()
        return
    }
    try {
        closeable.close()
    } catch (other: Throwable) {
        e.addSuppressed(other)
    }
}

/**
 * Reads AppColorsLocal.current, so it must run inside composition. The size value becomes the
 * corner value, and onTap becomes the action.
 */
@Composable
fun IconLabel(
    size: Float,
    onTap: () -> Unit,
) {
    IconLabel(
        icon = IconLabelSlots.icon,
        label = IconLabelSlots.label,
        backgroundColor = AppColorsLocal.current.alert_light,
        corner = size,
        action = onTap
    )
}

// Clips the content to the given shape.
fun Modifier.withShape(shape: Shape) = this.graphicsLayer(
    shape = shape,
    clip = true
)


// Clips the content to its bounds.
fun Modifier.withoutShape() = this.graphicsLayer(
    clip = true
)

class ExecutionIdSessionIdSource : SessionIdSource {
    override fun get(): Any? = (X4_2.e.get() as W4_2).c()
}


/**
 * elapsedRealtime counts milliseconds since boot, including deep sleep, so wall-clock changes do
 * not affect it.
 */
class RealTimeSource : TimeSource {
    override fun getElapsedRealtime() = SystemClock.elapsedRealtime()
}

inline fun intsEqual(x: Int, y: Int) = x == y

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

/**
 * The lambda runs on a fresh builder before anything is copied, so only the values it set reach
 * the result. enterAnim and exitAnim come from the underlying options unchanged.
 */
fun buildOptions(optionsBuilder: NavBuilder.() -> Unit): NavigationOptions {
    val builder = NavBuilder()
    builder.optionsBuilder()

    // Copy the configured values into the underlying options builder; inclusive pop-up is never set.
    val options = builder.options
    options.launchSingleTop = builder.launchSingleTop
    options.restoreState = builder.restoreState
    options.popUpToId = builder.popUpToId
    options.popUpToInclusive = false
    options.popUpToSaveState = builder.saveState

    return NavigationOptions(
        options.launchSingleTop,
        options.restoreState,
        options.popUpToId,
        options.popUpToInclusive,
        options.popUpToSaveState,
        options.enterAnim,
        options.exitAnim
    )
}

// True when all four corners share the same radius on both axes.
inline fun RoundRect.hasUniformCornerRadius(): Boolean {
    // Every radius is compared exactly against the top-left x value. For example, all radii of (8,
    // 8) return true, but a top-right radius of (8, 4) returns false.
    return topLeftCornerRadius.x == topLeftCornerRadius.y &&
            topLeftCornerRadius.x == topRightCornerRadius.x &&
            topLeftCornerRadius.x == topRightCornerRadius.y &&
            topLeftCornerRadius.x == bottomRightCornerRadius.x &&
            topLeftCornerRadius.x == bottomRightCornerRadius.y &&
            topLeftCornerRadius.x == bottomLeftCornerRadius.x &&
            topLeftCornerRadius.x == bottomLeftCornerRadius.y
}

/**
 * Passes null for wereChanges, so no change flag is recorded, and turns a failed bound
 * substitution into an AssertionError.
 */
fun substituteTypeParameters(
    typeParameters: List<TypeParameterDescriptor>,
    originalSubstitution: TypeSubstitution,
    newContainingDeclaration: DeclarationDescriptor,
    result: ArrayList<TypeParameterDescriptor>,
): TypeSubstitutor {
    return substituteTypeParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
        ?: throw AssertionError("Substitution failed")
}

// Copies the type parameters into the new declaration and substitutes their upper bounds;
// returns null when a bound cannot be substituted.
fun substituteTypeParameters(
    typeParameters: List<TypeParameterDescriptor>,
    originalSubstitution: TypeSubstitution,
    newContainingDeclaration: DeclarationDescriptor,
    result: ArrayList<TypeParameterDescriptor>,
    wereChanges: BooleanArray?,
): TypeSubstitutor? {
    // mutableSubstitution feeds the substitution from old parameters to new ones, and
    // substitutedMap pairs each old descriptor with its copy for the second pass.
    val mutableSubstitution = HashMap<TypeConstructor, TypeProjection>()
    val substitutedMap = HashMap<TypeParameterDescriptor, TypeParameterDescriptor>()
    var index = 0
    // All copies must exist before any bound is substituted, because a bound may name a later
    // parameter, as in T : List<U> followed by U.
    for (descriptor in typeParameters) {
        val substituted = TypeParameterDescriptorImpl.createForFurtherModification(
            newContainingDeclaration,
            descriptor.annotations,
            descriptor.isReified,
            descriptor.variance,
            descriptor.name,
            index,
            descriptor.storageManager
        )
        mutableSubstitution[descriptor.typeConstructor] = TypeProjectionImpl(substituted.defaultType)
        substitutedMap[descriptor] = substituted
        result.add(substituted)
        index++
    }

    // The returned substitutor applies originalSubstitution chained with the parameter remapping.
    // The bounds variant wraps originalSubstitution in DelegatingTypeSubstitution first.
    val substitution = TypeConstructorSubstitution.createByConstructorsMap(mutableSubstitution)
    val substitutor = TypeSubstitutor.createChainedSubstitutor(originalSubstitution, substitution)
    val substitutorForBounds = TypeSubstitutor.createChainedSubstitutor(
        DelegatingTypeSubstitution(originalSubstitution),
        substitution
    )

    for (descriptor in typeParameters) {
        val substituted = substitutedMap[descriptor] as TypeParameterDescriptorImpl
        for (upperBound in descriptor.upperBounds) {
            val declaration = upperBound.constructor.declarationDescriptor
            val boundSubstitutor = if (declaration is TypeParameterDescriptor) {
                // Only a bound that is itself a type parameter with recursive bounds goes through
                // the full substitutor, and every other bound uses the bounds variant.
                if (hasTypeParameterRecursiveBounds(declaration)) substitutor else substitutorForBounds
            } else {
                substitutorForBounds
            }
            // Upper bounds sit in an out position, hence OUT_VARIANCE. A null result aborts the
            // whole call, with copies already added to result.
            val substitutedBound = boundSubstitutor.substitute(upperBound, Variance.OUT_VARIANCE) ?: return null
            // Identity comparison: any bound that comes back as a different object sets the
            // caller's flag in wereChanges[0].
            if (substitutedBound !== upperBound && wereChanges != null) {
                wereChanges[0] = true
            }
            if (substituted.initialized) {
                throw IllegalStateException(
                    "Type parameter descriptor is already initialized: " + substituted.nameForAssertions()
                )
            }
            // Error types are not recorded as bounds.
            if (substitutedBound.isError()) {
                continue
            }
            substituted.bounds.add(substitutedBound)
        }
        // If a descriptor appears twice in typeParameters, both entries map to the second copy, so
        // the second visit hits this check or the one inside the loop and throws.
        if (substituted.initialized) {
            throw IllegalStateException(
                "Type parameter descriptor is already initialized: " + substituted.nameForAssertions()
            )
        }
        substituted.initialized = true
    }
    // The returned substitutor lets callers remap the new declaration's other types in the same
    // way.
    return substitutor
}
