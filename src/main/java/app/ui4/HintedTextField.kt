/*
 * Draws a single-line text field with a hint, a focus-coloured border, a clear button and a
 * visibility toggle that switches the text between masked and plain rendering. The field does not
 * own its text: edits and clearing are reported through onValueChange, and the displayed value
 * changes only when the caller passes a new value. Focus and visibility are kept in local state,
 * and each change is forwarded to its callback. Focus drives the border colour, the toggle tint
 * and whether the clear button appears.
 */
package app.ui4

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.VitaeDimensions
import app.vitae.LocalTypography as VitaeFonts
import app.buttons.HWIconButton as AppIconButton

@Composable
fun HintedTextField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    onPasswordVisibilityChange: (Boolean) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {

    // Starts false, so the text is masked until the toggle is pressed; the flag survives
    // recomposition but resets if the field leaves composition.
    var passwordVisible by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }

    val borderColor = if (isFocused) AppColorsLocal.current.primary else AppColorsLocal.current.greyLight

    // Keyed on onFocusChange so a new callback rebuilds the handler; the local flag is set before
    // forwarding so both stay in step.
    val handleFocusChange: (FocusState) -> Unit = remember(onFocusChange) {
        { focusState ->
            isFocused = focusState.isFocused
            onFocusChange(focusState.isFocused)
        }
    }

    // While masked, a new PasswordVisualTransformation is created on each recomposition.
    val visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
    val textStyle =  VitaeFonts.current.body

    // Border is applied before padding, so the horizontal padding sits inside the 44 dp high
    // rounded outline.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(horizontal = VitaeDimensions.current.spacingM)
            .onFocusChanged(handleFocusChange),
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingS),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text area all width left after the 24 dp icons and spacing.
                Box(modifier = Modifier.weight(1f)) {
                    // The hint is drawn in the same Box as the text and shows only while value is
                    // empty, disappearing as soon as one character arrives.
                    if (value.isEmpty()) {
                        Text(
                            text = hint,
                            color = AppColorsLocal.current.grey,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = VitaeFonts.current.caption
                        )
                    }
                    // Called once here, in every case, so the editable text is always placed, hint
                    // or not.
                    innerTextField()
                }

                // Clear button, only while the field is focused and not empty
                if (isFocused && value.isNotEmpty()) {
                    // Clearing works only through the caller: it reports an empty string and
                    // relies on value being updated.
                    AppIconButton(
                        onClick = { onValueChange("") },
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(24.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                }

                // Flips the local flag and reports the new value, so the callback receives true
                // when text becomes readable.
                AppIconButton(
                    onClick = {
                        passwordVisible = !passwordVisible
                        onPasswordVisibilityChange(passwordVisible)
                    },
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp)
                ) {
                    // Shows VisibilityOff while text is readable, Visibility while masked; the
                    // tint follows focus like the border.
                    Icon(
                        imageVector = if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null,
                        tint = if (isFocused) AppColorsLocal.current.primary else AppColorsLocal.current.grey
                    )
                }
            }
        }
    )
}
