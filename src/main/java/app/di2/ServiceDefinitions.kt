/*
 * Wires service-layer objects into a Koin module: repositories, a composed search-results cache,
 * use cases, view models and an HTTP client. Each definition pulls its collaborators through
 * get(), so nothing here is built until Koin resolves it. Definitions declared with single are
 * shared, while factory ones are rebuilt on every lookup. Named qualifiers tie consumers to
 * particular definitions by string, so the names used on both sides must match.
 */
package app.di2

import alerts3.UpsertAlertViewModel
import api.EstimatedSalaryApi
import app.auth.TokenAuthenticator
import app.cache2.CacheContract
import app.cache2.SerpOffersMemoryCache
import app.cache2.SerpOffersNetworkCache
import app.logging.LogInterceptor
import network.interceptors.AcceptJsonInterceptor
import network.interceptors.UserAgentInterceptor
import app.onboarding.OnboardingStepSubmitter
import app.paging.PageRequest
import app.profile.password.EditPasswordViewModel
import app.profile.responses.SendSurveyResponseUseCaseImpl
import app.repository.MessagesRepositoryImpl
import app.repository.RedirectionHandler
import app.repository.RedirectionServiceImpl
import app.repository.SearchRepositoryImpl2
import app.search.vm.ResultsHolderViewModel
import usecase.apply.SaveCandidateAccountUseCase
import app.usecase.resume.DeleteResumeUseCaseImpl
import app.vm.company.CompanyDetailOffersContractsFilterViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

val serviceModule = module {
    single<RedirectionHandler> { RedirectionServiceImpl(get(), get(), get()) }

    // createdAtStart = false defers building until first lookup; the memory cache is passed
    // alongside an in-flight wrapper around the network cache, and both share one dispatcher
    // provider.
    single(named("serpOffersCache"), createdAtStart = false) {
        val serpMemoryCache = SerpOffersMemoryCache(get())
        val serpNetworkCache = SerpOffersNetworkCache(get(), get())
        CacheContract.createCache(
            cache = CacheContract.createInflightCache(serpNetworkCache, get()),
            memoryCache = serpMemoryCache,
            dispatcherProvider = get()
        )
    }

    // The three qualifier strings must match named definitions exactly; Koin throws at resolution
    // time when none is found.
    single {
        SearchRepositoryImpl2(
            get(),
            get(named("offersCache")),
            get(named("similarOffersCache")),
            get(named("serpOffersCache"))
        )
    }

    viewModel<EditPasswordViewModel> {
        EditPasswordViewModel(
            useCase = get(),
            repository = get(),
            loader = get(named<PageRequest>())
        )
    }

    factory {
        DeleteResumeUseCaseImpl(
            repository = get(),
            profileCache = get(),
            useCase = get(),
        )
    }

    factory {
        SendSurveyResponseUseCaseImpl(
            repository = get(),
            offersRepository = get(),
        )
    }

    single { MessagesRepositoryImpl(get(), get()) }

    factory<TokenAuthenticator> { TokenAuthenticator(get()) }

    // Because this is a factory, every lookup calls create() again on the Retrofit instance
    // registered under "api".
    factory<EstimatedSalaryApi> { get<Retrofit>(named("api")).create() }
    viewModel<ResultsHolderViewModel> { ResultsHolderViewModel() }

    // Positional parameters: callers must pass resume dependency, max distance and the distance
    // flag in exactly this order to parametersOf.
    viewModel<UpsertAlertViewModel> { params ->
        UpsertAlertViewModel(
            referentialRepository = get(),
            searchOffersFilterRepository = get(),
            searchCountRepository = get(),
            resumeDependency = params[0],
            maxDistance = params[1],
            withDistance = params[2],
        )
    }

    factory<SaveCandidateAccountUseCase> {
        SaveCandidateAccountUseCase(
            profileRepository = get(),
            apiService = get(),
            cache = get(),
            sessionRepository = get()
        )
    }

    // companyId is the first value supplied through parametersOf when the view model is requested.
    viewModel {
        CompanyDetailOffersContractsFilterViewModel(
            companyId = it[0],
            referentialRepository = get(),
            accountRepository = get()
        )
    }

    factory { OnboardingStepSubmitter(get()) }

    // Unqualified and a factory, so every injection gets a new client; application interceptors
    // run in the order added, so the log interceptor sees each request before the user-agent and
    // accept interceptors alter it.
    factory {
        val logInterceptor = get<LogInterceptor>()
        val userAgentInterceptor = get<UserAgentInterceptor>()
        val acceptTypeInterceptor = get<AcceptJsonInterceptor>()
        OkHttpClient().newBuilder().apply {
            addInterceptor(logInterceptor)
            addInterceptor(userAgentInterceptor)
            addInterceptor(acceptTypeInterceptor)
        }.build()
    }
}
