package app.viewmodel

import androidx.lifecycle.ViewModel
import app.datastore.DataStorage

/**
 * The update sheet's view model: [updateManager] keeps whether the app asks for an update.
 */
class ViewModelHolder(val updateManager: DataStorage) : ViewModel()
