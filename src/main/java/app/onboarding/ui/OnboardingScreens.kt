/*
 * Collects Compose screens for onboarding and offers, along with unrelated top-level helpers for
 * Base64, file trees, color and drawable resources, Koin scopes, tracking and font metadata
 * parsing. The composables get their view models from Koin and share snackbar and dialog state
 * through remembered values handed down to child content. The helpers keep no state of their own
 * except the process-wide holders they lock, `ServiceComponentHolder` and `ColorStateListCache`,
 * so those are the only places where call order and threads matter.
 */
package app.onboarding.ui

import alignment.AlignmentGuide
import alignment.HorizontalAlignmentGuide
import analytics.Tracker
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import colors.ColorStateListCache
import colors.ColorStateListInflater
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.beldevan.android.R
import com.beldevan.android.api.request.candidate.CreateProfileOriginDto
import com.beldevan.android.core.models.candidate.CreateProfileOrigin
import com.beldevan.android.tracking.models.TrackingNotificationAuthorizationSource
import com.beldevan.android.tracking.models.TrackingParam
import component.ServiceComponent
import descriptors.ContextualTypeDescriptor
import descriptors.TypeDescriptor
import designsystem.AppBottomSheet
import designsystem.IllustratedPrompt
import drawables.DrawableManager
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.LoadingContainer
import metadata.MetadataList
import module.ContextModule
import selvenix.SelveNixViewModel
import names.QualifiedName
import nullable.NullableTypeDescriptor
import okio.Buffer
import okio.FileSystem
import okio.Path
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import placement.GuidedPlaceable
import reflection.ReflectAnnotation
import reflection.ReflectClassIds
import root.RootViewModel
import rootui.RootContent
import scaling.Scale
import service.ServiceComponentHolder
import service.ServiceManager
import types.ClassReference

const val MODE_FIVE = 5
const val MODE_SIX = 6
const val MODE_NINE = 9
const val MODE_TEN = 10

/**
 * Puts '+' only between items and never in front of the first one, so appending "a" and then "b"
 * to an empty builder gives "a+b".
 */
fun appendWithPlus(value: String, builder: StringBuilder) {
    if (builder.length > 0) {
        builder.append('+')
    }
    builder.append(value)
}

/**
 * Gets the root view model from Koin and passes it on with the controller, a true flag and two
 * fixed integers.
 */
@Composable
fun RootNavHost(
    rootNavController: NavHostController
) {
    val viewModel: RootViewModel = koinViewModel()
    RootContent(rootNavController, true, 2131755060, 2131755924, viewModel)
}

fun unitScale(): Scale {
    return Scale(1.0f, 1.0f)
}

/**
 * `OfferSnackbarScreen` hosts the main content inside a loading overlay that follows `isLoading`,
 * and puts a bottom sheet over it. Both share one coroutine scope, one snackbar host and the two
 * dialog flags, so either can set the flags or post snackbars.
 */
@Composable
fun OfferSnackbarScreen (
    snackbarHostState: SnackbarHostState,
    selveNixViewModel: SelveNixViewModel,
    backgroundLighterView: @Composable (() -> Unit)? = null,
    backgroundView: @Composable (() -> Unit)? = null,
    headerView: @Composable (() -> Unit),
    onSubmit: (Boolean) -> Unit,
    onTapOffer: (String, Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // The no-CV message is looked up once and kept across recompositions, and the same string
    // reaches both the screen content and the sheet.
    val cannotSelveNixNoCvMessage = remember {
        context.resources.getString(R.string.offer_multi_apply_cannot_multi_apply_no_cv)
    }
    // Only `showSuccessDialog` drives the sheet in this function, while `showPreSuccessDialog` is
    // handed to the content alone.
    val showSuccessDialog = remember { mutableStateOf(false) }
    val showPreSuccessDialog = remember { mutableStateOf(false) }

    LoadingContainer(isLoading = selveNixViewModel.isLoading.value) {
        SelveNixScreenContent(
            listState = listState,
            backgroundView = backgroundView,
            scope = scope,
            backgroundLighterView = backgroundLighterView,
            headerView = headerView,
            selveNixViewModel = selveNixViewModel,
            onTapOffer = onTapOffer,
            context = context,
            snackbarHostState = snackbarHostState,
            cannotSelveNixNoCvMessage = cannotSelveNixNoCvMessage,
            onSubmit = onSubmit,
            showPreSuccessDialog = showPreSuccessDialog,
            showSuccessDialog = showSuccessDialog
        )
    }

    // Becomes visible whenever `showSuccessDialog` is true, and dismissing it clears the flag.
    AppBottomSheet(
        showSuccessDialog.value,
        { showSuccessDialog.value = false },
        content = {
            SelveNixSheetContent(
                scope = scope,
                snackbarHostState = snackbarHostState,
                context = context,
                cannotSelveNixNoCvMessage = cannotSelveNixNoCvMessage,
                onSubmit = onSubmit,
                selveNixViewModel = selveNixViewModel
            )
        }
    )
}

@Composable
fun CompletionPrompt(
    onTapComplete: () -> Unit,
    onTapDismiss: () -> Unit,
    onTapClose: () -> Unit
) {
    // The painter, the four strings and the value 72 are fixed, and the prompt forwards the three
    // callbacks without changes.
    val painter = painterResource(2131165413)
    val title = stringResource(2131755812)
    val body = stringResource(2131755811)
    val completeLabel = stringResource(2131755810)
    val dismissLabel = stringResource(2131755809)
    IllustratedPrompt(
        painter,
        72,
        title,
        body,
        completeLabel,
        dismissLabel,
        null,
        onTapComplete,
        onTapDismiss,
        onTapClose
    )
}

/**
 * The message is resolved before launching, and a launch is needed because `showSnackbar` is a
 * suspend call that waits until the snackbar is dismissed.
 */
fun showErrorSnackbar(
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    e: Throwable
) {
    // Only `ActivityNotFoundException` gets the report-bug text, and every other throwable gets
    // the try-later text.
    val message = when (e) {
        is ActivityNotFoundException -> context.resources.getString(R.string.common_error_report_bug)
        else -> context.resources.getString(R.string.common_error_try_later)
    }
    scope.launch {
        snackbarHostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Short
        )
    }
}

