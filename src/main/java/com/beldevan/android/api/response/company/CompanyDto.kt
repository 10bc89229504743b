/*
 * Holds one company record as parsed from JSON by Gson, keeping raw counts, years and shares
 * beside ready-made label strings, plus nested lists of transparency criteria, media and
 * locations. Each @SerializedName maps a JSON key to a property with a different Kotlin name.
 * Properties without the annotation are read from keys that match their Kotlin names exactly, so
 * renaming one changes which key is read.
 */
package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Every property except companyId is nullable, so any absent or null key parses to null and
 * readers must handle that case. Gson fills fields by reflection rather than through Kotlin's
 * non-null checks, so a missing "id" key leaves companyId at 0 instead of failing.
 */
data class CompanyDto (
    @SerializedName("id") val companyId : Int,
    @SerializedName("adresse") val address : String?,
    @SerializedName("ancienneteMoyenne") val averageSeniority : Int?,
    @SerializedName("anneeCreationEntreprise") val companyCreationYear : String?,
    @SerializedName("chiffreAffaire") val revenue : Long?,
    @SerializedName("chiffreAffaireLabel") val revenueLabel : String?,
    @SerializedName("dateCreationEntreprise") val dateCreation : LocalDateTime?,
    val description : String?,
    @SerializedName("emailCandidature") val emailApply : String?,
    @SerializedName("groupeLibelle") val groupLabel : String?,
    @SerializedName("groupeUrl") val groupUrl : String?,
    val remoteWorkLabel : String?,
    val rseLabel : String?,
    @SerializedName("idCompteProduitParent") val parentCompanyId : Int?,
    @SerializedName("indexParite") val parityIndex : Int?,
    val isAugmented : Boolean?,
    @SerializedName("localisationsCabinetToString") val localisations : String?,
    @SerializedName("pathLogo") val logoUrl : String?,
    @SerializedName("logo") val logoFileName : String?,
    @SerializedName("moyenneAge") val meanAge : Float?,
    @SerializedName("nbSalarie") val employeesCount : Int?,
    @SerializedName("nbSalarieLabel") val employeesCountLabel : String?,
    @SerializedName("nom") val name : String?,
    @SerializedName("repFemme") val womenRepartition : Int?,
    @SerializedName("repHomme") val menRepartition : Int?,
    @SerializedName("secteur") val sector : String?,
    val slug : String?,
    val status : Int?,
    val type : String?,
    val urlExt : String?,
    val urlFacebook : String?,
    val urlYoutube : String?,
    val urlLinkedin : String?,
    val urlTwitter : String?,
    val urlTiktok : String?,
    val urlInstagram : String?,
    @SerializedName("verbatime") val verbatim : String?,
    @SerializedName("ville") val city : String?,
    @SerializedName("widgetMeilleuresEntreprises") val widgetBestCompanies : String?,
    val hasPlaceholderLogo : Boolean?,
    val isResponsiveRecruiter : Boolean?,
    val isTransparentRecruiter : Boolean?,
    @SerializedName("transparentCriterias") val transparencyCriterias : List<CompanyTransparencyCriteriaDto>?,
    val recruiterResponsiveValue : Int?,
    @SerializedName("mediasTitre") val mediasTitles : CompanyMediaTitlesDto?,
    @SerializedName("avantages") val perks : List<String>?,
    @SerializedName("processRecrutements") val hiringProcesses : List<String>?,
    val medias : List<CompanyMediaDto>?,
    @SerializedName("locations") val locations : List<CompanyLocationDto>?,
)
