/*
 * Builds app objects for dependency injection and, in one case, renders a composable. invoke
 * switches on the stored index; for most values it treats the first argument as a Koin Scope,
 * resolves each constructor dependency from it and returns the new repository, view model, use
 * case or Retrofit API proxy. Two branches also read runtime arguments from the ParametersHolder
 * passed as the second argument. One branch treats the first argument as a Compose Composer
 * instead and returns Unit. Because index is a val set at construction, each instance runs the
 * same branch on every call.
 */
package app.di2

import android.app.Application
import androidx.compose.runtime.Composer
import api.MessagesApi
import api.ResumesApi
import api.SearchService
import app.account.LoadAccountUseCase
import app.account.SuspendUseCase
import app.announcement.AnnouncementBoardViewModel
import app.cache2.CacheContract
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.datastore.DataStore
import app.datastore.SearchStorage
import app.myprofile.IncompleteCalreZoGuide
import app.notification.usecase.NotificationCleanupUseCase
import app.onboarding2.EmailOnboardingViewModel
import app.profile.responses.GetOfferResponseByIdUseCase
import app.profile2.MaskedOffersRepository
import app.profile2.BririMexRepository
import app.profile2.CalreZoRepository
import app.profile2.ProfileCache
import app.profile2.ResponsesRepository
import app.profile2.ResumeRepositoryImpl
import app.profile2.SearchFilterRepository
import app.redirection2.GetRedirectOfferResponseFollowUpUseCase
import app.repository.CompanyRepositoryImpl
import app.repository.LocationSource
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.repository.OfferDetailRepository
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.RedirectionHandler
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import app.review.StartInAppReviewUseCase
import app.search.vm.SearchResultViewModel
import app.services.RuntimeTasks
import app.settings.SettingsViewModel
import app.startup.AccountLoader
import app.startup.StartupRedirectionLinkViewModel
import app.usecase.resume.FetchBririMexUseCase
import app.usecase.resume.UploadResumeUseCase
import device.notifications.TrackDeviceUseCase
import login.usecase.SocialLoginUseCase
import onboarding.ClearOnboardingUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import retrofit2.Retrofit
import usecase.apply.ReloadAfterApplyUseCase
import viewmodel.sheets.OfferDetailSheetViewModel

/**
 * Shared body of several Koin definition lambdas and one composable restart lambda, selected by [index].
 */
class CheckSignUpContinuation : Function2<Any?, Any?, Any> {

    /**
     * Chooses the branch in invoke. Values 0 to 13 map to their own bodies, and any other value,
     * including negatives, falls through to the else branch that builds the SearchService proxy.
     */
    val index: Int

    // Always selects the composable restart body, whatever index is passed.
    constructor(index: Int) {
        this.index = 12
    }

    /**
     * Stores the given index as is, so this constructor is the one that reaches every branch other
     * than 12.
     */
    constructor(index: Int, marker: Byte) {
        this.index = index
    }

