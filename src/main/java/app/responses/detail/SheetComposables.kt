/*
 * Holds two reusable composable lambdas. The first is a banner with an icon and a caption for when
 * no files are found, meant to run inside an AnimatedVisibility content scope. The second is a
 * horizontally inset divider for lazy list items. Both read spacing, colors and typography from
 * the theme's composition locals at composition time.
 */
package app.responses.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import components.ListDivider
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

object SheetComposables {
    /**
     * JvmField exposes the lambda as a plain static field on the object, with no getter.
     */
    @JvmField
    val noFilesFound: @Composable AnimatedVisibilityScope.() -> Unit = {
        val spaces = VitaeDefaults.defaultLocal.current
        Row(
            modifier =
                Modifier
                    .padding(horizontal = spaces.large)
                    .background(AppColorsLocal.local.current.bannerBackground, RoundedCornerShape(spaces.extraSmall))
                    .padding(horizontal = spaces.medium)
                    .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(spaces.medium),
        ) {
            // The row's IntrinsicSize.Max height lets fillMaxHeight size the icon to the caption's
            // height, including the caption's vertical padding.
            Image(
                painter = painterResource(R.drawable.file_not_found),
                contentDescription = null,
                modifier = Modifier.fillMaxHeight(),
            )
            Text(
                text = stringResource(R.string.any_files_found),
                style = LocalTypography.local.current.caption,
                modifier = Modifier.padding(vertical = spaces.small),
            )
        }
    }

    /**
     * The divider's horizontal inset uses the same large spacing as the banner's outer padding, so
     * the two line up at the edges.
     */
    @JvmField
    val divider: @Composable LazyItemScope.() -> Unit = {
        ListDivider(Modifier.padding(horizontal = VitaeDefaults.defaultLocal.current.large))
    }
}
