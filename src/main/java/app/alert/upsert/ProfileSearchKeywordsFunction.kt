/*
 * Callback that copies the current alert with the new keywords and saves that copy through the
 * view model's repository.
 */
package app.alert.upsert

import alerts3.UpsertAlertViewModel

class ProfileSearchKeywordsFunction(
    val viewModel: UpsertAlertViewModel
) : Function1<String, Unit>
{
    override fun invoke(p1: String) {
        val retAlerts= viewModel
            .alertFlow
            .value
            .copy(keywords = p1)
        viewModel.alertsRepository
            .save(retAlerts)
    }
}
