package checker

/** A password whose strength is to be rated. */
sealed class PageRequest(val password: String) {
    class Password(password: String) : PageRequest(password)
    class Input(password: String) : PageRequest(password)
}
