/*
 * Shows a tappable card that guides the user through one profile step, chosen by a
 * MyProfileGuideType. GuideCard picks the tap callback and the accessibility click label for the
 * type, then passes the type to ShowGuide. ShowGuide dispatches to one content composable per
 * type. Each content composable builds its sentence from separate string resources joined by
 * appended spaces, with the call-to-action part in bold and, in some guides, underlined.
 * numberResumeContacts travels from GuideCard through ShowGuide and is read only by the
 * consultations guide, where it selects a plural form.
 */
package app.myprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import app.tracking2.ProfileGuideLoadEffect
import app.tracking2.Tracking
import com.beldevan.android.R
import com.beldevan.android.core.models.candidate.MyProfileGuideType

/**
 * Shown for CREATE_ALERT: a title row with a subtitle beside it, then a sentence whose middle
 * resource is bold and underlined.
 */
@Composable
fun CreateAlertGuide() {
    Column(
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingS),
        horizontalAlignment = Alignment.Start
    ) {
        // Title and subtitle sit on one line, vertically centred and spacingS apart.
        Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingS), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.my_profile_guide_create_alert_title), style = LocalTypography.current.titleSmall)
            Text(stringResource(R.string.my_profile_guide_create_alert_content), style = LocalTypography.current.subtitleStyle)
        }
        // The sentence stays as three resources so that only the middle one gets the span style;
        // the single spaces appended between the parts are the only separators this code adds.
        val text = buildAnnotatedString {
            append(stringResource(R.string.my_profile_guide_create_alert_benefit_main))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                append(stringResource(R.string.my_profile_guide_create_alert_benefit_vital))
            }
            append(" ")
            append(stringResource(R.string.my_profile_guide_create_alert_benefit_rest))
        }
        Text(text, style = LocalTypography.current.bodyStyle)
    }
}

/**
 * Maps each guide type to its content composable. The when lists every constant of
 * MyProfileGuideType, so a new constant needs a branch here and in both whens in GuideCard.
 * numberResumeContacts is read only by the CHECK_RESUME_CONSULTATIONS branch and ignored for every
 * other type.
 */
@Composable
fun ShowGuide(type: MyProfileGuideType, numberResumeContacts: Int) {
    when (type) {
        MyProfileGuideType.INCOMPLETE_SEARCH -> IncompleteSearchGuide()
        MyProfileGuideType.INCOMPLETE_RESUMES -> IncompleteResumesGuide()
        MyProfileGuideType.INCOMPLETE_SITUATION -> IncompleteSituationGuide()
        MyProfileGuideType.INCOMPLETE_PERSONAL_INFOS -> IncompleteCalreZoGuide()
        MyProfileGuideType.CREATE_ALERT -> CreateAlertGuide()
        MyProfileGuideType.SET_RESUME_VISIBILITY -> SetResumeVisibilityGuide()
        MyProfileGuideType.CHECK_RESUME_CONSULTATIONS -> CheckResumeConsultationsGuide(numberResumeContacts)
        MyProfileGuideType.COMPLETE -> CompleteGuide()
    }
}

/**
 * Wraps the content for state in a rounded, grey, clickable box. Each go-to callback runs only
 * from the click handler below, for its matching state. goToResumes serves both INCOMPLETE_RESUMES
 * and SET_RESUME_VISIBILITY.
 */
