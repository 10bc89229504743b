package app.offer.sheets

import androidx.compose.runtime.Composable

/**
 * Contient les lambdas réutilisables pour les bottom sheets de postulation.
 *
 * Ces lambdas factorisent :
 * - le rendu de l’icône utilisée dans l’entête de la sheet
 */
object ApplyBottomSheetLambdas {
  /**
   * Lambda affichant l’icône de postulation.
   *
   * Contenu :
   * - Icône `ic_applybs` de 38.dp sur fond circulaire
   */
  val contentLambda: @Composable () -> Unit = { ApplyIconLambda() }
}
