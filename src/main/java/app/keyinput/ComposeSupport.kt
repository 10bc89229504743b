/*
 * Gathers helpers for Compose UI code, key input and text editing. They create and remember state,
 * emit layout nodes, adjust text ranges and the caret, pack floats and sizes into longs, and
 * format values. The remembering helpers read and write the composer's remembered slots in a fixed
 * order, so each must run at the same place in composition on every recomposition.
 * getCurrentContextStack keeps one observer stack per thread. An instance holds only kind, which
 * chooses what getMetricValue returns.
 */
package app.keyinput

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.compose.material.AnchoredDragFinishedSignal
import androidx.compose.ui.Modifier
import app.compat.ValueProvider
import app.network.util.LocalDateTimeAdapter
import app.network.util.OtherTypeAdapter
import app.performance.AppHelpers
import app.platform.android.LocalCompositionKeys
import app.registry.FileEntryReader
import app.support.CoroutineScopeFactory
import collection.ContextStack
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.N5_2
import com.google.android.gms.internal.measurement.p5_2
import com.google.android.gms.internal.measurement.q5_2
import di.Module
import draggable.AnimateToBody
import draggable.ModelStateHolder
import draggable.RunCoroutineBody
import referential.ComposeErrors
import events.EventLogger
import flows.FetchMultiApplyContinuation
import flows.Flow
import flows.StateFlow2
import geometry.SizeValue
import helpers.InlineHelpers
import json.JsonMapper
import json.JsonMapperBuilder
import metrics.MetricSource
import node.ComposeNodeFactory
import priority.MutatePriority
import results.Result
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerUtils
import runtime.DerivedStateContinuation
import runtime.DerivedStateImpl
import runtime.DerivedStateObserver
import runtime.MutableItemState
import runtime.MutableState
import runtime.NeverEqualPolicy
import runtime.ProduceContinuation
import runtime.ProduceStateEffect
import runtime.ReferentialEqualityPolicy
import runtime.StateMutationPolicy
import runtime.StructuralEqualityPolicy
import runtime.ThreadLocalStores
import scaling.SpecialValues
import selection.ProfileTabEnum
import sizes.SizeFactory
import spacing.ComposeNodeApplier
import tasks.LogEvent
import tasks.LogSettings
import tasks.LogSource
import text.MyResumesRepository
import textunits.TextUnits
import tokens.ButtonPadding
import tokens.ColorToken
import tokens.TokenHolder
import units.Density
import java.util.TreeMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kind is read only by getMetricValue; the other overrides do not use instance state.
 */
class ComposeSupport(val kind: Int) : MetricSource, EventLogger, ValueProvider {
    companion object {
        /**
         * Starts from Module(0) and runs the declaration block on it as receiver.
         */
        inline fun createModule(moduleDeclaration: Module.() -> Unit): Module = Module(0).apply(moduleDeclaration)

        fun currentThreadId(): Long = Thread.currentThread().id

        /**
         * Creates the stack lazily and stores it in the thread-local, so later calls on the same
         * thread get the same instance.
         */
        fun getCurrentContextStack(): ContextStack<DerivedStateObserver> {
            val observers = ThreadLocalStores.observers
            var stack = observers.get() as ContextStack<DerivedStateObserver>?
            if (stack == null) {
                stack = ContextStack(emptyArray<DerivedStateObserver>())
                observers.set(stack)
            }
            return stack
        }

        fun derivedStateOf(policy: StateMutationPolicy<Any?>, calculation: () -> Any?): DerivedStateImpl<Any?> =
            DerivedStateImpl(policy, calculation)

        /**
         * Same as the overload above, but passes a null policy.
         */
        fun derivedStateOf(calculation: () -> Any?): DerivedStateImpl<Any?> = DerivedStateImpl(null, calculation)

        fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

        inline fun toKeyId(event: KeyEvent): Long = AppHelpers.toLongHigh(event.keyCode)

        /**
         * Maps ACTION_DOWN to 2, ACTION_UP to 1 and anything else to 0.
         */
        fun keyEventType(event: KeyEvent): Int = when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0 // Other action types are not handled
        }

