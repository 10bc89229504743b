/*
 * Builds an offer screen's top bar: a back button in a round secondary-colored chip, a title that
 * cross-fades in and out, and a status badge whose dot color and label come from
 * statusColorAndText for the response status and type. Two provider lambdas decide whether the
 * title is visible and whether a divider and a secondary background are drawn. After layout, the
 * bar's coordinates are passed through CoordinatesCallback, together with the screen density, to
 * onTopBarPositioned.
 */
package app.offers.ui2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.response.OfferResponseStatus

/**
 * showDividerProvider is called twice, once for the background color and once for showDivider, so
 * both read the same value within a single composition.
 */
@Composable
fun showTopBar(
    title: String?,
    offerResponseStatus: OfferResponseStatus,
    offerResponseType: TypeResponse,
    showTopBarTitleProvider: () -> Boolean,
    showDividerProvider: () -> Boolean,
    onTopBarPositioned: (Int) -> Unit,
    onTapBack: () -> Unit
) {
    // The raw scale factor, not a Dp, is read once and handed to CoordinatesCallback along with
    // the caller's callback.
    val density = LocalDensity.current.density
    // drawBehind comes before statusBarsPadding, so the background drawn by OfferDrawLambda also
    // covers the status bar inset. It is secondary when the divider is shown and transparent
    // otherwise.
    Column(
        Modifier.drawBehind(OfferDrawLambda(if (showDividerProvider()) AppColorsLocal.current.secondary else AppColorsLocal.current.transparent))
            .statusBarsPadding()
    ) {
        val booleanValue = showDividerProvider()
        // onGloballyPositioned runs after layout and again whenever the bar's coordinates change,
        // so onTopBarPositioned can be called many times.
        TopBarView(
            Modifier.onGloballyPositioned(CoordinatesCallback(onTopBarPositioned, density)),
            navigation = {
                HWIconButton(
                    false, onTapBack, Modifier
                        .padding(start = VitaeDefaults.defaultLocal.current.spacingL)
                        .background(AppColorsLocal.current.secondary, CircleShape)
                        .size(32.dp), toggled = false, currentState = null, actionHandler = CardLambdas.headerLambda
                )
            },
            title = {
                Crossfade(
                    targetState = showTopBarTitleProvider(),
                    label = "CrossfadeShowTopBar"
                ) { visible ->
                    if (visible) {
                        // Crossfade fades between this row and an empty slot each time the
                        // provider's result flips. The label only names the animation.
                        Row(
                            Modifier.fillMaxWidth(),
                            Arrangement.Start,
                            Alignment.CenterVertically
                        ) {
                            // A null title is shown as empty text. Long titles stay on one line
                            // and end with an ellipsis.
                            Text(
                                text = title ?: "",
                                style = LocalTypography.current.topBarTitle,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            },
            actions = {
                val (statusColor, statusText) = statusColorAndText(
                    offerResponseStatus,
                    offerResponseType
                )
                // Status badge: colored dot followed by the status label
                Row(
                    Modifier
                        .padding(horizontal = VitaeDefaults.defaultLocal.current.spacingL)
                        .background(
                            AppColorsLocal.current.secondary,
                            RoundedCornerShape(4.dp)
                        )
                        .padding(
                            horizontal = VitaeDefaults.defaultLocal.current.spacingL,
                            vertical = VitaeDefaults.defaultLocal.current.spacingS
                        ),
                    Arrangement.Start,
                    Alignment.CenterVertically
                ) {
                    // The clip comes before the background, so the 8 dp rectangular fill of
                    // statusColor is drawn as a round dot.
                    Box(
                        modifier = Modifier.size(8.dp).clip(CircleShape).background(statusColor, RectangleShape)
                            .align(Alignment.CenterVertically)
                    )
                    // The status label sits after the dot, inset by spacingS, inside the same
                    // secondary rounded badge.
                    Text(
                        text = statusText,
                        modifier = Modifier.padding(start = VitaeDefaults.defaultLocal.current.spacingS)
                    )
                }
            },
            showDivider = booleanValue
        )
    }
}
