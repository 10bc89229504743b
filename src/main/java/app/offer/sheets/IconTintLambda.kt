/*
 * Draws a decorative warning icon inside a rounded tile with a light background, and
 * IconTintLambdas wraps it as a reusable composable lambda.
 */
package app.offer.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal

/**
 * Lambda composable représentant l’icône d’avertissement internaute.
 *
 * Contenu :
 * - Icône `ic_warninginternaute`
 * - Taille : 32.dp
 * - Couleur de fond : `warningLightest`, coins arrondis de 8.dp
 */
object IconTintLambda {
  /**
   * Defining invoke lets callers write IconTintLambda() as if it were a composable function.
   */
  @Composable
  operator fun invoke() {
    val painterResId = painterResource(R.drawable.ic_warninginternaute)
    // Modifier order matters here: size sets a 32.dp tile and background fills all of it. The
    // later spacingS padding only insets the drawn glyph. A null contentDescription marks the icon
    // as decorative.
    Icon( painter = painterResId, contentDescription = null, modifier = Modifier.size(32.dp)
        .background(
          AppColorsLocal.current.warningLightest,
          RoundedCornerShape(8.dp)
        ).padding(AppDimensionsLocal.current.spacingS), tint = AppColorsLocal.current.warning
    )
  }
}