@Composable
fun GuideCard(
    modifier: Modifier,
    state: MyProfileGuideType,
    numberResumeContacts: Int,
    goToMySearch: () -> Unit,
    goToMySituation: () -> Unit,
    goToResumes: () -> Unit,
    goToCalreZo: () -> Unit,
    goToAlerts: () -> Unit,
    goToResumeConsultations: () -> Unit,
) {
    // Keyed on state, so the derived value is rebuilt whenever the type changes. It is false only
    // for COMPLETE, which passes enabled = false to the click modifier.
    val isDisplayed = remember(state) { derivedStateOf { state != MyProfileGuideType.COMPLETE } }
    Tracking.ProfileGuideLoadEffect(state)
    // Order matters. The caller's modifier applies first, outside the clip. The clip comes before
    // background and the click, so the grey fill and the ripple are both cut to the rounded
    // corners. RoundedCornerShape(8) is a percentage, so each corner radius is 8% of the box's
    // smaller side; a 300x100 box gets 8 units.
    val click = modifier
        .clip(RoundedCornerShape(8))
        .background(AppColorsLocal.current.greyLightest, RectangleShape)
        .clickableOnce(null, enabled = isDisplayed.value, indication = ripple(), onClickLabel = when(state){
            MyProfileGuideType.INCOMPLETE_SEARCH -> stringResource(R.string.my_profile_guide_incomplete_search_a11y)
            MyProfileGuideType.INCOMPLETE_RESUMES -> stringResource(R.string.my_profile_guide_incomplete_resumes_a11y)
            MyProfileGuideType.INCOMPLETE_SITUATION -> stringResource(R.string.my_profile_guide_incomplete_situation_a11y)
            MyProfileGuideType.INCOMPLETE_PERSONAL_INFOS -> stringResource(R.string.my_profile_guide_incomplete_personal_a11y)
            MyProfileGuideType.CREATE_ALERT -> stringResource(R.string.my_profile_guide_create_alert_a11y)
            MyProfileGuideType.SET_RESUME_VISIBILITY -> stringResource(R.string.my_profile_guide_set_resume_visibility_a11y)
            MyProfileGuideType.CHECK_RESUME_CONSULTATIONS -> stringResource(R.string.my_profile_guide_check_resume_consultations_a11y)
            MyProfileGuideType.COMPLETE -> null
        }){
            // Dispatches the tap by type; the COMPLETE branch does nothing.
            when (state) {
                MyProfileGuideType.INCOMPLETE_SEARCH -> goToMySearch()
                MyProfileGuideType.INCOMPLETE_RESUMES -> goToResumes()
                MyProfileGuideType.INCOMPLETE_SITUATION -> goToMySituation()
                MyProfileGuideType.INCOMPLETE_PERSONAL_INFOS -> goToCalreZo()
                MyProfileGuideType.CREATE_ALERT -> goToAlerts()
                MyProfileGuideType.SET_RESUME_VISIBILITY -> goToResumes()
                MyProfileGuideType.CHECK_RESUME_CONSULTATIONS -> goToResumeConsultations()
                MyProfileGuideType.COMPLETE -> Unit
            }
        }

    // No padding is added here, because each content composable pads itself with spacingL.
    Box(
        modifier = click,
        contentAlignment = Alignment.TopStart
    ) {
        ShowGuide(
            state, numberResumeContacts
        )
    }
}

/**
 * Shown for INCOMPLETE_SEARCH: content, bold action, then benefit. The next three guides repeat
 * this pattern and differ only in their resources.
 */
@Composable
fun IncompleteSearchGuide() {
    val text = buildAnnotatedString {
        append(stringResource(R.string.my_profile_guide_incomplete_search_content))
        append(" ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.my_profile_guide_incomplete_search_action))
        }
        append(" ")
        append(stringResource(R.string.my_profile_guide_incomplete_search_benefit))
    }
    Text(text = text,
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        style = LocalTypography.current.bodyStyle
    )
}

/**
 * Shown for INCOMPLETE_RESUMES, which shares its tap target with SET_RESUME_VISIBILITY in
 * GuideCard.
 */
@Composable
fun IncompleteResumesGuide() {
    val text = buildAnnotatedString {
        append(stringResource(R.string.my_profile_guide_incomplete_resumes_content))
        append(" ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.my_profile_guide_incomplete_resumes_action))
        }
        append(" ")
        append(stringResource(R.string.my_profile_guide_incomplete_resumes_benefit))
    }
    Text(
        text = text,
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        style = LocalTypography.current.bodyStyle
    )
}

