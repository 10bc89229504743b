/*
 * For each Preferences value, decodes the JSON int array stored under offersSeenKey into a
 * List<Int> in stored order and passes it downstream. A missing key yields an empty list.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import altelix.ComposerSetter
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

class LastSeenOffersMapper(
    private val downstream: FlowCollector<List<Int>>
): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val saved = value[offersSeenKey]
        val list = if (saved != null) {
            val moshi = ComposerSetter.createGson(GsonBuilder())
            val typeArray = Array<Int>::class.java
            moshi.fromJson(saved, typeArray).toList()
        } else {
            emptyList()
        }
        return downstream.emit(
            list
        )
    }
}