    /**
     * The casts fix the calling contract. p1 must be a Scope in every branch except 12, where it
     * must be a Composer, or a ClassCastException is thrown. p2 is read only in branches 1 and 6.
     * The result is the built object, or Unit for branch 12.
     */
    override fun invoke(p1 : Any?, p2 : Any?) :  Any = when (index) {
        0 -> {
            val scope = p1 as Scope
            // The "companyCache" qualifier makes Koin resolve the CacheContract bound under that
            // name rather than an unqualified binding.
            val cacheContractNamed = named("companyCache")
            val searchServiceInstance = scope.get<SearchService>()
            CompanyRepositoryImpl(searchServiceInstance, scope.get<CacheContract>(cacheContractNamed))
        }
        1 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            // The parameter is looked up by the Integer class rather than by position. For
            // example, a holder made from 42 yields intId 42. If no such value is present, the
            // DefinitionParameterException message names the full class name of the missing type.
            val intId : Int = (params.getOrNull<Number>(Integer::class)
                ?: throw DefinitionParameterException("No value found for type '" + Integer::class.getFullName() + "'")).toInt()
            val notificationRepositoryInstance = scope.get<NotificationRepository>()
            OfferDetailSheetViewModel(intId, notificationRepositoryInstance, scope.get<DataStore>())
        }
        2 -> {
            val scope = p1 as Scope
            val offersRepositoryInstance = scope.get<OffersRepository>()
            val profileCacheInstance = scope.get<ProfileCache>()
            val searchFilterStoreInstance = scope.get<SearchFilterStore>()
            val bririMexRepositoryInstance = scope.get<BririMexRepository>()
            val sessionRepositoryInstance = scope.get<SessionRepository>()
            val sessionDataSourceInstance = scope.get<SessionDataSource>()
            // Dependencies are resolved one by one before the constructor runs. If any scope.get
            // has no matching definition, Koin throws and no view model is created.
            AnnouncementBoardViewModel(offersRepositoryInstance, profileCacheInstance, searchFilterStoreInstance, bririMexRepositoryInstance, sessionRepositoryInstance, sessionDataSourceInstance, scope.get<DataStorage>())
        }
        3 -> {
            val scope = p1 as Scope
            val calreZoRepositoryInstance = scope.get<CalreZoRepository>()
            val sessionRepositoryInstance = scope.get<SessionRepository>()
            val applicationInstance = scope.get<Application>()
            val loadAccountUseCaseInstance = scope.get<LoadAccountUseCase>()
            val trackDeviceUseCaseInstance = scope.get<TrackDeviceUseCase>()
            val clearOnboardingUseCaseInstance = scope.get<ClearOnboardingUseCase>()
            val notificationCleanupUseCaseInstance = scope.get<NotificationCleanupUseCase>()
            SettingsViewModel(calreZoRepositoryInstance, sessionRepositoryInstance, applicationInstance, loadAccountUseCaseInstance, trackDeviceUseCaseInstance, clearOnboardingUseCaseInstance, notificationCleanupUseCaseInstance, scope.get<RuntimeTasks>())
        }
        4 -> {
            val scope = p1 as Scope
            val searchReferentialStoreInstance = scope.get<SearchReferentialStore>()
            val searchStorageInstance = scope.get<SearchStorage>()
            val sessionRepositoryInstance = scope.get<SessionRepository>()
            val profileCacheInstance = scope.get<ProfileCache>()
            val searchFilterRepositoryInstance = scope.get<SearchFilterRepository>()
            val maskedOffersRepositoryInstance = scope.get<MaskedOffersRepository>()
            val responsesRepositoryInstance = scope.get<ResponsesRepository>()
            val notificationDataSourceInstance = scope.get<NotificationDataSource>()
            val dataStorageInstance = scope.get<DataStorage>()
            val startInAppReviewUseCaseInstance = scope.get<StartInAppReviewUseCase>()
            // androidApplication() works only if the Application was registered with Koin at
            // startup, and Koin throws otherwise. It is passed as the last constructor argument.
            SearchResultViewModel(searchReferentialStoreInstance, searchStorageInstance, sessionRepositoryInstance, profileCacheInstance, searchFilterRepositoryInstance, maskedOffersRepositoryInstance, responsesRepositoryInstance, notificationDataSourceInstance, dataStorageInstance, startInAppReviewUseCaseInstance, scope.androidApplication())
        }
        5 -> {
            val scope = p1 as Scope
            val offersRepositoryInstance = scope.get<OffersRepository>()
            val onboardingRepositoryInstance = scope.get<OnboardingRepository>()
            EmailOnboardingViewModel(offersRepositoryInstance, onboardingRepositoryInstance)
        }
        6 -> {
            val scope = p1 as Scope
            val params = p2 as ParametersHolder
            // These arguments are read by position, so the caller must supply the offer id or link
            // first and the source page second. Fewer than two values fails on the index lookup,
            // and a value that is not a String fails the cast.
            val offerIdOrLink = params.values[0] as String
            val sourcePage = params.values[1] as String
            val sessionRepositoryInstance = scope.get<SessionRepository>()
            val getRedirectOfferResponseFollowUpUseCaseInstance = scope.get<GetRedirectOfferResponseFollowUpUseCase>()
            val redirectionHandlerInstance = scope.get<RedirectionHandler>()
            val dataStorageInstance = scope.get<DataStorage>()
            val locationSourceInstance = scope.get<LocationSource>()
            val suspendUseCaseInstance = scope.get<SuspendUseCase>()
            val trackDeviceUseCaseInstance = scope.get<TrackDeviceUseCase>()
            val accountLoaderInstance = scope.get<AccountLoader>()
            val coroutineDispatcherProviderInstance = scope.get<CoroutineDispatcherProvider>()
            // The two runtime strings come first in the constructor, followed by nine dependencies
            // resolved from the scope.
            StartupRedirectionLinkViewModel(offerIdOrLink, sourcePage, sessionRepositoryInstance, getRedirectOfferResponseFollowUpUseCaseInstance, redirectionHandlerInstance, dataStorageInstance, locationSourceInstance, suspendUseCaseInstance, trackDeviceUseCaseInstance, accountLoaderInstance, coroutineDispatcherProviderInstance)
        }
        7 -> {
            val scope = p1 as Scope
            val sessionRepositoryInstance = scope.get<SessionRepository>()
            SocialLoginUseCase(sessionRepositoryInstance)
        }
        8 -> {
            val scope = p1 as Scope
            val responsesRepositoryInstance = scope.get<ResponsesRepository>()
            val calreZoRepositoryInstance = scope.get<CalreZoRepository>()
            val profileCacheInstance = scope.get<ProfileCache>()
            val fetchBririMexUseCaseInstance = scope.get<FetchBririMexUseCase>()
            // FetchBririMexUseCase is resolved here and in branch 9, so both use cases depend on
            // that definition being registered.
            ReloadAfterApplyUseCase(responsesRepositoryInstance, calreZoRepositoryInstance, profileCacheInstance, fetchBririMexUseCaseInstance)
        }
        9 -> {
            val scope = p1 as Scope
            val bririMexRepositoryInstance = scope.get<BririMexRepository>()
            val profileCacheInstance = scope.get<ProfileCache>()
            val fetchBririMexUseCaseInstance = scope.get<FetchBririMexUseCase>()
            UploadResumeUseCase(bririMexRepositoryInstance, profileCacheInstance, fetchBririMexUseCaseInstance)
        }
        10 -> {
            val scope = p1 as Scope
            val responsesRepositoryInstance = scope.get<ResponsesRepository>()
            val offerDetailRepositoryInstance = scope.get<OfferDetailRepository>()
            GetOfferResponseByIdUseCase(responsesRepositoryInstance, offerDetailRepositoryInstance)
        }
        11 -> {
            val scope = p1 as Scope
            val resumesApiInstance = scope.get<ResumesApi>()
            val coroutineDispatcherProviderInstance = scope.get<CoroutineDispatcherProvider>()
            // androidContext() has the same requirement as androidApplication(): the context must
            // have been given to Koin, or resolution throws.
            ResumeRepositoryImpl(resumesApiInstance, coroutineDispatcherProviderInstance, scope.androidContext())
        }
        12 -> {
            // This is the only branch where p1 is a Composer rather than a Scope. p2 is ignored
            // here.
            val composer = p1 as Composer
            IncompleteCalreZoGuide(composer, S9.a_2.z(1))
            // Unit is returned explicitly so that this branch yields a value of the Any result
            // type.
            Unit
        }
        13 -> {
            val scope = p1 as Scope
            // The "api" qualifier selects one named Retrofit instance, which this branch and the
            // else branch both use. Retrofit.create returns a proxy that implements MessagesApi,
            // and a new proxy is made each time this branch runs.
            val retrofit = scope.get<Retrofit>(named("api"))
            val messagesApi = retrofit.create<MessagesApi>(MessagesApi::class.java)
            messagesApi
        }
        else -> {
            // This branch handles every index not matched above. It builds a SearchService proxy
            // from the same "api" Retrofit in the same way as branch 13.
            val scope = p1 as Scope
            val retrofit = scope.get<Retrofit>(named("api"))
            val searchServiceApi = retrofit.create<SearchService>(SearchService::class.java)
            searchServiceApi
        }
    }
}
