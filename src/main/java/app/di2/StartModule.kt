/*
 * Declares a Koin module of singletons, factories and one view model, which the rest of the graph
 * resolves by type or by name. Two Retrofit instances are built under the names authApi and api,
 * and each API interface is created from one of them. Every API on the same name therefore shares
 * one OkHttp client and its interceptor chain. The session repository and the argument of
 * ApiVersionInterceptor are resolved from the graph when the api client is first built.
 */
package app.di2

import android.os.Build
import androidx.room.Room
import app.datastore.SearchDataStorageImpl
import app.datastore.SearchStorage
import app.auth.TokenAuthenticator
import app.services.RuntimeTasks
import app.services.RuntimeTasksFactoryImpl
import app.services.WorkScheduler
import app.services.WorkSchedulerImpl
import checker.PageLoader
import checker.PageRequest
import checker.PasswordStrengthChecker
import com.beldevan.android.database.HWDatabase
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import api.AuthApi
import api.AlertsApi
import api.ApplyApi as ApiApplyApi
import api.BounceApi
import api.CandidateApi
import api.CompanyApi
import api.EstimatedSalaryApi
import api.ExperienceApi
import api.MessagesApi
import api.MobileApi
import api.MyOffersApi
import api.NotificationsApi
import api.OfferResponsesApi
import api.OffersApi
import api.OnboardingOffersApi
import api.PersonalInfoApi
import api.ProfileApi
import api.RedirectApi
import api.ReferentialService
import api.ResumesApi
import api.SearchApi
import api.SearchService
import api.SituationApi
import api.SocialService
import api.TrainingApi
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.network.calls.ResultCallAdapterFactory
import app.repository.AuthenticationRepositoryImpl
import app.repository.RedirectionHandler
import app.repository.RedirectionServiceImpl
import app.repository.RemoteConfigRepository
import app.repository.RemoteConfigRepositoryImpl
import app.repository.SessionRepository
import app.ui.hellowork.CheckSignUpContinuationViewModel
import com.beldevan.android.datastore.DataStorageImpl
import com.google.gson.GsonBuilder
import json.GsonFactory
import network.interceptors.AcceptJsonInterceptor
import network.interceptors.ApiVersionInterceptor
import network.interceptors.AuthTokenInterceptor
import network.interceptors.MaintenanceInterceptor
import network.interceptors.NetworkRetryInterceptor
import network.interceptors.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.network.calls.create
import viewmodel.AppViewModelFactory

/**
 * What appModule takes as given: storage (DataStore, Room and its DAOs, search storage), remote
 * config, notification channels, WorkManager, in-app review, the two Retrofits (beldevan.api.url
 * with the session's token, retried, beldevan.auth.url; both name the app's user agent) and every API on them, the background tasks and
 * the password strength checker.
 */
