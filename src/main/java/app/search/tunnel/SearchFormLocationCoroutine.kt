/*
 * Runs one geolocation request for the search form: it finds the hosting Activity, asks the view
 * model for the location, clears the caller's loading flag, then closes the form on success or
 * shows an error snackbar.
 */
package app.search.tunnel

import android.content.Context
import androidx.compose.runtime.MutableState
import snackbar.HwSnackbarHostState
import android.app.Activity
import android.content.ContextWrapper
import app.search.vm.SearchFormViewModel

class SearchFormLocationCoroutine(
    private val context: Context,
    private val viewModel: SearchFormViewModel,
    private val formState: MutableState<Boolean>,
    private val snackbarHostState: HwSnackbarHostState
) {
    suspend fun run() {
        val activity = findActivity(context)
        val location = activity?.let {
            viewModel.requestLocation(it)
        }
        // Cleared before branching, so the spinner stops on success, failure, or when no Activity
        // was found.
        formState.value = false
       if (location?.isSuccess == true) {
           viewModel.onCloseForm()
        } else {
           val errorActivity = findActivity(context)
           if (errorActivity != null) {
               handleGeolocationError(location?.exceptionOrNull(), snackbarHostState, errorActivity)
           }
        }
    }
}

/**
 * Follows baseContext through ContextWrapper layers and returns the first Activity, or null.
 */
private fun findActivity(context: Context): Activity? =
    generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
