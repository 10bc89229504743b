/*
 * Shows a notification reminder card whose texts and action button depend on whether notifications
 * are already allowed, and reports the user's decision through the opt-in, opt-out and close
 * callbacks. When notifications are not allowed, the button either asks for the POST_NOTIFICATIONS
 * runtime permission through an activity-result launcher or calls the opt-in callback straight
 * away, and the launcher's result is turned into an opt-in or an opt-out. When they are allowed,
 * the button opens the system notification settings for this app instead. The title and body texts
 * live in remembered state that an effect keyed on the allowed flag rewrites, so the caller drives
 * the card by passing a new flag value.
 */
package app.ui2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.bitmap.BadgeImage
import app.buttons.HWButton
import app.buttons.HWIconButton
import androidx.compose.material3.Card as HWCard
import com.beldevan.android.R
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import app.vitae.LocalTypography as VitaeTypographies

/**
 * The card does not keep the permission outcome itself. The callbacks must lead the caller to pass
 * an updated notificationsAllowed, or the texts and the button stay as they were. modifier is
 * applied only to the outer card, and the inner layout uses its own fillMaxWidth modifiers.
 */
@Composable
fun OptinNotificationCard(
    onTapClose: () -> Unit,
    onTapToOptIn: () -> Unit,
    onTapToOptOut: () -> Unit,
    modifier: Modifier = Modifier,
    showCloseIcon: Boolean = true,
    notificationsAllowed: Boolean = false,
) {
    // Init
    val context = LocalContext.current

    // Notification permission request, reporting the user's choice
    val requestPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // A granted result from the system dialog counts as an opt-in, the same as tapping the
            // button when no dialog is needed.
            onTapToOptIn()
        } else {
            // A refused request reports an opt-out, so every launch of the dialog ends in exactly
            // one of the two callbacks.
            onTapToOptOut()
        }
    }

    // Current texts
    val title = remember { mutableStateOf<String>(context.resources.getString(R.string.splashscreeen_hw_notification_reminder)) }
    // Both texts start with the not-allowed wording. remember has no key here, so only the effect
    // below replaces them, not recomposition.
    val buttonText = remember { mutableStateOf<String>(context.resources.getString(R.string.splashscreeen_hw_notification_open_notification)) }

    // Texts follow the current notification state
    LaunchedEffect(notificationsAllowed) {
        // The effect runs on first composition and again whenever the flag changes. A card created
        // with notifications already allowed therefore switches to the undo wording once the
        // effect has run.
        if (notificationsAllowed) {
            title.value = context.resources.getString(R.string.splashscreeen_hw_notification_undo)
            buttonText.value = context.resources.getString(R.string.splashscreeen_hw_notification_undo_message)
        } else {
            title.value = context.resources.getString(R.string.splashscreeen_hw_notification_reminder)
            buttonText.value = context.resources.getString(R.string.splashscreeen_hw_notification_open_notification)
        }
    }

    // Card / reminder texts
    HWCard(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = VitaeColors.current.alertLight,
            contentColor = VitaeColors.current.text,
            disabledContainerColor = VitaeColors.current.alertLight,
            disabledContentColor = VitaeColors.current.text,
        ),
    ) {
        // The Box lets the close icon overlay the column's top-end corner instead of taking space
        // in the column.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = VitaeDimensions.current.spacingLg,
                        top = VitaeDimensions.current.spacingM,
                        end = VitaeDimensions.current.spacingLg,
                        bottom = VitaeDimensions.current.spacingLg,
                    ),
                horizontalAlignment = Alignment.Start,
            ) {
                BadgeImage(
                    painter = painterResource(R.drawable.ic_notifications),
                    color = BadgeImageColor.NOTIFICATION,
                    size = BadgeImageSize.S,
                )
                Spacer(modifier = Modifier.height(VitaeDimensions.current.spacingS))
                // The title is always shown in upper case whatever the string resource holds, and
                // Kotlin's uppercase() does not depend on the device locale.
                Text(
                    text = title.value.uppercase(),
                    style = VitaeTypographies.current.titleStyle,
                )
                Text(
                    text = buttonText.value,
                    style = VitaeTypographies.current.bodyStyle,
                )
                // The settings shortcut needs API 26, where ACTION_APP_NOTIFICATION_SETTINGS
                // exists. On older devices with notifications allowed neither branch matches, and
                // the card shows no button at all.
                if (notificationsAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Spacer(modifier = Modifier.size(VitaeDimensions.current.spacingLg))
                    HWButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.splashscreeen_hw_notification_unsubscribe),
                        onClick = {
                            // Notifications are managed from the app's system settings
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            context.startActivity(intent)
                        },
                        style = HWButtonStyle.M_PRIMARY,
                    )
                } else if (!notificationsAllowed) {
                    // Example: on API 33 with the permission not yet granted, a tap opens the
                    // system permission dialog and the answer arrives in the launcher above. On
                    // API 32, or with the permission already held, no dialog is shown and
                    // onTapToOptIn runs at once.
                    Spacer(modifier = Modifier.size(VitaeDimensions.current.spacingLg))
                    HWButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.splashscreeen_hw_notification_subscribe),
                        onClick = {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.POST_NOTIFICATIONS,
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // The opt-in callback is not called here. It waits for the
                                // launcher result, which may instead report an opt-out.
                                requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                onTapToOptIn()
                            }
                        },
                        style = HWButtonStyle.M_PRIMARY,
                    )
                }
            }  // Column

            // (Optional) Allow card closing
            if (showCloseIcon) {
                // Aligned to TopEnd inside the Box, so it sits over the column's top padding at
                // the right edge without shifting the texts.
                HWIconButton(
                    onClick = onTapClose,
                    modifier = Modifier.align(Alignment.TopEnd),
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = null,
                    )
                }
            }
        }  // Box
    }  // HWCard
}
