/*
 * Holds two ready-made icon lambdas for the resume edit screens: a validate icon for saving,
 * tinted with the primary theme color, and a bin icon for deleting, tinted grey.
 */
package app.resume.experience

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal
import com.beldevan.android.R

object ResumeEditComposables 
{
    // AppColorsLocal is read when the lambda runs, so it must be invoked inside a composable.
    val primaryIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_validate),
            contentDescription = androidx.compose.ui.res.stringResource(id = R.string.save_icon_description),
            tint = AppColorsLocal.current.primary
        )
    }
    
    val secondaryIconContent: @Composable () -> Unit = {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.outlined_bin_22),
            contentDescription = androidx.compose.ui.res.stringResource(id = R.string.delete_icon),
            tint = AppColorsLocal.current.grey
        )
    }
}
