/*
 * Exposes a 12 dp link icon tinted with the theme's primary color as a reusable composable slot.
 * Its content description is null, so accessibility services treat it as decorative.
 */
package app.offers.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import com.beldevan.android.R

/** Small tinted icon slot. */
object OfferIconComposables {

    private object OfferIconContent {
        @Composable
        fun Content() = Icon(
            painter            = painterResource(R.drawable.ic_link),
            contentDescription = null,
            modifier           = Modifier.size(12.dp),
            tint               = AppColorsLocal.current.primary
        )
    }

    /**
     * Held in a val, so every caller gets the same lambda instance.
     */
    val iconSection: @Composable () -> Unit = { OfferIconContent.Content() }
}
