/*
 * Shows a full-width block with a title, a caption that contains a tappable link, and extra space
 * below it. The link's action checks `enabled` before calling `onTapCreateHelloworkResume`, so a
 * disabled card still shows the link but a tap on it does nothing.
 */
package bririmex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import com.beldevan.android.R
import text.appendLinks
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vitae.LocalTypography as LocalVitaeTypography

@Composable
internal fun CreateResumeCard(onTapCreateHelloworkResume: () -> Unit, enabled: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalVitaeDimensions.current.spacingM)
    ) {
        Text(
            text = stringResource(R.string.create_resume_card_title),
            modifier = Modifier.fillMaxWidth(),
            style = LocalVitaeTypography.current.body2,
        )
        Text(
            text = buildAnnotatedString {
                // `appendLinks` gets the caption text and a pair of link text and tap action. The
                // action reads `enabled` from this composition, and a recomposition with a new
                // value builds a fresh lambda.
                appendLinks(
                    stringResource(R.string.create_resume_card_text),
                    stringResource(R.string.create_resume_card_link) to { if (enabled) onTapCreateHelloworkResume() },
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalVitaeDimensions.current.spacingS),
            style = LocalVitaeTypography.current.caption,
        )
        // This space sits below the caption and separates the card from whatever follows it.
        Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingXl))
    }
}
