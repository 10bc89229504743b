/*
 * Holds one reusable composable lambda that draws BadgeImageContent.
 */
package app.salary

import androidx.compose.runtime.Composable

object BadgeImageHolder {

    val badgeImageLambda: @Composable () -> Unit = { BadgeImageContent() }

}
