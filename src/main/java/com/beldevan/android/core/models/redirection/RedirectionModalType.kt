package com.beldevan.android.core.models.redirection

/**
 * Type of the modal to display to user when opening app from alert link
 */
enum class RedirectionModalType {
    /**
     * Unknown error
     */
    ERROR,
    /**
     * Offer clicked on alert cannot multi-apply
     */
    NO_MULTI_APPLY_OFFER,
    /**
     * Offer clicked on alert is already answered by user
     */
    ALREADY_ANSWERED,
    /**
     * User has no resume
     */
    NO_RESUME
}
