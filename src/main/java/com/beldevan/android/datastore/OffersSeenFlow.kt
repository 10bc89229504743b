/*
 * Maps a preferences flow to seen offer id lists: collecting it collects the source through
 * OffersSeenCollector, one list per emission.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OffersSeenFlow(private val source: Flow<Preferences>) : Flow<List<Int>> {

    override suspend fun collect(collector: FlowCollector<List<Int>>) = source.collect(OffersSeenCollector(collector))

}
