/*
 * Serves as one two-argument function object whose caseIndex decides what invoke builds or runs.
 * Most branches cast p1 to a Koin Scope and resolve constructor arguments from it, producing a
 * DAO, repositories, view models, use cases, Retrofit service interfaces or an OkHttpClient. Only
 * branch 6 also reads p2 as a ParametersHolder. Branch 14 and the else branch cast p1 to a Compose
 * Composer, call a composable and return Unit, while branch 18 turns a WebViewState from p2 into a
 * map. A caller that passes arguments of the wrong type for the chosen index gets a
 * ClassCastException.
 */
package app.di

import alerts3.AlertOffersViewModel
import android.os.Bundle
import androidx.compose.runtime.Composer
import api.MobileApi
import api.TrainingApi
import app.account.delete.DeleteAccountViewModel
import app.onboarding.SocialSignUpUseCase
import app.onboarding2.ProfileViewModel
import app.profile2.MySituationRepositoryImpl
import app.repository.AlertOffersRepositoryImpl
import app.repository.BounceRepositoryImpl
import app.repository.RemoteConfigRepositoryImpl
import app.resume.check.ResumeValidityChecker
import app.typeform.TypeformSignUpUseCase
import app.ui.content.ContentComposables
import app.ui.screen.ScreenComposables
import app.webview.WebViewState
import com.beldevan.android.database.HWDatabase
import device.notifications.DisableAllNotificationsUseCase
import kotlinx.coroutines.Dispatchers
import network.interceptors.AcceptJsonInterceptor
import network.interceptors.MaintenanceInterceptor
import network.interceptors.UserAgentInterceptor
import network.logging.LogInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import viewmodel.jobs.JobListViewModel
import viewmodel.sheets.SearchEstimatedSalarySheetViewModel

/** Koin definitions, Compose recompose callbacks and a WebView state saver, selected by index. */
class DefinitionLambda(@JvmField val caseIndex: Int) :
    Function2<Any?, Any?, Any?> {

    constructor(unused: Int, caseIndex: Int) : this(caseIndex)

    /**
     * Each branch casts its arguments to the types its index expects, so the caller must pass a
     * matching pair. Only branches 6 and 18 read p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val single = p1 as Scope
                // Resolves the database from the scope and returns its DAO, not the database
                // itself.
                single.get<HWDatabase>().offerResponseNoteDao()
            }
            // Takes no dependencies, so p1 and p2 are ignored for this index.
            1 -> RemoteConfigRepositoryImpl()
            2 -> {
                val viewModel = p1 as Scope
                // Both arguments are resolved by their parameter types alone, so the scope must
                // hold exactly one definition for each type.
                ProfileViewModel(viewModel.get(), viewModel.get())
            }
            3 -> {
                val viewModel = p1 as Scope
                JobListViewModel(getSearchReferentialStore = viewModel.get(), findReferential = viewModel.get())
            }
            4 -> {
                val viewModel = p1 as Scope
                DeleteAccountViewModel(
                    sessionRepository = viewModel.get(),
                    calreZoRepository = viewModel.get(),
                    subscriptionsRepository = viewModel.get(),
                    dispatcherProvider = viewModel.get(),
                )
            }
            5 -> {
                val single = p1 as Scope
                AlertOffersRepositoryImpl(api = single.get())
            }
            6 -> {
                val viewModel = p1 as Scope
                // The alert id comes from the injected parameter at position 0, so callers must
                // supply an Int there. Every other argument comes from the scope.
                val params = p2 as ParametersHolder
                AlertOffersViewModel(
                    alertId = params.get<Int>(0),
                    singleOfferService = viewModel.get(),
                    sessionRepository = viewModel.get(),
                    dataStorage = viewModel.get(),
                    repository = viewModel.get(),
                    searchFilterRepository = viewModel.get(),
                    maskedOffersRepository = viewModel.get(),
                    dataSource = viewModel.get(),
                    responsesRepository = viewModel.get(),
                    app = viewModel.get(),
                )
            }
            7 -> {
                val viewModel = p1 as Scope
                SearchEstimatedSalarySheetViewModel(searchReferentialStore = viewModel.get(), storage = viewModel.get())
            }
            8 -> {
                val single = p1 as Scope
                BounceRepositoryImpl(api = single.get(), storage = single.get())
            }
            9 -> {
                val factory = p1 as Scope
                SocialSignUpUseCase(factory.get(), factory.get())
            }
            10 -> {
                val factory = p1 as Scope
                DisableAllNotificationsUseCase(offersRepository = factory.get(), myProfileRepository = factory.get())
            }
            11 -> {
                val factory = p1 as Scope
                ResumeValidityChecker(
                    mileNiaDs = factory.get(),
                    cvService = factory.get(),
                    fetchProfileAction = factory.get(),
                    workScheduler = factory.get(),
                )
            }
            12 -> {
                val single = p1 as Scope
                MySituationRepositoryImpl(
                    api = single.get(),
                    myProfileRepository = single.get(),
                    dispatcher = single.get(),
                )
            }
            13 -> {
                val factory = p1 as Scope
                TypeformSignUpUseCase(
                    httpClient = factory.get<OkHttpClient>(named("basicHttp")),
                    defaultDispatcher = Dispatchers.Default,
                )
            }
            14 -> {
                val composer = p1 as Composer
                // Renders the screen composable with the Composer from p1, then returns Unit
                // because this callback yields no value.
                ScreenComposables.Screen(composer, TypeformSignUpUseCase.changedFlags(1))
                Unit
            }
            15 -> {
                val factory = p1 as Scope
                // Retrofit creates an implementation of the MobileApi interface from the instance
                // qualified as api. Branch 16 does the same for TrainingApi.
                factory.get<Retrofit>(named("api")).create(MobileApi::class.java)
            }
            16 -> {
                val factory = p1 as Scope
                factory.get<Retrofit>(named("api")).create(TrainingApi::class.java)
            }
            17 -> {
                val factory = p1 as Scope
                val logInterceptor = factory.get<LogInterceptor>()
                val userAgentInterceptor = factory.get<UserAgentInterceptor>()
                val acceptTypeInterceptor = factory.get<AcceptJsonInterceptor>()
                val apiUnavailableInterceptor = factory.get<MaintenanceInterceptor>()
                // Interceptors see each request in the order they are added: logging first, then
                // user agent, then the JSON Accept interceptor, then the maintenance interceptor.
                // Reordering them changes what the logger records.
                OkHttpClient().newBuilder().apply {
                    addInterceptor(logInterceptor)
                    addInterceptor(userAgentInterceptor)
                    addInterceptor(acceptTypeInterceptor)
                    addInterceptor(apiUnavailableInterceptor)
                }.build()
            }
            18 -> {
                val state = p2 as WebViewState
                val bundle = Bundle()
                // When the state has no WebView, the bundle stays empty but is still put into the
                // map.
                state.webView?.saveState(bundle)
                // These keys must match whatever later reads this map back. Renaming one means
                // that value is no longer found on restore.
                mapOf(
                    "pagetitle" to state.pageTitle,
                    "lastloaded" to state.lastLoaded,
                    "bundle" to bundle,
                )
            }
            else -> {
                // Any index outside 0 to 18, including a negative one, lands here and renders the
                // content composable.
                val composer = p1 as Composer
                ContentComposables.Content(composer, TypeformSignUpUseCase.changedFlags(1))
                Unit
            }
        }
}
