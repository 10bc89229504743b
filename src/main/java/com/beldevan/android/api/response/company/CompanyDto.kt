package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName as b_2
import java.time.LocalDateTime

/**
 * Only companyId is non-null; every other field, the lists included, may be null, so readers must
 * handle each value being absent. Numeric values and their labels (revenue and revenueLabel,
 * employeesCount and employeesCountLabel) are separate nullable fields, so either can be present
 * without the other. companyCreationYear is a String, and dateCreation is a LocalDateTime with no
 * time zone.
 */
data class CompanyDto (
    @b_2("id") val companyId : Int,
    @b_2("adresse") val address : String?,
    @b_2("ancienneteMoyenne") val averageSeniority : Int?,
    @b_2("anneeCreationEntreprise") val companyCreationYear : String?,
    @b_2("chiffreAffaire") val revenue : Long?,
    @b_2("chiffreAffaireLabel") val revenueLabel : String?,
    @b_2("dateCreationEntreprise") val dateCreation : LocalDateTime?,
    val description : String?,
    @b_2("emailCandidature") val emailApply : String?,
    @b_2("groupeLibelle") val groupLabel : String?,
    @b_2("groupeUrl") val groupUrl : String?,
    val remoteWorkLabel : String?,
    val rseLabel : String?,
    @b_2("idCompteProduitParent") val parentCompanyId : Int?,
    @b_2("indexParite") val parityIndex : Int?,
    val isAugmented : Boolean?,
    @b_2("localisationsCabinetToString") val localisations : String?,
    @b_2("pathLogo") val logoUrl : String?,
    @b_2("logo") val logoFileName : String?,
    @b_2("moyenneAge") val meanAge : Float?,
    @b_2("nbSalarie") val employeesCount : Int?,
    @b_2("nbSalarieLabel") val employeesCountLabel : String?,
    @b_2("nom") val name : String?,
    @b_2("repFemme") val womenRepartition : Int?,
    @b_2("repHomme") val menRepartition : Int?,
    @b_2("secteur") val sector : String?,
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
    @b_2("verbatime") val verbatim : String?,
    @b_2("ville") val city : String?,
    @b_2("widgetMeilleuresEntreprises") val widgetBestCompanies : String?,
    val hasPlaceholderLogo : Boolean?,
    val isResponsiveRecruiter : Boolean?,
    val isTransparentRecruiter : Boolean?,
    @b_2("transparentCriterias") val transparencyCriterias : List<CompanyTransparencyCriteriaDto>?,
    val recruiterResponsiveValue : Int?,
    @b_2("mediasTitre") val mediasTitles : CompanyMediaTitlesDto?,
    @b_2("avantages") val perks : List<String>?,
    @b_2("processRecrutements") val hiringProcesses : List<String>?,
    val medias : List<CompanyMediaDto>?,
    @b_2("locations") val locations : List<CompanyLocationDto>?,
)
