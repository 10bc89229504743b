/*
 * Draws the titled sections of the resume summary screen. SectionWithTitle builds a shared header:
 * a green check badge, a title chosen from the section type, and an optional add button pushed to
 * the right edge. The caller's content is placed below that header. SectionWithState wraps
 * HelloworkResumeSectionContent in that header and sends the same add callback to both.
 * PersonalInfoSection shows a bordered card with no add button, where a tap on the card or on its
 * trailing icon calls onEditionClicked. IconButton draws a small clickable icon.
 */
package app.milenia.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.beldevan.android.R
import app.buttons.HWIconButton
import app.modifier.clickableOnce
import app.modifier.clickableOnceWithLabel
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import candidate.MyCalreZo as CalreZo
import com.beldevan.android.ui.compose.profile.milenia.summary.HelloworkResumeSectionType

@Composable
fun SectionWithTitle(type: HelloworkResumeSectionType, onAddClick: (() -> Unit)?, content: @Composable () -> Unit) {
    // Because the when is used as an expression, it must cover every HelloworkResumeSectionType
    // value, so a new section type will not compile until it gets a title string here.
    val title = when (type) {
        HelloworkResumeSectionType.INFO -> stringResource(R.string.milenia_info_section_title)
        HelloworkResumeSectionType.EXPERIENCES -> stringResource(R.string.milenia_experiences_section_title)
        HelloworkResumeSectionType.TRAININGS -> stringResource(R.string.milenia_trainings_section_title)
    }
    val dims = VitaeDefaults.defaultLocal.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dims.spacingM),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The icon sits inside a 16dp circle and is padded by spacingXs on every side, so the
            // check mark is drawn smaller than the badge.
            val iconDimen = 16.dp
            Box(
                modifier = Modifier
                    .size(iconDimen)
                    .clip(CircleShape)
                    .background(AppColorsLocal.current.success),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_check_white_18dp),
                    contentDescription = "",
                    modifier = Modifier.padding(dims.spacingXs),
                    tint = Color.White
                )
            }
            Text(
                text = title,
                style = LocalTypography.current.title,
                modifier = Modifier.padding(start = dims.spacingS),
            )
            // This empty weighted Box takes all the width left over, which pushes the add button
            // to the right edge; without it the button would sit right after the title.
            Box(modifier = Modifier.weight(1f))
            // Passing null hides the add button, which is how PersonalInfoSection gets a header
            // with no action.
            if (onAddClick != null) {
                HWIconButton(
                    modifier = Modifier
                        .padding(horizontal = dims.spacingL)
                        .size(12.dp),
                    onClick = onAddClick,
                    content = SectionIconContent,
                )
            }
        }
        // The caller's content is the last child of the Column, so it sits below the header,
        // separated from it by spacingM.
        content()
    }
}

/**
 * Puts any experience or training list under the shared header; the section type picks both the
 * title and how the content is rendered.
 */
@Composable
fun SectionWithState(
    sectionType: HelloworkResumeSectionType,
    sectionState: DataState<*>,
    list: ArrayList<HelloworkResumeExperience>?,
    onAddExperienceClicked: () -> Unit,
    onEditionClicked: (Long) -> Unit,
    onDeletionClicked: (Long) -> Unit
) {
    // onAddExperienceClicked is used twice: it drives the header button and is also passed to the
    // content, so both trigger the same action.
    SectionWithTitle(sectionType, onAddExperienceClicked) {
        HelloworkResumeSectionContent(
            sectionState,
            sectionType,
            onAddExperienceClicked,
            list,
            onEditionClicked,
            onDeletionClicked
        )
    }
}

/**
 * Always uses the INFO title and passes null, so this section has no add button.
 */
@Composable
fun PersonalInfoSection(personalInfo: CalreZo, onEditionClicked: () -> Unit) {
    SectionWithTitle(HelloworkResumeSectionType.INFO, null) {
        // remember keeps one interaction source across recompositions, so the ripple state is not
        // reset each time the card redraws.
        val interactionSource = remember { MutableInteractionSource() }
        val dims = VitaeDefaults.defaultLocal.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppColorsLocal.current.border, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickableOnce(
                    interactionSource,
                    ripple(),
                    onClick = onEditionClicked
                )
                .padding(horizontal = dims.spacingL, vertical = dims.spacingM),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(dims.spacingXxs)
            ) {
                // First and last name are joined with a single space and passed as one argument to
                // the name format string.
                Text(
                    text = stringResource(
                        R.string.milenia_personal_informations_section_name,
                        "${personalInfo.firstName} ${personalInfo.lastName}"
                    ),
                    style = LocalTypography.current.body
                )
                Text(
                    text = stringResource(R.string.milenia_personal_informations_section_email, personalInfo.email),
                    style = LocalTypography.current.body
                )
                // An empty number hides this row. For example "0612345678" becomes "06 12 34 56 78
                // ", and trim then drops the trailing space. An odd length leaves the last digit
                // alone: "12345" gives "12 34 5".
                if (personalInfo.phoneNumber.isNotEmpty()) {
                    // Groups the phone number digits by pairs
                    Text(
                        style = LocalTypography.current.body,
                        text = stringResource(
                            R.string.milenia_personal_informations_section_mobile,
                            Regex("(.{2})").replace(personalInfo.phoneNumber, "$1 ").trim()
                        )
                    )
                }
                // The row is shown only when both country and its label are non-null; city below
                // follows the same rule.
                personalInfo.country?.label?.let {
                    Text(
                        style = LocalTypography.current.body,
                        text = stringResource(R.string.milenia_personal_informations_section_country, it))
                }
                personalInfo.city?.label?.let {
                    Text(
                        style = LocalTypography.current.body,
                        text = stringResource(R.string.milenia_personal_informations_section_city, it)
                    )
                }
            }
            // The trailing icon calls the same onEditionClicked as the card itself, so either tap
            // starts editing.
            IconButton(R.drawable.milenia_detail_small_icon, onEditionClicked)
        }
    }
}

@Composable
fun IconButton(iconId: Int, onClick: () -> Unit) {
    // remember keyed on onClick keeps the same wrapper lambda until onClick changes, so each
    // recomposition does not pass a new lambda to the modifier.
    val onIconClick = remember(onClick) { { onClick() } }
    Icon(
        painter = painterResource(id = iconId),
        null,
        Modifier
            .size(12.dp)
            .clickableOnceWithLabel(null, onClick = onIconClick)
    )
}
