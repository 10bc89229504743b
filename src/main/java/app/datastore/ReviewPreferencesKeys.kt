package app.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys written by SetNextInAppReviewDateLambda and SetDidShowAppRatingMessageLambda. */
val nextInAppReviewDateKey = stringPreferencesKey("NEXT_IN_APP_REVIEW_DATE")
val didShowAppRatingMessageKey = booleanPreferencesKey("DID_SHOW_APP_RATING_MESSAGE")
