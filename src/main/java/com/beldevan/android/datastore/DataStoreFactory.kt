/*
 * Returns a new one-element list holding a fresh DataStoreHolder on every call.
 */
package com.beldevan.android.datastore

import android.content.Context
import storage.DataStoreHolder

internal object DataStoreFactory : (Context) -> List<DataStoreHolder> {
    override fun invoke(appContext: Context): List<DataStoreHolder> = listOf(DataStoreHolder())
}
