/*
 * Groups one-argument callbacks for many screens behind a single class. The case index fixed at
 * construction picks a branch, which casts the incoming argument and the captured value to the
 * types it needs. The branch then updates view model state or forwards the call. Most branches
 * return Unit, but any index above twelve returns a new AppUpdateDisposeEffect built from the
 * captured holder. An argument of the wrong type fails with a ClassCastException at the first
 * cast.
 */
package app.compose.screens

import account.PasswordStrengthCheckCoroutine
import account.PersonalInfoEditViewModel
import ixbedex.IxbeDexViewModel
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import app.home.HomeViewModel
import app.offer.model.SerpOffer
import app.onboarding2.ContractOnboardingViewModel
import app.profile.password.CreatePasswordCheckForm
import app.profile.password.CreatePasswordViewModel
import app.request.PageRequest
import app.resume.training.TrainingEditionViewModel
import app.search.filters.SalaryFilterViewModel
import app.search.filters.SearchFiltersSheetViewModel
import app.search.vm.SearchResultViewModel
import app.settings.SettingsViewModel
import app.rating.AppUpdateDisposeEffect
import app.performance.AppHelpers
import app.viewmodel.ViewModelHolder
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiCaseFunction1(private val `$caseIndex`: Int, private val `$capturedValue`: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		val `$captured` = `$capturedValue`
		when (`$caseIndex`) {
			0 -> {
				val item = p1 as ReferentialItem
				val vm = `$captured` as ContractOnboardingViewModel
				val referentials = vm.referentials
				val value = referentials.value
				// Toggle the item in the current selection
				val list = if (!value.contains(item)) {
					value + item
				} else {
					referentials.value.filter { it != item }
				}
				// Example: with selection [A, B], passing B yields [A] and passing C yields [A, B,
				// C]. The new list goes to the selection handler, and referentials itself is not
				// assigned in this branch.
				vm.selectionHandler.onSelectionChanged(list)
				return Unit
			}

			1 -> {
				val appUpdateInfo = p1 as n4.a_2
				val available = !(appUpdateInfo.a != 2 || appUpdateInfo.a(n4.c_2.c()) == null)
				val vm = `$captured` as SettingsViewModel
				vm.updateState.value = available
				vm.updateManager = appUpdateInfo
				return Unit
			}

			2 -> {
				val newOrg = p1 as String
				val vm = `$captured` as TrainingEditionViewModel
				// The comparison runs before trainingState is overwritten, so the error flag is
				// raised only when the text differs from the stored organization name.
				if (newOrg != vm.trainingState.organizationName) {
					vm.errorState = vm.errorState.copy(hasOrganizationError = true)
				}
				vm.trainingState = vm.trainingState.copy(organizationName = newOrg)
				// Change tracking and validation must follow the copy, because both read the
				// updated trainingState.
				vm.updateHasChanges()
				vm.validate(false)
				return Unit
			}

			3 -> {
				val text = p1 as String
				val vm = `$captured` as CreatePasswordViewModel
				vm.password.value = text
				// When the check fails, the strength resets to zero and the form is marked invalid
				// without starting any job. Otherwise the previous strength-check job is cancelled
				// before a new one replaces it.
				if (!AppHelpers.extractListAsAccessory(vm.password.value)) {
					vm.passwordStrength.intValue = 0
					vm.isFormValid.value = false
				} else {
					vm.strengthCheckJob?.cancel(null)
					vm.strengthCheckJob = vm.strengthChecker.start(PageRequest.PasswordCheck(vm.password.value))
					CoroutineScope(Jc.W_2.a).launch(block = CreatePasswordCheckForm(vm, null))
				}
				return Unit
			}

			4 -> {
				val value = p1 as Int
				val state = `$captured` as MutableIntState
				state.intValue = value
				return Unit
			}

			5 -> {
				val above75 = p1 as Boolean
				val vm = `$captured` as SearchFiltersSheetViewModel
				// Only isSuperRecruiter changes on a copy of the current search; every other
				// criterion is kept.
				vm.updateSearch(vm.search.copy(isSuperRecruiter = above75))
				return Unit
			}

			6 -> {
				val value = p1 as Float
				val vm = `$captured` as SalaryFilterViewModel
				// The float is truncated toward zero, so 2599.9 becomes 2599.
				vm.setSalary(value.toInt())
				return Unit
			}

			7 -> {
				val offer = p1 as SerpOffer
				val vm = `$captured` as HomeViewModel
				vm.onOfferClick(offer)
				return Unit
			}

			8 -> {
				val result = p1 as TextLayoutResult
				// Only the last line is checked, at index lineCount - 1.
				val lastLine = result.lineCount - 1
				// Shrink the font while the last line is still ellipsized
				if (result.isLineEllipsized(lastLine)) {
					val textStyleState = `$captured` as MutableState<TextStyle>
					val current = textStyleState.value
					val fontSize = textStyleState.value.fontSize
					// Each call that sees an ellipsized last line multiplies the font size by 0.9.
					// For example, 20sp becomes 18sp, then 16.2sp on the next such call.
					textStyleState.value = current.copy(fontSize = fontSize * 0.9f)
				}
				return Unit
			}

			9 -> {
				val webView = p1 as WebView
				val callback = `$captured` as Function1<WebView, Unit>
				callback(webView)
				return Unit
			}

			10 -> {
				val email = p1 as String
				val vm = `$captured` as PersonalInfoEditViewModel
				vm.email.value = email
				if (!AppHelpers.extractListAsAccessory(vm.email.value)) {
					vm.progress.intValue = 0
					vm.isFormValid.value = false
				} else {
					vm.pendingAttempts?.cancel(null)
					// As in the password branch, the job held in pendingAttempts is cancelled
					// before being replaced, so only the newest check stays referenced.
					vm.pendingAttempts = vm.strengthChecker.start(PageRequest.PasswordCheck(vm.email.value))
					CoroutineScope(Jc.W_2.a).launch(block = PasswordStrengthCheckCoroutine(vm, null))
				}
				return Unit
			}

			11 -> {
				val index = p1 as Int
				val vm = `$captured` as SearchResultViewModel
				vm.selectResult(index)
				return Unit
			}

			12 -> {
				val query = p1 as String
				val vm = `$captured` as IxbeDexViewModel
				vm.search(query)
				return Unit
			}

			else -> return AppUpdateDisposeEffect(`$captured` as ViewModelHolder)
		}
	}
}
