package app.firebase

import java.text.Normalizer

/**
 * Makes free text safe for tracking values: accents dropped, characters other than letters, digits,
 * spaces, '|' and '-' removed.
 */
object Sanitizer {
    fun sanitize(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .replace(Regex("[^A-Za-z0-9 |\\-]"), "")
}
