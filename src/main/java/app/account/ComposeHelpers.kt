/*
 * Gathers unrelated static helpers around one class that builds typefaces and supplies a scheduler
 * configuration. The Compose helpers share one slot pattern: read composer.rememberedValue(),
 * rebuild and store a value when it is Composer.Companion.empty or an input changed, and close
 * every start group call with a matching end call. The parcel writers share one protocol in which
 * beginObjectHeader reserves a length slot that finishObjectHeader later fills, so the two must
 * bracket each payload. partialIsValidUtf8 hands cut-off sequences to incompleteStateAt and
 * incompleteState, and packageFragments, collectPackageFragments and isPackageEmpty call one
 * another depending on the provider type.
 */
package app.account

import descriptors.PackageFragmentProvider
import descriptors.MutablePackageFragmentProvider

import names.FqName

import app.support.Dispatcher
import app.support.DispatcherExecutor
import alloc.ServiceProvider

import app.platform.android.ClickModifier

import font.ColorToken
import font.FontStyle
import font.GenericFontFamily
import font.ProfileTabEnum

import compose.Composer
import compose.ScopeUpdateScope

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.gms.internal.measurement.V2_2
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam

import java.time.LocalDate
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor

import navigation.NavDeepLink
import navigation.NavDeepLinkBuilder

import kotlin.collections.K_2

import scroll.Dimensions
import scroll.ScrollStateFactory

import gestures.Orientation

import graphics.GraphicsBuffer
import graphics.SharedGraphics
import drawing.DrawCache

import activity.ActivityResultLaunchers
import activity.ManagedLauncher
import contracts.LaunchContract
import callbacks.ContextResultCallback

import saveable.RememberSaveable

import focus.FocusBuffers
import focus.FocusDirection
import geometry.Bounds

import layout.BeyondBoundsInfo
import layout.BeyondBoundsModifierLocal
import layout.BeyondBoundsState
import layout.ResourceAccess

import unit.DensityImpl
import unit.LayoutDirection
import unit.LinearFontScaleConverter
import fontscaling.FontScaleConverterFactory

import viewmodel.LocalViewModelStoreOwner
import extras.ExtrasProvider
import scopes.ScopeProvider
import resolution.ViewModelResolver

import detail.DetailModel
import detail.DetailViewModel
import screens.DetailScreens
import restart.DetailScreenRestart

import datepicker.DatePickerActions
import datepicker.DatePickerContent
import datepicker.DatePickerRestart
import datepicker.MonthsInit
import datepicker.PageIndexInit
import datepicker.SelectedDatesInit

import sheet.SheetScaffold
import listing.ListStates
import lambdas.ComposableLambdas

import serialization.SerialDescriptor

import clock.WallClock
import app.events2.Priority
import scheduling.ConfigValue
import scheduling.SchedulerConfig
import scheduling.SchedulerConfigImpl

import inject.Provider

import routes.RouteClass

import tracking.Tracker

/**
 * Implements the typeface calls of ProfileTabEnum and a Provider whose get() builds a new
 * scheduler configuration on every call; the shared helpers live in the companion.
 */
class ComposeHelpers : ProfileTabEnum, Provider<Any> {

    /**
     * Takes the style before the weight, unlike createNamed, and passes no family name, so style 0
     * with a NORMAL weight comes back as Typeface.DEFAULT.
     */
    override fun createDefault(fontStyle: Int, fontWeight: ColorToken): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    /**
     * Uses the generic family's name as the family to create; see createTypeface for when
     * Typeface.DEFAULT is returned instead.
     */
    override fun createNamed(family: GenericFontFamily, fontWeight: ColorToken, fontStyle: Int): Typeface {
        return createTypeface(family.name, fontWeight, fontStyle)
    }

