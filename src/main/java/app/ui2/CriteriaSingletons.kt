/*
 * Holds one shared composable lambda that draws CriteriaTitleContent's common instance.
 */
package app.ui2

import androidx.compose.runtime.Composable

object CriteriaSingletons {
    val criteriaTitleLambda = @Composable {
        CriteriaTitleContent.instance()
    }
}
