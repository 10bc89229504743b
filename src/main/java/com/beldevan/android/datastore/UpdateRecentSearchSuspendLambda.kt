package com.beldevan.android.datastore

import E1.a_2

import G5.j_2

import com.beldevan.android.core.models.search.Search

// Stores the searches, serialized to JSON, under the recent search key.
internal fun updateRecentSearchSuspendLambda(json: j_2, searches: List<Search>): suspend (a_2) -> Unit = { scope ->
    scope.e(DataStorageImpl.recentSearchKey, json.h(searches))
}
