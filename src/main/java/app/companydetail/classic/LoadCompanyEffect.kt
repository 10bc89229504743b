/*
 * Suspending scope extension that calls f on the given view with zero.
 */
package app.companydetail.classic

import D.H_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadCompanyEffect(view: H_2) { view.f(0) }
