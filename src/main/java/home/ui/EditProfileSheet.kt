/*
 * Shows the call-to-action content for editing a profile. An icon, a title, the count subtitle and
 * a button are centred vertically in a column that scrolls when space runs short. firstProfile
 * chooses the title and button wording. It is also passed on as the editing flag for the subtitle.
 * accepted feeds the count sentence. The button only forwards taps to onTapEditProfile and holds
 * no state of its own.
 */
package home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun EditProfileContent(
    accepted: Int,
    firstProfile: Boolean,
    onTapEditProfile: () -> Unit
) {
    val context = LocalContext.current
    // Because remember is keyed only on accepted, the AnnotatedCountText keeps the context and
    // firstProfile it captured until accepted changes. derivedStateOf then evaluates that function
    // to get the subtitle. The `by` delegate reads the resulting value during composition.
    val annotated by remember(accepted) {
        derivedStateOf(AnnotatedCountText(accepted, context, firstProfile))
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalDimensions.current.spacingXxl)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image has a null content description, so accessibility services skip it.
        Image(
            painter = painterResource(R.drawable.ic_edit_profile_cta),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Spacer(modifier = Modifier.height(LocalDimensions.current.spacingXl))

        // The title wording changes with firstProfile in the same way as the button label below.
        Text(
            text = if (firstProfile) stringResource(R.string.rj_subtitle_encourage_profile)
            else stringResource(R.string.rj_subtitle_profile_improved),
            style = LocalTypography.current.title
        )
        Spacer(modifier = Modifier.size(LocalDimensions.current.spacingM))

        Text(
            text = annotated,
            style = LocalTypography.current.body,
        )

        Spacer(modifier = Modifier.height(LocalDimensions.current.spacing3xl))

        // M_PRIMARY is the button style used here. The label asks the user to edit the profile on
        // a first profile, and to check it otherwise.
        HWButton(
            text = if(firstProfile) stringResource(R.string.rj_cta_edit_your_profile)
            else stringResource(R.string.rj_cta_check_your_profile),
            onClick = onTapEditProfile,
            style = HWButtonStyle.M_PRIMARY
        )
    }
}
