/*
 * Renders the resumes hint as one full-width lazy list item in the small body style. Unlike the
 * description item, it puts the vertical padding only on top and leaves the bottom at zero. The
 * start and end edges get the screen padding. The hint therefore sits below the item before it
 * with a gap, while nothing is added beneath it.
 */
package bririmex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

internal val PaddedTextItemLambda: @Composable LazyItemScope.() -> Unit = {
    val bdySml = LocalTypography.current.bodySmall

    Text(
        modifier = Modifier.fillMaxWidth(1f)
            .padding(
                start = VitaeDefaults.defaultLocal.current.screenPadding,
                top = VitaeDefaults.defaultLocal.current.verticalPadding,
                end = VitaeDefaults.defaultLocal.current.screenPadding
            ),
        text = stringResource(R.string.text_resumes_hint),
        style = bdySml
    )
}
