/*
 * Shows an offer's company name, swapping in a localized anonymous label when asked, and can flag
 * a regional company with a small green icon and bold green text. resolveCompanyName picks the
 * shown name for both composables. renderCompanyName puts the name, icon and label in one
 * annotated text that can be cut to maxLines, while renderClickableCompanyName shows the name as a
 * tappable link with the regional label on its own line below.
 */
package app.offer.ui

import com.beldevan.android.R
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import app.vitae.toLinkStyle as linkStyle
import app.modifier.clickableOnceWithLabel

/**
 * Returns companyName unchanged unless anonymous is true; then the string resource is returned and
 * the given name is ignored, even when it is empty.
 */
fun resolveCompanyName(context: Context, companyName: String, anonymous: Boolean): String {
    var companyNameToPresent: String = companyName
    if (anonymous) {
        companyNameToPresent = context.resources.getString(R.string.anonymous_company)
    }
    return companyNameToPresent
}

@Composable
fun renderCompanyName(
    companyName: String,
    anonymous: Boolean,
    regional: Boolean,
    maxLines: Int = Int.MAX_VALUE
) {
    // This key must equal the id passed to appendInlineContent below, since the image is drawn
    // only where the ids match. The 16sp placeholder reserves room in the text for the 16dp image.
    val inlineContent = mapOf(
        "transparentIconId" to InlineTextContent(
            Placeholder(
                width = 16.sp,
                height = 16.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                modifier = Modifier.size(16.dp).padding(0.dp),
                painter = painterResource(id = R.drawable.regions_icon_green),
                contentDescription = stringResource(R.string.company_regional)
            )
        }
    )
    val annotatedString = buildAnnotatedString {
        append(resolveCompanyName(LocalContext.current, companyName, anonymous))
        // For a regional company the text becomes the name, a space, the icon, a non-breaking
        // space and the label; the non-breaking space keeps the icon and the label together when
        // the line wraps.
        if (regional) {
            append(" ")
            appendInlineContent("transparentIconId")
            append("\u00a0")
            withStyle(
                style = SpanStyle(
                    color = AppColorsLocal.current.informalGreen,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(stringResource(R.string.regional))
            }
        }
    }
    // With the default maxLines of Int.MAX_VALUE the text never ellipsizes; a smaller value cuts
    // from the end, so the regional label is the first part to go.
    Text(
        annotatedString,
        style = LocalTypography.current.body,
        inlineContent = inlineContent,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun renderClickableCompanyName(
    companyName: String,
    anonymous: Boolean,
    regional: Boolean,
    onTapOnCompanyName: () -> Unit
) {
    val inlineContent = mapOf(
        "transparentIconId" to InlineTextContent(
            Placeholder(
                width = 16.sp,
                height = 16.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                modifier = Modifier.size(16.dp).padding(0.dp),
                painter = painterResource(id = R.drawable.icon_forward_green),
                contentDescription = stringResource(R.string.company_regional)
            )
        }
    )
    // Unlike renderCompanyName, the icon leads and no name is included, because the name has its
    // own Text above.
    val annotatedString = buildAnnotatedString {
        appendInlineContent("transparentIconId")
        append("\u00a0")
        withStyle(
            style = SpanStyle(
                color = AppColorsLocal.current.informalGreen,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(stringResource(R.string.regional))
        }
    }
    Column {
        // Padding precedes the click modifier in the chain, so the bottom spacing lies outside the
        // tappable area.
        Text(
            resolveCompanyName(LocalContext.current, companyName, anonymous),
            style = linkStyle(LocalTypography.current.body),
            color = AppColorsLocal.current.grey,
            modifier = Modifier.padding(bottom = VitaeDefaults.defaultLocal.current.spacingS)
                .clickableOnceWithLabel(companyName, onClick = { onTapOnCompanyName() })
        )
        // Only this line depends on regional; annotatedString and inlineContent are built on every
        // composition.
        if (regional) {
            Text(annotatedString, style = LocalTypography.current.body, inlineContent = inlineContent)
        }
    }
}
