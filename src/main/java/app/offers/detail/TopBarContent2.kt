/*
 * Shows a favorite toggle button unless hidden is set. The searchState flag picks the filled or
 * outline icon and the matching remove or add label. Clicking runs an OfferDetailCallback of kind
 * 0, which toggles the like for the view model's current offer.
 */
package app.offers.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.buttons.HWIconButton
import com.beldevan.android.R
import com.beldevan.android.vm.offers.OfferDetailViewModel

class TopBarContent2(private val searchState: MutableState<Boolean>, private val viewModel: OfferDetailViewModel, private val hidden: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        if (!hidden.value) {
            val iconResId = if (searchState.value) R.drawable.ic_favorite else R.drawable.ic_favorite_outline
            val painter = painterResource(id = iconResId)
            val labelResId = if (searchState.value) R.string.supprimer_mes_favoris else R.string.ajouter_aux_favoris
            val contentDescription = stringResource(id = labelResId)
            // Keyed on the state and view model objects, so the callback is rebuilt only when one
            // of them is replaced, not when the flag's value flips.
            val onClick = remember(searchState, viewModel) {
                OfferDetailCallback(0, viewModel, searchState)
            }
            HWIconButton(onClick = onClick::invoke){ TitleContent2(painter, contentDescription).invoke() }
        }
    }
}
