/*
 * Builds Koin definition results from one Function2 whose integer kind picks the object to
 * produce. Kinds 0 to 16 treat the first argument as a Koin Scope and resolve constructor
 * dependencies from it, except kind 13, which uses neither argument. Kind 2 also reads runtime
 * values from the ParametersHolder. Any other kind reads the two arguments as an error and an
 * authentication method and reports a failed login. The only state is kind, so the result of each
 * call depends on kind and the arguments passed in.
 */
package app.di

import account.LoginViewModel
import ixbedex.AlertsJobAutocompleteViewModel
import api.SocialService
import app.account.delete.FeedbackViewModel
import app.apply.viewmodel.CoverLetterViewModel
import app.core.CoroutineDispatcherProvider
import app.profile.MySituationViewModel
import app.profile.fetch.FetchMyProfileAction
import app.repository.ReferentialDataSource2
import app.repository.ResumeEditorRepository
import app.resume.check.DeletePlatformResumeUseCase
import app.screen.ScreenViewModel
import app.search.filters.ContractDurationRefSource
import app.tracking2.Tracking
import app.tracking2.logLoginFailed
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.database.HWDatabase
import device.notifications.FetchNotificationTypesActivatedUseCase
import network.interceptors.AuthTokenInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import timber.log.Timber
import viewmodel.sheets.AppRatingSheetViewModel

/**
 * Koin definition bodies (`(Scope, ParametersHolder) -> Any?`) selected by [kind].
 * Any other `kind` is the login failure callback `(Throwable, AuthMethod) -> Unit`.
 */
internal class KoinDefinitionFactory(private val kind: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts p1 and p2 without checking them, so calling a kind with the wrong argument
     * types throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> run {
            val scope = p1 as Scope
            // Returns the DAO held by the database that the scope resolves, rather than building a
            // new object.
            scope.get<HWDatabase>().maskedOfferDao
        }

        // resume editor repository
        1 -> run {
            val scope = p1 as Scope
            // The three arguments are positional and resolved by the type each constructor
            // parameter expects, so reordering constructor parameters changes what the scope is
            // asked for.
            ResumeEditorRepository(
                scope.get(),
                scope.get(),
                scope.get()
            )
        }

        2 -> run {
            val scope = p1 as Scope
            // The caller must pass the offer and the previous cover letter text as injection
            // parameters, or resolution fails.
            val params = p2 as ParametersHolder

            // androidApplication() works only when Koin was started with an Android application
            // registered.
            CoverLetterViewModel(
                offer = params.get(),
                oldCoverLetterText = params.get(),
                context = scope.androidApplication()
            )
        }

        3 -> run {
            val scope = p1 as Scope
            MySituationViewModel(
                referentialDataSource = scope.get(),
                repository = scope.get(),
            )
        }

        4 -> run {
            val scope = p1 as Scope
            FeedbackViewModel(
                calreZoRepository = scope.get(),
                logoutUseCase = scope.get()
            )
        }

        5 -> run {
            val scope = p1 as Scope
            ContractDurationRefSource(referentialDataSource = scope.get())
        }

        6 -> run {
            val scope = p1 as Scope
            // The referential data source is resolved before the first constructor argument.
            val referentialDataSource: ReferentialDataSource2 = scope.get()
            // The pre-resolved data source goes in as the second argument, while the first is
            // resolved by its own parameter type.
            AlertsJobAutocompleteViewModel(scope.get(), referentialDataSource)
        }

        7 -> run {
            val scope = p1 as Scope
            AppRatingSheetViewModel(
                scheduleInAppReviewDateUseCase = scope.get(),
                context = scope.androidApplication()
            )
        }

        8 -> run {
            val scope = p1 as Scope
            ScreenViewModel(scope.get())
        }

        9 -> run {
            val scope = p1 as Scope
            FetchMyProfileAction(profileCache = scope.get())
        }

        10 -> run {
            val scope = p1 as Scope
            FetchNotificationTypesActivatedUseCase(offersRepository = scope.get(), profileCache = scope.get())
        }

        11 -> run {
            val scope = p1 as Scope
            DeletePlatformResumeUseCase(
                platformResumeDataSource = scope.get(),
                profileCache = scope.get(),
                fetchBririMexUseCase = scope.get(),
                fetchPlatformResumeDataUseCase = scope.get(),
                coroutineDispatcherProvider = scope.get(),
            )
        }

        12 -> run {
            val scope = p1 as Scope
            LoginViewModel(
                redirectionHandler = scope.get(),
                getRedirectOfferResponseFollowUpUseCase = scope.get(),
                loadAccountUseCase = scope.get(),
                trackDeviceUseCase = scope.get(),
                clearOnboardingUseCase = scope.get(),
                notificationCleanupUseCase = scope.get(),
                runtimeTasks = scope.get()
            )
        }

        13 -> run {
            // Built directly, so it needs no scope and no parameters.
            CoroutineDispatcherProvider()
        }

        14 -> run {
            val scope = p1 as Scope

            // The Retrofit instance must be registered under the qualifier "api"; an unqualified
            // Retrofit does not satisfy this lookup.
            val retrofit: Retrofit = scope.get(named("api"))
            // Retrofit produces a runtime implementation of the SocialService interface backed by
            // that instance.
            retrofit.create(SocialService::class.java)
        }

        15 -> run {
            val scope = p1 as Scope

            AuthTokenInterceptor(
                authTokenProvider = scope.get(),
            )
        }

        // This branch has no run wrapper, but the apply block still makes the configured
        // interceptor the result.
        16 -> {
            val scope = p1 as Scope

            HttpLoggingInterceptor(
                logger = scope.get()
            ).apply {
                // BODY logs request and response headers and bodies through the logger resolved
                // from the scope.
                this.level = HttpLoggingInterceptor.Level.BODY
            }
        }

        else -> run {
            // In this branch p1 is the error and p2 the login method, not a scope and parameters.
            val e = p1 as Throwable
            val method = p2 as AuthMethod

            // The failure is tracked first, then logged, and the branch yields Unit.
            Tracking.logLoginFailed(method)
            Timber.e(e)
        }
    }
}
