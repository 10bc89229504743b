/*
 * Collects static helpers used across the app: Compose-style functions, bit packing, argument
 * checks, system properties, annotation attributes, tracking and byte escaping. The three
 * composable functions `stateContent`, `referentialScreen` and `backHandler` share one pattern:
 * they fold per-argument change bits into a `dirty` word, read a cached slot with `f()`, rebuild
 * the value only when inputs changed or the slot holds `i_2.a_2.a`, and store it back with `B()`.
 * `packRange` writes a start and end as the high and low 32 bits of a long; `coerceRange` and
 * `updateRangeAfterDelete` return their results through it, so its non-negative checks apply to
 * them too. `instance` is the only mutable state here and nothing in this file reads it.
 */
package app.performance

import Bc.B_2
import Eb.e_2
import Fb.g_2
import S0.H_2
import X5.j_2
import Y.M_2
import Y.i_2
import Y.n0_2
import Y.z_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.J4_2
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.tracking.models.TrackingOpenCompanySource
import com.beldevan.android.tracking.models.TrackingParam
import contentstate.ContentState
import app.compat.S_2
import java.util.concurrent.ConcurrentHashMap
import k2.l_2
import kotlin.coroutines.EmptyCoroutineContext
import referentiallist.ReferentialListScreen
import referentialselection.ReferentialSelectionViewModel
import t.O_2
import tracker.TrackingManager
import uc.X_2

/** Holds several value suppliers; [variant] selects which value [a] returns. */
class AppHelpers(@JvmField val variant: Int) : j_2, S_2 {

    /**
     * Picks one supplier by `variant`: 15 reads `A4_2.e`, 16, 17 and every other value read
     * `G4_2.e`, each cast to its expected type before the call.
     */
    override fun a(): Any? {
        return when (variant) {
            15 -> (A4_2.e.get() as D4_2).a()
            // `W()` is narrowed with `toInt()`, so any bits above 32 are dropped.
            16 -> (G4_2.e.get() as J4_2).W().toInt()
            17 -> (G4_2.e.get() as J4_2).l0()
            else -> (G4_2.e.get() as J4_2).U()
        }
    }

