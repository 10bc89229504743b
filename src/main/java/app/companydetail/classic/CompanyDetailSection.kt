/*
 * Lays out the classic company detail page as one vertically scrolling, horizontally centred
 * column: a spacer as tall as the screen height minus the end padding, then the company content,
 * then an empty-state block. Layout position and the content's line count flow back to the caller
 * through the two mutable int states it receives.
 */
package app.companydetail.classic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.companydetail.EmptyState
import app.vitae.LocalDimensions as LocalAppDimensions
import app.vm.company.CompanyDetailViewModel

@Composable
fun CompanyDetailSection(
    widthState: MutableIntState,
    sizeConverter: Float,
    screenHeight: Int,
    endPadding: Int,
    state: CompanyDetailViewModel.CompanyDetailState.CompanyClassic,
    lineCountState: MutableIntState,
    onLinkClick: (String) -> Unit,
    onApplyClick: () -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth()
            .padding(bottom = LocalAppDimensions.current.spacing2xl),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.onGloballyPositioned(
                remember(widthState, sizeConverter) { WidthMeasurer(sizeConverter, widthState) }
            ).height((screenHeight - endPadding).dp)
        )
        ContentScreen(
            endPadding,
            state.company,
            remember(lineCountState) { { lineCount: Int -> lineCountState.intValue = lineCount } },
            onLinkClick,
            onApplyClick,
        )

        EmptyState(
            Modifier.padding(horizontal = LocalAppDimensions.current.spacing2xl),
        )
    }
}
