/*
 * Registers view models, repositories, use cases and API proxies in a second Koin module, plus a
 * Retrofit instance for the authentication endpoint. View models that take runtime arguments read
 * them from the parameters passed when they are requested, either by type, by position or as
 * optional values. Repositories are singletons built on service interfaces, which are resolved by
 * type. The Retrofit builder uses a qualified OkHttp client and reads its base address from a
 * system property.
 */
package app.di2

import account.CreateAccountViewModel
import api.MobileApi
import api.ReferentialService
import api.SearchService
import app.config.ApiConfigurationProvider
import app.profile.MyProfileHomeViewModel
import app.network.calls.ResultCallAdapterFactory
import similars.SimilarsOffersViewModel
import app.onboarding2.OnboardingTunnelViewModel
import app.paging.PageRequest
import app.profile.password.CreatePasswordViewModel
import app.repository.NotificationRepositoryImpl2
import app.repository.ReferentialRepositoryImpl
import app.repository.SearchRepositoryImpl
import app.search.filters.SearchFiltersSheetViewModel
import app.usecase.resume.SetResumeAsDefaultUseCaseImpl
import app.vm.company.CompanyDetailOffersCategoriesFilterViewModel
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase
import com.beldevan.android.vm.search.filters.SearchFilterType
import device.notifications.TrackDeviceUseCase
import device.notifications.TrackDeviceUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

val viewModelModule = module {
    viewModel<MyProfileHomeViewModel> {
        MyProfileHomeViewModel(
            profileCache = get(),
            accountRepository = get(),
            searchOffersFilterRepository = get(),
            searchReferentialRepository = get(),
            sessionRepository = get(),
            fetchProfileAction = get()
        )
    }

    // saveOfferId is matched by type among the supplied parameters, so the caller must pass
    // exactly one value of that type.
    viewModel<SimilarsOffersViewModel> {
        SimilarsOffersViewModel(
            saveOfferId = it.get(),
            offersRepository = get(),
            filterRepository = get(),
            notificationDataSource = get(),
            responsesRepository = get(),
            sessionRepository = get(),
            analyticsCacheStorage = get()
        )
    }

    viewModel<CreatePasswordViewModel> {
        CreatePasswordViewModel(
            useCase = get(),
            repository = get(),
            loader = get(named<PageRequest>())
        )
    }

    factory<MobileApi> {
        get<Retrofit>(named("api")).create()
    }

    // androidContext() only works when Koin was started with an Android context; otherwise
    // resolution throws.
    single { NotificationRepositoryImpl2(get(), androidContext(), get()) }

    viewModel<OnboardingTunnelViewModel> {
        OnboardingTunnelViewModel(
            offersRepository = get(),
            locationSource = get(),
            loadAccountUseCase = get(),
            trackDeviceUseCase = get(),
            onboardingUseCase = get(),
            cleanupUseCase = get(),
            runtimeTasks = get()
        )
    }

    factory<TrackDeviceUseCase> { TrackDeviceUseCaseImpl(get(), get()) }

    single { ReferentialRepositoryImpl(get<ReferentialService>()) }

    single {
        SearchRepositoryImpl(
            searchService = get<SearchService>(),
            estimatedSalaryApi = get(),
            cacheStorage = get(),
        )
    }

    // The first supplied parameter becomes the constructor's first argument; the other two are
    // resolved by type.
    viewModel { CompanyDetailOffersCategoriesFilterViewModel(it[0], get(), get()) }

    factory {
        SetResumeAsDefaultUseCaseImpl(
            repository = get(),
            cache = get(),
            useCase = get()
        )
    }

    // getOrNull lets callers omit the filter type, in which case the view model receives null.
    viewModel {
        SearchFiltersSheetViewModel(
            searchReferentialStore = get(),
            filterType = it.getOrNull<SearchFilterType>()
        )
    }

    factory {
        UpdateOfferResponseNoteUseCase(get())
    }

    viewModel<CreateAccountViewModel> {
        CreateAccountViewModel(
            loader = get(named<PageRequest>()),
            onboardingStepSubmitter = get(),
            loginUseCase = get(),
            sessionRepository = get(),
            loadAccount = get(),
            trackDeviceUseCase = get(),
            onboardingUseCase = get(),
            cleanupUseCase = get(),
            runtimeTasks = get()
        )
    }

    // Unqualified singleton; the "api" lookups elsewhere target a separately named Retrofit.
    single {
        // Uses the client qualified "authApi", not the unqualified interceptor-equipped factory
        // client.
        val okHttpClient = get<OkHttpClient>(named("authApi"))
        // Resolved but not used: the auth base URL comes from the beldevan.auth.url setting.
        get<ApiConfigurationProvider>()
        Retrofit.Builder().apply {
            // Retrofit requires the base URL to end in a slash, so an overriding property value
            // without one makes this builder throw.
            baseUrl(System.getProperty("beldevan.auth.url", "https://auth.portal.example/"))
            client(okHttpClient)
            converterFactories().add(
                Sd.a_2(
                    V5.i_2(),
                )
            )
            // Retrofit's build step appends its default call adapters after this list, so this
            // factory is consulted first.
            callAdapterFactories().add(ResultCallAdapterFactory())
        }.build()
    }
}
