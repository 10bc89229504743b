/*
 * Marks loadingState as loading, then fills it with up to five recently seen offers, excluding the
 * current offer.
 */
package app.offers.viewmodel

import app.core.LoadResult
import app.offer.model.SerpOffer
import logging.AppLogger
import com.beldevan.android.vm.offers.OfferDetailViewModel

suspend fun OfferDetailViewModel.loadLastSeenOffers(
) {
    loadingState.value = loadingState.value.toLoading()
    getLastSeenOffersUseCase(
        limit = 5,
        excludedId = offerId,
    )
        .onSuccess {
            loadingState.value =
                if (it.size >= 2) {
                    LoadResult
                        .Success(it.take(5))
                } else {
                    LoadResult
                        .Success(emptyList<SerpOffer>())
                }
        }
        .onFailure {
            // Failure also ends in an empty success, so loading stops; the error is only logged.
            loadingState.value = LoadResult.Success(emptyList<SerpOffer>())
            AppLogger.e(it)
        }
}