        /**
         * Rounds half away from zero into µs, ms or s, then right-aligns to 6 characters. For
         * example, 1_234_567 gives (1_234_567 + 500_000) / 1_000_000 = 1, shown as "  1 ms". The
         * 999_500 limits send values that would round to 1000 up to the next unit. The trailing
         * space after "s" keeps every unit two characters wide.
         */
        fun formatDuration(nanos: Long): String {
            val text = when {
                nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
                nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
                nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
                nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
                nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
                else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
            return "%6s".format(text)
        }

        fun neverEqualPolicy() {
            NeverEqualPolicy as StateMutationPolicy<Any?>
        }

        fun referentialEqualityPolicy() {
            ReferentialEqualityPolicy as StateMutationPolicy<Any?>
        }

        fun structuralEqualityPolicy() {
            StructuralEqualityPolicy as StateMutationPolicy<Any?>
        }

        fun newState(value: Any?): MutableItemState<Any?> {
            structuralEqualityPolicy()
            return newState(value, StructuralEqualityPolicy)
        }

        /**
         * On first use the slot holds the empty sentinel, so a new state is created and stored.
         * Every call then overwrites value with the argument, so the state always holds the latest
         * value passed in.
         */
        fun rememberState(value: Any?, composer: Composer): MutableState<Any?> {
            var state = composer.rememberedValue()
            if (state === Composer.ComposerCompanion.empty) {
                state = newState(value)
                composer.updateRememberedValue(state)
            }
            val mutableState = state as MutableState<Any?>
            mutableState.value = value
            return mutableState
        }

        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

        fun newState(value: Any?, policy: StateMutationPolicy<Any?>): MutableItemState<Any?> {
            return MutableItemState(value, policy)
        }

        /**
         * Seeds the state with the flow's current value, so the first composition has it before
         * collection starts.
         */
        fun rememberStateOf(stateFlow: StateFlow2<Any?>, composer: Composer): MutableState<Any?> =
            produceState(stateFlow, stateFlow.value, EmptyCoroutineContext, composer, 0, 0)

        fun firebaseConsoleUrl(projectId: String, appId: String): String = "https://console.firebase.google.com/project/$projectId/performance/app/android:$appId"

        fun produceDerived(function: () -> Any?): FetchMultiApplyContinuation<Any?> {
            return FetchMultiApplyContinuation(DerivedStateContinuation(function, null))
        }

        /**
         * Uses three remembered slots in a fixed order: producer, then holder, then effect.
         * Reordering them would mix up values across recompositions.
         */
        fun produceState(
            flow: Flow<Any?>,
            value: Any?,
            coroutineContext: CoroutineContext,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ): MutableState<Any?> {
            var context = coroutineContext
            // Bit 2 of the defaults mask selects the default context.
            if ((defaults and 2) != 0) {
                context = EmptyCoroutineContext
            }
            // The non-short-circuit or makes sure both changed() calls run on every pass, so the
            // slot reads stay aligned. A new producer is built when the context or flow changes.
            val cur = composer.changed(context) or composer.changed(flow)
            var producer = composer.rememberedValue()
            val empty = Composer.ComposerCompanion.empty
            if (cur || producer === empty) {
                producer = ProduceContinuation(context, flow, null)
                composer.updateRememberedValue(producer)
            }
            val function = producer as Function2<*, *, *>
            var holder = composer.rememberedValue()
            // The holder is made once with the initial value and kept across recompositions, even
            // when the flow changes.
            if (holder === empty) {
                holder = newState(value)
                composer.updateRememberedValue(holder)
            }
            val state = holder as MutableState<Any?>
            // A new producer instance makes changed() true, which rebuilds the effect that writes
            // into the same state.
            val functionChanged = composer.changed(function)
            var lc = composer.rememberedValue()
            if (functionChanged || lc === empty) {
                lc = ProduceStateEffect(function, state, null)
                composer.updateRememberedValue(lc)
            }
            ComposerUtils.launchedEffect(flow, context, lc as Function2<Any?, Any?, Any?>, composer)
            return state
        }


        /**
         * In single mode, current is removed from items and the first remaining element in the
         * set's iteration order is returned, or null if none is left. For example, items {A, B}
         * with current A gives B.
         */
        fun pickEnumValue(items: Set<Enum<*>>, primary: Enum<*>?, secondary: Enum<*>?, current: Enum<*>?, allowMultiple: Boolean): Any? {
            return if (allowMultiple) {
                // Pick primary or secondary, whichever is in items first; current is cleared when it is secondary while primary is picked.
                val pick = when {
                    items.contains(primary) -> primary
                    items.contains(secondary) -> secondary
                    else -> null
                }
                when {
                    pick == primary && current == secondary -> null
                    current == null -> pick
                    else -> current
                }
            } else {
                val updated = current?.let { items - it } ?: items
                updated.firstOrNull()
            }
        }

        /**
         * An AnchoredDragFinishedSignal thrown from the body ends the call normally instead of
         * propagating.
         */
        inline suspend fun runCoroutine(noinline function: () -> Any?, noinline listener: suspend (Any?) -> Unit) {
            try {
                CoroutineScopeFactory.coroutineScope(RunCoroutineBody(function, listener, null))
            } catch (e: AnchoredDragFinishedSignal) {
                // no handling
            }
        }

        /**
         * Runs an anchored drag toward targetValue at Default priority, with a body built from the
         * state and velocity.
         */
        suspend fun animateTo(state: ModelStateHolder, targetValue: Any?, velocity: Float) {
            state.anchoredDrag(targetValue, MutatePriority.Default, AnimateToBody(state, velocity, null))
        }

        inline fun newPairingHolder(initialValue: Int, token: ColorToken): ButtonPadding = ButtonPadding(initialValue, token, TokenHolder())

        /**
         * The replaceable group must surround the density read. The value is divided by fontScale
         * before packing; for example, 16 with fontScale 2 becomes 8f.
         */
        inline fun sizeFromDensity(composer: Composer, value: Int): Long {
            composer.startReplaceableGroup(-2053149652)
            val packed = TextUnits.pack(value / (composer.consume(LocalCompositionKeys.localDensity) as Density).fontScale, 4294967296L)
            composer.endReplaceableGroup()
            return packed
        }

        /**
         * Puts val1's IEEE bits in the high 32 bits and val2's in the low 32. Masking val2 stops
         * sign extension of negative bit patterns from overwriting the high half; packFloats(1f,
         * 0f) is 0x3F800000_00000000.
         */
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFFL
            return (v1 shl 32) or v2
        }

