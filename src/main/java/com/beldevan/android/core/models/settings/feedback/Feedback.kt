/*
 * Declares five fixed feedback values; ordinals follow declaration order.
 */
package com.beldevan.android.core.models.settings.feedback

enum class Feedback {
    JOB_FOUND,
    JOB_FOUND_WITHOUT_HW,
    NOT_IN_SEARCH,
    TOO_MANY_EMAILS,
    OTHER_CHOICE
}
