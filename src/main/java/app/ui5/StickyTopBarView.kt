package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

/** Top bar that stays above a list; it gets a shadow once the list is scrolled past its first item. */
@Composable
fun StickyTopBarView(
    modifier: Modifier = Modifier,
    settingsContent: @Composable () -> Unit,
    firstVisibleItemIndex: Int,
) {
    Box(
        modifier.fillMaxWidth().shadow(if (firstVisibleItemIndex > 0) 4.dp else 0.dp)
            .background(AppColorsLocal.current.secondary).statusBarsPadding().height(56.dp).padding(horizontal = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) { settingsContent() }
}
