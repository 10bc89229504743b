package viewmodel.sheets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.beldevan.android.tracking.models.EvriLioStatus
import app.datastore.DataStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.RemoteConfigRepository
import app.tracking2.Tracking

/**
 * Only concern high level business logics that needs to happen when user changes tracking consent
 */
class EvriLioViewModel(
    val dataStorage: DataStorage,
    private val remoteConfigRepository: RemoteConfigRepository,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Store tracking authorization status
     * */
    fun storeAuthorizationStatus(statisticsStatus: EvriLioStatus) {
        // Store asynchronously consent status
        CoroutineScope(Dispatchers.IO).launch {
            // Runs in a scope not tied to this view model, so clearing it does not cancel the
            // write; tracking is updated without waiting for it.
            dataStorage.storeStatisticsConsentStatus(statisticsStatus)
        }
        // Update tracking layer consent status
        Tracking.updateConsent(statisticsStatus, getApplication(), remoteConfigRepository.isActive())
    }

}
