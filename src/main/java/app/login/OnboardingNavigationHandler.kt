package app.login

import app.navigation.NavigateBuilder
import app.tracking2.Tracking
import app.tracking2.trackEventWithoutParams
import com.beldevan.android.ui.compose.navigation.Destinations

//  ONBOARDING
internal fun NavigationActionLambda(flag: Boolean, viewModel: k2.l_2): () -> kotlin.Unit {
    return {
        // When flag is true only q() runs; otherwise onboarding_load is tracked before
        // JobOnboarding is opened.
        if (flag) {
            viewModel.q()
        } else {
            Tracking.trackEventWithoutParams("onboarding_load")
            viewModel.o(NavigateBuilder(1, viewModel), Destinations.Onboarding.JobOnboarding)
        }
    }
}
