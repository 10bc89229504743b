/*
 * Auto-promo prompt card. Tapping the card runs onTap, and an end-aligned dismiss text below the
 * title runs onClose.
 */
package app.ui.promo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.vitae.PromptCard
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.R
import androidx.compose.foundation.clickable

/** The home board's auto-promo card: a tap opens the promotion, its dismiss link closes the card. */
@Composable
fun showTooltip(width: Float, onTap: () -> Unit, onClose: () -> Unit) =
    PromptCard(width, stringResource(R.string.auto_promo_bottom_sheet_title), onTap) {
        // This text has its own clickable nested inside the card's clickable. A tap on it is
        // consumed here, so it runs onClose and not onTap.
        Text(
            stringResource(R.string.dismiss),
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClose),
            color = AppColorsLocal.current.text,
            style = LocalTypography.current.body,
            textAlign = TextAlign.End,
        )
    }
