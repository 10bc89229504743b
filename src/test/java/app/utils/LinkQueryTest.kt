/*
 * Checks the two query readers the link routings use: StringValidators.parseQueryParameters, whose
 * values callers turn into an alert id with toIntOrNull, and URL.toFormDataMap, which
 * percent-decodes values.
 */
package app.utils

import app.validation.StringValidators
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.URL

/** What the link routings read from a web link's query. */
class LinkQueryTest {
    @Test
    fun linkQueriesAreDecodedAndAnAlertIdMustBeANumber() {
        val alertLink = URL("https://www.jobboard.example/fr-fr/candidat/alertes.html?id=12&utm_source=mail")
        // Other parameters such as utm_source don't disturb reading id; "12" becomes the number
        // 12.
        assertEquals(12, StringValidators.parseQueryParameters(alertLink)["id"]?.toIntOrNull())
        val badId = URL("https://www.jobboard.example/fr-fr/candidat/alertes.html?id=abc")
        // A non-numeric id yields null rather than throwing, so a routing can reject the link.
        assertNull(StringValidators.parseQueryParameters(badId)["id"]?.toIntOrNull())
        val seaLink = URL("https://www.jobboard.example/fr-fr/sea/emploi/recherche.html?k=chef%20de%20rang&c=CDI")
        assertEquals(mapOf("k" to "chef de rang", "c" to "CDI"), seaLink.toFormDataMap())
        // A link without a query gives an empty map, not null.
        assertEquals(emptyMap<String, String>(), URL("https://www.jobboard.example/fr-fr/lp/trouvez-un-job.html").toFormDataMap())
    }
}
