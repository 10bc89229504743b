// Stands in for KonfettiView of the Konfetti confetti library (nl.dionsegijn:konfetti-compose), which
// the Maven registry here does not serve. It lays out an empty box: no confetti is drawn.
package nl.dionsegijn.konfetti.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.dionsegijn.konfetti.core.Party

@Composable
fun KonfettiView(modifier: Modifier = Modifier, parties: List<Party>) {
    Box(modifier)
}
