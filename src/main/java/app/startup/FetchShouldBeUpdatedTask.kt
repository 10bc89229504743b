/*
 * When invoked, stores the force flag as the should-be-updated value through the view model's data
 * storage.
 */
package app.startup

import app.startup.StartupViewModel as BaseStartupViewModel

class FetchShouldBeUpdatedTask(private val viewModel: BaseStartupViewModel, private val force: Boolean) {
    suspend operator fun invoke() {
        viewModel.dataStorage.storeShouldBeUpdated(force)
    }
}
