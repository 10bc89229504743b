/*
 * Declares the app's navigation routes as one sealed hierarchy and maps a route string back to its
 * destination class. Each route is either a data object, for a screen that takes no arguments, or
 * a data class whose constructor properties are its arguments. Family objects only group routes
 * and name nested graphs. fromRoute reflects over the direct subclasses of Destinations and
 * matches a route's path against each one's qualified name. Nothing here holds mutable state, so
 * route values can be built and compared freely.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.annotation.Keep
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.core.models.response.OfferResponseResponseType
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable

/**
 * Root of every navigation destination. Each family (Main, Offer, ...) is a plain serializable
 * object that only groups its routes and is itself a route, so it can name a nested graph
 * (navigation<Destinations.Main>, startDestination = Destinations.Main, popBackStack). The routes
 * nested in a family extend Destinations directly, so they are the sealed subclasses that fromRoute
 * searches; a family is never one of them.
 */
@Serializable
sealed class Destinations {

    /**
     * Holds the startup routes. These are all argument-free data objects, so each one's route is
     * just its qualified name with no "/" or "?" suffix for fromRoute to strip.
     */
    @Serializable
    object Start {

        @Serializable
        @Keep
        data object StartupAlertsLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupCompanyLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupCreateAlertLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupMyOffersLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupMyProfileLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupBririMexLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupOfferLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupRedirectionLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupResetPasswordLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupSeaLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupSettingsLinkView : Destinations()

        @Serializable
        @Keep
        data object StartupView : Destinations()

        @Serializable
        @Keep
        data object StartupWebViewLinkView : Destinations()

        @Serializable
        @Keep
        data object WelcomeScreen : Destinations()

    }

    /**
     * Holds the onboarding routes. Like every family, this object has no supertype, so fromRoute
     * returns null for its graph route even though it is serializable.
     */
    @Serializable
    object Onboarding {

        @Serializable
        @Keep
        data object EmailOnboarding : Destinations()

        @Serializable
        @Keep
        data object NotificationOnboarding : Destinations()

        @Serializable
        @Keep
        data object ContractOnboarding : Destinations()

        @Serializable
        @Keep
        data object JobOnboarding : Destinations()

        @Serializable
        @Keep
        data object LocOnboarding : Destinations()
    }

    /**
     * Holds the routes of the main graph. A nested route shares a qualified-name prefix with its
     * family, but fromRoute needs an exact match, so the two never collide.
     */
    @Serializable
    object Main {

        @Serializable
        @Keep
        data object MainView : Destinations()

        @Serializable
        @Keep
        data object MyProfile : Destinations()

        @Serializable
        @Keep
        data object MyResponses : Destinations()

        @Serializable
        @Keep
        data object HomeScreen: Destinations()

        @Serializable
        @Keep
        data object NotificationCenter: Destinations()
    }


    /**
     * Holds the profile routes, including the autocomplete and picker modals. All of them are data
     * objects, so none carries arguments.
     */
    @Serializable
    object Profile {

        @Serializable
        @Keep
        data object BririMex : Destinations()

        @Serializable
        @Keep
        data object MyCalreZo : Destinations()

        @Serializable
        @Keep
        data object MyCalreZoAutocompleteCityModal : Destinations()


        @Serializable
        @Keep
        data object MyCalreZoAutocompleteCountryModal : Destinations()

        @Serializable
        @Keep
        data object MySearch : Destinations()


        @Serializable
        @Keep
        data object MySearchAutocompleteLocationModal : Destinations()

        @Serializable
        @Keep
        data object MySearchAutocompleteJobModal : Destinations()

        @Serializable
        @Keep
        data object MySituation : Destinations()


        @Serializable
        @Keep
        data object MySituationSectorsMultipleReferentialItemPicker : Destinations()


        @Serializable
        @Keep
        data object ResumesConsultationList : Destinations()

        @Serializable
        @Keep
        data object MyBookmarks : Destinations()

        @Serializable
        @Keep
        data object AddQuestion : Destinations()

        @Serializable
        @Keep
        data object AskQuestionAnonymously : Destinations()

    }

    @Serializable
    object HelloworkResume {


        @Serializable
        @Keep
        data object Summary : Destinations()


        @Serializable
        @Keep
        data object Preview : Destinations()

        @Serializable
        @Keep
        data object MyPersonalInfoView : Destinations()


        /**
         * id defaults to null, so TrainingsEdition() and TrainingsEdition(null) build equal route
         * values. ExperiencesEdition below behaves the same way.
         */
        @Serializable
        @Keep
        data class TrainingsEdition(val id: Long? = null) : Destinations()


        @Serializable
        @Keep
        data class ExperiencesEdition(val id: Long? = null) : Destinations()

    }

    @Serializable
    object Settings {

        @Serializable
        @Keep
        data object SettingsPage : Destinations()

        @Serializable
        @Keep
        data object NotificationManagement : Destinations()

        @Serializable
        @Keep
        data object EvriLioSetting : Destinations()

        @Serializable
        @Keep
        data object MailsSubscriptionsView : Destinations()

    }

    @Serializable
    object DeleteAccount {

