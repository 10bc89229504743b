package app.ui.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.vitae.PromptCard
import com.beldevan.android.R

/** The home board's card that turns the notifications on. */
@Composable
fun TapButton(width: Float, onClick: () -> Unit) =
    PromptCard(width, stringResource(R.string.prompt_optin_notifications), onClick)
