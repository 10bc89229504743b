/*
 * Shows a centred, scrollable prompt asking for notification permission and sends the system's
 * answer back to the caller. A RequestPermission launcher delivers a Boolean to a remembered
 * PermissionResultHandler of kind 0. That handler calls onTapToAuthorize when permission is
 * granted, and logs and calls onPermissionDenied when it is refused. The button's click handler is
 * a NotificationPermissionLambda built from the launcher, the context and onTapToAuthorize.
 */
package app.permissions

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vitae.LocalTypography as LocalVitaeTypography
import app.buttons.HWButton

object NotificationPermissionPrompt {
    @Composable
    fun Content(onTapToAuthorize: () -> Unit, onPermissionDenied: () -> Unit, composer: Composer?, changed: Int) {
        val context: Context = LocalContext.current
        val contract = ActivityResultContracts.RequestPermission()
        // Keyed on both callbacks, so new callbacks rebuild the handler. Unchanged callbacks reuse
        // the same object across recompositions.
        val onResult: PermissionResultHandler = remember(onTapToAuthorize, onPermissionDenied) { PermissionResultHandler(0, onTapToAuthorize, onPermissionDenied) }
        // The launcher is registered during composition, before any click can happen. The
        // permission string is supplied only when it is launched.
        val launcher: ManagedActivityResultLauncher<String, Boolean> = rememberLauncherForActivityResult(contract, onResult)
        // Center arrangement keeps the content mid-screen, and verticalScroll takes over when the
        // content is taller than the screen.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = LocalVitaeDimensions.current.spacingM).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription keeps this 96 dp image out of accessibility announcements.
            Image(
                modifier = Modifier.size(96.dp),
                painter = painterResource(id = 2131165437),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingL))
            Text(text = stringResource(id = 2131755658), style = LocalVitaeTypography.current.title)
            Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingS))
            Text(text = stringResource(id = 2131755656), style = LocalVitaeTypography.current.body)
            Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingXl))
            val style: HWButtonStyle = HWButtonStyle.M_PRIMARY
            val text: String = stringResource(id = 2131755657)
            // Rebuilt only when the launcher, context or onTapToAuthorize changes, so the button
            // does not get a new handler on each recomposition.
            val onClick: NotificationPermissionLambda = remember(launcher, context, onTapToAuthorize) { NotificationPermissionLambda(launcher, context, onTapToAuthorize) }
            // The cast requires NotificationPermissionLambda to be a () -> Unit, or it throws
            // ClassCastException.
            HWButton(text = text, style = style, onClick = onClick as () -> Unit, enabled = true)
        }
    }
}
