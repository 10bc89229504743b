package app.ui.resume

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.vitae.PromptCard
import com.beldevan.android.R

/** The home board's card that leads to the CV's visibility. */
@Composable
fun showTapSheet(width: Float, onClick: () -> Unit) =
    PromptCard(width, stringResource(R.string.prompt_optin_cv), onClick)
