/*
 * Draws the apply form's top bar: a back button and a two-line label with the company name above
 * the offer title. The caller's ScrollState drives the bar in two ways. A derived flag tells the
 * bar whether the form has left its top. A tap on the bar animates the form back to offset 0 on
 * this composable's coroutine scope. The back button only forwards to onTapBack, so the caller
 * owns navigation.
 */
package app.apply.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.buttons.HWIconButton
import topbar.TopBarView as TopBar
import app.offer.ui.resolveCompanyName
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDimensions
import com.beldevan.android.R
import kotlinx.coroutines.launch

@Composable
fun ApplyFormTopBar(
    offerTitle: String,
    companyName: String,
    useLogo: Boolean,
    scrollState: ScrollState,
    onTapBack: () -> Unit
) {
    // derivedStateOf reduces the pixel offset to a yes/no value, so readers recompose only when it
    // flips: offset 0 gives false, while 1 or 340 both give true.
    val showTitle by remember { derivedStateOf { scrollState.value > 0 } }
    // The scroll animation started by a bar tap runs in this scope, which Compose cancels when the
    // top bar leaves composition.
    val scope = rememberCoroutineScope()
    // The label text comes from resolveCompanyName, which receives the raw company name and the
    // useLogo flag.
    val company = resolveCompanyName(LocalContext.current, companyName, useLogo)
    TopBar(
        // Tapping the bar scrolls the form back to the top
        modifier = Modifier.clickableOnce(onClick = remember(scrollState, scope) {
            { scope.launch { scrollState.animateScrollTo(0) } }
        }),
        navigationIcon = {
            Row(
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(
                    end = VitaeDimensions.current.spacingL
                )
            ) {
                // Calls onTapBack and does nothing else here.
                HWIconButton(onClick = onTapBack) {
                    Icon(
                        painter = painterResource(id = R.drawable.flip_arrow),
                        contentDescription = stringResource(R.string.returnfromapply),
                        tint = AppColorsLocal.current.text
                    )
                }
                // The company goes on the first line in the primary color at 10sp, and the
                // explicit newline starts the offer title on a line of its own.
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = AppColorsLocal.current.primary,
                            fontSize = 10.sp
                        )
                    ) {
                        append(company)
                    }
                    append("\n")
                    append(offerTitle)
                }
                // Two lines leave room for the company line and one line of title; any longer text
                // ends in an ellipsis.
                Text(
                    text = text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTypography.current.caption
                )
            }
        },
        isScrolled = showTitle
    )
}
