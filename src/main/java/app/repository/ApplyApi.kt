package app.repository

import app.apply.ApplyData
import app.apply.SelveNixData

/**
 * apply accepts null ApplyData but submitApply requires SelveNixData. Every call suspends and
 * returns an untyped result.
 */
interface ApplyApi {
    suspend fun getSmartApplyFields(id: Int): Any?
    suspend fun submitSmartApply(value: String, idToken: String, name: String, idConsent: Int): Any?
    suspend fun submitMessage(firstId: Int, secondId: Int, firstText: String, secondText: String): Any?
    suspend fun applyUrl(id: Int): Any?
    suspend fun submitApply(data: SelveNixData): Any?
    suspend fun getResumeCheck(firstId: Int, secondId: Int, thirdId: Int): Any?
    suspend fun apply(data: ApplyData?): Any?
}
