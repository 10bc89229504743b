package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DidUserSeeLastAutoPromoMapper(
    private val downstream: FlowCollector<Boolean>
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it = value

        // True once the auto-promo count reaches 3; a missing count counts as 0.
        return downstream.emit(
            (it[autoPromoCountKey] ?: 0) >= 3
        )
    }
}
