package app.login

/** Which bottom sheet the sign-in form shows after a failed attempt. */
enum class ErrorDialogState {
    TOO_MANY_ATTEMPTS,
    MIGRATE_PASSWORD,
}
