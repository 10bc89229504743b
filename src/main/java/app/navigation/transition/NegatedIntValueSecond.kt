package app.navigation.transition

/**
 * Negates the full width, so the popped-back screen enters from the left.
 */
object NegatedIntValueSecond : (Int) -> Int by { -it }