        @Serializable
        @Keep
        data object DeleteAccountTunnel : Destinations()

        @Serializable
        @Keep
        data object DeleteAccountWarning : Destinations()

        @Serializable
        @Keep
        data object FeedbackView : Destinations()

        /**
         * isWithoutEmail has no default, so every caller that opens this route must pass it
         * explicitly.
         */
        @Serializable
        @Keep
        data class AccountDeleted(val isWithoutEmail: Boolean) : Destinations()
    }

    @Serializable
    object Response {

        /**
         * offerResponseId is a non-null Int, so this route cannot be built without an identifier.
         * CongratzRecruited follows the same rule.
         */
        @Serializable
        @Keep
        data class ResponseDetail(val offerResponseId: Int) : Destinations()

        /**
         * note is nullable but has no default, so callers must still pass a value, even if it is
         * null.
         */
        @Serializable
        @Keep
        data class NotesEditionView(val note: String?) : Destinations()

        @Serializable
        @Keep
        data class CongratzRecruited(val offerResponseId: Int) : Destinations()

        /**
         * OfferResponseResponseType comes from the core models. It must itself be serializable, or
         * the plugin cannot generate this class's serializer.
         */
        @Serializable
        @Keep
        data class SelveNixOfferResponseFollowUp(val offerResponseType: OfferResponseResponseType) : Destinations()
    }


    @Serializable
    object Media {

        /**
         * ImageGallery and ImageGalleryDetail declare the same three properties, so only the class
         * name separates their routes. The name "...ImageGallery" is a prefix of
         * "...ImageGalleryDetail", which is why fromRoute compares whole names.
         */
        @Serializable
        @Keep
        data class ImageGallery(
            val mediaUrls: Array<String>,
            val currentIndex: Int,
            val companyName: String
        ): Destinations()


        @Serializable
        @Keep
        data class ImageGalleryDetail(
            val mediaUrls: Array<String>,
            val currentIndex: Int,
            val companyName: String
        ): Destinations()
    }

    @Serializable
    object Utils {

        /**
         * Only url is required. HWWebView("u") gets title = null and withUserOrientation = false.
         */
        @Serializable
        @Keep
        data class HWWebView(
            val url: String,
            val title: String? = null,
            val withUserOrientation: Boolean = false
        ) : Destinations()


        @Serializable
        @Keep
        data object ApiServicing : Destinations()
    }

    @Serializable
    object Search {
        /**
         * Holds the search routes. These are argument-free data objects, so any search state they
         * need cannot travel in the route.
         */
        @Serializable
        @Keep
        data object SearchForm : Destinations()


        @Serializable
        @Keep
        data object SearchTunnelContractFilter : Destinations()


        @Serializable
        @Keep
        data object SearchResult : Destinations()

        @Serializable
        @Keep
        data object Filter : Destinations()

        @Serializable
        @Keep
        data object SelectAddress : Destinations()
    }

    @Serializable
    object SearchFilters {
        /**
         * Holds the filter routes reached from search. All of them are argument-free data objects.
         */
        @Serializable
        @Keep
        data object SearchFiltersView : Destinations()

        @Serializable
        @Keep
        data object FunctionFilterView : Destinations()

        @Serializable
        @Keep
        data object SectorFilterView : Destinations()

        @Serializable
        @Keep
        data object RSELabelsFilterView : Destinations()

    }

    @Serializable
    object Alert {

        @Serializable
        @Keep
        data object AlertsList : Destinations()

        /**
         * alertId is nullable but not defaulted, unlike TrainingsEdition.id. Callers must
         * therefore supply all three values, even when alertId is null.
         */
        @Serializable
        @Keep
        data class UpsertAlert(
            val refreshOffersOnSave: Boolean,
            val alertId: Int?,
            val isBounce: Boolean
        ) : Destinations()


        @Serializable
        @Keep
        data object IxbeDexJobModal : Destinations()

        @Serializable
        @Keep
        data object IxbeDexLocationModal : Destinations()

        @Serializable
        @Keep
        data class AlertResultOffers(val alertId: Int) : Destinations()

    }


    @Serializable
    object Offer {

        /**
         * OfferDetail and ApplyTunnel both take an offer id, an OffersListType and an index, but
         * under different property names. Code that reads them must use the right name for each
         * route.
         */
        @Serializable
        @Keep
        data class OfferDetail(
            val offerId: Int,
            val originId: OffersListType,
            val indexInList: Int,
            val canApply: Boolean,
            val canViewOtherOffers: Boolean
        ) : Destinations()


        @Serializable
        @Keep
        data object OfferPreQualification : Destinations()

        @Serializable
        @Keep
        data class BounceOptinCvView(val prevBounceAreSkipped: Boolean) : Destinations()

        /**
         * SimilarsOffers and SimilarsOffersAfterRoUrl each carry one Int, named offerId in the
         * first and sourceOfferId in the second.
         */
        @Serializable
        data class SimilarsOffers(val offerId: Int) : Destinations()


        @Serializable
        data class SimilarsOffersAfterRoUrl(val sourceOfferId: Int) : Destinations()

