/*
 * Empties the field state when text is blank, such as "  ", and otherwise leaves it alone.
 */
package app.analytics.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

suspend fun TextBoxEffect(text: String, state: MutableState<TextFieldValue>) {
    if (text.isBlank()) {
        state.value = TextFieldValue("")
    }
}
