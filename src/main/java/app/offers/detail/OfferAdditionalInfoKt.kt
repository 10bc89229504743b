/*
 * Builds a clickable info banner whose text lists the labels of the offer's additional
 * information, followed by a bold underlined link label, and forwards taps to the caller.
 */
package app.offers.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.MessageContent as MessageBanner
import app.vitae.AppColorsLocal
import com.beldevan.android.R
import com.beldevan.android.vm.offers.OfferAdditionalInfo

/** Banner listing the offer's additional information, followed by a styled link text. */
@Composable
fun AdditionalInfoSection(
    additionalInfo: List<OfferAdditionalInfo>,
    onTap: () -> Unit
) {
    val context = LocalContext.current
    val linkClickText = stringResource(R.string.label_more_info)
    // remember has no keys, so the string is built once while this call stays in the composition.
    // Labels are joined with " & ", so labels A and B give "A & B - " followed by the link text,
    // while an empty list yields just " - " and the link.
    val additionalInfoMessage: AnnotatedString = remember {
        AnnotatedString.Builder().apply {
            append(
                additionalInfo.joinToString(
                    separator = " & ",
                    transform = { context.getString(it.labelId) }
                )
            )
            append(" - ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                append(linkClickText)
            }
        }.toAnnotatedString()
    }

    // The whole banner is the click target and calls onTap; the link text is only styled and has
    // no click handler of its own.
    MessageBanner(
        iconRes = R.drawable.ic_info,
        backgroundColor = AppColorsLocal.current.greyLightest,
        iconSize = 24.dp,
        message = additionalInfoMessage,
        clickable = true,
        onClick = onTap
    )
}
