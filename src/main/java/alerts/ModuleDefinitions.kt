/*
 * Supplies factory lambdas for a dependency container: each instance stores a kind and, when
 * invoked with a scope and a parameter object, builds whatever that kind stands for. Most branches
 * fetch their dependencies from the scope by class and pass them to a constructor, while a few
 * read call-time values from the parameter object instead. Kinds 0 and 14 and the default branch
 * take a different scope type plus an Int, call a content function and return Unit. Callers must
 * pair each kind with the matching scope and parameter types, or the casts fail at call time.
 */
package alerts

import Rd.A_2
import android.os.Build
import api.AlertsApi
import api.MyOffersApi
import api.OfferResponsesApi
import app.account.EditPasswordUseCase
import app.account.ValidateAccountUseCase
import app.cache2.CacheContract
import app.cache2.ResponsesMemoryCache
import app.cache2.ResponsesNetworkCache
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.milenia.preview.HelloworkResumePreviewViewModel
import app.myprofile.MyProfileGuideContent
import app.profile.BririMexSelectorViewModel
import app.profile2.MyBookmarksRepositoryImpl
import app.profile2.BririMexRepository
import app.profile2.CalreZoRepository
import app.redirect.ui.contactedContent
import app.jalrito.ContractsPickerModalViewModel
import app.resume.check.ResumeValidityChecker
import app.search.filters.SalaryFilterViewModel
import app.service.ServiceFactory
import app.services.WorkSchedulerImpl
import app.startup.AccountLoader
import app.startup.FragmentSectionRouting
import app.usecase.resume.FetchBririMexUseCase
import app.vm.company.CompanyDetailHiringProcessListViewModel
import bounce.viewmodel.BounceCreateAlertViewModel
import device.notifications.TrackDeviceUseCase
import di.ParamBuilder
import edit.EditViewModel
import app.compat.O_2
import network.interceptors.UserAgentInterceptor
import onboarding.SaveOnboardingInMySearchUseCase
import org.koin.core.error.DefinitionParameterException
import app.repository.BounceDataSource
import repository.CompanyRepository
import app.repository.HelloworkResumeDataSource
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import repository.RemoteConfigRepository
import repository.RoutingRepository
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionRepository

/**
 * Instances differ only in kind, so all of them share the function type (Any?, Any?) -> Any? and
 * can be passed anywhere such a factory is expected.
 */
