/*
 * Emits a header spacer and the company content for the classic company page, then a bold
 * total-offers count with a plural label, then a clickable filter tag with a badge. Like the
 * detail section, it reports the spacer's window position through widthState and the content's
 * line count through lineCountState. It emits no container of its own, so the caller's layout
 * arranges these elements.
 */
package app.companydetail.classic

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.components.tags.HWTagStyle
import androidx.compose.ui.text.font.FontWeight
import app.tags.drawTagWithBadge
import app.vitae.LocalDimensions as LocalAppDimensions
import app.vitae.LocalTypography as LocalAppTypography
import app.vm.company.CompanyDetailViewModel

@Composable
fun CompanyTagsSection(
    widthState: MutableIntState,
    sizeConverter: Float,
    screenHeight: Int,
    endPadding: Int,
    model: CompanyDetailViewModel.CompanyDetailState.CompanyClassic,
    lineCountState: MutableIntState,
    setLineCountState: (String) -> Unit,
    onLinkClick: () -> Unit,
    state: CompanyDetailViewModel.OffersState,
    onApplyClick: () -> Unit,
) {
    Spacer(
        modifier = Modifier.onGloballyPositioned(
            remember(widthState, sizeConverter) { WidthMeasurer(sizeConverter, widthState) }
        ).height((screenHeight - 16 - endPadding).dp)
    )
    ContentScreen(
        endPadding,
        model.company,
        remember(lineCountState) { { lineCount: Int -> lineCountState.intValue = lineCount } },
        setLineCountState,
        onLinkClick,
    )
    
    val totalOffersText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            ),
        ) {
            var number = state.totalHits.toString()
            var index = number.length
            // Groups the digits by three, separated by spaces
            if (index > 3) {
                var digits = 0
                while (--index > 0) {
                    if (++digits == 3) {
                        number = StringBuilder(number).insert(index, " ").toString()
                        digits = 0
                    }
                }
            }
            append(number)
        }
        // The space separates the bold count from the plural label, which is chosen by totalHits
        // and takes the company name as its format argument.
        append(" ")
        append(
            pluralStringResource(
                2131623943,
                state.totalHits,
                model.company.name
            )
        )
    }
    
    Text(
        text = totalOffersText,
        modifier = Modifier.padding(
            start = LocalAppDimensions.current.spacing2xl,
            end = LocalAppDimensions.current.spacing2xl,
        ),
        style = LocalAppTypography.current.body
    )
    
    // The badge shows state.countFilter, and a click calls onApplyClick through a lambda
    // remembered per onApplyClick instance, so the same callback is reused across recompositions.
    drawTagWithBadge(
        modifier = Modifier.padding(
            start = LocalAppDimensions.current.spacing2xl,
            top = LocalAppDimensions.current.spacingL,
            end = LocalAppDimensions.current.spacing2xl,
        ),
        text = stringResource(2131755289),
        count = state.countFilter,
        isSelected = false,
        isClickable = true,
        leadingIcon = painterResource(2131165333),
        tagStyle = HWTagStyle.S_PRIMARY,
        onClick = remember(onApplyClick) { { onApplyClick() } },
    )
}
