/*
 * Maps each call-to-action kind to its lowercase snake_case string label.
 */
package com.beldevan.android.tracking.models

enum class TrackingCtaType(val value: String) {
    LINK("link"),
    CARD("card"),
    LOGO("logo"),
    BUTTON("button"),
    BACK_ANDROID("back_android"),
    IMAGE("image"),
}
