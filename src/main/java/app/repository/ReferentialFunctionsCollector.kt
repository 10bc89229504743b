/*
 * Forwards each upstream value's functions list to a downstream collector that accepts Any.
 */
package app.repository

import app.referential.Referential
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.FlowCollector

internal class ReferentialFunctionsCollector<T>(private val downstream: FlowCollector<Any>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value sends an empty list, and a value of any other type fails the cast.
        downstream.emit((value as Referential?)?.functions ?: emptyList<ReferentialItem>())
    }
}
