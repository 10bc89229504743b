package topbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui5.TopBarBuilders

/**
 * The screens' top bar: navigation icon at the start, [title] in the middle, [actions] at the end;
 * [isScrolled] shows the bar's bottom edge while the content is scrolled.
 */
@Composable
fun TopBarView(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIcon: (@Composable BoxScope.() -> Unit)? = null,
    actions: (@Composable BoxScope.() -> Unit)? = null,
    isScrolled: Boolean = false,
) {
    if (title != null) {
        TopBarBuilders.TitledTopBar(modifier, navigationIcon, title, actions, isScrolled)
    } else {
        TopBarBuilders.TopBar(modifier, navigationIcon, actions, isScrolled)
    }
}
