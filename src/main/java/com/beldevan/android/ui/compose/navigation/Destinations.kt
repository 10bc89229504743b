package com.beldevan.android.ui.compose.navigation

import android.net.Uri
import androidx.annotation.Keep
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

/**
 * Root of every navigation destination, grouped into nested sealed families. The families are the
 * direct subclasses that fromRoute searches, so a destination is resolved there only to its
 * family, never to the leaf object or class.
 */
@Serializable
sealed class Destinations {

    @Serializable
    sealed class Start: Destinations() {

        @Serializable
        @Keep
        data object StartupAlertsLinkView : Start()

        @Serializable
        @Keep
        data object StartupCompanyLinkView : Start()

        @Serializable
        @Keep
        data object StartupCreateAlertLinkView : Start()

        @Serializable
        @Keep
        data object StartupMyOffersLinkView : Start()

        @Serializable
        @Keep
        data object StartupMyProfileLinkView : Start()

        @Serializable
        @Keep
        data object StartupBririMexLinkView : Start()

        @Serializable
        @Keep
        data object StartupOfferLinkView : Start()

        @Serializable
        @Keep
        data object StartupRedirectionLinkView : Start()

        @Serializable
        @Keep
        data object StartupResetPasswordLinkView : Start()

        @Serializable
        @Keep
        data object StartupSeaLinkView : Start()

        @Serializable
        @Keep
        data object StartupSettingsLinkView : Start()

        @Serializable
        @Keep
        data object StartupView : Start()

        @Serializable
        @Keep
        data object StartupWebViewLinkView : Start()

        @Serializable
        @Keep
        data object WelcomeScreen : Start()

    }

    @Serializable
    sealed class Onboarding: Destinations() {

        @Serializable
        @Keep
        data object EmailOnboarding : Onboarding()

        @Serializable
        @Keep
        data object NotificationOnboarding : Onboarding()

        @Serializable
        @Keep
        data object ContractOnboarding : Onboarding()

        @Serializable
        @Keep
        data object JobOnboarding : Onboarding()

        @Serializable
        @Keep
        data object LocOnboarding : Onboarding()
    }

    @Serializable
    sealed class Main: Destinations() {

        @Serializable
        @Keep
        data object MainView : Main()

        @Serializable
        @Keep
        data object MyProfile : Main()

        @Serializable
        @Keep
        data object MyResponses : Main()

        @Serializable
        @Keep
        data object HomeScreen: Main()

        @Serializable
        @Keep
        data object NotificationCenter: Main()
    }


    @Serializable
    sealed class Profile: Destinations() {

        @Serializable
        @Keep
        data object BririMex : Profile()

        @Serializable
        @Keep
        data object MyCalreZo : Profile()

        @Serializable
        @Keep
        data object MyCalreZoAutocompleteCityModal : Profile()


        @Serializable
        @Keep
        data object MyCalreZoAutocompleteCountryModal : Profile()

        @Serializable
        @Keep
        data object MySearch : Profile()


        @Serializable
        @Keep
        data object MySearchAutocompleteLocationModal : Profile()

        @Serializable
        @Keep
        data object MySearchAutocompleteJobModal : Profile()

        @Serializable
        @Keep
        data object MySituation : Profile()


        @Serializable
        @Keep
        data object MySituationSectorsMultipleReferentialItemPicker : Profile()


        @Serializable
        @Keep
        data object ResumesConsultationList : Profile()

        @Serializable
        @Keep
        data object MyBookmarks : Profile()


    }

    @Serializable
    sealed class HelloworkResume: Destinations() {


        @Serializable
        @Keep
        data object Summary : HelloworkResume()


        @Serializable
        @Keep
        data object Preview : HelloworkResume()

        @Serializable
        @Keep
        data object MyPersonalInfoView : HelloworkResume()


        @Serializable
        @Keep
        class TrainingsEdition : HelloworkResume()


        @Serializable
        @Keep
        class ExperiencesEdition : HelloworkResume()

    }

    @Serializable
    sealed class Settings: Destinations() {

        @Serializable
        @Keep
        data object SettingsPage : Settings()

