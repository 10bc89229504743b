/*
 * Loads the company's items and turns the outcome into UI feedback. The repository call suspends
 * in the caller's coroutine. A coroutine launched in a new scope on the main dispatcher then
 * clears the loading flag and either shows an error snackbar or calls onDismiss.
 */
package app.company.modals

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import app.vm.company.CompanyDetailViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.repository.PagedResult
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.OffersFilterSubmit(
    viewModel: CompanyDetailViewModel,
    isLoading: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onDismiss: () -> Unit,
) {
    // Try fetching to see if we get any error
    val fetchOffers = viewModel.companyRepository.loadItems(viewModel.companyId)
    // The state write and the snackbar run on the main dispatcher, in a scope of their own that is
    // separate from the receiver scope.
    CoroutineScope(Dispatchers.Main).launch {
        // Any other PagedResult leaves isLoading unchanged and neither shows a snackbar nor
        // dismisses.
        when (fetchOffers) {
            is PagedResult.Error -> {
                isLoading.value = false
                // showSnackbar runs inside the launched coroutine, so it does not hold up the
                // caller.
                snackbarHostState.showSnackbar(
                    message = AnnotatedString(context.getString(R.string.error_no_offers_found)),
                    icon = R.drawable.ic_error,
                    duration = SnackbarDuration.Short,
                    position = HwSnackbarPosition.OVER_BOTTOM_BAR
                )
            }
            is PagedResult.Success<*> -> {
                isLoading.value = false
                // The flag is cleared before onDismiss, so the loading state is already false when
                // the dismiss happens.
                onDismiss()
            }
            else -> Unit
        }
    }
}
