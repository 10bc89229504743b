package app.navigation.transition

/**
 * Identity offset: returns the full height unchanged, so the slide ends one screen below.
 */
object IntValueOfFourth : (Int) -> Int by { it }
