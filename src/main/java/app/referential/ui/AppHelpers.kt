/*
 * Collects unrelated static helpers in a companion object: Compose entry points that fetch a Koin
 * view model and pass it to a screen, packing two floats into one Long and halving such a packed
 * size, a scroll-delta rule, a coroutine runner for database blocks and a tile-mode name lookup.
 * performTransaction caches a dispatcher inside the database object it is given.
 */
package app.referential.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.database.HWDatabase_Impl
import com.beldevan.android.vitae.R
import app.search.filters.ProfileState
import filters.ReferentialPanelViewModel
import geometry.SizeChecks
import joblist.JobListState
import joblist.JobListViewModel
import k2.l_2
import kotlin.collections.J_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import model.ItemHolder
import notifier.ApplyNotifier
import org.koin.androidx.compose.koinViewModel
import performance.ReferentialFilterScreen
import s2.t_2
import app.ui.vitae.VitaeScreens
import session.SessionIdSource
import storage.LazyValue
import storage.StorageManager
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

class AppHelpers : SessionIdSource {

    constructor(storageManager: StorageManager, samWithReceiverResolvers: J_2) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor()

    /**
     * Wall-clock milliseconds, so values can go backward if the device clock is changed.
     */
    override fun getTimestamp(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        @Composable
        @JvmStatic
        fun RootNavigation(rootNavController: l_2) {
            // Koin resolves JobListViewModel, and the code uses it only as JobListState when
            // passing it on with two string resource ids.
            val viewModel: JobListState = koinViewModel<JobListViewModel>()
            ReferentialFilterScreen(rootNavController, false, R.string.vitae_field_availability, R.string.vitae_field_skills, viewModel)
        }

        @JvmStatic
        fun packFloatPair(a: Float, b: Float): Long {
            // a's raw IEEE bits fill the upper 32 bits and b's the lower. The mask stops a
            // negative b from sign-extending over the upper half, so a=1.0f (0x3F800000) and
            // b=-1.0f (0xBF800000) give 0x3F800000BF800000.
            val high = java.lang.Float.floatToRawIntBits(a).toLong()
            val low = (java.lang.Float.floatToRawIntBits(b).toLong() and 0xFFFFFFFFL)
            return (high shl 32) or low
        }

        @Composable
        @JvmStatic
        fun ReferentialSelectionPanel(
            selectedItems: List<ReferentialItem>,
            onSelectionUpdate: (ReferentialItem, Boolean) -> Unit
        ) {
            // Follows the same delegation as ReferentialSelector, but with the panel view model
            // and a soft-skill title. No modifier is passed, so the content keeps Modifier's
            // default.
            val viewModel: ProfileState = koinViewModel<ReferentialPanelViewModel>()
            ReferentialSelectionContent(
                viewModel = viewModel,
                title = stringResource(R.string.vitae_skill_type_soft),
                selectedItems = selectedItems,
                onSelectionUpdate = onSelectionUpdate
            )
        }

        @JvmStatic
        fun computeScrollDelta(value: Int, current: Int, max: Int, isReverse: Boolean): Int {
            // Going forward, value=5, current=3, max=10 returns 2 (value-current). Still going
            // forward, value=2 with the same current and max returns 2 through the second branch,
            // since 7>2. current=8, max=10, value=2 fails both tests and returns 0. In reverse the
            // first test is max-current>value, so value=2, current=3, max=10 returns 2.
            if (current < max) {
                if (if (!isReverse) current <= value else max - current > value) {
                    return if (isReverse) value else value - current
                }
                if (if (isReverse) current <= value else max - current > value) {
                    return if (!isReverse) value else value - current
                }
                if (!isReverse) {
                    return 0
                }
            } else if (isReverse) {
                return 0
            }
            return max - current
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        suspend fun performTransaction(db: HWDatabase_Impl, block: Callable<*>): Any? {
            // When both checks on db pass, block runs directly in the caller's context; otherwise
            // it moves onto a transaction dispatcher.
            return if (db.l() && db.g().O().g0()) {
                block.call()
            } else {
                coroutineContext[t_2.d]
                val backingFields = db.k
                // The first call builds the dispatcher from internalTransactionExecutor and stores
                // it in db.k under this key, so later calls reuse it rather than wrapping the
                // executor again.
                val dispatcher = backingFields.getOrPut("TransactionDispatcher") {
                    db.internalTransactionExecutor.asCoroutineDispatcher()
                }
                withContext(dispatcher as CoroutineDispatcher) { block.call() }
            }
        }

        @JvmStatic
        fun ItemHolder.countItems(): Int {
            return items().size
        }

        @JvmStatic
        fun Long.halveSize(): Long {
            // 0x7FC000007FC00000 marks an unspecified size
            if (this == 0x7FC000007FC00000L) {
                SizeChecks.throwUnspecifiedSize()
            }
            // The upper 32 bits hold the first float, and toInt() keeps the lower 32 for the
            // second. Each is halved before being passed on, so 100f by 40f becomes 50f by 20f.
            val shiftedValue = (this shr 32).toInt()
            return VitaeScreens.packFloatsRaw(
                java.lang.Float.intBitsToFloat(shiftedValue) / 2.0f,
                java.lang.Float.intBitsToFloat(this.toInt()) / 2.0f
            )
        }

        @JvmStatic
        fun LazyValue.invokeWith(p: ApplyNotifier): Any? {
            // The ApplyNotifier argument is not used; the result is the LazyValue's own invoke().
            return invoke()
        }

        @JvmStatic
        fun tileModeName(mode: Int): String {
            // Modes 0 to 3 map to Clamp, Repeated, Mirror and Decal; any other value, negatives
            // included, yields Unknown.
            return if (intsEqual(mode, 0)) {
                "Clamp"
            } else {
                if (intsEqual(mode, 1)) {
                    "Repeated"
                } else {
                    if (intsEqual(mode, 2)) {
                        "Mirror"
                    } else {
                        if (intsEqual(mode, 3)) {
                            "Decal"
                        } else {
                            "Unknown"
                        }
                    }
                }
            }
        }
    }
}
