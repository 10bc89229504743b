/*
 * Renders one survey question as a card with a radio-button list of its answer options and an
 * optional collapsible explanation. The caller owns the selection: it passes the chosen response
 * in and gets taps back through the callback, so this code never records a choice itself. The only
 * local state is whether the explanation is open. When dimmed, the whole card fades and taps are
 * swallowed, and a coloured divider is drawn over the centre.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components2.PaddedContainer
import androidx.compose.material3.HorizontalDivider
import app.modifier.clickableOnce
import app.modifier.clickableOnceWithLabel
import app.survey.Survey
import app.survey.SurveyResponse
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppDimensionsLocal
import app.vitae.LocalTypography as AppTypographyLocal
import app.vitae.VitaeColors

@Composable
fun SurveyOptions(
    selectedResponse: SurveyResponse?,
    survey: Survey,
    selectedColor: Color,
    dimmed: Boolean,
    modifier: Modifier = Modifier,
    onTapOnRadioBtn: (SurveyResponse) -> Unit
) {
    // Remembered without keys, so the open or closed state survives recomposition and is not reset
    // when a different survey is passed at the same position.
    val openExplanation = remember { mutableStateOf(false) }
    // The disabled colours match the enabled ones, so the card looks the same whatever enabled
    // state the container applies.
    PaddedContainer(modifier = modifier, colors = CardColors(containerColor = selectedColor, contentColor = AppColorsLocal.current.text, disabledContainerColor = selectedColor, disabledContentColor = AppColorsLocal.current.text)) {
        Box(contentAlignment = Alignment.Center) {
            // Options and explanation share this alpha, so dimming fades both to a quarter
            // opacity.
            Column(modifier = Modifier.alpha(if (dimmed) 0.25F else 1F)) {
                Column(modifier = Modifier.padding(AppDimensionsLocal.current.spacingL)) {
                    Text(
                        text = survey.label,
                        modifier = Modifier.padding(bottom = AppDimensionsLocal.current.spacingM),
                        style = AppTypographyLocal.current.body
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppDimensionsLocal.current.spacingL)
                    ) {
                        // Only items that are SurveyResponse become rows; other item types are
                        // skipped, and an empty list leaves just the label.
                        survey.items.filterIsInstance<SurveyResponse>().forEach { option ->
                            Row(
                                modifier = Modifier.clickableOnceWithLabel(null) {
                                    // Dimmed cards still receive the tap, but it ends here without
                                    // calling back. The radio button's own handler below uses the
                                    // same guard, so neither path can select while dimmed.
                                    if (dimmed) return@clickableOnceWithLabel
                                    onTapOnRadioBtn(option)
                                }
                            ) {
                                // Read here because the drawBehind lambda runs in a DrawScope,
                                // where composition locals cannot be read.
                                val optionBackground = AppColorsLocal.current.background
                                // Selection is decided by equality, so a null selectedResponse
                                // leaves every option unselected.
                                val isSelected = selectedResponse == option
                                RadioButton(
                                    selected = isSelected,
                                    onClick = {
                                        if (dimmed) return@RadioButton
                                        onTapOnRadioBtn(option)
                                    },
                                    modifier = Modifier.drawBehind { drawCircle(optionBackground) }.size(20.dp),
                                    enabled = true,
                                    colors = VitaeColors.resolveFallbackColors()
                                )
                                Text(
                                    text = option.label,
                                    modifier = Modifier.padding(start = AppDimensionsLocal.current.spacingS),
                                    style = AppTypographyLocal.current.labelStyle
                                )
                            }
                        }
                    }
                }
                val explanationText = survey.explanation
                // A null or whitespace-only explanation hides the divider and the toggle row
                // entirely.
                if (explanationText != null && explanationText.isNotBlank()) {
                    HorizontalDivider()
                    Column {
                        // Remembered so the ripple keeps its interaction state across
                        // recompositions.
                        val interactionSource = remember { MutableInteractionSource() }
                        Row(
                            modifier = Modifier
                                .clickableOnce(interactionSource, ripple()) {
                                    // Each tap flips the state, which drives both the chevron and
                                    // the expanding text below.
                                    openExplanation.value = !openExplanation.value
                                }
                                .fillMaxWidth()
                                .padding(AppDimensionsLocal.current.spacingL),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = stringResource(R.string.explain), color = AppColorsLocal.current.text, style = AppTypographyLocal.current.body)
                            // An up chevron marks the open state and a down chevron the closed
                            // one.
                            val arrow = if (openExplanation.value) painterResource(R.drawable.ic_chevron_up) else painterResource(R.drawable.ic_chevron_down)
                            // No content description because the adjacent text already names the
                            // control.
                            Icon(painter = arrow, contentDescription = null, modifier = Modifier.size(AppDimensionsLocal.current.spacingM))
                        }
                        AnimatedVisibility(visible = openExplanation.value) {
                            // survey.explanation is read again rather than the checked local, so
                            // orEmpty supplies the non-null String that Text needs.
                            Text(text = survey.explanation.orEmpty())
                        }
                    }
                }
            }

            // Shown on top of the dimmed content
            if (dimmed) {
                // Drawn inside the Box but outside the faded Column, so it keeps full opacity and
                // sits centred over the dimmed content.
                HorizontalDivider(color = AppColorsLocal.current.primary)
            }
        }
    }
}
