/*
 * Holds optional section titles for a company media page; every title defaults to null, so any
 * subset may be given.
 */
package app.company.media2

data class CompanyMediaTitles(
    val featured: String? = null,
    val perks: String? = null,
    val team: String? = null,
    val joinUs1: String? = null,
    val joinUs2: String? = null,
    val joinUs3: String? = null,
    val hiringProcess: String? = null,
    val whoAreWe: String? = null,
    val reasons: String? = null,
    val recruitment: String? = null
)
