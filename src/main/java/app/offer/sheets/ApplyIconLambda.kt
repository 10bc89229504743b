package app.offer.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal

/**
 * Lambda Composable affichant l'icône de la bottom sheet de postulation.
 *
 * Contexte :
 * Utilisé dans [ApplyBottomSheetLambdas.contentLambda].
 *
 * Particularités :
 * - Icône via [painterResource] avec `ic_applybs`
 * - Fond `informalBlueLight`, découpé en cercle (`CircleShape`)
 * - Teinte `informalBlueLightest`
 * - Applique les tokens de design via [AppColorsLocal]
 */
object ApplyIconLambda {
  /**
   * The operator invoke lets the object be called as ApplyIconLambda(), as ApplyBottomSheetLambdas
   * does.
   */
  @Composable
  operator fun invoke() {
    val painterResId = painterResource(R.drawable.ic_applybs)
    // Modifier order matters. The size fixes the 38.dp box, the circle background fills all of it,
    // and the padding then insets only the icon. A null contentDescription makes the icon
    // decorative for accessibility.
    Icon( painter = painterResId, contentDescription = null, modifier = Modifier.size(38.dp)
        .background(
          AppColorsLocal.current.informalBlueLight, CircleShape
        ).padding(AppDimensionsLocal.current.spacingM), tint = AppColorsLocal.current.informalBlueLightest
    )
  }
}
