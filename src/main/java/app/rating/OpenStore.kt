package app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's page in the store app, or in the browser when no store app is installed. */
fun Context.writeOpenStore() {
    val open = { uri: String ->
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    try {
        open("market://details?id=$packageName")
    } catch (e: ActivityNotFoundException) {
        open("https://play.google.com/store/apps/details?id=$packageName")
    }
}