        /**
         * Returns a value from 0 to 31; for example, 96 shifted by 5 gives 3.
         */
        inline fun extractBits(value: Int, shift: Int): Int = value shr shift and 0x1F

        fun logFormatted(event: LogEvent, source: LogSource, message: String) {
            // Pads message on the right to 22 characters so event names line up.
            LogSettings.logger.fine(source.name + " " + "%-22s".format(message) + ": " + event.name)
        }

        /**
         * When a composition range exists it is replaced; otherwise the selection is replaced.
         */
        fun insertText(buffer: MyResumesRepository, str: String, caretOffset: Int) {
            val compositionStart = buffer.compositionStart
            if (compositionStart != -1) {
                buffer.replace(compositionStart, buffer.compositionEnd, str)
            } else {
                buffer.replace(buffer.selectionStart, buffer.selectionEnd, str)
            }
            // Cursor is -1 unless the selection is collapsed.
            var cursor = -1
            val selectionEnd = buffer.selectionEnd
            if (buffer.selectionStart == selectionEnd) {
                cursor = selectionEnd
            }
            // A positive caretOffset moves the caret caretOffset - 1 characters past the cursor.
            // Otherwise the offset counts from the start of the inserted text. With cursor 10
            // after inserting "abc", an offset of 1 gives 10 and 0 gives 7. The result is clamped
            // to the buffer, so a cursor of -1 usually ends at 0.
            val targetIndex = (if (caretOffset > 0) cursor + caretOffset - 1 else cursor + caretOffset - str.length).coerceIn(0, buffer.buffer.length)
            buffer.setSelection(targetIndex, targetIndex)
        }

        /**
         * Uses the composer's node protocol: check the applier, start a reusable node, create it
         * when inserting or reuse it otherwise, set its properties, then endNode. Calls outside
         * this order would break the node tree.
         */
        inline fun emitLayoutNode(composer: Composer, modifier: Modifier) {
            val applier = ComposeNodeApplier
            val compoundHash = composer.compoundKeyHash
            val resolved = androidx.compose.ui.c_2.c(composer, modifier)
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeNodeFactory.ComposeNodeFactories.nodeConstructor
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            InlineHelpers.emitValue(composer, applier, ComposeNodeFactory.ComposeNodeFactories.setMeasurePolicy)
            InlineHelpers.emitValue(composer, localMap, ComposeNodeFactory.ComposeNodeFactories.setCompositionLocalMap)
            InlineHelpers.emitValue(composer, resolved, ComposeNodeFactory.ComposeNodeFactories.setModifier)
            // The composite key hash is only written for new nodes or when the stored value
            // differs from the current hash.
            if (composer.inserting || composer.rememberedValue() != compoundHash) {
                FileEntryReader.applyCompositeKeyHash(compoundHash, composer, compoundHash, ComposeNodeFactory.ComposeNodeFactories.setCompositeKeyHash)
            }
            composer.endNode()
        }

        /**
         * The factor packs two floats in the same layout as packFloats: the high 32 bits scale
         * width and the low 32 bits scale height. A size of 100x40 scaled by packFloats(2f, 0.5f)
         * becomes 200x20. The unspecified sentinel value throws instead.
         */
        fun Long.scaleByFactor(factor: Long): Long {
            val w = SizeValue.width(this)
            if (factor == SpecialValues.unspecifiedScale) InlineHelpers.throwIllegalState("ScaleFactor is unspecified")
            val scaledWidth = Float.fromBits((factor shr 32).toInt()) * w
            val h = SizeValue.height(this)
            if (factor == SpecialValues.unspecifiedScale) InlineHelpers.throwIllegalState("ScaleFactor is unspecified")
            return SizeFactory.size(scaledWidth, Float.fromBits((factor and 0xFFFFFFFFL).toInt()) * h)
        }

