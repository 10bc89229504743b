/*
 * Builds and returns one object per call, choosing which by the integer kind fixed when the
 * instance is constructed: view models, use cases, repositories, an interceptor, a storage object
 * and two API interfaces. In every branch except kind 13, the first argument is cast to Od.a_2 and
 * each constructor dependency is fetched by passing its class to that value's a method. Kinds 0,
 * 5, 14 and 15 also read the second argument as Ld.a_2; the other kinds ignore it, so null is
 * accepted there. If the argument types do not match the chosen kind, the cast fails with
 * ClassCastException.
 */
package app.di2

import api.CandidateApi
import api.OnboardingOffersApi
import api.PersonalInfoApi
import app.account.LogoutUseCase
import account.PersonalInfoEditViewModel
import app.apply.viewmodel.BounceSelveNixFollowUpViewModel
import app.core.CoroutineDispatcherProvider
import app.datastore.SearchStorageImpl
import app.milenia.summary.HelloworkResumeViewModel
import app.myprofile.MyProfileGuideContent
import app.notification.usecase.NotificationCleanupUseCase
import app.paging.PageLoader
import app.paging.PageRequest
import app.profile.BririMexViewModel
import app.profile2.CandidateRepository
import app.profile2.BririMexRepository
import app.profile2.MySituationRepository
import app.profile2.CalreZoRepository
import app.profile2.ProfileCache
import app.profile2.ReferentialStore
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.repository.ApplyApi
import app.repository.BounceDataSource
import app.repository.HelloworkResumeDataSource
import app.repository.ItemCache
import app.repository.NotificationDataSource
import app.repository.OffersRepository
import app.repository.ReferentialDataSource
import app.repository.ReferentialDataSource2
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import app.resume.check.DeleteHelloworkResumeUseCase
import app.resume.check.FetchHelloworkResumeDataUseCase
import app.search.filters.CompanyTypesRefSource
import app.settings.SettingsViewModel
import app.usecase.profile.SaveMyCalreZoUseCase
import app.usecase.resume.DeleteResumeUseCase
import app.usecase.resume.FetchBririMexUseCase
import app.usecase.resume.SetResumeAsDefaultUseCase
import app.usecase.resume.SetResumeVisibilityUseCase
import app.usecase.resume.UploadResumeUseCase
import app.vm.company.CompanyDetailPerksListViewModel
import network.interceptors.MaintenanceInterceptor
import viewmodel.sheets.SortListSearchSheetViewModel

/**
 * Implements a two-argument function type, so one instance can be handed wherever such a function
 * is expected, and kind alone decides what each call produces.
 */
class DefinitionDispatcher : (Any?, Any?) -> Any? {
    /**
     * Kinds 0 through 15 each select their own branch; any other value, negative ones included,
     * falls through to the else branch and yields a SearchStorageImpl.
     */
    val kind: Int

    // The single-argument form ignores its argument and always selects the guide composable.
    constructor(kind: Int) {
        this.kind = 13
    }

    /**
     * Only this constructor keeps the caller's kind; the pad argument is not read.
     */
    constructor(kind: Int, pad: Byte) {
        this.kind = kind
    }

