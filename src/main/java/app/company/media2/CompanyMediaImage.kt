/*
 * One image variant of a media, with size, URL and visibility.
 */
package app.company.media2

data class CompanyMediaImage(
    val size: String,
    val url: String,
    val isDisplayed: Boolean
)
