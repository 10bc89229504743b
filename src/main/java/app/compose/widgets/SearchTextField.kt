/*
 * Wraps an outlined single-line text field whose focus is driven from both sides. The isFocused
 * parameter requests focus, and real focus changes are reported back through onFocusChange. A
 * small spinner takes the trailing slot while isLoading holds, and the optional leading painter is
 * drawn as an icon. Borders use the primary colour when focused and light grey otherwise.
 */
package app.compose.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

/**
 * Single-line search field of the onboarding steps: reports focus changes (the screens open their
 * suggestion list on focus), shows a spinner while [isLoading] and takes focus back when [isFocused].
 */
@Composable
fun SearchTextField(
    value: String,
    isLoading: Boolean,
    placeholder: String,
    isFocused: Boolean,
    onFocusChange: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: Painter? = null,
) {
    // The requester is remembered, so the same instance stays attached to the field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // The effect restarts only when isFocused changes, and on first composition. A change to true
    // requests focus. A change to false does nothing here, so clearing focus is left to the focus
    // system or to the caller.
    LaunchedEffect(isFocused) {
        if (isFocused) focusRequester.requestFocus()
    }
    // onFocusChange fires only when the real focus differs from isFocused, so a caller that
    // already holds the matching state gets no echo. For example, once isFocused turns true and
    // the request succeeds, no callback fires. A user tap while isFocused is false reports true.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused != isFocused) onFocusChange(it.isFocused) },
        placeholder = { Text(placeholder) },
        leadingIcon = leadingIcon?.let { { Icon(it, contentDescription = null) } },
        trailingIcon = if (isLoading) { { CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) } } else null,
        singleLine = true,
        textStyle = LocalTypography.current.body,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColorsLocal.current.primary,
            unfocusedBorderColor = AppColorsLocal.current.greyLight,
        ),
    )
}
