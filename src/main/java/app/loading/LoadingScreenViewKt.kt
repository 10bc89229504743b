package app.loading

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.LoadResult
import app.milenia.preview.placeholderContent
import androidx.compose.ui.draw.alpha
import loading.HWCircularProgressIndicator as progressIndicator
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import kotlinx.coroutines.delay

/**
 * Renders the appropriate composable based on [loadState]:
 *  - **Success** → invokes [content] with the model.
 *  - **Loading** → invokes [content] with the previous model when [usePrevious] is true and one exists.
 *  - **Failure** → invokes [errorContent] with the error.
 *  - Otherwise shows [loadingView].
 */
@Composable
fun <T : Any> loadStateView(
    loadState: LoadResult<T>,
    label: String?,
    usePrevious: Boolean = false,
    content: @Composable (T) -> Unit,
    errorContent: @Composable (Throwable, (() -> Unit)?) -> Unit,
) {
    // Keyed on loadState alone. Yields the Success model, Loading's previousModel only when
    // usePrevious, and null for anything else, including Failure.
    val model = remember(loadState) {
        when (loadState) {
            is LoadResult.Success -> loadState.model
            is LoadResult.Loading -> loadState.previousModel.takeIf { usePrevious }
            else -> null
        }
    }
    when {
        // The model is checked first, so a Loading state that carries a previous model shows
        // content instead of the spinner.
        model != null -> content(model)
        // No retry callback is passed from here; errorContent always gets null.
        loadState is LoadResult.Failure -> errorContent(loadState.throwable ?: Exception(), null)
        else -> loadingView(label = label)
    }
}

/**
 * Shows [loadingView] while [isLoading], otherwise [content].
 */
@Composable
fun contentWithState(
    isLoading: Boolean,
    label: String? = null,
    content: @Composable () -> Unit,
) {
    // showPlaceholder is fixed to false, so the placeholder is never shown here.
    loadingOrContent(
        isLoading = isLoading,
        showPlaceholder = false,
        label = label,
        content = content,
    )
}

/**
 * Switches between [loadingView], [placeholder] and [content].
 *
 * @param showPlaceholder When true and not loading, renders [placeholder] instead of [content].
 * @param label           Optional label shown below the loading indicator.
 * @param placeholder     Content shown when [showPlaceholder] is true.
 */
@Composable
fun loadingOrContent(
    isLoading: Boolean,
    showPlaceholder: Boolean,
    label: String? = null,
    content: @Composable () -> Unit,
    placeholder: @Composable () -> Unit = placeholderContent,
) {
    when {
        // Loading takes precedence over showPlaceholder.
        isLoading -> loadingView(label = label)
        showPlaceholder -> placeholder()
        else -> content()
    }
}

/**
 * Full-screen loading indicator.
 * Optionally displays a [label] below the indicator, fading in after a 1s delay.
 */
@Composable
fun loadingView(label: String? = null) {
    // Becomes true one second after composition when a label is shown
    val delayPassed = remember { mutableStateOf(false) }

    // Fade-in animation for label text
    val contentAlpha by animateFloatAsState(
        targetValue = if (delayPassed.value) 1f else 0f,
        animationSpec = tween(durationMillis = 400, easing = FastOutLinearInEasing),
        label = "labelAlpha",
    )

    if (label != null) {
        // This starts only while a label is present. delayPassed is remembered outside it, so once
        // set it stays true even if the label later changes.
        LaunchedEffect(Unit) {
            delay(1000L)
            delayPassed.value = true
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 64.dp),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.spacingL),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        progressIndicator(
            color = AppColorsLocal.current.primary,
            modifier = Modifier.size(64.dp),
        )

        // Label
        if (label != null) {
            // contentAlpha runs from 0 to 1 over 400 ms after the 1 s delay, so the label is fully
            // scaled at about 1.4 s.
            Text(
                text = label,
                modifier = Modifier.alpha(contentAlpha),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body,
            )
        }
    }
}
