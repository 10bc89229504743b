package app.testing

import app.datastore.DataStorage
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** Stores the tracking consent a returning user has given, so the consent sheet doesn't cover the home. */
fun consentGiven() = runBlocking {
    GlobalContext.get().get<DataStorage>().storeStatisticsConsentStatus(EvriLioStatus.AUTHORIZED)
}
