/*
 * Gathers unrelated helpers around a small class whose instances, picked by the kind number, act
 * as a NetworkChecker and a ValueProvider. Each instance reports itself available, does nothing on
 * shutdown, and answers getValue with one getter chosen by kind. The companion holds static
 * helpers: Compose pieces for pinnable items, a bottom-sheet confirmation and configuration-aware
 * strings; text helpers for escaping bytes and finding line bounds; builders for date formats and
 * preference stores; and a suspend helper that pads work to a minimum time. isWearOrChinaDevice
 * fills the nullable Boolean fields as lazy caches on its first call.
 */
package app.work

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Trace
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.ByteString
import app.activity.BackPressedDispatcher
import app.activity.CallbackOwner
import app.activity.LambdaBackPressedCallback
import app.compat.ValueProvider
import app.coroutines.delay
import app.corruption.DefaultCorruptionHandler
import app.corruption.FileCorruptionHandler
import app.datastore.CorruptionHandler
import app.datastore.MigrationsInitializer
import app.datastore.SingleProcessStore
import app.dialog.BottomSheetWithDefaultStyle
import app.lazylayout.PinnableItem
import app.lazylayout.PinnedItemList
import app.model.FilterSnapshot
import app.model.FilterSource
import app.network.monitor.NetworkChecker
import app.pinnable.LocalPinnableContainer
import app.platform.PlatformVersion
import app.preferences.PreferencesStore
import app.support.CoroutineScope
import app.tracing.ProfilerNames
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.J4_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.N5_2
import com.google.android.gms.internal.measurement.x5_2
import com.beldevan.android.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class AppUtils(@JvmField val kind: Int) : NetworkChecker, ValueProvider {
    override fun shutdown() {}

    /**
     * Kinds 23 through 28 each pick their own getter; every other kind, negative ones included,
     * takes the last branch, whose result is converted to Int.
     */
    override fun getValue(): Any = when (kind) {
        23 -> (F4_2.e.get() as E4_2).b()
        24 -> (J5_2.e.get() as N5_2).f()
        25 -> (x5_2.e.get() as A5_2).a()
        26 -> (G4_2.e.get() as J4_2).u()
        27 -> (G4_2.e.get() as J4_2).d0()
        28 -> (G4_2.e.get() as J4_2).A()
        else -> (G4_2.e.get() as J4_2).E().toInt()
    }

    override fun isAvailable(): Boolean = true

    /**
     * The label passes through ProfilerNames.encode before reaching Trace, and as with any Trace
     * section the caller must close it with Trace.endSection on the same thread.
     */
    fun beginSection(label: String) {
        Trace.beginSection(ProfilerNames.encode(label))
    }

    companion object {
        @JvmField
        var instance: AppUtils? = null

        @JvmField
        var isWatchDevice: Boolean? = null

        @JvmField
        var hasChinaGoogleFeature: Boolean? = null

        @JvmField
        var cachedDeviceFlag: Boolean? = null

        @JvmField
        var cachedPlatformFlag: Boolean? = null

        @Composable
        fun ProvidePinnableItem(
            key: Any?,
            index: Int,
            pinnedItemList: PinnedItemList,
            content: @Composable () -> Unit,
        ) {
            // The item is remembered per key and list, so changing either makes a fresh item,
            // while the index is rewritten on every composition to follow reordering.
            val pinnableItem = remember(key, pinnedItemList) { PinnableItem(key, pinnedItemList) }
            pinnableItem.indexState.intValue = index
            val parentContainer = LocalPinnableContainer.current
            // Reads here are not recorded, so writing parentContainerState inside this block does
            // not invalidate this same composition scope.
            Snapshot.withoutReadObservation {
                // A pinned item moves its pin over to the new parent container
                if (parentContainer !== pinnableItem.parentContainerState.value) {
                    pinnableItem.parentContainerState.value = parentContainer
                    // The old handle is released before the new parent is pinned, so a pinned item
                    // never holds pins on two parents at once; a null parent leaves the handle
                    // null.
                    if (pinnableItem.pinsCountState.intValue > 0) {
                        pinnableItem.parentHandleState.value?.release()
                        pinnableItem.parentHandleState.value = parentContainer?.pin()
                    }
                }
            }
            // Keyed on the item, so onDisposed runs both when this call leaves composition and
            // when a new key or list replaces the item.
            DisposableEffect(pinnableItem) { onDispose { pinnableItem.onDisposed() } }
            // Content sees this item as LocalPinnableContainer, so a nested call of this function
            // reads it as parentContainer.
            CompositionLocalProvider(LocalPinnableContainer provides pinnableItem, content = content)
        }

        @Composable
        fun showConfirmDialog(onTapSave: () -> Unit, onTapDismiss: () -> Unit, onTapClose: () -> Unit) {
            val image = painterResource(R.drawable.cs_illus_cosmetic_large)
            val heading = stringResource(R.string.ExitFormDisclaimer_Header)
            val body = stringResource(R.string.ExitFormDisclaimer_Body)
            val primary = stringResource(R.string.ExitFormDisclaimer_ButtonCta)
            val secondary = stringResource(R.string.ExitFormDisclaimer_ButtonSecondary)
            BottomSheetWithDefaultStyle(
                image = image,
                imageHeight = 72,
                title = heading,
                body = body,
                primaryBtnText = primary,
                secondaryBtnText = secondary,
                null,
                onTapPrimary = onTapSave,
                onTapSecondary = onTapDismiss,
                onTapBottomSheetClose = onTapClose,
            )
        }

        fun BackPressedDispatcher.addOnBackPressedCallback(owner: CallbackOwner?, onBackPressed: (Any?) -> Unit) {
            addCallback(owner, LambdaBackPressedCallback(onBackPressed))
        }

        fun requireNonNull(reference: Any?, message: String) {
            if (reference == null) throw NullPointerException(message)
        }

        fun createDataStore(
            corruptionHandler: FileCorruptionHandler?,
            migrations: List<Any?>,
            scope: CoroutineScope,
            produceFile: () -> File,
        ): PreferencesStore {
            // produceFile is not called here; it is wrapped and handed to the store. A null
            // handler becomes a DefaultCorruptionHandler, and all migrations share one
            // MigrationsInitializer.
            val checkedProduceFile = { produceFile() }
            val handler: CorruptionHandler = corruptionHandler ?: DefaultCorruptionHandler(12)
            val initializers = listOf(MigrationsInitializer(migrations, null))
            val store = SingleProcessStore(checkedProduceFile, initializers, handler, scope)
            return PreferencesStore(store)
        }

        fun intsEqual(a: Int, b: Int): Boolean = a == b

        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            repeat(input.size()) { i ->
                val escapedChar = when (val intValue = input.d(i).toInt()) {
                    '\''.code -> "\\'"
                    '"'.code -> "\\\""
                    '\\'.code -> "\\\\"
                    7 -> "\\a"
                    8 -> "\\b"
                    12 -> "\\f"
                    10 -> "\\n"
                    13 -> "\\r"
                    9 -> "\\t"
                    11 -> "\\v"
                    // If our character isn't a printable ASCII, print it as an
                    // octal escape
                    else -> {
                        // Bytes from space (0x20) to tilde (0x7E) are copied unchanged; any other
                        // value becomes a backslash and three octal digits from bits 6-7, 3-5 and
                        // 0-2, so only the low eight bits count. For example, 27 gives "\033" and
                        // -1 gives "\377".
                        if (intValue >= 0x20 && intValue <= 0x7E) {
                            intValue.toChar().toString()
                        } else {
                            val octalString = "\\" + ((intValue ushr 6 and 0x3) + '0'.code).toChar() + ((intValue ushr 3 and 0x7) + '0'.code).toChar() + (
                                    (intValue and 0x7) + '0'.code).toChar()
                            octalString
                        }
                    }
                }
                builder.append(escapedChar)
            }
            return builder.toString()
        }

        fun indexOfLineEnd(source: CharSequence, startIndex: Int): Int {
            // Returns the first '\n' at or after startIndex, or source.length when there is none;
            // for "ab\ncd", a start of 0 gives 2 and a start of 3 gives 5.
            for (i in startIndex until source.length) {
                if (source[i] == '\n') return i
            }
            return source.length
        }

        fun indexOfLineStart(source: CharSequence, startIndex: Int): Int {
            // Checks the character before each position going back and returns the position just
            // after the nearest earlier '\n', or 0; for "ab\ncd", a start of 4 gives 3, and so
            // does a start of 3.
            for (i in startIndex downTo 1) {
                if (source[i - 1] == '\n') return i
            }
            return 0
        }

        fun FilterSource.toSnapshot() = FilterSnapshot(id, generation)

        fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

        @Composable
        fun getStringResource(resId: Int): String {
            // Reading LocalConfiguration ties this composable to configuration changes, so the
            // string is fetched again after something like a locale change.
            LocalConfiguration.current
            val context = LocalContext.current
            return context.resources.getString(resId)
        }

        @Suppress("SpellCheckingInspection")
        fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat = SimpleDateFormat(
            when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                1 -> "MMMM d, yyyy"
                3 -> "M/d/yy"
                else -> throwIllegalArgument("Unknown DateFormat style: $dateStyle")
            } +
                " " +
                when (timeStyle) {
                    0, 1 -> "h:mm:ss a z"
                    2 -> "h:mm:ss a"
                    3 -> "h:mm a"
                    else -> throwIllegalArgument("Unknown DateFormat style: $timeStyle")
                },
            Locale.US,
        )

        /**
         * Each feature lookup runs once and is then cached in the companion. The result is true
         * only when "cn.google" is present and either isNewerPlatform() is false or the SDK level
         * is at least R (API 30).
         */
        fun Context.isWearOrChinaDevice(): Boolean {
            val packageManager = packageManager
            if (isWatchDevice == null) isWatchDevice = packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
            isWatchDevice!!
            if (hasChinaGoogleFeature == null) hasChinaGoogleFeature = this.packageManager.hasSystemFeature("cn.google")
            return hasChinaGoogleFeature!! && (!PlatformVersion.isNewerPlatform() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        }

        /**
         * The low 11 bits and the upper 53 bits (taken unsigned) are each exact as doubles. For
         * -1, that gives 2047 + (2^53 - 1) * 2048 = 2^64 - 1, which rounds to
         * 1.8446744073709552E19.
         */
        fun unsignedLongToDouble(l: Long) = (l and 0x7FF).toDouble() + (l ushr 11).toDouble() * 2048.0

        // Runs the block and then waits out whatever is left of the minimum duration
        suspend fun <T> runWithMinimumDuration(minDurationMillis: Long, block: suspend () -> T): T {
            val start = System.currentTimeMillis()
            val result = block()
            // With a 500 ms minimum and a 120 ms block, remaining is 380 and the call waits that
            // long; a 600 ms block returns at once, and a throwing block skips the wait.
            val remaining = minDurationMillis - (System.currentTimeMillis() - start)
            if (remaining <= 0L) return result
            delay(remaining)
            return result
        }

        fun textOverflowName(value: Int): String = when (value) {
            1 -> "Clip"
            2 -> "Ellipsis"
            3 -> "Visible"
            else -> "Invalid"
        }
    }
}
