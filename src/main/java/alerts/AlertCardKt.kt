/*
 * Draws one alert as a card: a header row with an icon, the alert name and an active switch, then
 * a row holding an outlined button and a link. The card keeps no state of its own, and every
 * interaction goes back through the callbacks. Those callbacks receive either the alert's alertId
 * or the alert itself. Spacing, type and colours come from the theme helpers and composition
 * locals, so the card follows whatever theme is provided above it.
 */
package alerts

import alerts2.Alert
import app.analytics.ui.ClickableLabel as LinkText
import app.buttons.HWButton
import app.theme.themeColors
import app.theme.themeSpacing
import app.theme.themeTypography
import app.ui.components2.renderSwitch as SwitchToggle
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensLocal
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The two tap callbacks receive alert.alertId and are skipped when it is null, while
 * changeActiveStatus receives the new switch value paired with the whole alert.
 */
@Composable
fun renderAlertCard(
    alert: Alert,
    onTapResultOffers: (Int) -> Unit,
    onTapEditAlert: (Int) -> Unit,
    changeActiveStatus: (Boolean, Alert) -> Unit
) {
    // wrapContentSize lets the card take only the room its content needs, leaving placement to the
    // parent.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .background(themeColors().surface, RectangleShape)
            .padding(horizontal = themeSpacing().medium, vertical = themeSpacing().large),
        verticalArrangement = Arrangement.spacedBy(themeSpacing().medium),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(themeSpacing().small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderAlertIcon()
            // weight(1f) gives the name all width left over after the icon and switch, which keeps
            // the switch pinned at the row's end.
            Text(
                text = alert.name,
                modifier = Modifier.weight(1f),
                style = themeTypography().title
            )
            // The checked state is read from alert.isActive, and a toggle is only reported through
            // changeActiveStatus along with this alert.
            SwitchToggle(alert.isActive, { checked -> changeActiveStatus(checked, alert) })
        }
        // Actions are indented to line up with the title next to the icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 32.dp + themeSpacing().small),
            horizontalArrangement = Arrangement.spacedBy(themeSpacing().medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // alertId?.let calls onTapResultOffers only with a non-null id, so for an alert
            // without an id this tap does nothing.
            HWButton(
                text = stringResource(2131755041),
                onClick = { alert.alertId?.let(onTapResultOffers) },
                style = HWButtonStyle.S_OUTLINE
            )
            // Uses the same null guard as the button but routes to onTapEditAlert, and the end
            // padding keeps the link clear of the card's edge.
            LinkText(
                stringResource(2131755038),
                stringResource(2131755039),
                themeTypography().link,
                Modifier.padding(end = themeSpacing().medium),
                onClick = { alert.alertId?.let(onTapEditAlert) }
            )
        }
    }
}

/**
 * The null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
@Composable
fun renderAlertIcon() {
    // Modifier order sets the footprint: the rounded background covers the padding too, so the box
    // is spacingL plus twice spacingXs on each side, with corners at 4 percent.
    Icon(
        painter = painterResource(2131165294),
        contentDescription = null,
        modifier = Modifier
            .background(AppColorsLocal.current.alertLightest, RoundedCornerShape(4))
            .padding(AppDimensLocal.current.spacingXs)
            .size(AppDimensLocal.current.spacingL),
        tint = AppColorsLocal.current.iconTint
    )
}
