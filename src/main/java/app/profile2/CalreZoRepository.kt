package app.profile2

import app.core.LoadResult
import candidate.MyCalreZo as CalreZo
import com.beldevan.android.api.response.candidate.MyProfileDto
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The personal infos repository that MyCalreZoRepositoryImpl implements (members as it overrides them).
 */
interface CalreZoRepository {
    fun observeProfileUpdates(): StateFlow<LoadResult<CalreZo>>
    suspend fun getCurrentCalreZo(): Result<CalreZo>
    fun reload()
    fun fetchMyCalreZo()
    fun observeHasChanges(): StateFlow<Boolean>
    fun observeIsFormValid(): StateFlow<Boolean>
    fun clear()
    suspend fun deleteAccount(isInsertReason: Boolean): Result<Unit>
    suspend fun editPassword(oldPassword: String, newPassword: String): Result<Unit>
    suspend fun sendVerificationEmail(email: String): Result<Unit>
    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    fun setEmail(email: String)
    fun setPhoneNumber(phoneNumber: String)
    fun setCountry(country: ReferentialItem)
    fun setCity(city: ReferentialItem)
    fun setHasWorkPermit(hasWorkPermit: Boolean)
    suspend fun fetchUserSettings(): Result<Unit>
    suspend fun updateCalreZo(): Result<Pair<MyProfileDto, Boolean>>
    suspend fun resetPassword(token: String, password: String): Result<Unit>
    fun isFirstNameValid(): Boolean
    fun isLastNameValid(): Boolean
    fun isPhoneValid(): Boolean
    fun isEmailValid(): Boolean

    // The names most callers use for fetchMyCalreZo and getCurrentCalreZo
    fun refreshCalreZo() = fetchMyCalreZo()
    suspend fun loadCalreZo(): Result<CalreZo> = getCurrentCalreZo()
}
