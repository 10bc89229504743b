package app.ui.congratulations

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.vitae.PromptCard
import com.beldevan.android.R

/** The home board's card once the profile is complete; it has nothing to tap. */
@Composable
fun CongratulationsCard(width: Float) =
    PromptCard(width, stringResource(R.string.prompt_congratulations), null)
