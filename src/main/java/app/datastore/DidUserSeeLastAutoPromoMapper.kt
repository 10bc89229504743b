package app.datastore

import androidx.datastore.preferences.core.Preferences
import com.beldevan.android.datastore.DataStorageImpl.Companion.autoPromoLastVersionSeenKey
import kotlinx.coroutines.flow.FlowCollector

class DidUserSeeLastAutoPromoMapper(
    private val downstream: FlowCollector<Boolean>
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value

        // True once the seen auto-promo version reaches 3; a missing version counts as 0.
        return downstream.emit(
            (it[autoPromoLastVersionSeenKey] ?: 0) >= 3
        )
    }
}
