/*
 * Holds the image, category, title and link of one article.
 */
package app.article

data class Article(
        val imageUrl: String,
        val category: String,
        val title: String,
        val url: String
)
