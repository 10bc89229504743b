/*
 * Draws a titled perks card: a heading, then a light blue rounded panel that lists perks with a
 * check icon beside each, and a full-width secondary button when the list is cut short. The caller
 * supplies the title, the perk strings and the handler the button runs. No state is kept here;
 * spacing, colours and text styles come from the composition locals read at the top.
 */
package app.company.augmented

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.buttons.HWButton
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun showPerks(title: String, perks: List<String>, onTapSeePerks: () -> Unit) {
    // Read during composition, so a change to these locals recomposes the card with the new
    // spacing, colours and text styles.
    val defaults = VitaeDefaults.defaultLocal.current
    val theme = AppColorsLocal.current
    val dialog = LocalTypography.current
    Column(
        modifier = Modifier.padding(horizontal = defaults.large),
        verticalArrangement = Arrangement.spacedBy(defaults.medium)
    ) {
        Text(
            text = title,
            style = dialog.title
        )

        // The background is applied before the padding, so the blue rounded panel covers the
        // padded area and the perk rows sit inside it.
        Column(
            modifier = Modifier.background(
                theme.informalBlueLightest,
                RoundedCornerShape(8.dp)
            ).padding(defaults.large),
            verticalArrangement = Arrangement.spacedBy(defaults.large)
        ) {
            // Only the first six perks are listed; the rest are reached through the button below
            val perks6 = perks.take(6)
            Column(
                Modifier,
                verticalArrangement = Arrangement.spacedBy(defaults.medium)
            ) {
                // One row per kept perk; an empty list draws the heading and an empty panel and,
                // with size 0, no button.
                perks6.forEach { perk ->
                    Row(
                        Modifier,
                        horizontalArrangement = Arrangement.spacedBy(defaults.small),
                        verticalAlignment = Alignment.Companion.Top
                    ) {
                        // The null contentDescription makes screen readers skip the icon. With
                        // rows aligned to the top, the extraSmall top padding moves the 16dp icon
                        // down next to the text's first line.
                        Icon(
                            painter = painterResource(R.drawable.ic_check_black),
                            contentDescription = null,
                            modifier = Modifier.padding(
                                top = defaults.extraSmall
                            ).size(16.dp),
                            tint = theme.informalBlue
                        )
                        // weight(1f) gives the text all the row width left after the icon and
                        // spacing, so a long perk wraps under itself instead of pushing the icon
                        // out.
                        Text(
                            text = perk,
                            style = dialog.body,
                            modifier = Modifier.weight(1f)
                        )

                    }
                }
            }

            // With 6 perks every item is shown and there is no button; with 7 the first six are
            // shown and the button leads to the rest through onTapSeePerks.
            if (perks.size > 6) {
                HWButton(
                    text = stringResource(R.string.company_7_offers),
                    onClick = onTapSeePerks,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    style = HWButtonStyle.M_SECONDARY
                )
            }
        }

    }

}
