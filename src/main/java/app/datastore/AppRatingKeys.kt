package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Whether the app rating message was shown; written by [SetDidShowAppRatingMessageLambda]. */
internal val didShowAppRatingMessageKey: Preferences.Key<Boolean> = booleanPreferencesKey("DID_SHOW_APP_RATING_MESSAGE")

/** The day the next in-app review is due, yyyy-MM-dd; written by [SetNextInAppReviewDateLambda]. */
internal val nextInAppReviewDateKey: Preferences.Key<String> = stringPreferencesKey("NEXT_IN_APP_REVIEW_DATE")
