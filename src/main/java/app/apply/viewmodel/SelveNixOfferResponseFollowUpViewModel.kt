/*
 * Fills the shared AbstractSelveNixViewModel state from the bounce repository when created and
 * adds the offerId of every offer in it to selectedPositions.
 */
package app.apply.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.profile2.BririMexRepository
import app.profile2.ResponsesRepository
import app.repository.ApplyApi
import app.repository.BounceDataSource
import bounce.viewmodel.AbstractSelveNixViewModel
import com.beldevan.android.core.models.offer.OffersListType
import kotlinx.coroutines.launch
import logging.AppLogger

class SelveNixOfferResponseFollowUpViewModel constructor(
    private val bounceRepository: BounceDataSource,
    applyRepository: ApplyApi,
    myResponsesRepository: ResponsesRepository,
    bririMexRepository: BririMexRepository,
    application: Application
) : AbstractSelveNixViewModel(
    applyRepository,
    myResponsesRepository,
    bririMexRepository,
    application
) {
    init {
        viewModelScope.launch {
            // Reads the flow's current value once. If it is null, the error is logged and isBusy
            // is set instead of filling the form.
            bounceRepository.getBounceFlow().value?.apply {
                applyFormState.value = this
                selectedPositions.addAll(offersList.map { it.offerId })
            } ?: run {
                AppLogger.logException(IllegalStateException("BounceSelveNix could not be loaded"))
                isBusy.value = true
            }
            // Loading ends in both branches.
            isLoading.value = false
        }
    }

    /**
     * Tags this flow as the bounce response follow-up origin.
     */
    override fun getOriginType() = OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP
}
