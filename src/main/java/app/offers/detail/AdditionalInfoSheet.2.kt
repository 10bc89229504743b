package app.offers.detail

import androidx.compose.runtime.Composable
import com.beldevan.android.vm.offers.OfferAdditionalInfo

/**
 * Delegates to showAdditionalInfoSheet and passes onClose through unchanged.
 */
@Composable
fun BottomSheetScope.AdditionalInfoSheet(infos: List<OfferAdditionalInfo>, onClose: () -> Unit) {
    showAdditionalInfoSheet(infos, onClose)
}
