/*
 * Asks the user to confirm masking a hidden offer, using HWConfirmBottomSheet with visibility
 * driven by isEnabled. The confirm button calls onTapMaskOffer, while close, cancel and dismiss
 * all go to onTapCancel.
 */
package app.rating

import com.beldevan.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.dialog.HWConfirmBottomSheet as BaseBottomSheet
import app.offer.model.MaskedOffer

@Composable
fun MaskOfferSheet(
    isEnabled: Boolean,
    offer: MaskedOffer?,
    onTapMaskOffer: () -> Unit,
    onTapCancel: () -> Unit,
) {
    BaseBottomSheet(
        visible = isEnabled,

        image = painterResource(id = R.drawable.ic_sheet_header),
        elevation = 28f,
        title = stringResource(id = R.string.mask_hidden_offer_modal_title),
        message = if (offer != null) {
            // The message joins three string resources: plain lead text, then the offer id in
            // bold, then an optional company clause, followed by a closing period.
            buildAnnotatedString {
                append(text = stringResource(id = R.string.mask_hidden_offer_modal_text1))

                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(id = R.string.mask_hidden_offer_modal_text2, offer.offerId))
                }

                // A blank company name drops the clause, so the message becomes text1, the bold
                // id, and then ".".
                if (offer.companyName.isNotBlank())
                    append(text = stringResource(id = R.string.mask_hidden_offer_modal_text3, offer.companyName))
                append(".")
            }
        } else {
            // Without an offer, the general error text is shown instead, but the confirm button
            // still calls onTapMaskOffer.
            AnnotatedString(stringResource(id = R.string.snackbar_general_error))
        },

        cancelLabel = stringResource(id = R.string.mask_hidden_offer_modal_cancel),

        confirmLabel = stringResource(id = R.string.general_continue),
        onTapClose = onTapCancel,
        onTapConfirm = onTapMaskOffer,
        onTapCancel = onTapCancel,
        onDismissRequest = onTapCancel,
    )
}
