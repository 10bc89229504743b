package app.datastore

import com.beldevan.android.core.models.auth.Jwt
import com.beldevan.android.repository.NotificationAuthorizationStatus
import com.beldevan.android.tracking.models.EvriLioStatus
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Contract for persisted app state, reachable through three stores and typed accessors.
 */
interface DataStorage {
    val jwtStore: HasSeenWarningFraudFlow
    val settingsStore: FlowSwitch
    val preferencesStore: MappedFlow

    /**
     * A flow of the seen-offer ids; getLastSeenOffers returns the same data once.
     */
    fun getLastSeenOffersFlow(): Flow<List<Int>>

    suspend fun setLastSeenOffers(offers: List<*>)
    suspend fun setRecentSearches(searches: ArrayList<*>)
    suspend fun saveRecentSearches(searches: List<*>, count: Int)

    /**
     * Records one offer id, while setLastSeenOffers takes a whole list.
     */
    suspend fun saveSeenOffer(offerId: Int)
    suspend fun setLastSeenOfferIdValue(id: Int)
    suspend fun setSeenCount(count: Int)
    suspend fun setRatingCount(count: Int)
    suspend fun setConsultationCount(count: Int)
    suspend fun setAutoPromoCount(count: Int)

    suspend fun setUserId(id: String)
    /**
     * Nullable, so callers can pass null instead of a value.
     */
    suspend fun setDidUserSeeLastAutoPromo(value: String?)
    suspend fun setAccessToken(token: String?)
    suspend fun setFcmToken(value: String)
    /**
     * Token and expiry come in one call, so they are saved together.
     */
    suspend fun setTokenExpiry(token: String, expiry: LocalDateTime)

    suspend fun setOnboardingDone(value: Boolean)
    suspend fun setHasSeenWarningFraud(value: Boolean)
    suspend fun setDidShowAppRatingMessage(value: Boolean)

    /**
     * Nullable: a null date means no next review date is set.
     */
    suspend fun setNextInAppReviewDate(date: LocalDate?)
    suspend fun setJwt(jwt: Jwt)
    suspend fun setEvriLioStatus(value: EvriLioStatus)
    suspend fun setNotificationAuthorizationStatus(value: NotificationAuthorizationStatus)
    /**
     * Unlike most getters here, these two never return null.
     */
    suspend fun getEvriLioStatus(): EvriLioStatus
    suspend fun getNotificationAuthorizationStatus(): NotificationAuthorizationStatus

    suspend fun setFirstOpen()
    suspend fun setDateLastSeenConsultations()
    /**
     * Many getters return Any?, so callers must check the runtime type before use.
     */
    suspend fun didShowAppRatingMessage(): Any?

    suspend fun getFirstOpen(): Any?
    suspend fun getSeenOffers(): Any?
    suspend fun getLastSeenOffers(): List<Int>
    suspend fun getSeenCount(): Any?
    suspend fun getRatingCount(): Any?
    suspend fun getLastOpen(): Any?
    suspend fun getLastFirstOpenDate(): Any?
    suspend fun getLastFirstOpen(): Any?
    suspend fun getLastOpenFlag(): String?
    suspend fun getLastFirstOpenAfterUpdateDate(): Any?
    suspend fun getDidUserSeeLastAutoPromo(): Any?
    suspend fun getDidShowRating(): String?
    suspend fun getLastSeenConsultations(): Any?
    suspend fun getConsultations(): Any?
    suspend fun getNextInAppReviewDate(): LocalDate?
    suspend fun getFcmToken(): String?
    suspend fun getAccessToken(): String?
    suspend fun getConsultationStatus(): Int
    suspend fun getOnboardingDone(): Any?
}
