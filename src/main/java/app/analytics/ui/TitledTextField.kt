/*
 * Wraps a TextBox in HWTitledField so a text input gets a title and an error line. Title, enabled,
 * isError and modifier go to the wrapper. Every input setting goes to TextBox unchanged, except
 * that onFocus is passed as onFocusChange and hint as placeholder.
 */
package app.analytics.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun renderTitledField(
    title: String, value: String, hint: String, modifier: Modifier = Modifier,
    enabled: Boolean = true, readOnly: Boolean = false, singleLine: Boolean = false, isError: Boolean = false, label: String? = null,
    onFocus: (Boolean) -> Unit = {}, onValueChange: (String) -> Unit,
    onKeyEvent: (String) -> Boolean = { false }, keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default, visualTransformation: VisualTransformation = VisualTransformation.None,
    minLines: Int = 1, maxLines: Int = 1, flags: Int? = null
) {
    // label becomes the wrapper's secondaryText, so it shows only when enabled and isError are
    // both true. The modifier styles only the title, and a blank title draws no heading.
    HWTitledField(
        text = title, modifier = modifier, enabled = enabled, isError = isError, secondaryText = label
    ) {
        // enabled and isError go to both the wrapper and the TextBox, so the title and input agree
        // on state.
        TextBox(
            value = value, readOnly = readOnly, placeholder = hint, singleLine = singleLine, enabled = enabled,
            isError = isError, onFocusChange = onFocus, onValueChange = onValueChange, onKeyEvent = onKeyEvent,
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, visualTransformation = visualTransformation,
            minLines = minLines, maxLines = maxLines, flags = flags
        )
    }
}
