/*
 * Builds one kind of object per numeric id from two untyped arguments, so a single function class
 * can serve as many dependency definitions. The fourteen numbered branches and the fallback mostly
 * follow one pattern. The first argument is cast to a Scope2 and each collaborator is fetched from
 * it by class. When caller-supplied values are needed, the second argument is cast to
 * DefinitionParameters. Branch 12 does not follow this pattern: it takes a class reference and a
 * type list and looks up a serializer. Any id outside 0 to 13, including a negative one, falls
 * into the last branch and builds the HTTP client.
 */
package app.di2

import api.CompanyApi
import api.OfferResponsesApi
import api.SituationApi
import app.account.SuspendUseCase
import app.autocomplete2.CountryAutocompleteViewModel
import app.cache2.CacheContract
import app.cache2.CompanyMemoryCache
import app.cache2.CompanyNetworkCache
import app.compat.requireApplication
import app.compose.screens.MultiCaseFunction0
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.mapper.SerializerLookup
import app.profile.responses.UpdateOfferResponseWithNewResumeUseCase
import app.profile2.MyResponsesRepositoryImpl
import app.profile2.BririMexRepository
import app.profile2.CalreZoRepository
import app.profile2.ProfileCache
import app.profile2.ResponsesRepository
import app.redirection3.RedirectionAction
import app.jalrito.SearchSingleItemPickerViewModel
import app.repository.ApplyApi
import app.repository.BounceDataSource
import app.repository.LocationSource
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.repository.OfferDetailRepository
import app.repository.OffersRepository
import app.repository.RedirectionHandler
import app.repository.ReferentialDataSource2
import app.repository.ResumeDataSource
import app.repository.SearchReferentialStore
import app.repository.SessionRepository
import app.resume.training.TrainingEditionViewModel
import app.search.filters.ContentViewModelFactory
import app.service.ServiceFactory
import app.startup.AccountLoader
import app.startup.ActionRouting
import app.usecase.resume.FetchBririMexUseCase
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import device.notifications.SubscribeAllNotificationsUseCase
import device.notifications.TrackDeviceUseCase
import di.params.DefinitionParameters
import di.qualifier.QualifierFactory
import di.reflect.TypeNameFormatter
import di.scope.Scope2
import di.support.ParamBuilder
import network.http.HttpClientBuilder
import network.http.TokenAuthenticator
import network.interceptors.AcceptJsonInterceptor
import network.interceptors.ApiVersionInterceptor
import network.interceptors.AuthTokenInterceptor
import network.interceptors.MaintenanceInterceptor
import network.interceptors.NetworkRetryInterceptor
import network.interceptors.UserAgentInterceptor
import network.logging.LogInterceptor
import network.rest.ApiClient
import org.koin.core.error.DefinitionParameterException
import reflect.KotlinClassRef
import serialization.builtin.TypeResolver
import serialization.module.TypeMapperOptions
import usecase.apply.ApplyUseCase
import viewmodel.profile.responses.MyResponsesViewModel

/**
 * The id is fixed at construction and picks the branch on every call. The arguments are cast
 * without checks, so arguments of the wrong kind for the chosen branch throw ClassCastException
 * rather than yielding null.
 */
