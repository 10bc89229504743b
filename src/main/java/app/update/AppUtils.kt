/*
 * Collects static helpers in a companion object, plus a Supplier whose get returns the telemetry
 * client after a provided-check. One group packs two floats into one Long and tests that packing.
 * Another reads the JobHandle from a CoroutineContext to test, cancel, require or join it, and a
 * further helper turns a future into a suspension. Others map between Java and Kotlin classes and
 * between primitive and boxed types, check list indices, and convert profile DTOs and text input.
 * Three composables follow the same restart-group protocol: compute change flags, skip when
 * nothing changed, render otherwise, then register a restart block.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.lifecycle.ViewModel
import app.account.ComposeHelpers
import app.credentials.MultiCallback
import app.di.wiring.ActionHandler
import app.dialog.BottomSheetWithDefaultStyle
import app.firebase.FirebaseSetup
import app.graphics.color.Color
import app.offers.detail.UnitCallbackRunner
import app.support.CoroutineScopeFactory
import app.support.JobHandle
import app.support.JobHandleImpl
import app.support.SuspendedContinuation
import app.telemetry.TelemetryClient
import app.tracking2.Tracking
import app.ui.sortsheet.SortBottomSheet
import app.ui.util.CancelOnCancelHandler
import app.vitae.AppColorsLocal
import app.vitae.VitaeColors
import buttons.FloatingButtons
import candidate.Profile
import com.beldevan.android.api.response.candidate.MyProfileDto
import com.beldevan.android.network.exceptions.ApiErrorException
import com.beldevan.android.network.exceptions.ApiErrorResponse
import com.beldevan.android.network.exceptions.AuthApiErrorResponse
import com.beldevan.android.tracking.models.TrackingScreen
import composeruntime.Composer
import concurrent.DirectExecutor
import concurrent.FutureUtils
import continuations.ContinuationFrame
import coroutineintrinsics.Interception
import coroutineintrinsics.SuspensionMarker
import extras.ExtrasHelper
import filterconfig.FilterConfig
import filters.FilterItem
import filtersource.FilterSource
import futures.ListenableFuture
import gestures.CoroutineBlock
import gestures.ListSaverAdapter
import gestures.ScopeBlock
import json.JsonMapperBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import listeners.ListenerRunnable
import painters.PainterResource
import placement.BadgeScreen
import placement.PointerIcon
import providers.Supplier
import savedialog.SaveDialogRestartBlock
import saveable.PreferencesStore
import saverdefaults.NetworkClient
import scopeprovider.CreationExtrasProvider
import shared.SharedUtils
import state.SharedState
import tapbutton.TapButtonComposables
import tapbutton.TapButtonRestartBlock
import textinput.TextInput
import textrange.ProfileTabEnum
import viewmodel.sheets.SortListMyOffersSheetViewModel
import viewmodelfactory.ViewModelFactory
import viewmodelowner.LocalViewModelStoreOwner
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Shared helpers: packed-float checks, coroutine job helpers, class mapping, API error parsing
 * and a few composables. As a [Supplier] it provides the [TelemetryClient] instance.
 */
class AppUtils : Supplier<Any> {

    /**
     * Fetches the shared telemetry client and passes it to FirebaseSetup.checkProvided before
     * returning it, so each call returns whatever getInstance yields at that moment.
     */
    override fun get(): Any {
        val client = TelemetryClient.getInstance()
        FirebaseSetup.checkProvided(client)
        return client
    }

