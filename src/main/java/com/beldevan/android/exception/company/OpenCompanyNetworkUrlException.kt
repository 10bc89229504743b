package com.beldevan.android.exception.company

/**
 * Error while trying to open company's network url
 *
 * @param networkUrl network url that couldn't be reached
 * @param companyId id of the company we tried to open url for
 * @param cause cause of the exception
 */
class OpenCompanyNetworkUrlException(networkUrl: String, companyId: Int, cause: Throwable) :
    Throwable("Error while trying to open network url $networkUrl for company $companyId", cause)
