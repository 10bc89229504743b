package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import altelix.ComposerSetter
import com.google.gson.GsonBuilder

/**
 * Keeps the seen offer ids as a JSON int array, oldest first, with offerId moved to the end.
 */
class SaveSeenOfferLambda(private val offerId: Int) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(editor: MutablePreferences) {
        val moshi = ComposerSetter.createGson(GsonBuilder())

        val previousList = editor[offersSeenKey]

        // Example: 120 stored ids without offerId keep the last 99, then offerId is appended, so
        // 100 are written.
        if (previousList !== null) {
            val previous = moshi.fromJson(previousList, Array<Int>::class.java).toList()

            // On veut supprimer l'offre si elle est déjà dans la liste (peu importe où elle est insérée)
            val updated = previous.filterNot { it == offerId }.let { existing ->
                if (existing.count() > 99) {
                    // On ne garde que les 99 derniers ids dans la liste
                    existing.takeLast(99)
                } else {
                    existing
                }
            }
            // On l'insère à la dernière position.
            val newFullList = updated.plus(offerId)
            editor[offersSeenKey] = moshi.toJson(newFullList)
        } else {
            // First save starts the array with this single id.
            val firstList = listOf(offerId)
            editor[offersSeenKey] = moshi.toJson(firstList)
        }
    }
}
