/*
 * Bundles several unrelated no-argument callbacks into one class. The case index fixed at
 * construction selects which branch runs, and that branch casts the single captured value to the
 * type it expects. Some branches perform a side effect and return Unit, while others return a
 * computed value, so callers must know which case they built. Any index outside zero to five falls
 * through to the notification-center branch.
 */
package app.compose.screens

import androidx.lifecycle.viewModelScope
import api.SocialService
import app.account.delete.FeedbackViewModel
import vm.notifications.NotificationCenterViewModel
import vm.notifications.OptInNotificationLambda
import app.offers.viewmodel.FilteredOffersCombiner
import app.offers.viewmodel.OffersListViewModel
import app.onboarding2.OnboardingTunnelViewModel
import app.search.vm.SearchFormViewModel
import app.tracking2.Tracking
import app.tracking.notifications.trackNotificationAuthorized
import com.beldevan.android.tracking.models.TrackingNotificationAuthorizationSource
import com.beldevan.android.vm.AuthLoadingState
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MultiCaseFunction0(private val `$caseIndex`: Int, private val `$capturedValue`: Any?) : () -> Any? {
	override fun invoke(): Any? {
		val `$captured` = `$capturedValue`
		when (`$caseIndex`) {
			0 -> {
				val vm = `$captured` as OnboardingTunnelViewModel
				// Skipping the email step only proceeds while no authentication is under way;
				// otherwise the branch does nothing and still returns Unit.
				if (vm.authState == AuthLoadingState.NONE) {
					Tracking.trackEventWithoutParams("email_skip", Tracking.defaultTrackers)
					vm.createAccountWithoutEmail()
				}
				return Unit
			}

			1 -> {
				val vm = `$captured` as OffersListViewModel
				val offers = vm.offers
				val totalCount = vm.totalOffersCount
				val currentId = vm.profileRepository.currentId()
				// When there is no current profile id, masked offers are observed for -1 instead.
				val id = currentId ?: -1
				val maskedOffers = vm.maskedOffersRepository.observe(id)
				val transform = FilteredOffersCombiner(vm, null)
				val flows: Array<out Flow<Any?>> = arrayOf(offers, totalCount, maskedOffers)
				// The three flows are merged, so a new emission from the offers, the total count
				// or the masked set re-runs the combiner.
				val combined = combine(*flows, transform = transform)
				// The result is held in viewModelScope and starts as an empty list until the
				// combiner first emits.
				return combined.stateIn(vm.viewModelScope, Mc.f0_2.a_2.a, emptyList<Any?>())
			}

			2 -> {
				val scope = `$captured` as Od.a_2
				return scope.a(null, null, SocialService::class) as SocialService
			}

			3 -> {
				val args = `$captured` as List<KType>
				// Returns the classifier of the first type argument; an empty list throws
				// IndexOutOfBoundsException here.
				return args[0].classifier
			}

			4 -> {
				val state = `$captured` as FeedbackViewModel
				// Yields true only while the feedback state is Loading, and false for every other
				// state.
				return state.state.value is FeedbackViewModel.State.Loading
			}

			5 -> {
				val vm = `$captured` as SearchFormViewModel
				vm.total.value = SearchFormViewModel.SearchFormState.FormState
				return Unit
			}

			else -> {
				val vm = `$captured` as NotificationCenterViewModel
				Tracking.trackNotificationAuthorized(TrackingNotificationAuthorizationSource.NOTIFICATION_CENTER)
				// The opt-in work is launched in a newly created CoroutineScope rather than in
				// viewModelScope, and only after the authorization has been tracked.
				CoroutineScope(Jc.W_2.a).launch(block = OptInNotificationLambda(vm, null))
				return Unit
			}
		}
	}
}
