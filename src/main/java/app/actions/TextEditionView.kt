/*
 * A full-screen text editor in Compose. It shows a top bar with a back icon and a clear action,
 * and below it a scrolling BasicTextField that fills the remaining height. The caller owns the
 * TextFieldState: the view reads it to decide what to draw and empties it from the clear action.
 * When the editor first appears it requests focus, and afterwards it follows text changes to
 * auto-scroll. A second entry point takes a plain-string info message and a remembered default
 * FocusRequester.
 */
package app.actions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import app.buttons.HWIconButton as AppIconButton
import app.modifier.clickableOnceWithLabel
import androidx.compose.foundation.layout.imePadding
import app.modifier.withSystemBarPadding
import topbar.TopBarView
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import kotlinx.coroutines.flow.collectLatest

/**
 * The focusRequester is attached to the text field below, so a caller holding the same instance
 * can also move focus into it.
 */
@Composable
fun TextEditionView(
    title: String,
    state: TextFieldState,
    hint: String,
    infoMessage: AnnotatedString,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
    textStyle: TextStyle = LocalTypography.current.textLarge,
) {
    // The field's verticalScroll modifier and the auto-scroll effect share this state; remembering
    // it keeps the scroll offset across recompositions.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.withSystemBarPadding().fillMaxSize()
    ) {
        TopBarView(
            navigationIcon = {
                AppIconButton(
                    onClick = onBack,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_back),
                        stringResource(R.string.action_back),
                        tint = AppColorsLocal.current.primary
                    )
                }
            },
            title = title,
            actions = {
                Text(
                    text = stringResource(R.string.action_clear),
                    style = LocalTypography.current.link,
                    textDecoration = TextDecoration.Underline,
                    modifier = (if (state.text.isEmpty()) Modifier.alpha(0.5f) else Modifier)
                        .padding(end = VitaeDefaults.defaultLocal.current.spacingL)
                        .clickableOnceWithLabel("", onClick = { state.clearText() })
                )
            },
        )
        // weight(1f) gives the field all the Column height left under the top bar, and
        // verticalScroll lets longer text scroll within that space. imePadding adds bottom space
        // while the keyboard is shown.
        BasicTextField(
            state = state,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .weight(1f)
                .padding(horizontal = VitaeDefaults.defaultLocal.current.contentPadding)
                .padding(top = VitaeDefaults.defaultLocal.current.contentPadding)
                .padding(bottom = VitaeDefaults.defaultLocal.current.spacingL)
                .imePadding(),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
            decorator = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Hint and info line are drawn only while the text is empty; the Box stacks
                    // innerTextField on top of them, so the cursor appears over the hint.
                    if (state.text.isEmpty()) {
                        Column {
                            Text(
                                text = hint,
                                color = AppColorsLocal.current.grey,
                                style = LocalTypography.current.textLarge
                            )
                            // An empty message skips the row, so only the hint shows; for example,
                            // the wrapper given "" produces AnnotatedString("") with empty text.
                            if (infoMessage.text.isNotEmpty()) {
                                Row(
                                    modifier = Modifier.padding(top = VitaeDefaults.defaultLocal.current.contentPadding)
                                ) {
                                    Icon(
                                        painterResource(R.drawable.ic_info),
                                        "",
                                        Modifier
                                            .padding(top = VitaeDefaults.defaultLocal.current.spacing2xs)
                                            .size(12.dp),
                                        tint = AppColorsLocal.current.grey
                                    )
                                    Text(
                                        text = infoMessage,
                                        modifier = Modifier.padding(start = VitaeDefaults.defaultLocal.current.spacingXs),
                                        color = AppColorsLocal.current.grey,
                                        style = LocalTypography.current.caption
                                    )
                                }
                            }
                        }
                    }
                    // Called unconditionally, so the editable field exists whether or not the
                    // placeholder is shown.
                    innerTextField()
                }
            }
        )
        // Keyed on Unit, so the effect runs once when the view enters composition rather than on
        // every recomposition. By then the focusRequester modifier on the field has been applied.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // Keeps the end of the text in view while the cursor sits at the end
        LaunchedEffect(Unit) {
            // snapshotFlow emits whenever state.text changes. collectLatest cancels a scroll
            // animation still running when newer text arrives, so only the latest scroll
            // completes.
            snapshotFlow { state.text }.collectLatest {
                // With 10 characters and the cursor at 10, the view scrolls to maxValue; an edit
                // with the cursor at 4 leaves the scroll position unchanged.
                if (state.selection.end == state.text.length) {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            }
        }
    }
    // Sits outside the Column and intercepts system back while this view is composed, routing it
    // to the same onBack as the top-bar icon.
    BackHandler(onBack = onBack)
}

/**
 * Wraps a String info message into an AnnotatedString; the default FocusRequester is remembered,
 * so the same instance survives recompositions.
 */
@Composable
fun TextEditionViewWithDefaults(
    title: String,
    state: TextFieldState,
    hint: String,
    infoMessage: String,
    onBack: () -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    textStyle: TextStyle = LocalTypography.current.textLarge,
) {
    // Arguments are passed by position and must match TextEditionView's parameter order.
    TextEditionView(
        title, state, hint, AnnotatedString(infoMessage), onBack, focusRequester,
        textStyle,
    )
}
