package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keys start at 0 for PAUSED, and there is no Int value property.
 */
enum class OfferPublicationStatus {
    @FieldKey("0")
    PAUSED,
    @FieldKey("1")
    ONLINE,
    @FieldKey("2")
    DELETED,
    @FieldKey("3")
    DELETED_SEO
}