/**
 * Shown for INCOMPLETE_SITUATION; the tap goes to goToMySituation.
 */
@Composable
fun IncompleteSituationGuide() {
    val textSituation = buildAnnotatedString {
        append(stringResource(R.string.my_profile_guide_incomplete_situation_content))
        append(" ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.my_profile_guide_incomplete_situation_action))
        }
        append(" ")
        append(stringResource(R.string.my_profile_guide_incomplete_situation_benefit))
    }
    Text(
        text = textSituation,
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        style = LocalTypography.current.bodyStyle
    )
}

/**
 * Shown for INCOMPLETE_PERSONAL_INFOS and built from the personal-info resources; the tap goes to
 * goToCalreZo.
 */
@Composable
fun IncompleteCalreZoGuide() {
    val textSituation = buildAnnotatedString {
        append(stringResource(R.string.my_profile_guide_incomplete_personal_content))
        append(" ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(R.string.my_profile_guide_incomplete_personal_action))
        }
        append(" ")
        append(stringResource(R.string.my_profile_guide_incomplete_personal_benefit))
    }
    Text(
        text = textSituation,
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        style = LocalTypography.current.bodyStyle
    )
}

/**
 * Shown for COMPLETE, the one state whose card GuideCard disables. It uses titleStyle where the
 * other titled guides use titleSmall, and it has no body sentence.
 */
@Composable
fun CompleteGuide() {
    Row(
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.my_profile_guide_complete_title), style = LocalTypography.current.titleStyle)
        Text(stringResource(R.string.my_profile_guide_complete_content), style = LocalTypography.current.subtitleStyle)
    }
}

/**
 * Shown for CHECK_RESUME_CONSULTATIONS: a fixed lead-in followed by the contact count as a bold,
 * underlined plural phrase.
 */
@Composable
fun CheckResumeConsultationsGuide(numberResumeContacts: Int) {
    Column(
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingS),
        horizontalAlignment = Alignment.Start
    ) {
        val text = buildAnnotatedString {
            append(stringResource(R.string.my_profile_guide_check_resume_consultations_content))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                // The count is passed twice: first to choose the plural quantity, then as the
                // format argument for any placeholder in the chosen form. In English, 1 picks the
                // "one" form, while 0 or 3 pick "other".
                append(
                    pluralStringResource(
                        R.plurals.my_profile_guide_check_resume_consultations_number,
                        numberResumeContacts,
                        numberResumeContacts
                    )
                )
            }
        }
        // Unlike the other guide sentences, nothing follows the styled part, so the count ends the
        // text.
        Text(text, style = LocalTypography.current.bodyStyle)
    }
}

/**
 * Shown for SET_RESUME_VISIBILITY, with the same layout as CreateAlertGuide: a title row, then a
 * sentence with a bold, underlined middle part.
 */
@Composable
fun SetResumeVisibilityGuide() {
    Column(
        modifier = Modifier.padding(LocalSpacing.current.spacingL),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingS),
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingS), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.my_profile_guide_set_resume_visibility_title), style = LocalTypography.current.titleSmall)
            Text(stringResource(R.string.my_profile_guide_set_resume_visibility_content), style = LocalTypography.current.subtitleStyle)
        }
        // Same three-part join as in CreateAlertGuide; only the middle resource carries the bold
        // and underline span.
        val text = buildAnnotatedString {
            append(stringResource(R.string.my_profile_guide_set_resume_visibility_benefit_main))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                append(stringResource(R.string.my_profile_guide_set_resume_visibility_benefit_vital))
            }
            append(" ")
            append(stringResource(R.string.my_profile_guide_set_resume_visibility_benefit_rest))
        }
        Text(text, style = LocalTypography.current.bodyStyle)
    }
}
