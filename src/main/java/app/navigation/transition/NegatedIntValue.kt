package app.navigation.transition

/**
 * Negates the full width, for example 1080 → -1080, for a leftward exit.
 */
object NegatedIntValue : (Int) -> Int by { -it }
