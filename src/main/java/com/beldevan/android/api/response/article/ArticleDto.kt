package com.beldevan.android.api.response.article

import com.google.gson.annotations.SerializedName as b_2

data class ArticleDto(
    @field:b_2("imageUrl")
    val imageUrl: String,
    @field:b_2("categoryName")
    val category: String,
    @field:b_2("title")
    val title: String,
    @field:b_2("url")
    val url: String
)
