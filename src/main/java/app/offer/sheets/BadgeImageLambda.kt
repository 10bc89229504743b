package app.offer.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.beldevan.android.R
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize
import app.bitmap.BadgeImage

/**
 * Lambda Composable représentant une image de badge.
 *
 * Fonction :
 * - Affiche l'icône `ic_badge`
 * - Couleur : [BadgeImageColor.INFORMAL_BLUE]
 * - Taille : [BadgeImageSize.XXS]
 */
object BadgeImageLambda {
  /**
   * The operator invoke lets BadgeLambdas call the object as BadgeImageLambda(). The painter is
   * resolved again on each composition.
   */
  @Composable
  operator fun invoke() {
    BadgeImage(
      image = painterResource(R.drawable.ic_badge),
      color = BadgeImageColor.INFORMAL_BLUE,
      size = BadgeImageSize.XXS,
    )
  }
}
