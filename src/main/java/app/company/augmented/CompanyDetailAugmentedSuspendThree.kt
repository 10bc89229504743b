/*
 * Suspends until the pager controller moves to its first page, index 0.
 */
package app.company.augmented

import pager.PagerController
import pager.scrollToPage

internal suspend fun PagerController.CompanyDetailAugmentedSuspendThree() {
    scrollToPage(0)
}