    /**
     * The result is typed Any?, so callers cast it to the type of the branch they selected; kind
     * 13 returns Unit instead of a built object.
     */
    @Suppress("LongMethod")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The when is evaluated afresh on every call, so each call constructs a new instance;
        // nothing is cached on this object between calls.
        return when (kind) {
            0 -> {
                val scope = p1 as Od.a_2
                // categoryName comes from p2's b lookup by String::class. The PageLoader lookup is
                // the only one here with a non-null first argument, derived from PageRequest's
                // class, so it can differ from an unqualified PageLoader lookup.
                PersonalInfoEditViewModel(
                    categoryName = (p2 as Ld.a_2).b(String::class) as String,
                    network = scope.a(null, null, CalreZoRepository::class) as CalreZoRepository,
                    getQueryCompletion = scope.a(
                        P3.a_2.q(Qd.a_2.a(PageRequest::class)),
                        null,
                        PageLoader::class,
                    ) as PageLoader,
                )
            }
            1 -> {
                val scope = p1 as Od.a_2
                // Like kind 3, the application argument is produced from the scope by
                // app.compat.O_2.n rather than by a class lookup.
                BounceSelveNixFollowUpViewModel(
                    bounceDataSource = scope.a(null, null, BounceDataSource::class) as BounceDataSource,
                    applyApi = scope.a(null, null, ApplyApi::class) as ApplyApi,
                    responsesRepository = scope.a(null, null, ResponsesRepository::class) as ResponsesRepository,
                    bririMexRepository = scope.a(null, null, BririMexRepository::class) as BririMexRepository,
                    application = app.compat.O_2.n(scope),
                )
            }
            2 -> {
                val scope = p1 as Od.a_2
                SettingsViewModel(
                    dataSource = scope.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
                    mySituationRepository = scope.a(null, null, MySituationRepository::class) as MySituationRepository,
                )
            }
            3 -> {
                val scope = p1 as Od.a_2
                // This is the largest view-model wiring here, with nine looked-up dependencies
                // plus the application value; adding a constructor parameter means adding a
                // matching lookup, or the call fails to compile.
                BririMexViewModel(
                    bririMexRepository = scope.a(null, null, BririMexRepository::class) as BririMexRepository,
                    sessionDataSource = scope.a(null, null, SessionDataSource::class) as SessionDataSource,
                    helloworkDataSource = scope.a(null, null, HelloworkResumeDataSource::class) as HelloworkResumeDataSource,
                    uploadResumeUseCase = scope.a(null, null, UploadResumeUseCase::class) as UploadResumeUseCase,
                    deleteMyResumeUseCase = scope.a(null, null, DeleteResumeUseCase::class) as DeleteResumeUseCase,
                    setDefaultResumeUseCase = scope.a(null, null, SetResumeAsDefaultUseCase::class) as SetResumeAsDefaultUseCase,
                    updateResumeVisibilityUseCase = scope.a(null, null, SetResumeVisibilityUseCase::class) as SetResumeVisibilityUseCase,
                    fetchResumesRemoteUseCase = scope.a(null, null, FetchBririMexUseCase::class) as FetchBririMexUseCase,
                    sessionRepository = scope.a(null, null, SessionRepository::class) as SessionRepository,
                    application = app.compat.O_2.n(scope),
                )
            }
            4 -> {
                val scope = p1 as Od.a_2
                CompanyTypesRefSource(
                    dataSource = scope.a(null, null, ReferentialDataSource2::class) as ReferentialDataSource2,
                )
            }
            5 -> {
                val scope = p1 as Od.a_2
                // companyId is read from the first positional value in p2 and converted through
                // Number, so an Int, Long or Double is accepted. For example, 42L gives 42 and 3.9
                // gives 3, while a Long outside Int range keeps only its low 32 bits, so
                // 4294967338L also gives 42. An empty value list throws.
                CompanyDetailPerksListViewModel(
                    companyId = ((p2 as Ld.a_2).a[0] as Number).toInt(),
                    itemCache = scope.a(null, null, ItemCache::class) as ItemCache,
                )
            }
            6 -> {
                val scope = p1 as Od.a_2
                SortListSearchSheetViewModel(
                    searchReferentialStore = scope.a(null, null, SearchReferentialStore::class) as SearchReferentialStore,
                )
            }
            7 -> {
                val scope = p1 as Od.a_2
                HelloworkResumeViewModel(
                    calreZoRepository = scope.a(null, null, CalreZoRepository::class) as CalreZoRepository,
                    dataSource = scope.a(null, null, HelloworkResumeDataSource::class) as HelloworkResumeDataSource,
                    deleteHelloworkResumeUseCase = scope.a(null, null, DeleteHelloworkResumeUseCase::class) as DeleteHelloworkResumeUseCase,
                    fetchHelloworkResumeDataUseCase = scope.a(null, null, FetchHelloworkResumeDataUseCase::class) as FetchHelloworkResumeDataUseCase,
                )
            }
            8 -> {
                val scope = p1 as Od.a_2
                // Takes thirteen dependencies, more than any other branch; several of them are
                // also looked up by kinds 2, 3, 6 and 10.
                LogoutUseCase(
                    searchReferentialStore = scope.a(null, null, SearchReferentialStore::class) as SearchReferentialStore,
                    referentialDataSource = scope.a(null, null, ReferentialDataSource::class) as ReferentialDataSource,
                    searchFilterRepository = scope.a(null, null, SearchFilterRepository::class) as SearchFilterRepository,
                    profileCache = scope.a(null, null, ProfileCache::class) as ProfileCache,
                    referentialStore = scope.a(null, null, ReferentialStore::class) as ReferentialStore,
                    calreZoRepository = scope.a(null, null, CalreZoRepository::class) as CalreZoRepository,
                    sessionRepository = scope.a(null, null, SessionRepository::class) as SessionRepository,
                    mySituationRepository = scope.a(null, null, MySituationRepository::class) as MySituationRepository,
                    responsesRepository = scope.a(null, null, ResponsesRepository::class) as ResponsesRepository,
                    bririMexRepository = scope.a(null, null, BririMexRepository::class) as BririMexRepository,
                    helloworkDataSource = scope.a(null, null, HelloworkResumeDataSource::class) as HelloworkResumeDataSource,
                    searchFilterStore = scope.a(null, null, SearchFilterStore::class) as SearchFilterStore,
                    offersRepository = scope.a(null, null, OffersRepository::class) as OffersRepository,
                )
            }
            9 -> {
                val scope = p1 as Od.a_2
                NotificationCleanupUseCase(
                    dataSource = scope.a(null, null, NotificationDataSource::class) as NotificationDataSource,
                )
            }
            10 -> {
                val scope = p1 as Od.a_2
                // Resolution order differs from the constructor's parameter order.
                SaveMyCalreZoUseCase(
                    calreZoRepository = scope.a(null, null, CalreZoRepository::class) as CalreZoRepository,
                    sessionRepository = scope.a(null, null, SessionRepository::class) as SessionRepository,
                    profileCache = scope.a(null, null, ProfileCache::class) as ProfileCache,
                )
            }
            11 -> {
                val scope = p1 as Od.a_2
                // The arguments are positional, unlike the named ones elsewhere, so their order
                // must match CandidateRepository's constructor parameter order.
                CandidateRepository(
                    scope.a(null, null, CandidateApi::class) as CandidateApi,
                    scope.a(null, null, CoroutineDispatcherProvider::class) as CoroutineDispatcherProvider,
                )
            }
            12 -> {
                val scope = p1 as Od.a_2
                // Receives the same app.compat.O_2.o(scope) value that the else branch passes as
                // SearchStorageImpl's context.
                MaintenanceInterceptor(app.compat.O_2.o(scope))
            }
            13 -> {
                // p1 is cast to Y.i_2 rather than Od.a_2 and p2 is ignored. The single-argument
                // constructor always lands here.
                MyProfileGuideContent.SetResumeVisibilityGuide(p1 as Y.i_2, S9.a_2.z(1))
                // The Unit result is returned explicitly, so this branch produces nothing for the
                // caller to keep.
                Unit
            }
            14 -> {
                val scope = p1 as Od.a_2
                // p2 and the scope go through R4.p_2.a together with fixed labels, and the result
                // is the first argument when fetching Rd.A_2. That value and PersonalInfoApi's
                // Java class go to J5.a_2.e, and its result is cast to the interface.
                J5.a_2.e(
                    scope.a(
                        R4.p_2.a(scope, "\$this\$factory", p2 as Ld.a_2, "it", "api"),
                        null,
                        Rd.A_2::class,
                    ) as Rd.A_2,
                    "retrofit",
                    PersonalInfoApi::class.java,
                    "create(...)",
                ) as PersonalInfoApi
            }
            15 -> {
                val scope = p1 as Od.a_2
                // Same sequence as kind 14; only the interface class and the final cast change, so
                // a third API of this kind needs both of those swapped.
                J5.a_2.e(
                    scope.a(
                        R4.p_2.a(scope, "\$this\$factory", p2 as Ld.a_2, "it", "api"),
                        null,
                        Rd.A_2::class,
                    ) as Rd.A_2,
                    "retrofit",
                    OnboardingOffersApi::class.java,
                    "create(...)",
                ) as OnboardingOffersApi
            }
            else -> {
                val scope = p1 as Od.a_2
                // Reached for kind 16 and every other value outside 0..15, so a mistyped kind
                // silently builds storage instead of failing.
                SearchStorageImpl(
                    context = app.compat.O_2.o(scope),
                )
            }
        }
    }
}
