package app.offers.viewmodel

import app.core.LoadResult
import Ud.a_2
import com.beldevan.android.vm.offers.OfferDetailViewModel

suspend fun OfferDetailViewModel.loadLastSeenOffers(
) {
    loadingState.value = loadingState.value.toLoading()
    lastSeenOffersUseCase(
        limit = 5,
        excludedOfferId = offerId,
    )
        .onSuccess {
            // Fewer than two offers gives an empty list, so a single offer is never shown.
            loadingState.value =
                if (it.size >= 2) {
                    LoadResult
                        .Success(it.take(5))
                } else {
                    LoadResult
                        .Success(emptyList())
                }
        }
        .onFailure {
            // Failure also ends loading with an empty success, not an error state.
            loadingState.value = LoadResult.Success(emptyList())
            a_2.a.c(it)
        }
}
