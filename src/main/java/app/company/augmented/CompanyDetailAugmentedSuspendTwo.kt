/*
 * Resets the detail view model to position 0, and only after that suspending call returns animates
 * the pager to page 1.
 */
package app.company.augmented

import animation.defaultAnimationSpec
import pager.PagerController
import viewmodel.CompanyDetailViewModel

internal suspend fun CompanyDetailViewModel.CompanyDetailAugmentedSuspendTwo(binder: PagerController) {
    scrollToPosition(0)
    binder.animateToPage(1, defaultAnimationSpec())
}