        @Serializable
        @Keep
        data object SmartApplyForm : Destinations()

        @Serializable
        @Keep
        data object ApplyForm : Destinations()


        @Serializable
        @Keep
        data object ApplyUrl : Destinations()


        @Serializable
        @Keep
        data object CoverLetterEdition : Destinations()


        @Serializable
        @Keep
        data class ApplyTunnel(
            val offerId: Int,
            val origin: OffersListType,
            val index: Int,
            val fromCompany: Boolean
        ) : Destinations()


        @Serializable
        @Keep
        data class BounceSelveNix(val bounceType: BounceType) : Destinations()


        @Serializable
        @Keep
        data class BounceCreateAlert(val prevBounceAreSkipped: Boolean) : Destinations()

        @Serializable
        @Keep
        data object OptinCvAutocompleteModal : Destinations()

    }

    @Serializable
    object OfferExternal {

        /**
         * The external offer routes identify offers by String, not by the Int ids used in the
         * Offer family.
         */
        @Serializable
        data class OffManExternal(val externalOfferId: String) : Destinations()

        @Serializable
        data class FormationExternal(val externalOfferId: String) : Destinations()

        /**
         * InternalOfferExternal needs both moduleId and externalOfferId. Neither is nullable or
         * defaulted.
         */
        @Serializable
        data class InternalOfferExternal(val moduleId: String, val externalOfferId: String) :
            Destinations()
    }

    @Serializable
    object Auth {


        /**
         * SignUpOrigin comes from the core models and must be serializable for this route to
         * compile. LoginWithoutEmail uses the same type.
         */
        @Serializable
        @Keep
        data class CreateAccountWithoutEmail(val origin: SignUpOrigin) : Destinations()

        @Serializable
        @Keep
        data class LoginWithoutEmail(val origin: SignUpOrigin) : Destinations()

        @Serializable
        @Keep
        data object RetrievePasswordWithoutEmail : Destinations()

        @Serializable
        @Keep
        data object EditPassword : Destinations()

        @Serializable
        @Keep
        data object CreatePassword : Destinations()

        /**
         * fromOnboarding is a plain Boolean with no default, so each entry point to the login
         * screen must say whether it came from onboarding.
         */
        @Serializable
        @Keep
        data class LoginView(val fromOnboarding: Boolean) : Destinations()

        /**
         * Auth.ResetPassword takes a token, while Account.ResetPassword below takes none. Their
         * qualified names differ only in the family segment, and that is enough for fromRoute to
         * tell them apart.
         */
        @Serializable
        data class ResetPassword(val token: String) : Destinations()

        @Serializable
        data class RetrievePassword(val email: String?) : Destinations()



    }

    @Serializable
    object Account {

        @Serializable
        data object SignIn : Destinations()

        @Serializable
        data object TermsOfUse : Destinations()

        @Serializable
        data object SendBullResetCode : Destinations()

        /**
         * This route shares its simple name with Auth.ResetPassword. Refer to it with its family
         * prefix wherever both are imported.
         */
        @Serializable
        data object ResetPassword : Destinations()
    }

    /**
     * The one destination outside a family.
     */
    @Serializable
    data object Saved : Destinations()


    /**
     * Every company route carries a companyId Int, so the filters and lists here are always scoped
     * to a single company.
     */
    @Serializable
    object Company {

        @Serializable
        @Keep
        data class CompanyDetailView(val companyId: Int): Destinations()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilter(val companyId: Int): Destinations()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilterLocations(val companyId: Int) : Destinations()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilterCategories(val companyId: Int) : Destinations()

        @Serializable
        @Keep
        data class CompanyDetailOffersFilterContracts(val companyId: Int) : Destinations()

        @Serializable
        @Keep
        data class CompanyDetailHiringProcessList(val companyId: Int): Destinations()

        @Serializable
        @Keep
        data class CompanyDetailPerksList(val companyId: Int): Destinations()
    }

    /**
     * fromRoute relies on KClass.sealedSubclasses, which needs kotlin-reflect at runtime.
     * Qualified names are unique, so at most one subclass can match, and the order of
     * sealedSubclasses does not change the result. Example: for
     * "com.beldevan.android.ui.compose.navigation.Destinations.Media.ImageGalleryDetail/x?currentIndex=2",
     * cutting at '/' leaves "...Media.ImageGalleryDetail". Cutting at '?' then changes nothing, so
     * only ImageGalleryDetail matches. A route such as "...Auth.LoginView?fromOnboarding=true" has
     * no '/', so it is cut only at '?'.
     */
    companion object {

        /**
         * Resolves a route to the destination whose fully qualified name is the route's path, the
         * part before any "/" or "?" arguments, so ImageGallery and ImageGalleryDetail stay apart.
         * Returns null when no destination has that name, including for a family's graph route and
         * an empty route.
         */
        fun fromRoute(route: String): KClass<out Destinations>? = route.let { route ->
            Destinations::class.sealedSubclasses.firstOrNull { subclass ->
                route?.let { if (it.substringBefore('/').substringBefore('?') == subclass.qualifiedName) it else null } != null
            }
        }
    }
}