    /**
     * Builds one ConfigValue per priority into a map and wraps it, with a fresh WallClock, in
     * SchedulerConfigImpl. The first two numbers per entry are 30000 and 86400000 for DEFAULT,
     * 1000 and 86400000 for HIGHEST, and 86400000 twice for VERY_LOW.
     */
    override fun get(): Any {
        val clock = WallClock()
        val configs = HashMap<Priority, ConfigValue>()
        val defaultPriority = Priority.DEFAULT
        val defaultFlags = Collections.emptySet<SchedulerConfig.Flag>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[defaultPriority] = ConfigValue(30000L, 86400000L, defaultFlags)
        val highestPriority = Priority.HIGHEST
        val highestFlags = Collections.emptySet<SchedulerConfig.Flag>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[highestPriority] = ConfigValue(1000L, 86400000L, highestFlags)
        val lowPriority = Priority.VERY_LOW
        if (Collections.emptySet<SchedulerConfig.Flag>() == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW is the only entry given a flag, DEVICE_IDLE, held in an unmodifiable copy of a
        // one-element set.
        val idleFlags = arrayOf(SchedulerConfig.Flag.DEVICE_IDLE)
        val lowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlags)))
        if (lowFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[lowPriority] = ConfigValue(86400000L, 86400000L, lowFlags)
        // Every Priority value needs an entry: if the enum has a value without a matching put
        // above, each get() throws IllegalStateException.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerConfigImpl(clock, configs)
    }

    /**
     * Always throws NullPointerException.
     */
    fun fail() {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var sharedGraphics: SharedGraphics? = null

        @JvmField
        var graphicsBuffer: GraphicsBuffer? = null

        @JvmField
        var drawCache: DrawCache? = null

        /**
         * Remembers a ContextResultCallback in its own replace group and rebuilds it only when the
         * composer reports a different context instance, so the launcher gets a stable callback
         * across recompositions. The two replace groups are closed in reverse order before
         * returning; an early exit between them would leave the composer's groups unbalanced.
         */
        @JvmStatic
        fun rememberContextLauncher(context: Context, composer: Composer): ManagedLauncher {
            composer.startReplaceGroup(-129199716)
            val contract = LaunchContract()
            composer.startReplaceGroup(-1225046980)
            val contextChanged = composer.changedInstance(context)
            var callback = composer.rememberedValue()
            if (contextChanged || callback == Composer.Companion.empty) {
                callback = ContextResultCallback(1, context)
                composer.updateRememberedValue(callback)
            }
            // The callback is passed on as a plain Function1; the cast throws if the slot holds a
            // value of another type.
            val onResult = callback as Function1<*, *>
            composer.endReplaceGroup()
            val launcher = ActivityResultLaunchers.rememberLauncherForResult(contract, onResult, composer, 0)
            composer.endReplaceGroup()
            return launcher
        }

        /**
         * The key given to changedInt is the constant 0, so the factory is rebuilt only when the
         * composer reports that constant as changed or the slot is empty; rememberSaveable then
         * gets no inputs and Dimensions.saver.
         */
        @JvmStatic
        fun rememberScrollState(composer: Composer): Dimensions {
            val inputs = arrayOfNulls<Any>(0)
            val saver = Dimensions.saver
            val initialChanged = composer.changedInt(0)
            var factory = composer.rememberedValue()
            if (initialChanged || factory == Composer.Companion.empty) {
                factory = ScrollStateFactory(0)
                composer.updateRememberedValue(factory)
            }
            return RememberSaveable.rememberSaveable(inputs, saver, factory as Function0<*>, composer, 0, 4) as Dimensions
        }

        /**
         * Chooses how to move focus: with no direction it calls plain requestFocus, a non-group
         * View takes the direction and rect directly, and a ViewGroup that is already focused
         * reports success without any call.
         */
        @JvmStatic
        fun requestInteropFocus(view: View, direction: Int?, rect: Rect?): Boolean {
            val requestFocus: Boolean
            if (direction == null) {
                requestFocus = view.requestFocus()
            } else if (view !is ViewGroup) {
                requestFocus = view.requestFocus(direction, rect)
            } else {
                val group = view
                if (group.isFocused) {
                    requestFocus = true
                } else if (group.isFocusable && !view.hasFocus()) {
                    requestFocus = view.requestFocus(direction, rect)
                } else if (view is androidx.compose.ui.platform.a_2) {
                    requestFocus = view.requestFocus(direction, rect)
                } else if (rect != null) {
                    val next = FocusFinder.getInstance().findNextFocusFromRect(group, rect, direction)
                    requestFocus = if (next != null) next.requestFocus(direction, rect)
                    else view.requestFocus(direction, rect)
                } else {
                    // Without a rect the search starts from the focused descendant, or from none
                    // when the group holds no focus, and the rect is not passed on.
                    val focused = if (view.hasFocus()) view.findFocus() else null
                    val next = FocusFinder.getInstance().findNextFocus(group, focused, direction)
                    requestFocus = if (next != null) next.requestFocus(direction)
                    else view.requestFocus(direction)
                }
            }
            return requestFocus
        }

        /** Sets the paint alpha from a fraction clamped to [0, 1]; NaN leaves the paint untouched. */
        @JvmStatic
        fun setAlpha(paint: TextPaint, alpha: Float) {
            // Example: 0.5 gives round(127.5) = 128, 1.7 is clamped to 1 and gives 255, and -0.2
            // becomes 0.
            if (!alpha.isNaN()) {
                var value = alpha
                if (value < 0.0f) {
                    value = 0.0f
                }
                paint.alpha = Math.round((if (value > 1.0f) 1.0f else value) * 255)
            }
        }

        /**
         * Spreads args into the resource format string; like the other resource helpers it reaches
         * Resources through the composer.
         */
        @JvmStatic
        fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String {
            return ResourceAccess.resources(composer).getString(id, *args)
        }

        /**
         * Takes the composer before the id, unlike the formatted variant; closeableDetailScreen
         * calls it in this order.
         */
        @JvmStatic
        fun stringResource(composer: Composer, id: Int): String {
            return ResourceAccess.resources(composer).getString(id)
        }

        /** Maps a focus direction to the matching android.view.View focus constant. */
        @JvmStatic
        fun toAndroidFocusDirection(direction: Int): Int? {
            // Each of the six accepted directions maps to a distinct View constant, and
            // toFocusDirection maps each of those six constants back to the same direction, so the
            // pair round-trips; any other direction yields null.
            return if (FocusDirection.matches(direction, 5)) 33
            else if (FocusDirection.matches(direction, 6)) 130
            else if (FocusDirection.matches(direction, 3)) 17
            else if (FocusDirection.matches(direction, 4)) 66
            else if (FocusDirection.matches(direction, 1)) 2
            else if (FocusDirection.matches(direction, 2)) 1
            else null
        }

        /** Maps an android.view.View focus constant back to a focus direction. */
        @JvmStatic
        fun toFocusDirection(direction: Int): FocusDirection? {
            // Unknown constants give null rather than a default direction, so callers must handle
            // a missing mapping.
            return if (direction == 1) FocusDirection(2)
            else if (direction == 2) FocusDirection(1)
            else if (direction == 17) FocusDirection(3)
            else if (direction == 33) FocusDirection(5)
            else if (direction == 66) FocusDirection(4)
            else if (direction == 130) FocusDirection(6)
            else null
        }

        /** Formats a float rounded to one decimal place. */
        @JvmStatic
        fun formatFloat(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                return if (value < 0.0f) "-Infinity" else "Infinity"
            }
            // The digit count is fixed at max(1, 0) = 1, so the factor is 10 and the result always
            // keeps one decimal. Example: 2.36 scales to 23.6, truncates to 23, and the remainder
            // 0.6 rounds it up to 24, giving 2.4.
            val max = Math.max(1, 0)
            val factor = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            // For negatives the remainder is negative and never reaches 0.5, so -2.36 scales to
            // -23.6, truncates to -23 and gives -2.3.
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (max > 0) rounded.toString() else rounded.toInt().toString()
        }

        @JvmStatic
        fun withScroll(modifier: Modifier, state: Dimensions, flags: Int): Modifier {
            return c_2.a(modifier, ClickModifier.noInspectorInfo, androidx.compose.foundation.e_2(state, true, true))
        }

        /**
         * Null writes nothing, not even a header, and every write helper below does the same;
         * otherwise the payload sits between beginObjectHeader and finishObjectHeader, which fills
         * in its byte length.
         */
        @JvmStatic
        fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeBundle(bundle)
            finishObjectHeader(parcel, start)
        }

        /**
         * Parcel.writeByteArray stores its own length prefix inside the payload, so the header's
         * length counts that prefix too.
         */
        @JvmStatic
        fun writeByteArray(parcel: Parcel, id: Int, bytes: ByteArray?) {
            if (bytes == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeByteArray(bytes)
            finishObjectHeader(parcel, start)
        }

        @JvmStatic
        fun writeIBinder(parcel: Parcel, id: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeStrongBinder(binder)
            finishObjectHeader(parcel, start)
        }

        /**
         * The object writes itself with the caller's flags, and the header records how many bytes
         * that took.
         */
        @JvmStatic
        fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            finishObjectHeader(parcel, start)
        }

        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeString(value)
            finishObjectHeader(parcel, start)
        }

        @JvmStatic
        fun writeStringList(parcel: Parcel, id: Int, list: List<String>?) {
            if (list == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            parcel.writeStringList(list)
            finishObjectHeader(parcel, start)
        }

        /**
         * Writes the element count, then for each slot either a single 0 for null or a size int
         * followed by the element's bytes. Example: one element that writes 12 bytes gives count
         * 1, size 12, then the 12 bytes, all inside the outer header.
         */
        @JvmStatic
        fun writeTypedArray(parcel: Parcel, id: Int, parcelables: Array<out Parcelable?>?, flags: Int) {
            if (parcelables == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            val length = parcelables.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = parcelables[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // Each element is preceded by its size, patched in after it was written.
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val elementStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val elementEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(elementEnd - elementStart)
                    parcel.setDataPosition(elementEnd)
                }
            }
            finishObjectHeader(parcel, start)
        }

        /**
         * Same layout as writeTypedArray, but every element is written with flags 0 and must be a
         * Parcelable or null, since the cast throws ClassCastException otherwise.
         */
        @JvmStatic
        fun writeTypedList(parcel: Parcel, id: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val start = beginObjectHeader(parcel, id)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                val parcelable = list[index] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // The 1 only reserves the slot; it is overwritten with the element's byte
                    // count once the end is known, and the position is then moved back to the end
                    // so later writes append.
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val elementStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val elementEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(elementEnd - elementStart)
                    parcel.setDataPosition(elementEnd)
                }
            }
            finishObjectHeader(parcel, start)
        }

        /** Writes a field header with a placeholder length and returns the position after it. */
        @JvmStatic
        fun beginObjectHeader(parcel: Parcel, id: Int): Int {
            // The id fills the low 16 bits and all 16 high bits are set; unlike writeHeader, which
            // packs the size into the high half, the size goes into the following int, written
            // here as 0.
            parcel.writeInt(id or 0xffff0000.toInt())
            parcel.writeInt(0)
            // The returned position lies just past the length slot, and finishObjectHeader depends
            // on that slot being exactly 4 bytes before it.
            return parcel.dataPosition()
        }

        /** Escapes bytes into a C-style string literal body, using octal for non-printable bytes. */
        @JvmStatic
        fun escapeBytes(bytes: V2_2): String {
            // Double quote, apostrophe and backslash get a backslash prefix, values 7 to 13 get
            // letter escapes, values 32 to 126 are copied as characters, and everything else
            // becomes a backslash plus three octal digits.
            val builder = StringBuilder(bytes.s())
            var index = 0
            while (index < bytes.s()) {
                val current = bytes.d(index).toInt()
                if (current != 34) {
                    if (current != 39) {
                        if (current != 92) {
                            when (current) {
                                7 -> builder.append("\\a")
                                8 -> builder.append("\\b")
                                9 -> builder.append("\\t")
                                10 -> builder.append("\\n")
                                11 -> builder.append("\\v")
                                12 -> builder.append("\\f")
                                13 -> builder.append("\\r")
                                else -> {
                                    if (current >= 32 && current <= 126) {
                                        builder.append(current.toChar())
                                    } else {
                                        // The masks use only the low 8 bits, so negative values
                                        // still give three digits. Example: 200 gives 200 ushr 6 =
                                        // 3, (200 ushr 3) and 7 = 1 and 200 and 7 = 0, written as
                                        // \310.
                                        builder.append('\\')
                                        builder.append(((current ushr 6 and 3) + 48).toChar())
                                        builder.append(((current ushr 3 and 7) + 48).toChar())
                                        builder.append(((current and 7) + 48).toChar())
                                    }
                                }
                            }
                        } else {
                            builder.append("\\\\")
                        }
                    } else {
                        builder.append("\\'")
                    }
                } else {
                    builder.append("\\\"")
                }
                index++
            }
            return builder.toString()
        }

        /** Patches the length placeholder written by [beginObjectHeader]. */
        @JvmStatic
        fun finishObjectHeader(parcel: Parcel, start: Int) {
            // Example: if beginObjectHeader returned 8 and the payload ends at 20, length 12 is
            // written at position 4 and the position goes back to 20, so writing continues after
            // the payload.
            val end = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        @JvmStatic
        fun writeHeader(parcel: Parcel, id: Int, size: Int) {
            // Size goes into the high 16 bits beside the id, so an id wider than 16 bits spills
            // into the size; id 3 with size 4 gives 0x00040003.
            parcel.writeInt(id or (size shl 16))
        }

        @JvmStatic
        fun createDensity(context: Context): DensityImpl {
            // Density comes from the display metrics and the font scale from the configuration;
            // the factory's converter for that scale is used, or a LinearFontScaleConverter of the
            // same scale when the factory returns null.
            val fontScale = context.resources.configuration.fontScale
            return DensityImpl(context.resources.displayMetrics.density, fontScale,
                FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale))
        }

        /**
         * Shows a date-range picker in a sheet: the selected dates, a page index and the month
         * list live in saveable state, each built by a factory remembered in its own replace
         * group, and are handed with two list states to the content and action lambdas.
         */
        @JvmStatic
        fun dateRangePicker(title: String, selectedDate: LocalDate?, startDate: LocalDate?, endDate: LocalDate?,
                            onTapValidate: Function1<*, *>, onTapReset: Function0<*>, onTapClose: Function0<*>,
                            composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(217517311)
            val dirty = changed or (if (restartComposer.changed(title)) 4 else 2) or
                    (if (restartComposer.changedInstance(selectedDate)) 32 else 16) or
                    (if (restartComposer.changedInstance(startDate)) 256 else 128) or
                    (if (restartComposer.changedInstance(endDate)) 2048 else 1024) or
                    (if (restartComposer.changedInstance(onTapValidate)) 16384 else 8192) or
                    (if (restartComposer.changedInstance(onTapReset)) 131072 else 65536)
            // Each of six parameters adds its changed or unchanged bit; the body is skipped only
            // when bit 0 is clear and every unchanged bit is set, including 0x80000 for
            // onTapClose, which is never checked here and so can only come from the caller's
            // changed.
            if ((0x92493 and dirty) == 599186 && restartComposer.isSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                restartComposer.startDefaults()
                if ((changed and 1) != 0 && !restartComposer.isDefaultsInvalid()) {
                    restartComposer.skipToGroupEnd()
                }
                restartComposer.endDefaults()
                val selectionInputs = arrayOfNulls<Any>(0)
                restartComposer.startReplaceGroup(278099078)
                // The selection and page factories are stored only when the slot is empty, so each
                // keeps its first instance.
                var selectionInit = restartComposer.rememberedValue()
                val empty = Composer.Companion.empty
                if (selectionInit == empty) {
                    selectionInit = SelectedDatesInit(0)
                    restartComposer.updateRememberedValue(selectionInit)
                }
                val selectionFactory = selectionInit as Function0<*>
                restartComposer.end(false)
                val selectedDates = RememberSaveable.rememberSaveable(selectionInputs, null, selectionFactory, restartComposer, 3072, 6) as List<*>
                val selectionListState = ListStates.rememberListState(restartComposer)
                val pageInputs = arrayOfNulls<Any>(0)
                restartComposer.startReplaceGroup(278104858)
                var pageInit = restartComposer.rememberedValue()
                if (pageInit == empty) {
                    pageInit = PageIndexInit(0)
                    restartComposer.updateRememberedValue(pageInit)
                }
                val pageFactory = pageInit as Function0<*>
                restartComposer.end(false)
                val pageIndex = (RememberSaveable.rememberSaveable(pageInputs, null, pageFactory, restartComposer, 3072, 6) as Number).toInt()
                val monthInputs = arrayOfNulls<Any>(0)
                restartComposer.startReplaceGroup(278107855)
                // The months factory is rebuilt whenever startDate, endDate or the saved pageIndex
                // changes, so it always captures the current page and date bounds.
                val monthsChanged = restartComposer.changedInstance(startDate) or restartComposer.changedInt(pageIndex) or
                        restartComposer.changedInstance(endDate)
                var monthsInit = restartComposer.rememberedValue()
                if (monthsChanged || monthsInit == empty) {
                    monthsInit = MonthsInit(pageIndex, 0, startDate, endDate)
                    restartComposer.updateRememberedValue(monthsInit)
                }
                val monthsFactory = monthsInit as Function0<*>
                restartComposer.end(false)
                val months = RememberSaveable.rememberSaveable(monthInputs, null, monthsFactory, restartComposer, 0, 6) as List<*>
                val monthsListState = ListStates.rememberListState(restartComposer)
                // Only title's change bits (dirty and 0xe) are forwarded to the sheet; the rest of
                // that value is a constant.
                SheetScaffold.sheet(title, onTapClose, null,
                    ComposableLambdas.composableLambda(1849655050,
                        DatePickerContent(selectedDate, selectedDates, selectionListState, months, monthsListState), restartComposer),
                    ComposableLambdas.composableLambda(-1851823575,
                        DatePickerActions(onTapValidate, monthsListState, selectionListState, onTapReset), restartComposer),
                    restartComposer, (dirty and 0xe) or 0x36180)
            }
            // endRestartGroup returns a scope when this call can be re-run; DatePickerRestart
            // captures every argument and the original changed so the picker can be recomposed
            // alone.
            val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = DatePickerRestart(title, selectedDate, startDate, endDate, onTapValidate, onTapReset, onTapClose, changed)
            }
        }

        /**
         * Resolves a DetailViewModel from the current owner's ViewModelStore with default extras
         * and the current scope, then shows the detail screen with a fixed string resource and
         * onClose.
         */
        @JvmStatic
        fun closeableDetailScreen(onClose: Function0<*>, composer: Composer, changed: Int) {
            val restartComposer = composer.startRestartGroup(646870804)
            val dirty: Int
            // The composer is asked about onClose only when the caller's bits 1 and 2 are clear;
            // the body is skipped when dirty's low two bits equal 2 and the composer is skipping.
            if ((changed and 6) == 0) {
                dirty = (if (restartComposer.changedInstance(onClose)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 3) == 2 && restartComposer.isSkipping()) {
                restartComposer.skipToGroupEnd()
            } else {
                restartComposer.startReplaceableGroup(667488325)
                // Without a ViewModelStoreOwner in the composition this throws
                // IllegalStateException instead of creating a view model.
                val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ExtrasProvider.defaultExtras(owner, restartComposer)
                val koinScope = ScopeProvider.currentScope(restartComposer)
                restartComposer.startReplaceableGroup(-1614864554)
                val viewModel = ViewModelResolver.resolveViewModel(DetailViewModel::class, owner.viewModelStore, extras, koinScope, null)
                restartComposer.end(false)
                restartComposer.end(false)
                // dirty shl 6 moves onClose's bits from the first parameter slot into bits 7 to 9,
                // the slot of detailScreen's third argument, where onClose is passed.
                DetailScreens.detailScreen(viewModel as DetailModel, stringResource(restartComposer, 2131755937), onClose,
                    restartComposer, (dirty shl 6) and 0x380)
            }
            val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = DetailScreenRestart(changed, onClose)
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getActivityNames(context: Context?): List<String> {
            // A null context gives an empty list without touching PackageManager; for the app's
            // own package the lookup can still throw NameNotFoundException.
            if (context == null) {
                return emptyList()
            }
            val packageManager = context.packageManager
            val packageName = context.packageName
            val packageInfo: PackageInfo
            // From API 33 the PackageInfoFlags overload is used and the int overload before; both
            // pass flag 1, PackageManager.GET_ACTIVITIES, which fills packageInfo.activities.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(1L))
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 1)
            }
            // activities is non-null-asserted, so a package with no activity array throws
            // NullPointerException rather than returning an empty list.
            val activities: Array<ActivityInfo> = packageInfo.activities!!
            val list = ArrayList<String>(activities.size)
            val length = activities.size
            var index = 0
            while (index < length) {
                val info = activities[index]
                index++
                list.add(info.name)
            }
            return list
        }

        @JvmStatic
        fun boundsInWindow(view: View): Bounds {
            // Reuses the shared FocusBuffers.location array, so both coordinates are read right
            // after the call. Example: window position (10, 20) with a 100 by 50 view gives
            // Bounds(10, 20, 110, 70).
            val location = FocusBuffers.location
            view.getLocationInWindow(location)
            val left = location[0].toFloat()
            return Bounds(left, location[1].toFloat(), view.width + left, location[1].toFloat() + view.height)
        }

        @JvmStatic
        fun collectPackageFragments(provider: PackageFragmentProvider, fqName: FqName, packageFragments: ArrayList<Any?>) {
            // A mutable provider appends into the caller's list itself; any other provider's
            // collection is appended whole, so entries already in the list stay.
            if (provider is MutablePackageFragmentProvider) {
                provider.collectPackageFragments(fqName, packageFragments)
            } else {
                packageFragments.addAll(provider.getPackageFragments(fqName) as Collection<Any?>)
            }
        }

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: ColorToken, fontStyle: Int): Typeface {
            // Only style 0, weight NORMAL and a null or empty family take the shortcut to
            // Typeface.DEFAULT; anything else is built from a base face with the weight's numeric
            // value and italic set when the style matches 1.
            if (FontStyle.matches(fontStyle, 0) && fontWeight == ColorToken.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // A null family uses Typeface.DEFAULT as base, otherwise the named family in its plain
            // style; this three-argument Typeface.create needs API 28.
            return Typeface.create(if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                fontWeight.weight, FontStyle.matches(fontStyle, 1))
        }

        @JvmStatic
        fun asDispatcher(executor: Executor): Dispatcher? {
            // An executor that already is a DispatcherExecutor yields the dispatcher it wraps, and
            // any other executor is wrapped in a new ServiceProvider.
            return (executor as? DispatcherExecutor)?.dispatcher ?: ServiceProvider(executor)
        }

        /** Reads the platform emoji consistency set via reflection; any failure yields an empty set. */
        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            try {
                // The class and its static method are looked up by name, so a platform without
                // them throws and lands in the catch.
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
                if (result == null) {
                    return Collections.emptySet<Any>()
                }
                var set: Set<*> = result as Set<*>
                val iterator = set.iterator()
                // Returns the set unchanged only if every element is an IntArray; the first
                // element of any other type makes the result an empty set.
                do {
                    if (!iterator.hasNext()) {
                        return set
                    }
                } while (iterator.next() is IntArray)
                set = Collections.emptySet<Any>()
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun descriptorHashCode(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
            // Combines with the factor 31 the serial name, the type parameter array hash, a hash
            // over each element descriptor's serialName and a hash over each element's kind; both
            // loops count down but read elements from index 0 upward.
            val baseHash = descriptor.serialName.hashCode() * 31 + Arrays.hashCode(typeParams)
            var remaining = descriptor.elementsCount
            var namesHash = 1
            while (remaining > 0) {
                val element = descriptor.getElementDescriptor(descriptor.elementsCount - remaining)
                remaining--
                val name: String? = element.serialName
                // A null name contributes 0, yet it still multiplies the running hash by 31, so
                // element count affects the result.
                namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
            }
            var remainingKinds = descriptor.elementsCount
            var kindsHash = 1
            while (remainingKinds > 0) {
                val kind = descriptor.getElementDescriptor(descriptor.elementsCount - remainingKinds).kind
                remainingKinds--
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }
            return (baseHash * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        fun incompleteState(first: Int, second: Int): Int {
            // Packs a lead and one more byte into one state when the lead is at most -12 (0xF4 as
            // a signed byte) and the second is a continuation byte, at most -65 (0xBF); otherwise
            // -1 marks malformed input.
            return if (first <= -12 && second <= -65) first xor (second shl 8) else -1
        }

        @JvmStatic
        fun incompleteStateAt(bytes: ByteArray, index: Int, limit: Int): Int {
            // index points just past the lead byte, and limit - index counts the bytes left after
            // it; partialIsValidUtf8 only calls with 0 to 2 left, and any other count throws
            // AssertionError.
            val first = bytes[index - 1].toInt()
            val remaining = limit - index
            val malformed = -1
            if (remaining != 0) {
                if (remaining != 1) {
                    if (remaining != 2) {
                        throw AssertionError()
                    }
                    val second = bytes[index].toInt()
                    val third = bytes[index + 1].toInt()
                    // Three bytes are packed with the second shifted by 8 and the third by 16,
                    // xored with the lead, when all pass the same range checks as incompleteState.
                    return if (first <= -12 && second <= -65 && third <= -65) (second shl 8) xor first xor (third shl 16) else malformed
                }
                return incompleteState(first, bytes[index].toInt())
            }
            // With no byte after the lead, the lead itself is the state, or -1 when it is above
            // -12.
            return if (first > -12) -1 else first
        }

        @JvmStatic
        fun isPackageEmpty(provider: PackageFragmentProvider, fqName: FqName): Boolean {
            // A mutable provider answers directly; otherwise the fragments are collected into a
            // new list only to test whether it is empty.
            return if (provider is MutablePackageFragmentProvider) provider.isEmpty(fqName)
            else packageFragments(provider, fqName).isEmpty()
        }

        @JvmStatic
        fun beyondBoundsModifier(modifier: Modifier, state: BeyondBoundsState, info: BeyondBoundsInfo,
                                 layoutDirection: LayoutDirection, orientation: Orientation, enabled: Boolean,
                                 composer: Composer, changed: Int): Modifier {
            // The disabled and enabled paths open replace groups with different keys, so toggling
            // enabled swaps the group instead of reusing its remembered element; the disabled path
            // returns modifier unchanged.
            var result = modifier
            if (!enabled) {
                composer.startReplaceGroup(-1890658823)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1890632411)
                // For each argument slot, the composer is asked only when the caller's bits do not
                // settle it, and a slot the caller marks as changed forces a rebuild; any set flag
                // recreates the element.
                val invalid = (if (((changed and 0x70) xor 0x30) > 32 && composer.changed(state) || (changed and 0x30) == 32) 1 else 0) or
                        (if (((changed and 0x380) xor 0x180) > 256 && composer.changed(info) || (changed and 0x180) == 256) 1 else 0) or
                        (if (((changed and 0x1c00) xor 0xc00) > 2048 && composer.changedBoolean(false) || (changed and 0xc00) == 2048) 1 else 0) or
                        (if (((0xe000 and changed) xor 0x6000) > 16384 && composer.changed(layoutDirection) || (changed and 0x6000) == 16384) 1 else 0) or
                        (if (((0x70000 and changed) xor 0x30000) > 131072 && composer.changed(orientation) || (changed and 0x30000) == 131072) 1 else 0)
                var element = composer.rememberedValue()
                if (invalid != 0 || element == Composer.Companion.empty) {
                    element = BeyondBoundsModifierLocal(state, info, layoutDirection, orientation)
                    composer.updateRememberedValue(element)
                }
                // The remembered element is appended with then, so it applies after everything
                // already on modifier.
                result = result.then(element as BeyondBoundsModifierLocal)
                composer.endReplaceGroup()
            }
            return result
        }

        @JvmStatic
        fun trackCreateCv(param: TrackingParam) {
            // Sends the caller's event with a fixed French button wording and the BUTTON CTA type
            // to Tracker.defaultTargets; trackEditCv and trackViewCv differ only in wording and in
            // using the IMAGE type.
            val ctaType = TrackingCtaType.BUTTON.value
            val eventName = param.value
            Tracker.trackEvent(eventName, mapOf(
                Pair(TrackingParam.WORDING.value, "Cr\u00e9er mon CV Jobnest"),
                Pair(TrackingParam.CTA_TYPE.value, ctaType)
            ), Tracker.defaultTargets)
        }

        @JvmStatic
        fun trackEditCv(param: TrackingParam) {
            val ctaType = TrackingCtaType.IMAGE.value
            val eventName = param.value
            Tracker.trackEvent(eventName, mapOf(
                Pair(TrackingParam.WORDING.value, "\u00c9diter mon CV Jobnest"),
                Pair(TrackingParam.CTA_TYPE.value, ctaType)
            ), Tracker.defaultTargets)
        }

        @JvmStatic
        fun trackAddCv() {
            // Unlike the other tracking helpers, the event name is fixed to CTA_CLICK and the
            // wording is a snake_case key instead of display text.
            val eventName = TrackingParam.CTA_CLICK.value
            val ctaType = TrackingCtaType.BUTTON.value
            Tracker.trackEvent(eventName, mapOf(
                Pair(TrackingParam.WORDING.value, "ajouter_un_cv_nonvide"),
                Pair(TrackingParam.CTA_TYPE.value, ctaType)
            ), Tracker.defaultTargets)
        }

        @JvmStatic
        fun trackViewCv(param: TrackingParam) {
            val ctaType = TrackingCtaType.IMAGE.value
            val eventName = param.value
            Tracker.trackEvent(eventName, mapOf(
                Pair(TrackingParam.WORDING.value, "Voir mon CV Jobnest"),
                Pair(TrackingParam.CTA_TYPE.value, ctaType)
            ), Tracker.defaultTargets)
        }

        @JvmStatic
        fun navDeepLink(basePath: String, route: RouteClass, typeMap: K_2,
                        deepLinkBuilder: Function1<NavDeepLinkBuilder, *>): NavDeepLink {
            // The caller's lambda configures the builder in place; a builder left without
            // uriPattern throws IllegalStateException, and only the uri pattern is carried into
            // the resulting NavDeepLink.
            val builder = NavDeepLinkBuilder(basePath, route, typeMap)
            deepLinkBuilder.invoke(builder)
            val uriPattern = builder.uriPattern
                ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
            val linkBuilder = builder.builder
            linkBuilder.uriPattern = uriPattern
            return NavDeepLink(linkBuilder.uriPattern)
        }

        @JvmStatic
        fun packageFragments(provider: PackageFragmentProvider, fqName: FqName): ArrayList<Any?> {
            // Returns a new list on each call, filled through collectPackageFragments, so callers
            // may change it.
            val list = ArrayList<Any?>()
            collectPackageFragments(provider, fqName, list)
            return list
        }

        /**
         * Validates UTF-8 in bytes[index, limit): returns 0 when complete and valid, -1 when malformed,
         * or the state of a sequence cut off at the end.
         */
        @JvmStatic
        fun partialIsValidUtf8(bytes: ByteArray, index: Int, limit: Int): Int {
            // The first loop skips the ASCII prefix quickly, since bytes 0 to 127 are non-negative
            // as signed bytes; the loop below checks further ASCII one byte at a time.
            var position = index
            while (position < limit && bytes[position] >= 0) {
                position++
            }
            val valid = 0
            if (position < limit) {
                while (position < limit) {
                    val next = position + 1
                    val first = bytes[position].toInt()
                    if (first < 0) {
                        // Leads below -32 (0xE0) start two-byte sequences; a lead below -62
                        // (0xC2), which includes every continuation byte, falls through to -1.
                        if (first < -32) {
                            if (next >= limit) {
                                return first
                            }
                            if (first >= -62) {
                                // position moves ahead before the continuation check, which does
                                // no harm because a failed check returns -1.
                                position += 2
                                if (bytes[next] <= -65) {
                                    continue
                                }
                            }
                        } else if (first < -16) {
                            // Three-byte leads need two more bytes; with fewer left, the partial
                            // sequence goes to incompleteStateAt.
                            if (next >= limit - 1) {
                                return incompleteStateAt(bytes, next, limit)
                            }
                            val thirdIndex = position + 2
                            val second = bytes[next].toInt()
                            // After 0xE0 (-32) the second byte must be at least 0xA0 (-96), and
                            // after 0xED (-19) below it, which rejects overlong forms and
                            // surrogate code points.
                            if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                                position += 3
                                if (bytes[thirdIndex] <= -65) {
                                    continue
                                }
                            }
                        } else {
                            if (next >= limit - 2) {
                                return incompleteStateAt(bytes, next, limit)
                            }
                            val thirdIndex = position + 2
                            var second = bytes[next].toInt()
                            if (second <= -65) {
                                // Adding 112 maps a second byte of 0x90 to 0, and first shl 28
                                // keeps the lead's low four bits at the top, so the sum shr 30 is
                                // 0 only for leads 0xF0 to 0xF4 with fitting second bytes.
                                // Example: lead -16 with second -113 (0x8F) gives -1, and -1 shr
                                // 30 is -1, so it is rejected.
                                second += 112
                                if ((second + (first shl 28)) shr 30 == 0) {
                                    val fourthIndex = position + 3
                                    if (bytes[thirdIndex] <= -65) {
                                        position += 4
                                        if (bytes[fourthIndex] <= -65) {
                                            continue
                                        }
                                    }
                                }
                            }
                        }
                        return -1
                    }
                    // Reached only for a non-negative byte, which is ASCII and is consumed alone.
                    position = next
                }
                // Leaving the loop means every sequence was complete and valid, so 0 is returned.
                return valid
            }
            return valid
        }

        @JvmStatic
        fun formattedPluralResource(id: Int, count: Int, args: Array<Any?>, composer: Composer): String {
            // getQuantityString picks the plural form for count in the current locale and then
            // formats args into it; count is not inserted unless it is also in args.
            return ResourceAccess.resources(composer).getQuantityString(id, count, *args)
        }

        @JvmStatic
        fun pluralResource(id: Int, composer: Composer, count: Int): String {
            // The parameter order is id, composer, count, unlike formattedPluralResource, which
            // takes id, count, args, composer.
            return ResourceAccess.resources(composer).getQuantityString(id, count)
        }
    }
}
