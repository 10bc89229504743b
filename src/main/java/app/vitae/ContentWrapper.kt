package app.vitae

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// Runs the wrapped composable content unless the group can be skipped.
class ContentWrapper(
    val content: ComposableLambda,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only when the low two bits of p2 equal 2: p2 = 2 gives 0, p2 = 3 gives 1.
        if (((p2 and 3) xor 2) != 0 || !p1.skipping) {
            // Passing 0 gives the content no change information from this call.
            val changedFlags = 0
            content.invoke(p1, changedFlags)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
