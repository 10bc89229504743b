package app.bottombar

/** Draws a 1 dp line in [color] along the top edge. */
class DrawBehindColor(private val color: Long) : (t0.d_2) -> Unit {
    override fun invoke(drawBehind: t0.d_2) {
        with(drawBehind) {
            // Scales 1 by density so the line is 1 dp thick, e.g. density 2.5 gives 2.5 px.
            val strokeWidth = density * 1
            val start = n4.d_2.e(0f, 0f)
            // The end point keeps y at 0 like the start, so the line stays horizontal.
            val end = n4.d_2.e(q0.f_2.d(b()), 0f)
            t0.d_2.h0(this, color, start, end, strokeWidth, 496)
        }
    }
}
