package app.offer.sheets

import androidx.compose.runtime.Composable

/**
 * Contient les lambdas UI utilisées comme icones.
 */
object IconTintLambdas {
  /**
   * Lambda affichant [IconTintLambda].
   */
  val contentLambda: @Composable () -> Unit = { IconTintLambda() }
}
