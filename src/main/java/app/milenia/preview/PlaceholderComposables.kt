package app.milenia.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

/** Default placeholder: an icon tinted with the primary color. */
internal val placeholderContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_note),
        contentDescription = stringResource(R.string.content_description_placeholder),
        tint = AppColorsLocal.current.primary,
    )
}
