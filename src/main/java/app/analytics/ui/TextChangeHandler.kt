/*
 * Acts as a text field change callback. It trims input to maxLength and lets validator veto it,
 * and only then notifies onValueChange and stores the new field value.
 */
package app.analytics.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextChangeHandler(
    private val maxLength: Int?,
    private val validator: (String) -> Boolean,
    private val minLines: Int,
    private val onValueChange: (String) -> Unit,
    private val state: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(s: TextFieldValue) {
        val validValue = if (maxLength != null) {
            s.text.take(maxLength)
        } else {
            s.text
        }

        if (validator(validValue)) {
            // With minLines 1 a trailing newline is rejected, and a minLines of 0 or below rejects
            // every edit.
            if ((minLines == 1 && !validValue.endsWith("\n")) || minLines > 1) {
                onValueChange(validValue)
                state.value = if (validValue.length == s.text.length) s else s.copy(text = validValue)
            }
        }
    }
}