    /**
     * Returns a new, empty, insertion-ordered map on every call, so callers never share a map.
     */
    override fun k(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    companion object {
        /**
         * Shared mutable slot that starts as null; callers must handle null.
         */
        @JvmField
        var instance: AppHelpers? = null

        /** Cross-fades between the states of [state], handing retry and back actions to [content]. */
        @JvmStatic
        fun stateContent(
            state: ContentState,
            onRetry: () -> Unit,
            onBack: () -> Unit,
            content: g0.a_2,
            composer: i_2,
            changed: Int
        ) {
            val restartComposer = composer.o(1254314448)
            // Each argument adds one of two bits: 4 or 2 for `state`, 32 or 16 for `onRetry`, 256
            // or 128 for `onBack`, depending on what `I`/`k` return, OR-ed with the caller's
            // `changed`.
            val dirty = (if (restartComposer.I(state)) 4 else 2) or changed or
                (if (restartComposer.k(onRetry)) 32 else 16) or
                (if (restartComposer.k(onBack)) 256 else 128)
            // When the masked bits equal 1170 and `r()` is true, only `v()` runs and `O_2.a` is
            // not called.
            if ((dirty and 0x493) == 1170 && restartComposer.r()) {
                restartComposer.v()
            } else {
                // Only the `state` bits `(dirty and 0xe)` are passed on, combined with the
                // constant flags 0x6c00; `content`, `onBack` and `onRetry` reach the child only
                // through the `contentstate.c_2` wrapper.
                O_2.a(
                    state, null, null, "",
                    g0.b_2.b(37112575, contentstate.c_2(content, onBack, onRetry), restartComposer),
                    restartComposer, (dirty and 0xe) or 0x6c00, 6
                )
            }
            // After either branch, a non-null object from `V()` gets a `contentstate.b_2` built
            // from the same arguments and the original `changed`, not from `dirty`.
            val scope = restartComposer.V()
            if (scope != null) {
                scope.d = contentstate.b_2(state, onRetry, onBack, content, changed)
            }
        }

        /** Packs [value] into the high 32 bits, leaving the low bits zero. */
        @JvmStatic
        fun packHigh(value: Int): Long {
            // The int is sign-extended and then shifted, so for example 5 gives 0x0000000500000000
            // and -1 gives 0xFFFFFFFF00000000; the low word is always zero.
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun referentialScreen(
            navController: l_2,
            isMultiSelect: Boolean,
            titleRes: Int,
            subtitleRes: Int,
            viewModel: ReferentialSelectionViewModel,
            composer: i_2,
            changed: Int
        ) {
            val restartComposer = composer.o(-1474042609)
            // Only `navController` (4/2) and `viewModel` (16384/8192) add change bits here;
            // `isMultiSelect`, `titleRes` and `subtitleRes` come in only through `changed`.
            val dirty = changed or (if (restartComposer.k(navController)) 4 else 2) or
                (if (restartComposer.I(viewModel)) 16384 else 8192)
            // When the masked bits equal 9362 and `r()` is true, only `v()` runs and none of the
            // values below are read.
            if ((dirty and 0x2493) == 9362 && restartComposer.r()) {
                restartComposer.v()
            } else {
                val items = viewModel.items
                val selectedItems = viewModel.selectedItems()
                val isLoading = viewModel.isLoading.value as Boolean
                val title = D9.j_2.F(restartComposer, titleRes)
                val subtitle = D9.j_2.F(restartComposer, subtitleRes)
                restartComposer.J(1924789168)
                // Bits telling whether the view model changed since the last composition
                val viewModelBits = dirty and 0xe000
                // `onItemSelected` captures both `viewModel` and `navController`, so it is rebuilt
                // when either one is reported as changed.
                val selectChanged = (viewModelBits == 16384) or restartComposer.k(navController)
                var rememberedSelect = restartComposer.f()
                val empty = i_2.a_2.a
                // An uninitialised slot returns the `empty` sentinel, which forces the first
                // build; later calls reuse the stored instance until an input changes.
                if (selectChanged || rememberedSelect === empty) {
                    rememberedSelect = p9.e_2(1, viewModel, navController)
                    restartComposer.B(rememberedSelect)
                }
                val onItemSelected = rememberedSelect as (ReferentialItem) -> Unit
                // `navChanged` comes from `A4.h_2.f` applied to `navController`, and it alone
                // decides whether `onNavigate` is rebuilt.
                val navChanged = A4.h_2.f(restartComposer, false, 1924800509, navController)
                var rememberedNavigate = restartComposer.f()
                if (navChanged || rememberedNavigate === empty) {
                    rememberedNavigate = A9.d_2(1, navController)
                    restartComposer.B(rememberedNavigate)
                }
                val onNavigate = rememberedNavigate as (ReferentialItem) -> Unit
                restartComposer.T(false)
                restartComposer.J(1924803013)
                // `onSearch` and `onToggle` capture only `viewModel`, so they depend only on its
                // change bits.
                val searchChanged = viewModelBits == 16384
                var rememberedSearch = restartComposer.f()
                if (searchChanged || rememberedSearch === empty) {
                    rememberedSearch = F8.x_2(8, viewModel)
                    restartComposer.B(rememberedSearch)
                }
                val onSearch = rememberedSearch as (ReferentialItem) -> Unit
                restartComposer.T(false)
                restartComposer.J(1924797486)
                val toggleChanged = viewModelBits == 16384
                var rememberedToggle = restartComposer.f()
                if (toggleChanged || rememberedToggle === empty) {
                    rememberedToggle = T8.c_2(2, viewModel)
                    restartComposer.B(rememberedToggle)
                }
                val onToggle = rememberedToggle as (ReferentialItem) -> Unit
                restartComposer.T(false)
                restartComposer.J(1924805786)
                val viewModelChanged = viewModelBits == 16384
                // `onValidate` captures both the view model and the nav controller, so a change in
                // either one rebuilds it.
                val validateChanged = restartComposer.k(navController) or viewModelChanged
                var rememberedValidate = restartComposer.f()
                if (validateChanged || rememberedValidate === empty) {
                    rememberedValidate = E8.k(5, viewModel, navController)
                    restartComposer.B(rememberedValidate)
                }
                val onValidate = rememberedValidate as () -> Unit
                restartComposer.T(false)
                // The cached callbacks are passed in a fixed order: select, navigate, search,
                // toggle, validate. Keep this order in step with `ReferentialListScreen.show`'s
                // parameters.
                ReferentialListScreen.show(
                    true, isMultiSelect, false, items, selectedItems, isLoading, null, title, subtitle, 3,
                    onItemSelected, onNavigate, onSearch, onToggle, onValidate,
                    restartComposer, 438, 6, 66112
                )
            }
            // As in `stateContent`, a non-null `V()` result is given a value built from the
            // original arguments and `changed`.
            val scope = restartComposer.V()
            if (scope != null) {
                scope.d = r8.a_2(navController, isMultiSelect, titleRes, subtitleRes, viewModel, changed)
            }
        }

        /** Registers a back callback on the current dispatcher while [enabled]. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun backHandler(enabled: Boolean, onBack: Function2<*, *, *>, composer: i_2, changed: Int) {
            val restartComposer = composer.o(-642000585)
            // `enabled` adds 4 or 2, depending on `c(enabled)`, and `onBack` adds 32 or 16; the
            // mask 0x13 compared with 18 covers only these low bits.
            val dirty = (if (restartComposer.c(enabled)) 4 else 2) or changed or
                (if (restartComposer.k(onBack)) 32 else 16)
            if ((dirty and 0x13) == 18 && restartComposer.r()) {
                restartComposer.v()
            } else {
                // `currentOnBack.value` is read each time below instead of `onBack`, so a
                // long-lived callback can pick up the latest lambda.
                val currentOnBack = B0.d_2.F(onBack, restartComposer)
                val rememberedScope = restartComposer.f()
                val empty = i_2.a_2.a
                // A stored slot value is reused; otherwise the value comes from `I3.n_2.d`. Either
                // way it is cast to `z_2`, and its `d` becomes the coroutine scope.
                val coroutineScope = (
                    if (rememberedScope === empty) {
                        I3.n_2.d(M_2.f(EmptyCoroutineContext, restartComposer), restartComposer)
                    } else {
                        rememberedScope
                    }
                    as z_2).d
                var rememberedCallback = restartComposer.f()
                // The callback object is created only once, with `enabled`, and then given the
                // scope (`d`) and the current lambda (`e`).
                if (rememberedCallback === empty) {
                    val value = currentOnBack.value as Function2<Any?, Any?, Any?>
                    val newCallback = e.l_2(enabled)
                    rememberedCallback = newCallback
                    newCallback.d = coroutineScope
                    newCallback.e = value
                    restartComposer.B(rememberedCallback)
                }
                val callback = rememberedCallback as e.l_2
                val callbackChanged = restartComposer.I(currentOnBack.value as Function2<Any?, Any?, Any?>) or
                    restartComposer.I(coroutineScope)
                val rememberedUpdate = restartComposer.f()
                // Later compositions refresh `e` and `d` on the same callback instead of replacing
                // it, so earlier registrations keep pointing at current values.
                if (callbackChanged || rememberedUpdate === empty) {
                    callback.e = currentOnBack.value as Function2<Any?, Any?, Any?>
                    callback.d = coroutineScope
                    restartComposer.B(Unit)
                }
                // The masked `enabled` bits equal 4 only when `c(enabled)` reported a change; that
                // case, or a different callback, rebuilds the effect passed to `M_2.d`.
                val launchChanged = ((dirty and 0xe) == 4) or restartComposer.k(callback)
                var rememberedEffect = restartComposer.f()
                if (launchChanged || rememberedEffect === empty) {
                    rememberedEffect = e.m_2(callback, enabled, null)
                    restartComposer.B(rememberedEffect)
                }
                M_2.d(restartComposer, enabled, rememberedEffect as Function2<Any?, Any?, Any?>)
                // Without an owner from `e.h_2.a` this throws instead of silently skipping
                // registration.
                val dispatcherOwner = e.h_2.a(restartComposer)
                    ?: throw IllegalStateException(
                        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
                    )
                val dispatcher = dispatcherOwner.b()
                val lifecycleOwner = restartComposer.w(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())
                // The disposable from `Q1.k` is rebuilt whenever the dispatcher, the lifecycle
                // owner or the callback differs from the previous composition.
                val disposableChanged = restartComposer.k(dispatcher) or restartComposer.k(lifecycleOwner) or
                    restartComposer.k(callback)
                var rememberedDisposable = restartComposer.f()
                if (disposableChanged || rememberedDisposable === empty) {
                    rememberedDisposable = Q1.k(dispatcher, lifecycleOwner, callback, 1)
                    restartComposer.B(rememberedDisposable)
                }
                M_2.a(lifecycleOwner, dispatcher, rememberedDisposable as Function1<Any?, Any?>, restartComposer)
            }
            val scope = restartComposer.V()
            if (scope != null) {
                scope.d = e.o_2(enabled, onBack, changed)
            }
        }

        /** Packs a non-negative [start] and [end] into one long. */
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            // `start` is checked before `end`, so when both are negative the message names
            // `start`.
            if (start < 0) {
                val message = "start cannot be negative. [start: $start, end: $end]"
                throw IllegalArgumentException(message)
            }
            if (end < 0) {
                val message = "end cannot be negative. [start: $start, end: $end]"
                throw IllegalArgumentException(message)
            }
            // For example, start 3 and end 7 give 0x0000000300000007. Masking `end` keeps its sign
            // bits out of the high word.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        @JvmStatic
        fun packFloatAndFlag(value: Float, flag: Boolean): Long {
            // The raw float bits go into the high word and the flag into the low word as 1 or 0.
            return ((if (flag) 1L else 0L) and 0xffffffffL) or (value.toBits().toLong() shl 32)
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // `key` is checked first, so when both are null the message reports a null key, with
            // `value` printed as "null".
            if (key == null) {
                val valueText = value.toString()
                // 24 is the exact length of the fixed prefix, so the builder never grows.
                val capacity = valueText.length + 24
                val message = StringBuilder(capacity).append("null key in entry: null=").append(valueText).toString()
                throw NullPointerException(message)
            }
            if (value == null) {
                val keyText = key.toString()
                // 26 covers the 21-character prefix plus the 5-character "=null" suffix.
                val capacity = keyText.length + 26
                val message = StringBuilder(capacity).append("null value in entry: ").append(keyText)
                    .append("=null").toString()
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                // 40 covers the 29-character middle text plus up to 11 characters for any int,
                // such as "-2147483648".
                val capacity = name.length + 40
                val message = StringBuilder(capacity).append(name).append(" cannot be negative but was: ")
                    .append(value).toString()
                throw IllegalArgumentException(message)
            }
        }

        /** Clamps both ends of a packed range to 0..[maxValue]. */
        @JvmStatic
        fun coerceRange(range: Long, maxValue: Int): Long {
            // Example: range (3, 7) with `maxValue` 5 gives a start of 3 and an end coerced to 5,
            // so (3, 5) is repacked.
            val start = (range shr 32).toInt()
            val coercedStart = start.coerceIn(0, maxValue)
            val end = (0xffffffffL and range).toInt()
            val coercedEnd = end.coerceIn(0, maxValue)
            // When nothing was clamped, the original long is returned unchanged and no repacking
            // happens.
            if (coercedStart == start && coercedEnd == end) {
                return range
            }
            return packRange(coercedStart, coercedEnd)
        }

        /** Last element reached from [start] towards [end] in steps of [step]. */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            // Examples: start 0, end 10, step 3 gives end mod 3 = 1 and start mod 3 = 0, so 10 - 1
            // = 9. Start 10, end 0, step -3 gives 10 mod 3 = 1 and 0 mod 3 = 0, so 0 + 1 = 1.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endRemainder = last % step
                    // Remainders are shifted into 0 until step, so negative `start` or `end` still
                    // give the right offset.
                    val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                    val startRemainder = start % step
                    val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // A zero step reaches this branch and is rejected; a negative step continues.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // When the range is already empty for the step's direction (start not past end),
                // `end` is returned as it is.
                if (start > end) {
                    val negatedStep = -step
                    val startRemainder = start % negatedStep
                    val startMod = if (startRemainder < 0) startRemainder + negatedStep else startRemainder
                    val endRemainder = last % negatedStep
                    val difference =
                        (startMod - (if (endRemainder < 0) endRemainder + negatedStep else endRemainder)) % negatedStep
                    last += if (difference < 0) difference + negatedStep else difference
                }
            }
            return last
        }

        @JvmStatic
        fun trackOpenCompany(source: TrackingOpenCompanySource, offerId: String?) {
            // The map always carries the source under the `EVENT_INFO` key; `offer_id` is added
            // only when an offer id is given.
            val params = mutableMapOf(Pair(TrackingParam.EVENT_INFO.value, source.value))
            if (offerId != null) {
                params["offer_id"] = offerId
            }
            TrackingManager.track("company_clic", params, TrackingManager.defaultTargets)
        }

        @JvmStatic
        fun floatState(value: Float): n0_2 {
            return n0_2(value)
        }

        /** Replaces the annotations attribute of [attributes] with [newAnnotations]. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun replaceAnnotations(attributes: X_2, newAnnotations: g_2): X_2 {
            var result = attributes
            // If `uc.k.a(attributes)` already equals `newAnnotations`, the same instance is
            // returned and nothing is rebuilt.
            if (uc.k.a(result) == newAnnotations) {
                return result
            }
            val property = uc.k.a[0]
            val existing = uc.k.b.a(result, property) as uc.j_2?
            if (existing != null) {
                val withoutExisting: X_2
                if (!result.isEmpty()) {
                    val list = ArrayList<uc.V_2>()
                    // Items equal to the existing attribute are filtered out of `result.d`.
                    for (item in result.d) {
                        if (item != existing) {
                            list.add(item)
                        }
                    }
                    // A new `X_2` is built only if filtering removed something; otherwise the
                    // original is kept.
                    withoutExisting = if (list.size != result.d.f()) {
                        X_2.a_2.h(list)
                    } else {
                        result
                    }
                } else {
                    withoutExisting = result
                }
                result = withoutExisting
            }
            // With no new annotations, the result is just the input without its old attribute.
            if (!newAnnotations.iterator().hasNext() && newAnnotations.isEmpty()) {
                return result
            }
            val attribute = uc.j_2(newAnnotations)
            val kClass = uc.j_2::class
            val registry = X_2.e
            val qualifiedName = kClass.qualifiedName!!
            // The slot index comes from `X_2.e`'s registry, keyed by the qualified name of
            // `uc.j_2`.
            val index = registry.i(registry.a as ConcurrentHashMap<String, Int>, qualifiedName, B_2(0, registry))
            // The new attribute is appended only when that slot is empty in `result.d`; an
            // occupied slot leaves `result` unchanged.
            if (result.d.get(index) == null) {
                result = if (result.isEmpty()) {
                    X_2(listOf(attribute))
                } else {
                    X_2.a_2.h(result.toList() + attribute)
                }
            }
            return result
        }

        @JvmStatic
        fun <T> setResultOrException(status: Status, result: T, taskSource: l4.g_2<T>) {
            // A true `g()` completes `taskSource` with `result`; otherwise it fails it with the
            // exception that `B5.d_2.u` builds from `status`.
            if (status.g()) {
                taskSource.b(result)
                return
            }
            taskSource.a(B5.d_2.u(status))
        }

        /** Builds "internalName.jvmDescriptor" for a member of [classDescriptor]. */
        @JvmStatic
        fun signature(classDescriptor: e_2, jvmDescriptor: String): String {
            val fqNameUnsafe = kc.d_2.g(classDescriptor).i()
            val classId = Db.c_2.f(fqNameUnsafe)
            val internalName: String
            // A non-null class id from `Db.c_2.f` is preferred for the internal name; `B5.d_2.l`
            // is used only when none is found.
            if (classId != null) {
                internalName = lc.b_2.e(classId)
            } else {
                internalName = B5.d_2.l(classDescriptor, Wb.C_2.a)
            }
            return "$internalName.$jvmDescriptor"
        }

        @JvmStatic
        fun substring(range: Long, text: CharSequence): String {
            // `H_2.f` and `H_2.e` are passed as `subSequence`'s start and end, so it throws if the
            // first is greater than the second or either is out of bounds.
            return text.subSequence(H_2.f(range), H_2.e(range)).toString()
        }

        /** Reads a long system property, falling back to [defaultValue] when it is unset or unreadable. */
        @JvmStatic
        fun systemProp(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            var value = defaultValue
            var property: String? = null
            // A `SecurityException` is swallowed, so `defaultValue` is used as if the property
            // were unset.
            try {
                property = System.getProperty(propertyName)
            } catch (ignored: SecurityException) {
            }
            if (property != null) {
                val parsed = property.toLongOrNull()
                    ?: throw IllegalStateException(
                        "System property '$propertyName' has unrecognized value '$property'"
                    )
                value = parsed
                // Only a set property is range-checked; `defaultValue` is returned even if it lies
                // outside `minValue`..`maxValue`.
                if (minValue > value || value > maxValue) {
                    throw IllegalStateException(
                        "System property '$propertyName' should be in range $minValue..$maxValue, but is '$value'"
                    )
                }
            }
            return value
        }

        @JvmStatic
        fun systemPropInt(propertyName: String, defaultValue: Int, defaultsMask: Int): Int {
            // The minimum is always 1. Only bit 8 of `defaultsMask` is read: when set the maximum
            // is `Int.MAX_VALUE`, otherwise it is 2097150.
            return systemProp(
                propertyName,
                defaultValue.toLong(),
                1,
                if ((defaultsMask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150
            ).toInt()
        }

        @JvmStatic
        fun toAttributes(annotations: g_2): X_2 {
            val result: X_2
            // An empty input returns the shared `X_2.i` instead of allocating a new `X_2`.
            if (annotations.isEmpty()) {
                result = X_2.i
            } else {
                val list = listOf(uc.j_2(annotations))
                result = X_2.a_2.h(list)
            }
            return result
        }

        /** Adjusts the packed [range] after the packed range [deleted] was removed. */
        @JvmStatic
        fun updateRangeAfterDelete(range: Long, deleted: Long): Long {
            var start = H_2.f(range)
            var end = H_2.e(range)
            // This holds when each range's `f` is below the other's `e`, so ranges that only touch
            // do not count as overlapping.
            if (H_2.f(deleted) < H_2.e(range) && H_2.f(range) < H_2.e(deleted)) {
                // When `H_2.a(deleted, range)` is true, the range collapses to empty at the
                // deleted start; when `H_2.a(range, deleted)` is true, only the end moves back by
                // `H_2.d(deleted)`.
                if (H_2.a(deleted, range)) {
                    start = H_2.f(deleted)
                    end = start
                } else if (H_2.a(range, deleted)) {
                    end -= H_2.d(deleted)
                } else {
                    val deletedStart = H_2.f(deleted)
                    // For a partial overlap, a range that begins before the deleted part keeps its
                    // start and ends where the deletion began. Otherwise it moves to the deletion
                    // start and its end shifts back.
                    if (start >= H_2.e(deleted) || deletedStart > start) {
                        end = H_2.f(deleted)
                    } else {
                        start = H_2.f(deleted)
                        end -= H_2.d(deleted)
                    }
                }
            } else if (end > H_2.f(deleted)) {
                // Example: range f=10, e=15 and deleted f=2, e=5 with d=3 do not overlap, and 15 >
                // 2, so the range becomes 7..12.
                start -= H_2.d(deleted)
                end -= H_2.d(deleted)
            }
            // Repacking through `packRange` throws if the arithmetic above produced a negative
            // bound.
            return packRange(start, end)
        }

        /** Escapes bytes as a C-style string literal body, using octal for non-printable bytes. */
        @JvmStatic
        fun escapeBytes(bytes: b4.m0_2): String {
            val builder = StringBuilder(bytes.f())
            for (index in 0 until bytes.f()) {
                val value = bytes.d(index)
                // Quote, apostrophe, backslash and the control codes 7 to 13 get named escapes;
                // any other byte falls through.
                when (value.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Printable ASCII bytes are appended as characters without change.
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toInt().toChar())
                        } else {
                            // Other bytes become three octal digits from bits 7-6, 5-3 and 2-0.
                            // Because `ushr` is used, a negative byte such as -1 still gives
                            // "\377", and 0 gives "\000".
                            builder.append('\\')
                            builder.append((((value.toInt() ushr 6) and 3) + 48).toChar())
                            builder.append((((value.toInt() ushr 3) and 7) + 48).toChar())
                            builder.append(((value.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }
    }
}
