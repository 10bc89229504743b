/*
 * Builds Koin definition results and runs Compose restart calls, one branch per id, through a
 * single two-argument function object. The id is fixed at construction, so each instance always
 * runs the same branch. For Koin branches the first argument is the resolving Scope and the second
 * the ParametersHolder; the objects built draw their dependencies from that scope. Branch 13 and
 * the else branch instead take a Composer, render a screen and return Unit.
 */
package app.di2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import api.ApplyApi
import api.CompanyApi
import api.ReferentialService
import api.SearchApi
import app.account.LoadAccountUseCase
import app.article.ArticleViewModel
import app.datastore.DataStorage
import app.datastore.OfferIdsStorageImpl
import app.notification.usecase.RefreshFcmTokenUseCase
import app.onboarding.ui.OnboardingScreens
import app.onboarding2.LocOnboardingViewModel
import app.prefs.PrefsContext
import app.prefs.PrefsStore
import app.profile2.BririMexRepository
import app.profile2.MySearchRepositoryImpl
import app.profile2.MySituationRepository
import app.profile2.CalreZoRepository
import app.profile2.ProfileCache
import app.profile2.ReferentialStore
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.jalrito.MySituationQualificationPickerSheetViewModel
import app.repository.ApplyRepository
import app.repository.ApplyRepositoryImpl
import app.repository.BounceDataSource
import app.repository.ItemCache
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource
import app.repository.ReferentialDataSource2
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import app.repository.SubscriptionsRepository
import app.search.filters.SearchFilterViewModel
import app.ui.AppScreens
import app.usecase.resume.FetchBririMexUseCase
import app.vm.company.CompanyDetailViewModel2
import bounce.viewmodel.BounceSelveNixViewModel
import com.beldevan.android.core.models.bounce.BounceType
import network.interceptors.AcceptJsonInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// Koin definitions and Compose restart lambdas, selected by id.
class DefinitionFunction(val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, so DefinitionFunction(x, 5) behaves exactly like
     * DefinitionFunction(5).
     */
    constructor(unused: Int, id: Int) : this(id)

    /**
     * Both arguments are cast unchecked in every branch, so passing a Scope to a Compose branch,
     * or a Composer to a Koin branch, fails with ClassCastException rather than returning null.
     */
    override fun invoke(
        sc: Any?,
        p: Any?
    ): Any? = when (id) {

        0 -> {
            val scope = sc as Scope
            p as ParametersHolder
            // The application context is preferred, with the resolved value itself used only when
            // applicationContext is null.
            val context: Context = scope.androidApplication()
            PrefsStore(PrefsContext(context.applicationContext ?: context))
        }

        1 -> {
            val scope = sc as Scope
            val params = p as ParametersHolder
            // The Int and the BounceType are read from the injection parameters, so the injecting
            // call must supply both or Koin throws when resolving.
            val number = params.get<Int>()
            val type = params.get<BounceType>()
            BounceSelveNixViewModel(
                number,
                type,
                scope.get<BounceDataSource>(),
                scope.get<ApplyRepository>(),
                scope.get<ResponsesRepository>(),
                scope.get<BririMexRepository>(),
                scope.androidApplication()
            )
        }

        // Like branches 3 and 4, the parameters are cast but unused; only scope lookups feed the
        // constructor.
        2 -> {
            val scope = sc as Scope
            p as ParametersHolder
            MySituationQualificationPickerSheetViewModel(
                scope.get<ReferentialDataSource2>(),
                scope.get<MySituationRepository>()
            )
        }

        3 -> {
            val scope = sc as Scope
            p as ParametersHolder
            CompanyDetailViewModel2(
                scope.get<ReferentialDataSource2>(),
                scope.get<ItemCache>(),
                scope.get<OffersRepository>()
            )
        }

        4 -> {
            val scope = sc as Scope
            p as ParametersHolder
            LocOnboardingViewModel(scope.get<ReferentialDataSource2>())
        }

        5 -> {
            val scope = sc as Scope
            val params = p as ParametersHolder
            // The Int is taken by position, so it must be the first parameter passed at injection;
            // index 0 on an empty holder fails.
            val number = params.get<Int>(0)
            SearchFilterViewModel(
                number,
                scope.get<OnboardingRepository>(),
                scope.get<SearchFilterRepository>(),
                scope.get<NotificationDataSource>(),
                scope.get<ResponsesRepository>(),
                scope.get<SessionRepository>()
            )
        }

        6 -> {
            val scope = sc as Scope
            p as ParametersHolder
            // Each scope.get resolves a definition registered elsewhere in the same Koin graph,
            // and a missing one makes this branch throw.
            ApplyRepositoryImpl(scope.get<ApplyApi>(), scope.get<DataStorage>())
        }

        7 -> {
            sc as Scope
            p as ParametersHolder
            // The casts still run, so even this parameterless branch rejects arguments of the
            // wrong type.
            ArticleViewModel()
        }

        8 -> {
            val scope = sc as Scope
            p as ParametersHolder
            // Fifteen dependencies are resolved in argument order; if any one is unregistered, the
            // whole construction fails before the use case exists.
            LoadAccountUseCase(
                scope.get<ProfileCache>(),
                scope.get<SearchFilterRepository>(),
                scope.get<ResponsesRepository>(),
                scope.get<ReferentialStore>(),
                scope.get<MySituationRepository>(),
                scope.get<SessionDataSource>(),
                scope.get<CalreZoRepository>(),
                scope.get<ReferentialDataSource>(),
                scope.get<SearchReferentialStore>(),
                scope.get<SearchFilterStore>(),
                scope.get<SubscriptionsRepository>(),
                scope.get<OffersRepository>(),
                scope.get<NotificationDataSource>(),
                scope.get<SessionRepository>(),
                scope.get<FetchBririMexUseCase>()
            )
        }

        9 -> {
            val scope = sc as Scope
            p as ParametersHolder
            RefreshFcmTokenUseCase(scope.get<DataStorage>())
        }

        10 -> {
            val scope = sc as Scope
            p as ParametersHolder
            MySearchRepositoryImpl(scope.get<SearchApi>(), scope.get<ProfileCache>())
        }

        11 -> {
            sc as Scope
            p as ParametersHolder
            // No dependency is read from the scope, so each invocation of this branch yields a
            // fresh holder instance.
            AppModules.ModuleHolder()
        }

        12 -> {
            val scope = sc as Scope
            p as ParametersHolder
            // Unlike branch 0, this uses androidContext, the context given to Koin at startup,
            // with no fallback.
            OfferIdsStorageImpl(scope.androidContext())
        }

        13 -> {
            // The composable is called with the passed Composer and the changed flags produced by
            // updateChangedFlags(1); the branch then returns Unit because this function must
            // return Any?.
            OnboardingScreens.OnboardingScreen(sc as Composer, updateChangedFlags(1))
            Unit
        }

        14 -> {
            val scope = sc as Scope
            p as ParametersHolder
            // Both API branches need a Retrofit definition qualified as "api"; create then yields
            // an implementation of the given interface.
            scope.get<Retrofit>(named("api")).create(CompanyApi::class.java)
        }

        15 -> {
            val scope = sc as Scope
            p as ParametersHolder
            scope.get<Retrofit>(named("api")).create(ReferentialService::class.java)
        }

        16 -> {
            sc as Scope
            p as ParametersHolder
            // Branches 7, 11 and 16 construct their object with no arguments.
            AcceptJsonInterceptor()
        }

        else -> {
            // Every id outside 0 to 16 lands here, so an unexpected id renders AppRoot instead of
            // failing, as long as the first argument is a Composer.
            AppScreens.AppRoot(sc as Composer, updateChangedFlags(1))
            Unit
        }
    }
}
