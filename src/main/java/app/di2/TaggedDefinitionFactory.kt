/*
 * Builds one object per call, picked by the integer tag fixed when the factory is constructed.
 * Tags 0 to 12 call one constructor each, filling its parameters with values from scope.a looked
 * up by each parameter's class. Tag 1 also takes an Int and an OffersListType from params. Tag 13
 * hands a looked-up value to ServiceFactory.createServiceProxy to obtain a PersonalInfoApi. Any
 * other tag configures an object from Rd.A_2.b_2() with a base string, a looked-up fd.v_2, a
 * formatter and a ResultCallAdapterFactory, then returns the result of its b().
 */
package app.di2

import android.app.Application
import api.ButtonStateContent
import api.CandidateApi
import api.MyOffersApi
import api.OnboardingOffersApi
import api.PersonalInfoApi
import api.ProfileApi
import api.SearchApi
import app.account.SuspendUseCase
import app.auth.ApiConfigurationProvider
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.home.HomeViewModel
import app.keyinput.ComposeSupport
import app.network.calls.ResultCallAdapterFactory
import app.offers.SeenOffersSource
import app.offers.dao.OfferResponseNoteDao
import app.params.ParamBuilder
import app.profile.responses.UpdateOfferResponseWithExistingResumeUseCase
import app.profile2.MaskedOffersRepository
import app.profile2.CalreZoRepository
import app.profile2.ProfileCache
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.jalrito.TeleworkTypesPickerViewModel
import app.repository.ApplyApi
import app.repository.MyOffersRepositoryImpl
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.repository.OfferDetailRepository
import app.repository.OfferResponseNoteRepositoryImpl
import app.repository.OffersRepository
import app.repository.MailSubscriptionsRepositoryImpl
import app.repository.OnboardingRepositoryImpl
import app.repository.ReferentialDataSource
import app.repository.ReferentialDataSource2
import app.repository.RedirectionHandler
import app.repository.SearchReferentialStore
import app.repository.SessionRepository
import app.repository.LocationSource
import app.review.StartInAppReviewUseCase
import app.search.filters.FunctionRefSource
import app.search.vm.SearchFormViewModel
import app.service.ServiceFactory
import app.startup.AccountLoader
import app.startup.MyAlertsLinkRouting
import app.autocomplete2.CityAutocompleteViewModel
import com.beldevan.android.core.models.offer.OffersListType
import app.offers.viewmodel.OffersListViewModel
import device.notifications.TrackDeviceUseCase
import login.usecase.LoginUseCase
import org.koin.core.error.DefinitionParameterException

