package com.beldevan.android.datastore

import Ea.f_2

// Does nothing; only used as an action run on the collector.
internal val offersSeenSuspendLambda: suspend f_2<*>.() -> Unit = {
}
