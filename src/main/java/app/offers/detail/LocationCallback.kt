/*
 * Handles one argument in one of two ways chosen by kind, and the four stored slots change meaning
 * with it. Kind 0 launches the survey response continuation in the CoroutineScope held in scope.
 * Kind 1 reverse geocodes a location into a city label and launches a referential lookup with it.
 * In that branch every failure goes to the error callback held in scope instead of being thrown.
 */
package app.offers.detail

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.compose.screens.MultiCaseFunction1Handler
import app.compose.screens.OnboardingLambda
import app.repository.GeolocationLookupCoroutine
import app.repository.ReferentialRepositoryImpl
import app.survey.SurveyResponse
import com.beldevan.android.exception.GeolocationNotActivateException
import com.beldevan.android.exception.GeolocationNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 handles a survey response in a coroutine; kind 1 turns a location into a
 * city label and looks it up, reporting failures to the error callback.
 */
class LocationCallback(private val kind: Int, private val scope: Any?, private val function: Any?, private val first: Any?, private val second: Any?) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val response: SurveyResponse = p1 as SurveyResponse
            (scope as CoroutineScope).launch(
                block = RoUrlCardSurveyContinuation(response, function as Function2<Any?, Any?, Any?>, first as Y.j0_2, second as Y.j0_2, null)
            )
            Unit
        }
        else -> {
            val loc = p1 as Location?
            val onError = scope as OnboardingLambda
            // A null location means none was available and is reported as
            // GeolocationNotActivateException.
            if (loc == null) {
                onError.invoke(GeolocationNotActivateException())
            } else {
                try {
                    // Geocoder is asked for at most one address; the call can throw, for example
                    // when no network is available, and the catch below passes that exception to
                    // onError.
                    val list: MutableList<Address>? = Geocoder(function as Context).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1)
                    if (list.isNullOrEmpty() || list.last().getLocality() == null) {
                        onError.invoke(GeolocationNotFoundException())
                    } else {
                        val location: android.location.Address = list.last()
                        // Locality followed by the first two characters of the postal code
                        val builder = StringBuilder().append(location.getLocality())
                        val s = location.getPostalCode()
                        if (s != null) {
                            // For locality "Lyon" and postal code "69003" the label is "Lyon 69";
                            // with no postal code it is just "Lyon". A postal code shorter than
                            // two characters makes subSequence throw, which the catch hands to
                            // onError.
                            builder.append(" " + s.subSequence(0, 2))
                        }
                        // The lookup runs in a new scope, not in the stored scope slot, which in
                        // this branch holds the error callback.
                        CoroutineScope(Jc.W_2.b).launch(
                            block = GeolocationLookupCoroutine(first as ReferentialRepositoryImpl, builder.toString(), second as MultiCaseFunction1Handler, onError, null)
                        )
                    }
                } catch (exception: Exception) {
                    onError.invoke(exception)
                }
            }
            Unit
        }
    }
}