val startModule = module {
    // A single, so every caller shares one DataStorage built over the application context.
    single<DataStorage> { DataStorageImpl(androidContext()) }
    // factory builds a new dispatcher provider on each request, unlike the single definitions,
    // which are created once.
    factory { CoroutineDispatcherProvider() }
    single<RemoteConfigRepository> { RemoteConfigRepositoryImpl() }
    // The user agent string comes from the SDK level, so API 34 gives "Android/34". As a factory,
    // each client that asks for it gets its own interceptor instance.
    factory { UserAgentInterceptor("Android/" + Build.VERSION.SDK_INT) }

    // The auth client has only the user agent and JSON accept interceptors, with no token, retry,
    // version or maintenance handling. Its base URL comes from a system property and falls back to
    // the built-in default when the property is unset.
    single(named("authApi")) {
        Retrofit.Builder()
            .baseUrl(System.getProperty("beldevan.auth.url", "https://auth.portal.example/"))
            .client(OkHttpClient.Builder().addInterceptor(get<UserAgentInterceptor>()).addInterceptor(AcceptJsonInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.create(GsonBuilder())))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }
    // Application interceptors run in the order they are added. A request passes the retry
    // interceptor first, then gets the token, user agent, version and JSON headers, and the
    // maintenance interceptor sits innermost, nearest the network. The authenticator is not part
    // of that chain: OkHttp calls it only on a 401 response to build a retried request. Where it
    // sits among the addInterceptor calls does not change that order.
    single(named("api")) {
        Retrofit.Builder()
            .baseUrl(System.getProperty("beldevan.api.url", "https://api.portal.example/"))
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(NetworkRetryInterceptor(androidContext()))
                    .addInterceptor(AuthTokenInterceptor(get<SessionRepository>()))
                    .addInterceptor(get<UserAgentInterceptor>())
                    .addInterceptor(ApiVersionInterceptor(get()))
                    .addInterceptor(AcceptJsonInterceptor())
                    .authenticator(TokenAuthenticator(get<SessionRepository>()))
                    .addInterceptor(MaintenanceInterceptor(androidContext()))
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.create(GsonBuilder())))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
    }
    // Only AuthApi is created on the auth Retrofit. Every other API below shares the api client,
    // and create is the project's own extension.
    single<AuthApi> { get<Retrofit>(named("authApi")).create() }
    single<AlertsApi> { get<Retrofit>(named("api")).create() }
    single<ApiApplyApi> { get<Retrofit>(named("api")).create() }
    single<BounceApi> { get<Retrofit>(named("api")).create() }
    single<CandidateApi> { get<Retrofit>(named("api")).create() }
    single<CompanyApi> { get<Retrofit>(named("api")).create() }
    single<EstimatedSalaryApi> { get<Retrofit>(named("api")).create() }
    single<ExperienceApi> { get<Retrofit>(named("api")).create() }
    single<MessagesApi> { get<Retrofit>(named("api")).create() }
    single<MobileApi> { get<Retrofit>(named("api")).create() }
    single<MyOffersApi> { get<Retrofit>(named("api")).create() }
    single<NotificationsApi> { get<Retrofit>(named("api")).create() }
    single<OfferResponsesApi> { get<Retrofit>(named("api")).create() }
    single<OffersApi> { get<Retrofit>(named("api")).create() }
    single<OnboardingOffersApi> { get<Retrofit>(named("api")).create() }
    single<PersonalInfoApi> { get<Retrofit>(named("api")).create() }
    single<ProfileApi> { get<Retrofit>(named("api")).create() }
    single<RedirectApi> { get<Retrofit>(named("api")).create() }
    single<ReferentialService> { get<Retrofit>(named("api")).create() }
    single<ResumesApi> { get<Retrofit>(named("api")).create() }
    single<SearchApi> { get<Retrofit>(named("api")).create() }
    single<SearchService> { get<Retrofit>(named("api")).create() }
    single<SituationApi> { get<Retrofit>(named("api")).create() }
    single<SocialService> { get<Retrofit>(named("api")).create() }
    single<TrainingApi> { get<Retrofit>(named("api")).create() }
    // The view model gets its single dependency resolved by type from the graph each time it is
    // created.
    viewModel { CheckSignUpContinuationViewModel(get()) }

    // A single, so one database instance holds the hw_database file. Both DAOs come from that
    // instance.
    single { Room.databaseBuilder(androidContext(), HWDatabase::class.java, "hw_database").build() }
    single { get<HWDatabase>().getMaskedOfferDao() }
    single { get<HWDatabase>().getOfferResponseNoteDao() }
    single<WorkScheduler> { WorkSchedulerImpl(androidContext()) }
    single<SearchStorage> { SearchDataStorageImpl(androidContext()) }
    single<ReviewManager> { ReviewManagerFactory.create(androidContext()) }
    // The five arguments are resolved by type from the graph, so each must have exactly one
    // matching definition.
    single<RuntimeTasks> { RuntimeTasksFactoryImpl(get(), get(), get(), get(), get()) }
    // The checker is bound under the page loader type of PageRequest to Int, so callers request
    // that type rather than the checker class.
    single<PageLoader<PageRequest, Int>> { PasswordStrengthChecker() }
}
