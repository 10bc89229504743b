package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.vitae.LocalDimensions
import loading.HWCircularProgressIndicator

/** The app's loading indicator centred on a full-width row (the last item of a list that loads more). */
@Composable
fun FullWidthLoadIndicator() {
    Box(Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingL), contentAlignment = Alignment.Center) {
        HWCircularProgressIndicator()
    }
}
