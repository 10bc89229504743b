/*
 * Keeps an editable personal-profile form in memory on top of PersonalInfoApi. A load stores the
 * result in originalState as the saved baseline and also publishes it as a Success in stateFlow.
 * Each setter copies the displayed model, changes one field and republishes it. publishState is
 * the only method that writes Success; it also recomputes hasChangesFlow against originalState and
 * recomputes formValidFlow. Setters and updateCalreZo need a Success first, so a load or clear
 * must come before any edit. Password, deletion and email calls go straight to the API, log
 * failures and return a Result.
 */
package app.profile2

import api.PersonalInfoApi
import app.core.CoroutineDispatcherProvider
import app.core.LoadResult
import app.mappers.toReferentialItem
import app.mappers.toReferentialItemDto
import app.referential.ReferentialConstants
import app.validation.StringValidators
import candidate.MyCalreZo as CalreZo
import com.beldevan.android.api.request.candidate.DeleteAccountRequest
import com.beldevan.android.api.request.candidate.EditPasswordRequest
import com.beldevan.android.api.request.candidate.ResetPasswordRequest
import com.beldevan.android.api.request.candidate.RetrievePasswordRequest
import com.beldevan.android.api.request.candidate.UpdateCalreZoRequest
import com.beldevan.android.api.response.candidate.MyProfileDto
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.exception.InvalidException
import com.beldevan.android.exception.InvalidExceptionTypeEnum
import com.beldevan.android.exception.SamePasswordException
import com.beldevan.android.exception.profile.MissingCalreZoException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class MyCalreZoRepositoryImpl(
    val myCalreZoApi: PersonalInfoApi,
    val dispatcherProvider: CoroutineDispatcherProvider
) : CalreZoRepository {

    /**
     * Baseline for change detection. It is replaced after a successful load, password change or
     * save, and by clear, but never by the setters, so reload can drop edits by republishing it.
     */
    var originalState = CalreZo()

    /**
     * Starts Idle. Once any value is published it holds the edited model, not the saved one.
     */
    val stateFlow = MutableStateFlow<LoadResult<CalreZo>>(LoadResult.Idle())
    val hasChangesFlow = MutableStateFlow(false)
    val formValidFlow = MutableStateFlow(false)

    override fun observeProfileUpdates(): StateFlow<LoadResult<CalreZo>> = stateFlow.asStateFlow()

    /**
     * A Success already in the flow is returned without a request, so the result can include
     * unsaved edits. Otherwise the flow is marked loading and the load runs in the caller's
     * coroutine.
     */
    override suspend fun getCurrentCalreZo(): Result<CalreZo> {
        val currentState = stateFlow.value
        if (currentState is LoadResult.Success) {
            return Result.success(currentState.model)
        }
        stateFlow.update { it.toLoading() }
        return loadMyCalreZo()
    }

    /**
     * originalState is set before publishState so hasChangesFlow compares the value with itself
     * and becomes false. Null email and phone are stored as empty strings, while an absent country
     * or city stays null. On failure the error goes into the flow and is returned without being
     * logged.
     */
    suspend fun loadMyCalreZo(): Result<CalreZo> {
        val result = myCalreZoApi.getCalreZo()
        return result.fold(
            onSuccess = { calreZoDto ->
                val calreZo = CalreZo(
                    firstName = calreZoDto.firstName,
                    lastName = calreZoDto.lastName,
                    email = calreZoDto.email ?: "",
                    phoneNumber = calreZoDto.phoneNumber ?: "",
                    country = calreZoDto.country?.let { toReferentialItem(it) },
                    city = calreZoDto.city?.let { toReferentialItem(it) },
                    hasWorkPermit = calreZoDto.hasWorkPermit,
                    hasPassword = calreZoDto.hasPassword
                )
                originalState = calreZo
                publishState(calreZo)
                Result.success(originalState)
            },
            onFailure = { error ->
                stateFlow.update { it.failure(error) }
                Result.failure(error)
            }
        )
    }

    /**
     * Drops unsaved edits. If no load has succeeded, this publishes the empty default model as
     * Success.
     */
    override fun reload() {
        publishState(originalState)
    }

    /**
     * Fire-and-forget form of the load: loading shows at once, and the result arrives only through
     * observeProfileUpdates, on the IO dispatcher.
     */
    override fun fetchMyCalreZo() {
        stateFlow.update { it.toLoading() }
        CoroutineScope(dispatcherProvider.ioDispatcher).launch {
            loadMyCalreZo()
        }
    }

    override fun observeHasChanges(): StateFlow<Boolean> = hasChangesFlow.asStateFlow()


    override fun observeIsFormValid(): StateFlow<Boolean> = formValidFlow.asStateFlow()

    /**
     * Publishing the empty model as Success lets the setters run afterwards without
     * MissingCalreZoException, and hasChangesFlow becomes false.
     */
    override fun clear() {
        originalState = CalreZo()
        publishState(originalState)
    }

    /**
     * The flag is passed into DeleteAccountRequest unchanged, and local state is left untouched on
     * success.
     */
    override suspend fun deleteAccount(isInsertReason: Boolean): Result<Unit> {
        val result = myCalreZoApi.deleteAccount(DeleteAccountRequest(isInsertReason))
        return result.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { error ->
                AppLogger.e(error)
                Result.failure(error)
            }
        )
    }

    /**
     * Both checks run locally and fail before any request is made. Equal passwords give
     * SamePasswordException, and a new password rejected by isStrongPassword gives WEAK_PASSWORD.
     */
    override suspend fun editPassword(oldPassword: String, newPassword: String): Result<Unit> {
        if (oldPassword == newPassword) {
            return Result.failure(SamePasswordException())
        }
        if (!StringValidators.isStrongPassword(newPassword)) {
            return Result.failure(InvalidException(InvalidExceptionTypeEnum.WEAK_PASSWORD))
        }
        val editPasswordRequest = EditPasswordRequest(
            oldPassword = oldPassword,
            newPassword = newPassword,
        )
        val result = myCalreZoApi.updatePassword(editPasswordRequest)
        // On success, hasPassword is set in both the baseline and the displayed model, so it does
        // not count as a pending change. publishState is not called, so hasChangesFlow and
        // formValidFlow keep their values, and a non-Success state is left as it is.
        return result.fold(
            onSuccess = {
                val newCalreZo = originalState.copy(hasPassword = true)
                originalState = newCalreZo
                stateFlow.update { loadResult ->
                    when (loadResult) {
                        is LoadResult.Success -> {
                            LoadResult.Success(loadResult.model.copy(hasPassword = true))
                        }
                        else -> loadResult
                    }
                }
                Result.success(Unit)
            },
            onFailure = { error ->
                AppLogger.e(error)
                Result.failure(error)
            }
        )
    }

    override suspend fun sendVerificationEmail(email: String): Result<Unit> {
        val result = myCalreZoApi.retrievePassword(RetrievePasswordRequest(email))
        return result.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { error ->
                AppLogger.e(error)
                Result.failure(error)
            }
        )
    }

    /**
     * Setters copy the displayed model rather than originalState, so edits accumulate until
     * reload, clear or a save.
     */
    override fun setFirstName(firstName: String) {
        val current = getCurrentState()
        publishState(current.copy(firstName = firstName))
    }

    override fun setLastName(lastName: String) {
        val current = getCurrentState()
        publishState(current.copy(lastName = lastName))
    }

    override fun setEmail(email: String) {
        val current = getCurrentState()
        publishState(current.copy(email = email))
    }

    override fun setPhoneNumber(phoneNumber: String) {
        val current = getCurrentState()
        publishState(current.copy(phoneNumber = phoneNumber))
    }

    /**
     * Only a country equal to ReferentialConstants.franceCountry keeps the current city; any other
     * country also sets city to null. Like the other setters, this throws before a load.
     */
    override fun setCountry(country: ReferentialItem) {
        val franceCountry = ReferentialConstants.franceCountry
        if (country != franceCountry) {
            publishState(getCurrentState().copy(country = country, city = null))
        } else {
            publishState(getCurrentState().copy(country = country))
        }
    }

    override fun setCity(city: ReferentialItem) {
        val current = getCurrentState()
        publishState(current.copy(city = city))
    }

    override fun setHasWorkPermit(hasWorkPermit: Boolean) {
        val current = getCurrentState()
        publishState(current.copy(hasWorkPermit = hasWorkPermit))
    }

    /**
     * The call's payload is discarded; only success or the logged error is returned.
     */
    override suspend fun fetchUserSettings(): Result<Unit> {
        val result = myCalreZoApi.validateAccount()
        return result.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { error ->
                AppLogger.e(error)
                Result.failure(error)
            }
        )
    }

    /**
     * Reads the formValidFlow value last set by publishState, so an invalid form fails with
     * MY_PERSONAL_INFOS without a request. On success the sent model becomes the new baseline and
     * hasChangesFlow turns false. The returned DTO is passed back but not mapped into state.
     */
    override suspend fun updateCalreZo(): Result<Pair<MyProfileDto, Boolean>> {
        if (!formValidFlow.value) {
            return Result.failure(InvalidException(InvalidExceptionTypeEnum.MY_PERSONAL_INFOS))
        }
        val current = getCurrentState()
        val updateCalreZoRequest = UpdateCalreZoRequest(

            firstName = current.firstName,
            lastName = current.lastName,
            email = current.email,
            phoneNumber = current.phoneNumber,
            country = current.country?.toReferentialItemDto(),
            city = current.city?.toReferentialItemDto(),
            hasWorkPermit = current.hasWorkPermit,
        )

        val result = myCalreZoApi.updateCalreZo(updateCalreZoRequest)
        // The flag is read from the old baseline before it is overwritten. It is true when the
        // previously saved email was null or blank, for example a profile loaded without an email
        // and now saved with one.
        return result.fold(
            onSuccess = { item ->
                val updateFirstIntegrationCompleted = originalState.email.isNullOrBlank()
                originalState = current
                publishState(current)
                Result.success(Pair(item, updateFirstIntegrationCompleted))
            },
            onFailure = { error ->
                AppLogger.e(error)
                Result.failure(error)
            }
        )
    }

    fun getCurrentState(): CalreZo {
        val currentState = stateFlow.value
        if (currentState !is LoadResult.Success) {
            // Setters and updateCalreZo call this, so before a load succeeds (or after a
            // failure) they throw instead of returning a Result.
            throw MissingCalreZoException()
        }
        return currentState.model
    }

    /**
     * Token and password go to the API as given, with none of the equality or strength checks that
     * editPassword runs.
     */
    override suspend fun resetPassword(token: String, password: String): Result<Unit> {
        val result = myCalreZoApi.resetPassword(ResetPasswordRequest(token = token, newPassword = password))
        return result.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { error ->
                AppLogger.e(error)
                Result.failure(error)
            }
        )
    }

    /**
     * Always wraps the value in Success, so a Loading or failure state is replaced too.
     * hasChangesFlow depends on CalreZo equality, so reverting a field to its saved value clears
     * the flag.
     */
    fun publishState(newState: CalreZo) {
        stateFlow.update {
            LoadResult.Success(newState)
        }
        hasChangesFlow.value = newState != originalState

        // An empty phone number is accepted, otherwise it has to be a French number
        val phoneNumber = newState.phoneNumber
        // The phone regex must match the whole string. 0612345678 passes as a leading 0, a digit
        // from 1 to 9, then four pairs of digits. "+33 6 12 34 56 78" also passes, since spaces
        // are allowed before each pair.
        val formValid: Boolean = !newState.firstName.isNullOrBlank() &&
            !newState.lastName.isNullOrBlank() &&
            StringValidators.isValidEmail(newState.email) &&
            (phoneNumber.isNullOrEmpty() ||
                Regex("^(?:(?:\\+|00)33|0)\\s*[1-9](?:[\\s.-]*\\d{2}){4}").matches(phoneNumber))
        formValidFlow.value = formValid
    }

    /**
     * Uses isNotEmpty, so a name of only spaces passes here although publishState rejects it. A
     * non-Success state gives false.
     */
    override fun isFirstNameValid(): Boolean {
        val value = stateFlow.value.valueOrNull()
        if (value != null) {
            val firstName = value.firstName
            if (firstName?.isNotEmpty() == true) {
                return true
            }
        }
        return false
    }

    override fun isLastNameValid(): Boolean {
        val value = stateFlow.value.valueOrNull()
        if (value != null) {
            val lastName = value.lastName
            if (lastName?.isNotEmpty() == true) {
                return true
            }
        }
        return false
    }

    /**
     * An empty phone passes, and any other value must fully match the same pattern as
     * publishState. A null phone or a non-Success state gives false, whereas publishState accepts
     * null.
     */
    override fun isPhoneValid(): Boolean {
        val value = stateFlow.value.valueOrNull()
        if (value != null) {
            val phoneNumber = value.phoneNumber
            if (phoneNumber != null) {
                return phoneNumber.isEmpty() ||
                    Regex("^(?:(?:\\+|00)33|0)\\s*[1-9](?:[\\s.-]*\\d{2}){4}").matches(phoneNumber)
            }
        }
        return false
    }

    /**
     * Gives false when there is no Success or the email is null. Otherwise it defers to
     * StringValidators.isValidEmail, as publishState does.
     */
    override fun isEmailValid(): Boolean {
        val value = stateFlow.value.valueOrNull()
        if (value != null) {
            val email = value.email
            if (email != null) {
                return StringValidators.isValidEmail(email)
            }
        }
        return false
    }

}
