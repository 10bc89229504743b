package app.offer.sheets

import androidx.compose.runtime.Composable

/**
 * Contient les lambdas UI utilisées comme badges (pastilles visuelles).
 */
object BadgeLambdas {
  /**
   * Lambda affichant [BadgeImageLambda].
   */
  val contentLambda: @Composable () -> Unit = { BadgeImageLambda() }
}
