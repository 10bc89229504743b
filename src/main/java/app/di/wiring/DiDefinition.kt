/*
 * Provides twenty two-argument functions, chosen by kind. Most build an object and resolve each
 * constructor dependency by class through p1.a(null, null, Class), so the types must already be
 * resolvable there. In those definition branches, p2 carries the parameters given at resolution
 * time, read by type in kind 3 and by position in kind 9. The other branches are callbacks: kind 0
 * reports a failed login, kind 16 maps an offer to its id, and kind 15 and the fallback pass a
 * composer value to content functions. Any kind outside 0 to 18 runs the fallback.
 */
package app.di.wiring

import android.app.Application
import alerts3.AlertsHomeViewModel
import api.AuthApi
import api.BounceApi
import api.OffersApi
import app.apply.viewmodel.ApplyFormViewModel
import app.offers.viewmodel.DispatchLambda
import app.cache.ApiCacheLoader
import app.cache2.CacheContract
import app.cache.CacheFactory
import usecase.apply.SaveCandidateAccountUseCase
import app.vm.company.CompanyDetailViewModel
import app.core.CoroutineDispatcherProvider
import app.notificationlist.NotificationDivider
import device.notifications.ToggleNotificationTypeUseCase
import app.offer.model.Offer
import app.offer.model.SerpOffer
import app.onboarding2.ContractOnboardingViewModel
import app.paging.PageRequest
import app.placeholder.PlaceholderContent
import app.profile.BririMexRepository
import app.profile2.CalreZoRepository
import app.profile2.ProfileCache
import app.profile.ReferentialStoreHolder
import app.compose.screens.MultiCaseFunction0
import app.qualifier.DefinitionQualifiers
import app.jalrito.JalriToViewModel
import app.repository.AuthenticationRepository
import app.repository.AuthenticationRepositoryImpl
import app.repository.ItemCache
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.ReferentialDataSource2
import app.repository.ResumeDataSource
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SubscriptionsRepository
import app.usecase.resume.FetchBririMexUseCase
import app.review.StartInAppReviewUseCase
import app.service.ServiceFactory
import app.settings.MailsSubscriptionsViewModel
import app.onboarding.CreateAccountWithoutEmailUseCase
import app.datastore.DataStorage
import app.tracking2.Tracking
import app.tracking.trackLoginFailed
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.database.HWDatabase
import db.LazyHelper
import org.koin.core.error.DefinitionParameterException

/**
 * Dependency definitions and callbacks, the one run being selected by [kind].
 */