class DefinitionFactory(private val definitionId: Int) : (Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?
    ): Any? =
        when (definitionId) {
            // The offer id and list type are found in the parameters by their type, and if either
            // is absent a DefinitionParameterException is thrown whose message names that type.
            // The third value is read by position instead, so the caller must pass at least three
            // values and the third must be a number. Both ids go through Number.toInt, so a Long
            // such as 42 is accepted and becomes the Int 42.
            0 -> {
                val scope = first as Scope2
                val params = second as DefinitionParameters
                val offerId =
                    params.getOrNull<Any>(Int::class)
                        ?: throw DefinitionParameterException(
                            "No value found for type '" + TypeNameFormatter.format(Int::class) + "'"
                        )
                val listType =
                    params.getOrNull<Any>(OffersListType::class)
                        ?: throw DefinitionParameterException(
                            "No value found for type '" + TypeNameFormatter.format(OffersListType::class) + "'"
                        )
                ApplyTunnelViewModel(
                    offerId = (offerId as Number).toInt(),
                    listType = listType as OffersListType,
                    tuncId = (params.values[2] as Number).toInt(),
                    responsesRepository = scope.get<ResponsesRepository>(null, null, ResponsesRepository::class),
                    calreZoRepository = scope.get<CalreZoRepository>(null, null, CalreZoRepository::class),
                    bounceDataSource = scope.get<BounceDataSource>(null, null, BounceDataSource::class),
                    notificationDataSource = scope.get<NotificationDataSource>(null, null, NotificationDataSource::class),
                    dataStorage = scope.get<DataStorage>(null, null, DataStorage::class),
                    notificationRepository = scope.get<NotificationRepository>(null, null, NotificationRepository::class),
                    sessionRepository = scope.get<SessionRepository>(null, null, SessionRepository::class),
                    applyRepository = scope.get<ApplyApi>(null, null, ApplyApi::class),
                    context = scope.requireApplication(),
                )
            }
            // Stacks two cache layers. The network-backed company cache is adapted by
            // CacheContract.fromNetwork, then CacheContract.withMemory combines it with the
            // in-memory company cache, and that combined contract is the result. The dispatcher
            // provider is fetched from the scope separately for each of the four places that take
            // it.
            1 -> {
                val scope = first as Scope2
                val companyMemoryCache =
                    CompanyMemoryCache(
                        dispatcherProvider = scope.get<CoroutineDispatcherProvider>(null, null, CoroutineDispatcherProvider::class)
                    )
                val network =
                    CacheContract.fromNetwork(
                        network =
                            CompanyNetworkCache(
                                companyApi = scope.get<CompanyApi>(null, null, CompanyApi::class),
                                dispatcherProvider = scope.get<CoroutineDispatcherProvider>(null, null, CoroutineDispatcherProvider::class),
                            ),
                        dispatcherProvider = scope.get<CoroutineDispatcherProvider>(null, null, CoroutineDispatcherProvider::class),
                    )
                CacheContract.withMemory(
                    dispatcherProvider = scope.get<CoroutineDispatcherProvider>(null, null, CoroutineDispatcherProvider::class),
                    network = network,
                    memory = companyMemoryCache,
                )
            }
            // Needs no caller parameters; both repositories come from the scope by class.
            2 -> {
                val scope = first as Scope2
                CountryAutocompleteViewModel(
                    calreZoRepository = scope.get<CalreZoRepository>(null, null, CalreZoRepository::class),
                    referentialRepository = scope.get<ReferentialDataSource2>(null, null, ReferentialDataSource2::class),
                )
            }
            // Pairs the responses repository with the application object obtained through
            // requireApplication on the scope.
            3 -> {
                val scope = first as Scope2
                MyResponsesViewModel(
                    repository = scope.get<ResponsesRepository>(null, null, ResponsesRepository::class),
                    context = scope.requireApplication(),
                )
            }
            // Returns a factory object rather than a view model, built around the referential data
            // source.
            4 -> {
                val scope = first as Scope2
                ContentViewModelFactory(
                    repository = scope.get<ReferentialDataSource2>(null, null, ReferentialDataSource2::class),
                )
            }
            // The redirection action is the only caller-supplied value and is read by position. It
            // must therefore be the first parameter and must be a RedirectionAction. The other
            // seven dependencies come from the scope.
            5 -> {
                val scope = first as Scope2
                val params = second as DefinitionParameters
                ActionRouting(
                    action = params.values[0] as RedirectionAction,
                    redirectionHandler = scope.get<RedirectionHandler>(null, null, RedirectionHandler::class),
                    dataStorage = scope.get<DataStorage>(null, null, DataStorage::class),
                    locationSource = scope.get<LocationSource>(null, null, LocationSource::class),
                    suspendUseCase = scope.get<SuspendUseCase>(null, null, SuspendUseCase::class),
                    trackDeviceUseCase = scope.get<TrackDeviceUseCase>(null, null, TrackDeviceUseCase::class),
                    accountLoader = scope.get<AccountLoader>(null, null, AccountLoader::class),
                    dispatcherProvider = scope.get<CoroutineDispatcherProvider>(null, null, CoroutineDispatcherProvider::class),
                )
            }
            6 -> {
                val scope = first as Scope2
                SearchSingleItemPickerViewModel(
                    repository = scope.get<SearchReferentialStore>(null, null, SearchReferentialStore::class),
                )
            }
            // The job objective id is taken from the parameters by its Long type and typed as a
            // nullable Long, and it is handed to the view model unchanged.
            7 -> {
                val scope = first as Scope2
                val params = second as DefinitionParameters
                val jobObjectiveId = params.first<Long?>(Long::class)
                TrainingEditionViewModel(
                    repository = scope.get<ResumeDataSource>(null, null, ResumeDataSource::class),
                    referentialRepository = scope.get<ReferentialDataSource2>(null, null, ReferentialDataSource2::class),
                    jobObjectiveId = jobObjectiveId,
                )
            }
            8 -> {
                val scope = first as Scope2
                ApplyUseCase(
                    repository = scope.get<ApplyApi>(null, null, ApplyApi::class),
                    sessionRepository = scope.get<SessionRepository>(null, null, SessionRepository::class),
                    profileCache = scope.get<ProfileCache>(null, null, ProfileCache::class),
                )
            }
            9 -> {
                val scope = first as Scope2
                SubscribeAllNotificationsUseCase(
                    repository = scope.get<OffersRepository>(null, null, OffersRepository::class),
                    profileCache = scope.get<ProfileCache>(null, null, ProfileCache::class),
                )
            }
            // Resolves six collaborators, all by class with no qualifier and no caller parameters.
            10 -> {
                val scope = first as Scope2
                UpdateOfferResponseWithNewResumeUseCase(
                    persoInfoRepository = scope.get<BririMexRepository>(null, null, BririMexRepository::class),
                    applyRepository = scope.get<ApplyApi>(null, null, ApplyApi::class),
                    responsesRepository = scope.get<ResponsesRepository>(null, null, ResponsesRepository::class),
                    profileCache = scope.get<ProfileCache>(null, null, ProfileCache::class),
                    offerRepository = scope.get<OfferDetailRepository>(null, null, OfferDetailRepository::class),
                    fetchBririMexUseCase = scope.get<FetchBririMexUseCase>(null, null, FetchBririMexUseCase::class),
                )
            }
            // Here the cache is resolved under a named qualifier built from the string
            // responsesCache. The API and the dispatcher provider are resolved by class alone.
            11 -> {
                val scope = first as Scope2
                MyResponsesRepositoryImpl(
                    apiService = scope.get<OfferResponsesApi>(null, null, OfferResponsesApi::class),
                    cache = scope.get(QualifierFactory.of("responsesCache"), null, CacheContract::class),
                    dispatcherProvider = scope.get<CoroutineDispatcherProvider>(null, null, CoroutineDispatcherProvider::class),
                )
            }
            // First, serializers for the type arguments are looked up, and the non-null assertion
            // throws NullPointerException if that lookup returns null. Those argument serializers
            // are then used to find one for the class itself. A found serializer is passed through
            // TypeResolver.toNullable; a missing one makes this branch return null.
            12 -> {
                val clazz = first as KotlinClassRef
                val types = second as List<*>
                val argumentSerializers = SerializerLookup.argumentSerializers(TypeMapperOptions.empty, types, true)!!
                val rawType = SerializerLookup.forClass(clazz, argumentSerializers, MultiCaseFunction0(3, types))
                if (rawType != null) TypeResolver.toNullable(rawType) else null
            }
            // The ApiClient is chosen by a qualifier that ParamBuilder derives from the scope and
            // the caller's parameters. ServiceFactory then turns that client into a SituationApi.
            // The result is cast, so any other returned type throws ClassCastException.
            13 -> {
                val scope = first as Scope2
                ServiceFactory.create(
                    scope.get<ApiClient>(
                        ParamBuilder.qualifierFor(scope, "\$this\$factory", second as DefinitionParameters, "it", "api"),
                        null,
                        ApiClient::class,
                    ),
                    "retrofit",
                    SituationApi::class.java,
                    "create(...)",
                ) as SituationApi
            }
            else -> {
                // All eight collaborators are resolved before the builder exists, so a missing
                // binding fails before any client construction starts.
                val scope = first as Scope2
                val retryInterceptor = scope.get<NetworkRetryInterceptor>(null, null, NetworkRetryInterceptor::class)
                val authInterceptor = scope.get<AuthTokenInterceptor>(null, null, AuthTokenInterceptor::class)
                val logInterceptor = scope.get<LogInterceptor>(null, null, LogInterceptor::class)
                val userAgentInterceptor = scope.get<UserAgentInterceptor>(null, null, UserAgentInterceptor::class)
                val apiVersionInterceptor = scope.get<ApiVersionInterceptor>(null, null, ApiVersionInterceptor::class)
                val acceptTypeInterceptor = scope.get<AcceptJsonInterceptor>(null, null, AcceptJsonInterceptor::class)
                val authenticator = scope.get<TokenAuthenticator>(null, null, TokenAuthenticator::class)
                val apiUnavailableInterceptor = scope.get<MaintenanceInterceptor>(null, null, MaintenanceInterceptor::class)
                // Interceptors are added in the sequence below, and the authenticator is set
                // between the accept-type and maintenance interceptors. The filled builder is then
                // wrapped in a new HttpClientBuilder, which is returned.
                val builder = HttpClientBuilder().newBuilder()
                builder.addInterceptor(retryInterceptor)
                builder.addInterceptor(authInterceptor)
                builder.addInterceptor(logInterceptor)
                builder.addInterceptor(userAgentInterceptor)
                builder.addInterceptor(apiVersionInterceptor)
                builder.addInterceptor(acceptTypeInterceptor)
                builder.authenticator = authenticator
                builder.addInterceptor(apiUnavailableInterceptor)
                HttpClientBuilder(builder)
            }
        }
}
