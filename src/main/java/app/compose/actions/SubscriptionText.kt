/*
 * Renders a caption-styled paragraph that joins five localized text pieces and two tappable web
 * links, each link wrapping its own label string. It is built from string resources on every
 * composition, colored with the theme text color, and aligned as the caller asks.
 */
package app.compose.actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import app.analytics.ui.linkTextStyle
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.R

@Composable
fun SubscriptionText(
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    val typography = LocalTypography.current
    val colors = AppColorsLocal.current

    Text(
        text =
            buildAnnotatedString {
                append(stringResource(R.string.subscription_text_1))
                // The resource pieces are joined with no separators, so these explicit spaces keep
                // the words apart.
                append(" ")
                // The link target and its visible label are separate resources, so changing one
                // does not change the other.
                withLink(
                    LinkAnnotation.Url(stringResource(R.string.subscription_link_1_url), linkTextStyle()),
                ) { append(stringResource(R.string.subscription_text_2)) }
                append(" ")
                append(stringResource(R.string.subscription_text_3))
                append(" ")
                withLink(
                    LinkAnnotation.Url(stringResource(R.string.subscription_link_2_url), linkTextStyle()),
                ) { append(stringResource(R.string.subscription_text_4)) }
                append(" ")
                append(stringResource(R.string.subscription_text_5))
            },
        modifier = modifier,
        color = colors.text,
        style = typography.caption.copy(textAlign = textAlign),
    )
}
