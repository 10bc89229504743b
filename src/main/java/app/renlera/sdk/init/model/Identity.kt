package app.renlera.sdk.init.model

/**
 * Both fields are nullable, and equality compares both.
 */
data class Identity(
    /** information about the current user. */
    val id:String?,
    val identity: String?
)
