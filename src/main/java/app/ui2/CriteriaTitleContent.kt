/*
 * Draws a small info icon with a spoken description, tinted from the AppColorsLocal composition
 * local. The invoke operator lets the shared instance be called like a composable function.
 */
package app.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.vitae.AppColorsLocal

class CriteriaTitleContent {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.info_24dp),
            contentDescription = stringResource(R.string.info_desc),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.iconTint
        )
    }
    companion object {
        /**
         * One shared instance; the class holds no fields, so every call draws the same icon.
         */
        val instance = CriteriaTitleContent()
    }
}
