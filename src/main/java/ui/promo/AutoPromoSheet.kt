/*
 * Draws the content of a sheet that asks the user to accept an automatic promotion, and reports
 * the choice through onNavBackWithResult. It logs a screen view, then shows an image, a title, a
 * description, a confirm button that reports true and a dismiss label that reports false. The
 * column scrolls, so all of it stays reachable on short screens.
 */
package ui.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.tracking2.Tracking
import app.buttons.HWButton
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.analytics.ui.ClickableLabel
import app.ui.util.AppUiHelper

@Composable
fun AutoPromoContent(
    onNavBackWithResult: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // The logged name is the sheet's tracking constant with "3" appended, not the bare constant.
    Tracking.logScreenViewComposable("${TrackingScreen.AUTO_PROMO_SHEET}3")

    // Background and paddings come before verticalScroll, so they stay put while only the content
    // inside them scrolls.
    Column(
        modifier = Modifier
            .background(AppUiHelper.currentColors.background, RectangleShape)
            .padding(bottom = AppUiHelper.currentDimensions.medium)
            .padding(horizontal = AppUiHelper.currentDimensions.large)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop fills the full width and may clip the image's top and bottom to keep its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.bg_applied),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(vertical = AppUiHelper.currentDimensions.large),
            contentScale = ContentScale.Crop
        )

        Text(
            text = stringResource(R.string.auto_promo_bottom_sheet_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Left,
            style = AppUiHelper.currentTypography.title
        )

        Spacer(modifier = Modifier.height(AppUiHelper.currentDimensions.large))
        // Without fillMaxWidth this text is only as wide as its content, so a short description is
        // centred by the column and left alignment shows only when it wraps.
        Text(
            text = stringResource(R.string.auto_promo_bottom_sheet_description),
            modifier = Modifier.padding(bottom = AppUiHelper.currentDimensions.small),
            textAlign = TextAlign.Left,
            style = AppUiHelper.currentTypography.body
        )

        Spacer(modifier = Modifier.height(AppUiHelper.currentDimensions.extraLarge))
        // Confirming reports true; the caller decides what that means.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.auto_promo_bottom_sheet_confirm_btn),
            onClick = { onNavBackWithResult(true) },
            style = HWButtonStyle.L_PRIMARY
        )

        Spacer(modifier = Modifier.height(AppUiHelper.currentDimensions.medium))
        // Dismissing reports false, so the caller can tell a refusal from a confirmation.
        ClickableLabel(
            text = stringResource(R.string.dismiss),
            label = null,
            baseStyle = AppUiHelper.currentTypography.label,
            onClick = { onNavBackWithResult(false) }
        )
    }
}
