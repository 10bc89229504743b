package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.update.AppUtils
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Default ViewModel creation factory that instantiates the requested class
 * through [AppUtils.createViewModel].
 */
object ViewModelFactory : ViewModelProvider.Factory {
    /**
     * Creates a ViewModel instance of the requested type.
     *
     * @param modelClass The ViewModel class to instantiate
     * @param extras CreationExtras providing additional context (unused)
     * @return ViewModel instance of the requested type
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // Extras are ignored, so every request for a class is built the same way.
        return AppUtils.createViewModel(modelClass.java)
    }
}
