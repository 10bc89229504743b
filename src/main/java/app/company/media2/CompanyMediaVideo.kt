/*
 * Describes one video by URL, with optional cover image and title.
 */
package app.company.media2

data class CompanyMediaVideo(
    val url: String,
    val coverUrl: String?,
    val title: String?
)
