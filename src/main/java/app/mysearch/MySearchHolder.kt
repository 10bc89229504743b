/*
 * Holds one composable lambda that draws the search icon with its localized description, tinted
 * with the theme's primary color.
 */
package app.mysearch

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

object MySearchHolder {
    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.global_search_button),
            tint = AppColorsLocal.current.primary
        )
    }
}
