/*
 * Pairs a drawable icon resource with the text shown beside it.
 */
package app.companydetail.classic

import androidx.annotation.DrawableRes

data class CompanyDetailClassicWhoAreWeItemState(
    @DrawableRes val iconId: Int,
    val value: String,
)
