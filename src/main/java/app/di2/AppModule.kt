/*
 * Registers the app's object graph with Koin. Repositories and caches are process-wide singletons,
 * while view models, routing helpers and use cases are factories that build a fresh instance on
 * every lookup. Each get() inside a definition is resolved from the type the constructor expects
 * at that position, so the graph is wired lazily on first request and the order of declarations
 * does not matter. The one eager exception is the session repository, which is created when Koin
 * starts and also answers lookups for TokenProvider. Five caches share one interface type and are
 * told apart only by string qualifiers, and definitions whose lambdas take parameters must be
 * resolved with matching parametersOf values.
 */
package app.di2

import app.announcement.AnnouncementBoardViewModel
import app.cache2.CacheContract
import app.company.media2.Company
import app.cache2.CompanyNetworkCache
import app.offer.model.ListOffersResult
import app.autocomplete2.MySearchAutocompleteJobModalViewModel
import app.autocomplete2.MySearchAutocompleteLocationModalViewModel
import app.offer.model.Offer
import app.offer.response.OfferResponse
import app.cache2.OffersNetworkCache
import app.redirection3.RedirectionAction
import app.cache2.ResponsesNetworkCache
import account.RetrievePasswordViewModel
import app.offer.model.SerpOffer
import app.cache2.SerpOffersNetworkCache
import app.cache2.SimilarOffersNetworkCache
import app.profile2.BririMexRepository
import app.resume.check.DeleteHelloworkResumeUseCase
import app.resume.check.FetchHelloworkResumeDataUseCase
import app.search.filters.FunctionFilterViewModel
import app.search.filters.AltEmptyRefSource
import app.search.filters.CompanyTypesFilterViewModel
import app.search.filters.ContractDurationFilterViewModel
import app.search.filters.ContractFilterViewModel
import app.search.filters.EmptyRefSource
import com.beldevan.android.database.HWDatabase
import app.repository.HelloworkResumeDataSource
import app.milenia.preview.HelloworkResumePreviewViewModel
import app.milenia.summary.HelloworkResumeViewModel
import ixbedex.IxbeDexJobModalViewModel
import ixbedex.IxbeDexLocationModalViewModel
import app.autocomplete2.MyCalreZoAutocompleteCityModalViewModel
import app.autocomplete2.MyCalreZoAutocompleteCountryModalViewModel
import app.profile2.MyMaskedOffersRepository
import app.profile2.MyMaskedOffersRepositoryImpl
import app.profile2.MyProfileRepository
import app.profile2.MyProfileRepositoryImpl
import app.search.filters.RSELabelFilterViewModel
import app.repository.ReferentialDataSource2
import app.repository.ReferentialRepositoryImpl
import app.repository.ResumeEditorRepository
import app.profile2.ResumeRepositoryImpl
import app.apply.viewmodel.SelveNixOfferResponseFollowUpViewModel
import app.account.ValidateAccountUseCase
import app.di2.ModuleHolder
import app.startup.AccountLoaderImpl
import device.notifications.TrackDeviceUseCaseImpl
import app.profile.fetch.FetchMyProfileAction
import app.repository.MailSubscriptionsRepositoryImpl
import app.repository.MessagesRepositoryImpl
import repository.SearchRepositoryImpl
import app.repository.MyOffersRepositoryImpl
import app.profile2.MyBookmarksRepositoryImpl
import app.profile2.MySearchRepositoryImpl
import app.profile2.MyResponsesRepositoryImpl
import app.profile2.MyCalreZoRepositoryImpl
import app.profile2.MySituationRepositoryImpl
import app.repository.DeviceRepositoryImpl
import app.repository.OfferResponseNoteRepositoryImpl
import app.repository.SearchRepositoryImpl2
import app.repository.NotificationRepositoryImpl
import app.repository.BounceRepositoryImpl
import app.repository.ApplyRepositoryImpl
import app.repository.AuthenticationRepositoryImpl
import account.CreateAccountViewModel
import account.LoginViewModel
import account.PersonalInfoEditViewModel
import alerts3.AlertOffersViewModel
import alerts3.AlertsHomeViewModel
import alerts3.UpsertAlertViewModel
import app.apply.viewmodel.ApplyFormViewModel
import app.apply.viewmodel.CoverLetterViewModel
import app.apply.viewmodel.SmartApplyFormViewModel
import usecase.apply.ApplyUseCase
import usecase.apply.ReloadAfterApplyUseCase
import usecase.apply.SaveCandidateAccountUseCase
import app.auth.TokenProvider
import bounce.viewmodel.BounceCreateAlertViewModel
import bounce.viewmodel.BounceSelveNixViewModel
import bounce.viewmodel.BounceOptinCvViewModel
import com.beldevan.android.usecase.profile.responses.UpdateOfferResponseNoteUseCase
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.offers.OfferDetailViewModel
import app.offers.GetLastSeenOffersUseCaseImpl
import app.offers.SeenOffersSource
import app.vm.company.CompanyDetailHiringProcessListViewModel
import app.vm.company.CompanyDetailOffersCategoriesFilterViewModel
import app.vm.company.CompanyDetailOffersContractsFilterViewModel
import app.vm.company.CompanyDetailOffersFilterLocationsViewModel
import app.vm.company.CompanyDetailPerksListViewModel
import app.vm.company.CompanyDetailViewModel
import app.vm.company.CompanyDetailOffersFilterViewModel
import app.config.ApiConfigurationProvider
import app.account.delete.DeleteAccountViewModel
import app.account.delete.FeedbackViewModel
import device.notifications.DisableAllNotificationsUseCase
import device.notifications.FetchNotificationTypesActivatedUseCase
import device.notifications.GetLocalNotificationsTypesActivatedUseCase
import device.notifications.SubscribeAllNotificationsUseCase
import device.notifications.ToggleNotificationTypeUseCase
import device.notifications.TrackDeviceUseCase
import app.resume.experience.ResumeExperienceViewModel
import app.search.filters.ContentViewModelFactory
import app.search.filters.SalaryFilterViewModel
import app.search.filters.SearchFiltersSheetViewModel
import app.viewmodel.ViewModelHolder
import app.home.HomeViewModel
import login.usecase.LoginUseCase
import login.usecase.SocialLoginUseCase
import app.viewmodel.main.MainViewModel
import app.viewmodel.main.NotificationBadgeViewModel
import app.profile.messages.ResumesConsultationsViewModel
import vm.notifications.NotificationCenterViewModel
import app.notification.usecase.DeleteNotificationUseCase
import app.notification.usecase.NotificationCleanupUseCase
import app.notification.usecase.RefreshFcmTokenUseCase
import app.onboarding2.ContractOnboardingViewModel
import app.onboarding2.EmailOnboardingViewModel
import app.onboarding2.JobOnboardingViewModel
import app.onboarding2.LocOnboardingViewModel
import app.onboarding2.NotificationOnboardingViewModel
import app.onboarding2.OnboardingTunnelViewModel
import app.onboarding2.ProfileViewModel
import onboarding.ClearOnboardingUseCase
import onboarding.SaveOnboardingInMySearchUseCase
import org.koin.android.ext.koin.androidApplication
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OffersListType
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.profile.password.CreatePasswordViewModel
import app.profile.password.EditPasswordViewModel
import app.jalrito.MySituationQualificationPickerSheetViewModel
import app.jalrito.MySituationSectorsPickerViewModel
import app.jalrito.SearchSingleItemPickerViewModel
import app.jalrito.CompanyTypesPickerModalViewModel
import app.jalrito.ContractsPickerModalViewModel
import app.jalrito.MySituationExperiencePickerSheetViewModel
import app.jalrito.SearchMultiItemPickerViewModel
import app.jalrito.TeleworkTypesPickerModalViewModel
import app.profile.MyBookmarksViewModel
import app.profile.MyCalreZoViewModel
import app.profile.MyProfileHomeViewModel
import app.profile.BririMexViewModel
import app.profile.BririMexSelectorViewModel
import app.profile.responses.UpdateOfferResponseWithNewResumeUseCase
import app.profile.MySearchViewModel
import app.profile.MySituationViewModel
import app.profile2.MySituationRepository
import app.profile2.CalreZoRepository
import app.profile2.ReferentialStore
import app.profile2.ResponsesRepository
import app.profile2.SearchFilterRepository
import app.profile.fetch.FetchProfileAction
import app.usecase.profile.SaveMyCalreZoUseCase
import ui.promo.AutoPromoViewModel
import app.redirection2.GetRedirectOfferResponseFollowUpUseCase
import app.repository.ApplyApi
import app.repository.BounceDataSource
import app.repository.ItemCache
import app.repository.AlertOffersRepositoryImpl
import app.repository.AlertsRepositoryImpl
import app.repository.CompanyRepositoryImpl
import app.repository.OnboardingRepositoryImpl
import app.repository.RedirectionServiceImpl
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.repository.OfferDetailRepository
import app.repository.OffersRepository
import app.repository.OnboardingRepository
import app.repository.PagedCounter
import app.repository.RedirectionHandler
import app.repository.ReferentialDataSource
import app.repository.SearchFilterStore
import app.repository.SearchReferentialStore
import app.repository.SessionDataSource
import app.repository.SessionRepository
import app.repository.SubscriptionsRepository
import viewmodel.profile.responses.MyResponsesViewModel
import viewmodel.profile.responses.ResponseDetailViewModel
import app.profile.responses.GetOfferResponseByIdUseCase
import app.profile.responses.SendSurveyResponseUseCase
import app.profile.responses.UpdateOfferResponseWithExistingResumeUseCase
import app.resume.check.ResumeValidityChecker
import app.usecase.resume.DeleteResumeUseCase
import app.usecase.resume.FetchBririMexUseCase
import app.usecase.resume.SetResumeAsDefaultUseCase
import app.usecase.resume.SetResumeVisibilityUseCase
import app.usecase.resume.UploadResumeUseCase
import app.review.ScheduleInAppReviewDateUseCase
import app.review.StartInAppReviewUseCase
import app.search.vm.ResultsHolderViewModel
import app.search.vm.SearchFormViewModel
import app.search.vm.SearchResultViewModel
import app.settings.MailsSubscriptionsViewModel
import app.settings.NotificationsManagementViewModel
import app.settings.SettingsViewModel
import viewmodel.sheets.AppRatingSheetViewModel
import viewmodel.sheets.SearchEstimatedSalarySheetViewModel
import viewmodel.sheets.OfferDetailSheetViewModel
import viewmodel.sheets.SortListMyOffersSheetViewModel
import viewmodel.sheets.SortListSearchSheetViewModel
import app.datastore.OfferIdsDataStorageImpl
import app.datastore.OfferIdsStorage
import viewmodel.sheets.EvriLioViewModel
import app.onboarding.CreateAccountOnboardingUseCase
import app.onboarding.CreateAccountWithoutEmailUseCase
import app.onboarding.OnboardingStepSubmitter
import app.onboarding.SocialSignUpUseCase
import similars.SimilarsOffersAfterRoUrlViewModel
import similars.SimilarsOffersViewModel
import app.startup.AccountLoader
import app.startup.ActionRouting
import app.startup.FragmentSectionRouting
import app.startup.MyAlertsLinkRouting
import app.startup.MyOffersLinkRouting
import app.startup.NotificationRoutingViewModel
import app.startup.StartupRedirectionLinkViewModel
import app.startup.StartupRoutingViewModel
import app.startup.StartupSeaLinkViewModel
import app.resume.training.TrainingEditionViewModel
import app.account.EditPasswordUseCase
import app.account.LoadAccountUseCase
import app.account.LogoutUseCase
import app.account.SuspendUseCase
import viewmodel.AppViewModelFactory

