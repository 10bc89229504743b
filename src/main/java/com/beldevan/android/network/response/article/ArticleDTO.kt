/*
 * Holds one article's image, category, title and link, all as non-null strings.
 */
package com.beldevan.android.network.response.article

data class ArticleDTO(
    val imageUrl: String,
    val category: String,
    val title: String,
    val url: String
)