    companion object {

        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var instance: AppUtils? = null

        /** Returns true if the job in [context] is active (or absent). */
        @JvmStatic
        fun isActive(context: CoroutineContext): Boolean {
            // A context with no JobHandle counts as active, so code running outside any job is
            // never reported as inactive.
            val job = context[JobHandle.Key]
            return job?.isActive ?: true
        }

        /** Returns true if both floats packed in [value] are finite. */
        @JvmStatic
        fun isFinitePacked(value: Long): Boolean {
            // Keeps only the 8 exponent bits of each 32-bit float lane and XORs them with the same
            // mask, so a lane becomes 0 exactly when its exponent is all ones, which IEEE 754 uses
            // for infinity and NaN.
            val masked = (value and 0x7f8000007f800000L) xor 0x7f8000007f800000L
            // Subtracting 0x100000001 borrows into the top bit of a lane only when that lane is 0,
            // and the masked lanes never have their own top bit set, so the result is nonzero when
            // any lane is 0. Example: packFloats(1f, Float.POSITIVE_INFINITY) makes the low lane 0
            // and the test returns false; a NaN in either half behaves the same.
            return (masked.inv() and (masked - 4294967297L) and 0x8000000080000000UL.toLong()) == 0L
        }

        /** Returns true if [value] is not the "unspecified" packed sentinel. */
        @JvmStatic
        fun isSpecified(value: Long): Boolean = (value and 0x7fffffff7fffffffL) != 9205357640488583168L

        /** Returns true if [value] is the "unspecified" packed sentinel. */
        @JvmStatic
        fun isUnspecified(value: Long): Boolean = (value and 0x7fffffff7fffffffL) == 9205357640488583168L

        /** Builds a saver that stores a value as a list. */
        @JvmStatic
        fun listSaver(save: Function2<*, *, *>, restore: Function1<*, *>): PreferencesStore {
            // Wraps the save function in a ListSaverAdapter; restore goes to PreferencesStore as
            // given, and the returned store pairs the two.
            val adapter = ListSaverAdapter(save)
            NetworkClient.defaultSaver
            return PreferencesStore(adapter, restore)
        }

        /** Scales the alpha channel of a packed color by [alpha] (a 0..1 factor). */
        @JvmStatic
        fun scalePackedColorAlpha(alpha: Float, color: Long): Long {
            // A NaN factor or any factor of 1 or more returns the color unchanged.
            if (alpha.isNaN() || alpha >= 1.0f) return color
            val currentAlpha = Color.getAlpha(color)
            // The new alpha is the product of the two values, e.g. a color at alpha 0.8 scaled by
            // 0.5 is copied with alpha 0.4.
            return Color.copy(currentAlpha * alpha, color)
        }

        /** Returns true unless [method] is GET or HEAD. */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /**
         * Appends the hover-icon element after whatever the chain already holds and returns the
         * combined modifier.
         */
        @JvmStatic
        fun pointerHoverIcon(modifier: Modifier, icon: PointerIcon): Modifier =
            modifier.then(PointerHoverIconModifierElement(icon))

        /** Bits of [defaultsMask] mark the arguments that take their default value. */
        @JvmStatic
        fun createFilterConfig(source: FilterSource, flag: Boolean, item: FilterItem?, defaultsMask: Int): FilterConfig {
            // Bit 1 of the mask forces false; otherwise the caller's flag is used.
            val first = if ((defaultsMask and 1) != 0) false else flag
            // This value reads no argument: it is true unless bit 2 of the mask is set.
            val second = (defaultsMask and 2) == 0
            // Bit 4 drops the item; a null item yields a null set rather than an empty one, so a
            // mask of 5 gives flag false, second value true and no items.
            val filterItem = if ((defaultsMask and 4) != 0) null else item
            val items = if (filterItem != null) setOf(filterItem) else null
            // The bit-2 value is passed ahead of the flag, followed by the item set and the
            // constant 34.
            return FilterConfig(source, second, first, items, 34)
        }

        /**
         * Copies the DTO field by field; the three nullable labels (first name, job and location)
         * become empty strings, while the id, percentage and completion flags pass through as they
         * are.
         */
        @JvmStatic
        fun toProfile(dto: MyProfileDto): Profile = Profile(
            dto.idCandidate,
            dto.firstname ?: "",
            dto.profileCompletionPercentage,
            dto.isVisibleToRecruiters,
            dto.jobLabel ?: "",
            dto.locationLabel ?: "",
            dto.isCompleteMySearch,
            dto.isCompleteMySituation,
            dto.isCompleteBririMex,
            dto.isCompleteMyCalreZo
        )

        /** Loads a [Class] by name using [this] ClassLoader, returning null if not found. */
        @JvmStatic
        fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
            // Passing false as the initialize argument means a found class is loaded without
            // running its static initializers.
            return try {
                Class.forName(fqName, false, this)
            } catch (_: ClassNotFoundException) {
                // Only ClassNotFoundException maps to null; any other loading error still
                // propagates.
                null
            }
        }

