package app.resume.training

import Jc.F_2
import v.w0_2

// Scrolls the form back to the top.
public class TrainingEditionSuspend
public constructor(
    val scrollState: w0_2) : suspend (F_2) -> Unit {
    override suspend fun invoke(p1: F_2) {
        // Scroll offset 0 is the top of the form.
        w0_2.f(scrollState, 0)
    }
}