/**
 * Returns `Int.MIN_VALUE` when the line is unknown, and otherwise the line's position in the child
 * plus the child's placed offset on the matching axis.
 */
fun GuidedPlaceable.alignmentLinePosition(alignmentLine: AlignmentGuide): Int {
    val placedChild = child ?: error("Child of $this cannot be null when calculating alignment line")
    // A value already present in this node's measure result wins, and a missing mapped value also
    // gives `Int.MIN_VALUE`.
    if (measureResult.alignmentLines.containsKey(alignmentLine)) {
        return measureResult.alignmentLines[alignmentLine] ?: Int.MIN_VALUE
    }
    val positionInChild = placedChild.alignmentPosition(alignmentLine)
    if (positionInChild == Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    // The flags are set only around `replace()`, so that the child's position is updated by a
    // shallow placement made for alignment. They are cleared right after.
    placedChild.isShallowPlacing = true
    isPlacingForAlignment = true
    replace()
    placedChild.isShallowPlacing = false
    isPlacingForAlignment = false
    // position packs x in the high 32 bits and y in the low 32 bits
    val offset = if (alignmentLine is HorizontalAlignmentGuide) {
        (placedChild.position and 0xffffffffL).toInt()
    } else {
        (placedChild.position shr 32).toInt()
    }
    // For example, a line at 10 inside the child with the child placed at y = 5 gives 15.
    return positionInChild + offset
}

fun Modifier.alphaLayer(alpha: Float): Modifier {
    // When alpha is exactly 1.0 no layer is added and the same modifier comes back, which avoids a
    // clipped graphics layer where nothing is faded.
    return if (alpha != 1.0f) graphicsLayer(alpha = alpha, clip = true) else this
}

/**
 * Needs the array sorted in ascending order. It returns the index of a match, or -(insertion point
 * + 1) when there is none. Searching [1, 3, 5] for 4 narrows low to 2 and returns -3.
 */
fun binarySearch(array: IntArray, value: Int): Int {
    var low = 0
    var high = array.size - 1
    while (low <= high) {
        // An unsigned shift keeps the midpoint correct even if low + high overflows.
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (value > midValue) {
            low = mid + 1
        } else if (value < midValue) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

fun createServiceManager(context: Context): ServiceManager {
    val component: ServiceComponent
    // The holder is checked and filled under its class lock, so concurrent callers build at most
    // one component and then share it.
    synchronized(ServiceComponentHolder::class.java) {
        if (ServiceComponentHolder.component == null) {
            // The application context is used when there is one, so the shared component does not
            // hold on to an activity.
            val module = ContextModule(context.applicationContext ?: context)
            ServiceComponentHolder.component = ServiceComponent(module)
        }
        component = ServiceComponentHolder.component!!
    }
    return component.managerProvider.get() as ServiceManager
}

/**
 * Uses the URL-safe alphabet with no padding and no line breaks, so it reverses `encodeBase64`. A
 * null input gives null.
 */
fun decodeBase64(value: String?): ByteArray? {
    if (value == null) {
        return null
    }
    return Base64.decode(value, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}

/**
 * Deletes everything below `directory` depth first but leaves the directory itself in place, and a
 * missing directory is treated as already empty.
 */
fun FileSystem.deleteDirectoryContents(directory: Path) {
    val children = try {
        list(directory)
    } catch (e: FileNotFoundException) {
        return
    }
    // Goes on deleting after an error and rethrows only the first `IOException` once every child
    // has been tried.
    var failure: IOException? = null
    for (child in children) {
        try {
            if (metadata(child).isDirectory) {
                deleteDirectoryContents(child)
            }
            delete(child)
        } catch (e: IOException) {
            if (failure == null) {
                failure = e
            }
        }
    }
    if (failure != null) {
        throw failure
    }
}

/**
 * Uses the same flags as `decodeBase64`, so the output has no '=', no '+' or '/', and no newlines.
 */
fun encodeBase64(bytes: ByteArray?): String? {
    if (bytes == null) {
        return null
    }
    return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}

fun areEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Matches by comparing each annotation class's qualified name with `fqName` and wraps the first
 * hit. It returns null when nothing matches.
 */
fun Array<Annotation>.findAnnotation(fqName: QualifiedName): ReflectAnnotation? {
    for (annotation in this) {
        if (ReflectClassIds.classId(annotation.annotationClass.java).asQualifiedName() == fqName) {
            return ReflectAnnotation(annotation)
        }
    }
    return null
}

/**
 * The list is sized in advance and keeps the order of the array.
 */
fun Array<Annotation>.toReflectAnnotations(): ArrayList<ReflectAnnotation> {
    val list = ArrayList<ReflectAnnotation>(size)
    for (annotation in this) {
        list.add(ReflectAnnotation(annotation))
    }
    return list
}

/**
 * Recursively unwraps nullable descriptors until a contextual one gives its captured class, and
 * any other kind gives null.
 */
fun TypeDescriptor.findCapturedClass(): ClassReference? {
    return when (this) {
        is ContextualTypeDescriptor -> capturedClass
        is NullableTypeDescriptor -> original.findCapturedClass()
        else -> null
    }
}

/**
 * Gets a color state list through a cache keyed by resources and theme, with an id-to-entry
 * `SparseArray` under each key. A cached entry counts only if its configuration and theme hash
 * still match, with hash 0 standing for a null theme. Entries that no longer match are removed.
 */
fun getColorStateListCompat(context: Context, id: Int): ColorStateList? {
    val resources = context.resources
    val theme = context.theme
    val key = ColorStateListCache.CacheKey(resources, theme)
    var result: ColorStateList? = null
    synchronized(ColorStateListCache.lock) {
        val entries = ColorStateListCache.caches[key]
        if (entries != null && entries.size() > 0) {
            val entry = entries.get(id)
            if (entry != null) {
                if (entry.configuration == resources.configuration &&
                    (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                ) {
                    result = entry.value
                } else {
                    entries.remove(id)
                }
            }
        }
    }
    if (result == null) {
        // Reuses the `TypedValue` held by the cache and creates one only the first time. The true
        // argument makes `getValue` follow references to the final value.
        val tempTypedValue = ColorStateListCache.tempTypedValue
        var typedValue = tempTypedValue.get()
        if (typedValue == null) {
            typedValue = TypedValue()
            tempTypedValue.set(typedValue)
        }
        resources.getValue(id, typedValue, true)
        var inflated: ColorStateList? = null
        val type = typedValue.type
        // Plain color values are left to the framework; anything else is inflated from XML
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            val parser = resources.getXml(id)
            try {
                inflated = ColorStateListInflater.createFromXml(resources, parser, theme)
            } catch (e: Exception) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
            }
        }
        // Only an inflated list is cached. Plain colors and failed inflations fall through to the
        // framework's `getColorStateList`, and their results are not stored.
        if (inflated != null) {
            synchronized(ColorStateListCache.lock) {
                val caches = ColorStateListCache.caches
                var entries = caches[key]
                if (entries == null) {
                    entries = SparseArray()
                    caches[key] = entries
                }
                entries.append(id, ColorStateListCache.CacheEntry(inflated, key.resources.configuration, theme))
                result = inflated
            }
        } else {
            result = resources.getColorStateList(id, theme)
        }
    }
    return result
}

fun getDrawableCompat(context: Context, id: Int): Drawable? {
    return DrawableManager.get().getDrawable(context, id)
}

/**
 * Checks are made in order, so an `AndroidScopeComponent` gives its own scope before the more
 * general Koin interfaces are tried. Anything that is not a Koin component uses the global root
 * scope, and this throws if Koin has not been started.
 */
fun ComponentCallbacks.currentKoinScope(): Scope {
    return when (this) {
        is AndroidScopeComponent -> scope
        is KoinScopeComponent -> scope
        is KoinComponent -> getKoin().scopeRegistry.rootScope
        else -> {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koin.scopeRegistry.rootScope
        }
    }
}

/**
 * Reads from a copy of at most 64 bytes, so this buffer is not consumed. It looks at up to 16 code
 * points and rejects any control character that is not whitespace. An empty buffer counts as text,
 * and an `EOFException` during reading counts as not text.
 */
fun Buffer.isProbablyUtf8Text(): Boolean {
    try {
        val prefix = Buffer()
        copyTo(prefix, 0L, size.coerceAtMost(64L))
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}

fun Tracker.trackNotificationAuthorized(source: TrackingNotificationAuthorizationSource) {
    trackEvent("notification_authorized", mapOf(TrackingParam.EVENT_INFO.value to source.value), defaultTargets)
}

fun Tracker.trackNotificationUnauthorized(source: TrackingNotificationAuthorizationSource) {
    trackEvent("notification_unauthorized", mapOf(TrackingParam.EVENT_INFO.value to source.value), defaultTargets)
}

/**
 * Reads the big-endian font table directory from a duplicate, so the caller's buffer position and
 * order stay unchanged. It skips the 4-byte version, reads the table count and skips the 6 search
 * fields.
 */
fun readMetadata(buffer: MappedByteBuffer): MetadataList {
    val data = buffer.duplicate()
    data.order(ByteOrder.BIG_ENDIAN)
    data.position(data.position() + 4)
    val tableCount = data.short.toInt() and 0xffff
    // A count above 100 is rejected before any records are walked.
    if (tableCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    data.position(data.position() + 6)
    var metaOffset = -1L
    // Each 16-byte record is read as tag, skipped checksum, unsigned offset and skipped length,
    // and the loop stops at the first matching tag.
    for (i in 0 until tableCount) {
        val tag = data.int
        data.position(data.position() + 4)
        val offset = data.int.toLong() and 0xffffffffL
        data.position(data.position() + 4)
        // 'meta' table tag
        if (tag == 1835365473) {
            metaOffset = offset
            break
        }
    }
    if (metaOffset != -1L) {
        data.position(data.position() + (metaOffset - data.position()).toInt())
        // Skips 12 header bytes and reads the number of data maps, each made of tag, offset and a
        // length that is ignored.
        data.position(data.position() + 12)
        val groupCount = data.int.toLong() and 0xffffffffL
        var i = 0
        while (i < groupCount) {
            val tag = data.int
            val offset = data.int.toLong() and 0xffffffffL
            data.int
            // 'Emji' or 'emji' metadata group tag
            if (tag == 1164798569 || tag == 1701669481) {
                // Map offsets are relative to the start of the meta table, and the data found
                // there is read as little-endian.
                data.position((offset + metaOffset).toInt())
                val list = MetadataList()
                data.order(ByteOrder.LITTLE_ENDIAN)
                // The root offset leads to the table, and subtracting the signed int stored at the
                // table gives the vtable start, whose first short is the vtable size.
                val rootOffset = data.getInt(data.position())
                val tablePosition = data.position() + rootOffset
                list.buffer = data
                list.position = tablePosition
                val vtableStart = tablePosition - data.getInt(tablePosition)
                list.vtableStart = vtableStart
                list.vtableSize = list.buffer.getShort(vtableStart).toInt()
                return list
            }
            i++
        }
    }
    // Reached when there is no meta table, or when none of its maps has a recognized tag.
    throw IOException("Cannot read metadata.")
}

fun CreateProfileOrigin.toDto(): CreateProfileOriginDto {
    // Maps by enum constant name, and any name with no matching DTO constant becomes `ONBOARDING`.
    return CreateProfileOriginDto.entries.firstOrNull { it.name == name } ?: CreateProfileOriginDto.ONBOARDING
}

// Folds the second flag bit of each 3-bit group into the first, keeping the second only where both were set
fun normalizeChangedFlags(flags: Int): Int {
    val lowBits = flags and 0x12492492
    val highBits = flags and 0x24924924
    // For example, 0b100 becomes 0b010 and 0b110 stays 0b110, while the bits in the 0xc9249249
    // mask pass through unchanged.
    return (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
}

/**
 * Ignores the incoming Void result and always continues with a task that has already completed
 * with true.
 */
class AlwaysTrueContinuation : SuccessContinuation<Void, Boolean> {
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }
}
