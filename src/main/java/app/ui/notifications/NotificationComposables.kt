package app.ui.notifications

import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R

/**
 * Notification icon, drawn at 16dp with the default tint.
 */
internal val notificationIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_notification_logo),
        contentDescription = stringResource(R.string.pushNotifications_accessibility),
        modifier = Modifier.size(16.dp),
    )
}