class ModuleDefinitions(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is discarded, so this constructor yields the same object as the primary
     * one for the same kind.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Each branch casts scope and params before doing any work, so wrong argument types fail at
     * once with a ClassCastException, even in branches that never read params.
     */
    override fun invoke(scope: Any?, params: Any?): Any? {
        return when (kind) {
            0 -> {
                scope as Y.i_2
                params as Int
                // The Int in params only has its type checked by the cast and is never passed on;
                // the second argument comes from S9.a_2.z(1) instead.
                AlertsScreen(scope, S9.a_2.z(1))
                // Unit is returned instead of the call's result, so callers get no object back
                // from this kind.
                Unit
            }

            1 -> {
                scope as Od.a_2
                params as Ld.a_2
                EditViewModel(
                    scope.a(null, null, DataStorage::class) as DataStorage
                )
            }

            2 -> {
                scope as Od.a_2
                params as Ld.a_2
                // The Int is found among the parameters by its type; when none was supplied, a
                // Koin DefinitionParameterException naming the missing type is thrown before the
                // view model is built.
                val value = params.b(Int::class)
                if (value == null) {
                    val message = "No value found for type '" + Qd.a_2.a(Int::class) + "'"
                    throw DefinitionParameterException(message)
                }
                BounceCreateAlertViewModel(
                    (value as Number).toInt(),
                    scope.a(null, null, BounceDataSource::class) as BounceDataSource,
                    scope.a(null, null, SearchFilterStore::class) as SearchFilterStore,
                    O_2.n(scope)
                )
            }

            3 -> {
                scope as Od.a_2
                params as Ld.a_2
                // A memory cache and a network-backed cache are built separately, only the network
                // one is wrapped with wrapWithInflight, and the wrapped cache is then combined
                // with the memory cache.
                val cacheMemory = ResponsesMemoryCache(
                    scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
                )
                val cache = ResponsesNetworkCache(
                    scope.a(null, null, OfferResponsesApi::class) as OfferResponsesApi,
                    scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
                )
                val wrappedCache = CacheContract.wrapWithInflight(
                    cache,
                    scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
                )

                // The combined cache is the result of this kind, taking the wrapped network cache
                // before the memory cache in its arguments.
                CacheContract.createCombinedCache(
                    scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider,
                    wrappedCache,
                    cacheMemory
                )
            }

            4 -> {
                scope as Od.a_2
                params as Ld.a_2
                BririMexSelectorViewModel(
                    scope.a(null, null, BririMexRepository::class) as BririMexRepository,
                    scope.a(null, null, FetchBririMexUseCase::class) as FetchBririMexUseCase,
                    O_2.n(scope),
                )
            }

            5 -> {
                scope as Od.a_2
                params as Ld.a_2
                // Nothing is fetched from the scope, yet the casts above still run and can still
                // fail.
                SalaryFilterViewModel()
            }

            6 -> {
                scope as Od.a_2
                params as Ld.a_2
                CompanyDetailHiringProcessListViewModel(
                    (params.a[0] as Number).toInt(),
                    scope.a(null, null, CompanyRepository::class) as CompanyRepository
                )
            }

            7 -> {
                scope as Od.a_2
                params as Ld.a_2
                ContractsPickerModalViewModel(
                    scope.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
                    scope.a(null, null, SearchReferentialStore::class) as SearchReferentialStore
                )
            }

            8 -> {
                scope as Od.a_2
                params as Ld.a_2
                HelloworkResumePreviewViewModel(
                    scope.a(null, null, HelloworkResumeDataSource::class) as HelloworkResumeDataSource,
                    scope.a(null, null, ResumeValidityChecker::class) as ResumeValidityChecker
                )
            }

            9 -> {
                scope as Od.a_2
                params as Ld.a_2
                EditPasswordUseCase(
                    scope.a(null, null, CalreZoRepository::class) as CalreZoRepository,
                    scope.a(null, null, SessionRepository::class) as SessionRepository
                )
            }

            10 -> {
                scope as Od.a_2
                params as Ld.a_2
                SaveOnboardingInMySearchUseCase(
                    scope.a(null, null, OnboardingRepository::class) as OnboardingRepository
                )
            }

            11 -> {
                scope as Od.a_2
                params as Ld.a_2
                // The dependencies are fetched in this order, but FragmentSectionRouting takes
                // them in a different one, with dataStorage first and routingRepository third, so
                // keep the argument order intact when editing.
                val routingRepository = scope.a(null, null, RoutingRepository::class) as RoutingRepository
                val dataStorage = scope.a(null, null, DataStorage::class) as DataStorage
                val remoteConfigRepository = scope.a(null, null, RemoteConfigRepository::class) as RemoteConfigRepository
                val validateAccountUseCase = scope.a(null, null, ValidateAccountUseCase::class) as ValidateAccountUseCase
                val trackDeviceUseCase = scope.a(null, null, TrackDeviceUseCase::class) as TrackDeviceUseCase
                val accountLoader = scope.a(null, null, AccountLoader::class) as AccountLoader
                val dispatcherProvider = scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
                FragmentSectionRouting(
                    dataStorage,
                    remoteConfigRepository,
                    routingRepository,
                    validateAccountUseCase,
                    trackDeviceUseCase,
                    accountLoader,
                    dispatcherProvider
                )
            }

            12 -> {
                scope as Od.a_2
                params as Ld.a_2
                MyBookmarksRepositoryImpl(
                    scope.a(null, null, MyOffersApi::class) as MyOffersApi,
                    scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
                )
            }

            13 -> {
                scope as Od.a_2
                params as Ld.a_2
                WorkSchedulerImpl(
                    O_2.o(scope)
                )
            }

            14 -> {
                scope as Y.i_2
                params as Int
                // As with kind 0, the Int in params is only type-checked and the call's result is
                // dropped in favour of Unit.
                MyProfileGuideContent.MyProfileGuideContent(scope, S9.a_2.z(1))
                Unit
            }

            15 -> {
                scope as Od.a_2
                // The A_2 instance is fetched with a qualifier built from scope and params, and
                // kind 16 builds the same qualifier, so the two kinds differ only in the interface
                // class they create a service for.
                ServiceFactory.createServiceProxy(
                    scope.a(
                        ParamBuilder.qualifier(scope, "\$this\$factory", params as Ld.a_2, "it", "api"),
                        null,
                        A_2::class
                    ) as A_2,
                    "retrofit",
                    OfferResponsesApi::class.java,
                    "create(...)"
                ) as OfferResponsesApi
            }

            16 -> {
                scope as Od.a_2
                // Same lookup and proxy creation as kind 15, returning an AlertsApi instead.
                ServiceFactory.createServiceProxy(
                    scope.a(
                        ParamBuilder.qualifier(scope, "\$this\$factory", params as Ld.a_2, "it", "api"),
                        null,
                        A_2::class
                    ) as A_2,
                    "retrofit",
                    AlertsApi::class.java,
                    "create(...)"
                ) as AlertsApi
            }

            17 -> {
                scope as Od.a_2
                params as Ld.a_2
                // The user-agent value is the prefix Android/ followed by the device SDK level,
                // for example Android/34 on a device running API level 34.
                val sb = "Android/" + Build.VERSION.SDK_INT
                UserAgentInterceptor(sb)
            }

            else -> {
                // Every kind above 17 reaches this branch, and so does any negative kind.
                scope as Y.i_2
                params as Int
                contactedContent(scope, S9.a_2.z(1))
                Unit
            }
        }
    }
}
