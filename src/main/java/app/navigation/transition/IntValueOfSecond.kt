package app.navigation.transition

/**
 * Identity offset: returns the full height unchanged, so the slide starts one screen below.
 */
object IntValueOfSecond : (Int) -> Int by { it }