class DiDefinition(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, and only kind selects the branch.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            // The failure is tracked for the auth method before the throwable is passed to
            // Ud.a_2.a.c.
            val throwable = p1 as Throwable
            val method = p2 as AuthMethod
            Tracking.trackLoginFailed(method)
            Ud.a_2.a.c(throwable)
            Unit
        }
        1 -> {
            // p1 and p2 are cast even when p2 goes unused, so a call with other argument types
            // fails before anything is built.
            p1 as Od.a_2
            p2 as Ld.a_2
            // Builds the database from the resolved Application under a fixed name, so every call
            // targets the same named database.
            s2.n_2.a(
                p1.a(null, null, Application::class) as Application,
                HWDatabase::class.java,
                "hw_database"
            ).b() as HWDatabase
        }
        2 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            // CoroutineDispatcherProvider is resolved four separate times here, once for each
            // consumer. An ApiCacheLoader over OffersApi is wrapped as a source, and the source is
            // then combined with the CacheFactory.
            val cacheFactory = CacheFactory(p1.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider)
            val offersApi = p1.a(null, null, OffersApi::class) as OffersApi
            val dispatcherProvider = p1.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
            val cacheSource = CacheContract.source(
                ApiCacheLoader(offersApi, dispatcherProvider),
                p1.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
            )
            CacheContract.create(
                p1.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider,
                cacheSource,
                cacheFactory
            )
        }
        3 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            // The offer has to be passed as a definition parameter
            val offer = p2.b(Offer::class)
                ?: throw DefinitionParameterException(
                    "No value found for type '" + Qd.a_2.a(Offer::class) + "'"
                )
            ApplyFormViewModel(
                offer as Offer,
                p1.a(null, null, BririMexRepository::class) as BririMexRepository,
                p1.a(null, null, CalreZoRepository::class) as CalreZoRepository,
                p1.a(null, null, SaveCandidateAccountUseCase::class) as SaveCandidateAccountUseCase,
                p1.a(null, null, FetchBririMexUseCase::class) as FetchBririMexUseCase,
                p1.a(null, null, NotificationDataSource::class) as NotificationDataSource,
                app.compat.O_2.n(p1)
            )
        }
        4 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            JalriToViewModel(
                p1.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
                p1.a(null, null, ReferentialStoreHolder::class) as ReferentialStoreHolder
            )
        }
        5 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            MailsSubscriptionsViewModel(p1.a(null, null, SubscriptionsRepository::class) as SubscriptionsRepository)
        }
        6 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            ContractOnboardingViewModel(
                p1.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
                p1.a(null, null, OnboardingRepository::class) as OnboardingRepository,
                p1.a(null, null, OffersRepository::class) as OffersRepository
            )
        }
        7 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            AlertsHomeViewModel(
                p1.a(null, null, SearchFilterStore::class) as SearchFilterStore,
                p1.a(null, null, AuthenticationRepository::class) as AuthenticationRepository
            )
        }
        8 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            // Two dependencies are not resolved here. They are passed as LazyHelper.lazy wrappers
            // around callbacks that capture p1: MultiCaseFunction0 of kind 2 and DispatchLambda of
            // kind 1.
            AuthenticationRepositoryImpl(
                p1.a(null, null, DataStorage::class) as DataStorage,
                p1.a(null, null, AuthApi::class) as AuthApi,
                LazyHelper.lazy(MultiCaseFunction0(2, p1)),
                LazyHelper.lazy(DispatchLambda(1, p1)),
                p1.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider
            )
        }
        9 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            // The company id is the first positional parameter in p2.a, converted from any Number,
            // so an Int or a Long both work. An empty parameter list throws, and a non-numeric
            // value fails the cast.
            CompanyDetailViewModel(
                (p2.a[0] as Number).toInt(),
                p1.a(null, null, ItemCache::class) as ItemCache
            )
        }
        10 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            CreateAccountWithoutEmailUseCase(
                p1.a(null, null, OnboardingRepository::class) as OnboardingRepository,
                p1.a(null, null, SearchReferentialStore::class) as SearchReferentialStore,
                p1.a(null, null, AuthenticationRepository::class) as AuthenticationRepository
            )
        }
        11 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            ToggleNotificationTypeUseCase(
                p1.a(null, null, OffersRepository::class) as OffersRepository,
                p1.a(null, null, ProfileCache::class) as ProfileCache
            )
        }
        12 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            FetchBririMexUseCase(
                p1.a(null, null, BririMexRepository::class) as BririMexRepository,
                p1.a(null, null, ResumeDataSource::class) as ResumeDataSource
            )
        }
        13 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            StartInAppReviewUseCase(
                p1.a(null, null, s4.b_2::class) as s4.b_2,
                p1.a(null, null, DataStorage::class) as DataStorage
            )
        }
        14 -> {
            p1 as Od.a_2
            p2 as Ld.a_2
            // Uses nothing from p1 or p2, and each call returns a new PageRequest.
            PageRequest()
        }
        15 -> {
            // p2 is only checked to be an Int and is not otherwise used.
            val composer = p1 as Y.i_2
            p2 as Int
            PlaceholderContent(composer, S9.a_2.z(1))
            Unit
        }
        16 -> {
            p1 as Int
            val offer = p2 as SerpOffer
            // The Int in p1 is ignored, and the result is the offer's id.
            offer.offerId
        }
        17 -> {
            p1 as Od.a_2
            // A qualifier built from p1, p2 and the name "api" selects which Rd.A_2 instance is
            // resolved. That instance is passed with BounceApi's class to ServiceFactory.create,
            // and the result is cast to BounceApi.
            ServiceFactory.create(
                p1.a(
                    DefinitionQualifiers.qualifier(p1, "\$this\$factory", p2 as Ld.a_2, "it", "api"),
                    null,
                    Rd.A_2::class
                ) as Rd.A_2,
                "retrofit",
                BounceApi::class.java,
                "create(...)"
            ) as BounceApi
        }
        // Same as kind 17, but for OffersApi, which kind 2 resolves when it assembles the offers
        // cache.
        18 -> {
            p1 as Od.a_2
            ServiceFactory.create(
                p1.a(
                    DefinitionQualifiers.qualifier(p1, "\$this\$factory", p2 as Ld.a_2, "it", "api"),
                    null,
                    Rd.A_2::class
                ) as Rd.A_2,
                "retrofit",
                OffersApi::class.java,
                "create(...)"
            ) as OffersApi
        }
        else -> {
            // Same shape as kind 15, drawing NotificationDivider instead of PlaceholderContent.
            val composer = p1 as Y.i_2
            p2 as Int
            NotificationDivider(composer, S9.a_2.z(1))
            Unit
        }
    }
}
