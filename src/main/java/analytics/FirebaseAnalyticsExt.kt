package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's Firebase Analytics instance (created on first call). */
fun Context.getFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
