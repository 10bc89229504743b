package com.beldevan.android.datastore

import E1.a_2

// Resets the flag telling that the data should be updated.
internal val shouldBeUpdatedSuspendLambda: suspend (a_2) -> Unit = { scope ->
    scope.e(DataStorageImpl.shouldBeUpdatedKey, false)
}
