package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shows the loading indicator, centred on the whole space, while [isLoading]; else [content]. */
@Composable
fun LoadingContent(isLoading: Boolean, content: @Composable () -> Unit) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            HWCircularProgressIndicator()
        }
    } else {
        content()
    }
}

/** Same as [LoadingContent], for the screens that call it by this name. */
@Composable
fun LoadingScreen(isLoading: Boolean, content: @Composable () -> Unit) = LoadingContent(isLoading, content)
