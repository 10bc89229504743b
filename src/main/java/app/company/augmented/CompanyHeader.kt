/*
 * Draws the company header card: a rounded, coloured column that slides vertically by a
 * caller-supplied offset and holds the company details, a pager control and an optional count
 * badge. Layout data flows back out through two callbacks. The name position goes to
 * CompanyHeaderView, and the pager control's bottom edge is reported in dp, measured both from the
 * root and from this column. The caller supplies the slide through headerOffsetProvider and
 * receives the measured edges back.
 */
package app.company.augmented

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.companydetail.CompanyHeaderView
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults
import kotlin.math.roundToInt
import pager.PagerControl

@Composable
fun CompanyHeader(
    isFollowing: Boolean,
    companyName: String,
    city: String,
    sector: String,
    notificationCount: Int,
    headerOffsetProvider: () -> Number,
    pagerState: PagerState,
    onCompanyNamePositioned: (Int) -> Unit,
    onPagerControlPositioned: (Int, Int) -> Unit
) {
    // The badge label is recomputed only when the count changes. A count of 100 or more becomes
    // "99+", 1 to 99 shows the digits (7 gives "7"), and zero or a negative count gives null,
    // which hides the badge.
    val notificationText = remember(notificationCount) {
        val count = notificationCount
        when {
            count >= 100 -> "99+"

            count > 0 -> count.toString()

            else -> null
        }
    }
    // Pixels per dp. It turns the provided offset into pixels and turns measured pixels back into
    // dp.
    val density = LocalDensity.current.density
    Column(
        Modifier
            .fillMaxWidth()
            .offset {
                // The provider is called inside the offset lambda, during placement, and its value
                // is treated as dp: 10 at density 2.5 gives y = 25 px, and toInt drops any
                // fraction. The offset comes before background and padding, so the rounded
                // background moves with the content.
                IntOffset(
                    x = 0,
                    y = (headerOffsetProvider().toFloat() * density).toInt()
                )
            }
            .background(
                AppColorsLocal.current.secondary,
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .padding(
                all = VitaeDefaults.defaultLocal.current.spacing2xl
            ),
        Arrangement.Top,
        Alignment.Start
    ) {
        // isFollowing is passed as icon, and the name-position callback is handed through
        // unchanged.
        CompanyHeaderView(
            companyName = companyName,
            city = city,
            sector = sector,
            icon = isFollowing,
            onCompanyNamePositioned = onCompanyNamePositioned
        )
        Spacer(
            Modifier.height(VitaeDefaults.defaultLocal.current.spacing2xl)
        )
        Box(
            Modifier
                .fillMaxWidth()
                .onGloballyPositioned { positioned ->
                    // Bottom edge of the pager control, in dp
                    val bottom = positioned.positionInRoot().y.toInt() + positioned.size.height
                    // The root-relative bottom is converted back to dp and rounded. For example, a
                    // root y of 300 px plus a height of 120 px at density 3 gives 140 dp.
                    val bottomDp: Int = (bottom / density).roundToInt()
                    // This measures the same edge from the enclosing Column's content. The slide
                    // offset sits on the Column's own modifier, so it does not change this value.
                    val bottomInParentDp: Int =
                        ((positioned.positionInParent().y.toInt() + positioned.size.height) / density).roundToInt()
                    // Reports the root-relative bottom first, then the column-relative bottom,
                    // both in dp. This runs again after any layout that moves the box, including
                    // header slides.
                    onPagerControlPositioned(bottomDp, bottomInParentDp)
                },
            Alignment.TopStart
        ) {
            PagerControl(
                listOf(
                    stringResource(2131755298),
                    stringResource(2131755297)
                ),
                pagerState,
                Modifier.fillMaxWidth()
            )
            // No badge is composed when the label is null. Otherwise it is pinned to the box's
            // top-end corner and nudged 8 dp right and 4 dp up, so it overhangs the pager
            // control's corner. The offset comes before the background, so the circle moves with
            // the text.
            notificationText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(
                            x = 8.dp,
                            y = (-4).dp
                        )
                        .background(
                            AppColorsLocal.current.error,
                            CircleShape
                        )
                        .padding(
                            horizontal = VitaeDefaults.defaultLocal.current.spacingS,
                            vertical = VitaeDefaults.defaultLocal.current.spacingXs
                        ),
                    color = AppColorsLocal.current.secondary,
                    style = LocalTypography.current.body
                )
            }
        }
    }
}
