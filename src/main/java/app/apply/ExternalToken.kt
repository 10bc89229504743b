/*
 * Pairs a name with a string value; both are required.
 */
package app.apply

data class ExternalToken(
    val name: String,
    val value: String
)