        /** Packs two float values into a single long: bits of [x] in the high 32, bits of [y] in the low 32. */
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)

        /** Same packing as [packFloats]. */
        @JvmStatic
        fun packFloatsRaw(x: Float, y: Float): Long = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)

        /** Same packing as [packFloats]. */
        @JvmStatic
        fun packFloatBits(x: Float, y: Float): Long = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)

        /**
         * Shows the save bottom sheet with a painter and four string resources, forwarding the
         * three callbacks as its tap handlers, and registers a restart block so the runtime can
         * call it again with the same callbacks.
         */
        @JvmStatic
        fun saveDialog(
            onTapSave: Function0<Unit>,
            onTapDismiss: Function0<Unit>,
            onTapClose: Function0<Unit>,
            parentComposer: Composer,
            changed: Int
        ) {
            // Opens a restart group under a fixed key; endRestartGroup below closes it on both the
            // skip and the render path.
            val composer = parentComposer.startRestartGroup(-938786934)
            // change flags of the three callbacks, two bits each
            var dirty = if ((changed and 6) == 0) (if (composer.changed(onTapSave)) 4 else 2) or changed else changed
            // For each callback whose slot the caller left at 0, the composer compares it with the
            // previous value and sets the higher bit for changed or the lower bit for same, in the
            // two-bit slots 0x6, 0x30 and 0x180.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(onTapDismiss)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(onTapClose)) 256 else 128
            }
            // 0x93 selects bit 0 and the lower bit of each slot; only when all three callbacks are
            // flagged unchanged (2 | 16 | 128 = 146), bit 0 is clear and the composer allows
            // skipping is the body skipped.
            if ((dirty and 0x93) == 146 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val painter = PainterResource.painterResource(2131165413, composer, 6)
                val title = ComposeHelpers.stringResource(composer, 2131755520)
                val message = ComposeHelpers.stringResource(composer, 2131755519)
                val saveLabel = ComposeHelpers.stringResource(composer, 2131755518)
                val dismissLabel = ComposeHelpers.stringResource(composer, 2131755517)
                // Shifting by 21 moves the three slots to bits 22-24, 25-27 and 28-30, which the
                // masks below keep as the flags of the eighth, ninth and tenth arguments, combined
                // with 0x30.
                val shifted = dirty shl 21
                BottomSheetWithDefaultStyle.show(
                    painter, 72, title, message, saveLabel, dismissLabel, null,
                    onTapSave, onTapDismiss, onTapClose, composer,
                    (0x1c00000 and shifted) or 0x30 or (0xe000000 and shifted) or (shifted and 0x70000000)
                )
            }
            // A null scope means nothing needs a restart; otherwise the block re-invokes this
            // function with the same callbacks and the caller's original changed value, not the
            // computed dirty value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SaveDialogRestartBlock(onTapSave, onTapDismiss, onTapClose, changed)
            }
        }

        @JvmStatic
        fun createJob(): JobHandleImpl = JobHandleImpl(null)

        @JvmStatic
        fun tapButton(value: Float, onTap: Function0<Unit>, parentComposer: Composer, changed: Int) {
            // Same restart-group protocol as saveDialog, here for a float value and a tap
            // callback.
            val composer = parentComposer.startRestartGroup(-603593040)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(value)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(onTap)) 32 else 16
            }
            // 0x13 selects bit 0 and the lower bit of both slots; 18 = 2 | 16 means both arguments
            // are unchanged.
            if ((dirty and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val iconContent = TapButtonComposables.iconContent
                val labelContent = TapButtonComposables.labelContent
                // The content color comes from the AppColorsLocal composition local; the cast
                // throws if that local holds anything other than VitaeColors.
                val color = (composer.consume(AppColorsLocal.local) as VitaeColors).contentColor
                // Shifting by 15 moves the value's slot to bits 16-18 and the callback's slot to
                // bits 19-21, matching masks 0x70000 and 0x380000, the slots of the sixth and
                // seventh arguments passed.
                val shifted = dirty shl 15
                FloatingButtons.extendedFab(
                    null, iconContent, labelContent, color, 0L, value, onTap, null, composer,
                    (0x70000 and shifted) or 0x1b0 or (shifted and 0x380000), 145
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TapButtonRestartBlock(value, changed, onTap)
            }
        }

        /**
         * Tracks the screen, gets the sort sheet ViewModel from the current ViewModelStoreOwner,
         * reads its sort state and shows the sort bottom sheet with remembered select and dismiss
         * handlers.
         */
        @JvmStatic
        fun sortListMyOffersSheet(onClose: Function0<Unit>, parentComposer: Composer, changed: Int) {
            val composer = parentComposer.startRestartGroup(-200788874)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(onClose)) 4 else 2) or changed else changed
            // With a single parameter, skipping needs only its lower slot bit (2) set and bit 0
            // clear.
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                Tracking.instance.trackScreen(
                    TrackingScreen.SORT_LIST_MY_OFFERS_SHEET, null, null, composer,
                    (Tracking.stableFlags shl 9) or 6, 6
                )
                // Two replaceable groups open around the ViewModel lookup, and the two end(false)
                // calls below close them; their counts must stay matched.
                composer.startReplaceableGroup(667488325)
                // Throws when the composition provides no ViewModelStoreOwner, so this sheet can
                // only be shown beneath one.
                val owner = LocalViewModelStoreOwner.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ExtrasHelper.defaultExtras(owner, composer)
                val scope = CreationExtrasProvider.currentScope(composer)
                composer.startReplaceableGroup(-1614864554)
                val model = ViewModelFactory.resolveViewModel(
                    SortListMyOffersSheetViewModel::class, owner.viewModelStore, extras, scope, null
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as SortListMyOffersSheetViewModel
                // The current value of sortState is cast to Boolean and becomes the sheet's
                // selected flag.
                val isSelected = SharedUtils.collectAsState(viewModel.sortState, composer).value as Boolean
                composer.startReplaceGroup(-420046)
                val viewModelChanged = composer.changed(viewModel)
                var onSelect = composer.rememberedValue()
                val empty = Composer.Companion.Empty
                // The select handler is rebuilt only when the ViewModel instance changes or
                // nothing was remembered yet, so recompositions reuse the same handler object.
                if (viewModelChanged || onSelect === empty) {
                    onSelect = ActionHandler(11, viewModel)
                    composer.updateRememberedValue(onSelect)
                }
                val onSelectAction = onSelect as Function1<*, *>
                composer.end(false)
                val title = ComposeHelpers.stringResource(composer, 2131756153)
                val subtitle = ComposeHelpers.stringResource(composer, 2131756152)
                composer.startReplaceGroup(-411499)
                // (dirty & 0xe) == 4 means onClose was marked changed; only then, or when nothing
                // is remembered yet, is the dismiss wrapper recreated.
                val closeChanged = (dirty and 0xe) == 4
                var onDismiss = composer.rememberedValue()
                if (closeChanged || onDismiss === empty) {
                    onDismiss = UnitCallbackRunner(16, onClose)
                    composer.updateRememberedValue(onDismiss)
                }
                val onDismissAction = onDismiss as Function0<*>
                composer.end(false)
                SortBottomSheet.show(isSelected, onSelectAction, title, subtitle, onDismissAction, composer, 0)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart block keeps onClose and the caller's changed value for
                // re-invocation.
                restartScope.block = MultiCallback(onClose, changed, 2)
            }
        }

        /**
         * Reports the whole text of the input as one extract for the Android input method
         * framework.
         */
        @JvmStatic
        fun toExtractedText(value: TextInput): ExtractedText {
            val extracted = ExtractedText()
            val text = value.annotatedString.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            // A partialStartOffset of -1 marks the extract as the full text rather than a partial
            // change.
            extracted.partialStartOffset = -1
            val selection = value.selection
            extracted.selectionStart = ProfileTabEnum.start(selection)
            extracted.selectionEnd = ProfileTabEnum.end(selection)
            // single-line flag when the text has no line break
            extracted.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
            return extracted
        }

        /** Returns true if the runtime class of [a] equals the runtime class of [b]. */
        @JvmStatic
        fun isSameClass(a: Any, b: Any): Boolean = a.javaClass == b.javaClass

        /** Waits for [future], suspending on [frame] while it is not done. */
        @JvmStatic
        fun await(future: ListenableFuture<*>, frame: ContinuationFrame): Any? {
            // Fast path: a future that is already done yields its value at once without
            // suspending, and an ExecutionException is unwrapped so the caller sees the original
            // failure.
            try {
                if (future.isDone) {
                    return FutureUtils.getUninterruptibly(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            // Otherwise a continuation on the intercepted frame is created; the listener,
            // registered with DirectExecutor.INSTANCE, resumes it when the future completes.
            val continuation = SuspendedContinuation<Any?>(1, Interception.intercepted(frame))
            future.addListener(ListenerRunnable(future, continuation), DirectExecutor.INSTANCE)
            // Registers a handler, holding the future, that runs when the waiting coroutine is
            // cancelled.
            continuation.invokeOnCancellation(CancelOnCancelHandler(4, future))
            return continuation.getResult()
        }

        /** Cancels the job in [context] with [cause], if present. */
        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
            // Does nothing when the context holds no job; a null cause is passed on as is.
            context[JobHandle.Key]?.cancel(cause)
        }

        /** Cancels [job] and waits for its completion. */
        @JvmStatic
        fun joinJob(job: JobHandle, frame: ContinuationFrame): Any? {
            // The job is cancelled before joining, so the wait is for it to finish cancelling
            // rather than to run to its normal end.
            job.cancel(null)
            val result = job.join(frame)
            // Passes the suspension marker through so the caller suspends; any other join result
            // becomes Unit.
            return if (result !== SuspensionMarker.COROUTINE_SUSPENDED) Unit else result
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indices run from 0 to size - 1; with size 0 every index throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkIndex, index == size passes, e.g. index 3 with size 3, as the position
            // just past the last element.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndices(start: Int, end: Int, size: Int) {
            // Bounds are checked before order, so start 5, end 3, size 2 throws
            // IndexOutOfBoundsException because end > size, while start 2, end 1, size 4 reaches
            // the IllegalArgumentException below.
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            }
            if (start > end) {
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
            }
        }

        /** Instantiates a ViewModel through the no-argument constructor of [modelClass]. */
        @JvmStatic
        fun buildViewModel(modelClass: Class<*>): ViewModel {
            try {
                // Only a declared no-argument constructor is used; the three reflection failures
                // caught below are wrapped with the class name, while an exception thrown by the
                // constructor itself or a failed cast to ViewModel propagates unwrapped.
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun runIoScope(screen: BadgeScreen, block: CoroutineBlock, frame: ContinuationFrame): Any? {
            // The screen and block are wrapped in a ScopeBlock and run in a new coroutine scope;
            // the result is reduced to either the suspension marker or Unit, so any value the
            // block produces is dropped.
            val result = CoroutineScopeFactory.coroutineScope(ScopeBlock(screen, block, null), frame)
            if (result === SuspensionMarker.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        /** Throws the cancellation cause if the job in [context] is no longer active. */
        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            // A missing job counts as active, as in isActive; only a present, inactive job throws
            // its cancellation exception.
            val job = context[JobHandle.Key]
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun areIntsEqual(a: Int, b: Int): Boolean = a == b

        /** Finds the [Activity] behind [context], unwrapping context wrappers. */
        @JvmStatic
        fun findActivity(context: Context): Activity? {
            // Follows the baseContext chain of ContextWrappers recursively until it reaches an
            // Activity; a chain ending in a context that is neither yields null.
            return if (context is Activity) {
                context
            } else if (context is ContextWrapper) {
                findActivity(context.baseContext)
            } else {
                null
            }
        }

        /**
         * Uses annotationType instead of javaClass, because annotation instances are runtime
         * proxies whose own class is not the annotation interface.
         */
        @JvmStatic
        fun annotationClass(annotation: Annotation): KClass<*> = kotlinClass(annotation.annotationType())

        /**
         * The cast throws ClassCastException for a KClass not backed by
         * ClassBasedDeclarationContainer.
         */
        @JvmStatic
        fun javaClassOf(kClass: KClass<*>): Class<*> = (kClass as ClassBasedDeclarationContainer).jClass

        /** Returns the boxed class for a primitive class, else the class itself. */
        @JvmStatic
        fun javaObjectType(kClass: KClass<*>): Class<*> {
            // Non-primitive classes come back unchanged; for a primitive, its JVM name selects the
            // wrapper, e.g. the primitive int maps to java.lang.Integer.
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (!jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }
        }

        /** Returns the primitive class for a boxed class, or null if there is none. */
        @JvmStatic
        fun javaPrimitiveType(kClass: KClass<*>): Class<*>? {
            // Reverse of javaObjectType: a primitive class returns itself, a wrapper's name
            // selects its TYPE, and any other class, e.g. String, returns null.
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "java.lang.Integer" -> java.lang.Integer.TYPE
                "java.lang.Float" -> java.lang.Float.TYPE
                "java.lang.Short" -> java.lang.Short.TYPE
                "java.lang.Character" -> java.lang.Character.TYPE
                "java.lang.Boolean" -> java.lang.Boolean.TYPE
                "java.lang.Byte" -> java.lang.Byte.TYPE
                "java.lang.Long" -> java.lang.Long.TYPE
                "java.lang.Void" -> java.lang.Void.TYPE
                "java.lang.Double" -> java.lang.Double.TYPE
                else -> null
            }
        }

        /** Returns the [JobHandle] from [context], throwing if absent. */
        @JvmStatic
        fun requireJob(context: CoroutineContext): JobHandle {
            // Unlike isActive and ensureActive, a missing job is an error here, and the message
            // includes the whole context.
            return context[JobHandle.Key]
                ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        /**
         * annotationClass relies on this to turn an annotation's Java type into a KClass.
         */
        @JvmStatic
        fun kotlinClass(jClass: Class<*>): KClass<*> = Reflection.getOrCreateKotlinClass(jClass)
    }
}