        @Serializable
        @Keep
        data object NotificationManagement : Settings()

        @Serializable
        @Keep
        data object EvriLioSetting : Settings()

        @Serializable
        @Keep
        data object MailsSubscriptionsView : Settings()

    }

    @Serializable
    sealed class DeleteAccount: Destinations() {

        @Serializable
        @Keep
        data object DeleteAccountTunnel : DeleteAccount()

        @Serializable
        @Keep
        data object DeleteAccountWarning : DeleteAccount()

        @Serializable
        @Keep
        data object FeedbackView : DeleteAccount()

        @Serializable
        @Keep
        class AccountDeleted : DeleteAccount()
    }

    @Serializable
    sealed class Response: Destinations() {

        @Serializable
        @Keep
        data class ResponseDetail(
            val jobId: String,
            val jobGroup: String,
            val jobCode: String,
            val jobLabel: String,
            val companyId: String,
            val companyLabel: String,
            val companyLogoUrl: String?,
            val companyType: String,
            val lastEventDate: String,
            val currentStatusId: String?
        ) : Response() {
            /**
             * Builds the route string directly, for callers that may hold only some of the values.
             */
            companion object {
                // Build route with optional query params
                fun buildRoute(
                    originalId: String,
                    jobGroup: String?,
                    jobCode: String?,
                    jobLabel: String?,
                    companyId: String?,
                    companyLabel: String?,
                    companyLogoUrl: String?,
                    companyType: String?,
                    lastEventDate: String?,
                    currentStatusId: String?
                ): String {
                    // The path part is used alone when every optional value is null. The query
                    // keys below come from property references, so renaming a property changes its
                    // key in the route.
                    val route = ::ResponseDetail.name
                    // Only non-null arguments become parameters. An empty string is still added,
                    // which yields "key=" with no value. buildMap keeps insertion order, so the
                    // query lists keys in the order of the put calls.
                    val params = buildMap {
                        jobGroup?.let { put(ResponseDetail::jobGroup.name, it) }
                        jobCode?.let { put(ResponseDetail::jobCode.name, it) }
                        jobLabel?.let { put(ResponseDetail::jobLabel.name, it) }
                        companyId?.let { put(ResponseDetail::companyId.name, it) }
                        companyLabel?.let { put(ResponseDetail::companyLabel.name, it) }
                        companyLogoUrl?.let { put(ResponseDetail::companyLogoUrl.name, it) }
                        companyType?.let { put(ResponseDetail::companyType.name, it) }
                        lastEventDate?.let { put(ResponseDetail::lastEventDate.name, it) }
                        currentStatusId?.let { put(ResponseDetail::currentStatusId.name, it) }
                    }

                    // With no parameters the bare route is returned, without a trailing "?".
                    return if (params.isEmpty()) {
                        route
                    } else {
                        // Only values are encoded, not keys, which are plain property names.
                        // Uri.encode escapes '&', '=' and spaces, so a value cannot split into
                        // extra pairs. For example, jobLabel "Dev & Ops" gives
                        // "jobLabel=Dev%20%26%20Ops".
                        val queryString = params.entries.joinToString("&") {
                            "${it.key}=${Uri.encode(it.value)}"
                        }
                        "$route?$queryString"
                    }
                }
            }
        }

        @Serializable
        @Keep
        class NotesEditionView : Response()

        @Serializable
        @Keep
        class CongratzRecruited : Response()

        @Serializable
        @Keep
        data class SelveNixOfferResponseFollowUp(val jobId: String?) : Response()
    }


    @Serializable
    sealed class Media: Destinations() {

        /**
         * Both parameters have defaults, so the destination can be built with no arguments. The
         * URLs travel as one nullable string rather than a list.
         */
        @Serializable
        @Keep
        data class ImageGallery(
            val mediasUrls: String? = null,
            val selectedIndex: Int = 0
        ): Media()


        /**
         * When no duration is passed, the default of 400 is used.
         */
        @Serializable
        @Keep
        data class ImageGalleryDetail(
            val imageFile: String,
            val crossFadeAnimationDuration: Int = 400
        ): Media()
    }

