/*
 * Composable top-bar action that shows an icon button and navigates to the resume summary
 * destination when clicked.
 */
package bririmex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.buttons.HWIconButton
import com.beldevan.android.ui.compose.navigation.Destinations

internal class BririMexTopBarLambda(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: C.j_2) {
        val navController = navController
        // The click lambda is remembered per controller, so recompositions reuse it until the
        // controller changes.
        HWIconButton(
            onClick = remember(navController) {
                {
                    navController.navigate(Destinations.HelloworkResume.Summary)
                }
            },
            content = contentIconLambda,
        )
    }
}
