/*
 * Names each notification category the app uses, pairing a fixed string id with two string
 * resource ids for its user-visible name and description.
 */
package com.beldevan.android.utils.notifications

import androidx.annotation.StringRes
import com.beldevan.android.R

/**
 * The id strings are all distinct and need not match the constant name, as PUSH uses
 * notification_push; the resource ints need a Context to resolve into text.
 */
enum class HWNotificationChannel(
    val id: String,
    @StringRes val channelName: Int,
    @StringRes val description: Int
) {
    PUSH(id = "notification_push", channelName = R.string.push_channel_name, description = R.string.push_channel_description),
    PUSH_OFFER(id = "push_offer", channelName = R.string.push_channel_offer_name, description = R.string.push_channel_offer_description),
    OFFER_RESPONSE_FOLLOW_UP(id = "offer_response_follow_up", channelName = R.string.offer_response_follow_up_channel_name, description = R.string.offer_response_follow_up_channel_description),
    RESUME_VIEW(id = "resume_view", channelName = R.string.resume_view_channel_name, description = R.string.resume_view_channel_description),
    UPDATE_APP(id = "update_app", channelName = R.string.update_app_channel_name, description = R.string.update_app_channel_description),
    SIMILAR_OFFERS(id = "similar_offers", channelName = R.string.similar_offers_channel_name, description = R.string.similar_offers_channel_description),
    /**
     * INCOMPLETE_RESPONSE takes its name and description from the advisor_offer_follow_up
     * resources rather than resources named after itself.
     */
    INCOMPLETE_RESPONSE(id = "incomplete_response", channelName = R.string.advisor_offer_follow_up_channel_name, description = R.string.advisor_offer_follow_up_channel_description),
    BOOKMARK(id = "bookmark", channelName = R.string.bookmark_channel_name, description = R.string.bookmark_channel_description),
    FEATURES(id = "features", channelName = R.string.features_channel_name, description = R.string.features_channel_description),
}
