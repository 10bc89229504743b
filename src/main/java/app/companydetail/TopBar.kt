package app.companydetail

import androidx.compose.runtime.Composable
import app.vitae.AppColorsLocal

/**
 * Top bar of the classic company page: the company top bar whose background fades in with
 * [alphaProvider] (0 over the cover, 1 once the cover is hidden).
 */
@Composable
fun TopBar(
    alphaProvider: () -> Float,
    isTitleVisibleProvider: () -> Boolean,
    companyName: String,
    logoUrl: String,
    isCollapsedProvider: () -> Boolean,
    onHeightChanged: (Int) -> Unit,
    onTapTopBar: () -> Unit,
    onBackClick: () -> Unit,
    onShare: () -> Unit,
) {
    CompanyTopBar(
        { AppColorsLocal.current.background.copy(alpha = alphaProvider()) },
        isTitleVisibleProvider,
        companyName,
        false,
        isCollapsedProvider,
        onHeightChanged,
        onTapTopBar,
        onBackClick,
        onShare,
    )
}
