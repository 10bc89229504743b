/*
 * Renders the resumes description as one lazy list item. The text spans the full width in the
 * small body style, with the screen padding on the left and right and no vertical padding, so its
 * spacing from neighbouring items comes from the list itself.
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

/**
 * The bodySmall style is read from the composition local on each composition, so it follows the
 * current typography theme.
 */
internal val BodyTextItemLambda: @Composable LazyItemScope.() -> Unit = {
    val bdyMdm = LocalTypography.current.bodySmall

    Text(
        text = stringResource(R.string.text_resumes_description),
        style = bdyMdm,
        modifier = Modifier.fillMaxWidth(1f)
            .padding(
                horizontal = VitaeDefaults.defaultLocal.current.screenPadding,
                vertical = 0.dp
            )
    )
}