/**
 * Koin module declaring the app's singletons and factories.
 */
val appModule = module {
    // Singletons
    single<SessionRepository>(createdAtStart = true) { AuthenticationRepositoryImpl(get(), get(), inject(), inject(), get()) } bind TokenProvider::class

    // One cache instance per named qualifier
    single<CacheContract<Int, Offer>>(named("offersCache")) { OffersNetworkCache(get(), get()) }
    // Koin keys a definition by its class without generic arguments, so every CacheContract
    // registration here has the same key and only the named qualifier keeps them from overriding
    // one another. A consumer must ask with exactly the same string, as the repositories below do,
    // or resolution fails at runtime rather than at compile time.
    single<CacheContract<Int, ListOffersResult>>(named("similarOffersCache")) { SimilarOffersNetworkCache(get(), get()) }
    single<CacheContract<Int, SerpOffer>>(named("serpOffersCache")) { SerpOffersNetworkCache(get(), get()) }
    single<CacheContract<Int, Company>>(named("companyCache")) { CompanyNetworkCache(get(), get()) }
    single<CacheContract<Int, OfferResponse>>(named("responsesCache")) { ResponsesNetworkCache(get(), get()) }

    // Each single below is built once, on its first lookup, and that same instance is then handed
    // to every consumer, so any in-memory state it keeps is shared app-wide for the life of the
    // Koin container.
    single<ApplyApi> { ApplyRepositoryImpl(get(), get()) }
    single<BounceDataSource> { BounceRepositoryImpl(get(), get()) }
    single<HelloworkResumeDataSource> { ResumeEditorRepository(get(), get(), get()) }
    // The company cache is pulled by its qualifier. An unqualified get() for a CacheContract here
    // would match none of the named definitions above.
    single<ItemCache> { CompanyRepositoryImpl(get(), get(named("companyCache"))) }
    single<NotificationDataSource> { NotificationRepositoryImpl(get(), get(), get(), get()) }
    // Three of the named caches feed this constructor. All three have the same erased type, so
    // swapping two qualifiers would still compile, because each get() infers its type from the
    // parameter slot, yet each slot would then receive the wrong cache.
    single<NotificationRepository> { SearchRepositoryImpl2(get(), get(named("offersCache")), get(named("similarOffersCache")), get(named("serpOffersCache"))) }
    // Consumers request the interface on the left and receive the class built on the right. The
    // two names need not correspond, so look here to find which implementation actually answers a
    // lookup.
    single<OfferDetailRepository> { OfferResponseNoteRepositoryImpl(get()) }
    single<OffersRepository> { DeviceRepositoryImpl(get(), get(), get()) }
    single<MyMaskedOffersRepository> { MyMaskedOffersRepositoryImpl(get(), get()) }
    single<BririMexRepository> { ResumeRepositoryImpl(get(), get(), get()) }
    single<MySituationRepository> { MySituationRepositoryImpl(get(), get(), get()) }
    single<CalreZoRepository> { MyCalreZoRepositoryImpl(get(), get()) }
    single<MyProfileRepository> { MyProfileRepositoryImpl(get()) }
    // The responses cache is injected by name in the second slot. The other two arguments are
    // resolved by their plain constructor types.
    single<ResponsesRepository> { MyResponsesRepositoryImpl(get(), get(named("responsesCache")), get()) }
    single<ReferentialStore> { MySearchRepositoryImpl(get(), get()) }
    single<OnboardingRepository> { OnboardingRepositoryImpl(get(), get(), get(), get(), get()) }
    single<SearchFilterRepository> { MyBookmarksRepositoryImpl(get(), get()) }
    // Any get<PagedCounter>() anywhere in the graph receives this one AlertOffersRepositoryImpl
    // instance.
    single<PagedCounter> { AlertOffersRepositoryImpl(get()) }
    single<ReferentialDataSource> { MyOffersRepositoryImpl(get(), get(), get()) }
    single<ReferentialDataSource2> { ReferentialRepositoryImpl(get()) }
    single<RedirectionHandler> { RedirectionServiceImpl(get(), get(), get()) }
    single<SearchFilterStore> { AlertsRepositoryImpl(get(), get()) }
    single<SearchReferentialStore> { SearchRepositoryImpl(get(), get(), get()) }
    single<SessionDataSource> { MessagesRepositoryImpl(get(), get()) }
    single<SubscriptionsRepository> { MailSubscriptionsRepositoryImpl(get()) }
    // The factory object is a singleton, so every holder and screen that asks for it receives the
    // same instance.
    single { AppViewModelFactory(get()) }

    // Factories
    factory { ViewModelHolder(get()) }
    // From here most definitions are factories. Two screens resolving the same view model each get
    // their own object and share no state through Koin, and keeping an instance across
    // configuration changes is left to whatever resolves it.
    factory { MainViewModel(get(), get(), get(), get()) }
    factory { NotificationBadgeViewModel(get()) }
    // The lambda destructures its parameters in declaration order. Callers must pass
    // parametersOf(offerId, origin, sourceId) as an Int, an OffersListType and an Int, for example
    // parametersOf(42, listType, 7). androidApplication() requires that androidContext was given
    // when Koin was started.
    factory { (offerId: Int, origin: OffersListType, sourceId: Int) -> ApplyTunnelViewModel(offerId, origin, sourceId, get(), get(), get(), get(), get(), get(), get(), get(), androidApplication()) }
    // Every lookup of SeenOffersSource builds a new GetLastSeenOffersUseCaseImpl, so the object
    // holds nothing between callers.
    factory<SeenOffersSource> { GetLastSeenOffersUseCaseImpl(get(), get()) }
    // Two caller-supplied values come first, followed by eight injected dependencies. Resolving
    // without parametersOf(offerId, origin) fails at lookup time.
    factory { (offerId: Int, origin: OffersListType) -> OfferDetailViewModel(offerId, origin, get(), get(), get(), get(), get(), get(), get(), get()) }
    // The single Int parameter becomes the offer id. The remaining two arguments come from the
    // graph by type.
    factory { (offerId: Int) -> OfferDetailSheetViewModel(offerId, get(), get()) }
    // Although it sits among the factories, this is a singleton. It receives the Application
    // context rather than an Activity, so keeping it for the process lifetime does not hold on to
    // any screen.
    single<OfferIdsStorage> { OfferIdsDataStorageImpl(androidApplication()) }
    factory { (offerId: Int) -> SimilarsOffersViewModel(offerId, get(), get(), get(), get(), get(), get()) }
    factory { (offerId: Int) -> SimilarsOffersAfterRoUrlViewModel(offerId, get(), get(), get(), get(), get(), get()) }
    // The whole Offer object is passed in by the caller rather than fetched, so the view model
    // works on the caller's copy of that offer.
    factory { (offer: Offer) -> ApplyFormViewModel(offer, get(), get(), get(), get(), get(), androidApplication()) }
    // Both values come from the caller, and the application is the only injected dependency. A
    // String passed in the first position instead of an Offer does not match the declared type.
    factory { (offer: Offer, coverLetter: String) -> CoverLetterViewModel(offer, coverLetter, androidApplication()) }
    factory { (offerId: Int) -> SmartApplyFormViewModel(offerId, get(), get()) }
    // Callers pass the id and the BounceType in that order, for example parametersOf(12, type).
    factory { (bounceId: Int, bounceType: BounceType) -> BounceSelveNixViewModel(bounceId, bounceType, get(), get(), get(), get(), androidApplication()) }
    factory { SelveNixOfferResponseFollowUpViewModel(get(), get(), get(), get(), get()) }
    // The bounce id is the only parameter, followed by two graph dependencies and the Application.
    factory { (bounceId: Int) -> BounceCreateAlertViewModel(bounceId, get(), get(), androidApplication()) }
    factory { (bounceId: Int) -> BounceOptinCvViewModel(bounceId, get(), get(), get(), get(), androidApplication()) }
    // Thirteen dependencies are resolved here, each from its constructor parameter type. A
    // constructor parameter added without a matching get() is a compile error, while a get() whose
    // type has no definition Koin can find only fails when this factory first runs.
    factory { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AnnouncementBoardViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { MyProfileHomeViewModel(get(), get(), get(), get(), get(), get()) }
    factory { MySearchViewModel(get(), get(), get()) }
    factory { MySituationViewModel(get(), get()) }
    factory { MySituationQualificationPickerSheetViewModel(get(), get()) }
    factory { MySituationSectorsPickerViewModel(get(), get()) }
    factory { MySituationExperiencePickerSheetViewModel(get(), get()) }
    factory { MyCalreZoViewModel(get(), get(), get()) }
    factory { MyCalreZoAutocompleteCountryModalViewModel(get(), get()) }
    factory { MyCalreZoAutocompleteCityModalViewModel(get(), get()) }
    factory { SettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { EditPasswordViewModel(get(), get(), get()) }
    factory { CreatePasswordViewModel(get(), get(), get()) }
    factory { NotificationsManagementViewModel(get(), get(), get(), get()) }
    factory { MailsSubscriptionsViewModel(get()) }
    factory { DeleteAccountViewModel(get(), get(), get(), get()) }
    factory { FeedbackViewModel(get(), get()) }
    // Nine dependencies are resolved by type, the same way as above, so the argument count must
    // track the constructor.
    factory { BririMexViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { BririMexSelectorViewModel(get(), get(), androidApplication()) }
    factory { ResumesConsultationsViewModel(get(), get()) }
    factory { MyBookmarksViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { MyResponsesViewModel(get(), get()) }
    factory { SearchFormViewModel(get(), get(), get()) }
    factory { SearchResultViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // This view model takes no dependencies. Each lookup yields a separate holder, so results are
    // shared only when the same instance is handed from one user to another.
    factory { ResultsHolderViewModel() }
    // params.getOrNull() makes the parameter optional. Resolving without parametersOf gives null
    // to the second constructor argument instead of failing.
    factory { params -> SearchFiltersSheetViewModel(get(), params.getOrNull()) }
    factory { SalaryFilterViewModel() }
    factory { RSELabelFilterViewModel(get()) }
    // ContentViewModelFactory is a factory, so each lookup yields a new instance built from the
    // same shared dependency.
    factory { ContentViewModelFactory(get()) }
    factory { FunctionFilterViewModel(get()) }
    factory { ContractFilterViewModel(get()) }
    factory { ContractDurationFilterViewModel(get()) }
    // This has no constructor dependencies, so each lookup creates a new, independent empty
    // source. The same holds for AltEmptyRefSource below.
    factory { EmptyRefSource() }
    factory { CompanyTypesFilterViewModel(get()) }
    factory { AltEmptyRefSource() }
    // The lambda's parameter order is saveOffers, alertId, skipDraft, and the constructor receives
    // them after three injected dependencies. Callers follow the lambda's order, for example
    // parametersOf(true, null, false), and null is accepted only because alertId is declared Int?.
    factory { (saveOffers: Boolean, alertId: Int?, skipDraft: Boolean) -> UpsertAlertViewModel(get(), get(), get(), saveOffers, alertId, skipDraft) }
    factory { IxbeDexLocationModalViewModel(get(), get()) }
    factory { AlertsHomeViewModel(get(), get()) }
    // Here alertId is a non-null Int, so unlike the upsert factory above, this view model needs a
    // real id.
    factory { (alertId: Int) -> AlertOffersViewModel(alertId, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { IxbeDexJobModalViewModel(get(), get()) }
    factory { NotificationCenterViewModel(get(), get(), get(), get(), get()) }
    // params.get() takes the first constructor argument from the values passed at resolution time,
    // and its type comes from that constructor slot. Callers must therefore supply it, or the
    // lookup throws. The following three company factories behave the same way.
    factory { params -> CompanyDetailViewModel(params.get(), get(), get(), get(), get(), get()) }
    factory { params -> CompanyDetailOffersFilterViewModel(params.get(), get()) }
    factory { params -> CompanyDetailPerksListViewModel(params.get(), get()) }
    factory { params -> CompanyDetailHiringProcessListViewModel(params.get(), get()) }
    factory { NotificationRoutingViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The RedirectionAction comes from the caller, and the seven other collaborators are injected.
    factory { (action: RedirectionAction) -> ActionRouting(action, get(), get(), get(), get(), get(), get(), get()) }
    // Both parameters are Strings, so only their position tells them apart. parametersOf(a, b)
    // gives token = a and urlRedirection = b, and reversing them goes unnoticed by the type
    // checks.
    factory { (token: String, urlRedirection: String) -> StartupRedirectionLinkViewModel(token, urlRedirection, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { StartupRoutingViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { StartupSeaLinkViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { MyOffersLinkRouting(get(), get(), get(), get(), get(), get(), get()) }
    factory { MyAlertsLinkRouting(get(), get(), get(), get(), get(), get(), get()) }
    factory { FragmentSectionRouting(get(), get(), get(), get(), get(), get(), get()) }
    // Login, account creation and the onboarding steps below are all factories, so each screen
    // entry starts from a freshly built view model.
    factory { LoginViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { CreateAccountViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { PersonalInfoEditViewModel(get(), get()) }
    factory { JobOnboardingViewModel(get(), get(), get()) }
    factory { LocOnboardingViewModel(get(), get(), get()) }
    factory { ContractOnboardingViewModel(get(), get(), get()) }
    factory { EmailOnboardingViewModel(get(), get()) }
    factory { NotificationOnboardingViewModel(get(), get()) }
    // The onboarding tunnel takes seven dependencies by type. It does not receive the step view
    // models above, because no parameter or qualifier links them.
    factory { OnboardingTunnelViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { ProfileViewModel(get(), get()) }
    factory { AppRatingSheetViewModel(get(), get()) }
    factory { SearchEstimatedSalarySheetViewModel(get(), get()) }
    factory { SortListMyOffersSheetViewModel(get()) }
    factory { SortListSearchSheetViewModel(get()) }
    factory { EvriLioViewModel(get(), get(), get()) }
    factory { SearchSingleItemPickerViewModel(get()) }
    factory { SearchMultiItemPickerViewModel(get()) }
    factory { CompanyTypesPickerModalViewModel(get(), get()) }
    factory { ContractsPickerModalViewModel(get(), get()) }
    factory { TeleworkTypesPickerModalViewModel(get(), get()) }
    // The first argument comes from the caller through params.get(), and the other two are
    // injected, as in the company factories above.
    factory { params -> CompanyDetailOffersCategoriesFilterViewModel(params.get(), get(), get()) }
    factory { params -> CompanyDetailOffersContractsFilterViewModel(params.get(), get(), get()) }
    factory { params -> CompanyDetailOffersFilterLocationsViewModel(params.get(), get()) }
    // The caller supplies the response id as an Int in the first slot, ahead of nine injected
    // dependencies.
    factory { (id: Int) -> ResponseDetailViewModel(id, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { AutoPromoViewModel() }
    factory { HelloworkResumeViewModel(get(), get(), get(), get()) }
    factory { HelloworkResumePreviewViewModel(get(), get()) }
    // The id is declared Long?, so callers pass either null or a Long value such as 5L. The id
    // becomes the third constructor argument, after two injected dependencies.
    // TrainingEditionViewModel below takes its id the same way.
    factory { (id: Long?) -> ResumeExperienceViewModel(get(), get(), id) }
    factory { (id: Long?) -> TrainingEditionViewModel(get(), get(), id) }
    // The use cases from here on are factories too. None of them keeps state between lookups
    // through Koin, and whatever they share lives in the singleton repositories they receive.
    factory { LoginUseCase(get()) }
    factory { SocialLoginUseCase(get()) }
    factory { OnboardingStepSubmitter(get()) }
    factory { CreateAccountOnboardingUseCase(get(), get(), get()) }
    factory { CreateAccountWithoutEmailUseCase(get(), get(), get()) }
    factory { SocialSignUpUseCase(get(), get()) }
    // Lookups of FetchProfileAction receive FetchMyProfileAction. Code that asks for
    // FetchMyProfileAction by its own class finds no definition, because only the interface is
    // registered.
    factory<FetchProfileAction> { FetchMyProfileAction(get()) }
    // Fifteen collaborators are resolved by type each time this use case is requested, and a new
    // use case object is built on every lookup.
    factory { LoadAccountUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // LogoutUseCase resolves thirteen collaborators, so it gets the same singleton repository
    // instances that the rest of the app holds.
    factory { LogoutUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { EditPasswordUseCase(get(), get()) }
    // Any get<SuspendUseCase>() returns a new ValidateAccountUseCase.
    factory<SuspendUseCase> { ValidateAccountUseCase(get()) }
    factory { ApplyUseCase(get(), get(), get()) }
    factory { ReloadAfterApplyUseCase(get(), get(), get(), get()) }
    factory { SaveCandidateAccountUseCase(get(), get(), get(), get()) }
    // Only the TrackDeviceUseCase interface is registered, so consumers must request that type to
    // get TrackDeviceUseCaseImpl.
    factory<TrackDeviceUseCase> { TrackDeviceUseCaseImpl(get(), get()) }
    factory { ToggleNotificationTypeUseCase(get(), get()) }
    factory { DisableAllNotificationsUseCase(get(), get()) }
    factory { FetchNotificationTypesActivatedUseCase(get(), get()) }
    factory { GetLocalNotificationsTypesActivatedUseCase(get(), get()) }
    factory { RefreshFcmTokenUseCase(get()) }
    factory { NotificationCleanupUseCase(get()) }
    factory { SaveOnboardingInMySearchUseCase(get()) }
    factory { ClearOnboardingUseCase(get()) }
    factory { SubscribeAllNotificationsUseCase(get(), get()) }
    // The resume use cases take their repositories from the singletons above, so a change made
    // through one use case is visible to the others that hold the same repository.
    factory { UploadResumeUseCase(get(), get(), get()) }
    factory { DeleteResumeUseCase(get(), get(), get()) }
    factory { SetResumeAsDefaultUseCase(get(), get(), get()) }
    factory { SetResumeVisibilityUseCase(get(), get()) }
    factory { FetchBririMexUseCase(get(), get()) }
    factory { UpdateOfferResponseWithNewResumeUseCase(get(), get(), get(), get(), get(), get()) }
    // ResumeValidityChecker is a factory with four dependencies, so every caller gets its own
    // checker over the same shared repositories.
    factory { ResumeValidityChecker(get(), get(), get(), get()) }
    factory { DeleteHelloworkResumeUseCase(get(), get(), get(), get(), get()) }
    factory { FetchHelloworkResumeDataUseCase(get(), get(), get()) }
    factory { SaveMyCalreZoUseCase(get(), get(), get()) }
    factory { GetRedirectOfferResponseFollowUpUseCase(get(), get(), get(), get()) }
    factory { DeleteNotificationUseCase(get(), get()) }
    factory { UpdateOfferResponseWithExistingResumeUseCase(get(), get(), get()) }
    factory { GetOfferResponseByIdUseCase(get(), get()) }
    factory { SendSurveyResponseUseCase(get(), get()) }
    factory { UpdateOfferResponseNoteUseCase(get()) }
    factory { ScheduleInAppReviewDateUseCase(get()) }
    factory { StartInAppReviewUseCase(get(), get()) }
    // Like the other interface bindings, only the AccountLoader interface is registered here. Each
    // lookup builds a new AccountLoaderImpl from fifteen dependencies resolved by type.
    factory<AccountLoader> { AccountLoaderImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // ModuleHolder is built with no constructor arguments and kept as the single
    // ApiConfigurationProvider for the whole container.
    single<ApiConfigurationProvider> { ModuleHolder() }
    // The first argument is optional. Without parametersOf, the view model receives null in that
    // slot.
    factory { params -> RetrievePasswordViewModel(params.getOrNull(), get()) }
    // Both autocomplete modals are factories with two injected dependencies, so each opening of a
    // modal gets its own instance.
    factory { MySearchAutocompleteJobModalViewModel(get(), get()) }
    factory { MySearchAutocompleteLocationModalViewModel(get(), get()) }
}
