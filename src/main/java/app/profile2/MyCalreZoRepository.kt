/*
 * Profile repository contract for a candidate CalreZo. Read-only StateFlows expose the current
 * CalreZo, the latest error message and a profile-update flag, and all three are nullable. Plain
 * setters change single fields, while suspend functions fetch settings, load data, update the
 * address and run the password and account operations.
 */
package app.profile2

import com.beldevan.android.core.models.referential.ReferentialItem
import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow

interface MyCalreZoRepository {
    fun observeCalreZo(): StateFlow<CandidateCalreZo?>
    fun observeErrors(): StateFlow<String?>
    fun observeProfileUpdates(): StateFlow<Boolean?>
    fun isAccountDeletable(): Boolean
    fun isLoading(): Boolean
    suspend fun fetchUserSettings()
    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    fun setPhone(phone: String)
    fun setNationality(nationality: ReferentialItem)
    fun setCountry(country: ReferentialItem)
    fun setNewsletterEnabled(enabled: Boolean)
    fun setCity(city: String)
    /**
     * City is required while street may be null.
     */
    suspend fun updateAddress(city: String, street: String?)
    fun refreshCalreZo()
    fun isPersonalInfoComplete(): Boolean
    suspend fun loadReferentialItems(): Serializable
    suspend fun loadCalreZo()
    fun reload ()
    val isSubscribedToNewsletter : Boolean
    suspend fun sendVerificationEmail(password: String)
    suspend fun editPassword(oldPassword: String, newPassword: String): Result<String>

    suspend fun deleteAccount(force: Boolean): Result<String>
    fun clear()
}
