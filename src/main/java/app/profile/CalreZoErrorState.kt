/*
 * Per-field error flags for name, email, phone, country and city; all default to false.
 */
package app.profile

data class CalreZoErrorState(
    val firstName: Boolean = false,
    val lastName: Boolean = false,
    val email: Boolean = false,
    val phoneNumber: Boolean = false,
    val country: Boolean = false,
    val city: Boolean = false
)
