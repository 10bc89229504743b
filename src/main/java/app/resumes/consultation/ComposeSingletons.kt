/*
 * Holds two composable lambdas as properties of a single object, so each lambda is created once
 * and the same instance is reused every time it is read. One lambda is a small spacer for lazy
 * lists. The other is a location icon.
 */
package app.resumes.consultation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import app.vitae.VitaeDefaults
import androidx.compose.foundation.lazy.LazyItemScope
import com.beldevan.android.R

object ComposeSingletons {
    /**
     * The receiver is LazyItemScope, so this can be passed as a lazy list item body. It draws an
     * empty square of spacingS on each side.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(VitaeDefaults.current.spacingS))
    }

    /**
     * Draws the location pin in the primary theme colour. Its localized content description lets
     * accessibility services announce it.
     */
    val iconLambda: @Composable ()->Unit = {
        Icon(
            painter = painterResource(R.drawable.geolocalisation),
            contentDescription = stringResource(R.string.consultation_list_location_contentDescription),
            tint = AppColorsLocal.current.primary
        )
    }
}
