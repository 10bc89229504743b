package app.bounce.selvenix

import android.content.Context
import snackbar.HwSnackbarHostState as HwSnackbarState
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

internal suspend fun showCreateAlertSuccessCoroutine(
    snackbarState: HwSnackbarState,
    context: Context
) {
    val snackbarMessage = run {
        val wrapContent = S0.b_2.a_2()
        // The first line gets its own font weight
        val styleIndex = wrapContent.g(
            S0.y_2(0L, 0L, X0.B_2.v, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
        )
        // e(styleIndex) sits in finally so it runs even when getString throws.
        try {
            wrapContent.c(context.resources.getString(2131755173))
        } finally {
            wrapContent.e(styleIndex)
        }
        // The second string goes after e(styleIndex) and a newline, so it lies outside the first
        // line's styling.
        wrapContent.c("\n")
        val resources = context.resources
        wrapContent.c(resources.getString(2131755172))
        wrapContent.h()
    }
    snackbarState.showSnackbar(
        message = snackbarMessage,
        icon = 2131165403,
        duration = V.f1_2.Short,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
