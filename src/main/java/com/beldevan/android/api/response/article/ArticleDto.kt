/*
 * Holds one article entry parsed by Gson: image, category, title and link.
 */
package com.beldevan.android.api.response.article

import com.google.gson.annotations.SerializedName

data class ArticleDto(
    @field:SerializedName("imageUrl")
    val imageUrl: String,
    @field:SerializedName("categoryName")
    val category: String,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("url")
    val url: String
)
