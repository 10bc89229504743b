/*
 * Wraps twenty numbered bodies and a fallback behind one Function2 type, picked by the kind fixed
 * at construction. Most kinds treat the first argument as a Koin Scope and build a view model, use
 * case, repository, interceptor or Retrofit API from dependencies fetched with get. Kinds 0, 1 and
 * the fallback draw a composable with the Composer passed in and return Unit. Every branch casts
 * its arguments unchecked, so each kind must receive arguments of the types it expects.
 */
package app.permissions

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import api.ResumesApi
import api.SearchApi
import app.account.ValidateAccountUseCase
import app.apply.ApplyNotifier
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.modelstate.ModelStateHolder
import network.interceptors.NetworkRetryInterceptor
import app.notification.usecase.DeleteNotificationUseCase
import app.offer.model.SerpOffer
import app.offers.ApiClient
import app.profile2.MaskedOffersRepository
import app.profile2.MaskedOffersRepositoryImpl
import app.profile2.ProfileCache
import app.offers.SeenOffersSourceRepository
import app.offers.dao.MaskedOfferDao
import app.offers.GetLastSeenOffersUseCaseImpl
import app.onboarding2.JobOnboardingViewModel
import app.profile.MyBookmarksViewModel
import app.redirect.ui.declinedContent
import app.referential.ReferentialNode
import app.referential.ui.ReferentialViewModel
import app.jalrito.CompanyTypesPickerModalViewModel
import app.repository.BookmarksRepository
import app.repository.CacheStore
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import app.repository.RemoteConfigRepository
import app.repository.RoutingRepository
import app.repository.SearchReferentialStore
import app.resume.experience.ResumeExperienceViewModel
import app.startup.AccountLoader
import app.startup.NotificationRoutingViewModel
import device.notifications.TrackDeviceUseCase
import app.ui.accountentry.EmptyState
import app.viewmodel.main.NotificationBadgeViewModel
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import onboarding.ClearOnboardingUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import kotlin.reflect.KClass
import kotlin.reflect.KType

