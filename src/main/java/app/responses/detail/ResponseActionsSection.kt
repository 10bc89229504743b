/*
 * Renders the response detail's actions row as a lazy-list item. The row's flags come from the
 * offer response, the view model's notification permission and the file state. Each callback is
 * wrapped in a handler object built inside remember and keyed on the values it captures, so a
 * handler is rebuilt only when one of those values changes.
 */
package app.responses.detail

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.myprofile.DismissAction
import app.compose.screens.DispatchFunction0
import app.offers.detail.OfferDetailCallback
import app.offers.ui2.OfferActionsRow
import app.offer.response.OfferResponse
import app.vitae.VitaeDimensions
import viewmodel.profile.responses.ResponseDetailViewModel
import com.beldevan.android.core.models.offer.OfferCategory
import com.beldevan.android.core.models.offer.OfferPublicationStatus
import com.beldevan.android.core.models.offer.TypeResponse
import java.io.File

/**
 * Implements the lazy item content signature directly, so an instance can be stored and invoked as
 * a list item's content.
 */
class ResponseActionsSection(
    private val response: OfferResponse,
    private val viewModel: ResponseDetailViewModel,
    private val context: Context,
    private val onWebAction: (Int?, Int) -> Unit,
    private val onPageAction: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val onDelete: () -> Unit,
    private val fileState: MutableState<File?>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        // isArchived mirrors isAnonymous. isProPlus holds only for non-anonymous responses in the
        // CLIENT, CLIENT_SECONDAIRE or NON_CLIENT categories. isShare is true only while fileState
        // holds no file, and hasWebAction is true for URL and URL_WITH_FORM types. Example: an
        // anonymous CLIENT response is archived but not pro-plus.
        OfferActionsRow(
            modifier = Modifier
                .padding(horizontal = VitaeDimensions.spacing2xl)
                .padding(vertical = VitaeDimensions.spacingL),
            isArchived = response.isAnonymous,

            isProPlus = !response.isAnonymous && (response.category == OfferCategory.CLIENT || response.category == OfferCategory.CLIENT_SECONDAIRE || response.category == OfferCategory.NON_CLIENT),

            isOnline = response.offerPublicationStatus == OfferPublicationStatus.ONLINE,

            isNotificationAuthorized = viewModel.isNotificationAuthorized.value,

            isShare = fileState.value == null,

            hasWebAction = listOf(TypeResponse.URL, TypeResponse.URL_WITH_FORM).contains(response.typeResponse),
            onWebAction = remember(context, onWebAction, response) { CardCtaClickHandler(context, onWebAction, response)},
            onPageAction = remember(onPageAction, response) { DispatchFunction0(7, onPageAction, response)},
            onRetry = remember(onRetry) { DismissAction(3, onRetry) },
            onDelete = remember(response, onDelete) { OfferDetailCallback(4, response, onDelete) }
        )
    }
}
