/*
 * Shows one custom snackbar at a time. showSnackbar takes a mutex, publishes an HwSnackbarData
 * holding its continuation, and suspends until that data is ended by an action, a tap, a timeout
 * or cancellation. HwSnackbarHost reads currentSnackbarData as Compose state, starts the timeout
 * per snackbar and places it by position. Callers queue on the mutex in turn.
 */
package snackbar

import com.beldevan.android.R
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import modifiers.noRippleClickable
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

/** Colors of a snackbar: its fill, its text and icon, and the style of its action buttons. */
class SnackbarTheme(
    val background: Color,
    val content: Color,
    val actionStyle: HWButtonStyle = HWButtonStyle.S_SECONDARY,
)

/** One snackbar being shown; [performAction] and [dismiss] end it. */
@Stable
class HwSnackbarData(
    val message: AnnotatedString,
    @DrawableRes val icon: Int?,
    val duration: SnackbarDuration,
    val position: HwSnackbarPosition,
    val actionLabel: String?,
    val secondaryActionLabel: String?,
    val theme: SnackbarTheme?,
    private val continuation: CancellableContinuation<HwSnackbarResult>,
) {
    /**
     * The main action reports ACTION_LEFT_PERFORMED and the secondary one ACTION_RIGHT_PERFORMED.
     */
    fun performAction() = finish(HwSnackbarResult.ACTION_LEFT_PERFORMED)

    fun performSecondaryAction() = finish(HwSnackbarResult.ACTION_RIGHT_PERFORMED)

    fun dismiss() = finish(HwSnackbarResult.DISMISSED)

    /**
     * Only the first ending counts. A timeout that fires after a tap finds the continuation no
     * longer active and does nothing, instead of resuming twice, which would throw.
     */
    private fun finish(result: HwSnackbarResult) {
        if (continuation.isActive) continuation.resume(result)
    }
}

/**
 * Shows one snackbar at a time: [showSnackbar] waits for the one on screen to end, shows its own
 * and returns how it ended. [HwSnackbarHost] draws the current one.
 */
@Stable
class HwSnackbarHostState {
    /**
     * Held for the whole life of a snackbar, so a second caller waits until the first snackbar's
     * result is returned.
     */
    private val mutex = Mutex()

    /**
     * Compose state, so setting it redraws HwSnackbarHost. Only showSnackbar writes it.
     */
    var currentSnackbarData: HwSnackbarData? by mutableStateOf(null)
        private set

    suspend fun showSnackbar(
        message: AnnotatedString,
        @DrawableRes icon: Int? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        position: HwSnackbarPosition = HwSnackbarPosition.BOTTOM,
        actionLabel: String? = null,
        secondaryActionLabel: String? = null,
        theme: SnackbarTheme? = null,
    ): HwSnackbarResult = mutex.withLock {
        // finally clears the data both after a result and when the caller is cancelled, so no
        // orphaned snackbar stays on screen.
        try {
            // Suspends until finish resumes the continuation, which happens through an action, a
            // dismissal or the host's timeout.
            suspendCancellableCoroutine { continuation ->
                currentSnackbarData = HwSnackbarData(
                    message, icon, duration, position, actionLabel, secondaryActionLabel, theme, continuation,
                )
            }
        } finally {
            currentSnackbarData = null
        }
    }

    /** The other name callers use for [showSnackbar]. */
    suspend fun showMessage(
        message: AnnotatedString,
        @DrawableRes icon: Int? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
        position: HwSnackbarPosition = HwSnackbarPosition.BOTTOM,
        actionLabel: String? = null,
    ): HwSnackbarResult = showSnackbar(message, icon, duration, position, actionLabel)

    /**
     * A generic error message with the warning icon, using the defaults of Short and BOTTOM.
     */
    suspend fun showError(context: Context): HwSnackbarResult =
        showSnackbar(AnnotatedString(context.getString(R.string.common_generic_error)), R.drawable.ic_alert_warning)

