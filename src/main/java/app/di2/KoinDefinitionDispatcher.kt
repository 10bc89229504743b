/*
 * Builds the objects and runs the composable bodies for one dependency-injection module, and each
 * instance's kind picks one branch of invoke. Instances act as two-argument functions. For kinds 0
 * to 12, 14 and 15, p1 is cast to Od.a_2 and p2 to Ld.a_2, most collaborators come from scope.a
 * called with their class and then cast, and a newly built object is returned. Kind 13 and every
 * kind outside 0 to 15 instead cast p1 to Y.i_2 and p2 to Int, call a composable and return Unit.
 * No state is kept besides kind.
 */
package app.di2

import app.account.CalreZoRepositoryImpl
import app.account.SuspendUseCase
import app.cache2.CacheContract
import app.cache2.OffersMemoryCache
import app.cache2.OffersNetworkCache
import app.compat.AppContextHelper
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.di.ParamBuilder
import app.onboarding.ui.OnboardingScreens
import app.onboarding2.NotificationOnboardingViewModel
import app.profile.MyCalreZoViewModel
import app.profile.fetch.FetchProfileAction
import app.profile.messages.ResumesConsultationsViewModel
import app.redirect.ui.feedbackNotYetContent
import app.redirection2.GetRedirectOfferResponseFollowUpUseCase
import app.repository.LocationSource
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.RedirectionHandler
import app.repository.SearchReferentialStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import app.repository.BounceDataSource
import app.review.StartInAppReviewUseCase
import app.search.filters.AltEmptyRefSource
import app.jalrito.SearchMultiItemPickerViewModel
import app.service.ServiceFactory
import app.services.WorkScheduler
import app.startup.AccountLoader
import app.startup.StartupRoutingViewModel
import app.usecase.resume.FetchBririMexUseCase
import app.viewmodel.main.MainViewModel
import app.profile2.CalreZoRepository
import app.profile2.ProfileCache
import app.profile2.MyProfileRepositoryImpl
import app.profile2.ReferentialStore
import app.services.RuntimeTasksFactoryImpl
import device.notifications.TrackDeviceUseCase
import api.OffersApi
import api.ProfileApi
import network.interceptors.ApiVersionInterceptor
import bounce.viewmodel.BounceOptinCvViewModel
import app.bounce.ApiConfigurationProvider
import ui.responses.myresponses.ViewBindingHelper
import org.koin.core.error.DefinitionParameterException

