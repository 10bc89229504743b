package app.navigation.transition

/**
 * Identity offset: returns the full width unchanged, so the slide ends off the right edge.
 */
object IntValueOfThird : (Int) -> Int by { it }