    @Serializable
    sealed class Utils: Destinations() {

        /**
         * The title is held as an Int resource id so it can serialize into the route, while the
         * url may be null.
         */
        @Serializable
        @Keep
        data class HWWebView(
            val url: String?,
            val titleResId: Int
        ) : Utils()


        @Serializable
        @Keep
        data object ApiServicing : Utils()
    }

    @Serializable
    sealed class Search: Destinations() {
        @Serializable
        @Keep
        data object SearchForm : Search()


        @Serializable
        @Keep
        data object SearchTunnelContractFilter : Search()


        @Serializable
        @Keep
        data object SearchResult : Search()

    }

    @Serializable
    sealed class SearchFilters: Destinations() {
        @Serializable
        @Keep
        data object SearchFiltersView : SearchFilters()

        @Serializable
        @Keep
        data object FunctionFilterView : SearchFilters()

        @Serializable
        @Keep
        data object SectorFilterView : SearchFilters()

        @Serializable
        @Keep
        data object RSELabelsFilterView : SearchFilters()

    }

    @Serializable
    sealed class Alert: Destinations() {

        @Serializable
        @Keep
        data object AlertsList : Alert()

        @Serializable
        @Keep
        data class UpsertAlert(
            val alertId: String?,
            val searchId: String?
        ) : Alert() {
            companion object {
                // Build route with optional query params
                fun buildRoute(alertId: String?, searchId: String?): String {
                    // Works the same way as ResponseDetail.buildRoute. Null ids are dropped, and
                    // both null gives the bare route.
                    val route = ::UpsertAlert.name
                    val params = buildMap {
                        // The alertId parameter is always placed before searchId when both are
                        // present.
                        alertId?.let { put(UpsertAlert::alertId.name, it) }
                        searchId?.let { put(UpsertAlert::searchId.name, it) }
                    }

                    return if (params.isEmpty()) {
                        route
                    } else {
                        val queryString = params.entries.joinToString("&") {
                            "${it.key}=${Uri.encode(it.value)}"
                        }
                        "$route?$queryString"
                    }
                }
            }
            
        }


        @Serializable
        @Keep
        data object IxbeDexJobModal : Alert()

        @Serializable
        @Keep
        data object IxbeDexLocationModal : Alert()

        @Serializable
        @Keep
        data class AlertResultOffers(
            val alertId: String?,
            val searchId: String?
        ) : Alert() {
            companion object {
                // Build route with optional query params
                fun buildRoute(alertId: String?, searchId: String?): String {
                    // Works the same way as UpsertAlert.buildRoute, but keys on the
                    // AlertResultOffers properties.
                    val route = ::AlertResultOffers.name
                    val params = buildMap {
                        alertId?.let { put(AlertResultOffers::alertId.name, it) }
                        searchId?.let { put(AlertResultOffers::searchId.name, it) }
                    }

                    return if (params.isEmpty()) {
                        route
                    } else {
                        val queryString = params.entries.joinToString("&") {
                            "${it.key}=${Uri.encode(it.value)}"
                        }
                        "$route?$queryString"
                    }
                }
            }
        }

    }


    @Serializable
    sealed class Offer: Destinations() {

        @Serializable
        @Keep
        data class OfferDetail(
            val offerId: String,
            val versionMapping: String?,
            val routeId: String?,
            val trackingId: String?
        ) : Offer() {
            companion object {
                // Build route with optional query params
                fun buildRoute(
                    originalId: String,
                    versionMapping: String?,
                    routeId: String?,
                    trackingId: String?
                ): String {
                    // Only the three optional values go into the query string.
                    val route = ::OfferDetail.name
                    val params = buildMap {
                        // The query lists versionMapping, then routeId, then trackingId, skipping
                        // any that are null. For example, only routeId "r 1" gives
                        // "routeId=r%201".
                        versionMapping?.let { put(OfferDetail::versionMapping.name, it) }
                        routeId?.let { put(OfferDetail::routeId.name, it) }
                        trackingId?.let { put(OfferDetail::trackingId.name, it) }
                    }

                    return if (params.isEmpty()) {
                        route
                    } else {
                        val queryString = params.entries.joinToString("&") {
                            "${it.key}=${Uri.encode(it.value)}"
                        }
                        "$route?$queryString"
                    }
                }
            }
        }


