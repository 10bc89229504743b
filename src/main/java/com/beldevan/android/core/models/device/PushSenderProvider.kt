package com.beldevan.android.core.models.device

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keys start at 1, so each key is its ordinal plus one. No key is 0.
 */
enum class PushSenderProvider {
    @FieldKey("1") AZURE_MOBILE_ENGAGEMENT,
    @FieldKey("2") WONDERPUSH,
    @FieldKey("3") FIREBASE
}
