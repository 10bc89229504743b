/*
 * Builds a full-screen view with a top bar whose navigation icon goes back, and a scrollable
 * column holding an image, two texts and a button. Both the tappable icon row and the button call
 * the same onTapBack lambda. The screen keeps no state of its own and leaves navigation to the
 * caller, taking spacing, colors and text styles from the VitaeDefaults, VitaeColors and
 * LocalTypography composition locals.
 */
package app.companydetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import topbar.TopBarView
import androidx.compose.foundation.layout.safeDrawingPadding
import app.modifier.tappable
import app.vitae.LocalTypography
import app.vitae.VitaeColors
import app.vitae.VitaeDefaults
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * Screen with a back button in the top bar and a centered, scrollable
 * illustration, title, message and button that also goes back.
 */
@Composable
fun BackHeaderView(onTapBack: () -> Unit) {
    // safeDrawingPadding comes before fillMaxSize, so the top bar and the content stay clear of
    // system bars and cutouts while still filling the space that remains.
    Column(modifier = Modifier.safeDrawingPadding().fillMaxSize()) {
        // The back row applies padding before tappable, so its spacingL start inset lies outside
        // the area that reacts to taps.
        TopBarView(
            navigationIcon = {
                Row(
                    modifier = Modifier
                        .padding(start = VitaeDefaults.current.spacingL)
                        .tappable(null) { onTapBack() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = 2131165296),
                        contentDescription = null,
                        tint = VitaeColors.current.iconTint
                    )
                }
            }
        )

        // verticalScroll lets the content scroll when it is taller than the space left under the
        // top bar, instead of being clipped.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = VitaeDefaults.current.horizontalPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has a fixed size of 128 dp; its painter, like the strings below, is looked
            // up by a raw resource ID.
            Image(
                painter = painterResource(id = 2131165411),
                contentDescription = null,
                modifier = Modifier.size(128.dp)
            )

            // sectionSpacing separates the image from the title and the message from the button,
            // while spacingS keeps the title and message closer together.
            Spacer(modifier = Modifier.height(VitaeDefaults.current.sectionSpacing))
            Text(
                text = stringResource(id = 2131755288),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.headline
            )
            Spacer(modifier = Modifier.height(VitaeDefaults.current.spacingS))
            Text(
                text = stringResource(id = 2131755287),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body
            )

            Spacer(modifier = Modifier.height(VitaeDefaults.current.sectionSpacing))
            // The primary button calls onTapBack directly, which gives a second way back besides
            // the top bar icon.
            HWButton(
                text = stringResource(id = 2131755286),
                onClick = onTapBack,
                style = HWButtonStyle.M_PRIMARY
            )
        }
    }
}
