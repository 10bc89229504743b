/*
 * Two-argument callbacks selected by a case index. Cases zero to three call composable content
 * with the two captured values and the Composer taken from the first argument. Case four, also
 * reached by any higher index, hands the second argument to a captured listener and then runs a
 * captured click action.
 */
package app.compose.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.ui.accountentry.AccountEntry
import app.responses.AccountAdapter
import app.sections.TitledContent
import app.snackbar.SnackbarState
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.core.models.response.OfferResponseStatus

class MultiCaseFunction2 : Function2<Any?, Any?, Unit> {
	private val `$caseIndex`: Int
	private val `$capturedValue0`: Any?
	private val `$capturedValue1`: Any?

	constructor(marker: Int, `$caseIndex`: Int, `$capturedValue0`: Any?, `$capturedValue1`: Any?) {
		this.`$capturedValue0` = `$capturedValue0`
		this.`$capturedValue1` = `$capturedValue1`
		this.`$caseIndex` = `$caseIndex`
	}

	/**
	 * Shortcut for the item-click case. It stores the listener first and the click action second,
	 * and fixes the index at four so that invoke takes the else branch.
	 */
	constructor(function: () -> Unit, lambda: (ReferentialItem) -> Unit) {
		this.`$capturedValue0` = lambda
		this.`$capturedValue1` = function
		this.`$caseIndex` = 4
	}

	override fun invoke(p1: Any?, p2: Any?) {
		when (this.`$caseIndex`) {
			0 -> {
				val navController = `$capturedValue0` as NavController
				val snackbarHostState = `$capturedValue1` as SnackbarState
				// Each composable branch takes the Composer from the first argument, passes a
				// flags value from updateChangedFlags, and ignores the second argument.
				OnboardingScreen(navController, snackbarHostState, p1 as Composer, updateChangedFlags(1))
			}

			1 -> {
				val navController = `$capturedValue0` as () -> Unit
				val navController1 = `$capturedValue1` as () -> Unit
				AccountEntry(navController, navController1, p1 as Composer, updateChangedFlags(1))
			}

			2 -> {
				val status = `$capturedValue0` as OfferResponseStatus
				val typeResponse = `$capturedValue1` as TypeResponse
				AccountAdapter.wrapContentWithTracking(status, typeResponse, p1 as Composer, updateChangedFlags(1))
			}

			3 -> {
				val value = `$capturedValue0` as String
				val lambda = `$capturedValue1` as ComposableLambda
				TitledContent(value, lambda, p1 as Composer, updateChangedFlags(49))
			}

			else -> {
				val item = p2 as ReferentialItem
				val listener = `$capturedValue0` as (ReferentialItem) -> Unit
				val onClick = `$capturedValue1` as () -> Unit
				// The listener receives the item before onClick runs, so the click action sees any
				// change the listener made.
				listener(item)
				onClick()
			}
		}
	}
}
