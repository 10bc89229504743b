/*
 * Builds an action that pops the back stack when flag is true, and otherwise logs onboarding_load
 * and opens the job onboarding destination.
 */
package app.login

import androidx.navigation.NavController
import app.tracking2.Tracking
import com.beldevan.android.ui.compose.navigation.Destinations

//  ONBOARDING
internal fun NavigationActionLambda(flag: Boolean, viewModel: NavController): () -> kotlin.Unit {
    return {
        if (flag) {
            viewModel.popBackStack()
        } else {
            Tracking.trackEventWithoutParams("onboarding_load")
            viewModel.navigate(Destinations.Onboarding.JobOnboarding)
        }
    }
}
