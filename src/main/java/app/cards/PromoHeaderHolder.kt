/*
 * Holds one composable header that draws a 10dp grey question-mark help icon, described by the
 * help call-to-action string.
 */
package app.cards

import com.beldevan.android.R
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

object PromoHeaderHolder {

    /**
     * Stored as a lambda value, so it can be passed wherever a composable slot is expected.
     */
    val header: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.sharp_question_mark_24),
            contentDescription = stringResource(R.string.generic_help_cta),
            modifier = Modifier.size(10.dp),
            tint = AppColorsLocal.current.grey
        )
    }

}
