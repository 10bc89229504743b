/*
 * Draws one resume section: a header row with a small round icon, the section title and an add
 * button, above a bordered description card. The section type selects both the title and the
 * description string. The same onAddInfoClicked callback is wired to the add button and to the
 * card, so either tap fires one action. On the card, the clip follows the border with the same 8dp
 * rounded shape, so the ripple from the click stays inside the rounded outline.
 */
package app.milenia.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton as SmallIconButton
import app.modifier.clickableOnce as customClickable
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType

// The section's margins, on the steps of the spacing scale.
private val SmallestMargin = 2.dp
private val SmallMargin = 4.dp
/**
 * Used both as the gap between the header row and the card and as the card's vertical padding.
 */
private val MediumMargin = 12.dp
/**
 * Used for the add button's horizontal padding and for the card's horizontal padding.
 */
private val LargeMargin = 16.dp

@Composable
fun ResumeSection(
    sectionType: HelloworkResumeSectionType,
    onAddInfoClicked: () -> Unit,
) {
    // The when has no else branch and covers the three section types, so adding a type means
    // adding a title here or the code stops compiling.
    val listTitle = stringResource(
        when (sectionType) {
            HelloworkResumeSectionType.INFO -> R.string.title_resume_details_section_description
            HelloworkResumeSectionType.EXPERIENCES -> R.string.title_resume_details_section_experience
            HelloworkResumeSectionType.TRAININGS -> R.string.title_resume_details_section_training
        }
    )
    // Chosen by the same type as the title, so each section's title and description always match.
    val description = stringResource(
        when (sectionType) {
            HelloworkResumeSectionType.INFO -> R.string.description_resume_details_section_description
            HelloworkResumeSectionType.EXPERIENCES -> R.string.description_resume_details_section_experience
            HelloworkResumeSectionType.TRAININGS -> R.string.description_resume_details_section_training
        }
    )
    // spacedBy puts exactly 12dp between the header row and the description card, and no space
    // above or below them.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MediumMargin)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ){
            // A 16dp circle on the surface colour; the icon inside is padded by 4dp on each side,
            // leaving 16 - 2 × 4 = 8dp for the arrow drawable.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(AppColorsLocal.current.surface),
                contentAlignment = Alignment.Center
            ) {
                // Tinted white so the arrow stands out against the circle's surface background.
                Icon(
                    painterResource(R.drawable.ic_empty_tt_arrow),
                    contentDescription = "",
                    modifier = Modifier.padding(SmallMargin),
                    tint = Color.White
                )
            }
            // The 2dp start padding is the only gap between the circle and the title.
            Text(
                modifier = Modifier.padding(start = SmallestMargin),
                text = listTitle,
                style = LocalTypography.current.title
            )
            // Weight with fill takes all the remaining width, which pushes the add button to the
            // row's end whatever the title length.
            Spacer(Modifier.weight(1f, fill = true))
            // In this chain the 16dp horizontal padding is applied before the 12dp size, so the
            // padding sits outside the 12dp box rather than shrinking it.
            SmallIconButton(
                onClick = onAddInfoClicked,
                modifier = Modifier
                    .padding(horizontal = LargeMargin)
                    .size(12.dp)
            ) {
                Icon(
                    painterResource(R.drawable.ic_add),
                    contentDescription = null
                )
            }
        }
        // The description card is clickable as well and triggers the same action as the add button
        Text(
            modifier = Modifier
                .border(1.dp, AppColorsLocal.current.border, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .customClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onAddInfoClicked
                )
                .padding(horizontal = LargeMargin, vertical = MediumMargin)
                .fillMaxWidth(),
            text = description,
            style = LocalTypography.current.textSmall,
            color = AppColorsLocal.current.grey
        )
    }
}
