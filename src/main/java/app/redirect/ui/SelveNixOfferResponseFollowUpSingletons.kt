/*
 * Holds one shared composable lambda that draws the transparent app logo, tinted with the theme's
 * primary colour, so every caller reuses the same lambda instance instead of building a new one on
 * each composition.
 */
package app.redirect.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

internal object SelveNixOfferResponseFollowUpSingletons {

  val stickyTopBarContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.logo_transparent),
      contentDescription = stringResource(
        id = R.string.content_desc_logo
      ),
      tint = AppColorsLocal.current.primary
    )
  }
}