        @Serializable
        @Keep
        data object OfferPreQualification : Offer()

        @Serializable
        @Keep
        data class BounceOptinCvView(val currentOfferId: String) : Offer()

        @Serializable
        data class SimilarsOffers(val jobTitle: String, val address: String) : Offer()


        @Serializable
        data class SimilarsOffersAfterRoUrl(
            val jobTitle: String,
            val address: String,
            val currentJobId: String
        ) : Offer()

        @Serializable
        @Keep
        data object SmartApplyForm : Offer()

        @Serializable
        @Keep
        data object ApplyForm : Offer()


        @Serializable
        @Keep
        data object ApplyUrl : Offer()


        @Serializable
        @Keep
        data object CoverLetterEdition : Offer()


        @Serializable
        @Keep
        class ApplyTunnel : Offer()


        @Serializable
        @Keep
        class BounceSelveNix : Offer()


        @Serializable
        @Keep
        class BounceCreateAlert : Offer()

        @Serializable
        @Keep
        data object OptinCvAutocompleteModal : Offer()

    }

    @Serializable
    sealed class Auth: Destinations() {


        @Serializable
        @Keep
        class CreateAccountWithoutEmail : Auth()

        @Serializable
        @Keep
        data class LoginWithoutEmail(
            val jobId: String?,
            val searchId: String?
        ) : Auth() {
            companion object {
                // Build route with optional query params
                fun buildRoute(jobId: String?, searchId: String?): String {
                    // Works the same way as the other buildRoute helpers. Null jobId and searchId
                    // are left out, and the values are encoded with Uri.encode.
                    val route = ::LoginWithoutEmail.name
                    val params = buildMap {
                        jobId?.let { put(LoginWithoutEmail::jobId.name, it) }
                        searchId?.let { put(LoginWithoutEmail::searchId.name, it) }
                    }

                    return if (params.isEmpty()) {
                        route
                    } else {
                        val queryString = params.entries.joinToString("&") {
                            "${it.key}=${Uri.encode(it.value)}"
                        }
                        "$route?$queryString"
                    }
                }
            }
        }

        @Serializable
        @Keep
        data object RetrievePasswordWithoutEmail : Auth()

        @Serializable
        @Keep
        data object EditPassword : Auth()

        @Serializable
        @Keep
        data object CreatePassword : Auth()

        @Serializable
        @Keep
        class LoginView : Auth()

        @Serializable
        class ResetPassword : Auth()

        @Serializable
        class RetrievePassword : Auth()



    }


    @Serializable
    sealed class Company: Destinations() {

        @Serializable
        @Keep
        data class CompanyDetailView(val companyId: String): Company()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilter(val companyId: String): Company()

        @Serializable
        @Keep
        class CompanyDetailOffersFilterLocations : Company()

        @Serializable
        @Keep
        class CompanyDetailOffersFilterCategories : Company()

        @Serializable
        @Keep
        class CompanyDetailOffersFilterContracts : Company()

        @Serializable
        @Keep
        data class CompanyDetailHiringProcessList(val companyId: String, val companyName: String):
            Company()

        @Serializable
        @Keep
        data class CompanyDetailPerksList(val companyId: String): Company()
    }

    companion object {

        /**
         * Matches by substring, so a route resolves to the first family, in declaration order,
         * whose fully qualified name appears anywhere in it. A route built from a leaf's name
         * contains its family's name as a prefix, so it resolves to that family. Returns null when
         * no family name occurs, including for an empty route.
         */
        fun fromRoute(route: String): KClass<out Destinations>? = route.let { route ->
            Destinations::class.sealedSubclasses.firstOrNull { subclass ->
                route?.let { if (it.contains(subclass.qualifiedName.toString())) it else null } != null
            }
        }
    }
}
