/*
 * Shows the title of the view model's current offer detail as full-width text in the theme's
 * typography style, with an ellipsis set for overflow.
 */
package app.offers.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.vitae.LocalTypography
import com.beldevan.android.vm.offers.OfferDetailViewModel

@Composable
fun ScopeReceiver.TitleContent(viewModel: OfferDetailViewModel) {
    val title: String = viewModel.getCurrentDetail().title
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(1.0f),
        overflow = TextOverflow.Ellipsis,
        style = LocalTypography.current.textStyle
    )
}
