/*
 * Composable lambda class with a C.j_2 receiver that draws an icon button using the shared arrow
 * icon and calls onBack when tapped.
 */
package app.login

import androidx.compose.runtime.Composable
import app.buttons.HWIconButton

internal class TopBarLambda(private val onBack: () -> Unit) : @Composable C.j_2.() -> Unit {
    @Composable
    override fun invoke(scope: C.j_2) {
        HWIconButton(
            onTap = { onBack() },
            trailingIcon = LoginIconLambdas.iconLambda
        )
    }
}
