/*
 * Holds ready-made composable slot lambdas for the job filters UI. They are stored as vals in an
 * object, so each is created once and the same instance is passed to every caller. Each lambda's
 * receiver type fixes where it fits: anywhere, inside an AnimatedVisibilityScope, or inside a
 * ColumnScope with a close callback.
 */
package app.jobs.filters

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.dialog.CloseButton
import androidx.compose.material3.CircularProgressIndicator
import com.beldevan.android.vitae.R

/**
 * The icon tint reads AppColorsLocal.current when it composes, so it uses whatever colors the call
 * site provides. The bottom sheet lambda ignores its ColumnScope and only forwards onClose to
 * CloseButton.
 */
object FilterLambdas {

    // Filter Icon Lambda
    val iconLabelLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_filter_icon),
            contentDescription = stringResource(id = R.string.filter_icon_label),
            modifier = Modifier.size(12.dp),
            tint = AppColorsLocal.current.primary
        )
    }

    // Loading Lambda
    val loadingLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator()
    }

    // BottomSheet Lambda
    val bottomSheetLambda: @Composable ColumnScope.(() -> Unit) -> Unit = { onClose ->
        CloseButton(onClose, Modifier)
    }

}
