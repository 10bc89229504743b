/*
 * Builds a full-width label that joins a fixed prefix with a word for password strength, with the
 * text coloured by strength level.
 */
package app.profile.password2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

object PasswordStrengthText {
    @Composable
    fun PasswordStrengthLabel(strength: Int) {
        val text = stringResource(R.string.new_password_strength)
        // Strength 0 to 2 maps to weak in the error colour and 3 maps to good in the warning
        // colour. Anything else maps to strong in the success colour, including negative values
        // and values above 3; for example, 4 and -1 both give the strong label.
        val (strengthString, strengthTextStyle, strengthTextColor) = when (strength) {
            0, 1, 2 -> Triple(
                stringResource(R.string.weak_password),
                LocalTypography.current.label,
                AppColorsLocal.current.error,
            )

            3 -> Triple(
                stringResource(R.string.good_password),
                LocalTypography.current.label,
                AppColorsLocal.current.warning,
            )

            else -> Triple(
                stringResource(R.string.strong_password),
                LocalTypography.current.label,
                AppColorsLocal.current.success,
            )
        }

        // The prefix and the strength word are joined with a single space in one Text.
        Text(
            text = "$text $strengthString",
            modifier = Modifier.fillMaxWidth(),
            color = strengthTextColor,
            style = strengthTextStyle,
        )
    }
}
