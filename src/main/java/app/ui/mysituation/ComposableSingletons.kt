/*
 * Keeps composable lambdas as single shared instances. The info icon is tinted with the primary
 * colour read from AppColorsLocal. Three bottom-sheet content lambdas share one shape: they run in
 * a ColumnScope, take an onClose callback and pass it to DismissSheet, CloseableScreen or
 * CloseableSheetContent.
 */
package app.ui.mysituation

import com.beldevan.android.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.account.CloseableScreen
import app.account.CloseableSheetContent
import androidx.compose.ui.res.stringResource
import app.rating.DismissSheet
import app.vitae.AppColorsLocal

object ComposableSingletons {
    val iconContent: @Composable () -> Unit = {
        Icon(
            modifier = Modifier,
            painter = painterResource(R.drawable.ic_info),
            contentDescription = stringResource(id = R.string.cd_ball_re),
            tint = AppColorsLocal.current.primary
        )
    }



    /**
     * Despite its name, this one renders DismissSheet, while bottomSheetDismissContent renders
     * CloseableScreen.
     */
    val bottomSheetCloseContent: @Composable ColumnScope.(onClose: () -> Unit) -> Unit = { onClose ->
        DismissSheet(onClose)
    }

    val bottomSheetDismissContent: @Composable ColumnScope.(onClose: () -> Unit) -> Unit = { onClose ->
        CloseableScreen(onClose)
    }

    val bottomSheetDefaultContent: @Composable ColumnScope.(onClose: () -> Unit) -> Unit =
        { onClose ->
            CloseableSheetContent(onClose)
        }

}
