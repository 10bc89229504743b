package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Places content below the status bar and a top bar (56dp). */
fun Modifier.topBarPadding(): Modifier = statusBarsPadding().padding(top = 56.dp)
