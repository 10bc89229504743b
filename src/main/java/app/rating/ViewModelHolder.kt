package app.rating

import androidx.lifecycle.ViewModel
import app.datastore.DataStorage

/**
 * The update sheet's view model: its update manager records whether the app still asks the user
 * to update (the flag the start sets from remote config and the welcome screen reads).
 */
class ViewModelHolder(dataStorage: DataStorage) : ViewModel() {
    val updateManager = UpdateManager(dataStorage)

    class UpdateManager(private val dataStorage: DataStorage) {
        suspend fun checkUpdate(shouldBeUpdated: Boolean) = dataStorage.storeShouldBeUpdated(shouldBeUpdated)
    }
}
