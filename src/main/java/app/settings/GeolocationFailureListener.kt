/*
 * Turns any failure of a Play services task into a GeolocationNotActivateException handed to the
 * onboarding callback; the original exception is not passed on.
 */
package app.settings

import app.compose.screens.OnboardingLambda
import com.beldevan.android.exception.GeolocationNotActivateException
import com.google.android.gms.tasks.OnFailureListener

class GeolocationFailureListener(
    private val callback: OnboardingLambda,
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        callback.invoke(GeolocationNotActivateException())
    }
}
