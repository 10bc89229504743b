/*
 * Holds one referential job item with a Double short id, a uri, a label and a score.
 */
package com.beldevan.android.api.response.referential

data class ReferentialItemJobDto(
    val shortId: Double,
    val uri: String,
    val label: String,
    val score: Float,
)
