package app.navigation.transition

/**
 * Identity offset: returns the full size unchanged, for example 1080 → 1080.
 */
object IntValueOf : (Int) -> Int by { it }
