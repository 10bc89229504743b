/*
 * Serves as many dependency definitions through one Function2: the integer fixed at construction
 * picks a branch, and each call either builds a repository, view model, use case or Retrofit
 * service from the Koin Scope passed first, or extracts a key from the item passed second. Each
 * scope.get() resolves its argument by the constructor parameter's type, so the scope must already
 * hold those definitions.
 */
package alerts

import alerts2.Alert
import api.ApplyApi
import api.AuthApi
import api.MyOffersApi
import ixbedex.AlertsLocationAutocompleteViewModel
import app.vm.company.CompanyDetailOffersFilterLocationsViewModel
import viewmodel.sheets.EvriLioViewModel
import app.search.filters.ContractRefSource
import app.profile.MySearchViewModel
import app.settings.NotificationsManagementViewModel
import app.offer.model.SerpOffer
import app.onboarding.CreateAccountOnboardingUseCase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.NotificationRepositoryImpl
import app.usecase.resume.SetResumeVisibilityUseCase
import retrofit2.Retrofit
import app.review.ScheduleInAppReviewDateUseCase
import app.startup.MyOffersLinkRouting
import similars.SimilarsOffersAfterRoUrlViewModel

/**
 * Each instance always takes the same branch, and any discriminator outside 0 to 15 falls through
 * to the else branch and yields an AuthApi service.
 */
public class AlertsModuleDefinitions(
  private val `$dispatchReceiverDiscriminator`: Int,
) : Function2<Any?, Any?, Any?> {
  public override fun invoke(`$this$single`: Any?, `it`: Any?): Any? {
    return when (`$dispatchReceiverDiscriminator`) {
      // Here the second argument is an Alert rather than parameters, and the key is its hashCode.
      0 -> (`it` as Alert).hashCode()
      1 -> {
        val scope = `$this$single` as Scope
        NotificationRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get())
      }
      2 -> {
        val scope = `$this$single` as Scope
        val params = `it` as ParametersHolder
        // The Int comes from the call-site parameters by type lookup, while the other six
        // arguments come from the scope.
        SimilarsOffersAfterRoUrlViewModel(
          params.get<Int>(),
          scope.get(),
          scope.get(),
          scope.get(),
          scope.get(),
          scope.get(),
          scope.get(),
        )
      }
      3 -> {
        val scope = `$this$single` as Scope
        MySearchViewModel(scope.get(), scope.get(), scope.get())
      }
      4 -> {
        val scope = `$this$single` as Scope
        // androidApplication() throws unless an Android context was registered with Koin.
        NotificationsManagementViewModel(scope.androidApplication(), scope.get(), scope.get(), scope.get())
      }
      5 -> {
        val scope = `$this$single` as Scope
        ContractRefSource(scope.get())
      }
      6 -> {
        val scope = `$this$single` as Scope
        AlertsLocationAutocompleteViewModel(scope.get(), scope.get())
      }
      7 -> {
        val scope = `$this$single` as Scope
        EvriLioViewModel(scope.get(), scope.get(), scope.androidApplication())
      }
      8 -> {
        val scope = `$this$single` as Scope
        val params = `it` as ParametersHolder
        // Unlike branch 2, the Int is taken by position 0, so the caller must pass it first.
        CompanyDetailOffersFilterLocationsViewModel(params.get<Int>(0), scope.get())
      }
      9 -> {
        val scope = `$this$single` as Scope
        CreateAccountOnboardingUseCase(scope.get(), scope.get(), scope.get())
      }
      10 -> {
        val scope = `$this$single` as Scope
        MyOffersLinkRouting(
          routingRepository = scope.get(),
          dataStorage = scope.get(),
          remoteConfigRepository = scope.get(),
          validateAccountUseCase = scope.get(),
          trackDeviceUseCase = scope.get(),
          accountLoader = scope.get(),
          dispatcherProvider = scope.get(),
        )
      }
      11 -> {
        val scope = `$this$single` as Scope
        SetResumeVisibilityUseCase(scope.get(), scope.get())
      }
      12 -> {
        val scope = `$this$single` as Scope
        ScheduleInAppReviewDateUseCase(scope.get())
      }
      // The key here is the offer's id.
      13 -> (`it` as SerpOffer).id
      // Branches 14 and 15 share the Retrofit qualified "api", while the else branch uses the one
      // qualified "authApi".
      14 -> (`$this$single` as Scope).get<Retrofit>(named("api")).create(ApplyApi::class.java)
      15 -> (`$this$single` as Scope).get<Retrofit>(named("api")).create(MyOffersApi::class.java)
      else -> (`$this$single` as Scope).get<Retrofit>(named("authApi")).create(AuthApi::class.java)
    }
  }
}
