/*
 * Renders one consultation as a bordered card showing the company logo, a sentence naming the
 * company, and a call to action. The whole card and the optional button both call the same
 * onTapSeeCompany callback. The company page id decides what the bottom of the card shows: a
 * button when the id is present, or a grey notice when it is absent.
 */
package app.resumes.consultation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.consultation.ResumeConsultation
import app.modifier.clickableOnceWithLabel
import androidx.compose.foundation.layout.size
import coil.compose.AsyncImage
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun ConsultationCard(
    consultation: ResumeConsultation,
    onTapSeeCompany: () -> Unit,
) {
    // All the content shown on the card comes from this company product: its logo, its name and
    // its page id.
    val companyProduct = consultation.compteProduit

    // Modifier order matters here. The border comes before padding, so it is drawn at the card's
    // outer edge. The click handler also comes before padding, so the padded area is tappable too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppColorsLocal.current.greyLighter, RoundedCornerShape(8.dp))
            .clickableOnceWithLabel(onClick = onTapSeeCompany)
            .padding(VitaeDefaults.current.spacingL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The logo has a fixed size of 92 by 42 dp, so logos with other proportions are fitted
        // into that box. The company name doubles as the image's content description.
        AsyncImage(model = companyProduct.logo, contentDescription = companyProduct.name, modifier = Modifier.size(92.dp, 42.dp))
        Spacer(Modifier.height(VitaeDefaults.current.spacingL))
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.consultation_list_sub_title_prefix_1))
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(companyProduct.name)
                }
                append(" ")
                append(stringResource(id = R.string.consultation_list_sub_title_suffix_1))
            },
            style = LocalTypography.current.caption,
        )
        Spacer(Modifier.height(VitaeDefaults.current.spacingXl))
        // A non-null page id shows a medium outlined button. A null id replaces the button with
        // explanatory text.
        if (companyProduct.companyPageId != null) {
            HWButton(
                text = stringResource(R.string.consultation_list_button),
                style = HWButtonStyle.M_OUTLINE,
                onClick = onTapSeeCompany
            )
        } else {
            // The grey caption keeps the same slot as the button, so the card layout stays the
            // same in both branches.
            Text(
                text = stringResource(R.string.consultation_list_no_page),
                style = LocalTypography.current.caption,
                color = AppColorsLocal.current.grey,
            )
        }
    }
}
