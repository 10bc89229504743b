package app.modifier

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A button pinned at the bottom of a screen: kept above the navigation bar with a bottom margin. */
fun Modifier.bottomButtonContainer(): Modifier = this.navigationBarsPadding().padding(bottom = 16.dp)
