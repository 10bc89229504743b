/*
 * Renders the resumes title followed by the add-resume card as a single lazy list item. The title
 * is full width in the small body style, with the screen padding on the left and right. The card
 * gets the same horizontal padding, plus the screen padding again on top, which spaces it below
 * the title. Neither element has bottom padding.
 */
package bririmex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.R
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

internal val TitleTextItemLambda: @Composable LazyItemScope.() -> Unit = {
    val titleText = stringResource(R.string.text_resumes_title)

    val bdySml = LocalTypography.localTypography.current.bodySmall

    val addResumeCardViewModifier = Modifier.fillMaxWidth(1f)
        .padding(
            horizontal = VitaeDefaults.defaultLocal.current.screenPadding,
            vertical = 0.dp
        )

    Text(
        text = titleText,
        style = bdySml,
        modifier = addResumeCardViewModifier
    )

    ResumeCardViews.AddResumeCard(
        modifier = Modifier.padding(
            horizontal = VitaeDefaults.defaultLocal.current.screenPadding,
            vertical = 0.dp
        )
            .padding(
                top = VitaeDefaults.defaultLocal.current.screenPadding,
                bottom = 0.dp
            )
    )
}
