/*
 * Wraps one of two click actions as a no-argument function, and the public constructor used picks
 * which one: type 0 for the MyCalreZoViewModel case, type 1 for the HomeViewModel case. The
 * untyped action and owner fields are cast back inside invoke according to actionType, so only the
 * constructors keep each type paired with matching objects. Background work starts in a new IO
 * scope and is never awaited.
 */
package app.calrezo

import androidx.lifecycle.ViewModel
import app.profile.MyCalreZoViewModel
import app.profile.RevertChangesLambda
import app.home.HomeViewModel
import app.home.OnTapWarningFraudCardAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import k2.l_2
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations
import android.content.Context

class CalreZoAction private constructor(
    private val navigator: l_2,
    private val actionType: Int,
    private val action: Any,
    private val owner: ViewModel
) :
    () -> Unit {

    constructor(action: () -> Unit, owner: MyCalreZoViewModel, navigator: l_2) : this(
        navigator,
        0,
        action,
        owner
    )

    constructor(navigator: l_2, context: Context, owner: HomeViewModel) : this(
        navigator,
        1,
        context,
        owner
    )

    override fun invoke() {
        when (actionType) {
            // Type 0 runs the caller's lambda first, then starts RevertChangesLambda on IO and
            // calls q on the navigator without waiting for the revert to finish.
            0 -> {
                (this.action as Function0<*>).invoke()

                val me = this.owner as MyCalreZoViewModel

                CoroutineScope(Dispatchers.IO).launch(
                    block = RevertChangesLambda(me)
                )
                navigator.q()
            }
            else -> {
                // Any other type treats action as a Context to read the fraud support URL, passes
                // a web-view route for it to p, and only then launches OnTapWarningFraudCardAction
                // on IO.
                val context = action as Context

                val link = context.getString(R.string.support_fraud_url)
                val route = Destinations.Utils.HWWebView(link)

                navigator.p(route)

                val me = this.owner as HomeViewModel

                CoroutineScope(Dispatchers.IO).launch(
                    block = OnTapWarningFraudCardAction(me)
                )
            }
        }
    }

}
