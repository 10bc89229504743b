/*
 * Provides stateless composable lambdas for list states. The first swaps between a spinner and an
 * icon based on its Boolean argument. The other three each draw one fixed 16.dp icon in the
 * primary colour. Each reads colours from composition locals when invoked, so it follows whichever
 * theme encloses the call site.
 */
package bririmex

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.components.loading.HWCircularProgressIndicatorStrokeWidth
import loading.HWCircularProgressIndicator
import app.vitae.AppColorsLocal

object LoadingStates {
    /**
     * Shows a progress indicator while loading, an icon otherwise.
     */
    @JvmField
    val loadingIndicatorLambda: @Composable (Boolean) -> Unit = { isLoading ->
        if (isLoading) {
            // Loading state
            HWCircularProgressIndicator(
                AppColorsLocal.current.primary,
                Modifier.size(12.dp),
                HWCircularProgressIndicatorStrokeWidth.EXTRA_THIN
            )
        } else {
            // Idle state
            Icon(
                painter = painterResource(2131165384),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = AppColorsLocal.current.grey
            )
        }
    }

    /**
     * Icon with a content description, tinted with the primary colour.
     */
    @JvmField
    val titleTextLambda: @Composable () -> Unit = {
        val painter = painterResource(2131165395)
        val contentDescription = stringResource(2131755254)
        val modifier = Modifier.size(16.dp)
        val tint = AppColorsLocal.current.primary

        Icon(painter, contentDescription, modifier, tint)
    }

    /**
     * Icon with a content description, tinted with the primary colour.
     */
    @JvmField
    val errorTextLambda: @Composable () -> Unit = {
        val painter = painterResource(2131165321)
        val contentDescription = stringResource(2131755250)
        val modifier = Modifier.size(16.dp)
        val tint = AppColorsLocal.current.primary

        Icon(painter, contentDescription, modifier, tint)
    }

    /**
     * Icon with a content description, tinted with the primary colour.
     */
    @JvmField
    val emptyTextLambda: @Composable () -> Unit = {
        val painter = painterResource(2131165324)
        val contentDescription = stringResource(2131755250)
        val modifier = Modifier.size(16.dp)
        val tint = AppColorsLocal.current.primary

        Icon(painter, contentDescription, modifier, tint)
    }
}
