/*
 * Describes one job item by numeric short id, uri, label and score.
 */
package com.beldevan.android.network.response.referential

data class ReferentialItemJobDto(
    val shortId: Double,
    val uri: String,
    val label: String,
    val score: Float,
)
