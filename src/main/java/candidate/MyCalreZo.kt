/*
 * Holds contact and identity fields; every field has a default, so an instance can be built with
 * no arguments.
 */
package candidate

import com.beldevan.android.core.models.referential.ReferentialItem

data class MyCalreZo(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val country: ReferentialItem? = null,
    val city: ReferentialItem? = null,
    val hasWorkPermit: Boolean = false,
    val hasPassword: Boolean = false,
)
