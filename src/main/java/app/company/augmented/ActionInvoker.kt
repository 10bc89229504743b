/*
 * Runs one of two click actions, keeping its inputs as untyped fields that each branch casts back
 * to the types it needs. With receiver 0 it launches a coroutine on scope with the pager state and
 * company detail view model, then logs an offer_company tracking event with the company id and a
 * "button" method. Any other receiver launches a login form reset with the bottom sheet state,
 * then passes a callback and the login view model to reportEmailIfValid. launch only schedules its
 * coroutine, so the following call may run before that coroutine finishes.
 */
package app.company.augmented

import account.LoginViewModel
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import app.account.CompanyDetailViewModel
import app.company.media2.Company
import app.login.LoginFormResetCoroutine
import app.login.reportEmailIfValid
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Click handler shared by two screens; receiver selects which action runs
class ActionInvoker(
    private val scope: CoroutineScope,
    val subject: Any?,
    val target: Any?,
    val scope2: Any?,
    val receiver: Int
) : Function0<Unit> {
    override fun invoke() {
        when (receiver) {
            0 -> {
                // What each field holds depends on receiver: here scope2 must be a
                // CompanyDetailViewModel, target a PagerState and subject a Company, or the cast
                // throws ClassCastException.
                val viewModel = this.scope2 as CompanyDetailViewModel
                val pagerState = this.target as PagerState
                scope.launch(
                    block = CompanyDetailOffersPreviewCoroutine(
                        pagerState,
                        viewModel,
                        null
                    )
                )
                val company = this.subject as Company
                Tracking.trackEvent(
                    "offer_company", mapOf(
                        TrackingParam.EVENT_INFO.getValue() to company.id.toString(),
                        "method" to "button"
                    ), Tracking.defaultTrackers
                )
            }
            else -> {
                // In this branch subject holds the sheet state, target the callback and scope2 the
                // login view model, so the same fields carry different types per receiver.
                val sheetState = this.subject as ModalBottomSheetState
                scope.launch(
                    block = LoginFormResetCoroutine(sheetState, null)
                )
                reportEmailIfValid(this.target as (Any?) -> Unit, this.scope2 as LoginViewModel)
            }
        }

    }
}
