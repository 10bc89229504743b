/*
 * Prepares the multi-apply screen for a bounce and fills the form state and flags inherited from
 * AbstractSelveNixViewModel. Only the REBOND_MULTI type triggers a load. It fills the apply form
 * and preselects every offer that was returned. A failed load, or any other bounce type, logs the
 * problem and sets isBusy to true instead.
 */
package bounce.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.profile2.BririMexRepository
import app.profile2.ResponsesRepository
import app.repository.ApplyApi
import app.repository.BounceDataSource
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.launch
import logging.AppLogger

class BounceSelveNixViewModel(
    bounceId: Int,
    bounceType: BounceType,
    private val bounceRepository: BounceDataSource,
    applyRepository: ApplyApi,
    myResponsesRepository: ResponsesRepository,
    bririMexRepository: BririMexRepository,
    application: Application
) : AbstractSelveNixViewModel(applyRepository, myResponsesRepository, bririMexRepository, application) {

    /**
     * Tags this screen's offers list with the BOUNCE_MULTI_APPLY origin type.
     */
    override fun getOriginType() = OffersListType.BOUNCE_MULTI_APPLY

    init {
        viewModelScope.launch {
            when (bounceType) {
                BounceType.REBOND_MULTI -> {
                    bounceRepository.applyBounce(bounceId)
                        .onSuccess { bouncedApply ->
                            applyFormState.value = bouncedApply
                            // Adds each returned offerId to the selection. For example, a bounce
                            // with three offers starts with all three selected.
                            selectedPositions.addAll(bouncedApply.offersList.map { it.offerId })
                        }
                        .onFailure {
                            AppLogger.logError(it, "BounceSelveNix could not be loaded")
                            isBusy.value = true
                        }
                }
                else -> {
                    AppLogger.logMessage("wrong bounce type for this screen")
                    // Any type other than REBOND_MULTI gets no data here and takes the same flag
                    // path as a failed load.
                    isBusy.value = true
                }
            }
            // Runs after every branch of the when, so loading always ends once this coroutine
            // finishes.
            isLoading.value = false
        }
    }
}
