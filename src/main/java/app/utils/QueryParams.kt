package app.utils

import java.net.URL
import java.net.URLDecoder

/**
 * Reads a query string ("a=1&b=x%20y") into a map of decoded values; a pair without "=" gets an
 * empty value, and a repeated key keeps its last value.
 */
fun String.queryParamsMap(): Map<String, String> =
    split("&").filter { it.isNotEmpty() }.associate { pair ->
        val key = pair.substringBefore("=")
        val value = pair.substringAfter("=", "")
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

/** The URL's query parameters, decoded as form data. */
fun URL.toFormDataMap(): Map<String, String> = query.orEmpty().queryParamsMap()