        /**
         * Returns Unit for any result that is not a failure, and the failure object itself
         * otherwise.
         */
        fun unwrapNullable(result: Any?): Any? = if (result !is Result.ResultFailure) Unit else result

        /**
         * Builds a path starting with "$" from the first depth entries, so all three arrays need
         * at least depth elements. Types 1 and 2 add "[n]", types 3 to 5 add "." plus the name (a
         * bare dot when it is null), and other types add nothing. For example, types [1, 3] with
         * ints [0, _] and names [_, "id"] give "$[0].id".
         */
        fun buildPathString(depth: Int, segmentTypes: IntArray, segments: Array<String?>, segmentIntArgs: IntArray): String {
            val sb = StringBuilder("$")
            for (i in 0 until depth) {
                when (segmentTypes[i]) {
                    1, 2 -> sb.append('[').append(segmentIntArgs[i]).append(']')
                    3, 4, 5 -> {
                        sb.append('.')
                        val segment = segments[i]
                        if (segment != null) {
                            sb.append(segment)
                        }
                    }
                }
            }
            return sb.toString()
        }

        /**
         * Both adapters and the date pattern must be set before build(); the pattern keeps one
         * fractional-second digit.
         */
        fun buildDateFormatter(builder: JsonMapperBuilder): JsonMapper {
            builder.register(LocalDateTimeAdapter())
            builder.register(OtherTypeAdapter())
            builder.datePattern = "yyyy-MM-dd'T'HH:mm:ss.S"
            return builder.build()
        }

        // Moves range a to account for removing the text covered by range b.
        fun computeOverlap(
            a: Long,
            b: Long,
        ): Long {
            var start = ProfileTabEnum.start(a)
            var end = ProfileTabEnum.end(a)
            // The first branch runs when the ranges overlap. With start(a)=10, end(a)=20,
            // start(b)=15, end(b)=25 the result is 10..15, and with start(b)=5, end(b)=15 it is
            // 5..10. If a lies after b, both ends move back by length(b), so 10..20 minus 0..5
            // gives 5..15. If a ends before b starts, it is left unchanged.
            if (ProfileTabEnum.start(b) < ProfileTabEnum.end(a) && ProfileTabEnum.start(a) < ProfileTabEnum.end(b)) {
                // When contains(b, a) holds, a collapses to an empty range at start(b); when
                // contains(a, b) holds, only its end shrinks.
                if (ProfileTabEnum.contains(b, a)) {
                    start = ProfileTabEnum.start(b)
                    end = start
                } else if (ProfileTabEnum.contains(a, b)) {
                    end -= ProfileTabEnum.length(b)
                } else {
                    val removedStart = ProfileTabEnum.start(b)
                    if (start >= ProfileTabEnum.end(b) || removedStart > start) {
                        end = ProfileTabEnum.start(b)
                    } else {
                        start = ProfileTabEnum.start(b)
                        end -= ProfileTabEnum.length(b)
                    }
                }
            } else if (end > ProfileTabEnum.start(b)) {
                start -= ProfileTabEnum.length(b)
                end -= ProfileTabEnum.length(b)
            }
            return AppHelpers.textRange(start, end)
        }

        /**
         * Calls content with the composer and a changed value of 1.
         */
        fun invokeComposable(composer: ComposerImpl, content: Function2<*, *, *>) {
            (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
        }
    }

    override fun getMetricValue(): Any? {
        // Kinds 20 to 26 each read a specific getter; any other kind falls through to the else
        // branch. Values of every kind except 24 and 25 are converted to Int.
        val metricValue = when (kind) {
            20 -> (J5_2.e.get() as N5_2).i()
            21 -> (G4_2.e.get() as J4_2).R().toInt()
            22 -> (G4_2.e.get() as J4_2).e0().toInt()
            23 -> (G4_2.e.get() as J4_2).V().toInt()
            24 -> (G4_2.e.get() as J4_2).B()
            25 -> (q5_2.e.get() as p5_2).f()
            26 -> (G4_2.e.get() as J4_2).x().toInt()
            else -> (G4_2.e.get() as J4_2).n().toInt()
        }
        return metricValue
    }

    override fun logEvent(bundle: Bundle) {
        // Level 3 is Log.DEBUG. The call only writes a debug line, and the bundle is not passed
        // on.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun createMap(): Any {
        // Returns a new TreeMap on each call. Without a comparator, keys must be mutually
        // Comparable and are kept in sorted order.
        return TreeMap<Any, Any>()
    }
}
