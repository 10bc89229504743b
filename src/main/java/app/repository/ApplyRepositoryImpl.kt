/*
 * Adapts the generated apply service to the ApplyApi contract. Each method turns its arguments
 * into a request DTO, adds the fixed application and channel constants where that request takes
 * them, and returns the service's Result either as it is or mapped into app models. The two
 * methods that send a full application, submitApply and apply, also attach the external tokens
 * built by ApplyExternalTokensAction on this instance. No state is kept apart from the injected
 * service and storage.
 */
package app.repository

import app.apply.ApplyData
import app.apply.SelveNixData
import app.apply.SmartApplyField
import app.datastore.DataStorage
import com.beldevan.android.api.request.apply.ApplyRequest
import com.beldevan.android.api.request.apply.SaveCandidateAccountRequest
import com.beldevan.android.api.request.apply.SelveNixRequest
import com.beldevan.android.api.request.offerResponse.UpdateOfferResponseResumeRequestDTO
import com.beldevan.android.api.response.apply.ApplyResponse
import com.beldevan.android.api.response.offer.TypeResponseDto
import com.beldevan.android.core.models.apply.SmartApplyTypeField
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.google.gson.Gson
import api.ApplyApi as ApplyService

/**
 * [ApplyApi] over the Retrofit service: applications are sent for this app (id 41) from the Android
 * channel (37), with the external tokens kept in [dataStorage].
 */
class ApplyRepositoryImpl(
    private val applyApi: ApplyService,
    val dataStorage: DataStorage,
) : ApplyApi {

    /**
     * Every returned field becomes a SmartApplyField. A null name or label becomes an empty
     * string, and a null typeField falls back to TEXT.
     */
    override suspend fun getSmartApplyFields(id: Int): Result<List<SmartApplyField>> =
        applyApi.getSmartApplyForm(id, APPLICATION_ID).map { fields ->
            fields.map {
                // The type is resolved by enum name, so a DTO type whose name has no
                // SmartApplyTypeField constant makes valueOf throw. For example, typeField null
                // gives "TEXT", which resolves to SmartApplyTypeField.TEXT.
                SmartApplyField(
                    it.fieldId, it.name.orEmpty(), it.label.orEmpty(), it.helpLabel,
                    SmartApplyTypeField.valueOf((it.typeField?.name ?: SmartApplyTypeField.TEXT.name)),
                    it.optionsValues, it.actif, it.automatic,
                )
            }
        }

    /** Saves the candidate account (name, first name, e-mail) for the offer, without a CV. */
    override suspend fun submitSmartApply(value: String, idToken: String, name: String, idConsent: Int): Result<ApplyResponse> =
        applyApi.saveCandidateAccount(
            SaveCandidateAccountRequest(
                offerId = idConsent, channelType = CHANNEL_TYPE, origin = SignUpOrigin.APPLY.ordinal,
                name = value, firstName = idToken, email = name,
            )
        )

    /** Replaces the CV of an application by a draft just uploaded (its hash and file name). */
    override suspend fun submitMessage(firstId: Int, secondId: Int, resumeFileName: String, resumeFileId: String): Result<Unit> =
        applyApi.updateOfferResponseResume(
            UpdateOfferResponseResumeRequestDTO(firstId, secondId, fileHash = resumeFileId, originalFileName = resumeFileName)
        )

    /**
     * The offer id is passed through as it is, with no application or channel constant attached.
     */
    override suspend fun applyUrl(id: Int): Result<Boolean> = applyApi.getApplyUrl(id)

    /**
     * The request is always typed FORM, with fileHash left null and isWithoutCV false, so the CV
     * is identified only by data.fileId and data.fileName.
     */
    override suspend fun submitApply(data: SelveNixData): Result<ApplyResponse> =
        applyApi.selveNix(
            SelveNixRequest(
                offersId = data.offersId, offerIdApplication = APPLICATION_ID, channelType = CHANNEL_TYPE,
                typeResponse = TypeResponseDto.FORM, userCreationOrigin = SignUpOrigin.APPLY.ordinal,
                name = data.name, firstName = data.firstName, email = data.email, coverLetter = data.coverLetter,
                fileHash = null, fileId = data.fileId, isWithoutCV = false, fileName = data.fileName,
                idOfferResponseOrigin = data.idOfferResponseOrigin, externalTokens = ApplyExternalTokensAction(this)(),
            )
        )

    /** Replaces the CV of an application by one of the candidate's CVs. */
    override suspend fun getResumeCheck(offerId: Int, buId: Int, resumeId: Int): Result<Unit> =
        applyApi.updateOfferResponseResume(UpdateOfferResponseResumeRequestDTO(offerId, buId, fileId = resumeId))

    /** Sends the application; without a CV hash or id it is sent as an application without CV. */
    override suspend fun apply(data: ApplyData?): Result<ApplyResponse> {
        // A null argument still sends a request, built from ApplyData's default values.
        val form = data ?: ApplyData()
        // isWithoutCV is true only when both CV references are missing. For example, fileHash null
        // with fileId 5 gives false, and both null gives true. Metadata is serialised to JSON with
        // a new Gson per call and stays null when absent.
        return applyApi.apply(
            ApplyRequest(
                offerId = form.offerId, offerIdApplication = APPLICATION_ID, channelType = CHANNEL_TYPE,
                typeResponse = form.typeResponse.value, userCreationOrigin = SignUpOrigin.APPLY.ordinal,
                name = form.lastName, firstName = form.firstName, email = form.email, coverLetter = form.coverLetter,
                fileHash = form.fileHash, fileId = form.fileId, isWithoutCV = form.fileHash == null && form.fileId == null,
                fileName = form.fileName, metaData = form.metaData?.let { Gson().toJson(it) },
                externalTokens = ApplyExternalTokensAction(this)(),
            )
        )
    }

    /**
     * These constants are shared by getSmartApplyFields, submitSmartApply, submitApply and apply.
     */
    private companion object {
        const val APPLICATION_ID = 41
        const val CHANNEL_TYPE = 37
    }
}
