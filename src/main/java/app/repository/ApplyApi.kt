package app.repository

import app.apply.ApplyData
import app.apply.SelveNixData
import app.apply.SmartApplyField
import com.beldevan.android.api.response.apply.ApplyResponse

/** The name the view models and Koin definitions use for this repository. */
typealias ApplyRepository = ApplyApi

/**
 * apply accepts null ApplyData but submitApply requires SelveNixData. Every call suspends and
 * returns a Result.
 */
interface ApplyApi {
    suspend fun getSmartApplyFields(id: Int): Result<List<SmartApplyField>>
    suspend fun submitSmartApply(value: String, idToken: String, name: String, idConsent: Int): Result<ApplyResponse>
    suspend fun submitMessage(firstId: Int, secondId: Int, resumeFileName: String, resumeFileId: String): Result<Unit>
    suspend fun applyUrl(id: Int): Result<Boolean>
    suspend fun submitApply(data: SelveNixData): Result<ApplyResponse>
    suspend fun getResumeCheck(offerId: Int, buId: Int, resumeId: Int): Result<Unit>
    suspend fun apply(data: ApplyData?): Result<ApplyResponse>
}
