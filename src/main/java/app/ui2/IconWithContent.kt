/*
 * Lays out a full-width clickable row with three parts: a tinted leading icon on its own rounded
 * background, caller content in the middle, and a trailing icon in a circle, by default a chevron.
 * The caller supplies the leading painter and colours. The trailing badge always uses the theme's
 * primary and secondary colours. Gaps and outer padding come from the theme's spacingL, and a tap
 * runs onClick through clickableOnceWithLabel.
 */
package app.ui2

import com.beldevan.android.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnceWithLabel
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults

/**
 * Компонент с картинкой и содержимым, можно кликать
 */
@Composable
fun IconWithContent(
    icon: Painter,
    tint: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,

    @DrawableRes iconRes: Int = R.drawable.chevron_right,
    viewContent: @Composable BoxScope.() -> Unit,
    onClick: () -> Unit,
) {
    // Background comes before padding, so the grey rounded fill also covers the padded band.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColorsLocal.current.greyLighter, shape = RoundedCornerShape(8.dp))
            .padding(VitaeDefaults.defaultLocal.current.spacingL)
            .clickableOnceWithLabel {
                onClick()
            },
        horizontalArrangement = Arrangement.spacedBy(VitaeDefaults.defaultLocal.current.spacingL),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At 32dp with 8dp padding, the glyph gets a 16dp area; contentDescription is null, so it
        // adds no accessibility label.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
                .padding(8.dp),
            tint = tint
        )

        // weight(1f) gives this box all the width left after the two 32dp icons and the two
        // spacingL gaps.
        Box(
            modifier = Modifier
                .weight(1f)
                .align(alignment = Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            viewContent()
        }

        // 10dp padding inside the 32dp circle leaves a 12dp glyph, smaller than the leading icon's
        // 16dp.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .background(color = AppColorsLocal.current.primary, shape = CircleShape)
                .padding(10.dp),
            tint = AppColorsLocal.current.secondary
        )
    }
}
