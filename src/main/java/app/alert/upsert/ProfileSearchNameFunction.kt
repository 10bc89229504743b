/*
 * Callback that copies the current alert with the new name and saves the copy through the
 * repository.
 */
package app.alert.upsert

import alerts3.UpsertAlertViewModel

class ProfileSearchNameFunction(
    val viewModel: UpsertAlertViewModel
) : (String) -> Unit 
{
    override fun invoke(p1: String) {
        val retAlerts= viewModel
            .alertFlow
            .value
            .copy(name = p1)
        viewModel.alertsRepository
            .save(retAlerts)
    }
}
