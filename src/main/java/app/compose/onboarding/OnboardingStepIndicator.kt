/*
 * Draws one pill per step in a row. Steps up to and including the current one are filled with the
 * primary colour, later ones are grey, and only the current pill is widened.
 */
package app.compose.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions

/** The onboarding tunnel's progress: one bar per step, the current one long and in the primary colour. */
@Composable
fun OnboardingStepIndicator(currentStep: Int, stepCount: Int, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingXs)) {
        // Indexes run from 0 to stepCount - 1, so currentStep is zero-based. With stepCount 4 and
        // currentStep 1, bars 0 and 1 are primary, bar 1 is 24 dp wide, and bars 2 and 3 are 6 dp
        // grey dots. A currentStep of stepCount or more widens no bar and colours all of them.
        repeat(stepCount) { index ->
            Box(
                Modifier
                    .height(6.dp)
                    .width(if (index == currentStep) 24.dp else 6.dp)
                    .background(
                        if (index <= currentStep) AppColorsLocal.current.primary else AppColorsLocal.current.greyLight,
                        CircleShape
                    )
            )
        }
    }
}
