/*
 * Builds the coroutine body that is launched when the apply button of a URL offer is tapped. It
 * needs an apply tunnel view model, and a failed result is logged and then dropped.
 */
package app.offers.detail

import logging.AppLogger as AppLog
import app.tracking2.Tracking
import app.tracking3.TrackedOffer
import app.tracking2.logPurchase
import com.beldevan.android.api.response.apply.ApplyResult
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.offers.OfferDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine launched on a tap on apply: sends the application and, on success,
 * logs the purchase of the current offer with the matching offer response id.
 */
internal fun onTapApplyJob(
    applyTunnelViewModel: ApplyTunnelViewModel?,
    offersViewModel: OfferDetailViewModel,
    position: Int,
    type: OffersListType?,
): suspend CoroutineScope.() -> Unit = job@{
    // Null when applying is not allowed. The job then sends nothing and logs nothing.
    if (applyTunnelViewModel == null) return@job

    // The response id comes from the result whose idOffer matches the shown offer; with no match
    // it is 0 and the purchase is still logged. Example: if the results cover only offer 5 and the
    // detail shows offer 7, idOfferResponse 0 is logged.
    applyTunnelViewModel.submitApplication().fold(
        onSuccess = { results: List<ApplyResult> ->
            AppLog.d("Apply URL success")

            val applyResult = results.firstOrNull { it.idOffer == offersViewModel.offerDetail.offerId }
            val idOfferResponse = applyResult?.idOfferResponse ?: 0

            logPurchase(
                listOf(TrackedOffer(offersViewModel.offerDetail, idOfferResponse, position)),
                type ?: OffersListType.NO_LIST,
                null,
                false,
            )
        },
        onFailure = { error ->
            AppLog.e(error, "Apply URL error, failing silently")
        },
    )
}