/** Dependency definitions, selected by [tag]. */
class TaggedDefinitionFactory(
    @JvmField val tag: Int,
) : Function2<Od.a_2, Ld.a_2, Any?> {
    /**
     * The class caches nothing, so each call runs the selected branch again. Every tag outside
     * 0..13, negative ones included, falls into the else branch. For example, tag 13 yields a
     * PersonalInfoApi, while tag 14 or -1 runs the configuration at the end.
     */
    override fun invoke(scope: Od.a_2, params: Ld.a_2): Any? = when (tag) {
        0 -> {
            // Every scope.a call here passes null as its first two arguments, except in tag 13 and
            // the else branch, which pass a value from ParamBuilder.qualifier first. Each result
            // is cast with as, so a value of another type throws ClassCastException.
            MailSubscriptionsRepositoryImpl(scope.a(null, null, ButtonStateContent::class) as ButtonStateContent)
        }

        1 -> {
            // Only this branch calls params.b. Arguments are evaluated in order, so a missing Int
            // is reported first, then a missing OffersListType, both as
            // DefinitionParameterException naming the type through Qd.a_2.a, before any scope.a
            // call runs. The Int value is cast to Number and narrowed with toInt, and a non-Number
            // value fails the cast.
            OffersListViewModel(
                ((params.b(Int::class)
                    ?: throw DefinitionParameterException("No value found for type '" + Qd.a_2.a(Int::class) + "'")) as Number).toInt(),
                (params.b(OffersListType::class)
                    ?: throw DefinitionParameterException("No value found for type '" + Qd.a_2.a(OffersListType::class) + "'")) as OffersListType,
                scope.a(null, null, SearchFilterRepository::class) as SearchFilterRepository,
                scope.a(null, null, NotificationDataSource::class) as NotificationDataSource,
                scope.a(null, null, SessionRepository::class) as SessionRepository,
                scope.a(null, null, ResponsesRepository::class) as ResponsesRepository,
                scope.a(null, null, NotificationRepository::class) as NotificationRepository,
                scope.a(null, null, SeenOffersSource::class) as SeenOffersSource,
                scope.a(null, null, DataStorage::class) as DataStorage,
                scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider,
            )
        }

        2 -> {
            // Unlike every other argument in this branch, the last one comes from
            // app.compat.O_2.n(scope) and is cast to Application.
            HomeViewModel(
                scope.a(null, null, ReferentialDataSource::class) as ReferentialDataSource,
                scope.a(null, null, OffersRepository::class) as OffersRepository,
                scope.a(null, null, SessionRepository::class) as SessionRepository,
                scope.a(null, null, DataStorage::class) as DataStorage,
                scope.a(null, null, ProfileCache::class) as ProfileCache,
                scope.a(null, null, SearchFilterRepository::class) as SearchFilterRepository,
                scope.a(null, null, ResponsesRepository::class) as ResponsesRepository,
                scope.a(null, null, NotificationDataSource::class) as NotificationDataSource,
                scope.a(null, null, ProfileCache::class) as ProfileCache,
                scope.a(null, null, MaskedOffersRepository::class) as MaskedOffersRepository,
                scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider,
                scope.a(null, null, StartInAppReviewUseCase::class) as StartInAppReviewUseCase,
                app.compat.O_2.n(scope) as Application,
            )
        }

        3 -> {
            CityAutocompleteViewModel(
                scope.a(null, null, CalreZoRepository::class) as CalreZoRepository,
                scope.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
            )
        }

        4 -> {
            SearchFormViewModel(
                scope.a(null, null, SearchReferentialStore::class) as SearchReferentialStore,
                scope.a(null, null, RedirectionHandler::class) as RedirectionHandler,
                scope.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
            )
        }

        5 -> {
            FunctionRefSource(scope.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2)
        }

        6 -> {
            // The four API values and the dispatcher provider are requested in the same order as
            // the constructor's parameters.
            OnboardingRepositoryImpl(
                scope.a(null, null, ProfileApi::class) as ProfileApi,
                scope.a(null, null, SearchApi::class) as SearchApi,
                scope.a(null, null, CandidateApi::class) as CandidateApi,
                scope.a(null, null, OnboardingOffersApi::class) as OnboardingOffersApi,
                scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider,
            )
        }

        7 -> {
            TeleworkTypesPickerViewModel(
                scope.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
                scope.a(null, null, SearchReferentialStore::class) as SearchReferentialStore,
            )
        }

        8 -> {
            LoginUseCase(scope.a(null, null, SessionRepository::class) as SessionRepository)
        }

        9 -> {
            MyOffersRepositoryImpl(
                scope.a(null, null, MyOffersApi::class) as MyOffersApi,
                scope.a(null, null, DataStorage::class) as DataStorage,
                scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider,
            )
        }

        10 -> {
            // Dependencies are resolved in this order before being passed in constructor order.
            val routingRepository = scope.a(null, null, RedirectionHandler::class) as RedirectionHandler
            val dataStorage = scope.a(null, null, DataStorage::class) as DataStorage
            val remoteConfigRepository = scope.a(null, null, LocationSource::class) as LocationSource
            val validateAccountUseCase = scope.a(null, null, SuspendUseCase::class) as SuspendUseCase
            val trackDeviceUseCase = scope.a(null, null, TrackDeviceUseCase::class) as TrackDeviceUseCase
            val accountLoader = scope.a(null, null, AccountLoader::class) as AccountLoader
            val dispatcherProvider = scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
            // The RedirectionHandler is fetched first but passed third, after dataStorage and the
            // LocationSource. The remaining four are passed in the order they were fetched.
            MyAlertsLinkRouting(
                dataStorage,
                remoteConfigRepository,
                routingRepository,
                validateAccountUseCase,
                trackDeviceUseCase,
                accountLoader,
                dispatcherProvider,
            )
        }

        11 -> {
            UpdateOfferResponseWithExistingResumeUseCase(
                scope.a(null, null, ApplyApi::class) as ApplyApi,
                scope.a(null, null, ResponsesRepository::class) as ResponsesRepository,
                scope.a(null, null, OfferDetailRepository::class) as OfferDetailRepository,
            )
        }

        12 -> {
            OfferResponseNoteRepositoryImpl(scope.a(null, null, OfferResponseNoteDao::class) as OfferResponseNoteDao)
        }

        13 -> {
            // The value from ParamBuilder.qualifier, built from scope, params and the literal
            // strings, selects the Rd.A_2 that goes to createServiceProxy along with
            // PersonalInfoApi's Java class. The result is cast to PersonalInfoApi, and any other
            // type throws ClassCastException.
            ServiceFactory.createServiceProxy(
                scope.a(ParamBuilder.qualifier(scope, "\$this\$factory", params, "it", "api"), null, Rd.A_2::class) as Rd.A_2,
                "retrofit",
                PersonalInfoApi::class.java,
                "create(...)",
            ) as PersonalInfoApi
        }

        else -> {
            // As in tag 13, the first scope.a argument comes from ParamBuilder.qualifier with
            // "api", but with "$this$single" in place of "$this$factory", and the requested type
            // is fd.v_2. The value is stored in field a further down.
            val okHttpClient = scope.a(ParamBuilder.qualifier(scope, "\$this\$single", params, "it", "api"), null, fd.v_2::class) as fd.v_2
            // Resolved here although the builder below does not use it.
            scope.a(null, null, ApiConfigurationProvider::class) as ApiConfigurationProvider
            // The formatter is not stored directly; it is wrapped in Sd.a_2 and appended to
            // collection c inside the apply block.
            val serializer = ComposeSupport.buildDateFormatter(V5.j_2())
            Rd.A_2.b_2().apply {
                // System.getProperty returns the given default string whenever the
                // beldevan.api.url system property is unset, so a JVM run can replace the base
                // string by setting that property.
                a(System.getProperty("beldevan.api.url", "https://service.example/api/"))
                a = okHttpClient
                c.add(
                    Sd.a_2(
                        serializer,
                    ),
                )
                // All settings are applied inside apply on the object from Rd.A_2.b_2() before b()
                // is called on it. The value b() returns is this branch's result.
                d.add(ResultCallAdapterFactory())
            }.b()
        }
    }
}