    suspend fun showNotificationDeleted(context: Context): HwSnackbarResult =
        showSnackbar(AnnotatedString(context.getString(R.string.notification_deleted)), R.drawable.ic_check)
}

/**
 * A short snackbar stays 7 s with an action and 4 s without, a long one 10 s. Indefinite gets
 * Long.MAX_VALUE, which the host treats as "no timeout".
 */
private fun SnackbarDuration.millis(hasAction: Boolean): Long = when (this) {
    SnackbarDuration.Short -> if (hasAction) 7_000L else 4_000L
    SnackbarDuration.Long -> 10_000L
    SnackbarDuration.Indefinite -> Long.MAX_VALUE
}

/**
 * Lays [content] out and the current snackbar of [hostState] over it, at the bottom, raised above
 * a button or the bottom bar as its position asks. [theme] replaces the default colors.
 */
@Composable
fun HwSnackbarHost(
    hostState: HwSnackbarHostState,
    theme: SnackbarTheme?,
    content: @Composable BoxScope.() -> Unit,
) {
    // The content is drawn first, so the snackbar lies above it in the Box.
    Box(Modifier.fillMaxSize()) {
        content()
        val data = hostState.currentSnackbarData
        if (data != null) {
            // Keyed on the data, so each new snackbar restarts its own timer and the old one is
            // cancelled. An indefinite snackbar only ends through an action or a tap.
            LaunchedEffect(data) {
                val timeout = data.duration.millis(data.actionLabel != null || data.secondaryActionLabel != null)
                if (timeout != Long.MAX_VALUE) {
                    delay(timeout)
                    data.dismiss()
                }
            }
            // The bottom gap clears a button (88dp) or a bottom bar (72dp), uses the standard
            // spacing at the bottom, or is zero for FREE.
            val bottom = when (data.position) {
                HwSnackbarPosition.OVER_BUTTON -> 88.dp
                HwSnackbarPosition.OVER_BOTTOM_BAR -> 72.dp
                HwSnackbarPosition.BOTTOM -> LocalDimensions.current.spacingL
                HwSnackbarPosition.FREE -> 0.dp
            }
            // A snackbar's own theme wins over the host's, and with neither, HwSnackbar uses the
            // default colors.
            HwSnackbar(
                data = data,
                theme = data.theme ?: theme,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = LocalDimensions.current.spacingL)
                    .padding(bottom = bottom),
            )
        }
    }
}

/** The snackbar itself: icon, message and up to two actions; a tap on it dismisses it. */
@Composable
fun HwSnackbar(data: HwSnackbarData, theme: SnackbarTheme?, modifier: Modifier = Modifier) {
    // The default fill is the primary color with the secondary color for text and icon, and the
    // actions use the default S_SECONDARY style.
    val colors = theme ?: SnackbarTheme(AppColorsLocal.current.primary, AppColorsLocal.current.secondary)
    val dimensions = LocalDimensions.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(colors.background, RoundedCornerShape(8.dp))
            .noRippleClickable { data.dismiss() }
            .padding(horizontal = dimensions.spacingL, vertical = dimensions.spacingM),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacingM),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (data.icon != null) {
            Icon(painterResource(data.icon), null, Modifier.size(24.dp), tint = colors.content)
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(dimensions.spacingS)) {
            Text(data.message, color = colors.content, style = LocalTypography.current.body)
            // The action row appears only when at least one label exists, and each button shows
            // only for its own label.
            if (data.actionLabel != null || data.secondaryActionLabel != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(dimensions.spacingS)) {
                    data.actionLabel?.let {
                        HWButton(text = it, onClick = { data.performAction() }, style = colors.actionStyle)
                    }
                    data.secondaryActionLabel?.let {
                        HWButton(text = it, onClick = { data.performSecondaryAction() }, style = colors.actionStyle)
                    }
                }
            }
        }
    }
}
