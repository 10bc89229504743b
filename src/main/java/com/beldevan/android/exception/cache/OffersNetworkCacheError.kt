/*
 * Error copies the API exception's message and keeps it as cause.
 */
package com.beldevan.android.exception.cache

import com.beldevan.android.network.exceptions.ApiErrorException

class OffersNetworkCacheError(apiException: ApiErrorException) : Throwable(apiException.message, apiException)