// One class serves several two-argument lambdas; [kind] selects which body runs.
class KoinFactoryLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Takes a changed value as well as the kind but stores only the kind, so two instances with
     * the same kind behave alike whatever changed was.
     */
    constructor(changed: Int, kind: Int) : this(kind)

    /**
     * Each as-cast throws ClassCastException when an argument has another type. The nullable
     * ParametersHolder? casts let branches that ignore parameters accept null.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // Draws PlaceholderContent with the supplied Composer and flags from
                // updateChangedFlags(1). It returns Unit so the lambda fits a composable slot.
                first as Composer?
                PlaceholderContent.Content(first, updateChangedFlags(1));
                Unit;
            }

            1 -> {
                // Same pattern as kind 0, but draws EmptyState.Content.
                first as Composer?
                EmptyState.Content(first, updateChangedFlags(1));
                Unit;
            }

            2 -> {
                first as Scope
                second as ParametersHolder?
                NotificationBadgeViewModel(first.get<NotificationRepository>());
            }

            3 -> {
                first as Scope
                second as ParametersHolder?
                ReferentialViewModel(first.get<ReferentialDataSource2>());
            }

            // Dependencies are fetched in constructor order. If any of them is not declared, Koin
            // throws and no view model is built.
            4 -> {
                first as Scope
                second as ParametersHolder?
                JobOnboardingViewModel(first.get<ReferentialDataSource2>(), first.get<OnboardingRepository>(), first.get<OffersRepository>());
            }

            5 -> {
                // Besides seven Koin dependencies, it passes the Android Application from
                // androidApplication(), which needs Koin to have been started with an Android
                // context.
                first as Scope
                second as ParametersHolder?
                MyBookmarksViewModel(first.get<SeenOffersSourceRepository>(), first.get<BookmarksRepository>(), first.get<ProfileCache>(), first.get<ApiClient>(), first.get<MaskedOffersRepository>(), first.get<NotificationRepository>(), first.get<DataStorage>(), first.androidApplication());
            }

            6 -> {
                first as Scope
                second as ParametersHolder?
                ModelStateHolder(first.get<ReferentialDataSource2>());
            }

            7 -> {
                first as Scope
                second as ParametersHolder?
                // Dependencies are resolved in this order.
                NotificationRoutingViewModel(
                    routingRepository = first.get<RoutingRepository>(),
                    dataStorage = first.get<DataStorage>(),
                    remoteConfigRepository = first.get<RemoteConfigRepository>(),
                    validateAccountUseCase = first.get<ValidateAccountUseCase>(),
                    trackDeviceUseCase = first.get<TrackDeviceUseCase>(),
                    accountLoader = first.get<AccountLoader>(),
                    dispatcherProvider = first.get<CoroutineDispatcherProvider>()
                );
            }

            8 -> {
                first as Scope
                second as ParametersHolder?
                CompanyTypesPickerModalViewModel(first.get<ReferentialDataSource2>(), first.get<SearchReferentialStore>());
            }

            9 -> {
                first as Scope
                // Unlike the other Scope branches, the holder is cast as non-null, so this
                // definition must be requested with parameters.
                second as ParametersHolder
                // The first injected parameter is read as a nullable Long and passed on as id:
                // parametersOf(42L) gives 42, and parametersOf(null) gives null.
                val id: Long? = second.component1()
                ResumeExperienceViewModel(first.get<CacheStore>(), first.get<ReferentialDataSource2>(), id);
            }

            10 -> {
                first as Scope
                second as ParametersHolder?
                GetLastSeenOffersUseCaseImpl(first.get<DataStorage>(), first.get<NotificationDataSource>());
            }

            11 -> {
                first as Scope
                second as ParametersHolder?
                ClearOnboardingUseCase(first.get<OnboardingRepository>());
            }

            12 -> {
                first as Scope
                second as ParametersHolder?
                DeleteNotificationUseCase(first.get<NotificationRepository>(), first.get<ApplyNotifier>());
            }

            13 -> {
                first as Scope
                second as ParametersHolder?
                MaskedOffersRepositoryImpl(first.get<MaskedOfferDao>(), first.get<CoroutineDispatcherProvider>());
            }

            14 -> {
                // Builds the serializer of a parametrized class from its type arguments.
                first as KClass<Any>
                // The second argument holds the type arguments. Their serializers are resolved
                // against an empty module, so no contextual registrations apply.
                val types = second as List<KType>
                // The !! turns a null serializer list into a NullPointerException. The trailing
                // lambda reports types[0].classifier, which needs a non-empty list when it runs.
                first.parametrizedSerializerOrNull(EmptySerializersModule().serializersForParameters(types, true)!!) { types[0].classifier };
            }

            15 -> {
                // Uses the Retrofit registered under named("api"), not an unqualified one, to
                // create the ResumesApi proxy. Kind 17 does the same for SearchApi.
                first as Scope
                second as ParametersHolder?
                first.get<Retrofit>(named("api")).create(ResumesApi::class.java);
            }

            16 -> {
                first as Scope
                second as ParametersHolder?
                NetworkRetryInterceptor(first.get<Context>());
            }

            17 -> {
                first as Scope
                second as ParametersHolder?
                first.get<Retrofit>(named("api")).create(SearchApi::class.java);
            }

            18 -> {
                // Returns Unit without using either argument. The casts still reject non-null
                // values of other types.
                first as Int?
                second as ReferentialNode?
                Unit;
            }

            19 -> {
                // Ignores the Int and returns the SerpOffer's offerId. A null second argument
                // fails the non-null cast.
                first as Int?
                (second as SerpOffer).offerId;
            }

            else -> {
                // Runs for every kind not matched above, including negative ones, and draws
                // declinedContent.
                first as Composer?
                declinedContent(first, updateChangedFlags(1));
                Unit;
            }
        };
    }
}
