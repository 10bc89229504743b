/*
 * Composable showing a brand drawable tinted with the app's primary color, with a localized
 * content description for accessibility services.
 */
package webview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

@Composable
internal fun WebViewErrorIconContent() {
  Icon(
    painter = painterResource(id = R.drawable.ic_brand_48),
    contentDescription = stringResource(R.string.original_pic),
    tint = AppColorsLocal.current.primary)
}