// Koin definitions and composable bodies, selected by kind.
class KoinDefinitionDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped and only kind is kept, so (x, 5) behaves like (5) for any x.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Both arguments arrive as Any?, so each branch casts them. A wrong class for the chosen kind
     * throws ClassCastException before anything is built, and a null argument also fails these
     * non-null casts.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // kind is fixed at construction, so one instance always takes the same branch. Values 0 to
        // 15 are listed, and any other value, negative ones included, falls to else.
        when (kind) {
            0 -> {
                // Every scope-based branch starts with these two casts.
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The arguments are named, so their order here need not match the constructor's
                // order.
                return MainViewModel(
                    redirectionHandler = (scope.a(null, null, RedirectionHandler::class) as RedirectionHandler),
                    dataStore = (scope.a(null, null, DataStorage::class) as DataStorage),
                    notificationDataSource = (scope.a(null, null, NotificationDataSource::class) as NotificationDataSource),
                    startInAppReviewUseCase = (scope.a(null, null, StartInAppReviewUseCase::class) as StartInAppReviewUseCase),
                )
            }
            1 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The value comes from params.b with the Integer class. When that yields null, a
                // DefinitionParameterException is thrown whose message names the type through
                // Qd.a_2.a, so the caller must supply an Integer parameter.
                val bounceIdValue = params.b<Any>(java.lang.Integer::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + Qd.a_2.a(java.lang.Integer::class) + "'",
                    )
                // The value is cast through Number and then toInt, so a supplied 42 gives bounceId
                // 42. A value that is not a number throws ClassCastException here.
                val bounceId = (bounceIdValue as Number).toInt()
                return BounceOptinCvViewModel(
                    bounceId = bounceId,
                    dataSource = (scope.a(null, null, BounceDataSource::class) as BounceDataSource),
                    referentialStore = (scope.a(null, null, ReferentialStore::class) as ReferentialStore),
                    fetchProfileAction = (scope.a(null, null, FetchProfileAction::class) as FetchProfileAction),
                    fetchBririMexUseCase = (scope.a(null, null, FetchBririMexUseCase::class) as FetchBririMexUseCase),
                    application = AppContextHelper.getApplication(scope),
                )
            }
            2 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The collaborators are taken in the order repository, cache, session, but they
                // are passed positionally with session first. Keep the constructor's parameter
                // order when editing.
                val calreZoRepository =
                    scope.a(null, null, CalreZoRepository::class) as CalreZoRepository
                val profileCache = scope.a(null, null, ProfileCache::class) as ProfileCache
                val sessionRepository = scope.a(null, null, SessionRepository::class) as SessionRepository
                return MyCalreZoViewModel(
                    sessionRepository,
                    calreZoRepository,
                    profileCache,
                )
            }
            3 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // Both arguments are positional: SessionDataSource first, then DataStorage.
                return ResumesConsultationsViewModel(
                    (
                        scope.a(null, null, SessionDataSource::class) as SessionDataSource
                    ),
                    (scope.a(null, null, DataStorage::class) as DataStorage),
                )
            }
            4 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // Built with no arguments, so this kind takes nothing from scope.
                return AltEmptyRefSource()
            }
            5 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // DataStorage is taken by class here, just as in kinds 0, 3, 7 and 12.
                return NotificationOnboardingViewModel(
                    offersRepository = (scope.a(null, null, OffersRepository::class) as OffersRepository),
                    dataStorage = (scope.a(null, null, DataStorage::class) as DataStorage),
                )
            }
            6 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The only collaborator is the SearchReferentialStore, passed by name.
                return SearchMultiItemPickerViewModel(
                    store = (scope.a(null, null, SearchReferentialStore::class) as SearchReferentialStore),
                )
            }
            7 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // All seven collaborators are taken first. redirectionHandler is taken first yet
                // passed third, so the positional call below alone fixes the order the constructor
                // sees.
                val redirectionHandler = scope.a(null, null, RedirectionHandler::class) as RedirectionHandler
                val dataStorage = scope.a(null, null, DataStorage::class) as DataStorage
                val locationSource = scope.a(null, null, LocationSource::class) as LocationSource
                val suspendUseCase = scope.a(null, null, SuspendUseCase::class) as SuspendUseCase
                val trackDeviceUseCase = scope.a(null, null, TrackDeviceUseCase::class) as TrackDeviceUseCase
                val accountLoader = scope.a(null, null, AccountLoader::class) as AccountLoader
                val dispatcherProvider =
                    scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
                return StartupRoutingViewModel(
                    dataStorage,
                    locationSource,
                    redirectionHandler,
                    suspendUseCase,
                    trackDeviceUseCase,
                    accountLoader,
                    dispatcherProvider,
                )
            }
            8 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The implementation receives the object that scope returns for
                // CalreZoRepository::class, cast to that interface.
                return CalreZoRepositoryImpl(
                    (scope.a(null, null, CalreZoRepository::class) as CalreZoRepository),
                )
            }
            9 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The repository is built around the ProfileApi taken from scope.
                return MyProfileRepositoryImpl(
                    (scope.a(null, null, ProfileApi::class) as ProfileApi),
                )
            }
            10 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The positional order is redirection handler, CalreZo repository, bounce data
                // source, then the BririMex fetch use case.
                return GetRedirectOfferResponseFollowUpUseCase(
                    (scope.a(null, null, RedirectionHandler::class) as RedirectionHandler),
                    (
                        scope.a(null, null, CalreZoRepository::class) as CalreZoRepository
                    ),
                    (scope.a(null, null, BounceDataSource::class) as BounceDataSource),
                    (scope.a(null, null, FetchBririMexUseCase::class) as FetchBririMexUseCase),
                )
            }
            11 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The memory cache is built first and later passed as localCache. The remote side
                // is an OffersNetworkCache wrapped by CacheContract.createInflight, and
                // createCache joins the two. CoroutineDispatcherProvider is requested from scope
                // four separate times, once for each place that needs it.
                val localCache =
                    OffersMemoryCache(scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider)
                return CacheContract.createCache(
                    remote =
                        CacheContract.createInflight(
                            OffersNetworkCache(
                                offersApi = (scope.a(null, null, OffersApi::class) as OffersApi),
                                dispatchers = (scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider),
                            ),
                            dispatchers = (scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider),
                        ),
                    localCache = localCache,
                    dispatchers = (scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider),
                )
            }
            12 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The last argument is a new CoroutineDispatcherProvider(0) made right here, not
                // one taken from scope as in kinds 7 and 11.
                return RuntimeTasksFactoryImpl(
                    (scope.a(null, null, WorkScheduler::class) as WorkScheduler),
                    (scope.a(null, null, DataStorage::class) as DataStorage),
                    (scope.a(null, null, SessionRepository::class) as SessionRepository),
                    (scope.a(null, null, NotificationDataSource::class) as NotificationDataSource),
                    CoroutineDispatcherProvider(0),
                )
            }
            13 -> {
                // This is a composable branch: the Y.i_2 value and
                // OnboardingScreens.shuffleBits(1) go to ViewBindingHelper.bind.
                val composer = p1 as Y.i_2
                // p2 is only cast, never read, yet a non-Int value still throws here.
                p2 as Int
                ViewBindingHelper.bind(composer, OnboardingScreens.shuffleBits(1))
                return Unit
            }
            14 -> {
                val scope = p1 as Od.a_2
                val params = p2 as Ld.a_2
                // The interceptor's single dependency is passed by name.
                return ApiVersionInterceptor(
                    apiConfigurationProvider =
                        scope.a(
                            null,
                            null,
                            ApiConfigurationProvider::class,
                        ) as ApiConfigurationProvider,
                )
            }
            15 -> {
                val scope = p1 as Od.a_2
                // p2 is cast inline instead of being stored. ParamBuilder.build gets the scope,
                // the parameters and the labels "$this$factory", "it" and "api", and its result is
                // the first argument to scope.a for Rd.A_2. That Rd.A_2 object, "retrofit", the
                // ProfileApi Java class and "create(...)" then go to
                // ServiceFactory.createServiceProxy, and its result is cast to ProfileApi.
                return ServiceFactory.createServiceProxy(
                    scope.a(
                        ParamBuilder.build(scope, "\$this\$factory", p2 as Ld.a_2, "it", "api"),
                        null,
                        Rd.A_2::class,
                    ) as Rd.A_2,
                    "retrofit",
                    ProfileApi::class.java,
                    "create(...)",
                ) as ProfileApi
            }
            else -> {
                // The default branch has the same shape as kind 13 but composes
                // feedbackNotYetContent. It serves every kind not listed above.
                val composer = p1 as Y.i_2
                p2 as Int
                feedbackNotYetContent(composer, OnboardingScreens.shuffleBits(1))
                return Unit
            }
        }
    }
}
