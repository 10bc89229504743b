package app.rating

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens this app's page in the store. */
fun Context.writeOpenStore() {
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
