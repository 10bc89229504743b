/*
 * Error takes the API exception's message; the original exception is not kept.
 */
package com.beldevan.android.exception.cache

import com.beldevan.android.network.exceptions.ApiErrorException

class ResponsesNetworkCacheError(apiException: ApiErrorException) : Throwable(apiException.message)
