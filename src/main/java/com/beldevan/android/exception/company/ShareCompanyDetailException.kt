package com.beldevan.android.exception.company

/**
 * Error while trying to share company
 *
 * @param companyId id of the company we tried to share details for
 * @param cause cause of that exception
 */
class ShareCompanyDetailException(companyId: Int, cause: Throwable) :
    Throwable("Error while trying to share company $companyId", cause)
