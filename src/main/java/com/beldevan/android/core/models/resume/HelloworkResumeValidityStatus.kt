/*
 * Two states, NONE and LOADING, with no Gson names, so any serialized form uses the constant
 * names.
 */
package com.beldevan.android.core.models.resume

enum class HelloworkResumeValidityStatus {
    NONE,
    LOADING
}
