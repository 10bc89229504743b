package app.profile2

import app.core.LoadResult
import candidate.MyCalreZo as CalreZo
import com.beldevan.android.api.response.candidate.MyProfileDto
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The candidate's personal information (PersonalInfoApi) with its edit form, and the account
 * actions on the same API (password, e-mail validation, deletion), as MyCalreZoRepositoryImpl
 * implements them.
 */
interface CalreZoRepository {
    fun observeProfileUpdates(): StateFlow<LoadResult<CalreZo>>
    suspend fun getCurrentCalreZo(): Result<CalreZo>

    /** Restores the form to the saved values. */
    fun reload()

    /** Reloads the personal information in the background. */
    fun fetchMyCalreZo()

    fun observeHasChanges(): StateFlow<Boolean>
    fun observeIsFormValid(): StateFlow<Boolean>
    fun clear()
    suspend fun deleteAccount(isInsertReason: Boolean): Result<Unit>
    suspend fun editPassword(oldPassword: String, newPassword: String): Result<Unit>

    /** Sends the password-retrieval e-mail. */
    suspend fun sendVerificationEmail(email: String): Result<Unit>

    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    fun setEmail(email: String)
    fun setPhoneNumber(phoneNumber: String)
    fun setCountry(country: ReferentialItem)
    fun setCity(city: ReferentialItem)
    fun setHasWorkPermit(hasWorkPermit: Boolean)

    /** Validates the account (ValidateAccount). */
    suspend fun fetchUserSettings(): Result<Unit>

    /** Saves the form; the boolean tells whether the e-mail was set for the first time. */
    suspend fun updateCalreZo(): Result<Pair<MyProfileDto, Boolean>>

    suspend fun resetPassword(token: String, password: String): Result<Unit>
    fun isFirstNameValid(): Boolean
    fun isLastNameValid(): Boolean
    fun isPhoneValid(): Boolean
    fun isEmailValid(): Boolean
}
