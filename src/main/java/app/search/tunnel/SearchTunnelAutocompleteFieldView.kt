/*
 * Draws a labelled search field with two modes chosen by the caller's isFocused flag: a collapsed
 * summary and an editable single-line input. Both modes share one TextFieldState. Tapping the
 * collapsed field seeds that state with hintText and calls onTapToOpen, and editing only starts
 * once the caller passes isFocused = true. While editing, the input takes focus when it appears
 * and the back gesture calls onClose.
 */
package app.search.tunnel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton
import modifiers.noRippleClickable
import theme.HwTheme

/**
 * hintText is the current value, shown when collapsed and copied into the editor on open; hint is
 * grey placeholder text shown when there is no value or the input is blank.
 */
@Composable
fun SearchTunnelAutocompleteField(title: String, state: TextFieldState, hintText: String?, hint: String, isFocused: Boolean, onTapToClear: () -> Unit, onTapToOpen: () -> Unit, onClose: () -> Unit) {
    // Shadows the parameter, so the label always renders upper-cased.
    val title = title.uppercase()
    // Remembered so the same requester stays attached across recompositions, which lets the focus
    // request below reach the text field.
    val focusRequester = remember { FocusRequester() }

    val fieldModifier = Modifier.fillMaxWidth()
        .border(
            width = 1.dp,
            color = if (isFocused) HwTheme.colors.accent else HwTheme.colors.greyLight,
            shape = RoundedCornerShape(8)
        )
        .padding(vertical = HwTheme.dimensions.verticalPadding, horizontal = HwTheme.dimensions.horizontalPadding)
        .noRippleClickable(null) {
            // Taps while editing are ignored, so the user's typed text is not overwritten by
            // hintText.
            if (!isFocused) {
                // A null hintText seeds empty text. For example, "Paris" becomes the editor text
                // with the cursor after the final s.
                state.setTextAndPlaceCursorAtEnd(hintText.orEmpty())
                onTapToOpen()
            }
        }

    Column(modifier = fieldModifier, verticalArrangement = Arrangement.spacedBy(HwTheme.dimensions.itemSpacing)) {
        Text(title, style = HwTheme.typography.label)
        // There are three cases: collapsed with a non-blank value shows the value row, focused
        // shows the editor, and anything else falls to the grey hint. A hintText of "  " while
        // collapsed reaches the hint branch.
        if (!hintText.isNullOrBlank() || isFocused) {
            if (!isFocused) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight gives the value all width left over by the clear button, so long
                    // values are cut with an ellipsis on one line.
                    Text(
                        hintText ?: "",
                        modifier = Modifier.weight(1f, fill = true),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HwTheme.typography.body
                    )
                    // Empties the shared state and tells the caller. isFocused does not change
                    // here.
                    HWIconButton(
                        onClick = {
                            state.clearText()
                            onTapToClear()
                        },
                        modifier = Modifier.padding(start = HwTheme.dimensions.verticalPadding).size(12.dp)
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            } else {
                val modifier = Modifier.focusRequester(focusRequester)
                BasicTextField(
                    state = state,
                    modifier = modifier,
                    textStyle = HwTheme.typography.body,
                    lineLimits = TextFieldLineLimits.SingleLine,
                    cursorBrush = SolidColor(HwTheme.colors.accent),
                    decorator = { innerTextField ->
                        Box {
                            // The placeholder sits behind the inner field in the same Box and
                            // shows for empty or whitespace-only text.
                            if (state.text.isBlank()) {
                                Text(
                                    hint,
                                    style = HwTheme.typography.body,
                                    color = HwTheme.colors.grey
                                )
                            }
                            innerTextField()
                            // Unlike the collapsed clear button, this one only empties the state
                            // and does not call onTapToClear.
                            if (!state.text.isBlank()) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End
                                ) {
                                    HWIconButton(
                                        onClick = { state.clearText() },
                                        modifier = Modifier.size(16.dp)
                                    ) {
                                        Icon(Icons.Filled.Close, contentDescription = null)
                                    }
                                }
                            }
                        }
                    })
                // Focus the field as soon as it enters the composition
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so it runs each time the editing branch enters composition,
                    // not on every recomposition.
                    focusRequester.requestFocus()
                }
                // Composed only in the editing branch, so back presses are intercepted only while
                // editing.
                BackHandler {
                    onClose()
                }
            }
        } else {
            Text(hint, style = HwTheme.typography.body, color = HwTheme.colors.grey)
        }
    }
}
