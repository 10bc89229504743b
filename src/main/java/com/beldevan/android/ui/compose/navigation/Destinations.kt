package com.beldevan.android.ui.compose.navigation

import androidx.annotation.Keep
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.core.models.response.OfferResponseResponseType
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

        @Serializable
        @Keep
        data object AddQuestion : Profile()

        @Serializable
        @Keep
        data object AskQuestionAnonymously : Profile()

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
        data class TrainingsEdition(val id: Long? = null) : HelloworkResume()


        @Serializable
        @Keep
        data class ExperiencesEdition(val id: Long? = null) : HelloworkResume()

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
        data class AccountDeleted(val isWithoutEmail: Boolean) : DeleteAccount()
    }

    @Serializable
    sealed class Response: Destinations() {

        @Serializable
        @Keep
        data class ResponseDetail(val offerResponseId: Int) : Response()

        @Serializable
        @Keep
        data class NotesEditionView(val note: String?) : Response()

        @Serializable
        @Keep
        data class CongratzRecruited(val offerResponseId: Int) : Response()

        @Serializable
        @Keep
        data class SelveNixOfferResponseFollowUp(val offerResponseType: OfferResponseResponseType) : Response()
    }


    @Serializable
    sealed class Media: Destinations() {

        @Serializable
        @Keep
        data class ImageGallery(
            val mediaUrls: Array<String>,
            val currentIndex: Int,
            val companyName: String
        ): Media()


        @Serializable
        @Keep
        data class ImageGalleryDetail(
            val mediaUrls: Array<String>,
            val currentIndex: Int,
            val companyName: String
        ): Media()
    }

    @Serializable
    sealed class Utils: Destinations() {

        /**
         * title and withUserOrientation have defaults, so a route may leave them out.
         */
        @Serializable
        @Keep
        data class HWWebView(
            val url: String,
            val title: String? = null,
            val withUserOrientation: Boolean = false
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

        @Serializable
        @Keep
        data object Filter : Search()

        @Serializable
        @Keep
        data object SelectAddress : Search()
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
            val refreshOffersOnSave: Boolean,
            val alertId: Int?,
            val isBounce: Boolean
        ) : Alert()


        @Serializable
        @Keep
        data object IxbeDexJobModal : Alert()

        @Serializable
        @Keep
        data object IxbeDexLocationModal : Alert()

        @Serializable
        @Keep
        data class AlertResultOffers(val alertId: Int) : Alert()

    }


    @Serializable
    sealed class Offer: Destinations() {

        /**
         * All five fields are serialized into the route, so each one must be supplied when
         * navigating here.
         */
        @Serializable
        @Keep
        data class OfferDetail(
            val offerId: Int,
            val originId: OffersListType,
            val indexInList: Int,
            val canApply: Boolean,
            val canViewOtherOffers: Boolean
        ) : Offer()


        @Serializable
        @Keep
        data object OfferPreQualification : Offer()

        @Serializable
        @Keep
        data class BounceOptinCvView(val prevBounceAreSkipped: Boolean) : Offer()

        @Serializable
        data class SimilarsOffers(val offerId: Int) : Offer()


        @Serializable
        data class SimilarsOffersAfterRoUrl(val sourceOfferId: Int) : Offer()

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
        data class ApplyTunnel(
            val offerId: Int,
            val origin: OffersListType,
            val index: Int,
            val fromCompany: Boolean
        ) : Offer()


        @Serializable
        @Keep
        data class BounceSelveNix(val bounceType: BounceType) : Offer()


        @Serializable
        @Keep
        data class BounceCreateAlert(val prevBounceAreSkipped: Boolean) : Offer()

        @Serializable
        @Keep
        data object OptinCvAutocompleteModal : Offer()

    }

    @Serializable
    sealed class OfferExternal: Destinations() {

        @Serializable
        data class OffManExternal(val externalOfferId: String) : OfferExternal()

        @Serializable
        data class FormationExternal(val externalOfferId: String) : OfferExternal()

        @Serializable
        data class InternalOfferExternal(val moduleId: String, val externalOfferId: String) :
            OfferExternal()
    }

    @Serializable
    sealed class Auth: Destinations() {


        @Serializable
        @Keep
        data class CreateAccountWithoutEmail(val origin: SignUpOrigin) : Auth()

        @Serializable
        @Keep
        data class LoginWithoutEmail(val origin: SignUpOrigin) : Auth()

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
        data class LoginView(val fromOnboarding: Boolean) : Auth()

        @Serializable
        data class ResetPassword(val token: String) : Auth()

        @Serializable
        data class RetrievePassword(val email: String?) : Auth()



    }

    @Serializable
    sealed class Account: Destinations() {

        @Serializable
        data object SignIn : Account()

        @Serializable
        data object TermsOfUse : Account()

        @Serializable
        data object SendBullResetCode : Account()

        @Serializable
        data object ResetPassword : Account()
    }

    /**
     * The one destination outside a family, so fromRoute resolves it to itself.
     */
    @Serializable
    data object Saved : Destinations()


    @Serializable
    sealed class Company: Destinations() {

        @Serializable
        @Keep
        data class CompanyDetailView(val companyId: Int): Company()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilter(val companyId: Int): Company()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilterLocations(val companyId: Int) : Company()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilterCategories(val companyId: Int) : Company()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilterContracts(val companyId: Int) : Company()

        @Serializable
        @Keep
        data class CompanyDetailHiringProcessList(val companyId: Int): Company()

        @Serializable
        @Keep
        data class CompanyDetailPerksList(val companyId: Int): Company()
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
