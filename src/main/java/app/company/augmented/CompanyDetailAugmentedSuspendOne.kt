/*
 * Suspends while the detail view model scrolls its content back to position 0.
 */
package app.company.augmented

import viewmodel.CompanyDetailViewModel

internal suspend fun CompanyDetailViewModel.CompanyDetailAugmentedSuspendOne() {
    scrollToPosition(0)
}
