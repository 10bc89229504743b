/*
 * Picks one of three views from two flags, checking loading first, so a screen that is both
 * loading and in error shows only the centred spinner.
 */
package state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shows a spinner while [isLoading], else [errorContent] when [isError], else [content]. */
@Composable
fun LoadingErrorContainer(
    isLoading: Boolean,
    isError: Boolean,
    content: @Composable () -> Unit,
    errorContent: @Composable () -> Unit,
) {
    // Branch order matters: the error view appears only once loading is false.
    when {
        isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        isError -> errorContent()
        else -> content()
    }
}
