/*
 * Wraps the bounce endpoints of BounceApi, sending the session id from DataStorage with each
 * request. Each response is turned into a domain bounce model through ResponseMappers. Most
 * failures are logged with Timber and handed back inside the Result. Two StateFlows hold shared
 * state: the bounce that callers set or clear and expose read-only, and a submitting flag raised
 * around the two opt-in CV calls.
 */
package app.repository

import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.api.response.referential.ReferentialItemDto
import app.mappers.toReferentialItemDto
import app.mappers.toReferentialItem
import app.bounce.BounceCreateAlert
import app.bounce.BounceSelveNix
import app.bounce.BounceOptinCv
import app.datastore.DataStorage
import app.mapper.ResponseMappers
import alerts2.Alert
import api.BounceApi
import com.beldevan.android.api.request.bounce.BounceOriginDto
import com.beldevan.android.api.request.bounce.GetBounceRequest
import com.beldevan.android.api.request.bounce.GetNextBounceRequest
import com.beldevan.android.api.request.bounce.SubmitBounceOptinCvRequest
import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.core.models.bounce.BounceOrigin
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.exception.offer.DuplicateOfferException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class BounceRepositoryImpl(
    private val bounceApi: BounceApi,
    private val dataStorage: DataStorage
) : BounceDataSource {

    // True while an opt-in CV request is in flight
    private val submitting = MutableStateFlow(false)

    /**
     * Null means no bounce is held. Being a StateFlow, setting an equal bounce again sends
     * collectors nothing new.
     */
    private val currentBounce = MutableStateFlow<BounceSelveNix?>(null)

    override fun getBounceFlow(): StateFlow<BounceSelveNix?> = currentBounce.asStateFlow()

    override fun setBounceAlert(bounce: BounceSelveNix) {
        currentBounce.value = bounce
    }

    override fun clearBounce() {
        currentBounce.value = null
    }

    override suspend fun applyBounce(
        originId: Int
    ): Result<BounceSelveNix> {

        val token = dataStorage.getSessionId()

        val request = GetBounceRequest(
            token,
            originId
        )

        // The API hands back a Result, so a failure is only logged here and then carried through
        // the map below unchanged.
        val result = bounceApi.getBounceSelveNix(request)

        result.exceptionOrNull()?.let {
            Timber.e(it)
        }

        return result.map { response ->

            ResponseMappers.toBounceSelveNix(response)

        }.onSuccess { bounce ->
            val ids = bounce.offersList
            // Counts entries per offerId. For example, ids 3, 5, 3 give counts {3:2, 5:1}, so
            // hasDouble is true. The whole id list is logged, but the bounce is still returned
            // with its duplicates.
            val hasDouble = ids.groupingBy { it.offerId }.eachCount().values.any { it > 1 }
            if (hasDouble) {
                val idList = ids.map { it.offerId }
                Timber.e(DuplicateOfferException("Duplicate offer in bounce: $idList. Origin : ${bounce.originOfferId}"))
            }
        }
    }

    override suspend fun fetchBounce(
        originId: Int
    ): Result<BounceOptinCv> {

        val token = dataStorage.getSessionId()

        val request = GetBounceRequest(
            token,
            originId
        )

        // The flag is raised before the request and lowered after it, so observers can tell when
        // the call is running.
        submitting.update { true }

        val result = bounceApi.getBounceOptinCv(request)

        submitting.update { false }

        // On success only the next bounce type is kept. The early return in onFailure gives back
        // the same failure after logging it.
        return result.map {
            BounceOptinCv(
                ResponseMappers.toBounceType(
                    it.nextBounceType
                )
            )
        }.onFailure {
            Timber.e(it)
            return Result.failure(it)
        }

    }

    /**
     * Uses the token passed in rather than the stored session id, and returns the API's Boolean
     * result as is.
     */
    override suspend fun fetchBounceByToken(
        token: String
    ): Result<Boolean> {

        val request = SubmitBounceOptinCvRequest(token)

        submitting.update { true }

        val result = bounceApi.submitBounceOptinCv(request)

        submitting.update { false }

        result.exceptionOrNull()?.let {
            Timber.e(it)
        }

        return result
    }

    override suspend fun createBounceAlert(
        originOfferId: Int,
        origin: BounceOrigin
    ): Result<BounceType> {

        val token = dataStorage.getSessionId()

        // The domain origin is matched to the DTO entry of the same name, with NONE when there is
        // none. Unlike the other calls, a failure here is not logged.
        val result =
            bounceApi.getNextBounce(
                GetNextBounceRequest(
                    token,
                    originOfferId,
                    BounceOriginDto.entries.firstOrNull { it.name == origin.name } ?: BounceOriginDto.NONE
                )
            )

        return result.map {
            ResponseMappers.toBounceType(it)
        }

    }

    override suspend fun dismissBounce(
        originOfferId: Int
    ): Result<BounceCreateAlert> {

        val token = dataStorage.getSessionId()

        val request = GetBounceRequest(
            token,
            originOfferId
        )

        val result = bounceApi.getBounceCreateAlert(request)

        result.exceptionOrNull()?.let {
            Timber.e(it)
        }

        return result.map { response ->

            val nextBounceType =
                ResponseMappers.toBounceType(response.nextBounceType)

            // Builds a new alert from the server's proposal: no id, daily frequency, active, with
            // empty keywords and no company.
            BounceCreateAlert(
                nextBounceType = nextBounceType,
                idApplication = response.idApplication,
                alert = Alert(
                    null,
                    name = response.alertCreationModel.name,
                    frequency = AlertFrequency.DAILY,
                    jobs = response.alertCreationModel.functions.map {
                        it.toReferentialItem()
                    },
                    localities = response.alertCreationModel.locality?.let {
                        listOf(it.toReferentialItem())
                    } ?: emptyList(),
                    contracts = response.alertCreationModel.contracts.map {
                        it.toReferentialItem()
                    },
                    keywords = "",
                    companyName = null,
                    isActive = true
                ))

        }
    }
}
